/*
 * Fetches a summoner's per-champion KDA statistics from a remote service, stores them through
 * CampeonKDAController and shows the stored rows in a RecyclerView. Each onResume starts a
 * ServicioAsyncService request whose listener first draws what is already stored (onTaskStart),
 * then parses and saves the downloaded JSON (onTaskDownloadedFinished), and redraws from storage
 * on completion if parsed rows exist. onPause cancels the request and clears the reference, so a
 * new one is built on the next resume. The server and summoner id arrive only through the
 * arguments bundle set in newInstance.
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
import com.talteto.lolatino.adaptadores.CampeonKDAAdapter;
import com.talteto.lolatino.controlador.CampeonKDAController;
import com.talteto.lolatino.listener.AsyncTaskListener;
import com.talteto.lolatino.modelo.CampeonKDA;
import com.talteto.lolatino.servicios.ServicioAsyncService;
import com.talteto.lolatino.servicios.Servicios;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Campeones extends Fragment {

    /**
     * Assigned a new list only by a download whose StatusCode is 0; onTaskComplete checks it to
     * decide whether to redraw from storage.
     */
    private ArrayList<CampeonKDA> campeonesKDA;
    RecyclerView mRecyclerView;
    RecyclerView.Adapter mAdapter;
    RecyclerView.LayoutManager mLayoutManager;
    private Long invocadorId;
    private CampeonKDAController oCampeonKDAController;
    private ServicioAsyncService servicioAsyncServiceCampeonesKDA;
    private String servidor;
    /**
     * Empty-state label that cargarCampeonesKDA shows when storage has no rows and hides
     * otherwise.
     */
    private TextView txtSinResultados;

    public Campeones()
    {
        //Contrsuctor vacio
    }

    /**
     * servidor and summonerId are kept in the fragment arguments, which a rebuilt fragment keeps.
     */
    public static Campeones newInstance(String servidor, Long summonerId) {
        Campeones f = new Campeones();
        Bundle argumentos = new Bundle();
        argumentos.putString("servidor", servidor);
        argumentos.putSerializable("invocadorId", summonerId);
        f.setArguments(argumentos);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        servidor = getArguments().getString("servidor");
        invocadorId = (Long) getArguments().getSerializable("invocadorId");

        View view = inflater.inflate(R.layout.campeones,container,false);

        oCampeonKDAController = new CampeonKDAController(getActivity());
        mRecyclerView = view.findViewById(R.id.mRecyclerView);
        txtSinResultados = view.findViewById(R.id.empty_view);

        mRecyclerView.setHasFixedSize(true);

        return view;
    }

    /**
     * Reads the rows back from the controller instead of using the downloaded list, so the screen
     * shows whatever is stored for invocadorId, cached or just saved. The layout manager and
     * adapter are replaced on each call, and the returned list must be non-null because isEmpty is
     * called on it.
     */
    private void cargarCampeonesKDA()
    {
        List<CampeonKDA> campeonesKDA = oCampeonKDAController.obtenerCampeonKDAPorInvocador(invocadorId);

        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);

        mAdapter = new CampeonKDAAdapter(getActivity(), R.layout.item_campeones_kda, campeonesKDA,servidor);
        mRecyclerView.setAdapter(mAdapter);

        //Si esta vacio mostrar mensaje
        if(campeonesKDA.isEmpty())
        {
            txtSinResultados.setVisibility(View.VISIBLE);
        }
        else
        {
            txtSinResultados.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The query restarts on every resume, so coming back to this fragment reloads the data
        // from the service.
        consultarCampeonesKDA();
    }

    @Override
    public void onPause() {
        super.onPause();

        if(servicioAsyncServiceCampeonesKDA !=null) {
            // Passing true lets a task that is already running be interrupted, not only one still
            // waiting to start.
            servicioAsyncServiceCampeonesKDA.cancel(true);
            servicioAsyncServiceCampeonesKDA = null;
        }
    }

    private void consultarCampeonesKDA()
    {
        // The request URL comes from Servicios.getCampeonKDA, given the server, the summoner id as
        // text and the key string.
        servicioAsyncServiceCampeonesKDA = new ServicioAsyncService(getActivity(), Servicios.getCampeonKDA(servidor, invocadorId.toString(), "YOUR_API_KEY") );
        servicioAsyncServiceCampeonesKDA.setOnCompleteListener(new AsyncTaskListener() {
            @Override
            public void onTaskStart() {

                // Stored rows are drawn at once so the list is not blank while the download runs.
                cargarCampeonesKDA();
            }

            @Override
            public void onTaskDownloadedFinished(HashMap<String, Object> result) {
                try
                {
                    JSONObject jsonCampeonesKDA;
                    // The result map must carry "StatusCode", and when it is 0 also "Resultado"
                    // with the JSON body; a missing key or unparsable value throws and ends in the
                    // catch below.
                    int statusCode = Integer.parseInt(result.get("StatusCode").toString());

                    if(statusCode == 0)
                    {
                        jsonCampeonesKDA = new JSONObject(result.get("Resultado").toString());

                        // The row id is the summonerId text and the champion id text joined by
                        // "_"; 123 and 45 give "123_45".
                        Long summonerId = jsonCampeonesKDA.getLong("summonerId");

                        campeonesKDA = new ArrayList<>();

                        JSONArray jsonChampions = jsonCampeonesKDA.getJSONArray("champions");

                        // Each entry of "champions" needs an "id" and a "stats" object; entries
                        // for which the controller returns null are skipped, so the saved list can
                        // be shorter than the array.
                        for(int i = 0; i < jsonChampions.length(); i++){
                            Long campeonId = jsonChampions.getJSONObject(i).getLong("id");
                            JSONObject status = jsonChampions.getJSONObject(i).getJSONObject("stats");

                            CampeonKDA oCampeonKDA = oCampeonKDAController.obtenerCampeonKDADesdeJson(summonerId + "_" + campeonId, campeonId, invocadorId,status);

                            if(oCampeonKDA != null)
                            {
                                campeonesKDA.add(oCampeonKDA);
                            }
                        }

                        // The whole batch is saved at once so cargarCampeonesKDA can read it back
                        // later by invocadorId.
                        oCampeonKDAController.guardarOActualizarCampeonKDA(campeonesKDA);

                        oCampeonKDAController.obtenerCampeonKDAPorInvocador(invocadorId);
                    }
                }
                catch (Exception e)
                {
                    // A failure is only logged; campeonesKDA keeps whatever had been assigned
                    // before the failure, and that decides whether onTaskComplete redraws.
                    Log.e("Campeones", "No se guardaron los campeones", e);
                }
            }

            @Override
            public void onTaskUpdate(String result) {

            }

            @Override
            public void onTaskComplete(HashMap<String, Object> result) {
                // Redraws when the field holds at least one parsed row. The field keeps its value
                // across requests, so rows from an earlier download also trigger a redraw; with
                // none, the list drawn in onTaskStart stays.
                if(campeonesKDA !=null && campeonesKDA.size()>0)
                {
                    cargarCampeonesKDA();
                }
            }

            @Override
            public void onTaskCancelled(HashMap<String, Object> result) {
            }
        });


        // From Honeycomb on, plain execute() runs AsyncTasks one at a time on a shared serial
        // executor, so the thread pool lets this request run alongside other tasks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            servicioAsyncServiceCampeonesKDA.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            servicioAsyncServiceCampeonesKDA.execute();
        }
    }
}
