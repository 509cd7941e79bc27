package com.talteto.lolatino.adaptadores;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.talteto.lolatino.R;
import com.talteto.lolatino.clases.Servidores;

import java.util.List;

/**
 * Lista de servidores del asistente. Cada renglón (item_wizzard) es seleccionable: el ListView en
 * modo de selección única marca el renglón elegido. getItem devuelve el Servidor.
 */
public class ServidoresAdapter extends ArrayAdapter<Servidores.Servidor> {

    public ServidoresAdapter(Context context, int textViewResourceId, List<Servidores.Servidor> prItems) {
        super(context, textViewResourceId, R.id.txvNombre, prItems);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        ((TextView) view.findViewById(R.id.txvNombre)).setText(getItem(position).getNombre());
        return view;
    }
}
