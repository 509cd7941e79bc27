/*
 * Lists one summoner's per-champion statistics as cards in a RecyclerView. onBindViewHolder turns
 * the totals in each CampeonKDA into per-game averages for kills, deaths and assists, shown as
 * rings and text. It also computes a win percentage, shown in an animated ring whose color depends
 * on the value, and per-game gold and minion counts. A tap on a card opens CampeonKDADetalle with
 * the champion id, summoner id, champion name and the server string given to the constructor.
 */
package com.talteto.lolatino.adaptadores;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.talteto.lolatino.R;
import com.talteto.lolatino.actividades.CampeonKDADetalle;
import com.talteto.lolatino.modelo.CampeonKDA;
import com.talteto.lolatino.servicios.Servicios;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.List;

public class CampeonKDAAdapter extends RecyclerView.Adapter<CampeonKDAAdapter.ViewHolder> {

    private List<CampeonKDA> items;
    private Context context;
    /**
     * Only forwarded to the detail screen in the tap intent.
     */
    private String servidor;

    public CampeonKDAAdapter(Context context, int textViewResourceId, List<CampeonKDA> prItems, String prServidor) {
        this.items = prItems;
        this.context = context;
        this.servidor = prServidor;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_campeones_kda, viewGroup, false);

        ViewHolder viewHolder = new ViewHolder(v);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        /*Obteniendo campeón*/
        final CampeonKDA campeonKDA  = items.get(position);

        // Milliseconds for the win-rate ring's animation; the kill, death and assist rings are set
        // without animation.
        final int animationDuration = 1500;
        final float asesinatos;
        final float muertes;
        final float asistencias;
        final float winRate;

        // The champion's key builds the image URL; no_champion_image shows until it loads.
        Picasso.with(context).load(Servicios.getImagenCampeon(campeonKDA.getCampeon().getKey())).placeholder(R.drawable.no_champion_image).into(viewHolder.imgCampeon);

        /*Obteniendo información para mostrar en los indicadores de progreso*/
        asesinatos   = campeonKDA.getTotalChampionKills().floatValue() / campeonKDA.getTotalSessionsPlayed().floatValue();
        // Each average divides a total by totalSessionsPlayed as floats, e.g. 45 kills over 10
        // games gives 4.5.
        muertes      = campeonKDA.getTotalDeathsPerSession().floatValue() / campeonKDA.getTotalSessionsPlayed().floatValue();
        asistencias  = campeonKDA.getTotalAssists().floatValue() / campeonKDA.getTotalSessionsPlayed().floatValue();
        // Win rate is a percentage, e.g. 6 wins out of 10 games gives 60.0.
        winRate      = campeonKDA.getTotalSessionsWon().floatValue() / campeonKDA.getTotalSessionsPlayed().floatValue() * 100;

        /*Estableciendo la información en los indicadores de progreso*/
        viewHolder.cpbAsesinatos.setProgress(asesinatos * 5);
        // Each KDA ring gets its average times 5, e.g. 4.5 kills per game becomes progress 22.5.
        viewHolder.cpbMuertes.setProgress(muertes * 5);
        viewHolder.cpbAsistencias.setProgress(asistencias * 5);

        /*Indicador de progreso de porcentaje de victorias*/
        if (winRate >= 60) {
            viewHolder.cpbWinRate.setColor(ContextCompat.getColor(context, R.color.clr_victoria));
        }

        // The three checks split the range so each value gets one color: 60 and above is
        // clr_victoria, between 35 and 60 is clr_progress, and 35 or less is clr_derrota, e.g.
        // exactly 35 is shown as a defeat color.
        if (winRate > 35 && winRate < 60) {
            viewHolder.cpbWinRate.setColor(ContextCompat.getColor(context, R.color.clr_progress));
        }

        if (winRate <= 35) {
            viewHolder.cpbWinRate.setColor(ContextCompat.getColor(context, R.color.clr_derrota));
        }

        // Animates the ring from its current progress to winRate over animationDuration.
        viewHolder.cpbWinRate.setProgressWithAnimation(winRate, animationDuration);
        // Math.round on a float gives an int, so 66.67 shows as "67"; concatenating with "" turns
        // it into text.
        viewHolder.txtWinRate.setText("" + Math.round(winRate));

        /*Estableciendo la información en los textView del KDA*/
        viewHolder.txtAsesinatos.setText(new DecimalFormat("##.##").format(asesinatos));
        // The "##.##" pattern keeps at most two decimals and drops trailing zeros, e.g. 4.5 gives
        // "4.5", 3.333 gives "3.33" and 12.0 gives "12".
        viewHolder.txtMuertes.setText(new DecimalFormat("##.##").format(muertes));
        viewHolder.txtAsistencias.setText(new DecimalFormat("##.##").format(asistencias));

        // Session counts are shown as raw totals, not averages.
        viewHolder.txtTotalSessionsPlayed.setText(campeonKDA.getTotalSessionsPlayed().toString());
        viewHolder.txtTotalSessionsWin.setText(campeonKDA.getTotalSessionsWon().toString());
        viewHolder.txtTotalSessionsLost.setText(campeonKDA.getTotalSessionsLost().toString());

        // Groups thousands, so 12530 is shown as "12,530" (the separator follows the device
        // locale).
        final DecimalFormat formatter = new DecimalFormat("##,###.##");

        // Integer division drops the fraction before formatting, e.g. 125,305 gold over 10 games
        // gives 12530.
        final String goldEarned = formatter.format(campeonKDA.getTotalGoldEarned().intValue() / campeonKDA.getTotalSessionsPlayed().intValue());

        viewHolder.txtTotalGold.setText(goldEarned);
        // Also integer division, e.g. 1,234 minions over 10 games shows "123".
        viewHolder.txtTotalMinionsKilled.setText(campeonKDA.getTotalMinionKills().intValue() / campeonKDA.getTotalSessionsPlayed().intValue() + "");

        // Set on every bind, capturing this row's campeonKDA, so a recycled card opens the
        // champion it currently shows.
        viewHolder.crdCampeones.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent iCampeonDetalle = new Intent(context, CampeonKDADetalle.class);
                iCampeonDetalle.putExtra("championId", campeonKDA.getChampionId());
                iCampeonDetalle.putExtra("summonerId", campeonKDA.getSummonerId());
                iCampeonDetalle.putExtra("championName", campeonKDA.getCampeon().getName());
                iCampeonDetalle.putExtra("servidor", servidor);
                context.startActivity(iCampeonDetalle);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Finds all of the card's views once per created row, so onBindViewHolder only fills in
     * values.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgCampeon;
        private TextView txtAsesinatos;
        private TextView txtMuertes;
        private TextView txtAsistencias;
        private TextView txtWinRate;
        private TextView txtTotalSessionsPlayed;
        private TextView txtTotalSessionsWin;
        private TextView txtTotalSessionsLost;
        private TextView txtTotalGold;
        private TextView txtTotalMinionsKilled;
        private CircularProgressBar cpbAsesinatos;
        private CircularProgressBar cpbMuertes;
        private CircularProgressBar cpbAsistencias;
        private CircularProgressBar cpbWinRate;
        private CardView crdCampeones;

        public ViewHolder(View itemView) {
            super(itemView);

            imgCampeon = (ImageView) itemView.findViewById(R.id.imgCampeon);
            txtAsesinatos = (TextView) itemView.findViewById(R.id.txtAsesinatos);
            txtMuertes = (TextView) itemView.findViewById(R.id.txtMuertes);
            txtAsistencias = (TextView) itemView.findViewById(R.id.txtAsistencias);
            txtWinRate = (TextView) itemView.findViewById(R.id.txtWinRate);
            txtTotalSessionsPlayed = (TextView) itemView.findViewById(R.id.txtTotalSessionsPlayed);
            txtTotalSessionsWin = (TextView) itemView.findViewById(R.id.txtTotalSessionsWin);
            txtTotalSessionsLost = (TextView) itemView.findViewById(R.id.txtTotalSessionsLost);
            txtTotalGold = (TextView) itemView.findViewById(R.id.txtTotalGold);
            txtTotalMinionsKilled = (TextView) itemView.findViewById(R.id.txtTotalMinionsKilled);
            cpbAsesinatos = (CircularProgressBar) itemView.findViewById(R.id.cpbAsesinatos);
            cpbMuertes = (CircularProgressBar) itemView.findViewById(R.id.cpbMuertes);
            cpbAsistencias = (CircularProgressBar) itemView.findViewById(R.id.cpbAsistencias);
            cpbWinRate = (CircularProgressBar) itemView.findViewById(R.id.cpbWinRate);
            crdCampeones = (CardView) itemView.findViewById(R.id.crdCampeones);
        }
    }
}
