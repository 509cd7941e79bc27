/*
 * Shows a game's two teams in two swipeable tabs, built from a game JSON string passed in the
 * launching intent, and can open a summoner profile behind an interstitial ad. onCreate recreates
 * the static team lists. cargarInformacion then parses the game into them before the static pager
 * adapter is attached, so each Equipo fragment receives a filled list and the server. The ad flow
 * matches the match detail screen: mostrarPublicidad counts calls in Preferencias and shows a
 * loaded ad to non-premium users when the count reaches 3. The ad's close listener then opens the
 * profile.
 */
package com.talteto.lolatino.actividades;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.talteto.lolatino.R;
import com.talteto.lolatino.controlador.SummonerMasteriesController;
import com.talteto.lolatino.controles.SlidingTabLayout;
import com.talteto.lolatino.fragmentos.Equipo;
import com.talteto.lolatino.modelo.SummonerMasteries;
import com.talteto.lolatino.utilerias.Preferencias;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PartidaDisponible extends AppCompatActivity {

    private AppSectionsPagerAdapter mAppSectionsPagerAdapter;
    private ViewPager mViewPager;
    private SlidingTabLayout mPagerTabStrip;
    private Preferencias preferencias;
    private InterstitialAd mInterstitialAdInvocador;
    /**
     * Static so the static adapter can hand them to the fragments; each holds participants as JSON
     * strings. They are recreated in every onCreate, so a new instance replaces the lists an older
     * one reads.
     */
    private static ArrayList<String> equipoUno, equipoDos;
    private static String[] nombres_menu;
    private static String partida, servidor;
    /**
     * Profile id used by mostrarPublicidad and the ad close listener; it starts null and changes
     * only through setInvocadorId.
     */
    private Long invocadorId;
    private static final int MAX_PAGES = 2;

    public Long getInvocadorId() {
        return invocadorId;
    }

    public void setInvocadorId(Long invocadorId) {
        this.invocadorId = invocadorId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.partida_disponible);
        preferencias = new Preferencias(this);

        /*Configuracion barra de action bar*/
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Fresh lists before parsing keep players from an earlier game from piling up in the
        // static fields.
        equipoUno = new ArrayList<String>();
        equipoDos = new ArrayList<String>();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            partida = bundle.getString("partida");
            servidor = bundle.getString("servidor");
            // Runs before the adapter is created below, so the fragments see the parsed teams.
            // Without extras the lists stay empty and no title is set.
            cargarInformacion(partida);
        }

        mViewPager = (ViewPager) findViewById(R.id.pager);
        mPagerTabStrip = (SlidingTabLayout) findViewById(R.id.pager_title);

        mInterstitialAdInvocador = new InterstitialAd(this);
        mInterstitialAdInvocador.setAdUnitId(getString(R.string.banner_buscar_invocador_id));
        // When an ad is shown, opening the profile waits for this callback, which runs after the
        // next ad has been requested.
        mInterstitialAdInvocador.setAdListener(new AdListener() {
            public void onAdClosed() {
                requestNewInterstitialInvocador();
                iniciarActividad(invocadorId);
            }
        });

        // getPageTitle indexes this array by position, so it needs at least MAX_PAGES entries
        // before the adapter is attached.
        nombres_menu = getResources().getStringArray(R.array.partida_tab);
        mAppSectionsPagerAdapter = new AppSectionsPagerAdapter(getSupportFragmentManager(), this);
        mViewPager.setAdapter(mAppSectionsPagerAdapter);
        mViewPager.setOffscreenPageLimit(MAX_PAGES);
        mPagerTabStrip.setCustomTabView(R.layout.sliding_tittle, R.id.txvTitulo);
        mPagerTabStrip.setDistributeEvenly(true);
        mPagerTabStrip.setViewPager(mViewPager);
    }


    private void requestNewInterstitialInvocador() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mInterstitialAdInvocador.loadAd(adRequest);
    }

    /**
     * From a stored count of 0, the first three calls count up to 3 and open the profile at once.
     * The fourth call resets the count to 0 and shows the ad if it is loaded and the user is not
     * premium; otherwise it also opens the profile at once.
     */
    public void mostrarPublicidad() {
        if (preferencias.getPublicidad() == 3) {
            preferencias.setPublicidad(0);
            if(mInterstitialAdInvocador.isLoaded() && !preferencias.getPremium() ){
                mInterstitialAdInvocador.show();
            }else{
                iniciarActividad(invocadorId);
            }
        } else {
            preferencias.setPublicidad(preferencias.getPublicidad() + 1);
            iniciarActividad(invocadorId);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads an ad only if none is waiting and the user is not premium.
        if (!mInterstitialAdInvocador.isLoaded() && !preferencias.getPremium()) {
            requestNewInterstitialInvocador();
        }
    }

    private void iniciarActividad(Long prInvocadorId) {
        Intent iInvocadorActivity = new Intent(this, InvocadorActivity.class);
        iInvocadorActivity.putExtra("invocadorId", prInvocadorId);
        iInvocadorActivity.putExtra("esPrincipal", false);
        startActivity(iInvocadorActivity);
    }

    /**
     * Example: participants with teamId 100, 200 and 100, in that order, give equipoUno the first
     * and third and equipoDos the second, each list keeping the array order.
     */
    private void cargarInformacion(String prPartida) {

        try {

            // A parse error stops the loop. Players added before it stay in their lists, and the
            // title stays unset if "gameMode" is missing. The no-results message is shown.
            JSONObject partida = new JSONObject(prPartida);
            getSupportActionBar().setTitle(partida.getString("gameMode"));

            // Los participantes con teamId 100 van al primer equipo, el resto al segundo
            JSONArray participants = partida.getJSONArray("participants");
            for (int i = 0; i < participants.length(); i++) {
                JSONObject jsonParticipante = participants.getJSONObject(i);
                // The whole participant object is kept as JSON text, so the fragment receives
                // every field, not just a chosen few.
                String participante = jsonParticipante.toString();
                if (jsonParticipante.getInt("teamId") == 100) {
                    equipoUno.add(participante);
                } else {
                    equipoDos.add(participante);
                }
            }
        } catch (Exception e) {
            Log.d("","");
            Toast.makeText(this, R.string.str_sin_resultados, Toast.LENGTH_SHORT).show();
        }
    }

    public static class AppSectionsPagerAdapter extends FragmentPagerAdapter {

        private Context context;
        private SummonerMasteriesController summonerMasteriesController;
        private SummonerMasteries summonerMasteries;

        public AppSectionsPagerAdapter(FragmentManager fm, Context prContext) {
            super(fm);
            context = prContext;
            summonerMasteriesController = new SummonerMasteriesController(context);
        }

        @Override
        public Fragment getItem(int i) {
            Fragment equipo = null;
            switch (i) {
                case 0:
                    equipo = new Equipo().newInstance(equipoUno,servidor);
                    break;

                case 1:
                    equipo = new Equipo().newInstance(equipoDos,servidor);
                    break;
            }
            return equipo;
        }

        @Override
        public int getCount() {
            return MAX_PAGES;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return nombres_menu[position];
        }
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        boolean valorRet = false;
        switch (item.getItemId()) {

            // The toolbar's up arrow closes this screen and reports the event as handled.
            case android.R.id.home:
                finish();
                valorRet = true;
                break;
            default:
                valorRet = super.onOptionsItemSelected(item);

        }
        return valorRet;
    }

}
