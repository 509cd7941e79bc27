/*
 * Tests the summoner search screen against the local API, with lan set as the saved server. A
 * search opens the found summoner, and the recent list is rebuilt on resume, newest first. The
 * tests also cover autocomplete suggestions after two different filters, the not-found toast for
 * an unknown name or a summoner with no game on the picked server, and the progress dialog closing
 * on pause. Each test gets a fresh activity, already taken through setup, from iniciar.
 */
package com.talteto.lolatino.actividades;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.Spinner;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BuscarInvocadorTest {

    /**
     * This reads the shared preferences of the Robolectric application, so the ad counter can be
     * set before a search and checked after it.
     */
    private final Preferencias preferencias = new Preferencias(RuntimeEnvironment.getApplication());
    private ActivityController<BuscarInvocador> controlador;
    private BuscarInvocador buscar;

    @Before
    public void iniciar() throws Exception {
        Recorrido.usarLan();
        // setup() takes the activity through create, start and resume before every test.
        controlador = Robolectric.buildActivity(BuscarInvocador.class).setup();
        buscar = controlador.get();
    }

    /**
     * Row 0 of the recent list is the newest search, as the assertions below expect.
     */
    private static String nombreEnFila(RecyclerView lista, int posicion) throws Exception {
        return Recorrido.texto(Recorrido.fila(lista, posicion), R.id.txtNombreInvocador);
    }

    @Test
    public void buscarAbreAlInvocadorLoGuardaEnRecientesYAlTocarloLoAbre() throws Exception {
        // The ad counter goes round on the second search (3 -> 0); the ad stand-in never loads,
        // so the screen still opens.
        preferencias.setPublicidad(2);

        // Each search must give an intent for the expected summoner: 5001 for Rayo Verde, then
        // 5002 for Luna Roja. The counter starts at 2 and is 3 after the first search.
        Recorrido.esInvocador(Recorrido.buscar(buscar, "Rayo Verde"), 5001L, false);
        Recorrido.esInvocador(Recorrido.buscar(buscar, "Luna Roja"), 5002L, false);
        assertEquals(0, (int) preferencias.getPublicidad());

        // Back from the summoner's screen: onResume reloads the recent searches, newest first.
        controlador.pause().resume();
        RecyclerView recientes = (RecyclerView) buscar.findViewById(R.id.mRecyclerView);
        assertEquals(2, recientes.getAdapter().getItemCount());
        assertEquals("Luna Roja", nombreEnFila(recientes, 0));
        assertEquals("Rayo Verde", nombreEnFila(recientes, 1));

        // Row 1 is the older search, Rayo Verde, so the intent this tap starts must carry 5001.
        Recorrido.fila(recientes, 1).findViewById(R.id.crdBusqueda).performClick();
        Recorrido.esInvocador(Recorrido.siguiente(buscar), 5001L, false);
    }

    @Test
    public void sugiereLosNombresGuardadosTambienTrasOtroFiltro() throws Exception {
        Recorrido.buscar(buscar, "Rayo Verde");
        Recorrido.buscar(buscar, "Luna Roja");
        controlador.pause().resume();
        AutoCompleteTextView campo = (AutoCompleteTextView) buscar.findViewById(R.id.edtNombreInvocador);

        campo.setText("ra");
        // This waits instead of asserting at once, because the adapter's filter runs off the main
        // thread and posts its result. "ra" must leave only Rayo Verde. "lu" must then leave only
        // Luna Roja, which shows the second filter ran over every saved name and not over the
        // first filter's result.
        Prueba.esperar(() -> "Rayo Verde".equals(sugerencias(campo.getAdapter())));
        campo.setText("lu");
        Prueba.esperar(() -> "Luna Roja".equals(sugerencias(campo.getAdapter())));
    }

    /**
     * The names are joined with commas, so matching one expected name also proves that no second
     * suggestion is present.
     */
    private static String sugerencias(ListAdapter adaptador) {
        StringBuilder nombres = new StringBuilder();
        for (int i = 0; i < adaptador.getCount(); i++) {
            // Every adapter item is cast to Summoner; an item of any other type fails the test
            // with ClassCastException.
            nombres.append(i > 0 ? "," : "").append(((Summoner) adaptador.getItem(i)).getName());
        }
        return nombres.toString();
    }

    @Test
    public void unNombreDesconocidoMuestraNoEncontradoYNoAbreNada() throws Exception {
        // A null result means the search started no next activity.
        assertNull(Recorrido.buscar(buscar, "Nadie Aqui"));
        assertEquals(buscar.getString(R.string.strInvocador404), ShadowToast.getTextOfLatestToast());
        // After resume the recent list is still empty, so a name that was not found is not saved.
        controlador.pause().resume();
        assertEquals(0, ((RecyclerView) buscar.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void unInvocadorSinPartidaEnElServidorElegidoRecibeUnMensaje() throws Exception {
        // Frost Byte plays on na, picked in the spinner (lan is the saved server).
        Spinner servidores = (Spinner) buscar.findViewById(R.id.spnServidores);
        // Spinner selection callbacks are posted, so the looper is idled to apply the pick before
        // the radio button is clicked.
        servidores.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        // The test's name ties this radio button to searching for a summoner's game. A summoner
        // with no game on the picked server must then get the same not-found toast.
        buscar.findViewById(R.id.rdbJuego).performClick();

        assertNull(Recorrido.buscar(buscar, "Frost Byte"));
        assertEquals(buscar.getString(R.string.strInvocador404), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dejarLaPantallaDuranteLaBusquedaCierraSuDialogo() throws Exception {
        ((TextView) buscar.findViewById(R.id.edtNombreInvocador)).setText("Rayo Verde");
        buscar.findViewById(R.id.btnBuscar).performClick();
        // The dialog is captured right after the click and before pause, because the assertion
        // must check this same instance.
        Dialog dialogo = ShadowDialog.getLatestDialog();

        // Leaving the screen cancels the search.
        controlador.pause();
        // Waiting for the downloads means the dialog is checked only after the cancelled search
        // has ended.
        Recorrido.esperarDescargas();
        assertFalse(dialogo.isShowing());
    }
}
