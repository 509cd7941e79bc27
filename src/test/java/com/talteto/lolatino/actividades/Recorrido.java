package com.talteto.lolatino.actividades;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talteto.lolatino.Prueba;
import com.talteto.lolatino.R;
import com.talteto.lolatino.controlador.SummonerController;
import com.talteto.lolatino.modelo.Summoner;
import com.talteto.lolatino.utilerias.Preferencias;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.ThreadPoolExecutor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The way through the screens the tests share: Splash, Login, the search, and the way to the
 * screens of a past game, a champion and the masteries: Rayo Verde (5001, lan) is the stored main
 * summoner, Splash fills the static tables and opens his screen, whose tabs load from the stand-in API.
 */
final class Recorrido {

    private Recorrido() {
    }

    /** Starts the stand-in API and picks lan and es_MX, as the wizard leaves them. */
    static void usarLan() throws Exception {
        Prueba.iniciarApi();
        Preferencias preferencias = new Preferencias(RuntimeEnvironment.getApplication());
        preferencias.setServidor("lan");
        preferencias.setIdioma("es_MX");
    }

    /** Runs Splash with the settings as they are (on lan it fills the static tables); returns it, finished. */
    static Splash correrSplash() throws Exception {
        Prueba.iniciarApi();
        final Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        Prueba.esperar(() -> splash.isFinishing());
        return splash;
    }

    /** Rayo Verde's screen, opened by Splash, with every tab's download ended. */
    static InvocadorActivity abrirRayoVerde() throws Exception {
        return abrir(InvocadorActivity.class, aRayoVerde());
    }

    /** The intent with which Splash opens Rayo Verde's screen, as the stored main summoner. */
    static Intent aRayoVerde() throws Exception {
        usarLan();
        Context context = RuntimeEnvironment.getApplication();
        new Preferencias(context).setInvocador(5001L);
        // Stored as Login stores the summoner it found.
        SummonerController summonerController = new SummonerController(context);
        Summoner invocador = summonerController.obtenerSummonerDesdeJson(
                new JSONObject("{\"id\":5001,\"name\":\"Rayo Verde\",\"profileIconId\":7,\"summonerLevel\":30}"));
        invocador.setServidor("lan");
        invocador.setNombreServidor("Latin America North");
        summonerController.guardarOActualizarSummoner(invocador);
        return siguiente(correrSplash());
    }

    /** Types the name in Login and presses Entrar. */
    static void entrar(Login login, String nombre) {
        ((EditText) login.findViewById(R.id.txtNombreInvocador)).setText(nombre);
        login.findViewById(R.id.btnEntrar).performClick();
    }

    /** The question Login asks once the name is found (the search's progress dialog comes first). */
    static AlertDialog pregunta() throws Exception {
        Prueba.esperar(() -> {
            AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
            return dialogo != null && !(dialogo instanceof ProgressDialog);
        });
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Types the name, presses the FAB, waits for a new screen or a message: the screen's intent, or null. */
    static Intent buscar(BuscarInvocador buscar, String nombre) throws Exception {
        final int mensajes = ShadowToast.shownToastCount();
        // The started intents are one stack for all activities: a new one is a new top.
        final Intent antes = shadowOf(buscar).peekNextStartedActivity();
        ((TextView) buscar.findViewById(R.id.edtNombreInvocador)).setText(nombre);
        buscar.findViewById(R.id.btnBuscar).performClick();
        Prueba.esperar(() -> shadowOf(buscar).peekNextStartedActivity() != antes
                || ShadowToast.shownToastCount() > mensajes);
        return shadowOf(buscar).peekNextStartedActivity() != antes ? siguiente(buscar) : null;
    }

    /** Checks that the intent opens the summoner's screen, as the main one or not. */
    static void esInvocador(Intent intent, long id, boolean principal) {
        assertEquals(InvocadorActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(id, intent.getLongExtra("invocadorId", 0));
        assertEquals(principal, intent.getBooleanExtra("esPrincipal", !principal));
    }

    /** Starts the activity with the intent given and waits until its downloads have ended. */
    static <T extends Activity> T abrir(Class<T> clase, Intent intent) throws Exception {
        T actividad = Robolectric.buildActivity(clase, intent).setup().get();
        esperarDescargas();
        return actividad;
    }

    /** Waits until no AsyncTask is running or starting and the main looper has run what they posted. */
    static void esperarDescargas() throws Exception {
        do {
            Prueba.esperar(Recorrido::sinDescargas);
        } while (!(sinDescargas() && shadowOf(Looper.getMainLooper()).isIdle()));
    }

    /**
     * No AsyncTask is running or queued. A task handed to a new thread of the pool is not counted
     * as active until that thread runs it, so the pool's threads must all be waiting too.
     */
    private static boolean sinDescargas() {
        ThreadPoolExecutor hilos = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        if (hilos.getActiveCount() > 0 || !hilos.getQueue().isEmpty()) {
            return false;
        }
        for (Thread hilo : Thread.getAllStackTraces().keySet()) {
            if (hilo.getName().startsWith("AsyncTask #") && hilo.getState() == Thread.State.RUNNABLE) {
                return false;
            }
        }
        return true;
    }

    /** Starts the activity, then has the system build it again, as after a rotation: the new one, loaded. */
    static <T extends Activity> T recrear(Class<T> clase, Intent intent) throws Exception {
        ActivityController<T> controlador = Robolectric.buildActivity(clase, intent).setup();
        esperarDescargas();
        T actividad = controlador.recreate().get();
        esperarDescargas();
        return actividad;
    }

    /** The view of a ViewPager's page, by position. */
    static View pestana(FragmentActivity actividad, int posicion) {
        return actividad.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":" + posicion).getView();
    }

    /** The RecyclerView of a ViewPager's page. */
    static RecyclerView lista(FragmentActivity actividad, int posicion) {
        return (RecyclerView) pestana(actividad, posicion).findViewById(R.id.mRecyclerView);
    }

    /** The row of a RecyclerView at a position, once laid out and bound (binding may download). */
    static View fila(RecyclerView lista, int posicion) throws Exception {
        lista.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        lista.layout(0, 0, 1080, 20000);
        esperarDescargas();
        return lista.findViewHolderForAdapterPosition(posicion).itemView;
    }

    /** The text of a TextView under a view. */
    static String texto(View vista, int id) {
        return ((TextView) vista.findViewById(id)).getText().toString();
    }

    /** The activity the given one started last. */
    static Intent siguiente(Activity actividad) {
        return shadowOf(actividad).getNextStartedActivity();
    }
}
