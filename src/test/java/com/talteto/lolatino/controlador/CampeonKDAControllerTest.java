/*
 * Stores the champion table, then the ranked stats per champion of summoners 5001 and 5002. It
 * checks that the row for champion 0 gives a summoner's totals and is left out of the per-champion
 * list.
 */
package com.talteto.lolatino.controlador;

import android.content.Context;

import com.talteto.lolatino.modelo.CampeonKDA;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CampeonKDAControllerTest {

    @Test
    public void laFilaDelCampeonCeroDaLosTotalesYQuedaFueraDeLosCampeones() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Champions are stored first, so that getCampeon on each stored stat can resolve a name.
        Datos.guardarCampeones(context);
        CampeonKDAController controller = new CampeonKDAController(context);
        // The ranked stats of Rayo Verde and Luna Roja, stored as Perfil stores them.
        JSONObject lan = Datos.leer("estadisticas.json").getJSONObject("lan");
        for (String invocador : new String[]{"5001", "5002"}) {
            Long summonerId = lan.getJSONObject(invocador).getLong("summonerId");
            JSONArray campeones = lan.getJSONObject(invocador).getJSONArray("champions");
            ArrayList<CampeonKDA> campeonesKDA = new ArrayList<>();
            for (int i = 0; i < campeones.length(); i++) {
                Long campeonId = campeones.getJSONObject(i).getLong("id");
                // The key joins the two ids as text: summoner 5001 and champion 222 give
                // "5001222".
                campeonesKDA.add(controller.obtenerCampeonKDADesdeJson(summonerId + "" + campeonId, campeonId,
                        summonerId, campeones.getJSONObject(i).getJSONObject("stats")));
            }
            // Both summoners are stored, so the queries below must filter by summoner to get
            // 5001's rows only.
            assertTrue(controller.guardarOActualizarCampeonKDA(campeonesKDA));
        }

        CampeonKDA totales = controller.obtenerKDAInvocador(5001L);
        // The totals row of 5001 has 48 games and 292 kills.
        assertEquals(Integer.valueOf(48), totales.getTotalSessionsPlayed());
        assertEquals(Integer.valueOf(292), totales.getTotalChampionKills());

        List<CampeonKDA> porCampeon = controller.obtenerCampeonKDAPorInvocador(5001L);
        List<String> nombres = new ArrayList<>();
        for (CampeonKDA campeonKDA : porCampeon) {
            nombres.add(campeonKDA.getCampeon().getName());
        }
        // Three named champions come back in this order, and the totals row is not among them.
        assertEquals(Arrays.asList("Jinx", "Ezreal", "Ashe"), nombres);
        // Looking up summoner 5001 with champion 222 gives that single row, Jinx.
        assertEquals("Jinx", controller.obtenerCampeonKDAPorInvocador(5001L, 222L).getCampeon().getName());
    }
}
