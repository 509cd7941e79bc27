/*
 * Lists a summoner's mastery pages in a RecyclerView, one card per page. For each page,
 * onBindViewHolder parses the stored masteries JSON string, totals the ranks of the three trees
 * and shows them with the page name. Tapping the card opens PaginaMaestria for that page's id and
 * name.
 */
package com.talteto.lolatino.adaptadores;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talteto.lolatino.R;
import com.talteto.lolatino.actividades.PaginaMaestria;
import com.talteto.lolatino.controlador.SpellController;
import com.talteto.lolatino.modelo.SummonerMasteries;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SummonerMasteriesAdapter extends RecyclerView.Adapter<SummonerMasteriesAdapter.ViewHolder>  {

    private Context context;
    private List<SummonerMasteries> items;
    private SpellController oSpellController;

    /**
     * The masteries list is held by reference, so getItemCount and binding follow the caller's
     * list.
     */
    public SummonerMasteriesAdapter(Context context, int textViewResourceId,List<SummonerMasteries> prItems) {
        this.items = prItems;
        this.context = context;
        this.oSpellController = new SpellController(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_summoner_masteries,viewGroup,false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // Any failure while parsing the masteries string or reading id or rank is caught here, so
        // binding for that row is skipped with nothing reported.
        try {
            final SummonerMasteries maestria = items.get(i);
            int ferocidad = 0;
            int astucia = 0;
            int valor = 0;
            JSONArray masteries = new JSONArray(maestria.getMasteries());
            // Suma los rangos por rama según el rango de id de la maestría
            for (int j = 0; j < masteries.length(); j++) {
                JSONObject maestriaNivel = masteries.getJSONObject(j);
                int id = maestriaNivel.getInt("id");
                int rank = maestriaNivel.getInt("rank");
                // Each id falls in at most one range, and ids outside 6100 to 6399 count toward no
                // tree. For example, entries {6111, rank 5}, {6212, rank 1} and {6343, rank 3}
                // give ferocidad 5, valor 1 and astucia 3.
                if(id >= 6100 && id <= 6199)
                    ferocidad = ferocidad + rank;
                if(id >= 6200 && id <= 6299)
                    valor = valor + rank;
                if(id >= 6300 && id <= 6399)
                    astucia = astucia + rank;
            }

            viewHolder.txtNombreMaestria.setText(maestria.getName());
            // The totals are shown as plain integers by concatenating them with an empty string.
            viewHolder.txtFerocidad.setText(""+ferocidad);
            viewHolder.txtAstucia.setText(""+astucia);
            viewHolder.txtValor.setText(""+valor);
            viewHolder.crdPaginaMaestria.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent iPaginaMaestria = new Intent(context, PaginaMaestria.class);
                    // The page's id and name travel as extras; maestria is final so the listener
                    // reads the page bound at this position.
                    iPaginaMaestria.putExtra("id", maestria.getId());
                    iPaginaMaestria.putExtra("nombre",maestria.getName());
                    context.startActivity(iPaginaMaestria);
                }
            });
        } catch (Exception e) {}
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the card's views, found once when the holder is created and reused on every bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        private TextView txtNombreMaestria;
        private TextView txtFerocidad;
        private TextView txtAstucia;
        private TextView txtValor;
        private CardView crdPaginaMaestria;
        public ViewHolder(View itemView) {
            super(itemView);
            txtNombreMaestria = (TextView)itemView.findViewById(R.id.txtNombreMaestria);
            txtFerocidad = (TextView)itemView.findViewById(R.id.txtFerocidad);
            txtAstucia = (TextView)itemView.findViewById(R.id.txtAstucia);
            txtValor = (TextView)itemView.findViewById(R.id.txtValor);
            crdPaginaMaestria = (CardView)itemView.findViewById(R.id.crdPaginaMaestria);

        }
    }
}
