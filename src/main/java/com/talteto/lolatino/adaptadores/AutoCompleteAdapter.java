/*
 * Supplies summoner suggestions to an autocomplete field. The constructor keeps a copy of the
 * starting list in items as the full source, while the list the adapter shows is cut down by
 * nameFilter. performFiltering runs on the filter's worker thread and keeps the summoners whose
 * name starts with the typed text, ignoring case. publishResults then swaps in the shown rows on
 * the UI thread, and getView draws each shown row as its name in spinner_text.
 */
package com.talteto.lolatino.adaptadores;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.talteto.lolatino.R;
import com.talteto.lolatino.controlador.SummonerController;
import com.talteto.lolatino.modelo.Summoner;

import java.util.ArrayList;
import java.util.List;

public class AutoCompleteAdapter extends ArrayAdapter<Summoner> {

    /**
     * Kept as a separate copy because clear() and add() in publishResults change the list given to
     * super; without the copy, each filter pass would shrink the source for the next one.
     */
    private final List<Summoner> items;
    private ArrayList<Summoner> suggestions;
    private Context mContext;
    private SummonerController oSummonerController;

    static class ViewHolder {
        TextView txtNombre;
    }

    public AutoCompleteAdapter(Context context, int textViewResourceId, List<Summoner> items) {
        super(context, textViewResourceId, items);
        this.items = new ArrayList<>(items);
        suggestions = new ArrayList<>();
        this.mContext = context;
        oSummonerController = new SummonerController(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        ViewHolder holder;
        Summoner oData;

        if (v == null) {
            LayoutInflater vi = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(R.layout.spinner_text, parent, false);

            holder = new ViewHolder();
           /* Asignando los controles a las propiedades*/
            holder.txtNombre = (TextView) v.findViewById(R.id.text);

            /*Asignando la vista*/
            v.setTag(holder);
        }else{
                       /* obteniendo la vista*/
            holder = (ViewHolder) v.getTag();
        }

        // getItem reads the filtered list the adapter currently shows, not items.
        oData = getItem(position);

        if (oData != null) {
            holder.txtNombre.setText(oData.getName());
        }

        return v;

    }

    @Override
    public Filter getFilter() {
        return nameFilter;
    }

    /**
     * convertResultToString decides the text placed in the field when a suggestion is picked, here
     * the summoner's name.
     */
    Filter nameFilter = new Filter() {
        @Override
        public String convertResultToString(Object resultValue) {
            String name = ((Summoner) resultValue).getName();
            return name;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results;

            if (constraint != null) {
                // Each pass fills a new suggestions list, so the list being published is never
                // changed while it is read.
                suggestions = new ArrayList<>();

                for (Summoner temp : items) {
                    // Prefix match on lowercased names; typing "ab" matches "Abc" and "ABBA" but
                    // not "Cab".
                    if (temp.getName().toLowerCase().startsWith(constraint.toString().toLowerCase())) {
                        suggestions.add(temp);
                    }
                }

                results = new FilterResults();
                results.values = suggestions;
                results.count = suggestions.size();
            } else {
                // A null constraint yields empty results with count 0, so publishResults leaves
                // the shown rows as they are.
                results = new FilterResults();
            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            ArrayList<Summoner> filteredList = (ArrayList<Summoner>) results.values;
            // Rows are replaced only when at least one summoner matches; with no match, the
            // previous suggestions stay in the adapter.
            if (results != null && results.count > 0) {
                clear();
                for (Summoner c : filteredList) {
                    add(c);
                }
                notifyDataSetChanged();
            }
        }
    };
}
