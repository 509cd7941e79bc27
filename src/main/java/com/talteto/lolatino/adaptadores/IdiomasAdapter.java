package com.talteto.lolatino.adaptadores;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.talteto.lolatino.R;
import com.talteto.lolatino.clases.Idiomas;

import java.util.List;

/**
 * Lista de idiomas del asistente. Cada renglón (item_wizzard) es seleccionable: el ListView en
 * modo de selección única marca el renglón elegido. getItem devuelve el Idioma.
 */
public class IdiomasAdapter extends ArrayAdapter<Idiomas.Idioma> {
    static class ViewHolder {
        private TextView txvNombre;
    }

    private List<Idiomas.Idioma> items;
    private Context context;
    private int layoutId;

    public IdiomasAdapter(Context context, int textViewResourceId, List<Idiomas.Idioma> prItems) {
        super(context, textViewResourceId, prItems);
        this.items = prItems;
        this.context = context;
        this.layoutId = textViewResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder;
        if (view == null) {
            LayoutInflater vi = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = vi.inflate(layoutId, parent, false);
            holder = new ViewHolder();
            holder.txvNombre = (TextView) view.findViewById(R.id.txvNombre);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        Idiomas.Idioma oIdioma = items.get(position);
        if (oIdioma != null) {
            holder.txvNombre.setText(oIdioma.getNombre());
        }
        return view;
    }
}
