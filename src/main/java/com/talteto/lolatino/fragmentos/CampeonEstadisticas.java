/*
 * Shows one summoner's statistics for one champion. onCreateView reads the two ids from the
 * fragment arguments, binds every view, builds both controllers and styles the line chart, then
 * calls loadData. loadData fills the summary circles, the grouped progress bars and their counts
 * from one aggregate record, and plots a win/loss running total from the match list. loadData
 * writes into the views, the controllers and mChart, so it must run after all of them are set. The
 * chart is redrawn only by the invalidate call that follows it.
 */
package com.talteto.lolatino.fragmentos;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.talteto.lolatino.R;
import com.talteto.lolatino.controlador.CampeonKDAController;
import com.talteto.lolatino.controlador.PartidaController;
import com.talteto.lolatino.modelo.CampeonKDA;
import com.talteto.lolatino.modelo.Partida;
import com.talteto.lolatino.servicios.Servicios;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CampeonEstadisticas extends Fragment {


    /**
     * Styled in onCreateView and given its data by loadData or setData; both replace any data set
     * earlier.
     */
    private LineChart mChart;
    private PartidaController partidaController;
    private CampeonKDAController campeonKDAController;
    /**
     * Boxed ids read from the arguments bundle; loadData passes both, summoner first, to each
     * controller query.
     */
    private Long campeonId;
    private Long summonerId;
    private ImageView imgCampeon;
    /**
     * Per-game averages and the rounded win percentage, filled next to the four circular bars.
     */
    private TextView txtAsesinatos,txtMuertes,txtAsistencias,txtWinRate;
    /**
     * Linear bars in three groups; each group takes its maximum from a different source, set in
     * loadData.
     */
    private ProgressBar pgbTotalSessionsPlayed,
            pgbTotalSessionsWon,
            pgbTotalSessionsLost,
            pgbNormalGamesPlayed,
            pgbRankedPremadeGamesPlayed,
            pgbRankedSoloGamesPlayed,
            pgbBotGamesPlayed,
            pgbTotalChampionKills,
            pgbTotalFirstblod,
            pgbTotalDoubleKill,
            pgbTotalTripleKill,
            pgbTotalQuadraKills,
            pgbTotalPentaKills,
            pgbAverageGoldEarnedPerSession,
            pgbAverageTotalMinionKillsPerSession,
            pgbAverageDamageTakenPerSession,
            pgbAverageDamageDeatlPerSession;


    /**
     * Raw numbers shown beside the matching linear bars; loadData writes "0" for a null count.
     */
    private TextView txtTotalSessionsPlayed,
            txtTotalSessionsWon,
            txtTotalSessionsLost,
            txtNormalGamesPlayed,
            txtRankedPremadeGamesPlayed,
            txtRankedSoloGamesPlayed,
            txtBotGamesPlayed,
            txtTotalChampionKills,
            txtTotalFirstblod,
            txtTotalDoubleKill,
            txtTotalTripleKill,
            txtTotalQuadraKills,
            txtTotalPentaKills,
            txtAverageGoldEarnedPerSession,
            txtAverageTotalMinionKillsPerSession,
            txtAverageDamageTakenPerSession,
            txtAverageDamageDeatlPerSession;

    /**
     * The first three show per-game averages scaled by 5; the last shows win percentage with a
     * colour picked by range.
     */
    private CircularProgressBar cpbAsesinatos,cpbMuertes,cpbAsistencias,cpbWinRate;

    /**
     * Puts both ids in the arguments of a new fragment, which keep them when the system builds it
     * again; onCreateView reads them before loadData. This is an instance method, so callers need an existing fragment to get a new one.
     */
    public CampeonEstadisticas newInstance(Long prCampeonId, Long prSummonerId){
        CampeonEstadisticas fragment = new CampeonEstadisticas();
        Bundle argumentos = new Bundle();
        argumentos.putSerializable("campeonId", prCampeonId);
        argumentos.putSerializable("summonerId", prSummonerId);
        fragment.setArguments(argumentos);
        return  fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Needs an arguments bundle as newInstance builds it; a fragment built without arguments
        // gets null from getArguments() and fails here.
        campeonId = (Long) getArguments().getSerializable("campeonId");
        summonerId = (Long) getArguments().getSerializable("summonerId");
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.campeon_estadisticas, container, false);

        // Every view is looked up before loadData, which writes to all of them.
        mChart = (LineChart) view.findViewById(R.id.chart1);

        imgCampeon = (ImageView)view.findViewById(R.id.imgCampeon);
        txtAsesinatos = (TextView)view.findViewById(R.id.txtAsesinatos);
        txtMuertes = (TextView)view.findViewById(R.id.txtMuertes);
        txtAsistencias = (TextView)view.findViewById(R.id.txtAsistencias);
        txtWinRate = (TextView)view.findViewById(R.id.txtWinRate);

        cpbAsesinatos = (CircularProgressBar)view.findViewById(R.id.cpbAsesinatos);
        cpbMuertes = (CircularProgressBar)view.findViewById(R.id.cpbMuertes);
        cpbAsistencias = (CircularProgressBar)view.findViewById(R.id.cpbAsistencias);
        cpbWinRate = (CircularProgressBar)view.findViewById(R.id.cpbWinRate);

        //Bloque: Sessions Played
        pgbTotalSessionsPlayed = (ProgressBar)view.findViewById(R.id.pgbTotalSessionsPlayed);
        pgbTotalSessionsWon = (ProgressBar)view.findViewById(R.id.pgbTotalSessionsWon);
        pgbTotalSessionsLost = (ProgressBar)view.findViewById(R.id.pgbTotalSessionsLost);
        pgbNormalGamesPlayed = (ProgressBar)view.findViewById(R.id.pgbNormalGamesPlayed);
        pgbRankedPremadeGamesPlayed = (ProgressBar)view.findViewById(R.id.pgbRankedPremadeGamesPlayed);
        pgbRankedSoloGamesPlayed = (ProgressBar)view.findViewById(R.id.pgbRankedSoloGamesPlayed);
        pgbBotGamesPlayed = (ProgressBar)view.findViewById(R.id.pgbBotGamesPlayed);

        //Bloque: Kills
        pgbTotalChampionKills = (ProgressBar)view.findViewById(R.id.pgbTotalChampionKills);
        pgbTotalFirstblod = (ProgressBar)view.findViewById(R.id.pgbTotalFirstblod);
        pgbTotalDoubleKill = (ProgressBar)view.findViewById(R.id.pgbTotalDoubleKill);
        pgbTotalTripleKill = (ProgressBar)view.findViewById(R.id.pgbTotalTripleKill);
        pgbTotalQuadraKills = (ProgressBar)view.findViewById(R.id.pgbTotalQuadraKills);
        pgbTotalPentaKills = (ProgressBar)view.findViewById(R.id.pgbTotalPentaKills);

        //Bloque: Performance / Sesion
        pgbAverageGoldEarnedPerSession = (ProgressBar)view.findViewById(R.id.pgbAverageGoldEarnedPerSession);
        pgbAverageTotalMinionKillsPerSession = (ProgressBar)view.findViewById(R.id.pgbAverageTotalMinionKillsPerSession);
        pgbAverageDamageTakenPerSession = (ProgressBar)view.findViewById(R.id.pgbAverageDamageTakenPerSession);
        pgbAverageDamageDeatlPerSession = (ProgressBar)view.findViewById(R.id.pgbAverageDamageDeatlPerSession);



        //TextView Bloque: Sessions Played
        txtTotalSessionsPlayed = (TextView)view.findViewById(R.id.txtTotalSessionsPlayed);
        txtTotalSessionsWon = (TextView)view.findViewById(R.id.txtTotalSessionsWon);
        txtTotalSessionsLost = (TextView)view.findViewById(R.id.txtTotalSessionsLost);
        txtNormalGamesPlayed = (TextView)view.findViewById(R.id.txtNormalGamesPlayed);
        txtRankedPremadeGamesPlayed= (TextView)view.findViewById(R.id.txtRankedPremadeGamesPlayed);
        txtRankedSoloGamesPlayed = (TextView)view.findViewById(R.id.txtRankedSoloGamesPlayed);
        txtBotGamesPlayed = (TextView)view.findViewById(R.id.txtBotGamesPlayed);

        //TextView Bloque Kills
        txtTotalChampionKills = (TextView)view.findViewById(R.id.txtTotalChampionKills);
        txtTotalFirstblod = (TextView)view.findViewById(R.id.txtTotalFirstblod);
        txtTotalDoubleKill = (TextView)view.findViewById(R.id.txtTotalDoubleKill);
        txtTotalTripleKill = (TextView)view.findViewById(R.id.txtTotalTripleKill);
        txtTotalQuadraKills = (TextView)view.findViewById(R.id.txtTotalQuadraKills);
        txtTotalPentaKills = (TextView)view.findViewById(R.id.txtTotalPentaKills);

        //TextView Bloque: Performance / Sesion
        txtAverageGoldEarnedPerSession = (TextView)view.findViewById(R.id.txtAverageGoldEarnedPerSession);
        txtAverageTotalMinionKillsPerSession = (TextView)view.findViewById(R.id.txtAverageTotalMinionKillsPerSession);
        txtAverageDamageTakenPerSession = (TextView)view.findViewById(R.id.txtAverageDamageTakenPerSession);
        txtAverageDamageDeatlPerSession = (TextView)view.findViewById(R.id.txtAverageDamageDeatlPerSession);


        // Both controllers take the host activity and must exist before loadData, which queries
        // them.
        partidaController = new PartidaController(getActivity());
        campeonKDAController = new CampeonKDAController(getActivity());

        // Offsets are left, top, right, bottom: only 20 at the top, so the filled curve reaches
        // the side and bottom edges.
        mChart.setViewPortOffsets(0, 20, 0, 0);

        mChart.setBackgroundColor(Color.rgb(246, 246, 246));
        mChart.setDescription("");

        // scaling can now only be done on x- and y-axis separately
        mChart.setPinchZoom(false);

        // With touch off the chart can be neither dragged nor zoomed, whatever the pinch setting.
        mChart.setTouchEnabled(false);

        mChart.setDrawGridBackground(false);

        XAxis x = mChart.getXAxis();
        // The x axis is hidden, so the index labels built in loadData never show.
        x.setEnabled(false);

        YAxis y = mChart.getAxisLeft();
        // The y range follows the data instead of starting at 0; the running total begins near the
        // games-played count, so a zero floor would flatten the curve.
        y.setStartAtZero(false);
        y.setTextColor(Color.rgb(33, 33, 33));
        // Text size 0 hides the labels while the green axis line set below still draws.
        y.setTextSize(0f);
        y.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        y.setDrawGridLines(false);

        y.setAxisLineColor(Color.rgb(107, 243, 173));
        mChart.getAxisRight().setEnabled(false);

        // Runs after chart styling so setData works on a configured chart; the legend is then
        // hidden and invalidate draws the result.
        loadData();


        // get the legend
        Legend l = mChart.getLegend();
        l.setEnabled(false);

        mChart.invalidate();

        return view;
    }

    /**
     * Takes every summary number from one aggregate record and uses the match list only for the
     * chart. The record, its champion and its session and kill totals must be non-null.
     */
    private void loadData(){

        List<Partida> partidasPorCampeon = partidaController.obtenerPartidasInvocadorYCampeonCompleto(summonerId,campeonId);
        CampeonKDA campeonKDA = campeonKDAController.obtenerCampeonKDAPorInvocador(summonerId,campeonId);

        // Milliseconds; only the win-rate circle animates, the other three jump straight to their
        // values.
        int animationDuration = 1500;

        // Carga de la imagen del campeon
        Picasso.with(getActivity())
                .load(Servicios.getImagenCampeon(campeonKDA.getCampeon().getKey()))
                .placeholder(R.drawable.no_champion_image)
                .into(imgCampeon);

        // Promedios por partida y porcentaje de victorias
        float asesinatos = campeonKDA.getTotalChampionKills().floatValue()/campeonKDA.getTotalSessionsPlayed().floatValue();
        // Divides the deaths value from getTotalDeathsPerSession by games played, the same way
        // kills and assists are divided.
        float muertes = campeonKDA.getTotalDeathsPerSession().floatValue()/campeonKDA.getTotalSessionsPlayed().floatValue();
        float asistencias = campeonKDA.getTotalAssists().floatValue() / campeonKDA.getTotalSessionsPlayed().floatValue();
        // Percentage of games won: 7 wins of 12 gives 58.33.
        float winRate = campeonKDA.getTotalSessionsWon().floatValue()/campeonKDA.getTotalSessionsPlayed().floatValue()*100f;

        // Multiplied by 5, so 2.5 kills per game sets progress 12.5.
        cpbAsesinatos.setProgress(5f*asesinatos);
        cpbMuertes.setProgress(5f*muertes);
        cpbAsistencias.setProgress(5f*asistencias);

        // Three ranges: 60 and above, strictly between 35 and 60, 35 and below; 58.33 takes
        // clr_progress. NaN fails every comparison, so the circle keeps its current colour.
        if (winRate >= 60f){
            cpbWinRate.setColor(ContextCompat.getColor(getActivity(),R.color.clr_victoria));
        }
        if (winRate > 35f && winRate < 60f){
            cpbWinRate.setColor(ContextCompat.getColor(getActivity(),R.color.clr_progress));
        }
        if (winRate <= 35f){
            cpbWinRate.setColor(ContextCompat.getColor(getActivity(),R.color.clr_derrota));
        }
        cpbWinRate.setProgressWithAnimation(winRate, animationDuration);

        // Math.round on a float yields an int: 58.33 shows "58", 58.5 shows "59".
        txtWinRate.setText(""+Math.round(winRate));
        // At most two decimals and no trailing zeros: 2.5 shows "2.5", 2.3333 shows "2.33".
        txtAsesinatos.setText( new DecimalFormat("##.##").format(asesinatos));
        txtMuertes.setText(new DecimalFormat("##.##").format(muertes));
        txtAsistencias.setText(new DecimalFormat("##.##").format(asistencias));

        // Bloque total session played
        pgbTotalSessionsPlayed.setMax(campeonKDA.getTotalSessionsPlayed());
        pgbTotalSessionsPlayed.setProgress(campeonKDA.getTotalSessionsPlayed()!=null?campeonKDA.getTotalSessionsPlayed():0);
        txtTotalSessionsPlayed.setText(campeonKDA.getTotalSessionsPlayed()!=null?campeonKDA.getTotalSessionsPlayed().toString():"0");

        pgbTotalSessionsWon.setMax(campeonKDA.getTotalSessionsPlayed());
        pgbTotalSessionsWon.setProgress(campeonKDA.getTotalSessionsWon()!=null?campeonKDA.getTotalSessionsWon():0);
        txtTotalSessionsWon.setText(campeonKDA.getTotalSessionsWon()!=null?campeonKDA.getTotalSessionsWon().toString():"0");

        pgbTotalSessionsLost.setMax(campeonKDA.getTotalSessionsPlayed());
        pgbTotalSessionsLost.setProgress(campeonKDA.getTotalSessionsLost()!=null?campeonKDA.getTotalSessionsLost():0);
        txtTotalSessionsLost.setText(campeonKDA.getTotalSessionsLost()!=null?campeonKDA.getTotalSessionsLost().toString():"0");

        pgbNormalGamesPlayed.setMax(campeonKDA.getTotalSessionsPlayed());
        pgbNormalGamesPlayed.setProgress(campeonKDA.getNormalGamesPlayed()!=null?campeonKDA.getNormalGamesPlayed():0);
        txtNormalGamesPlayed.setText(campeonKDA.getNormalGamesPlayed()!=null?campeonKDA.getNormalGamesPlayed().toString():"0");

        pgbRankedPremadeGamesPlayed.setMax(campeonKDA.getTotalSessionsPlayed());
        pgbRankedPremadeGamesPlayed.setProgress(campeonKDA.getRankedPremadeGamesPlayed()!=null?campeonKDA.getRankedPremadeGamesPlayed():0);
        txtRankedPremadeGamesPlayed.setText(campeonKDA.getRankedPremadeGamesPlayed()!=null?campeonKDA.getRankedPremadeGamesPlayed().toString():"0");

        pgbRankedSoloGamesPlayed.setMax(campeonKDA.getTotalSessionsPlayed());
        pgbRankedSoloGamesPlayed.setProgress(campeonKDA.getRankedSoloGamesPlayed()!=null?campeonKDA.getRankedSoloGamesPlayed():0);
        txtRankedSoloGamesPlayed.setText(campeonKDA.getRankedSoloGamesPlayed()!=null?campeonKDA.getRankedSoloGamesPlayed().toString():"0");

        pgbBotGamesPlayed.setMax(campeonKDA.getTotalSessionsPlayed());
        pgbBotGamesPlayed.setProgress(campeonKDA.getBotGamesPlayed()!=null?campeonKDA.getBotGamesPlayed():0);
        txtBotGamesPlayed.setText(campeonKDA.getBotGamesPlayed()!=null?campeonKDA.getBotGamesPlayed().toString():"0");

        // Bloque kills

        pgbTotalChampionKills.setMax(campeonKDA.getTotalChampionKills());
        pgbTotalChampionKills.setProgress(campeonKDA.getTotalChampionKills()!=null?campeonKDA.getTotalChampionKills():0);
        txtTotalChampionKills.setText(campeonKDA.getTotalChampionKills()!=null?campeonKDA.getTotalChampionKills().toString():"0");


        pgbTotalFirstblod.setMax(campeonKDA.getTotalChampionKills());
        pgbTotalFirstblod.setProgress(campeonKDA.getTotalFirstBlood()!=null?campeonKDA.getTotalFirstBlood():0);
        txtTotalFirstblod.setText(campeonKDA.getTotalFirstBlood()!=null?campeonKDA.getTotalFirstBlood().toString():"0");


        pgbTotalDoubleKill.setMax(campeonKDA.getTotalChampionKills());
        pgbTotalDoubleKill.setProgress(campeonKDA.getTotalDoubleKills()!=null?campeonKDA.getTotalDoubleKills():0);
        txtTotalDoubleKill.setText(campeonKDA.getTotalDoubleKills()!=null?campeonKDA.getTotalDoubleKills().toString():"0");

        pgbTotalTripleKill.setMax(campeonKDA.getTotalChampionKills());
        pgbTotalTripleKill.setProgress(campeonKDA.getTotalTripleKills()!=null?campeonKDA.getTotalTripleKills():0);
        txtTotalTripleKill.setText(campeonKDA.getTotalTripleKills()!=null?campeonKDA.getTotalTripleKills().toString():"0");

        pgbTotalQuadraKills.setMax(campeonKDA.getTotalChampionKills());
        pgbTotalQuadraKills.setProgress(campeonKDA.getTotalQuadraKills()!=null?campeonKDA.getTotalQuadraKills():0);
        txtTotalQuadraKills.setText(campeonKDA.getTotalQuadraKills()!=null?campeonKDA.getTotalQuadraKills().toString():"0");

        pgbTotalPentaKills.setMax(campeonKDA.getTotalChampionKills());
        pgbTotalPentaKills.setProgress(campeonKDA.getTotalPentaKills()!=null?campeonKDA.getTotalPentaKills():0);
        txtTotalPentaKills.setText(campeonKDA.getTotalPentaKills()!=null?campeonKDA.getTotalPentaKills().toString():"0");

        //Performance / Sesion

        DecimalFormat formatter = new DecimalFormat("##,###.##");
        // Integer division truncates and throws ArithmeticException when games played is 0: 150000
        // gold over 12 games gives 12500.
        String goldEarned = formatter.format(campeonKDA.getTotalGoldEarned().intValue()/campeonKDA.getTotalSessionsPlayed().intValue());
        // Each performance bar has a fixed cap (20000, 500, 40000, 30000); an average above its
        // cap fills the bar fully.
        pgbAverageGoldEarnedPerSession.setMax(20000);
        pgbAverageGoldEarnedPerSession.setProgress(campeonKDA.getTotalGoldEarned().intValue()/campeonKDA.getTotalSessionsPlayed().intValue());
        txtAverageGoldEarnedPerSession.setText(goldEarned);

        pgbAverageTotalMinionKillsPerSession.setMax(500);
        pgbAverageTotalMinionKillsPerSession.setProgress(campeonKDA.getTotalMinionKills().intValue()/campeonKDA.getTotalSessionsPlayed().intValue());
        // Division binds tighter than +, so the average is computed as an int and then turned into
        // text: 100 minions over 12 games shows "8".
        txtAverageTotalMinionKillsPerSession.setText(""+campeonKDA.getTotalMinionKills().intValue()/campeonKDA.getTotalSessionsPlayed().intValue());

        pgbAverageDamageTakenPerSession.setMax(40000);
        pgbAverageDamageTakenPerSession.setProgress(campeonKDA.getTotalDamageTaken().intValue()/campeonKDA.getTotalSessionsPlayed().intValue());
        txtAverageDamageTakenPerSession.setText(""+campeonKDA.getTotalDamageTaken().intValue()/campeonKDA.getTotalSessionsPlayed().intValue());

        pgbAverageDamageDeatlPerSession.setMax(30000);
        pgbAverageDamageDeatlPerSession.setProgress(campeonKDA.getTotalDamageDealt().intValue()/campeonKDA.getTotalSessionsPlayed().intValue());
        txtAverageDamageDeatlPerSession.setText(""+campeonKDA.getTotalDamageDealt().intValue()/campeonKDA.getTotalSessionsPlayed().intValue());


        // The curve starts from total games played, not from zero; each match then moves it one
        // step.
        float totalPartidas = campeonKDA.getTotalSessionsPlayed().intValue();

        ArrayList<String> xVals = new ArrayList<String>();
        ArrayList<Entry> vals1 = new ArrayList<Entry>();

        // With four matches or fewer both lists stay empty, so the chart gets a data set with no
        // points.
        if(partidasPorCampeon.size() > 4){

            // Valores de X
            for (int i=0;i<partidasPorCampeon.size();i++){
                // X values are just positions "0", "1", "2"; the axis that would show them is
                // hidden.
                xVals.add(i+"");
            }

            // Valores de Y: suma una victoria, resta una derrota
            for (int i=0;i<partidasPorCampeon.size();i++){
                Partida partidaValorY = partidasPorCampeon.get(i);
                if (partidaValorY.getWin()){
                    totalPartidas = totalPartidas + 1f;
                }else{
                    totalPartidas= totalPartidas - 1f;
                }
                vals1.add(new Entry(totalPartidas, i));
            }

        }

        // The label never shows because the legend is disabled in onCreateView.
        LineDataSet set1 = new LineDataSet(vals1, "DataSet 1");

        // Smoothed curve with no point markers, filled below the line in the same green as the y
        // axis line; fill alpha 255 is fully opaque.
        set1.setDrawCubic(true);
        set1.setCubicIntensity(0.2f);
        set1.setDrawCircles(false);
        set1.setDrawFilled(true);
        set1.setColor(Color.rgb(107, 243, 173));
        set1.setFillColor(Color.rgb(107, 243, 173));
        set1.setFillAlpha(255);

        // create a data object with the datasets
        LineData data = new LineData(xVals, set1);
        // Hides the numeric value at each point; only the filled curve is drawn.
        data.setDrawValues(false);

        // set data
        mChart.setData(data);

    }

    /**
     * Builds count random points styled exactly like loadData's chart and sets them on mChart. X
     * labels count up from 1990: count 3 gives "1990", "1991", "1992".
     */
    private void setData(int count, float range) {

        ArrayList<String> xVals = new ArrayList<String>();
        for(int i = 0; i < count; i++) {
            xVals.add("" + (i + 1990));
        }

        ArrayList<Entry> vals1 = new ArrayList<Entry>();

        for(int i = 0; i < count; i++) {
            float mult = (range + 1);
            // Math.random() lies in [0, 1), so each value lies in [20, range + 21): range 10 gives
            // values from 20 up to just under 31.
            float val = (float) (Math.random() * mult) + 20;
            vals1.add(new Entry(val, i));
        }

        LineDataSet set1 = new LineDataSet(vals1, "DataSet 1");

        set1.setDrawCubic(true);
        set1.setCubicIntensity(0.2f);
        set1.setDrawCircles(false);
        set1.setDrawFilled(true);
        set1.setColor(Color.rgb(107, 243, 173));
        set1.setFillColor(Color.rgb(107, 243, 173));
        set1.setFillAlpha(255);

        // create a data object with the datasets
        LineData data = new LineData(xVals, set1);
        // As in loadData, point values are hidden and the data only takes effect on the next
        // redraw of the chart.
        data.setDrawValues(false);

        // set data
        mChart.setData(data);
    }
}
