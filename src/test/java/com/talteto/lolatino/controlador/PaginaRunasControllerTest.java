/*
 * Checks, under Robolectric with the app as Context, how PaginaRunasController stores rune slots
 * and reads them back. The first test parses summoner 5001's rune pages into SummonerRunas rows
 * and their slots into PaginaRunas rows, saves both lists, and compares the rune counts of page
 * 600101 by name. The second test saves two hand-written slots whose page and slot ids give the
 * same digits when written together. It expects each page to still find exactly its own row.
 */
package com.talteto.lolatino.controlador;

import android.content.Context;

import com.talteto.lolatino.clases.ItemRuna;
import com.talteto.lolatino.modelo.PaginaRunas;
import com.talteto.lolatino.modelo.SummonerRunas;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PaginaRunasControllerTest {

    @Test
    public void unaPaginaCuentaCuantasVecesLlevaCadaRuna() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Rune static data is stored before any page, because the assertions compare rune names
        // and not rune ids.
        Datos.guardarRunas(context);
        SummonerRunasController summonerRunasController = new SummonerRunasController(context);
        PaginaRunasController controller = new PaginaRunasController(context);
        // Rayo Verde's two rune pages, stored as Runas stores them.
        JSONObject respuesta = Datos.leer("paginas_runas.json").getJSONObject("lan").getJSONObject("5001");
        JSONArray paginas = respuesta.getJSONArray("pages");
        ArrayList<SummonerRunas> summonerRunas = new ArrayList<>();
        ArrayList<PaginaRunas> paginaRunas = new ArrayList<>();
        for (int i = 0; i < paginas.length(); i++) {
            // Each page is built from the response's summonerId and its own JSON. Its getId() then
            // keys every slot parsed from it, so a page must be parsed before its slots.
            SummonerRunas pagina = summonerRunasController.obtenerSummonerRunasDesdeJson(
                    respuesta.getLong("summonerId"), paginas.getJSONObject(i));
            summonerRunas.add(pagina);
            JSONArray slots = paginas.getJSONObject(i).getJSONArray("slots");
            for (int j = 0; j < slots.length(); j++) {
                paginaRunas.add(controller.obtenerPaginaRunasDesdeJson(pagina.getId(), slots.getJSONObject(j)));
            }
        }
        // Pages are saved before their slots. Each save returns true only on success, so a failed
        // write stops the test here and not at the count.
        assertTrue(summonerRunasController.guardarOActualizarSummonerRunas(summonerRunas));
        assertTrue(controller.guardarOActualizarPaginaRunas(paginaRunas));

        Map<String, Integer> cantidades = new HashMap<>();
        // A name that came back twice would overwrite its earlier count in the map. The comparison
        // below therefore also requires one ItemRuna per rune name.
        for (ItemRuna runa : controller.obtenerRunasPorPagina(600101L)) {
            cantidades.put(runa.getNombreRuna(), runa.getCantidad());
        }
        Map<String, Integer> esperadas = new HashMap<>();
        // The expected counts add up to 9 + 9 + 9 + 3 = 30 runes on the page.
        esperadas.put("Greater Mark of Attack Damage", 9);
        esperadas.put("Greater Seal of Armor", 9);
        esperadas.put("Greater Glyph of Scaling Magic Resist", 9);
        esperadas.put("Greater Quintessence of Attack Damage", 3);
        // Map equality fails on any extra or missing rune name, not only on a wrong count.
        assertEquals(esperadas, cantidades);
    }

    @Test
    public void dosPaginasCuyosIdsYSlotsSeJuntanIgualGuardanCadaUnaSuRuna() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PaginaRunasController controller = new PaginaRunasController(context);
        ArrayList<PaginaRunas> paginaRunas = new ArrayList<>();
        // Page 600101's slot 13 and page 6001011's slot 3: both read "60010113" run together.
        paginaRunas.add(controller.obtenerPaginaRunasDesdeJson(600101L, new JSONObject("{\"runeSlotId\":13,\"runeId\":5317}")));
        paginaRunas.add(controller.obtenerPaginaRunasDesdeJson(6001011L, new JSONObject("{\"runeSlotId\":3,\"runeId\":5245}")));
        assertTrue(controller.guardarOActualizarPaginaRunas(paginaRunas));

        assertEquals(1, controller.obtenerPaginaRunasPorInvocador(600101L).size());
        assertEquals(1, controller.obtenerPaginaRunasPorInvocador(6001011L).size());
    }
}
