/*
 * Shows the detail of one match in two swipeable tabs and can open a summoner profile behind an
 * interstitial ad. onCreate reads the match id, summoner id, match name and server from the
 * launching intent into static fields. The static pager adapter reads those fields when it builds
 * the statistics and teams fragments. mostrarPublicidad counts calls in Preferencias and, once the
 * count reaches 3, shows the loaded ad; the ad's close listener then opens the profile, and
 * otherwise the profile opens at once. onResume keeps an ad loading for non-premium users.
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
import android.view.MenuItem;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.talteto.lolatino.R;
import com.talteto.lolatino.controles.SlidingTabLayout;
import com.talteto.lolatino.fragmentos.PartidaEquipos;
import com.talteto.lolatino.fragmentos.PartidaEstadisticas;
import com.talteto.lolatino.utilerias.Preferencias;

public class PartidaDetalle extends AppCompatActivity {

    private AppSectionsPagerAdapter mAppSectionsPagerAdapter;
    private ViewPager mViewPager;
    private SlidingTabLayout mPagerTabStrip;
    private Preferencias preferencias;
    private InterstitialAd mInterstitialAdInvocador;
    /**
     * Static so the static AppSectionsPagerAdapter can read them; a later instance of this
     * activity overwrites the values for every instance.
     */
    private static Long summonerId,matchId;
    private static String[] nombres_menu;
    private static String matchName;
    /**
     * Profile id opened by mostrarPublicidad and the ad close listener; it starts null and changes
     * only through setInvocadorId.
     */
    private Long invocadorId;
    private static String servidor;
    /**
     * Tab count, also used as the offscreen limit so both fragments stay created while the user
     * swipes.
     */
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
        setContentView(R.layout.partida_detalle);
        preferencias = new Preferencias(this);

        /*Configuracion barra de action bar*/
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mInterstitialAdInvocador = new InterstitialAd(this);
        mInterstitialAdInvocador.setAdUnitId(getString(R.string.banner_buscar_invocador_id));
        // When an ad is shown, navigation waits for this callback: the next ad is requested first
        // so one can be ready for the next click, then the profile opens.
        mInterstitialAdInvocador.setAdListener(new AdListener() {
            public void onAdClosed() {
                requestNewInterstitialInvocador();
                iniciarActividad(invocadorId);
            }
        });

        // Bundle.getLong yields 0 for a missing key and getString yields null, so missing extras
        // reach the fragments as 0 or null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            matchId = bundle.getLong("matchId");
            summonerId = bundle.getLong("summonerId");
            matchName = bundle.getString("matchName");
            servidor = bundle.getString("servidor");
            getSupportActionBar().setTitle(matchName);
        }

        mViewPager = (ViewPager) findViewById(R.id.pager);
        mPagerTabStrip = (SlidingTabLayout) findViewById(R.id.pager_title);

        // Must be read before the adapter is attached, because getPageTitle indexes this array by
        // tab position; it needs at least MAX_PAGES entries.
        nombres_menu = getResources().getStringArray(R.array.partida_detalle_tab);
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
     * Example with the stored count at 0: three calls raise it to 1, 2 and 3 and open the profile
     * directly. The fourth call resets it to 0 and shows the ad if one is loaded and the user is
     * not premium; otherwise it also opens the profile directly.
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
        // Loads an ad only when none is waiting, so returning to the screen does not replace a
        // loaded ad; premium users never trigger a load here.
        if (!mInterstitialAdInvocador.isLoaded() && !preferencias.getPremium()) {
            requestNewInterstitialInvocador();
        }
    }

    private void iniciarActividad(Long prInvocadorId) {
        Intent iInvocadorActivity = new Intent(this, InvocadorActivity.class);
        iInvocadorActivity.putExtra("invocadorId", prInvocadorId);
        // false marks the opened profile as not the main one, unlike the launch from Splash.
        iInvocadorActivity.putExtra("esPrincipal", false);
        startActivity(iInvocadorActivity);
    }

    public static class AppSectionsPagerAdapter extends FragmentPagerAdapter {

        private Context context;
        public AppSectionsPagerAdapter(FragmentManager fm, Context prContext) {
            super(fm);
            context = prContext;

        }

        @Override
        public Fragment getItem(int i) {
            Fragment fragment = null;
            switch (i) {
                case 0:
                    fragment = new PartidaEstadisticas().newInstance(summonerId, matchId);
                    break;
                case 1:
                    fragment = new PartidaEquipos().newInstance(summonerId, matchId, servidor);
                    break;
            }
            return fragment;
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
