/*
 * Opens the RunasPartida screen under Robolectric for the newest recent game of summoners 5001 and
 * 5002, who are in the same game. It checks that each screen lists that summoner's own runes in
 * order; the two expected lists differ only in the quintessence. runasMostradas parses the game,
 * stores the summoner with his region, and starts the activity with the history button's extras.
 * It then polls until the list has an adapter and the game's rune record is stored, and reads the
 * rune names from the adapter.
 */
package com.talteto.lolatino.controlador;

import android.content.Context;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.talteto.lolatino.Prueba;
import com.talteto.lolatino.R;
import com.talteto.lolatino.actividades.RunasPartida;
import com.talteto.lolatino.clases.ItemRuna;
import com.talteto.lolatino.modelo.Partida;
import com.talteto.lolatino.modelo.Summoner;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RunasMaestriasPartidaTest {

    @Test
    public void cadaJugadorDeUnaPartidaVeSusPropiasRunas() throws Exception {
        Prueba.iniciarApi();
        Context context = RuntimeEnvironment.getApplication();
        // Rune static data is stored so the screen has names to list.
        Datos.guardarRunas(context);

        // Rayo Verde and Luna Roja played game 31000101 on the same team.
        assertEquals(Arrays.asList("Greater Mark of Attack Damage", "Greater Seal of Armor",
                "Greater Glyph of Scaling Magic Resist", "Greater Quintessence of Attack Damage"),
                runasMostradas(context, "5001"));
        assertEquals(Arrays.asList("Greater Mark of Attack Damage", "Greater Seal of Armor",
                "Greater Glyph of Scaling Magic Resist", "Greater Quintessence of Movement Speed"),
                runasMostradas(context, "5002"));
    }

    /** Opens RunasPartida for the summoner's newest game, with the extras of the history's runes button. */
    private List<String> runasMostradas(Context context, String invocador) throws Exception {
        // Index 0 of the games array is taken as the summoner's newest game.
        JSONObject juego = Datos.leer("recientes.json").getJSONObject("lan").getJSONObject(invocador)
                .getJSONArray("games").getJSONObject(0);
        // The game is only parsed, never saved: it exists to supply the extras below.
        Partida partida = new PartidaController(context).obtenerPartidaDesdeJson(Long.valueOf(invocador), juego);
        // Stored, as the summoner whose history it is always is: the game is asked of his server.
        new SummonerController(context).guardarOActualizarSummoner(
                new Summoner(Long.valueOf(invocador), null, null, null, null, "lan", null));
        Intent intent = new Intent(context, RunasPartida.class);
        intent.putExtra("matchId", partida.getGameId());
        intent.putExtra("invocadorId", partida.getSummonerId());
        // teamId, goldEarned and totalDamageDealt are put as long values. Android's getLongExtra
        // returns its default for an Integer extra, so the reading side must use the same type.
        intent.putExtra("teamId", partida.getTeamId().longValue());
        intent.putExtra("champId", partida.getChampionId());
        intent.putExtra("goldEarned", partida.getGoldEarned().longValue());
        intent.putExtra("totalDamageDealt", partida.getTotalDamageDealt().longValue());
        intent.putExtra("runas", "");

        // setup() drives the activity through create, start and resume, so its loading begins
        // before the wait below.
        RunasPartida actividad = Robolectric.buildActivity(RunasPartida.class, intent).setup().get();
        final ListView lista = (ListView) actividad.findViewById(R.id.lsvItemRunas);
        final RunasMaestriasPartidaController controller = new RunasMaestriasPartidaController(context);
        // The record key is the summoner id, an underscore and the game id, for example
        // "5001_31000101" for the first call.
        final String id = invocador + "_" + partida.getGameId();
        // Both conditions are polled because neither the adapter nor the stored record exists when
        // setup() returns.
        Prueba.esperar(() -> lista.getAdapter() != null && controller.obtenerRunasMaestriasPartida(id) != null);

        ListAdapter adapter = lista.getAdapter();
        List<String> nombres = new ArrayList<>();
        // Names are read in adapter order, so the assertion checks order as well as content.
        for (int i = 0; i < adapter.getCount(); i++) {
            nombres.add(((ItemRuna) adapter.getItem(i)).getNombreRuna());
        }
        return nombres;
    }
}
