/*
 * Starts the app. It initializes LeaguersDB; with an internet connection it runs the update task
 * and shows its progress messages before choosing the next screen, and without one it chooses at
 * once. Both paths choose the same way: a stored summoner id of 0 opens Login, and any other id
 * opens that summoner's profile as the main one. Both paths finish this activity, so back does not
 * return here.
 */
package com.talteto.lolatino.actividades;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.talteto.lolatino.R;
import com.talteto.lolatino.listener.AsyncTaskListener;
import com.talteto.lolatino.modelo.LeaguersDB;
import com.talteto.lolatino.servicios.ActualizarAsyncService;
import com.talteto.lolatino.utilerias.Checador;
import com.talteto.lolatino.utilerias.Preferencias;

import java.util.HashMap;

public class Splash extends  AppCompatActivity {

    private ActualizarAsyncService actualizarAsyncService;
    private Preferencias preferencias;
    private TextView txvMensaje;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        LeaguersDB.initializeInstance();
        preferencias = new Preferencias(this);
        this.txvMensaje = (TextView) findViewById(R.id.txvMensaje);
        // Offline, the update is skipped and the stored data is used as it is.
        if(Checador.tieneConexionAInternet(this)){
            actualizarVersion();
        }else{
            if(preferencias.getInvocador() == 0){
                startActivity(new Intent(this, Login.class));
                finish();
            }else{
                iniciarActividad(preferencias.getInvocador());
            }

        }
    }

    private void actualizarVersion() {
        this.actualizarAsyncService = new ActualizarAsyncService(this);
        this.actualizarAsyncService.setOnCompleteListener(new AsyncTaskListener() {
            @Override
            public void onTaskStart() {

            }

            @Override
            public void onTaskDownloadedFinished(HashMap<String, Object> result) {

            }

            @Override
            public void onTaskUpdate(String result) {
                // Each progress text from the update task replaces the previous message.
                txvMensaje.setText(result);
            }

            @Override
            public void onTaskComplete(HashMap<String, Object> result) {
                // Runs only once the update task reports completion, so navigation waits for the
                // update.
                if(preferencias.getInvocador() == 0){
                    startActivity(new Intent(Splash.this, Login.class));
                    finish();
                }else{
                    iniciarActividad(preferencias.getInvocador());
                }
            }

            @Override
            public void onTaskCancelled(HashMap<String, Object> result) {

            }
        });
        this.actualizarAsyncService.execute();
    }

    private void iniciarActividad(Long prInvocadorId) {
        Intent iInvocadorActivity = new Intent(this, InvocadorActivity.class);
        iInvocadorActivity.putExtra("invocadorId", prInvocadorId);
        // true marks this profile as the main one, unlike profiles opened from a match screen.
        iInvocadorActivity.putExtra("esPrincipal", true);
        startActivity(iInvocadorActivity);
        finish();
    }
}
