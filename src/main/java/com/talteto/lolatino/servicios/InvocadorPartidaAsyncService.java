/*
 * Loads one summoner's profile, league entry and stats for one champion on an AsyncTask worker
 * thread, and hands them to an AsyncTaskListener as a map keyed "Summoner", "Liga" and
 * "CampeonKDA". doInBackground makes three blocking HTTP requests through requestWebService in
 * that order. It turns each body into a model object with the matching obtener method and its
 * controller. The listener must be set with setOnCompleteListener before execute, since
 * onPreExecute calls it at once. The listener hears onTaskStart on the UI thread, then
 * onTaskDownloadedFinished from the worker thread, then onTaskComplete on the UI thread with the
 * same map or null.
 */
package com.talteto.lolatino.servicios;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import com.google.gson.Gson;
import com.talteto.lolatino.controlador.CampeonKDAController;
import com.talteto.lolatino.controlador.LigaController;
import com.talteto.lolatino.controlador.SummonerController;
import com.talteto.lolatino.listener.AsyncTaskListener;
import com.talteto.lolatino.modelo.CampeonKDA;
import com.talteto.lolatino.modelo.Liga;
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
import java.util.NoSuchElementException;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;

public class InvocadorPartidaAsyncService extends AsyncTask<String, String, HashMap<String,Object>>{
    private static final int WAIT_TIMEOUT = 30 * 1000;
    private static final int REGISTRATION_TIMEOUT = 10 * 1000;
    private static final String DEBUG_TAG = "Actualizacion";
    
    private Context context;
    private AsyncTaskListener asyncTaskListener;
    private String servidor;
    private String summonerId;
    /**
     * Selects which champion obtenerCampeoKDA keeps from the response's champion list; every other
     * entry is skipped.
     */
    private Long championId;
    private Gson gson = new Gson();
    private ArrayList<Partida> partidas;
    private Preferencias preferencias;
    /**
     * doInBackground fills this map and returns it unchanged, so onTaskDownloadedFinished and
     * onTaskComplete receive the same map object.
     */
    private HashMap<String, Object> resultados;

    public InvocadorPartidaAsyncService(Context prContext, 
    										String prServidor,
    										String prSummonerId,
    										Long prChampionId){
        context = prContext;
        servidor= prServidor;
        summonerId = prSummonerId;
        championId = prChampionId;
        partidas = new ArrayList<Partida>();
        resultados = new HashMap<String, Object>();
        // Supplies the server code and name stamped on the parsed Summoner; they come from stored
        // preferences, not from prServidor.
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
        	// The three requests run one after another and do not depend on each other: a failed
        	// summoner lookup does not stop the league or champion calls. Each key is put even
        	// when its value is null.
        	String resultadoInvocador = requestWebService(Servicios.getSummonerById(servidor, summonerId,"YOUR_API_KEY"));        	
        	
        	if(!resultadoInvocador.equals("0")) {
        		Summoner oSummoner = obtenerInvocador(resultadoInvocador);
        		resultados.put("Summoner", oSummoner);
        	}else {
        		resultados.put("Summoner", null);
        	}
        	
        	String resultadoLiga = requestWebService(Servicios.getLigas(servidor, summonerId,"YOUR_API_KEY"));        	
        	
        	if(!resultadoLiga.equals("0")) {
        		Liga oLiga = obtenerLiga(resultadoLiga);
        		resultados.put("Liga", oLiga);
        		
        	}else {
        		resultados.put("Liga", null);
        	}
        	
        	String resultadoCampeones = requestWebService(Servicios.getCampeonKDA(servidor, summonerId,"YOUR_API_KEY"));        	
        	
        	if(!resultadoCampeones.equals("0")) {
        		// Null here can mean either a parse failure or no entry matching championId; the
        		// map does not tell the two apart.
        		CampeonKDA oCampeonKDA = obtenerCampeoKDA(resultadoCampeones);
        		resultados.put("CampeonKDA", oCampeonKDA);
        		
        	}else {
        		resultados.put("CampeonKDA", null);
        	}
        	// Runs on the worker thread, before onPostExecute delivers the same map on the UI
        	// thread.
        	onTaskDownloadedFinished(resultados);
            retorno=resultados;
        }catch(Exception e){
        }
        
        // Null only when an exception escaped one of the steps.
        // onPostExecute then passes null to the listener.
        return retorno;
    }
    
    /**
     * Returns the response body only for HTTP 200. A 401, any other status, a bad URL, a timeout,
     * an I/O error or an empty body all return the string "0", and a body that is literally "0"
     * looks the same.
     */
    public static String requestWebService(final String serviceUrl) {
    	// Called before every request; from FROYO on it does nothing.
    	disableConnectionReuseIfNecessary();
    	HttpURLConnection urlConnection = null;
    	String resultado = "0";
    	try {
    		// create connection
    		URL urlToRequest = new URL(serviceUrl);
    		urlConnection = (HttpURLConnection) urlToRequest.openConnection();
    		// The two timeouts are separate: up to 30 s to open the connection, then up to 10 s
    		// waiting for data. Exceeding either raises SocketTimeoutException, which is caught
    		// below.
    		urlConnection.setConnectTimeout(WAIT_TIMEOUT);
    		urlConnection.setReadTimeout(REGISTRATION_TIMEOUT);

    		// handle issues
    		int statusCode = urlConnection.getResponseCode();
    		// getResponseCode above sends the request and blocks until the headers arrive; the 401
    		// branch gives the same "0" as the final else.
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
    	} catch (IOException | NoSuchElementException e) {
    	} finally {
    		// Runs after an exception as well. urlConnection is still null when new URL throws, so
    		// the check is needed.
    		if (urlConnection != null) {
    			urlConnection.disconnect();
    		}
    	}
    	return resultado;
    }

    @SuppressWarnings("deprecation")
	private static void disableConnectionReuseIfNecessary() {
    	// Build.VERSION.SDK is the API level as a string, hence parseInt and the deprecation
    	// suppression. The system property turns keep-alive off for every HttpURLConnection in the
    	// process, not only this one.
    	if (Integer.parseInt(Build.VERSION.SDK) < Build.VERSION_CODES.FROYO) {
    		System.setProperty("http.keepAlive", "false");
    	}
    }
    
    private static String getResponseText(InputStream inStream) {
    	// With the "\\A" delimiter, next() returns the whole stream as one token. On an empty body
    	// it throws NoSuchElementException, which requestWebService catches.
    	String resultado= new Scanner(inStream).useDelimiter("\\A").next();
    	Log.d(DEBUG_TAG,resultado);
    	return resultado;
    }
    
    /**
     * Expects a JSON object whose values are summoner objects, and returns the first one that
     * SummonerController turns into a non-null Summoner. A body that is not a JSON object gives
     * null, and so does a non-object value under any key, even when a later key would have parsed.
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
    
    /**
     * Expects a JSON object mapping summoner ids to arrays of league entries. For {"123":[a,b]},
     * entry a is tried with id 123, then b, and the first non-null Liga wins. A key that is not a
     * number makes Long.parseLong throw, so the result is null.
     */
    private Liga obtenerLiga(String resultado){
    	Liga liga = null;
        try {
        	JSONObject jsonItems = new JSONObject(resultado);
        	Iterator<String> iterador = jsonItems.keys();
            while (iterador.hasNext()) {
            	String invocadorId = iterador.next();
            	JSONArray jsonLigas = jsonItems.getJSONArray(invocadorId);
            	LigaController oLigaController = new LigaController(context);
            	for (int i = 0; i < jsonLigas.length(); i++) {
            		liga = oLigaController.obtenerLigasDesdeJson(Long.parseLong(invocadorId), jsonLigas.getJSONObject(i));
            		if(liga!=null) {
            			return liga;
            		}
            	}
            }
        } catch (Exception e){
        	liga=null;
        }
        return liga;
    }
    
    /**
     * Returns the first champion whose id equals championId, or null if none matches or parsing
     * fails. The composite key joins them by "_": summoner 123 and champion 45 give "123_45".
     */
    private CampeonKDA obtenerCampeoKDA(String resultado){
        try {
        	JSONObject jsonCampeonesKDA = new JSONObject(resultado);
        	// This local summonerId is read from the response body and hides the field of the same
        	// name inside this method.
        	Long summonerId = jsonCampeonesKDA.getLong("summonerId");
        	JSONArray jsonChampions = jsonCampeonesKDA.getJSONArray("champions");
            
            CampeonKDAController oCampeonKDAController = new CampeonKDAController(context);
            
            for (int i = 0; i < jsonChampions.length(); i++) {
            	Long campeonId = jsonChampions.getJSONObject(i).getLong("id");
            	JSONObject status = jsonChampions.getJSONObject(i).getJSONObject("stats");
            	CampeonKDA campeonKDA = oCampeonKDAController.obtenerCampeonKDADesdeJson(summonerId+"_"+campeonId,campeonId,summonerId, status);
        		// If the constructor was given a null championId, equals throws here; the catch
        		// swallows it and the method returns null.
        		if(campeonKDA!=null && championId.equals(campeonKDA.getChampionId())) {
        			return campeonKDA;
        		}
            }
        } catch (Exception e){
        }
        return null;
    }
    
    @Override
    protected void onPostExecute(HashMap<String, Object> result) {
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
        // The listener gets null on cancellation, whatever partial map result holds; the
        // annotation silences lint for this onCancelled overload.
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
