/*
 * Tests the mastery and rune screens reached three ways: a masteries page card on the summoner
 * screen, a player of a live game, and a row of a past game on lan or na. It also checks
 * recreation of a masteries page and how a rune row scales its description. Mastery screens are
 * compared through arboles, which turns each tree's tab into one string. runas lists the runes as
 * count and name.
 */
package com.talteto.lolatino.actividades;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.talteto.lolatino.R;
import com.talteto.lolatino.adaptadores.ItemRunasAdapter;
import com.talteto.lolatino.clases.ItemRuna;
import com.talteto.lolatino.controlador.RunasMaestriasPartidaController;
import com.talteto.lolatino.controlador.SummonerController;
import com.talteto.lolatino.modelo.Summoner;
import com.talteto.lolatino.servicios.Servicios;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import static com.talteto.lolatino.actividades.Recorrido.texto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MaestriasRunasTest {

    /** The ranks shown, by tree, of Rayo Verde's masteries: his "ADC" page and his play in game 31000101. */
    private static final int[][] RANGOS_ADC = {{R.id.txt6111, R.id.txt6131, R.id.txt6151, R.id.txtFerocidad},
            {R.id.txt6312, R.id.txt6332, R.id.txtAstucia}, {R.id.txtValor}};

    @Test
    public void unaPaginaDelTabMaestriasAbreConSusRangosYTotalesYUnaMaestriaAbreSuDialogo() throws Exception {
        InvocadorActivity invocador = Recorrido.abrirRayoVerde();
        // Tab 3 of the summoner screen lists mastery pages; its row 0 is the ADC page.
        View tarjeta = Recorrido.fila(Recorrido.lista(invocador, 3), 0);
        assertEquals("ADC", texto(tarjeta, R.id.txtNombreMaestria));
        tarjeta.findViewById(R.id.crdPaginaMaestria).performClick();
        PaginaMaestria pagina = Recorrido.abrir(PaginaMaestria.class, Recorrido.siguiente(invocador));

        assertEquals("ADC", pagina.getSupportActionBar().getTitle());
        // The double space before each total shows that the total's text itself starts with a
        // space. Resolve lists only its total, which gives "|  0".
        assertEquals("5/5 5/5 5/5  18 | 5/5 5/5  12 |  0", arboles(pagina, RANGOS_ADC));

        // Tapping a mastery's image opens a dialog with its name and a description that begins
        // with the first rank.
        Recorrido.pestana(pagina, 0).findViewById(R.id.img6111).performClick();
        Dialog dialogo = ShadowDialog.getLatestDialog();
        assertEquals("Fury", texto(dialogo.getWindow().getDecorView(), R.id.txtMaestria));
        assertTrue(texto(dialogo.getWindow().getDecorView(), R.id.txtDescripcion).startsWith("Fury 1/5"));
    }

    @Test
    public void lasMaestriasYRunasDeUnJugadorEnVivoAbrenDesdeLaPartidaDisponible() throws Exception {
        Recorrido.usarLan();
        // Splash runs first so its static data is loaded before the live game screen opens.
        Recorrido.correrSplash();
        // The extras BuscarInvocador hands on: the live game as the API answers it, and the server.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PartidaDisponible.class);
        // The game is fetched from the local API at the URL Servicios builds, read whole, and
        // passed as a string extra.
        intent.putExtra("partida", leer(Servicios.getCurrentGame("lan", "5001", "YOUR_API_KEY")));
        intent.putExtra("servidor", "lan");
        PartidaDisponible disponible = Recorrido.abrir(PartidaDisponible.class, intent);
        View jugador = Recorrido.fila(Recorrido.lista(disponible, 0), 0);
        // The first player row is Jugador9196; its buttons open that player's masteries and runes.
        assertEquals("Jugador9196", texto(jugador, R.id.txtNombreInvocador));

        jugador.findViewById(R.id.btnVerMaestrias).performClick();
        MaestriasPartida maestrias = Recorrido.abrir(MaestriasPartida.class, Recorrido.siguiente(disponible));
        // The loading layout is gone by the time abrir returns the screen.
        assertEquals(View.GONE, maestrias.findViewById(R.id.llCargandoMaestrias).getVisibility());
        // This player's trees are Ferocity 12, Cunning 0 and Resolve 18, so the rank ids differ
        // from RANGOS_ADC.
        assertEquals("3/5 2/5 5/5  12 |  0 | 5/5 5/5 5/5  18", arboles(maestrias, new int[][]{
                {R.id.txt6111, R.id.txt6114, R.id.txt6131, R.id.txtFerocidad}, {R.id.txtAstucia},
                {R.id.txt6212, R.id.txt6232, R.id.txt6252, R.id.txtValor}}));

        jugador.findViewById(R.id.btnVerRunas).performClick();
        RunasPartida runas = Recorrido.abrir(RunasPartida.class, Recorrido.siguiente(disponible));
        // One entry for each rune type, nine of each and three quintessences, in the adapter's
        // order.
        assertEquals(Arrays.asList("9 Greater Mark of Attack Damage", "9 Greater Seal of Armor",
                "9 Greater Glyph of Scaling Magic Resist", "3 Greater Quintessence of Movement Speed"), runas(runas));
    }

    @Test
    public void lasMaestriasYRunasDeUnaPartidaPasadaSeTraenDeLaApi() throws Exception {
        InvocadorActivity invocador = Recorrido.abrirRayoVerde();
        // Game 31000101: the history keeps no masteries or runes, the buttons send them empty.
        View fila = Recorrido.fila(Recorrido.lista(invocador, 1), 0);

        fila.findViewById(R.id.btnVerMaestrias).performClick();
        MaestriasPartida maestrias = Recorrido.abrir(MaestriasPartida.class, Recorrido.siguiente(invocador));
        assertEquals(View.GONE, maestrias.findViewById(R.id.llCargandoMaestrias).getVisibility());
        // The fetched play shows the same ranks as the saved ADC page.
        assertEquals("5/5 5/5 5/5  18 | 5/5 5/5  12 |  0", arboles(maestrias, RANGOS_ADC));
        // The fetched data is stored under the summoner id and the game id joined by an
        // underscore: 5001 and 31000101 give "5001_31000101".
        assertNotNull(new RunasMaestriasPartidaController(invocador).obtenerRunasMaestriasPartida("5001_31000101"));

        fila.findViewById(R.id.btnVerRunas).performClick();
        List<String> runas = runas(Recorrido.abrir(RunasPartida.class, Recorrido.siguiente(invocador)));
        assertEquals(4, runas.size());
        // The fourth rune is the quintessence, three of them.
        assertEquals("3 Greater Quintessence of Attack Damage", runas.get(3));
    }

    @Test
    public void unaPartidaPasadaDeNaTraeSusEquiposMaestriasYRunasDeNa() throws Exception {
        Recorrido.usarLan();
        Recorrido.correrSplash();
        // Frost Byte plays on na; his screen is opened as a search stores and opens him.
        SummonerController summonerController = new SummonerController(RuntimeEnvironment.getApplication());
        // The summoner is built from JSON and given server na before saving, so his screen loads
        // na data.
        Summoner frostByte = summonerController.obtenerSummonerDesdeJson(
                new JSONObject("{\"id\":7001,\"name\":\"Frost Byte\",\"profileIconId\":9,\"summonerLevel\":30}"));
        frostByte.setServidor("na");
        summonerController.guardarOActualizarSummoner(frostByte);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InvocadorActivity.class);
        intent.putExtra("invocadorId", 7001L);
        // The screen is opened with only the stored summoner's id.
        InvocadorActivity invocador = Recorrido.abrir(InvocadorActivity.class, intent);
        // Game 22000201 of na: Ahri on the blue team.
        View fila = Recorrido.fila(Recorrido.lista(invocador, 1), 0);

        fila.findViewById(R.id.btnVerMaestrias).performClick();
        MaestriasPartida maestrias = Recorrido.abrir(MaestriasPartida.class, Recorrido.siguiente(invocador));
        assertEquals(View.GONE, maestrias.findViewById(R.id.llCargandoMaestrias).getVisibility());
        // Ahri's trees are Ferocity 12, Cunning 18 and Resolve 0.
        assertEquals("5/5 5/5  12 | 5/5 5/5 5/5  18 |  0", arboles(maestrias, new int[][]{
                {R.id.txt6114, R.id.txt6134, R.id.txtFerocidad},
                {R.id.txt6312, R.id.txt6332, R.id.txt6352, R.id.txtAstucia}, {R.id.txtValor}}));

        fila.findViewById(R.id.btnVerRunas).performClick();
        assertEquals(4, runas(Recorrido.abrir(RunasPartida.class, Recorrido.siguiente(invocador))).size());

        fila.findViewById(R.id.crdHistorial).performClick();
        PartidaDetalle detalle = Recorrido.abrir(PartidaDetalle.class, Recorrido.siguiente(invocador));
        // Each team of the na game lists 5 players.
        assertEquals(5, ((ListView) detalle.findViewById(R.id.lsvEquipoUno)).getAdapter().getCount());
        assertEquals(5, ((ListView) detalle.findViewById(R.id.lsvEquipoDos)).getAdapter().getCount());
    }

    @Test
    public void recreadaUnaPaginaDeMaestriasVuelveAMostrarSusRangos() throws Exception {
        InvocadorActivity invocador = Recorrido.abrirRayoVerde();
        Recorrido.fila(Recorrido.lista(invocador, 3), 0).findViewById(R.id.crdPaginaMaestria).performClick();
        // The page is rebuilt from the same intent and must show the same ranks.
        PaginaMaestria pagina = Recorrido.recrear(PaginaMaestria.class, Recorrido.siguiente(invocador));

        assertEquals("5/5 5/5 5/5  18 | 5/5 5/5  12 |  0", arboles(pagina, RANGOS_ADC));
    }

    @Test
    public void unaRunaDeDosValoresMuestraCadaUnoPorLaCantidadConSusPalabras() throws Exception {
        ItemRuna runa = new ItemRuna();
        runa.setNombreRuna("Greater Mark of Hybrid Penetration");
        runa.setDescripcion("+0.9 armor penetration / +0.6 magic penetration");
        runa.setImagen("r_1_3.png");
        // The count of 9 scales each value in the description.
        runa.setCantidad(9);
        View fila = new ItemRunasAdapter(RuntimeEnvironment.getApplication(), R.layout.item_runas, Arrays.asList(runa))
                .getView(0, null, new FrameLayout(RuntimeEnvironment.getApplication()));

        // Each value is multiplied by the count: 0.9 × 9 = 8.1 and 0.6 × 9 = 5.4. Each sign is set
        // apart from its number, and the text ends with a space.
        assertEquals("+ 8.1 armor penetration / + 5.4 magic penetration ", texto(fila, R.id.txtDescripcion));
    }

    /** The texts shown on the three trees (Ferocity, Cunning, Resolve), by the views' ids of each. */
    private static String arboles(FragmentActivity pantalla, int[][] idsPorArbol) {
        StringBuilder texto = new StringBuilder();
        for (int arbol = 0; arbol < idsPorArbol.length; arbol++) {
            // Every tree after the first is preceded by " |". The leading space of the first tree
            // is removed by trim at the end.
            texto.append(arbol > 0 ? " |" : "");
            for (int id : idsPorArbol[arbol]) {
                // Tree index equals tab index, and each view's text is prefixed with one space.
                texto.append(' ').append(texto(Recorrido.pestana(pantalla, arbol), id));
            }
        }
        return texto.toString().trim();
    }

    /** The runes listed, as "count name". */
    private static List<String> runas(RunasPartida pantalla) {
        ListAdapter adapter = ((ListView) pantalla.findViewById(R.id.lsvItemRunas)).getAdapter();
        List<String> runas = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            ItemRuna runa = (ItemRuna) adapter.getItem(i);
            // Each item is cast to ItemRuna and rendered as count, space, name.
            runas.add(runa.getCantidad() + " " + runa.getNombreRuna());
        }
        return runas;
    }

    private static String leer(String url) throws Exception {
        try (InputStream entrada = new URL(url).openStream()) {
            // The "\A" delimiter matches only the start of input, so next() returns the whole body
            // as one token; an empty body would throw NoSuchElementException.
            return new Scanner(entrada, "UTF-8").useDelimiter("\\A").next();
        }
    }
}
