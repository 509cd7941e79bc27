/*
 * Checks the past-game detail screen, PartidaDetalle, in three cases: opened from the first row of
 * Rayo Verde's history, built again as after a rotation, and opened for a game whose stored stats
 * lack four values. Each test first gets Rayo Verde's screen through Recorrido, which stores him
 * as the main summoner, runs Splash and waits for every download. The intent the screen started is
 * then opened with Recorrido.abrir, which also waits for downloads. The stats come from the first
 * ViewPager page, and both teams come from two ListViews whose adapters hold InvocadorPartida
 * items.
 */
package com.talteto.lolatino.actividades;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.talteto.lolatino.R;
import com.talteto.lolatino.clases.InvocadorPartida;
import com.talteto.lolatino.controlador.PartidaController;
import com.talteto.lolatino.servicios.Servicios;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import static com.talteto.lolatino.actividades.Recorrido.texto;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PartidaDetalleTest {

    @Test
    public void unaFilaDelHistorialAbreLaPartidaYUnJugadorAbreSuPantalla() throws Exception {
        InvocadorActivity invocador = Recorrido.abrirRayoVerde();
        // The newest game, 31000101: Jinx, a win, with Luna Roja on the same team.
        Recorrido.fila(Recorrido.lista(invocador, 1), 0).findViewById(R.id.crdHistorial).performClick();
        // Recorrido.siguiente takes the intent that the row click started, so the detail screen
        // opens with the extras the history row sets.
        PartidaDetalle detalle = Recorrido.abrir(PartidaDetalle.class, Recorrido.siguiente(invocador));

        assertEquals("RANKED SOLO 5x5", detalle.getSupportActionBar().getTitle());
        View estadisticas = Recorrido.pestana(detalle, 0);
        assertEquals("Jinx", texto(estadisticas, R.id.txtNombreCampeon));
        assertEquals(detalle.getString(R.string.strVictoria), texto(estadisticas, R.id.txtVictoria));
        assertEquals("KDA: 5/7/6", texto(estadisticas, R.id.txtKDA));
        // Gold is expected with a thousands separator, while the damage values below it are not,
        // so the screen formats these fields differently.
        assertEquals("8,929", texto(estadisticas, R.id.txtGoldEarned));
        assertEquals("134830", texto(estadisticas, R.id.totalDamageDealt));
        assertEquals("34347", texto(estadisticas, R.id.totalDamageTaken));
        assertEquals("16", texto(estadisticas, R.id.wardPlaced));

        ListView equipoUno = (ListView) detalle.findViewById(R.id.lsvEquipoUno);
        // The order is the adapter's order. Rayo Verde is fourth and Luna Roja fifth, which is why
        // child 4 is taken below.
        assertEquals(Arrays.asList("Jugador9101", "Jugador9102", "Jugador9103", "Rayo Verde", "Luna Roja"),
                nombres(equipoUno));
        assertEquals(Arrays.asList("Jugador9104", "Jugador9105", "Jugador9106", "Jugador9107", "Jugador9108"),
                nombres((ListView) detalle.findViewById(R.id.lsvEquipoDos)));
        // getChildAt counts laid-out rows, not adapter positions. Index 4 is Luna Roja only while
        // the list shows its first row at the top.
        View lunaRoja = equipoUno.getChildAt(4);
        assertEquals("SILVER", texto(lunaRoja, R.id.txtDivision));
        assertEquals("8,596", texto(lunaRoja, R.id.txtTotalGold));

        lunaRoja.findViewById(R.id.crdInvocador).performClick();
        // The click starts a download of the player's data, so the new intent is only read once
        // every AsyncTask has ended.
        Recorrido.esperarDescargas();
        Intent suPantalla = Recorrido.siguiente(detalle);
        // The screen opens summoner 5002 as a non-main summoner (esPrincipal false).
        Recorrido.esInvocador(suPantalla, 5002L, false);
        // Found and stored on the game's server, his screen opens with his own games.
        InvocadorActivity suInvocador = Recorrido.abrir(InvocadorActivity.class, suPantalla);
        // Tab 1 of his screen is his history, and it holds three games.
        assertEquals(3, Recorrido.lista(suInvocador, 1).getAdapter().getItemCount());
    }

    @Test
    public void recreadaLaPartidaVuelveAMostrarSusEstadisticasYSusEquipos() throws Exception {
        InvocadorActivity invocador = Recorrido.abrirRayoVerde();
        Recorrido.fila(Recorrido.lista(invocador, 1), 0).findViewById(R.id.crdHistorial).performClick();
        // recrear waits for downloads before and after the rebuild, so these checks see the
        // rebuilt activity's own loaded state.
        PartidaDetalle detalle = Recorrido.recrear(PartidaDetalle.class, Recorrido.siguiente(invocador));

        assertEquals("KDA: 5/7/6", texto(Recorrido.pestana(detalle, 0), R.id.txtKDA));
        assertEquals(5, nombres((ListView) detalle.findViewById(R.id.lsvEquipoUno)).size());
        assertEquals(5, nombres((ListView) detalle.findViewById(R.id.lsvEquipoDos)).size());
    }

    @Test
    public void unaPartidaSinDanoGuardiasNiSubditosLosMuestraEnCero() throws Exception {
        InvocadorActivity invocador = Recorrido.abrirRayoVerde();
        // The API leaves out a stat that is 0: game 31000106 is stored again from such an answer.
        JSONObject partidas = new JSONObject(new Scanner(new URL(Servicios.getMatches("lan", "5001", "YOUR_API_KEY"))
                .openStream(), "UTF-8").useDelimiter("\\A").next());
        // Index 5 is the sixth entry of the "games" array of summoner 5001.
        JSONObject partida = partidas.getJSONArray("games").getJSONObject(5);
        for (String sinValor : new String[]{"totalDamageDealt", "totalDamageTaken", "wardPlaced", "minionsKilled"}) {
            partida.getJSONObject("stats").remove(sinValor);
        }
        PartidaController partidaController = new PartidaController(invocador);
        // Stored under summoner 5001 through the controller, so the game loaded while opening his
        // screen is replaced by this one without its four stats.
        partidaController.guardarOActualizarPartida(partidaController.obtenerPartidaDesdeJson(5001L, partida));
        // As a row of the history opens it.
        Intent intent = new Intent(invocador, PartidaDetalle.class);
        // These extra keys are the ones the detail screen reads. A renamed key would open the
        // screen on no game.
        intent.putExtra("summonerId", 5001L);
        intent.putExtra("matchId", partida.getLong("gameId"));
        intent.putExtra("servidor", "lan");
        View estadisticas = Recorrido.pestana(Recorrido.abrir(PartidaDetalle.class, intent), 0);

        // The four values are joined into one assertion, so a failure shows all of them at once.
        assertEquals("0 0 0 0", texto(estadisticas, R.id.totalDamageDealt) + " " + texto(estadisticas, R.id.totalDamageTaken)
                + " " + texto(estadisticas, R.id.wardPlaced) + " " + texto(estadisticas, R.id.minionsKilled));
    }

    /**
     * Names are read from the adapter rather than from the views, so rows that are not laid out
     * still count. Each item is cast to InvocadorPartida.
     */
    private static List<String> nombres(ListView equipo) {
        ListAdapter adapter = equipo.getAdapter();
        List<String> nombres = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            nombres.add(((InvocadorPartida) adapter.getItem(i)).getSummonerName());
        }
        return nombres;
    }
}
