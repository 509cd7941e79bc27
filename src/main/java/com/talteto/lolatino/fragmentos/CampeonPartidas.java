/*
 * Shows the stored match history of one summoner, filtered to one champion, read once from
 * PartidaController when the view is built. newInstance packs the champion id, summoner id and
 * server into the arguments bundle of a new fragment. onCreateView unpacks them, inflates the
 * layout and calls cargarPartidas, which fills the RecyclerView through HistorialAdapter. No
 * network request is made here, and the list is not refreshed after the view is created.
 */
package com.talteto.lolatino.fragmentos;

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
import com.talteto.lolatino.modelo.Partida;
import com.talteto.lolatino.servicios.ServicioAsyncService;

import java.util.ArrayList;
import java.util.List;

public class CampeonPartidas extends Fragment {
    RecyclerView mRecyclerView;
    RecyclerView.Adapter mAdapter;
    RecyclerView.LayoutManager mLayoutManager;

    private Long campeonId;
    private Long summonerId;
    private PartidaController oPartidaController;
    private ArrayList<Partida> partidas;
    private ServicioAsyncService servicioAsyncServicePartidas;
    private String servidor;
    private View view;

    /**
     * Builds a separate fragment with the values in its arguments; the instance this is called on is
     * left unchanged, so callers must use the returned fragment.
     */
    public CampeonPartidas newInstance(Long prCampeonId, Long prSummonerId, String prServidor)
    {
        CampeonPartidas fragment = new CampeonPartidas();

        Bundle argumentos = new Bundle();
        argumentos.putSerializable("campeonId", prCampeonId);
        argumentos.putSerializable("summonerId", prSummonerId);
        argumentos.putString("servidor", prServidor);
        fragment.setArguments(argumentos);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments must have been set through newInstance before the fragment is shown,
        // because getArguments() is dereferenced directly with no null check.
        campeonId = (Long) getArguments().getSerializable("campeonId");
        summonerId = (Long) getArguments().getSerializable("summonerId");
        servidor = getArguments().getString("servidor");

        view = inflater.inflate(R.layout.campeon_partidas,container,false);

        oPartidaController = new PartidaController(getActivity());
        mRecyclerView = view.findViewById(R.id.mRecyclerView);

        mRecyclerView.setHasFixedSize(true);

        cargarPartidas();

        return view;
    }

    private void cargarPartidas()
    {
        // This local list, not the partidas field, is what the adapter receives; it is queried by
        // both summonerId and campeonId.
        List<Partida> partidas = oPartidaController.obtenerPartidasInvocadorYCampeonCompleto(summonerId, campeonId);

        // A null or empty result reveals the txtVacio message, but the adapter below is still
        // attached with that same list, so the list area simply stays empty under the message.
        if(partidas == null || partidas.size() == 0)
        {
            TextView txtVacio = view.findViewById(R.id.txtVacio);
            txtVacio.setVisibility(View.VISIBLE);
        }
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);

        // The adapter is built with the same row layout as the champion KDA list, plus the server
        // string kept from the arguments.
        mAdapter = new HistorialAdapter(getActivity(), R.layout.item_campeones_kda, partidas,servidor);
        mRecyclerView.setAdapter(mAdapter);
    }
}
