/*
 * Builds one ViewPager page per league entry. instantiateItem inflates item_liga, fills its texts,
 * progress bar and rank image from the Liga at that position, adds the page to the container and
 * returns the page view itself as its key. isViewFromObject and destroyItem both depend on that
 * key being the view. The page count follows the size of the list given to the constructor, which
 * is kept as the same list object.
 */
package com.talteto.lolatino.adaptadores;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talteto.lolatino.R;
import com.talteto.lolatino.modelo.Liga;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class CustomPagerAdapter extends PagerAdapter {

    private Context mContext;
    private List<Liga> ligas;

    public CustomPagerAdapter(Context context, List<Liga> prLigas) {
        mContext = context;
        ligas = prLigas;
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // attachToRoot is false so the page is attached only once, explicitly by addView below.
        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.item_liga, collection, false);

        TextView txtTipoLiga = (TextView) layout.findViewById(R.id.txtTipoLiga);
        TextView txtNombreLiga = (TextView) layout.findViewById(R.id.txtNombreLiga);
        TextView txtVictorias = (TextView) layout.findViewById(R.id.txtVictorias);
        TextView txtDerrotas = (TextView) layout.findViewById(R.id.txtDerrotas);
        TextView txtPuntosLiga = (TextView) layout.findViewById(R.id.txtPuntosLiga);
        TextView txtGrado = (TextView) layout.findViewById(R.id.txtGrado);
        ProgressBar pgbPuntos = (ProgressBar) layout.findViewById(R.id.pgbPuntos);
        ImageView imgLiga = (ImageView) layout.findViewById(R.id.imgLiga);

        Liga oLiga = ligas.get(position);
        txtTipoLiga.setText(oLiga.getQueue().replace("_", " "));
        // Only these four queue values set the name text; for any other queue the name view keeps
        // whatever text the layout gives it.
        if(oLiga.getQueue().equals("RANKED_SOLO_5x5") || oLiga.getQueue().equals("RANKED_SOLO_3x3")) {
            txtNombreLiga.setText(oLiga.getName());
        } else if(oLiga.getQueue().equals("RANKED_TEAM_5x5")|| oLiga.getQueue().equals("RANKED_TEAM_3x3")) {
            txtNombreLiga.setText(oLiga.getPlayerOrTeamName());
        }
        txtGrado.setText(oLiga.getTier() + " " + oLiga.getDivision());
        txtVictorias.setText(mContext.getString(R.string.strVictorias) + " " + oLiga.getWins());
        txtDerrotas.setText(mContext.getString(R.string.strDerrotas) + " " + oLiga.getLosses());
        txtPuntosLiga.setText(oLiga.getLeaguePoints() + " " + mContext.getString(R.string.strPuntosDeLiga));
        // The bar gets the raw league point count, so its scale is whatever maximum the layout
        // sets.
        pgbPuntos.setProgress(oLiga.getLeaguePoints());
        try {
            // Tier and division are joined with no separator: tier "GOLD" and division "II" give
            // the asset path "Rank/GOLDII.png".
            String imagen = "Rank/" + oLiga.getTier() + oLiga.getDivision() + ".png";
            InputStream ims = mContext.getApplicationContext().getAssets().open(imagen);
            Drawable d = Drawable.createFromStream(ims, null);
            imgLiga.setImageDrawable(d);
            ims.close();
        }catch (IOException e) {
            e.printStackTrace();
        }
        collection.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        collection.removeView((View) view);
    }

    @Override
    public int getCount() {
        return ligas.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the inflated view as the page
        // key.
        return view == object;
    }
}
