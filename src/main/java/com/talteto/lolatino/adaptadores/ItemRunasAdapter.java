/*
 * Fills each rune row from a recycled or newly inflated item_runas view, caching its child views
 * in a ViewHolder stored as the view's tag so that later calls skip the lookups. The rune image
 * URL comes from Servicios and loads through Picasso, and the description is rebuilt with the
 * count applied, falling back to "error" when its numbers don't parse.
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
import com.talteto.lolatino.clases.ItemRuna;
import com.talteto.lolatino.servicios.Servicios;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Lists runes with name, count, image and a description whose values (one, or two split by "/")
 * are multiplied by the count.
 */
public class ItemRunasAdapter extends ArrayAdapter<ItemRuna> {
    static class ViewHolder{
        private TextView txtNombreRuna;
        private TextView txtDescripcion;
        private TextView txtCantidad;
        private ImageView imgRuna;
    }
    private List<ItemRuna> items;

    private Context context;

    public ItemRunasAdapter(Context context, int textViewResourceId, List<ItemRuna> prItems) {
        super(context, textViewResourceId, prItems);
        this.items = prItems;
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder = null;
        // A null convertView means there is no row to recycle, so one is inflated with a new
        // holder; otherwise the holder saved in its tag is reused.
        if (view == null) {
            LayoutInflater vi = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = vi.inflate(R.layout.item_runas, parent, false);
            holder = new ViewHolder();
            holder.txtNombreRuna = (TextView) view.findViewById(R.id.txtNombreRuna);
            holder.txtDescripcion = (TextView) view.findViewById(R.id.txtDescripcion);
            holder.txtCantidad = (TextView) view.findViewById(R.id.txtCantidad);
            holder.imgRuna = (ImageView) view.findViewById(R.id.imgRuna);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final ItemRuna oItem = items.get(position);
        // A null item leaves the recycled view showing its previous content.
        if (oItem != null) {
            holder.txtNombreRuna.setText(oItem.getNombreRuna());
            holder.txtCantidad.setText("x" + oItem.getCantidad());
            String urlImagenRuna = Servicios.getImagenRuna(oItem.getImagen().toString());
            Picasso.with(this.context).load(urlImagenRuna).into(holder.imgRuna);
            try {
                // The pattern #.## drops trailing zeros, so 3.0 shows as 3 and 8.55 stays 8.55.
                DecimalFormat df = new DecimalFormat("#.##");
                // The description starts with the per-rune value; multiply it by the rune count
                String[] descripciones = oItem.getDescripcion().split("/");
                float cantidad = 0f;
                String textoDescripcion = "";
                boolean esPorciento = false;
                for (int i = 0; i < descripciones.length; i++) {
                    if (i == 0) {
                        String[] textos = descripciones[i].split(" ");
                        // Only the first word is the number. The percent sign is noted before it
                        // is stripped, along with + and the decimal comma. For example, "+0,95%
                        // attack speed" with a count of 9 gives 0.95 × 9 = 8.55 and the text "+
                        // 8.55% attack speed ".
                        esPorciento = textos[0].contains("%");
                        String cantidadTextual = textos[0].replace("%", "").replace("+", "").replace(",", ".");
                        cantidad = Float.parseFloat(cantidadTextual) * oItem.getCantidad();
                        for (int j = 1; j < textos.length; j++) {
                            textoDescripcion += textos[j] + " ";
                        }
                    }
                    // A second part follows "/" with its own number, multiplied by the count, and its
                    // own percent sign before its words. Any parts after the second are ignored.
                    if (i == 1) {
                        // Trimmed so that a space after "/" does not make the first token empty
                        // and its parse fail. For example, "+1 armor/ +0,1 per level" with a count
                        // of 3 becomes "+ 3 armor / + 0.3 per level ".
                        String[] textos = descripciones[i].trim().split(" ");
                        String cantidadTextual = textos[0].replace("%", "").replace("+", "").replace(",", ".");
                        textoDescripcion += "/ + " + df.format(Float.parseFloat(cantidadTextual) * oItem.getCantidad()) + (textos[0].contains("%") ? "% " : " ");
                        for (int j = 1; j < textos.length; j++) {
                            textoDescripcion += textos[j] + " ";
                        }
                    }
                }
                holder.txtDescripcion.setText("+ " + df.format(cantidad) + (esPorciento ? "% "  : " ") + textoDescripcion);
            }
            catch (Exception ex){
                // An empty first token, a non-numeric value or a null description ends up here.
                holder.txtDescripcion.setText("error");
            }
        }
        return view;
    }
}
