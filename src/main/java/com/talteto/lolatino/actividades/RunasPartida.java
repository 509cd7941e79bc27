/*
 * Lists the runes one summoner used in one match, taken either from a runes JSON string passed by
 * the caller or from a fetch of the match. onCreate reads the match, summoner, team, champion,
 * gold and damage values from the intent. An empty runes string starts consultarPartidas, and any
 * other string is parsed by cargarRunasInvocador. On the fetch path, a stored record is shown when
 * the task starts. The downloaded match is then searched for the participant matching team,
 * champion, gold and damage, and that record is saved through RunasMaestriasPartidaController. The
 * list is rebuilt from that store when the task completes. Rune names, images and descriptions
 * come from the local RunaController.
 */
package com.talteto.lolatino.actividades;

import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.talteto.lolatino.R;
import com.talteto.lolatino.adaptadores.ItemRunasAdapter;
import com.talteto.lolatino.clases.ItemRuna;
import com.talteto.lolatino.controlador.RunaController;
import com.talteto.lolatino.controlador.RunasMaestriasPartidaController;
import com.talteto.lolatino.controlador.SummonerController;
import com.talteto.lolatino.listener.AsyncTaskListener;
import com.talteto.lolatino.modelo.Runa;
import com.talteto.lolatino.modelo.RunasMaestriasPartida;
import com.talteto.lolatino.servicios.ServicioAsyncService;
import com.talteto.lolatino.servicios.Servicios;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class RunasPartida extends AppCompatActivity {

    private ListView lsvItemRunas;
    private ServicioAsyncService servicioAsyncService;
    private String runas;
    private RunasMaestriasPartida runasMaestriasPartida;
    private RunasMaestriasPartidaController runasMaestriasPartidaController;
    /**
     * Boxed longs filled from the intent, 0 for missing keys. teamId, champId, goldEarned and
     * totalDamageDealt only serve to pick the participant out of the downloaded match.
     */
    private Long matchId,invocadorId,teamId,champId,goldEarned,totalDamageDealt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.runas_partida);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        lsvItemRunas = (ListView)findViewById(R.id.lsvItemRunas);
        runasMaestriasPartidaController = new RunasMaestriasPartidaController(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            matchId = bundle.getLong("matchId");
            invocadorId = bundle.getLong("invocadorId");
            teamId = bundle.getLong("teamId");
            champId = bundle.getLong("champId");
            goldEarned = bundle.getLong("goldEarned");
            totalDamageDealt = bundle.getLong("totalDamageDealt");
            runas = bundle.getString("runas");
            // An empty string means the caller had no runes, so they are fetched; any other text
            // is taken as a runes JSON array.
            if(runas.equals("")){
                consultarPartidas();
            }else{
                cargarRunasInvocador();
            }
        }
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        boolean valorRet = false;
        switch (item.getItemId()) {

            case android.R.id.home:
                finish();
                valorRet = true;
                break;
            default:
                valorRet = super.onOptionsItemSelected(item);

        }
        return valorRet;
    }

    /**
     * Expects runas as a JSON array of objects with runeId and either count or rank. Example:
     * [{"runeId":5,"count":9}] gives one row for rune 5 with quantity 9.
     */
    private void cargarRunasInvocador(){
        try{
            RunasMaestriasPartida runasMaestriasPartida = new RunasMaestriasPartida();
            runasMaestriasPartida.setRunas(runas);
            if(runasMaestriasPartida != null){
                ArrayList<ItemRuna> itemRunas = new ArrayList<>();
                LinearLayout llCargandoRunas = (LinearLayout)findViewById(R.id.llCargandoRunas);
                // The loading view is hidden before parsing, so on a parse failure only the toast
                // appears and the list stays empty.
                llCargandoRunas.setVisibility(View.GONE);
                JSONArray jsonArray = new JSONArray(runasMaestriasPartida.getRunas());
                RunaController runaController = new RunaController(this);
                for(int i = 0; i < jsonArray.length(); i++){
                    JSONObject jsonRuna = jsonArray.getJSONObject(i);
                    Runa runa = runaController.obtenerRuna(jsonRuna.getLong("runeId"));
                    ItemRuna itemRuna = new ItemRuna();
                    itemRuna.setDescripcion(runa.getDescription());
                    itemRuna.setImagen(runa.getImage());
                    itemRuna.setNombreRuna(runa.getName());
                    if(jsonRuna.has("count")){
                        itemRuna.setCantidad(jsonRuna.getInt("count"));
                    }
                    // When an entry has both keys, rank is applied last and replaces count.
                    if(jsonRuna.has("rank")) {
                        itemRuna.setCantidad(jsonRuna.getInt("rank"));
                    }
                    itemRunas.add(itemRuna);
                }
                ItemRunasAdapter itemRunasAdapter = new ItemRunasAdapter(this,R.layout.item_runas,itemRunas);
                lsvItemRunas.setAdapter(itemRunasAdapter);
            }

        }catch(Exception ex){
            Toast.makeText(this, R.string.str_sin_resultados, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads the stored record for this summoner and match, keyed by
     * RunasMaestriasPartidaController.obtenerClave; with no record it does nothing and the loading
     * view stays visible. Unlike cargarRunasInvocador it reads only rank, so an entry without rank
     * ends in the toast.
     */
    private void cargarRunasInvocadorApp(){
        try{
            RunasMaestriasPartida runasMaestriasPartida = runasMaestriasPartidaController.obtenerRunasMaestriasPartida(RunasMaestriasPartidaController.obtenerClave(invocadorId, matchId));
            if(runasMaestriasPartida != null){
                ArrayList<ItemRuna> itemRunas = new ArrayList<>();
                LinearLayout llCargandoRunas = (LinearLayout)findViewById(R.id.llCargandoRunas);
                llCargandoRunas.setVisibility(View.GONE);
                JSONArray jsonArray = new JSONArray(runasMaestriasPartida.getRunas());
                RunaController runaController = new RunaController(this);
                for(int i = 0; i < jsonArray.length(); i++){
                    JSONObject jsonRuna = jsonArray.getJSONObject(i);
                    Runa runa = runaController.obtenerRuna(jsonRuna.getLong("runeId"));
                    ItemRuna itemRuna = new ItemRuna();
                    itemRuna.setDescripcion(runa.getDescription());
                    itemRuna.setImagen(runa.getImage());
                    itemRuna.setNombreRuna(runa.getName());
                    itemRuna.setCantidad(jsonRuna.getInt("rank"));
                    itemRunas.add(itemRuna);
                }
                ItemRunasAdapter itemRunasAdapter = new ItemRunasAdapter(this,R.layout.item_runas,itemRunas);
                lsvItemRunas.setAdapter(itemRunasAdapter);
            }
        }catch(Exception ex){
            Toast.makeText(this, R.string.str_sin_resultados, Toast.LENGTH_SHORT).show();
        }
    }

    private void consultarPartidas(){
        // The request's server comes from the locally stored summoner for invocadorId, so that
        // summoner must already be saved; the match id is sent as text.
        this.servicioAsyncService = new ServicioAsyncService(this, Servicios.getMatchInfo(new SummonerController(this).obtenerSummoner(invocadorId).getServidor(), matchId.toString(),"YOUR_API_KEY"));
        this.servicioAsyncService.setOnCompleteListener(new AsyncTaskListener() {

            @Override
            public void onTaskStart() {
                // Shows any runes already stored for this summoner and match when the task starts.
                cargarRunasInvocadorApp();
            }

            @Override
            public void onTaskDownloadedFinished(HashMap<String, Object> result) {
                try {
                    // Only status code 0 is handled. Any other code leaves the field null, so
                    // onTaskComplete does not reload. On success the new record gets game id
                    // matchId and the id from obtenerClave(invocadorId, matchId).
                    int statusCode = Integer.parseInt(result.get("StatusCode").toString());
                    if (statusCode == 0) {
                        JSONObject jsonPartidas = new JSONObject(result.get("Resultado").toString());
                        runasMaestriasPartida = new RunasMaestriasPartida();
                        runasMaestriasPartida.setGameId(matchId);
                        runasMaestriasPartida.setId(RunasMaestriasPartidaController.obtenerClave(invocadorId, matchId));
                        // Se identifica al participante por equipo, campeón, oro y daño total
                        JSONArray jsonParticipants = jsonPartidas.getJSONArray("participants");
                        for (int i = 0; i < jsonParticipants.length(); i++) {
                            JSONObject participante = jsonParticipants.getJSONObject(i);
                            JSONObject status = participante.getJSONObject("stats");
                            // All four values must match. The loop keeps the first participant
                            // that matches. If none matches, the record keeps only its game id and
                            // id, and is not saved.
                            if( participante.getLong("teamId") == teamId.longValue()
                                    && participante.getLong("championId") == champId.longValue()
                                    && status.getLong("goldEarned") == goldEarned.longValue()
                                    && status.getLong("totalDamageDealt") == totalDamageDealt.longValue()){
                                runasMaestriasPartida.setMaestrias(participante.getString("masteries"));
                                runasMaestriasPartida.setRunas(participante.getString("runes"));
                                break;
                            }
                        }

                        // The record is saved only when a participant matched, so no record without
                        // runes replaces an earlier one.
                        if (runasMaestriasPartida.getRunas() != null)
                            runasMaestriasPartidaController.guardarOActualizarRunasMaestriasPartida(runasMaestriasPartida);
                    }
                }catch(Exception ex){
                    // Failures are only logged; the list keeps what onTaskStart loaded.
                    Log.e("RunasPartida", "No se leyeron las runas de la partida", ex);
                }
            }

            @Override
            public void onTaskUpdate(String string) {

            }

            @Override
            public void onTaskComplete(HashMap<String, Object> result) {
                // Non-null only after a status-0 download created a record, so the list is rebuilt
                // from the store and includes a record saved just before.
                if( runasMaestriasPartida != null){
                    cargarRunasInvocadorApp();
                }
            }

            @Override
            public void onTaskCancelled(HashMap<String, Object> result) {

            }
        });
        // From Honeycomb on, execute runs tasks one after another, so the thread pool keeps this
        // one from queuing behind other AsyncTasks; earlier versions use plain execute.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            this.servicioAsyncService.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            this.servicioAsyncService.execute();
        }
    }
}
