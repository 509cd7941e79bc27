package com.talteto.lolatino.actividades;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.talteto.lolatino.Prueba;
import com.talteto.lolatino.R;
import com.talteto.lolatino.controlador.SummonerController;
import com.talteto.lolatino.utilerias.Preferencias;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private final Preferencias preferencias = new Preferencias(RuntimeEnvironment.getApplication());
    private Login login;

    @Before
    public void iniciar() throws Exception {
        Prueba.iniciarApi();
        preferencias.setServidor("lan");
        login = Robolectric.buildActivity(Login.class).setup().get();
    }

    private void entrar(String nombre) {
        ((EditText) login.findViewById(R.id.txtNombreInvocador)).setText(nombre);
        login.findViewById(R.id.btnEntrar).performClick();
    }

    @Test
    public void encuentraElNombrePreguntaYAlAceptarLoGuardaComoPrincipal() throws Exception {
        entrar("Rayo Verde");
        // The search's progress dialog comes first; the question follows it.
        Prueba.esperar(() -> {
            AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
            return dialogo != null && !(dialogo instanceof ProgressDialog);
        });
        AlertDialog pregunta = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(pregunta).getMessage().toString().contains("Rayo Verde"));

        pregunta.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Prueba.esperar(() -> true);

        assertEquals(5001L, (long) preferencias.getInvocador());
        assertEquals("Rayo Verde", new SummonerController(login).obtenerSummoner(5001L).getName());
        Intent siguiente = shadowOf(login).getNextStartedActivity();
        assertEquals(InvocadorActivity.class.getName(), siguiente.getComponent().getClassName());
        assertEquals(5001L, siguiente.getLongExtra("invocadorId", 0));
        assertTrue(siguiente.getBooleanExtra("esPrincipal", false));
    }

    @Test
    public void sinNombreNoBusca() throws Exception {
        entrar("  ");
        Prueba.esperar(() -> true);

        EditText campo = (EditText) login.findViewById(R.id.txtNombreInvocador);
        assertEquals(login.getString(R.string.strIntroducirNombreInvocador), campo.getError().toString());
        // The search's progress dialog is an AlertDialog too: none was shown.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void unNombreDesconocidoMuestraNoEncontrado() throws Exception {
        entrar("Nadie Aqui");
        String esperado = login.getString(R.string.strInvocador404);
        Prueba.esperar(() -> esperado.equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(0L, (long) preferencias.getInvocador());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
