/*
 * Shows recent searches in a RecyclerView, each as a card with the summoner's icon, name, level
 * and server. For each row, onBindViewHolder looks up the summoner by the stored id through
 * SummonerController. A tap on the card hands that summoner to the hosting BuscarInvocador
 * activity and calls its mostrarPublicidad with the summoner id. Rows are read from the given list
 * by position, so the caller has to notify the adapter after changing that list.
 */
package com.talteto.lolatino.adaptadores;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talteto.lolatino.R;
import com.talteto.lolatino.actividades.BuscarInvocador;
import com.talteto.lolatino.actividades.InvocadorActivity;
import com.talteto.lolatino.controlador.SummonerController;
import com.talteto.lolatino.modelo.BusquedaReciente;
import com.talteto.lolatino.modelo.Summoner;
import com.talteto.lolatino.servicios.Servicios;
import com.squareup.picasso.Picasso;

import java.util.List;

public class BusquedasAdapter  extends RecyclerView.Adapter<BusquedasAdapter.ViewHolder> {

    private List<BusquedaReciente> items;
    private Context context;
    private SummonerController oSummonerController;

    
    public BusquedasAdapter(Context context, int textViewResourceId, List<BusquedaReciente> prItems) {
        this.items = prItems;
        this.context = context;
        // One controller per adapter, used by every bind to turn a stored summoner id into a
        // Summoner.
        oSummonerController = new SummonerController(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
         
        // Inflating against the parent with attachToRoot false applies the RecyclerView's layout
        // params while leaving the RecyclerView to add the view itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_busqueda, viewGroup, false);
       
        ViewHolder viewHolder=new ViewHolder(v);
        
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        /*Obteniendo búsqueda reciente*/
        BusquedaReciente item = items.get(position);

        // The lookup runs on every bind, including rebinds while scrolling, on the UI thread.
        final Summoner invocador = oSummonerController.obtenerSummoner(item.getSummonerId());
        
        // Only rows whose summoner is found get text, an icon and a click listener; a reused row
        // whose summoner is not found is emptied.
        if (invocador != null) {
            viewHolder.txtNombreInvocador.setText(invocador.getName());
            // The level text is the strLevel string followed by the level, a space and the server
            // name, e.g. level 30 on "LAN" ends in "30 LAN".
            viewHolder.txtServidor.setText(context.getString(R.string.strLevel) + invocador.getSummonerLevel() + " " + invocador.getNombreServidor());
            Picasso.with(context).load(Servicios.getProfileIcon(invocador.getProfileIconId().toString())).placeholder(R.drawable.profile_placeholder).into(viewHolder.imgPerfil);
            // The listener captures this row's summoner; each bind sets a new one, so a recycled
            // card never keeps a tap meant for an earlier row.
            viewHolder.crdBusqueda.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((BuscarInvocador)context).setInvocadorEncontrado(invocador);
                    ((BuscarInvocador)context).mostrarPublicidad(invocador.getId());
                }
            });
        } else {
            viewHolder.txtNombreInvocador.setText("");
            viewHolder.txtServidor.setText("");
            // Loading the placeholder into the view replaces any icon or pending load left from
            // the row's previous binding.
            Picasso.with(context).load(R.drawable.profile_placeholder).into(viewHolder.imgPerfil);
            // Clearing the listener keeps an emptied card from still opening the summoner it
            // showed before.
            viewHolder.crdBusqueda.setOnClickListener(null);
        }
    }
    
    private void iniciarActividad(Long prInvocadorId){
        Intent iInvocadorActivity = new Intent(context, InvocadorActivity.class);
        iInvocadorActivity.putExtra("invocadorId", prInvocadorId);
        iInvocadorActivity.putExtra("esPrincipal", false);
        context.startActivity(iInvocadorActivity);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the card's child views once, when the row is created, so binds only set values.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgPerfil;
        private TextView txtNombreInvocador;
        private TextView txtServidor;
        private CardView crdBusqueda;
        
        public ViewHolder(View itemView) {
            super(itemView);
            imgPerfil = (ImageView) itemView.findViewById(R.id.imgPerfil);
            txtNombreInvocador = (TextView) itemView.findViewById(R.id.txtNombreInvocador);
            txtServidor = (TextView) itemView.findViewById(R.id.txtServidor);
            crdBusqueda = (CardView) itemView.findViewById(R.id.crdBusqueda);
        }
    }

}
