/*
 * Shows a team as a list of strings given at creation, with no network or storage access.
 * newInstance, called on an existing instance, builds a new fragment and stores the team list and
 * server in its arguments. onCreateView reads them back and binds them to an
 * InvocadorEquipoAdapter in a vertical RecyclerView, once per view creation.
 */
package com.talteto.lolatino.fragmentos;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talteto.lolatino.R;
import com.talteto.lolatino.adaptadores.InvocadorEquipoAdapter;

import java.util.ArrayList;

public class Equipo extends Fragment {
    RecyclerView mRecyclerView;
    RecyclerView.Adapter mAdapter;
    RecyclerView.LayoutManager mLayoutManager;

    ArrayList<String> equipo;
    private String servidor;

    /**
     * The returned fragment, not the instance this is called on, carries the arguments, so callers
     * must use the result.
     */
    public Equipo newInstance(ArrayList<String> prEquipo, String prServidor)
    {
        Equipo f = new Equipo();

        Bundle argumentos = new Bundle();
        argumentos.putStringArrayList("equipo", prEquipo);
        argumentos.putString("servidor", prServidor);
        f.setArguments(argumentos);

        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        equipo = getArguments().getStringArrayList("equipo");
        servidor = getArguments().getString("servidor");

        View view = inflater.inflate(R.layout.equipo,container,false);

        mRecyclerView = view.findViewById(R.id.mRecyclerView);
        mRecyclerView.setHasFixedSize(true);

        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);

        // The adapter receives the team strings unchanged, with the same row layout used by the
        // KDA and history lists.
        mAdapter = new InvocadorEquipoAdapter(getActivity(), R.layout.item_campeones_kda, equipo, servidor );
        mRecyclerView.setAdapter(mAdapter);

        return view;
    }
}
