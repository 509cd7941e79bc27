/*
 * Starts the activity the manifest's launch intent names, then reports what it shows. The launch
 * intent is read from the package manager and its component class name is loaded by reflection, so
 * the activity that runs follows the manifest rather than a class named here. After Robolectric
 * builds and sets up that activity, one main looper pass lets posted work land. The window's decor
 * view is then read twice: first for its visible texts, then drawn into a bitmap that is saved as
 * a PNG.
 */
package com.talteto.lolatino;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start (README): runs the manifest's launcher activity in Robolectric with the stand-in API,
 * prints the texts on screen and writes target/pantalla.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Arranque {

    @Test
    public void iniciar() throws Exception {
        // The API is started before the activity is built, so the property that points the app at
        // it is already set when setup begins any download.
        Prueba.iniciarApi();
        Intent lanzador = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // asSubclass throws ClassCastException if the launcher component is not an Activity, so
        // the failure shows here rather than inside buildActivity.
        Class<? extends Activity> clase = Class.forName(lanzador.getComponent().getClassName())
                .asSubclass(Activity.class);
        Activity actividad = Robolectric.buildActivity(clase, lanzador).setup().get();
        // With a condition that is always true, esperar idles the main looper exactly once and
        // returns, so results already posted to it are applied before the screen is read.
        Prueba.esperar(() -> true);
        View pantalla = actividad.getWindow().getDecorView();
        System.out.println("== " + clase.getSimpleName() + "\n" + Prueba.textos(pantalla));
        // The bitmap takes the decor view's laid-out size; a view that was never laid out would
        // give a zero width or height, and createBitmap rejects that.
        Bitmap imagen = Bitmap.createBitmap(pantalla.getWidth(), pantalla.getHeight(), Bitmap.Config.ARGB_8888);
        pantalla.draw(new Canvas(imagen));
        try (FileOutputStream salida = new FileOutputStream("target/pantalla.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect. The path is relative
            // to the working directory, and the target folder must already exist or the stream
            // cannot open.
            imagen.compress(Bitmap.CompressFormat.PNG, 100, salida);
        }
        System.out.println("== target/pantalla.png");
    }
}
