/*
 * Runs one GET on the URL given to the constructor, on an AsyncTask worker thread, and reports the
 * outcome as a map with keys IsValid, StatusCode and Resultado. The listener must be set with
 * setOnCompleteListener before execute, since onPreExecute calls it first. When the body is read,
 * the listener also gets onTaskDownloadedFinished from the worker thread before onTaskComplete on
 * the UI thread.
 */
package com.talteto.lolatino.servicios;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import com.talteto.lolatino.listener.AsyncTaskListener;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.HashMap;
import java.util.NoSuchElementException;
import java.util.Scanner;

public class ServicioAsyncService extends AsyncTask<String, String, HashMap<String,Object>>{
    private static final int WAIT_TIMEOUT = 30 * 1000;
    private static final int REGISTRATION_TIMEOUT = 10 * 1000;
    private static final String DEBUG_TAG = "Actualizacion";
    
    private Context context;
    private AsyncTaskListener asyncTaskListener;
    private String servicioURL;
    private HashMap<String, Object> resultados;

    public ServicioAsyncService(Context prContext, String url){
        context = prContext;
        servicioURL= url;
        resultados = new HashMap<String, Object>();
    }
    
    @Override
    protected void onPreExecute() {
        asyncTaskListener.onTaskStart();
        super.onPreExecute();
    }
    
    @Override 
    protected HashMap<String, Object> doInBackground(String... values) {
    	disableConnectionReuseIfNecessary();
    	HttpURLConnection urlConnection = null;
    	try {
    		// create connection
    		URL urlToRequest = new URL(servicioURL);
    		urlConnection = (HttpURLConnection) urlToRequest.openConnection();
    		urlConnection.setConnectTimeout(WAIT_TIMEOUT);
    		urlConnection.setReadTimeout(REGISTRATION_TIMEOUT);

    		// handle issues
    		int statusCode = urlConnection.getResponseCode();
    		// A 401 takes the same path as a 200 and its body is read through getInputStream.
    		// StatusCode 0 then means success rather than the HTTP code, and Resultado holds the
    		// raw text.
    		if (statusCode == HttpURLConnection.HTTP_UNAUTHORIZED||statusCode==HttpURLConnection.HTTP_OK) {
    			InputStream in = new BufferedInputStream(urlConnection.getInputStream());
    			String resultado = getResponseText(in);
    			resultados.put("IsValid", true);
        		resultados.put("StatusCode", 0);
        		resultados.put("Resultado", resultado);
        		onTaskDownloadedFinished(resultados);
                // The finally block still disconnects after this return.
                return resultados;
    		} else {
    			// Any other status passes through unchanged: a 404 gives StatusCode 404 with
    			// IsValid false, and onTaskDownloadedFinished is not called.
    			resultados.put("IsValid", false);
        		resultados.put("StatusCode", statusCode);
        		resultados.put("Resultado", null);
                return resultados;
    		}

    	} catch (MalformedURLException e) {
    		// A bad URL, a timeout, any other I/O error and an empty body all map to the same
    		// StatusCode 300.
    		// SocketTimeoutException must stay before IOException, since it is a subclass.
    		resultados.put("IsValid", false);
    		resultados.put("Resultado", null);
    		resultados.put("StatusCode", 300);
    	} catch (SocketTimeoutException e) {
    		resultados.put("IsValid", false);
    		resultados.put("Resultado", null);
    		resultados.put("StatusCode", 300);
    	} catch (IOException | NoSuchElementException e) {
    		resultados.put("IsValid", false);
    		resultados.put("Resultado", null);
    		resultados.put("StatusCode", 300);
    	} finally {
    		// urlConnection is still null when new URL throws, hence the check.
    		if (urlConnection != null) {
    			urlConnection.disconnect();
    		}
    	}
        
        // Reached only after one of the catch blocks, so the map holds the StatusCode 300 entries.
        return resultados;
    }
    
    @SuppressWarnings("deprecation")
	private static void disableConnectionReuseIfNecessary() {
    	// Build.VERSION.SDK is the API level as a string. Below FROYO, keep-alive is turned off
    	// for every HttpURLConnection in the process.
    	if (Integer.parseInt(Build.VERSION.SDK) < Build.VERSION_CODES.FROYO) {
    		System.setProperty("http.keepAlive", "false");
    	}
    }
    
    private static String getResponseText(InputStream inStream) {
    	// The "\\A" delimiter returns the whole body as one token. An empty body throws
    	// NoSuchElementException, which doInBackground catches as StatusCode 300.
    	String resultado= new Scanner(inStream).useDelimiter("\\A").next();
    	Log.d(DEBUG_TAG,resultado);
    	return resultado;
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
