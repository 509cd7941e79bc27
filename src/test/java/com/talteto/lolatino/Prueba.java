package com.talteto.lolatino;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talteto.lolatino.stubs.ServidorApi;

import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests and the start share: the stand-in API with the setting that points the app at it,
 * waiting for the AsyncTasks (real threads that post to the main looper), and the texts on screen.
 */
public final class Prueba {

    private Prueba() {
    }

    /** Starts the stand-in API once and points Servicios at it. */
    public static synchronized void iniciarApi() throws Exception {
        if (System.getProperty(ServidorApi.PROPIEDAD) == null) {
            System.setProperty(ServidorApi.PROPIEDAD, ServidorApi.iniciar());
        }
    }

    /** Runs the main looper until the condition holds; fails after 20 seconds. */
    public static void esperar(Callable<Boolean> condicion) throws Exception {
        long limite = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condicion.call()) {
                return;
            }
            if (System.currentTimeMillis() > limite) {
                throw new AssertionError("La condicion no se cumplio a tiempo");
            }
            Thread.sleep(50);
        }
    }

    /** The texts of the shown TextViews under a view, one a line. */
    public static String textos(View vista) {
        StringBuilder texto = new StringBuilder();
        juntarTextos(vista, texto);
        return texto.toString();
    }

    private static void juntarTextos(View vista, StringBuilder texto) {
        if (vista.getVisibility() != View.VISIBLE) {
            return;
        }
        if (vista instanceof TextView && ((TextView) vista).getText().length() > 0) {
            texto.append(((TextView) vista).getText()).append('\n');
        }
        if (vista instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) vista).getChildCount(); i++) {
                juntarTextos(((ViewGroup) vista).getChildAt(i), texto);
            }
        }
    }
}
