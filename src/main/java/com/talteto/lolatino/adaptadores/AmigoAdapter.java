/*
 * Fills each row of a friends list with the friend's profile picture (loaded by Picasso), summoner
 * name and server name. getView inflates item_amigo only when it is not handed a recycled view,
 * and keeps the found child views in a ViewHolder stored as the view's tag, so reused rows skip
 * findViewById.
 */
package com.talteto.lolatino.adaptadores;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talteto.lolatino.R;
import com.talteto.lolatino.modelo.Amigo;
import com.talteto.lolatino.servicios.Servicios;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AmigoAdapter extends ArrayAdapter<Amigo> {

    /**
     * The list handed to the constructor and to ArrayAdapter; getView reads each row from it by
     * position.
     */
    private List<Amigo> items;
    private Context context;

    static class ViewHolder {
        private ImageView imgPerfil;
        private TextView txtNombreInvocador;
        private TextView txtServidor;
    }

    public AmigoAdapter(Context context, int textViewResourceId,
                        List<Amigo> prItems) {
        super(context, textViewResourceId, prItems);
        this.items = prItems;
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        ViewHolder holder;
        Amigo oItem;

        // A null convertView means there is no recycled row, so a new one is inflated and gets its
        // holder.
        if (v == null) {
            LayoutInflater vi = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(R.layout.item_amigo, parent, false);

            holder = new ViewHolder();
           /* Asignando los controles a las propiedades*/
            holder.txtNombreInvocador=(TextView) v.findViewById(R.id.txtNombreInvocador);
            holder.txtServidor = (TextView) v.findViewById(R.id.txtServidor);
            holder.imgPerfil = (ImageView) v.findViewById(R.id.imgPerfil);

            /*Asignando la vista*/
            v.setTag(holder);
        } else {
                       /* obteniendo la vista*/
            holder = (ViewHolder) v.getTag();
        }


        oItem = items.get(position);

        // A null item leaves whatever a recycled row showed before.
        if (oItem != null) {
            // Picasso shows the placeholder until the icon built from the icon id loads; calling
            // into() again on a reused ImageView replaces its earlier request.
            Picasso.with(context).load(Servicios.getProfileIcon(oItem.getProfileIcon().toString())).placeholder(R.drawable.profile_placeholder).into(holder.imgPerfil);
            holder.txtNombreInvocador.setText(oItem.getName());
            holder.txtServidor.setText(oItem.getNombreServidor());
        }

        return v;
    }


}
