/*
 * Shows the mastery pages stored for one summoner in a list and refreshes them from the network
 * whenever the fragment resumes. onCreateView reads the server and summoner id from the arguments
 * and binds the views. onResume then starts an asynchronous request. Its start callback fills the
 * list from SummonerMasteriesController. When the download ends, the page JSON is parsed and saved
 * through that same controller. On completion the list is reloaded from the controller, so the
 * network result reaches the screen only through what was saved. onPause cancels any task still
 * running.
 */
package com.talteto.lolatino.fragmentos;

import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talteto.lolatino.R;
import com.talteto.lolatino.adaptadores.SummonerMasteriesAdapter;
import com.talteto.lolatino.controlador.SummonerMasteriesController;
import com.talteto.lolatino.listener.AsyncTaskListener;
import com.talteto.lolatino.modelo.SummonerMasteries;
import com.talteto.lolatino.servicios.ServicioAsyncService;
import com.talteto.lolatino.servicios.Servicios;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fragment donde se muestran las paginas de maestrias del invocador
 */
public class Maestrias extends Fragment {

    /**
     * The values go in the arguments, so a Fragment the system recreates has them too; onCreateView
     * reads them. invocadorId must be non-null before onResume, because the
     * request calls toString() on it.
     */
    public static Maestrias newInstance(String prServidor, Long prSummonerId) {
        Maestrias maestrias = new Maestrias();

        // Dato enviados al Fragment
        Bundle argumentos = new Bundle();
        argumentos.putString("servidor", prServidor);
        argumentos.putSerializable("invocadorId", prSummonerId);
        maestrias.setArguments(argumentos);

        return maestrias;
    }

    // Controladores
    private SummonerMasteriesController oSummonerMaestriasController;

    // RecyclerView
    RecyclerView mRecyclerView;
    RecyclerView.Adapter mAdapter;
    RecyclerView.LayoutManager mLayoutManager;

    // Data
    private String servidor;
    /**
     * Boxed Long from the arguments; it is both the request parameter and the key of the response
     * object.
     */
    private Long invocadorId;
    /**
     * Filled only by the download callback. It decides whether onTaskComplete reloads the list;
     * the list itself is read back from the controller.
     */
    private ArrayList<SummonerMasteries> summonerMasteries;

    // Servicios
    private ServicioAsyncService servicioAsyncServiceMaestrias;

    // UI
    private TextView txtSinResultados;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read again on each view creation. They are always present here because
        // newInstance sets them.
        servidor = getArguments().getString("servidor");
        invocadorId = (Long) getArguments().getSerializable("invocadorId");
        View mainView = inflater.inflate(R.layout.maestrias, container, false);

        // Controlador
        oSummonerMaestriasController = new SummonerMasteriesController(getActivity());

        mRecyclerView = (RecyclerView) mainView.findViewById(R.id.mRecyclerView);
        txtSinResultados = (TextView) mainView.findViewById(R.id.empty_view);

        // Se especifica el RecyclerView tiene un tamaño fijo
        mRecyclerView.setHasFixedSize(true);

        return mainView;
    }

    /**
     * Reads pages from the controller, not from the field of the same name. Each call builds a new
     * layout manager and adapter, so it can run repeatedly without piling up state on the
     * RecyclerView.
     */
    private void cargarMaestrias() {

        List<SummonerMasteries> summonerMasteries = oSummonerMaestriasController.obtenerSummonerMasteriesPorInvocador(invocadorId);

        // Se establece el RecyclerView con su layout manager
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);

        // Crear el adapter y le pasa los datos
        mAdapter = new SummonerMasteriesAdapter(getActivity(), R.layout.item_summoner_masteries, summonerMasteries);
        // Se le asigna el adapter RecyclerView
        mRecyclerView.setAdapter(mAdapter);

        // Se muestra el texto cuando no hay resultados
        if (summonerMasteries.isEmpty()) {
            // The empty-results text shows only when the controller returns no pages; otherwise it
            // is removed from the layout.
            txtSinResultados.setVisibility(View.VISIBLE);
        } else {
            txtSinResultados.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh task is created on every resume. An AsyncTask can execute only once, so the
        // previous one cannot be reused.
        consultarMaestriasInvocador();
    }

    @Override
    public void onPause() {
        super.onPause();
        // cancel(true) asks the running task to stop and may interrupt its thread. Nulling the
        // field leaves nothing stale for the next resume.
        if (servicioAsyncServiceMaestrias != null) {
            servicioAsyncServiceMaestrias.cancel(true);
            servicioAsyncServiceMaestrias = null;
        }
    }

    private void consultarMaestriasInvocador() {
        servicioAsyncServiceMaestrias = new ServicioAsyncService(getActivity(), Servicios.getSummonerMasteries(
                servidor,
                invocadorId.toString(),
                "YOUR_API_KEY"));

        servicioAsyncServiceMaestrias.setOnCompleteListener(new AsyncTaskListener() {

            @Override
            public void onTaskStart() {
                cargarMaestrias();
            }

            @Override
            public void onTaskDownloadedFinished(HashMap<String, Object> result) {
                try {
                    // A status code of 0 is treated as success; any other value skips parsing and
                    // saving.
                    int statusCode = Integer.parseInt(result.get("StatusCode").toString());

                    if (statusCode == 0) {
                        JSONObject jsonResultado = new JSONObject(result.get("Resultado").toString());
                        // The response object is keyed by the id as text; for example, id 123
                        // gives the key "123".
                        JSONObject jsonMasteries = jsonResultado.getJSONObject("" + invocadorId);
                        Long summonerId = jsonMasteries.getLong("summonerId");

                        summonerMasteries = new ArrayList<>();
                        JSONArray pages = jsonMasteries.getJSONArray("pages");
                        for (int i = 0; i < pages.length(); i++) {
                            SummonerMasteries oSummonerMasteries = oSummonerMaestriasController.obtenerSummonerMasteriesDesdeJson(summonerId, pages.getJSONObject(i));
                            // Pages the controller cannot convert come back null and are dropped.
                            if (oSummonerMasteries != null) {
                                summonerMasteries.add(oSummonerMasteries);
                            }
                        }

                        // Se guarda la información de summonerMasteries
                        oSummonerMaestriasController.guardarOActualizarSummonerMasteries(summonerMasteries);
                    }
                } catch (Exception prE) {
                }
            }

            @Override
            public void onTaskUpdate(String result) {

            }

            @Override
            public void onTaskComplete(HashMap<String, Object> result) {
                // The list is reloaded only when at least one page was parsed; otherwise the
                // start-time display stays.
                if (summonerMasteries != null && summonerMasteries.size() > 0) {
                    cargarMaestrias();
                }
            }

            @Override
            public void onTaskCancelled(HashMap<String, Object> result) {

            }
        });

        // From API 11 the default execute() runs tasks one at a time. The thread pool lets this
        // request run alongside other AsyncTasks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            servicioAsyncServiceMaestrias.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        else
            servicioAsyncServiceMaestrias.execute();
    }
}
