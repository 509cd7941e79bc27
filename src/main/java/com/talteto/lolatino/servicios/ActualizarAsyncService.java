/*
 * Refreshes static data off the main thread. doInBackground fetches the realm version, and when it
 * differs from the stored one, it downloads each catalog in turn and saves it through that
 * catalog's controller. Every HTTP call goes through obtenerRespuesta, which records any non-200
 * code in statusCode, and doInBackground turns that field into the result. Progress strings pass
 * through publishProgress to the listener, whose callbacks run on the main thread.
 * setOnCompleteListener must be called before execute, because onPreExecute already uses the
 * listener.
 */
package com.talteto.lolatino.servicios;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.talteto.lolatino.R;
import com.talteto.lolatino.controlador.CampeonController;
import com.talteto.lolatino.controlador.ItemController;
import com.talteto.lolatino.controlador.MaestriaController;
import com.talteto.lolatino.controlador.RunaController;
import com.talteto.lolatino.controlador.SpellController;
import com.talteto.lolatino.listener.AsyncTaskListener;
import com.talteto.lolatino.modelo.Campeon;
import com.talteto.lolatino.modelo.Item;
import com.talteto.lolatino.modelo.Maestria;
import com.talteto.lolatino.modelo.Runa;
import com.talteto.lolatino.modelo.Spell;
import com.talteto.lolatino.utilerias.Preferencias;

import org.json.JSONObject;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Scanner;

/**
 * Actualiza los datos estáticos (campeones, objetos, runas, maestrías y hechizos de invocador)
 * cuando la versión del realm difiere de la guardada en Preferencias. Informa cada paso por
 * onTaskUpdate y termina siempre en onTaskComplete, también cuando falla, con IsValid,
 * StatusCode (0 = correcto, código HTTP, o 300 sin conexión/error) y Resultado (la versión).
 */
public class ActualizarAsyncService extends AsyncTask<String, String, HashMap<String, Object>> {
    /**
     * Used as the connect timeout (30 s), while REGISTRATION_TIMEOUT is used as the read timeout
     * (10 s).
     */
    private static final int WAIT_TIMEOUT = 30 * 1000;
    private static final int REGISTRATION_TIMEOUT = 10 * 1000;
    private static final String TAG = "Actualizacion";

    private Context context;
    private AsyncTaskListener asyncTaskListener;
    private Preferencias preferencias;
    /**
     * One map per instance; an AsyncTask executes only once, so it is filled a single time.
     */
    private HashMap<String, Object> resultados;

    /*Código HTTP de la última consulta que no regresó 200*/
    private int statusCode;

    /**
     * Only sets up preferences and the result map. The listener comes separately through
     * setOnCompleteListener.
     */
    public ActualizarAsyncService(Context prContext) {
        context = prContext;
        preferencias = new Preferencias(prContext);
        resultados = new HashMap<String, Object>();
    }

    @Override
    protected void onPreExecute() {
        asyncTaskListener.onTaskStart();
        super.onPreExecute();
    }

    @Override
    protected HashMap<String, Object> doInBackground(String... values) {
        String servidor = preferencias.getServidor();
        String idioma = preferencias.getIdioma();
        boolean exito = false;
        String version = null;
        // Starts at 300 so that a failure with no HTTP code, such as an exception, reports 300. A
        // non-200 response overwrites it: for example, a realm answer of 503 ends with IsValid
        // false, StatusCode 503 and Resultado null.
        statusCode = 300;

        try {
            publishProgress(context.getString(R.string.strBuscandoActualizacion));
            String realm = obtenerRespuesta(Servicios.getServicioRealm(servidor, "YOUR_API_KEY"));

            if (realm != null) {
                // The version is read before the comparison and goes into Resultado even when a
                // catalog update later fails.
                version = new JSONObject(realm).getString("v");

                // An unchanged version counts as success without fetching any catalog.
                if (version.equals(preferencias.getVersion())) {
                    exito = true;
                } else {
                    // La versión solo se guarda cuando los cinco catálogos se guardaron, así una
                    // actualización incompleta se repite en el siguiente inicio.
                    exito = actualizarCampeones(servidor, idioma)
                            && actualizarItems(servidor, idioma)
                            && actualizarRunas(servidor, idioma)
                            && actualizarMaestrias(servidor, idioma)
                            && actualizarSpells(servidor, idioma);
                    if (exito) {
                        preferencias.setVersion(version);
                    }
                }
            }
        } catch (Exception e) {
            // Connection errors, a missing JSON key, and a non-numeric catalog key (from
            // Long.valueOf) all land here. Catalogs saved before the error stay saved.
            Log.e(TAG, "Error al actualizar", e);
            exito = false;
        }

        resultados.put("IsValid", exito);
        // On success, StatusCode is 0 whatever statusCode holds. On failure, it is the last
        // non-200 code, or 300.
        resultados.put("StatusCode", exito ? 0 : statusCode);
        resultados.put("Resultado", version);
        return resultados;
    }

    /**
     * Here the response keys are only used to reach each object and are not passed as ids. Objects
     * the controller turns into null are skipped, and the result is whatever the save returns.
     */
    private boolean actualizarCampeones(String prServidor, String prIdioma) throws Exception {
        publishProgress(context.getString(R.string.strActualizandoCampeones));
        JSONObject data = obtenerData(Servicios.getCampeones(prServidor, prIdioma, "YOUR_API_KEY"));
        if (data == null) return false;
        CampeonController oController = new CampeonController(context);
        ArrayList<Campeon> lista = new ArrayList<Campeon>();
        Iterator<String> keys = data.keys();
        while (keys.hasNext()) {
            Campeon oCampeon = oController.obtenerCampeonDesdeJson(data.getJSONObject(keys.next()));
            if (oCampeon != null) lista.add(oCampeon);
        }
        return oController.guardarOActualizarCampeon(lista);
    }

    private boolean actualizarItems(String prServidor, String prIdioma) throws Exception {
        publishProgress(context.getString(R.string.strActualizandoObjetos));
        JSONObject data = obtenerData(Servicios.getItems(prServidor, prIdioma, "YOUR_API_KEY"));
        if (data == null) return false;
        ItemController oController = new ItemController(context);
        ArrayList<Item> lista = new ArrayList<Item>();
        Iterator<String> keys = data.keys();
        while (keys.hasNext()) {
            // La llave de cada objeto es su id.
            String key = keys.next();
            // Long.valueOf throws NumberFormatException on a non-numeric key, which aborts the
            // whole update through the catch in doInBackground.
            Item oItem = oController.obtenerItemDesdeJson(Long.valueOf(key), data.getJSONObject(key));
            if (oItem != null) lista.add(oItem);
        }
        return oController.guardarOActualizarItem(lista);
    }

    private boolean actualizarRunas(String prServidor, String prIdioma) throws Exception {
        publishProgress(context.getString(R.string.strActualizandoRunas));
        JSONObject data = obtenerData(Servicios.getRunas(prServidor, prIdioma, "YOUR_API_KEY"));
        if (data == null) return false;
        RunaController oController = new RunaController(context);
        ArrayList<Runa> lista = new ArrayList<Runa>();
        Iterator<String> keys = data.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Runa oRuna = oController.obtenerRunaDesdeJson(Long.valueOf(key), data.getJSONObject(key));
            if (oRuna != null) lista.add(oRuna);
        }
        return oController.guardarOActualizarRuna(lista);
    }

    private boolean actualizarMaestrias(String prServidor, String prIdioma) throws Exception {
        publishProgress(context.getString(R.string.strActualizandoMaestrias));
        JSONObject data = obtenerData(Servicios.getMaestrias(prServidor, prIdioma, "YOUR_API_KEY"));
        if (data == null) return false;
        MaestriaController oController = new MaestriaController(context);
        ArrayList<Maestria> lista = new ArrayList<Maestria>();
        Iterator<String> keys = data.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Maestria oMaestria = oController.obtenerMaestriaDesdeJson(Long.valueOf(key), data.getJSONObject(key));
            if (oMaestria != null) lista.add(oMaestria);
        }
        return oController.guardarOActualizarMaestria(lista);
    }

    private boolean actualizarSpells(String prServidor, String prIdioma) throws Exception {
        publishProgress(context.getString(R.string.strActualizandoHechizos));
        JSONObject data = obtenerData(Servicios.getSummonerSpell(prServidor, prIdioma, "YOUR_API_KEY"));
        if (data == null) return false;
        SpellController oController = new SpellController(context);
        ArrayList<Spell> lista = new ArrayList<Spell>();
        Iterator<String> keys = data.keys();
        while (keys.hasNext()) {
            Spell oSpell = oController.obtenerSpellDesdeJson(data.getJSONObject(keys.next()));
            if (oSpell != null) lista.add(oSpell);
        }
        return oController.guardarOActualizarSpell(lista);
    }

    /*Regresa el objeto "data" de la respuesta de datos estáticos, o null si la consulta falló*/
    private JSONObject obtenerData(String prUrl) throws Exception {
        // A null here means obtenerRespuesta already stored the HTTP code, so the caller only
        // needs to return false.
        String respuesta = obtenerRespuesta(prUrl);
        if (respuesta == null) return null;
        // getJSONObject throws if the response has no "data" object, which also ends the update
        // with StatusCode 300.
        return new JSONObject(respuesta).getJSONObject("data");
    }

    /**
     * GET de la URL: regresa el cuerpo cuando el código es 200; en otro caso guarda el código en
     * statusCode y regresa null. Un error de conexión sale como IOException.
     */
    private String obtenerRespuesta(String prUrl) throws Exception {
        HttpURLConnection urlConnection = null;
        try {
            URL urlToRequest = new URL(prUrl);
            urlConnection = (HttpURLConnection) urlToRequest.openConnection();
            // Connect and read timeouts are separate, so a slow body can fail after a fast
            // connect.
            urlConnection.setConnectTimeout(WAIT_TIMEOUT);
            urlConnection.setReadTimeout(REGISTRATION_TIMEOUT);

            // Opens the connection. A network failure throws IOException here, which reaches the
            // catch in doInBackground.
            int codigo = urlConnection.getResponseCode();
            if (codigo == HttpURLConnection.HTTP_OK) {
                InputStream in = new BufferedInputStream(urlConnection.getInputStream());
                // The "\\A" delimiter makes the whole body a single token. An empty body gives "",
                // which the JSON parse then rejects.
                Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
                return scanner.hasNext() ? scanner.next() : "";
            }
            // Recorded before returning null, so the caller's false result can be reported with
            // this code.
            statusCode = codigo;
            return null;
        } finally {
            // Runs on every path, including the early returns above.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(HashMap<String, Object> result) {
        // Runs on the main thread with the map from doInBackground.
        asyncTaskListener.onTaskComplete(result);
    }

    @Override
    protected void onProgressUpdate(String... values) {
        super.onProgressUpdate(values);
        // Each publishProgress in this class passes exactly one string, so values[0] is always
        // present.
        asyncTaskListener.onTaskUpdate(values[0]);
    }

    /**
     * The onCancelled overload that receives the result is newer than some supported API levels,
     * hence the lint suppression.
     */
    @SuppressLint("NewApi")
    @Override
    protected void onCancelled(HashMap<String, Object> result) {
        // AsyncTask calls this instead of onPostExecute when the task is cancelled, so the
        // listener gets onTaskCancelled and no onTaskComplete.
        asyncTaskListener.onTaskCancelled(result);
        super.onCancelled(result);
    }

    /**
     * Must run before execute, since onPreExecute calls the listener right away.
     */
    public void setOnCompleteListener(AsyncTaskListener asyncTaskListener) {
        this.asyncTaskListener = asyncTaskListener;
    }
}
