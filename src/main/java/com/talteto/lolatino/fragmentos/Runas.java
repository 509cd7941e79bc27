/*
 * Fragment that lists one summoner's rune pages, for the server and summoner id given to
 * newInstance. Each onResume starts a ServicioAsyncService request and onPause cancels it. The
 * listener parses the JSON reply into SummonerRunas and PaginaRunas lists and hands them to the
 * two controllers to save. cargarRunas then redraws the RecyclerView from whatever
 * SummonerRunasController returns for the id. onCreateView must run first, because it sets up the
 * controllers, the RecyclerView and the empty-list label that the other methods use.
 */
package com.talteto.lolatino.fragmentos;

import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talteto.lolatino.R;
import com.talteto.lolatino.adaptadores.SummonerRunasAdapter;
import com.talteto.lolatino.controlador.PaginaRunasController;
import com.talteto.lolatino.controlador.SummonerRunasController;
import com.talteto.lolatino.listener.AsyncTaskListener;
import com.talteto.lolatino.modelo.PaginaRunas;
import com.talteto.lolatino.modelo.SummonerRunas;
import com.talteto.lolatino.servicios.ServicioAsyncService;
import com.talteto.lolatino.servicios.Servicios;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Runas extends Fragment {

    /**
     * Task for the current request, created in consultarRunasInvocador; onPause cancels it and
     * sets it to null, so each resume starts a new one.
     */
    private ServicioAsyncService servicioAsyncServiceRunas;

    private String servidor;
    private Long invocadorId;

    private SummonerRunasController oSummonerRunasController;
    private PaginaRunasController oPaginaRunasController;

    /**
     * These two lists are rebuilt only from a reply whose status is 0; when summonerRunas is null
     * or empty, onTaskComplete skips the redraw.
     */
    private ArrayList<SummonerRunas> summonerRunas;
    private ArrayList<PaginaRunas> paginaRunas;

    RecyclerView mRecyclerView;
    RecyclerView.Adapter mAdapter;
    RecyclerView.LayoutManager mLayoutManager;

    private TextView txtSinResultados;

    /**
     * Arguments travel in a Bundle so the fragment can be rebuilt with them; onCreateView reads
     * them back under the same two keys.
     */
    public static Runas newInstance(String servidor, Long invocadorId){
        Runas runas = new Runas();
        Bundle argumentos = new Bundle();
        argumentos.putString("servidor", servidor);
        argumentos.putSerializable("invocadorId", invocadorId);
        runas.setArguments(argumentos);
        return runas;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The fragment must be created through newInstance, since otherwise getArguments() gives
        // null here.
        servidor = getArguments().getString("servidor");
        invocadorId = (Long) getArguments().getSerializable("invocadorId");

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.runas, container, false);

        this.oSummonerRunasController = new SummonerRunasController(getActivity());
        this.oPaginaRunasController = new PaginaRunasController(getActivity());

        this.mRecyclerView = (RecyclerView) view.findViewById(R.id.mRecyclerView);
        this.txtSinResultados = (TextView) view.findViewById(R.id.empty_view);

        mRecyclerView.setHasFixedSize(true);

        return view;
    }

    /**
     * Builds a fresh layout manager and adapter on every call and shows the label when the
     * controller has no pages for invocadorId, for example none stored yet.
     */
    private void cargarRunas() {

        List<SummonerRunas> runas = this.oSummonerRunasController.obtenerSummonerRunasInvocador(invocadorId);

        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);

        mAdapter = new SummonerRunasAdapter(getActivity(), R.layout.item_summoner_runas, runas );
        mRecyclerView.setAdapter( mAdapter );

        if(runas.isEmpty() ){
            this.txtSinResultados.setVisibility(View.VISIBLE);
        }else{
            this.txtSinResultados.setVisibility(View.GONE);
        }

    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Runs the query again on every resume, including a return from the background.
        this.consultarRunasInvocador();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The null check lets a second onPause pass without effect, and cancel(true) may interrupt
        // the worker thread if it is running.
        if( this.servicioAsyncServiceRunas != null ) {
            this.servicioAsyncServiceRunas.cancel(true);
            this.servicioAsyncServiceRunas = null;
        }
    }

    private void consultarRunasInvocador(){
        this.servicioAsyncServiceRunas = new ServicioAsyncService(
                getActivity(), Servicios.getSummonerRunes(
                this.servidor, this.invocadorId.toString(), "YOUR_API_KEY"));

        this.servicioAsyncServiceRunas.setOnCompleteListener(new AsyncTaskListener() {
            @Override
            public void onTaskStart() {
                cargarRunas();
            }

            @Override
            public void onTaskDownloadedFinished(HashMap<String,Object> result) {
                try{
                    // Only status 0 counts as success, and any other code leaves both lists
                    // unchanged; a missing key throws here and the catch below logs it.
                    int statusCode = Integer.parseInt(result.get("StatusCode").toString());

                    if( statusCode == 0 ){
                        JSONObject jsonResultado = new JSONObject( result.get("Resultado").toString() );
                        // The reply is keyed by the summoner id as text, so id 123 is read from
                        // key "123".
                        JSONObject jsonRunas = jsonResultado.getJSONObject(String.valueOf(invocadorId));

                        Long summonerId = jsonRunas.getLong("summonerId");
                        summonerRunas = new ArrayList<>();
                        paginaRunas = new ArrayList<>();

                        JSONArray pages = jsonRunas.getJSONArray("pages");
                        for(int i=0; i<pages.length(); i++){
                            // A page the controller returns as null is skipped, together with all
                            // its slots.
                            SummonerRunas oSummonerRunas = oSummonerRunasController.obtenerSummonerRunasDesdeJson(summonerId, pages.getJSONObject(i));

                            if(oSummonerRunas != null){
                                summonerRunas.add(oSummonerRunas);

                                // A page without "slots" is still kept, but it adds no PaginaRunas
                                // entries.
                                if(pages.getJSONObject(i).has("slots")){
                                    JSONArray slots = pages.getJSONObject(i).getJSONArray("slots");
                                    for(int j=0; j<slots.length(); j++){
                                        // Each slot is linked to its page through the id of the
                                        // SummonerRunas just parsed.
                                        PaginaRunas oPaginaRunas = oPaginaRunasController.obtenerPaginaRunasDesdeJson(oSummonerRunas.getId(), slots.getJSONObject(j));
                                        if(oPaginaRunas != null){
                                            paginaRunas.add(oPaginaRunas);
                                        }
                                    }
                                }
                            }
                        }

                        // Pages are saved before their slots.
                        oSummonerRunasController.guardarOActualizarSummonerRunas( summonerRunas );
                        oPaginaRunasController.guardarOActualizarPaginaRunas(paginaRunas);

                        List<SummonerRunas> cantidadSummonerRunas = oSummonerRunasController.obtenerSummonerRunasInvocador(invocadorId);
                        for(SummonerRunas temp : cantidadSummonerRunas){
                            oPaginaRunasController.obtenerPaginaRunasPorInvocador( temp.getId() );
                            Log.d("","");
                        }

                        Log.d("","");
                    }

                }catch (Exception ex){
                    // If a failure happens partway, summonerRunas may hold some pages, and
                    // onTaskComplete then still redraws from the stored rows.
                    Log.e("Runas", "No se guardaron las runas", ex);
                }
            }

            @Override
            public void onTaskUpdate(String progress) {

            }

            @Override
            public void onTaskComplete(HashMap<String,Object> result) {
                // Redraws only if this reply gave at least one page, and otherwise keeps the list
                // drawn in onTaskStart.
                if( summonerRunas != null && summonerRunas.size() > 0 ){
                    cargarRunas();
                }
            }

            @Override
            public void onTaskCancelled(HashMap<String,Object> result) {

            }
        });

        // From Honeycomb on, execute() runs tasks one at a time, so the thread pool lets this
        // request run alongside other AsyncTasks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            this.servicioAsyncServiceRunas.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        else
            this.servicioAsyncServiceRunas.execute();

    }
}
