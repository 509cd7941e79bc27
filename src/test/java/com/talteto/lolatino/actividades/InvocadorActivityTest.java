package com.talteto.lolatino.actividades;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.talteto.lolatino.Prueba;
import com.talteto.lolatino.R;
import com.talteto.lolatino.utilerias.Preferencias;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.ThreadPoolExecutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InvocadorActivityTest {

    private final Preferencias preferencias = new Preferencias(RuntimeEnvironment.getApplication());

    @Before
    public void iniciar() throws Exception {
        Prueba.iniciarApi();
        preferencias.setServidor("lan");
        preferencias.setIdioma("es_MX");
    }

    /** Splash (static data), then Login with the name; returns the summoner's screen it opens, loaded. */
    private InvocadorActivity entrarComo(String nombre) throws Exception {
        final Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        Prueba.esperar(() -> splash.isFinishing());
        Login login = Robolectric.buildActivity(Login.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        ((EditText) login.findViewById(R.id.txtNombreInvocador)).setText(nombre);
        login.findViewById(R.id.btnEntrar).performClick();
        Prueba.esperar(() -> {
            AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
            return dialogo != null && !(dialogo instanceof ProgressDialog);
        });
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent sig = shadowOf(login).getNextStartedActivity();
        System.out.println("INTENT " + sig + " " + sig.getExtras() + " pref " + preferencias.getInvocador() + " sum " + new com.talteto.lolatino.controlador.SummonerController(login).obtenerSummoner(5001L) + " all " + new com.talteto.lolatino.controlador.SummonerController(login).obtenerSummoner());
        return abrir(sig);
    }

    /** Starts the screen with the intent given and waits until every tab's download has ended. */
    private InvocadorActivity abrir(Intent intent) throws Exception {
        InvocadorActivity actividad = Robolectric.buildActivity(InvocadorActivity.class, intent).setup().get();
        ThreadPoolExecutor hilos = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        Prueba.esperar(() -> hilos.getActiveCount() == 0 && hilos.getQueue().isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        return actividad;
    }

    private static View pestana(InvocadorActivity actividad, int posicion) {
        return actividad.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":" + posicion).getView();
    }

    private static RecyclerView lista(InvocadorActivity actividad, int posicion) {
        return (RecyclerView) pestana(actividad, posicion).findViewById(R.id.mRecyclerView);
    }

    @Test
    public void cadaPestanaMuestraLosDatosDelInvocador() throws Exception {
        InvocadorActivity actividad = entrarComo("Rayo Verde");

        View perfil = pestana(actividad, 0);
        System.out.println("PERFIL\n" + Prueba.textos(perfil));
        for (int i = 1; i < 5; i++) {
            System.out.println("TAB " + i + " " + lista(actividad, i).getAdapter().getItemCount() + " children " + lista(actividad, i).getChildCount() + "\n" + Prueba.textos(pestana(actividad, i)));
        }
        System.out.println("DRAWER\n" + Prueba.textos(actividad.findViewById(R.id.fragment_drawer)));
        System.out.println("TABS\n" + Prueba.textos(actividad.findViewById(R.id.pager_title)));
    }
}
