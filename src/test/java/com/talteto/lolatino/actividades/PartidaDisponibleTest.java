package com.talteto.lolatino.actividades;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talteto.lolatino.Prueba;
import com.talteto.lolatino.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PartidaDisponibleTest {

    /** Splash fills the static tables (champions, spells); then Rayo Verde's live game is searched. */
    private PartidaDisponible buscarPartidaDeRayoVerde() throws Exception {
        Recorrido.usarLan();
        // Splash's own next screen is taken off, so the next one started is the search's, then the row's.
        Recorrido.siguiente(Recorrido.correrSplash());
        BuscarInvocador buscar = Robolectric.buildActivity(BuscarInvocador.class).setup().get();
        buscar.findViewById(R.id.rdbJuego).performClick();
        Intent partida = Recorrido.buscar(buscar, "Rayo Verde");
        assertEquals(PartidaDisponible.class.getName(), partida.getComponent().getClassName());
        return Recorrido.abrir(PartidaDisponible.class, partida);
    }

    /** Each row of a team's tab as "name league played-games", once every row's lookup has ended. */
    private static String equipo(PartidaDisponible actividad, int pestana) throws Exception {
        RecyclerView lista = Recorrido.lista(actividad, pestana);
        StringBuilder filas = new StringBuilder();
        for (int i = 0; i < lista.getAdapter().getItemCount(); i++) {
            final View fila = Recorrido.fila(lista, i);
            // The league is set last, when the row's own lookup has ended.
            Prueba.esperar(() -> !Recorrido.texto(fila, R.id.txtDivision).isEmpty());
            filas.append(Recorrido.texto(fila, R.id.txtNombreInvocador)).append(' ')
                    .append(Recorrido.texto(fila, R.id.txtDivision)).append(' ')
                    .append(Recorrido.texto(fila, R.id.txtTotalSessionsPlayed)).append('\n');
        }
        return filas.toString();
    }

    @Test
    public void laPartidaEnJuegoMuestraAmbosEquiposCadaFilaConSuLiga() throws Exception {
        PartidaDisponible actividad = buscarPartidaDeRayoVerde();

        // Luna Roja plays champion 201: her ranked stats are found beyond the small Long cache.
        assertEquals("Jugador9196 UNRANKED 0\nJugador9197 UNRANKED 0\nJugador9198 UNRANKED 0\n"
                + "Rayo Verde GOLD I 10\nJugador9199 UNRANKED 0\n", equipo(actividad, 0));
        assertEquals("Jugador9200 UNRANKED 0\nJugador9201 UNRANKED 0\nJugador9202 UNRANKED 0\n"
                + "Jugador9203 UNRANKED 0\nLuna Roja SILVER III 12\n", equipo(actividad, 1));
    }

    @Test
    public void tocarAUnJugadorAbreSuPerfil() throws Exception {
        final PartidaDisponible actividad = buscarPartidaDeRayoVerde();
        equipo(actividad, 1);

        Recorrido.fila(Recorrido.lista(actividad, 1), 4).findViewById(R.id.crdInvocador).performClick();
        Prueba.esperar(() -> shadowOf(actividad).peekNextStartedActivity() != null);

        Recorrido.esInvocador(Recorrido.siguiente(actividad), 5002L, false);
    }

    @Test
    public void recreadaLaPartidaEnJuegoVuelveAMostrarAmbosEquipos() throws Exception {
        PartidaDisponible actividad = Recorrido.recrear(PartidaDisponible.class,
                buscarPartidaDeRayoVerde().getIntent());

        assertEquals(5, Recorrido.lista(actividad, 0).getAdapter().getItemCount());
        assertEquals(5, Recorrido.lista(actividad, 1).getAdapter().getItemCount());
    }

    @Test
    public void unaFilaReusadaMuestraSoloLosDatosDeSuNuevoJugador() throws Exception {
        PartidaDisponible actividad = buscarPartidaDeRayoVerde();
        RecyclerView lista = Recorrido.lista(actividad, 0);
        RecyclerView.Adapter adapter = lista.getAdapter();
        // One row bound to Rayo Verde (GOLD I, 10 games), then reused for Jugador9196 before his lookup ends.
        RecyclerView.ViewHolder fila = adapter.createViewHolder(lista, 0);
        adapter.bindViewHolder(fila, 3);
        adapter.bindViewHolder(fila, 0);
        Recorrido.esperarDescargas();

        assertEquals("Jugador9196 UNRANKED 0", Recorrido.texto(fila.itemView, R.id.txtNombreInvocador) + " "
                + Recorrido.texto(fila.itemView, R.id.txtDivision) + " "
                + Recorrido.texto(fila.itemView, R.id.txtTotalSessionsPlayed));
    }
}
