/*
 * Shows one summoner's profile: league pages in a ViewPager, up to five most-played champions,
 * average kills, deaths and assists per game as animated rings, and a pie chart of positions
 * played. onCreateView reads the server and summoner id from the arguments, binds the views, then
 * starts three downloads. Each download first draws from what its controller already returns in
 * onTaskStart. When StatusCode is 0, onTaskDownloadedFinished parses the response and saves it
 * through the controller. onTaskComplete then redraws if the fragment is still added, and the
 * three list fields carry the parsed results from the parse step to that check.
 */
package com.talteto.lolatino.fragmentos;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.utils.PercentFormatter;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.talteto.lolatino.R;
import com.talteto.lolatino.adaptadores.CustomPagerAdapter;
import com.talteto.lolatino.controlador.CampeonKDAController;
import com.talteto.lolatino.controlador.LigaController;
import com.talteto.lolatino.controlador.PartidaController;
import com.talteto.lolatino.listener.AsyncTaskListener;
import com.talteto.lolatino.modelo.CampeonKDA;
import com.talteto.lolatino.modelo.Liga;
import com.talteto.lolatino.modelo.Partida;
import com.talteto.lolatino.servicios.ServicioAsyncService;
import com.talteto.lolatino.servicios.Servicios;
import com.squareup.picasso.Picasso;
import com.viewpagerindicator.CirclePageIndicator;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Build it through newInstance: onCreateView reads both values from getArguments(), which is null
 * when no arguments were set.
 */
public class Perfil extends Fragment {

    /**
     * Keeps the server and summoner id in the arguments; onCreateView reads them before the
     * queries start there and call invocadorId.toString().
     */
    public static Perfil newInstance(String servidor, Long invocadorId) {
        Perfil perfil = new Perfil();
        Bundle argumentos = new Bundle();
        argumentos.putString("servidor", servidor);
        // Long is Serializable, so the id goes in as is and is read back with a cast in
        // onCreateView.
        argumentos.putSerializable("invocadorId", invocadorId);
        perfil.setArguments(argumentos);
        return perfil;
    }

    private String servidor;
    private Long invocadorId;
    /**
     * Leagues from the latest download, set only when StatusCode is 0; onTaskComplete redraws only
     * when this list is non-empty.
     */
    private ArrayList<Liga> ligasPorInvocador;
    /**
     * Champion entries from the latest download, set only when StatusCode is 0; onTaskComplete
     * checks it to choose between redrawing and the no-results text.
     */
    private ArrayList<CampeonKDA> campeonesKDA;
    /**
     * Matches from the latest download, set only when StatusCode is 0; onTaskComplete redraws the
     * chart only when this list is non-empty.
     */
    private ArrayList<Partida> partidas;
    private ServicioAsyncService servicioAsyncServiceLigas;
    private ServicioAsyncService servicioAsyncServiceCampeonesKDA;
    private ServicioAsyncService servicioAsyncServicePartidas;
    private LigaController oLigaController;
    private CampeonKDAController oCampeonKDAController;
    private PartidaController oPartidaController;
    /**
     * Inflated layout that every cargar method searches for its views, so it must be assigned
     * before any query starts.
     */
    private View view;

    private PieChart mChart;

    private CircularProgressBar cpbAsesinatos;
    private TextView txtAsesinatos;

    private CircularProgressBar cpbMuertes;
    private TextView txtMuertes;

    private CircularProgressBar cpbAsistencias;
    private TextView txtAsistencias;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Arguments are read first because all three query URLs are built from them.
        servidor = getArguments().getString("servidor");
        invocadorId = (Long) getArguments().getSerializable("invocadorId");

        view = inflater.inflate(R.layout.perfil, container, false);

        // Controllers exist before the queries because each task's onTaskStart draws through them.
        oLigaController = new LigaController(getActivity());
        oCampeonKDAController = new CampeonKDAController(getActivity());
        oPartidaController = new PartidaController(getActivity());

        mChart = (PieChart) view.findViewById(R.id.pieChart);

        // KDA ***********************************
        cpbAsesinatos = (CircularProgressBar) view.findViewById(R.id.cpbAsesinatos);
        txtAsesinatos = (TextView) view.findViewById(R.id.txtAsesinatos);

        cpbMuertes = (CircularProgressBar) view.findViewById(R.id.cpbMuertes);
        txtMuertes = (TextView) view.findViewById(R.id.txtMuertes);

        cpbAsistencias = (CircularProgressBar) view.findViewById(R.id.cpbAsistencias);
        txtAsistencias = (TextView) view.findViewById(R.id.txtAsistencias);
        // ***************************************

        consultarLigas();
        // The three downloads start back to back and none waits for another, so their callbacks
        // can arrive in any order.
        consultarCampeonesKDA();
        consultarPartidas();

        return view;
    }

    /**
     * Carga el KDA del invocador.
     */
    private void cargarKDA() {
        // A null result means nothing is stored for this summoner and leads to the zero branch.
        CampeonKDA campeonKDA = oCampeonKDAController.obtenerKDAInvocador(invocadorId);
        int animationDuration = 1500;

        if (campeonKDA != null) {

            view.findViewById(R.id.llKDA).setVisibility(View.GONE);

            // Asesinatos
            float valorAsesinatos = campeonKDA.getTotalChampionKills().floatValue() / campeonKDA.getTotalSessionsPlayed().floatValue();

            // Each average is a total divided by games played. For example, 22 kills over 3 games
            // gives 7.333…, shown as "7.33" because the pattern keeps at most two decimals and
            // drops trailing zeros; the decimal separator follows the default locale.
            txtAsesinatos.setText(new DecimalFormat("##.##").format(valorAsesinatos));
            // The ring gets five times the average, so 7.33 kills per game animates to about 36.7
            // over 1500 ms.
            cpbAsesinatos.setProgressWithAnimation(valorAsesinatos * 5, animationDuration);

            // Muertes
            float valorMuertes = campeonKDA.getTotalDeathsPerSession().floatValue() / campeonKDA.getTotalSessionsPlayed().floatValue();

            // Deaths use getTotalDeathsPerSession, divided by games played in the same way as the
            // other two values.
            txtMuertes.setText(new DecimalFormat("##.##").format(valorMuertes));
            cpbMuertes.setProgressWithAnimation(valorMuertes * 5, animationDuration);

            // Asistencias
            float valorAsistencias = campeonKDA.getTotalAssists().floatValue() / campeonKDA.getTotalSessionsPlayed().floatValue();

            txtAsistencias.setText(new DecimalFormat("##.##").format(valorAsistencias));
            cpbAsistencias.setProgressWithAnimation(valorAsistencias * 5, animationDuration);
        } else {
            // With no stored totals the labels read 0 and the rings animate to 0, which also
            // clears values left by an earlier draw.
            txtAsesinatos.setText("0");
            txtMuertes.setText("0");
            txtAsistencias.setText("0");

            cpbAsesinatos.setProgressWithAnimation(0, animationDuration);
            cpbMuertes.setProgressWithAnimation(0, animationDuration);
            cpbAsistencias.setProgressWithAnimation(0, animationDuration);
        }
    }

    /**
     * Carga la lista de ligas.
     */
    private void cargarLigas() {
        ViewPager vpgLigas = (ViewPager) view.findViewById(R.id.vpgLigas);
        CirclePageIndicator mIndicator = (CirclePageIndicator)view.findViewById(R.id.indicator);
        // The stored list decides between pages for the real leagues and a single default page.
        List<Liga> ligasInvocador = oLigaController.obtenerLigaPorInvocador(invocadorId);

        if (ligasInvocador != null && ligasInvocador.size() > 0) {

            // llLigas is hidden in both branches once a pager is set.
            view.findViewById(R.id.llLigas).setVisibility(View.GONE);

            // A new adapter is made on each call and replaces the previous one, so the call at
            // download completion swaps in the saved leagues.
            CustomPagerAdapter mCustomPagerAdapter = new CustomPagerAdapter(getActivity(), ligasInvocador);
            vpgLigas.setAdapter(mCustomPagerAdapter);
            mIndicator.setViewPager(vpgLigas);
        } else {
            // With no stored league, one Liga is built from literal values, among them
            // "RANKED_SOLO_5x5", "UNRANKED" and the current summoner id, so the pager and
            // indicator still get one page.
            Liga oLiga = new Liga("", "RANKED_SOLO_5x5", "- -", 0, "", 0, "", 0, "UNRANKED", invocadorId);
            ligasInvocador = new ArrayList<Liga>();
            ligasInvocador.add(oLiga);

            view.findViewById(R.id.llLigas).setVisibility(View.GONE);

            CustomPagerAdapter mCustomPagerAdapter = new CustomPagerAdapter(getActivity(), ligasInvocador);
            vpgLigas.setAdapter(mCustomPagerAdapter);
            mIndicator.setViewPager(vpgLigas);
        }
    }

    /**
     * Carga las posiciones del jugador
     */
    private void cargarPosiciones() {
        // llPosiciones is hidden only when the controller holds at least one match for this
        // summoner.
        if (oPartidaController.obtenerPartidasInvocador(invocadorId).size() > 0) {
            view.findViewById(R.id.llPosiciones).setVisibility(View.GONE);
        }

        // i is the x index of the next slice and rises only when a slice is added, so entries,
        // labels and colors stay aligned by position.
        int i = 0;

        ArrayList<Entry> yValues = new ArrayList<Entry>();
        ArrayList<Integer> colors = new ArrayList<Integer>();
        ArrayList<String> xVals = new ArrayList<String>();

        // The first three counts come from posicionDelJugador with codes 1, 2 and 3, and a count
        // of zero adds no slice. For example, counts 4, 0 and 2 give entries (4, 0) and (2, 1),
        // labelled with strTop and strJungla.
        int valorTop = oPartidaController.posicionDelJugador(1, invocadorId);
        if(valorTop > 0) {
            yValues.add(new Entry(valorTop, i));
            xVals.add(getString(R.string.strTop));
            colors.add(getResources().getColor(R.color.clr_top));
            i++;
        }

        int valorMid = oPartidaController.posicionDelJugador(2, invocadorId);
        if(valorMid > 0) {
            yValues.add(new Entry(valorMid, i));
            xVals.add(getString(R.string.strMid));
            colors.add(getResources().getColor(R.color.clr_mid));
            i++;
        }

        int valorJungla = oPartidaController.posicionDelJugador(3, invocadorId);
        if(valorJungla > 0) {
            yValues.add(new Entry(valorJungla, i));
            xVals.add(getString(R.string.strJungla));
            colors.add(getResources().getColor(R.color.clr_jungla));
            i++;
        }

        // The support and ADC counts come from their own controller methods but follow the same
        // rule.
        int valorSupport = oPartidaController.posicionesSupport(invocadorId);
        if(valorSupport > 0) {
            yValues.add(new Entry(valorSupport, i));
            xVals.add(getString(R.string.strSupport));
            colors.add(getResources().getColor(R.color.clr_support));
            i++;
        }

        int valorAdc = oPartidaController.posicionesADC(invocadorId);
        if(valorAdc > 0) {
            yValues.add(new Entry(valorAdc, i));
            xVals.add(getString(R.string.strADC));
            colors.add(getResources().getColor(R.color.clr_adc));
        }

        // If every count is zero, the data set is empty and the chart gets no slices.
        PieDataSet dataSet = new PieDataSet(yValues, "");
        dataSet.setSliceSpace(5f);
        dataSet.setSelectionShift(5f);
        dataSet.setColors(colors);

        PieData data = new PieData(xVals, dataSet);

        // Together with setUsePercentValues below, each slice shows its share of the total; counts
        // 4 and 2 show about 66.7 and 33.3 percent.
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(14);
        data.setValueTextColor(Color.WHITE);

        mChart.setData(data);
        mChart.setDrawHoleEnabled(true);
        mChart.setDrawCenterText(true);
        mChart.setCenterText(getString(R.string.strPosicionInvcador));
        mChart.setCenterTextColor(getResources().getColor(R.color.clr_text_primary));
        mChart.setCenterTextSize(15);
        mChart.setCenterTextTypeface(Typeface.DEFAULT_BOLD);
        mChart.setDrawSliceText(true);
        mChart.setRotationEnabled(false);

        //Leyenda
        Legend legend = mChart.getLegend();
        // Slice names are drawn on the slices through setDrawSliceText, and the legend is turned
        // off.
        legend.setEnabled(false);

        mChart.setDrawHoleEnabled(true);
        mChart.setHoleColorTransparent(true);
        mChart.setUsePercentValues(true);

        // invalidate makes the chart redraw with the new data and settings.
        mChart.invalidate();
    }

    /**
     * Carga los campeones mas jugados del invocador
     */
    private void cargarCampeonesKDA() {
        ImageView imgCampeon1 = (ImageView) view.findViewById(R.id.imgCampeon1);
        TextView txtNombreCampeon1 = (TextView) view.findViewById(R.id.txtNombreCampeon1);

        ImageView imgCampeon2 = (ImageView) view.findViewById(R.id.imgCampeon2);
        TextView txtNombreCampeon2 = (TextView) view.findViewById(R.id.txtNombreCampeon2);

        ImageView imgCampeon3 = (ImageView) view.findViewById(R.id.imgCampeon3);
        TextView txtNombreCampeon3 = (TextView) view.findViewById(R.id.txtNombreCampeon3);

        ImageView imgCampeon4 = (ImageView) view.findViewById(R.id.imgCampeon4);
        TextView txtNombreCampeon4 = (TextView) view.findViewById(R.id.txtNombreCampeon4);

        ImageView imgCampeon5 = (ImageView) view.findViewById(R.id.imgCampeon5);
        TextView txtNombreCampeon5 = (TextView) view.findViewById(R.id.txtNombreCampeon5);

        // Entries fill the five slots by position. Entries past index 4 match no case and are left
        // out, and with no entries the rows keep their current visibility.
        List<CampeonKDA> campeonesKDA = oCampeonKDAController.obtenerCampeonKDAPorInvocadorPerfil(invocadorId);

        if (campeonesKDA != null && campeonesKDA.size() > 0) {

            for (int i = 0; i < campeonesKDA.size(); i++) {
                // llCampeonesKDA is hidden once there is at least one entry; repeating the call on
                // later passes has the same effect.
                view.findViewById(R.id.llCampeonesKDA).setVisibility(View.GONE);

                CampeonKDA oCampeonKDA = campeonesKDA.get(i);

                switch (i) {
                    case 0:
                        // Picasso loads the image for the URL built from the champion's key in the
                        // background and sets it on the ImageView when it arrives, while the row
                        // is shown and named at once.
                        Picasso.with(getActivity()).load(Servicios.getImagenCampeon(oCampeonKDA.getCampeon().getKey())).into(imgCampeon1);

                        view.findViewById(R.id.rlCampeon1).setVisibility(View.VISIBLE);
                        txtNombreCampeon1.setText(oCampeonKDA.getCampeon().getName());
                        break;
                    case 1:
                        Picasso.with(getActivity()).load(Servicios.getImagenCampeon(oCampeonKDA.getCampeon().getKey())).into(imgCampeon2);

                        view.findViewById(R.id.rlCampeon2).setVisibility(View.VISIBLE);
                        txtNombreCampeon2.setText(oCampeonKDA.getCampeon().getName());
                        break;
                    case 2:
                        Picasso.with(getActivity()).load(Servicios.getImagenCampeon(oCampeonKDA.getCampeon().getKey())).into(imgCampeon3);

                        view.findViewById(R.id.rlCampeon3).setVisibility(View.VISIBLE);
                        txtNombreCampeon3.setText(oCampeonKDA.getCampeon().getName());
                        break;
                    case 3:
                        Picasso.with(getActivity()).load(Servicios.getImagenCampeon(oCampeonKDA.getCampeon().getKey())).into(imgCampeon4);

                        view.findViewById(R.id.rlCampeon4).setVisibility(View.VISIBLE);
                        txtNombreCampeon4.setText(oCampeonKDA.getCampeon().getName());
                        break;
                    case 4:
                        Picasso.with(getActivity()).load(Servicios.getImagenCampeon(oCampeonKDA.getCampeon().getKey())).into(imgCampeon5);

                        view.findViewById(R.id.rlCampeon5).setVisibility(View.VISIBLE);
                        txtNombreCampeon5.setText(oCampeonKDA.getCampeon().getName());
                        break;
                }
            }
        }
    }

    /**
     * Consulta las ligas del jugador
     */
    private void consultarLigas() {
        // The URL comes from Servicios.getLigas using the server and the summoner id as text. The
        // listener is set before execution, so every callback below is in place when the task
        // runs.
        servicioAsyncServiceLigas = new ServicioAsyncService(getActivity(), Servicios.getLigas(servidor, invocadorId.toString(), "YOUR_API_KEY"));
        servicioAsyncServiceLigas.setOnCompleteListener(new AsyncTaskListener() {
            @Override
            public void onTaskStart() {
                // Draws the stored leagues at once, so the pager has content while the download
                // runs.
                cargarLigas();
            }

            @Override
            public void onTaskDownloadedFinished(HashMap<String, Object> result) {
                try {
                    // Only StatusCode 0 is parsed, and any other code leaves ligasPorInvocador as
                    // it was. A missing key or a non-numeric value throws into the catch, which
                    // logs the error and saves nothing.
                    int statusCode = Integer.parseInt(result.get("StatusCode").toString());
                    if (statusCode == 0) {
                        // The result is an object keyed by summoner id text, and each key holds an
                        // array of league objects.
                        JSONObject jsonItems = new JSONObject(result.get("Resultado").toString());


                        Iterator<String> keys = jsonItems.keys();
                        while( keys.hasNext() ) {

                            // This local invocadorId shadows the field inside the loop and is
                            // parsed to Long for each league.
                            String invocadorId = keys.next();
                            JSONArray jsonLigas = jsonItems.getJSONArray(invocadorId);
                            // A new list is made for each key, so after the loop the field holds
                            // the leagues of the last key only.
                            ligasPorInvocador = new ArrayList<Liga>();

                            for (int i = 0; i < jsonLigas.length(); i++) {
                                Liga oLiga = oLigaController.obtenerLigasDesdeJson(Long.parseLong(invocadorId), jsonLigas.getJSONObject(i));

                                // Leagues the controller returns as null are skipped.
                                if (oLiga != null) {
                                    ligasPorInvocador.add(oLiga);
                                }
                            }
                        }

                        // eliminarTodo and the save run only after the whole response parsed
                        // without an exception; an exception midway skips both.
                        oLigaController.eliminarTodo();
                        oLigaController.guardarOActualizarLiga(ligasPorInvocador);
                    }
                } catch (Exception ex) {
                    Log.e("Perfil", "No se guardaron las ligas", ex);
                }
            }

            @Override
            public void onTaskUpdate(String s) {

            }

            @Override
            public void onTaskComplete(HashMap<String, Object> result) {
                // A fragment left before the download ended has no activity to draw in.
                if (!isAdded()) {
                    return;
                }
                // Redraws only when the download produced leagues; otherwise the pages drawn in
                // onTaskStart stay.
                if (ligasPorInvocador != null && ligasPorInvocador.size() > 0) {
                    cargarLigas();
                }
            }

            @Override
            public void onTaskCancelled(HashMap<String, Object> result) {

            }
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // On Honeycomb and later, plain execute() runs AsyncTasks one after another on a
            // single background thread, and the thread pool lets the three profile downloads run
            // at the same time.
            servicioAsyncServiceLigas.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            servicioAsyncServiceLigas.execute();
        }
    }

    /**
     * Consulta los campeones mas jugados del invocador
     */
    private void consultarCampeonesKDA() {
        // Same structure as consultarLigas, with the URL from Servicios.getCampeonKDA.
        servicioAsyncServiceCampeonesKDA = new ServicioAsyncService(getActivity(), Servicios.getCampeonKDA(servidor, invocadorId.toString(), "YOUR_API_KEY"));
        servicioAsyncServiceCampeonesKDA.setOnCompleteListener(new AsyncTaskListener() {
            @Override
            public void onTaskStart() {
                // Draws the stored champions and KDA at once, before the download runs.
                cargarCampeonesKDA();
                cargarKDA();
            }

            @Override
            public void onTaskDownloadedFinished(HashMap<String, Object> result) {
                try {
                    int statusCode = Integer.parseInt(result.get("StatusCode").toString());
                    if (statusCode == 0) {
                        // Any StatusCode other than 0 leaves campeonesKDA as it was, and a parse
                        // error lands in the catch and saves nothing.
                        JSONObject jsonCampeonesKDA = new JSONObject(result.get("Resultado").toString());

                        // The record id uses the summonerId from the response, while the owner
                        // passed to the controller is the fragment's invocadorId.
                        Long summonerId = jsonCampeonesKDA.getLong("summonerId");

                        campeonesKDA = new ArrayList<CampeonKDA>();

                        // champions is an array of objects, each with an id and a stats object
                        // that the controller turns into a CampeonKDA.
                        JSONArray jsonChampions = jsonCampeonesKDA.getJSONArray("champions");

                        for (int i = 0; i < jsonChampions.length(); i++) {
                            Long campeonId = jsonChampions.getJSONObject(i).getLong("id");
                            JSONObject status = jsonChampions.getJSONObject(i).getJSONObject("stats");
                            // The record id is the two ids joined by "_". For example, summoner
                            // 123 and champion 45 give "123_45".
                            CampeonKDA oCampeonKDA = oCampeonKDAController.obtenerCampeonKDADesdeJson(summonerId + "_" + campeonId, campeonId, invocadorId, status);

                            // Entries the controller returns as null are skipped.
                            if (oCampeonKDA != null) {
                                campeonesKDA.add(oCampeonKDA);
                            }
                        }

                        // The whole list is saved after the loop, so an exception in any entry
                        // means none are saved.
                        oCampeonKDAController.guardarOActualizarCampeonKDA(campeonesKDA);

                        oCampeonKDAController.obtenerCampeonKDAPorInvocador(invocadorId);
                    }
                } catch (Exception ex) {
                    Log.e("Perfil", "No se guardaron los campeones", ex);
                }
            }

            @Override
            public void onTaskUpdate(String s) {

            }

            @Override
            public void onTaskComplete(HashMap<String, Object> result) {
                // A fragment left before the download ended has no activity to draw in.
                if (!isAdded()) {
                    return;
                }
                // progressBarCampeonesKDA and txtSinCampeones are looked up in the activity's view
                // tree, not through view, and the progress bar is hidden on every completion
                // whatever the status.
                getActivity().findViewById(R.id.progressBarCampeonesKDA).setVisibility(View.GONE);

                if (campeonesKDA != null && campeonesKDA.size() > 0) {
                    cargarCampeonesKDA();
                } else {
                    // With no downloaded entries, txtSinCampeones shows str_sin_resultados instead
                    // of the rows being redrawn.
                    TextView txtSinResultados = (TextView) getActivity().findViewById(R.id.txtSinCampeones);
                    txtSinResultados.setText(getString(R.string.str_sin_resultados));
                }

                // cargarKDA runs on every completion, so the rings show what the controller holds
                // after the save, or zeros when it holds nothing.
                cargarKDA();
            }

            @Override
            public void onTaskCancelled(HashMap<String, Object> result) {

            }
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            servicioAsyncServiceCampeonesKDA.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            servicioAsyncServiceCampeonesKDA.execute();
        }
    }

    /**
     * Consulta las partidas del invocador
     */
    private void consultarPartidas() {
        // Same structure again, with the URL from Servicios.getMatches.
        servicioAsyncServicePartidas = new ServicioAsyncService(getActivity(), Servicios.getMatches(servidor, invocadorId.toString(), "YOUR_API_KEY"));
        servicioAsyncServicePartidas.setOnCompleteListener(new AsyncTaskListener() {
            @Override
            public void onTaskStart() {
                // Draws the chart from stored matches before the download runs.
                cargarPosiciones();
            }

            @Override
            public void onTaskDownloadedFinished(HashMap<String, Object> result) {
                try {
                    // Any StatusCode other than 0 leaves partidas as it was, and a parse error
                    // lands in the catch and saves nothing.
                    int statusCode = Integer.parseInt(result.get("StatusCode").toString());
                    if (statusCode == 0) {
                        JSONObject jsonPartidas = new JSONObject(result.get("Resultado").toString());

                        Long summonerId = jsonPartidas.getLong("summonerId");

                        partidas = new ArrayList<Partida>();

                        // games is an array, and each element becomes a Partida tagged with the
                        // summonerId from the response.
                        JSONArray jsonGames = jsonPartidas.getJSONArray("games");

                        for (int i = 0; i < jsonGames.length(); i++) {

                            Partida oPartida = oPartidaController.obtenerPartidaDesdeJson(summonerId, jsonGames.getJSONObject(i));

                            // Games the controller returns as null are skipped.
                            if (oPartida != null) {
                                partidas.add(oPartida);
                            }
                        }

                        // Saved only after every game parsed, so an exception in any game means
                        // none are saved.
                        oPartidaController.guardarOActualizarPartida(partidas);
                    }
                } catch (Exception ex) {
                    Log.e("Perfil", "No se guardaron las partidas", ex);
                }
            }

            @Override
            public void onTaskUpdate(String s) {

            }

            @Override
            public void onTaskComplete(HashMap<String, Object> result) {
                // A fragment left before the download ended has no activity to draw in.
                if (!isAdded()) {
                    return;
                }
                // Redraws only when this download produced matches; an empty or failed download
                // keeps the chart drawn in onTaskStart.
                if (partidas != null && partidas.size() > 0) {
                    cargarPosiciones();
                }
            }

            @Override
            public void onTaskCancelled(HashMap<String, Object> result) {

            }
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // As with the other two queries, the thread pool keeps this download from queuing
            // behind the others on Honeycomb and later.
            servicioAsyncServicePartidas.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            servicioAsyncServicePartidas.execute();
        }
    }
}
