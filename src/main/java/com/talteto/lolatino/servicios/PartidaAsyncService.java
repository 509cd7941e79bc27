/*
 * Checks, on an AsyncTask worker thread, whether a summoner looked up by name is in a live game.
 * doInBackground resolves the name to a Summoner through requestWebService and obtenerInvocador,
 * then requests the current game by that summoner's id. It reports the outcome as a map with keys
 * IsValid, StatusCode and Resultado; on success Resultado holds the raw game JSON text. The
 * listener must be set with setOnCompleteListener before execute, because onPreExecute calls it
 * straight away.
 */
package com.talteto.lolatino.servicios;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import com.google.gson.Gson;
import com.talteto.lolatino.controlador.SummonerController;
import com.talteto.lolatino.listener.AsyncTaskListener;
import com.talteto.lolatino.modelo.Partida;
import com.talteto.lolatino.modelo.Summoner;
import com.talteto.lolatino.utilerias.Preferencias;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Scanner;

import org.json.JSONObject;

public class PartidaAsyncService extends AsyncTask<String, String, HashMap<String,Object>>{
    private static final int WAIT_TIMEOUT = 30 * 1000;
    private static final int REGISTRATION_TIMEOUT = 10 * 1000;
    private static final String DEBUG_TAG = "Actualizacion";
    
    private Context context;
    private AsyncTaskListener asyncTaskListener;
    private String servidor;
    /**
     * This is a name, not an id; the id used for the current-game request comes from the parsed
     * Summoner.
     */
    private String summonerName;
    private Gson gson = new Gson();
    private ArrayList<Partida> partidas;
    private Preferencias preferencias;
    private HashMap<String, Object> resultados;

    public PartidaAsyncService(Context prContext, 
    										String prServidor,
    										String prSummonerName){
        context = prContext;
        servidor= prServidor;
        summonerName = prSummonerName;
        partidas = new ArrayList<Partida>();
        resultados = new HashMap<String, Object>();
        preferencias = new Preferencias(context);
    }
    
    @Override
    protected void onPreExecute() {
        asyncTaskListener.onTaskStart();
        super.onPreExecute();
    }
    
    @Override 
    protected HashMap<String, Object> doInBackground(String... values) {
    	HashMap<String, Object> retorno=null;
    	
        try{
        	// There is no "0" check before parsing. A failed lookup returns "0", which is not a
        	// JSON object, so obtenerInvocador returns null and the else branch reports StatusCode
        	// 300.
        	String resultadoInvocador = requestWebService(Servicios.getSummoner(servidor, summonerName,"YOUR_API_KEY"));        	
        	Summoner oSummoner = obtenerInvocador(resultadoInvocador);
        	if(oSummoner!=null) {
        		// A null id from getId() throws here, and the catch then reports StatusCode 300.
        		String resultadoPartida = requestWebService(Servicios.getCurrentGame(servidor, oSummoner.getId().toString(),"YOUR_API_KEY"));
        		
        		// A "0" from this second request becomes StatusCode 404 whatever caused it; a 401
        		// or a timeout also gives 404.
        		if(!resultadoPartida.equals("0")) {
        			resultados.put("IsValid", true);
            		resultados.put("StatusCode", 0);
            		resultados.put("Resultado", resultadoPartida);
            		// Only the two paths where the summoner was found call this from the worker
            		// thread. The other paths reach the listener only through onTaskComplete.
            		onTaskDownloadedFinished(resultados);
                    retorno=resultados;
        		}else {
        			resultados.put("IsValid", false);
            		resultados.put("StatusCode", 404);
            		resultados.put("Resultado", null);
            		onTaskDownloadedFinished(resultados);
                    retorno=resultados;
        		}
        	}else {
        		resultados.put("IsValid", false);
        		resultados.put("StatusCode", 300);
        		resultados.put("Resultado", null);
                retorno=resultados;
        	}
        	
        	
        }catch(Exception e){
        	// Any failure, for example an empty response body, is reported as StatusCode 300.
        	resultados.put("IsValid", false);
        	resultados.put("StatusCode", 300);
        	resultados.put("Resultado", null);
        	retorno=resultados;
        }
        
        return retorno;
    }
    
    /**
     * Returns the body on HTTP 200 and "0" on any other status or on a caught exception. An empty
     * 200 body makes getResponseText throw NoSuchElementException; it is not caught here, so it
     * reaches doInBackground.
     */
    public static String requestWebService(final String serviceUrl) {
    	disableConnectionReuseIfNecessary();
    	HttpURLConnection urlConnection = null;
    	String resultado = "0";
    	try {
    		// create connection
    		URL urlToRequest = new URL(serviceUrl);
    		urlConnection = (HttpURLConnection) urlToRequest.openConnection();
    		urlConnection.setConnectTimeout(WAIT_TIMEOUT);
    		urlConnection.setReadTimeout(REGISTRATION_TIMEOUT);

    		// handle issues
    		int statusCode = urlConnection.getResponseCode();
    		if (statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
    			resultado = "0";
    		} else if (statusCode == HttpURLConnection.HTTP_OK) {
    			InputStream in = new BufferedInputStream(urlConnection.getInputStream());
    			resultado = getResponseText(in);
    		} else {
    			resultado = "0";
    		}

    	} catch (MalformedURLException e) {
    	} catch (SocketTimeoutException e) {
    	} catch (IOException e) {
    	} finally {
    		if (urlConnection != null) {
    			urlConnection.disconnect();
    		}
    	}
    	return resultado;
    }

    @SuppressWarnings("deprecation")
	private static void disableConnectionReuseIfNecessary() {
    	// Build.VERSION.SDK is the API level as a string. Below FROYO, the system property turns
    	// keep-alive off for every HttpURLConnection in the process.
    	if (Integer.parseInt(Build.VERSION.SDK) < Build.VERSION_CODES.FROYO) {
    		System.setProperty("http.keepAlive", "false");
    	}
    }
    
    private static String getResponseText(InputStream inStream) {
    	String resultado= new Scanner(inStream).useDelimiter("\\A").next();
    	Log.d(DEBUG_TAG,resultado);
    	return resultado;
    }
    
    /**
     * Expects a JSON object whose values are summoner objects, and returns the first one that
     * SummonerController turns into a non-null Summoner. Server code and name come from stored
     * preferences, not from servidor. Any parse error gives null.
     */
    private Summoner obtenerInvocador(String resultado){
    	Summoner summoner = null;
        try {
        	JSONObject jsonItems = new JSONObject(resultado);
        	Iterator<String> iterator = jsonItems.keys();
            while (iterator.hasNext()) {
            	String nombreInvocador = iterator.next();
            	JSONObject invocador = jsonItems.getJSONObject(nombreInvocador);
            	SummonerController oSummonerController = new SummonerController(context);
            	summoner = oSummonerController.obtenerSummonerDesdeJson(invocador);
            	if(summoner!=null) {
            		summoner.setServidor(preferencias.getServidor());
            		summoner.setNombreServidor(preferencias.getNombreServidor());
            		return summoner;
            	}
            }
        } catch (Exception e){
        	summoner=null;
        }
        return summoner;
    }
    
    
    @Override
    protected void onPostExecute(HashMap<String, Object> result) {
        // result is never null here, since every path through doInBackground sets retorno to the
        // filled map.
        asyncTaskListener.onTaskComplete(result);
    }
    
    @Override
    protected void onProgressUpdate(String... values) {
        super.onProgressUpdate(new String[] { values[0] });
        asyncTaskListener.onTaskUpdate(values[0]);
    }
    
    @SuppressLint("NewApi")
    @Override
    protected void onCancelled(HashMap<String, Object> result) {
        // Cancellation reaches the listener as null, not as result.
        asyncTaskListener.onTaskCancelled(null);
        super.onCancelled(result);
    }
    
    public void setOnCompleteListener(AsyncTaskListener asyncTaskListener) {
        this.asyncTaskListener = asyncTaskListener;
    }
    
    private void onTaskDownloadedFinished(HashMap<String, Object> result) {
    	asyncTaskListener.onTaskDownloadedFinished(result);
    }
}
