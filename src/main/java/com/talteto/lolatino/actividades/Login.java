/*
 * Shows a summoner-name form, looks the name up on the server chosen in preferences, and opens
 * InvocadorActivity for the result. A click validates the name and checks connectivity. Offline,
 * it falls back to a summoner id saved earlier. Online, buscarInvocador runs a
 * ServicioAsyncService whose callbacks show a cancellable progress dialog, turn each returned JSON
 * entry into a stored Summoner, and end in guardarInvocador. That dialog asks whether the found
 * summoner becomes the saved main account. Either answer opens the summoner screen and closes this
 * one.
 */
package com.talteto.lolatino.actividades;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.Toast;

import com.talteto.lolatino.R;
import com.talteto.lolatino.clases.Mensajes;
import com.talteto.lolatino.controlador.SummonerController;
import com.talteto.lolatino.listener.AsyncTaskListener;
import com.talteto.lolatino.modelo.Summoner;
import com.talteto.lolatino.servicios.ServicioAsyncService;
import com.talteto.lolatino.servicios.Servicios;
import com.talteto.lolatino.utilerias.Checador;
import com.talteto.lolatino.utilerias.Preferencias;
import com.talteto.lolatino.utilerias.Validation;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public class Login extends AppCompatActivity {
	private AutoCompleteTextView txtNombreInvocador;
	/**
	 * Holds the summoner from the latest search: the download callback sets it, and onTaskComplete
	 * and guardarInvocador read it, so the dialog is only built when it is non-null.
	 */
	Summoner invocadorEncontrado = null;
	private ProgressDialog progressDialog;
	private ServicioAsyncService servicioAsyncService;
	private Preferencias preferencias;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		preferencias = new Preferencias(this);
		txtNombreInvocador = (AutoCompleteTextView) findViewById(R.id.txtNombreInvocador);
        
        Button btnEntrar = (Button) findViewById(R.id.btnEntrar);  
        btnEntrar.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Validation runs first, so an empty name never reaches the connection check or
				// the offline shortcut.
				if(validarInformacion()){
					if(Checador.tieneConexionAInternet(Login.this)){
						buscarInvocador();
					}else{
						Toast.makeText(Login.this, getString(R.string.strSinConexion), Toast.LENGTH_SHORT).show();
						// Offline, only an id saved through the accept button of guardarInvocador
						// opens directly; 0 means none was saved, and the user stays on this
						// screen after the toast.
						if(preferencias.getInvocador()!= 0){
							iniciarActividad(preferencias.getInvocador());
						}
					}
				}
			}
		});
        
	}
	
	
	public boolean validarInformacion(){
		boolean isValid = true;
		
		if(!Validation.hasText(txtNombreInvocador, getString(R.string.strIntroducirNombreInvocador)))
			isValid = false;
		
		return isValid;
	}
	
	
	private void buscarInvocador(){
		// Only spaces are encoded, because the name goes into the request URL; other characters
		// are sent as typed. The server comes from preferences. An earlier search's summoner is
		// forgotten first.
		invocadorEncontrado = null;
		servicioAsyncService = new ServicioAsyncService(this, Servicios.getSummoner(this.preferencias.getServidor(), this.txtNombreInvocador.getText().toString().replace(" ", "%20"), "YOUR_API_KEY"));
		
		servicioAsyncService.setOnCompleteListener(new AsyncTaskListener() {
			
			@Override
			public void onTaskUpdate(String result) {
				
			}
			
			@Override
			public void onTaskStart() {
				progressDialog = new ProgressDialog(Login.this);
				progressDialog.setMessage(getString(R.string.strBuscandoInvocador));
				progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
					
					@Override
					public void onCancel(DialogInterface dialog) {
						// onPause cancels the task and clears this field, so it may already be
						// null when the dialog is cancelled.
						if(servicioAsyncService != null)
							servicioAsyncService.cancel(true);
					}
				});
				progressDialog.show();
				
			}
			
			@Override
			public void onTaskDownloadedFinished(HashMap<String, Object> result) {
				try {
					// The status code drives everything: only 0 leads to parsing, and any other
					// value leaves invocadorEncontrado null from the reset above.
					int iStatusCode = Integer.parseInt(result.get("StatusCode").toString());
					
					if(iStatusCode == 0){
						JSONObject jsonItems = new JSONObject(result.get("Resultado").toString());
						// Every key in the response is stored, but the field keeps only the last
						// key's summoner. For keys "a" then "b", if "b" yields null, "a" is saved
						// yet invocadorEncontrado ends null and no dialog appears.
						Iterator<String> keys = jsonItems.keys();
						
						while(keys.hasNext()){
							String nombreInvocador = keys.next();
							JSONObject invocador = jsonItems.getJSONObject(nombreInvocador);
							SummonerController oSummonerController = new SummonerController(Login.this);
							
							invocadorEncontrado = oSummonerController.obtenerSummonerDesdeJson(invocador);
							
							if(invocadorEncontrado != null){
								invocadorEncontrado.setServidor(preferencias.getServidor());
								invocadorEncontrado.setNombreServidor(preferencias.getNombreServidor());
								oSummonerController.guardarOActualizarSummoner(invocadorEncontrado);
							}
							

						}
					}
					
				} catch (Exception e) {
					// A result that cannot be read is reported as a server error.
					result.put("StatusCode", 500);
				}
			}
			
			@Override
			public void onTaskComplete(HashMap<String, Object> result) {
				progressDialog.dismiss();
				int iStatusCode = Integer.parseInt(result.get("StatusCode").toString());
				
				// A 300 only adds the no-connection toast; it then follows the same path as 0, so
				// a summoner found before still gets the dialog.
				if(iStatusCode == 300)
					Toast.makeText(Login.this, R.string.strSinConexion, Toast.LENGTH_SHORT).show();
				
				if(iStatusCode == 0 || iStatusCode == 300){
					if(invocadorEncontrado != null)
						guardarInvocador();
				}else{
					// Every other code, including the 500 set for unreadable data, becomes a text
					// chosen by Mensajes.
					Toast.makeText(Login.this, Mensajes.mostrarMensaje(Login.this, iStatusCode), Toast.LENGTH_SHORT).show();
				}
				
				
			}
			
			// Cancelled from the dialog or by onPause: the dialog is closed either way.
			@Override
			public void onTaskCancelled(HashMap<String, Object> result) {
				progressDialog.dismiss();
			}
		});
		
		servicioAsyncService.execute();
	}
	
	
	public void guardarInvocador(){
		AlertDialog.Builder adb = new AlertDialog.Builder(Login.this);
		
		adb.setTitle(getString(R.string.strInvocadorEncontrado));
		adb.setMessage(getString(R.string.strDeseasAgregar) + " " +invocadorEncontrado.getName() + " " + getString(R.string.strComoTuCuentaPrincipal));
		
		adb.setPositiveButton(getString(R.string.strAceptar), new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Only accepting stores the id in preferences, which is what the offline shortcut
				// in onCreate later reads; cancelling opens the same screen without saving.
				preferencias.setInvocador(invocadorEncontrado.getId());
				iniciarActividad(invocadorEncontrado.getId());
				
			}
		});
		
		adb.setNegativeButton(getString(R.string.strCancelar), new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				iniciarActividad(invocadorEncontrado.getId());
				
			}
		});
		
		adb.show();
	}
	
	
	private void iniciarActividad(Long prInvocadorId){
		Intent iInvocadorActivity = new Intent(Login.this, InvocadorActivity.class);
		iInvocadorActivity.putExtra("invocadorId", prInvocadorId);
		// Both dialog buttons and the offline path pass true here, even when the id was not saved
		// as the main account.
		iInvocadorActivity.putExtra("esPrincipal", true);
		startActivity(iInvocadorActivity);
		// Finishing removes the login screen from the back stack, so Back from the summoner screen
		// does not return here.
		finish();
	}
	
	
	@Override
	public void onPause() {
		  super.onPause();
		  // Cancelling here fires onTaskCancelled, which dismisses the progress dialog. Clearing
		  // the field keeps the dialog's cancel listener from cancelling a finished task.
		  if (servicioAsyncService != null) {
			  servicioAsyncService.cancel(true);
			  servicioAsyncService = null;
		  } 
	}

}
