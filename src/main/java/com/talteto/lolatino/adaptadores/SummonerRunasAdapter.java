/*
 * Lists a summoner's rune pages in a RecyclerView, each card holding a nested ListView of that
 * page's runes. onBindViewHolder sets the page name, asks PaginaRunasController for the runes
 * stored under the page id, and gives them to a new ItemRunasAdapter for the inner list.
 */
package com.talteto.lolatino.adaptadores;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.talteto.lolatino.R;
import com.talteto.lolatino.clases.ItemRuna;
import com.talteto.lolatino.controlador.PaginaRunasController;
import com.talteto.lolatino.modelo.SummonerRunas;
import com.talteto.lolatino.utilerias.Utilerias;

import java.util.List;

public class SummonerRunasAdapter extends RecyclerView.Adapter<SummonerRunasAdapter.ViewHolder>  {

    private Context context;
    private List<SummonerRunas> items;
    private PaginaRunasController paginaRunasController;
    /**
     * Replaced on every bind, so it only refers to the adapter of the row bound most recently.
     */
    private ItemRunasAdapter itemRunasAdapter;

    public SummonerRunasAdapter(Context mContext, int textViewResourceId, List<SummonerRunas> prItems) {
        this.items = prItems;
        this.context = mContext;
        this.paginaRunasController = new PaginaRunasController(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_summoner_runas,viewGroup,false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {

        SummonerRunas runas = items.get(i);
        viewHolder.txtPaginaRuna.setText(runas.getName());
        // The runes are read by page id on every bind, so a recycled card shows the runes of the
        // page it now holds.
        List<ItemRuna> itemRunas = paginaRunasController.obtenerRunasPorPagina(runas.getId());
        itemRunasAdapter = new ItemRunasAdapter(context,R.layout.item_runas,itemRunas);
        viewHolder.lsvItemRunas.setAdapter(itemRunasAdapter);
        // Runs after setAdapter so the height helper works on this page's rows and not on those of
        // the card's previous page.
        Utilerias.setListViewHeightBasedOnChildren(viewHolder.lsvItemRunas);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the card's views, looked up once per inflated card; the inner ListView gets a new
     * adapter on every bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        private TextView txtPaginaRuna;
        private CardView crdPaginaRuna;
        private ListView lsvItemRunas;

        public ViewHolder(View itemView) {
            super(itemView);
            txtPaginaRuna = (TextView)itemView.findViewById(R.id.txtPaginaRuna);
            crdPaginaRuna = (CardView)itemView.findViewById(R.id.crdPaginaRuna);
            lsvItemRunas = (ListView)itemView.findViewById(R.id.lsvItemRunas);
        }
    }
}
