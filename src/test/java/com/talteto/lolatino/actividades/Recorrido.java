package com.talteto.lolatino.actividades;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talteto.lolatino.Prueba;
import com.talteto.lolatino.R;
import com.talteto.lolatino.controlador.SummonerController;
import com.talteto.lolatino.modelo.Summoner;
import com.talteto.lolatino.utilerias.Preferencias;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.ThreadPoolExecutor;

import static org.robolectric.Shadows.shadowOf;

/**
 * The way to the screens of a past game, a champion and the masteries: Rayo Verde (5001, lan) is
 * the stored main summoner, Splash fills the static tables and opens his screen, whose tabs load
 * from the stand-in API.
 */
final class Recorrido {

    private Recorrido() {
    }

    /** Runs Splash on lan so the static tables are filled; returns it, finished. */
    static Splash correrSplash() throws Exception {
        Prueba.iniciarApi();
        Preferencias preferencias = new Preferencias(RuntimeEnvironment.getApplication());
        preferencias.setServidor("lan");
        preferencias.setIdioma("es_MX");
        final Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        Prueba.esperar(() -> splash.isFinishing());
        return splash;
    }

    /** Rayo Verde's screen, opened by Splash, with every tab's download ended. */
    static InvocadorActivity abrirRayoVerde() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        new Preferencias(context).setInvocador(5001L);
        // Stored as Login stores the summoner it found.
        SummonerController summonerController = new SummonerController(context);
        Summoner invocador = summonerController.obtenerSummonerDesdeJson(
                new JSONObject("{\"id\":5001,\"name\":\"Rayo Verde\",\"profileIconId\":7,\"summonerLevel\":30}"));
        invocador.setServidor("lan");
        invocador.setNombreServidor("Latin America North");
        summonerController.guardarOActualizarSummoner(invocador);
        return abrir(InvocadorActivity.class, siguiente(correrSplash()));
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
