/*
 * Opens the champion detail screen from a card on the champions tab of Rayo Verde's screen. Its
 * first tab holds the statistics and the chart line, and its second tab lists that champion's
 * games. Both a champion with history (Jinx) and one without (Ezreal) are checked. A second test
 * rebuilds the screen, as the system would, and expects the same data back.
 */
package com.talteto.lolatino.actividades;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.talteto.lolatino.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.talteto.lolatino.actividades.Recorrido.texto;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CampeonKDADetalleTest {

    @Test
    public void unaTarjetaAbreElCampeonConSusEstadisticasSuGraficaYSusPartidas() throws Exception {
        InvocadorActivity invocador = Recorrido.abrirRayoVerde();
        // Tab 2 of the summoner screen lists the champions; its row 0 is the most played, Jinx,
        // and row 1 is Ezreal.
        RecyclerView campeones = Recorrido.lista(invocador, 2);

        // Jinx, the most played: 30 ranked games, 17 won; 5 of them in the history.
        Recorrido.fila(campeones, 0).findViewById(R.id.crdCampeones).performClick();
        CampeonKDADetalle jinx = Recorrido.abrir(CampeonKDADetalle.class, Recorrido.siguiente(invocador));

        assertEquals("Jinx", jinx.getSupportActionBar().getTitle());
        View estadisticas = Recorrido.pestana(jinx, 0);
        // The win rate is derived from the counts below: 17 won of 30 played is 56.7 percent,
        // shown as 57.
        assertEquals("7 3 9 57", texto(estadisticas, R.id.txtAsesinatos) + " " + texto(estadisticas, R.id.txtMuertes)
                + " " + texto(estadisticas, R.id.txtAsistencias) + " " + texto(estadisticas, R.id.txtWinRate));
        // The lost count is played minus won: 30 - 17 = 13.
        assertEquals("30 17 13", texto(estadisticas, R.id.txtTotalSessionsPlayed) + " "
                + texto(estadisticas, R.id.txtTotalSessionsWon) + " " + texto(estadisticas, R.id.txtTotalSessionsLost));
        assertEquals("12,548", texto(estadisticas, R.id.txtAverageGoldEarnedPerSession));
        assertEquals("167", texto(estadisticas, R.id.txtAverageTotalMinionKillsPerSession));
        // From the 30 games, one up per win and one down per loss, newest first: W L W W L.
        assertEquals(Arrays.asList(31f, 30f, 31f, 32f, 31f), linea(estadisticas));
        // Tab 1 holds this champion's games from the history, 5 of them, and its first row names
        // Jinx.
        assertEquals(5, Recorrido.lista(jinx, 1).getAdapter().getItemCount());
        assertEquals("Jinx", texto(Recorrido.fila(Recorrido.lista(jinx, 1), 0), R.id.txtNombreCampeon));

        // Ezreal: 10 ranked games, none in the history: no line and the empty message.
        Recorrido.fila(campeones, 1).findViewById(R.id.crdCampeones).performClick();
        // siguiente is read again after the second tap, so it now gives the intent for Ezreal.
        CampeonKDADetalle ezreal = Recorrido.abrir(CampeonKDADetalle.class, Recorrido.siguiente(invocador));

        assertEquals("Ezreal", ezreal.getSupportActionBar().getTitle());
        assertEquals("10", texto(Recorrido.pestana(ezreal, 0), R.id.txtTotalSessionsPlayed));
        // An empty list also requires the chart to have a data set with no entries; with no data
        // at all, getData().getDataSet() would throw before the comparison.
        assertEquals(new ArrayList<Float>(), linea(Recorrido.pestana(ezreal, 0)));
        assertEquals(0, Recorrido.lista(ezreal, 1).getAdapter().getItemCount());
        // With no games in the list, the empty message view on the second tab must be visible.
        assertEquals(View.VISIBLE, Recorrido.pestana(ezreal, 1).findViewById(R.id.txtVacio).getVisibility());
    }

    @Test
    public void recreadoElCampeonVuelveAMostrarSusEstadisticasYSusPartidas() throws Exception {
        InvocadorActivity invocador = Recorrido.abrirRayoVerde();
        Recorrido.fila(Recorrido.lista(invocador, 2), 0).findViewById(R.id.crdCampeones).performClick();
        // recrear rebuilds the activity from the same intent, so the data must come back from that
        // intent alone.
        CampeonKDADetalle jinx = Recorrido.recrear(CampeonKDADetalle.class, Recorrido.siguiente(invocador));

        assertEquals("30", texto(Recorrido.pestana(jinx, 0), R.id.txtTotalSessionsPlayed));
        assertEquals(5, Recorrido.lista(jinx, 1).getAdapter().getItemCount());
    }

    /** The values of the chart's line. */
    private static List<Float> linea(View estadisticas) {
        List<Float> valores = new ArrayList<>();
        // Only the chart's single data set is read, and each entry's value is collected in order.
        for (Entry entrada : ((LineChart) estadisticas.findViewById(R.id.chart1)).getData().getDataSet().getYVals()) {
            valores.add(entrada.getVal());
        }
        return valores;
    }
}
