/*
 * Reads a whole text file from the app's assets, logging rather than throwing on failure.
 */
package com.talteto.lolatino.utilerias;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

public class JsonUtileria {

    private static final String TAG = "JsonUtileria";

    /**
     * Regresa el texto (JSON) de un archivo de la carpeta assets, o null si no se puede leer.
     */
    public static String obtenerJSONAssets(Context prContext, String prArchivo) {
        String json = null;
        InputStream is = null;
        try {
            is = prContext.getAssets().open(prArchivo);
            // The "\\A" delimiter returns the entire file as one token. An empty file gives "", so
            // null means only that the open or read failed.
            Scanner scanner = new Scanner(is, "UTF-8").useDelimiter("\\A");
            json = scanner.hasNext() ? scanner.next() : "";
        } catch (IOException e) {
            Log.e(TAG, "No se pudo leer " + prArchivo, e);
        } finally {
            // The stream is closed even after a failed read. A failed close is only logged, and
            // json is still returned.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    Log.e(TAG, "No se pudo cerrar " + prArchivo, e);
                }
            }
        }
        return json;
    }
}
