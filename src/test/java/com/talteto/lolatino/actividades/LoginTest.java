/*
 * Tests the Login screen against the local API, with lan as the saved server. A found name shows a
 * confirmation; accepting it saves the summoner as main and starts that summoner's screen. A name
 * of only spaces sets an error on the field and starts nothing. An unknown name and an empty 200
 * answer each show their own toast. Pausing during a search closes its dialog. Each test starts
 * from a Login already taken through setup.
 */
package com.talteto.lolatino.actividades;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;
import com.talteto.lolatino.Prueba;
import com.talteto.lolatino.R;
import com.talteto.lolatino.controlador.SummonerController;
import com.talteto.lolatino.stubs.ServidorApi;
import com.talteto.lolatino.utilerias.Preferencias;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * This reads the same application preferences where the main summoner's id is checked.
     */
    private final Preferencias preferencias = new Preferencias(RuntimeEnvironment.getApplication());
    private ActivityController<Login> controlador;
    private Login login;

    @Before
    public void iniciar() throws Exception {
        Recorrido.usarLan();
        controlador = Robolectric.buildActivity(Login.class).setup();
        login = controlador.get();
    }

    @Test
    public void encuentraElNombrePreguntaYAlAceptarLoGuardaComoPrincipal() throws Exception {
        Recorrido.entrar(login, "Rayo Verde");
        AlertDialog pregunta = Recorrido.pregunta();
        // The confirmation's message must contain the name that was searched.
        assertTrue(shadowOf(pregunta).getMessage().toString().contains("Rayo Verde"));

        pregunta.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // One looper pass lets the accept's work finish before the preferences and the database
        // are read.
        Prueba.esperar(() -> true);

        assertEquals(5001L, (long) preferencias.getInvocador());
        // The summoner is also stored, and can be read back by id 5001.
        assertEquals("Rayo Verde", new SummonerController(login).obtenerSummoner(5001L).getName());
        Recorrido.esInvocador(Recorrido.siguiente(login), 5001L, true);
    }

    @Test
    public void sinNombreNoBusca() throws Exception {
        // A name of only spaces must count as empty, as it does after trimming.
        Recorrido.entrar(login, "  ");
        Prueba.esperar(() -> true);

        EditText campo = (EditText) login.findViewById(R.id.txtNombreInvocador);
        // getError() must be set; if it were null, toString() would fail the test.
        assertEquals(login.getString(R.string.strIntroducirNombreInvocador), campo.getError().toString());
        // The search's progress dialog is an AlertDialog too: none was shown.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Nothing was started.
        assertNull(Recorrido.siguiente(login));
    }

    @Test
    public void unNombreDesconocidoMuestraNoEncontrado() throws Exception {
        Recorrido.entrar(login, "Nadie Aqui");
        String esperado = login.getString(R.string.strInvocador404);
        // The toast comes after the background search, so the test waits for its text, up to the
        // 20 second limit.
        Prueba.esperar(() -> esperado.equals(ShadowToast.getTextOfLatestToast()));

        // 0 means no main summoner was saved.
        assertEquals(0L, (long) preferencias.getInvocador());
        assertNull(Recorrido.siguiente(login));
    }

    @Test
    public void unaRespuestaVaciaMuestraElErrorSinConexion() throws Exception {
        // For this search the API answers 200 with an empty body.
        HttpServer vacio = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A backlog of 0 lets the server pick its default. The context "/" answers every path.
        vacio.createContext("/", http -> {
            // A length of -1 sends headers with no body, so the app receives a 200 response that
            // is empty.
            http.sendResponseHeaders(200, -1);
            http.close();
        });
        vacio.start();
        String api = System.getProperty(ServidorApi.PROPIEDAD);
        // Only this search is pointed at the empty server; finally restores the API and stops the
        // server even if the wait fails.
        System.setProperty(ServidorApi.PROPIEDAD, "http://127.0.0.1:" + vacio.getAddress().getPort());
        try {
            Recorrido.entrar(login, "Rayo Verde");
            String esperado = login.getString(R.string.strSinConexion);
            Prueba.esperar(() -> esperado.equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.setProperty(ServidorApi.PROPIEDAD, api);
            vacio.stop(0);
        }
        // An empty answer must not open any screen.
        assertNull(Recorrido.siguiente(login));
    }

    @Test
    public void dejarLaPantallaDuranteLaBusquedaCierraSuDialogo() throws Exception {
        Recorrido.entrar(login, "Rayo Verde");
        // The dialog is captured before pause, because the assertion must check this same
        // instance.
        Dialog dialogo = ShadowDialog.getLatestDialog();

        // Leaving the screen cancels the search.
        controlador.pause();
        // The check waits until the cancelled download has ended.
        Recorrido.esperarDescargas();
        assertFalse(dialogo.isShowing());
    }
}
