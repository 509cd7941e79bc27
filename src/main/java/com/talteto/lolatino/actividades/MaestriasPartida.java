/*
 * Shows the masteries one player used in one match, split over three tabbed pages. The launching
 * Intent either carries the masteries string, which is shown directly, or an empty string. In that
 * case the match is fetched from the server, and the player is found among its participants by
 * team, champion, gold and damage. The player's masteries and runes are then stored through
 * RunasMaestriasPartidaController. The pager is built from the stored record when the task starts
 * and again when it ends. The first build shows a record saved earlier, and the second shows the
 * fresh one.
 */
package com.talteto.lolatino.actividades;

import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.widget.LinearLayout;

import com.talteto.lolatino.R;
import com.talteto.lolatino.controlador.RunasMaestriasPartidaController;
import com.talteto.lolatino.controlador.SummonerController;
import com.talteto.lolatino.controles.SlidingTabLayout;
import com.talteto.lolatino.fragmentos.PaginaAstucia;
import com.talteto.lolatino.fragmentos.PaginaFerocidad;
import com.talteto.lolatino.fragmentos.PaginaValor;
import com.talteto.lolatino.listener.AsyncTaskListener;
import com.talteto.lolatino.modelo.RunasMaestriasPartida;
import com.talteto.lolatino.servicios.ServicioAsyncService;
import com.talteto.lolatino.servicios.Servicios;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class MaestriasPartida extends AppCompatActivity {
    /**
     * Page count for the adapter and the offscreen limit; getItem has a case for each index 0 to 2
     * only.
     */
    private static final int MAX_PAGES = 3;
    /**
     * Static so the static adapter can read the tab titles; it is filled each time a pager is
     * built, before the adapter is set.
     */
    private static String[] nombres_menu;

    private Long matchId;
    private Long invocadorId;
    private Long teamId;
    private Long champId;
    private Long goldEarned;
    private Long totalDamageDealt;
    private ServicioAsyncService servicioAsyncService;
    private RunasMaestriasPartida runasMaestriasPartida;
    private AppSectionsPagerAdapter mAppSectionsPagerAdapter;
    private ViewPager mViewPager;
    private SlidingTabLayout mPagerTabStrip;
    private String maestrias;
    private RunasMaestriasPartidaController runasMaestriasPartidaController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maestrias_partida);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mViewPager = (ViewPager) findViewById(R.id.pager);
        mPagerTabStrip = (SlidingTabLayout) findViewById(R.id.pager_title);

        runasMaestriasPartidaController = new RunasMaestriasPartidaController(this);

        // Bundle.getLong returns 0 for a missing key, so absent numeric extras become 0 and then
        // fail the participant match.
        Bundle params = getIntent().getExtras();

        if(params != null){
            this.matchId = params.getLong("matchId");
            this.invocadorId = params.getLong("invocadorId");
            this.teamId = params.getLong("teamId");
            this.champId = params.getLong("champId");
            this.goldEarned = params.getLong("goldEarned");
            this.totalDamageDealt = params.getLong("totalDamageDealt");
            this.maestrias = params.getString("maestrias");

            // An empty string means the caller had no masteries, so the match is fetched; any
            // other value is shown as is and nothing is stored.
            if(this.maestrias.equals("")){
                consultarPartidas();
            }else{
                cargarMaestrias();
            }



        }
    }

    private void cargarMaestrias(){
        // This record exists only in memory and carries nothing but the masteries string from the
        // Intent.
        RunasMaestriasPartida runasMaestriasPartida = new RunasMaestriasPartida();
        runasMaestriasPartida.setMaestrias(this.maestrias);

        if(runasMaestriasPartida != null){
            // Se oculta el mensaje de carga
            LinearLayout llCargandoMaestrias = (LinearLayout) findViewById(R.id.llCargandoMaestrias);
            llCargandoMaestrias.setVisibility(LinearLayout.GONE);

            nombres_menu = getResources().getStringArray(R.array.maestrias_tab);
            mAppSectionsPagerAdapter = new AppSectionsPagerAdapter(getSupportFragmentManager(), runasMaestriasPartida);
            mViewPager.setAdapter(mAppSectionsPagerAdapter);
            // With three pages, a limit of 3 keeps every page created, so switching tabs does not
            // rebuild fragments.
            mViewPager.setOffscreenPageLimit(MAX_PAGES);

            mPagerTabStrip.setCustomTabView(R.layout.sliding_tittle, R.id.txvTitulo);
            mPagerTabStrip.setDistributeEvenly(true);
            mPagerTabStrip.setViewPager(mViewPager);
        }
    }

    /**
     * Reads invocadorId's record for matchId. When there is none, the loading message stays visible
     * and no pager is attached.
     */
    private void cargarMaestriasInvocadorApp(){
        // Records are keyed by the summoner id and match id combined through obtenerClave, the
        // same key the download step saves under.
        RunasMaestriasPartida runasMaestriasPartida = runasMaestriasPartidaController.obtenerRunasMaestriasPartida(RunasMaestriasPartidaController.obtenerClave(invocadorId, matchId));

        if(runasMaestriasPartida != null){
            // Se oculta el mensaje de carga
            LinearLayout llCargandoMaestrias = (LinearLayout) findViewById(R.id.llCargandoMaestrias);
            llCargandoMaestrias.setVisibility(LinearLayout.GONE);

            nombres_menu = getResources().getStringArray(R.array.maestrias_tab);
            mAppSectionsPagerAdapter = new AppSectionsPagerAdapter(getSupportFragmentManager(), runasMaestriasPartida);
            mViewPager.setAdapter(mAppSectionsPagerAdapter);
            mViewPager.setOffscreenPageLimit(MAX_PAGES);

            mPagerTabStrip.setCustomTabView(R.layout.sliding_tittle, R.id.txvTitulo);
            mPagerTabStrip.setDistributeEvenly(true);
            mPagerTabStrip.setViewPager(mViewPager);
        }
    }

    /**
     * Passes one masteries string to every page; a page is picked only by its index.
     */
    public static class AppSectionsPagerAdapter extends FragmentPagerAdapter {
        RunasMaestriasPartida runasMaestriasPartida;

        public AppSectionsPagerAdapter(FragmentManager fm, RunasMaestriasPartida prRunasMaestriasPartida) {
            super(fm);
            this.runasMaestriasPartida = prRunasMaestriasPartida;
        }

        @Override
        public Fragment getItem(int i) {
            Fragment fragmento = null;

            // An empty string stands in when there is no record or it has no masteries, so the
            // pages never receive null.
            String maestrias = "";

            if(this.runasMaestriasPartida != null){
                if(this.runasMaestriasPartida.getMaestrias() != null)
                    maestrias = this.runasMaestriasPartida.getMaestrias();
            }

            // Tab 0 gets PaginaFerocidad, 1 PaginaAstucia and 2 PaginaValor, matching the order of
            // the maestrias_tab titles.
            switch (i) {
                case 0:
                    fragmento = new PaginaFerocidad();
                    fragmento = PaginaFerocidad.newInstance(maestrias);
                    break;
                case 1:
                    fragmento = new PaginaAstucia();
                    fragmento = PaginaAstucia.newInstance(maestrias);
                    break;
                case 2:
                    fragmento = new PaginaValor();
                    fragmento = PaginaValor.newInstance(maestrias);
                    break;
            }
            return fragmento;
        }

        @Override
        public int getCount() {
            return MAX_PAGES;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The title array must hold at least MAX_PAGES entries, since positions 0 to 2 are
            // read without a bounds check.
            return nombres_menu[position];
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean bRetorno = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                bRetorno = true;
                break;
            default:
                bRetorno = super.onOptionsItemSelected(item);
                break;
        }
        return bRetorno;
    }

    private void consultarPartidas(){
        // The server comes from the locally stored summoner for invocadorId, so that summoner must
        // already be saved.
        this.servicioAsyncService = new ServicioAsyncService(this, Servicios.getMatchInfo(new SummonerController(this).obtenerSummoner(invocadorId).getServidor(), this.matchId.toString(), "YOUR_API_KEY"));

        servicioAsyncService.setOnCompleteListener(new AsyncTaskListener() {
            @Override
            public void onTaskStart() {
                // A record saved on an earlier visit shows at once while the download runs;
                // without one, the loading message stays.
                cargarMaestriasInvocadorApp();
            }

            @Override
            public void onTaskDownloadedFinished(HashMap<String, Object> result) {
                try {
                    int iStatusCode = Integer.parseInt(result.get("StatusCode").toString());

                    if(iStatusCode == 0){
                        JSONObject jsonPartidas = new JSONObject(result.get("Resultado").toString());


                        // The field is set as soon as the response parses, which is what
                        // onTaskComplete checks before rebuilding the pager.
                        runasMaestriasPartida = new RunasMaestriasPartida();
                        runasMaestriasPartida.setGameId(matchId);
                        runasMaestriasPartida.setId(RunasMaestriasPartidaController.obtenerClave(invocadorId, matchId));

                        // Se obtiene cada una de la imformacion retornada
                        JSONArray jsonParticipants = jsonPartidas.getJSONArray("participants");

                        // The participants in the response carry no summoner id to match on, so
                        // the player is recognised by the four values passed in the Intent.
                        for (int i = 0; i < jsonParticipants.length(); i++) {
                            JSONObject participante = jsonParticipants.getJSONObject(i);
                            JSONObject status = participante.getJSONObject("stats");

                            // Se verifica si el teamId, championId, goldEarned, y totalDamageDealt es la misma que la del invocador
                            if(participante.getLong("teamId") == teamId
                                    && participante.getLong("championId") == champId
                                    && status.getLong("goldEarned") == goldEarned
                                    && status.getLong("totalDamageDealt") == totalDamageDealt){
                                runasMaestriasPartida.setMaestrias(participante.getString("masteries"));
                                runasMaestriasPartida.setRunas(participante.getString("runes"));
                                // The first participant matching all four values wins, and the
                                // rest are not examined.
                                break;
                            }
                        }

                        // The record is saved only when a participant matched, so no record without
                        // masteries or runes replaces an earlier one.
                        if(runasMaestriasPartida.getMaestrias() != null)
                            runasMaestriasPartidaController.guardarOActualizarRunasMaestriasPartida(runasMaestriasPartida);
                    }
                } catch (Exception e) {
                    Log.e("MaestriasPartida", "No se leyeron las maestrias de la partida", e);
                }
            }

            @Override
            public void onTaskUpdate(String strProgress) {}

            @Override
            public void onTaskComplete(HashMap<String, Object> result) {
                // The pager is rebuilt from storage rather than from the field, so when no
                // participant matched it shows the earlier stored record, if any.
                if (runasMaestriasPartida != null)
                    // Se muestra la informacion de la partida
                    cargarMaestriasInvocadorApp();
            }

            @Override
            public void onTaskCancelled(HashMap<String, Object> result) {

            }
        });

        // Se inicia la consulta de las partidas
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // From Honeycomb on, plain execute runs AsyncTasks one at a time; the thread pool lets
            // this request run beside other tasks.
            servicioAsyncService.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            servicioAsyncService.execute();
        }


    }
}
