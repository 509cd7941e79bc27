/*
 * Fetches a summoner's recent matches from a remote service, saves them through PartidaController
 * and shows the saved history in a RecyclerView. On every resume consultarPartidas builds a
 * ServicioAsyncService whose listener first draws the stored matches, then parses the "games"
 * array of the download into Partida objects and saves them, and redraws from storage on
 * completion if parsed matches exist. onPause cancels the running request. The server and summoner
 * id come only from the arguments bundle set by newInstance.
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
import com.talteto.lolatino.adaptadores.HistorialAdapter;
import com.talteto.lolatino.controlador.PartidaController;
import com.talteto.lolatino.listener.AsyncTaskListener;
import com.talteto.lolatino.modelo.Partida;
import com.talteto.lolatino.servicios.ServicioAsyncService;
import com.talteto.lolatino.servicios.Servicios;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Historial extends Fragment {

    private PartidaController oPartidaController;

    RecyclerView mRecyclerView;
    RecyclerView.Adapter mAdapter;
    RecyclerView.LayoutManager mLayoutManager;

    private Long invocadorId;
    /**
     * Set by the download listener to the parsed matches; onTaskComplete reads it to decide on a
     * redraw, while cargarPartidas uses its own list read from storage.
     */
    private ArrayList<Partida> partidas;
    private ServicioAsyncService servicioAsyncServicePartidas;
    private String servidor;
    private TextView txtSinResultados;

    public Historial()
    {
        //Constructor vacio.
    }

    /**
     * servidor and summonerId are kept in the fragment arguments, which a rebuilt fragment keeps.
     */
    public static Historial newInstance(String servidor, Long summonerId) {
        Historial f = new Historial();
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

        View view = inflater.inflate(R.layout.historial,container,false);

        oPartidaController = new PartidaController(getActivity());
        mRecyclerView = view.findViewById(R.id.mRecyclerView);
        txtSinResultados = view.findViewById(R.id.empty_view);

        mRecyclerView.setHasFixedSize(true);

        return view;
    }

    private void cargarPartidas()
    {
        // Always reads back from storage for invocadorId, so the screen shows cached matches
        // before a download and the saved set after it. The layout manager and adapter are rebuilt
        // on each call, and the list must be non-null because isEmpty is called on it.
        List<Partida> partidas = oPartidaController.obtenerPartidasInvocadorCompleto(invocadorId);

        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);

        mAdapter = new HistorialAdapter(getActivity(), R.layout.item_campeones_kda, partidas,servidor);
        mRecyclerView.setAdapter(mAdapter);

        //Si esta vacio mostrar mensaje
        if(partidas.isEmpty())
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

        // Each resume starts a fresh request, so the history reloads whenever the fragment returns
        // to the foreground.
        consultarPartidas();
    }

    @Override
    public void onPause() {
        super.onPause();

        if(servicioAsyncServicePartidas !=null) {
            // cancel(true) lets a running task be interrupted; onTaskCancelled is empty, so a
            // cancellation gets no further handling here.
            servicioAsyncServicePartidas.cancel(true);
            servicioAsyncServicePartidas = null;
        }
    }

    private void consultarPartidas()
    {
        // The request URL comes from Servicios.getMatches, given the server, the summoner id as
        // text and the key string.
        servicioAsyncServicePartidas = new ServicioAsyncService(getActivity(), Servicios.getMatches(servidor, invocadorId.toString(), "YOUR_API_KEY") );
        servicioAsyncServicePartidas.setOnCompleteListener(new AsyncTaskListener() {
            @Override
            public void onTaskStart() {

                // Stored matches are shown at once so the screen is not blank during the download.
                cargarPartidas();
            }

            @Override
            public void onTaskDownloadedFinished(HashMap<String, Object> result) {
                try
                {
                    JSONObject jsonPartidas;
                    // Parsing happens only for a StatusCode of 0; "Resultado" must then hold JSON
                    // text with "summonerId" and "games", or the exception ends in the catch
                    // below.
                    int statusCode = Integer.parseInt(result.get("StatusCode").toString());

                    if(statusCode == 0)
                    {
                        jsonPartidas = new JSONObject(result.get("Resultado").toString());

                        Long summonerId = jsonPartidas.getLong("summonerId");

                        partidas = new ArrayList<>();

                        JSONArray jsonGames = jsonPartidas.getJSONArray("games");

                        for(int i = 0; i < jsonGames.length(); i++){
                            // The summonerId read from the response, not invocadorId, goes to the
                            // controller with each game; games it turns into null are dropped.
                            Partida oPartida = oPartidaController.obtenerPartidaDesdeJson(summonerId, jsonGames.getJSONObject(i));

                            if(oPartida != null)
                            {
                                partidas.add(oPartida);
                            }
                        }

                        // The matches are saved as one batch, which cargarPartidas later reads
                        // back by invocadorId.
                        oPartidaController.guardarOActualizarPartida(partidas);
                    }
                }
                catch (Exception e)
                {
                    //Se ignora el error
                }
            }

            @Override
            public void onTaskUpdate(String result) {

            }

            @Override
            public void onTaskComplete(HashMap<String, Object> result) {

                // Redraws when the field holds at least one parsed match. The field keeps its
                // value across requests, so matches from an earlier download also trigger a
                // redraw; with none, the list drawn in onTaskStart stays.
                if(partidas !=null && partidas.size()>0)
                {
                    cargarPartidas();
                }
            }

            @Override
            public void onTaskCancelled(HashMap<String, Object> result) {

            }
        });


        // From Honeycomb on, execute() runs AsyncTasks one at a time on a shared serial executor,
        // so the thread pool lets this request run next to other tasks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            servicioAsyncServicePartidas.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            servicioAsyncServicePartidas.execute();
        }
    }
}
