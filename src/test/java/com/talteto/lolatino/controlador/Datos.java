/*
 * Reads the API's JSON files from the test class path and stores the champion and rune tables from
 * them through their controllers. Tests call these methods to fill the tables that their own
 * queries join against.
 */
package com.talteto.lolatino.controlador;

import android.content.Context;

import com.talteto.lolatino.modelo.Campeon;
import com.talteto.lolatino.modelo.Runa;

import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Scanner;

import static org.junit.Assert.assertTrue;

/**
 * The stand-in API's data set (stubs/api/datos, on the test class path), and the static tables
 * stored from it the way ActualizarAsyncService stores them.
 */
final class Datos {

    private Datos() {
    }

    static JSONObject leer(String archivo) throws Exception {
        // The \A delimiter makes Scanner return the whole stream as one token. A missing resource
        // gives a null stream, and Scanner throws on that.
        try (InputStream entrada = Datos.class.getClassLoader().getResourceAsStream(archivo)) {
            return new JSONObject(new Scanner(entrada, "UTF-8").useDelimiter("\\A").next());
        }
    }

    static void guardarCampeones(Context context) throws Exception {
        CampeonController controller = new CampeonController(context);
        JSONObject data = leer("campeones.json").getJSONObject("data");
        ArrayList<Campeon> campeones = new ArrayList<>();
        // Each key of "data" is one champion, and the tests do not rely on the order of the keys.
        for (Iterator<String> llaves = data.keys(); llaves.hasNext(); ) {
            campeones.add(controller.obtenerCampeonDesdeJson(data.getJSONObject(llaves.next())));
        }
        // The test fails here if the controller reports that the save did not succeed.
        assertTrue(controller.guardarOActualizarCampeon(campeones));
    }

    static void guardarRunas(Context context) throws Exception {
        RunaController controller = new RunaController(context);
        JSONObject data = leer("runas.json").getJSONObject("data");
        ArrayList<Runa> runas = new ArrayList<>();
        for (Iterator<String> llaves = data.keys(); llaves.hasNext(); ) {
            String llave = llaves.next();
            // The key of each rune is parsed as its Long id, so a key that is not a number throws.
            runas.add(controller.obtenerRunaDesdeJson(Long.valueOf(llave), data.getJSONObject(llave)));
        }
        assertTrue(controller.guardarOActualizarRuna(runas));
    }
}
