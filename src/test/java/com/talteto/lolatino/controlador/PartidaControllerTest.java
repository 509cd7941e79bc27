/*
 * Tests PartidaController on a saved match history for summoner 5001. Before each test, champion
 * data is stored and the recent games of the data set are parsed and saved, together with one
 * extra game that has a lower id. One test checks the order and champions of the full history. The
 * other checks the team, healing, champion and fellow players of one game, after the same history
 * has been saved a second time.
 */
package com.talteto.lolatino.controlador;

import android.content.Context;

import com.talteto.lolatino.modelo.FellowPlayers;
import com.talteto.lolatino.modelo.Partida;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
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
public class PartidaControllerTest {

    /**
     * Owner of every parsed game, and the summoner every lookup asks for.
     */
    private static final Long RAYO_VERDE = 5001L;

    private PartidaController controller;

    @Before
    public void guardarHistorial() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Champion data must be stored before the games, because the tests read champion names
        // through getCampeon().
        Datos.guardarCampeones(context);
        // The controller is assigned before historial() runs, since historial() parses with it.
        controller = new PartidaController(context);
        assertTrue(controller.guardarOActualizarPartida(historial()));
    }

    /** Rayo Verde's recent games parsed as Historial parses them, plus one older game of a lower id. */
    private ArrayList<Partida> historial() throws Exception {
        JSONArray juegos = Datos.leer("recientes.json").getJSONObject("lan").getJSONObject("5001").getJSONArray("games");
        // The extra game has empty stats and no fellow players, so parsing must also accept a game
        // that carries almost nothing.
        juegos.put(new JSONObject("{\"gameId\":30999999,\"championId\":99,\"createDate\":1400000000000,"
                + "\"fellowPlayers\":[],\"stats\":{}}"));
        ArrayList<Partida> partidas = new ArrayList<>();
        for (int i = 0; i < juegos.length(); i++) {
            partidas.add(controller.obtenerPartidaDesdeJson(RAYO_VERDE, juegos.getJSONObject(i)));
        }
        return partidas;
    }

    @Test
    public void elHistorialVaDeLaMasNuevaALaMasViejaConSuCampeon() {
        List<Partida> partidas = controller.obtenerPartidasInvocadorCompleto(RAYO_VERDE);

        List<Long> ids = new ArrayList<>();
        for (Partida partida : partidas) {
            ids.add(partida.getGameId());
        }
        // The six data-set games come first in their listed order. The added game, whose id is
        // lower than all of theirs, must come last.
        assertEquals(Arrays.asList(31000101L, 31000102L, 31000103L, 31000104L, 31000105L, 31000106L, 30999999L), ids);
        assertEquals("Jinx", partidas.get(0).getCampeon().getName());
        // Index 5 is the sixth game, 31000106.
        assertEquals("Lux", partidas.get(5).getCampeon().getName());
    }

    @Test
    public void unaPartidaTraeSuEquipoSuCuracionYSusCompanerosSinRepetirlosAlRefrescar() throws Exception {
        // Historial stores the same games again on every refresh.
        assertTrue(controller.guardarOActualizarPartida(historial()));

        Partida partida = controller.obtenerPartidaInvocador(31000101L, RAYO_VERDE);

        assertEquals(Integer.valueOf(100), partida.getTeam());
        assertEquals(Integer.valueOf(6870), partida.getTotalHeal());
        assertEquals("Jinx", partida.getCampeon().getName());
        List<Long> companeros = new ArrayList<>();
        for (FellowPlayers companero : partida.getPartidasFellowPlayer()) {
            companeros.add(companero.getSummonerId());
        }
        // The 9 fellow players are counted after two saves of the same history. A second insert of
        // them would give 18.
        assertEquals(9, companeros.size());
        assertTrue(companeros.contains(5002L));
    }
}
