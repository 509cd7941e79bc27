package com.talteto.lolatino.actividades;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.Spinner;

import com.talteto.lolatino.Prueba;
import com.talteto.lolatino.R;
import com.talteto.lolatino.modelo.Summoner;
import com.talteto.lolatino.utilerias.Preferencias;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BuscarInvocadorTest {

    private final Preferencias preferencias = new Preferencias(RuntimeEnvironment.getApplication());
    private ActivityController<BuscarInvocador> controlador;
    private BuscarInvocador buscar;

    @Before
    public void iniciar() throws Exception {
        Prueba.iniciarApi();
        preferencias.setServidor("lan");
        controlador = Robolectric.buildActivity(BuscarInvocador.class).setup();
        buscar = controlador.get();
    }

    /** Types the name, presses the FAB and waits for the search to end in a new screen or a message. */
    private void buscar(String nombre) throws Exception {
        final int mensajes = ShadowToast.shownToastCount();
        ((AutoCompleteTextView) buscar.findViewById(R.id.edtNombreInvocador)).setText(nombre);
        buscar.findViewById(R.id.btnBuscar).performClick();
        Prueba.esperar(() -> shadowOf(buscar).peekNextStartedActivity() != null
                || ShadowToast.shownToastCount() > mensajes);
    }

    private static void esperaInvocador(long id, Intent intent) {
        assertEquals(InvocadorActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(id, intent.getLongExtra("invocadorId", 0));
        assertFalse(intent.getBooleanExtra("esPrincipal", true));
    }

    private static String nombreEnFila(RecyclerView lista, int posicion) throws Exception {
        return Recorrido.texto(Recorrido.fila(lista, posicion), R.id.txtNombreInvocador);
    }

    @Test
    public void buscarAbreAlInvocadorLoGuardaEnRecientesYAlTocarloLoAbre() throws Exception {
        // The ad counter goes round on the second search (3 -> 0); the ad stand-in never loads,
        // so the screen still opens.
        preferencias.setPublicidad(2);

        buscar("Rayo Verde");
        esperaInvocador(5001L, Recorrido.siguiente(buscar));
        buscar("Luna Roja");
        esperaInvocador(5002L, Recorrido.siguiente(buscar));
        assertEquals(0, (int) preferencias.getPublicidad());

        // Back from the summoner's screen: onResume reloads the recent searches, newest first.
        controlador.pause().resume();
        RecyclerView recientes = (RecyclerView) buscar.findViewById(R.id.mRecyclerView);
        assertEquals(2, recientes.getAdapter().getItemCount());
        assertEquals("Luna Roja", nombreEnFila(recientes, 0));
        assertEquals("Rayo Verde", nombreEnFila(recientes, 1));

        Recorrido.fila(recientes, 1).findViewById(R.id.crdBusqueda).performClick();
        esperaInvocador(5001L, Recorrido.siguiente(buscar));
    }

    @Test
    public void sugiereLosNombresGuardadosTambienTrasOtroFiltro() throws Exception {
        buscar("Rayo Verde");
        buscar("Luna Roja");
        controlador.pause().resume();
        AutoCompleteTextView campo = (AutoCompleteTextView) buscar.findViewById(R.id.edtNombreInvocador);

        campo.setText("ra");
        Prueba.esperar(() -> "Rayo Verde".equals(sugerencias(campo.getAdapter())));
        campo.setText("lu");
        Prueba.esperar(() -> "Luna Roja".equals(sugerencias(campo.getAdapter())));
    }

    private static String sugerencias(ListAdapter adaptador) {
        StringBuilder nombres = new StringBuilder();
        for (int i = 0; i < adaptador.getCount(); i++) {
            nombres.append(i > 0 ? "," : "").append(((Summoner) adaptador.getItem(i)).getName());
        }
        return nombres.toString();
    }

    @Test
    public void unNombreDesconocidoMuestraNoEncontradoYNoAbreNada() throws Exception {
        buscar("Nadie Aqui");

        assertEquals(buscar.getString(R.string.strInvocador404), ShadowToast.getTextOfLatestToast());
        assertNull(Recorrido.siguiente(buscar));
        controlador.pause().resume();
        assertEquals(0, ((RecyclerView) buscar.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void unInvocadorSinPartidaEnElServidorElegidoRecibeUnMensaje() throws Exception {
        // Frost Byte plays on na, picked in the spinner (lan is the saved server).
        Spinner servidores = (Spinner) buscar.findViewById(R.id.spnServidores);
        servidores.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        buscar.findViewById(R.id.rdbJuego).performClick();

        buscar("Frost Byte");

        assertEquals(buscar.getString(R.string.strInvocador404), ShadowToast.getTextOfLatestToast());
        assertNull(Recorrido.siguiente(buscar));
    }
}
