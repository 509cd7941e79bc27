package com.talteto.lolatino.actividades;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.talteto.lolatino.R;
import com.talteto.lolatino.controlador.AmigoController;
import com.talteto.lolatino.controlador.SummonerController;
import com.talteto.lolatino.controles.SlidingTabLayout;
import com.talteto.lolatino.fragmentos.Campeones;
import com.talteto.lolatino.fragmentos.DrawerMenu;
import com.talteto.lolatino.fragmentos.Historial;
import com.talteto.lolatino.fragmentos.Maestrias;
import com.talteto.lolatino.fragmentos.Perfil;
import com.talteto.lolatino.fragmentos.Runas;
import com.talteto.lolatino.modelo.Amigo;
import com.talteto.lolatino.modelo.Summoner;
import com.talteto.lolatino.utilerias.Preferencias;

/**
 * A summoner's screen: profile, history, champions, masteries and runes in tabs, and the drawer
 * with the summoner and the friends. The summoner must be stored (with its server) before the
 * screen opens; the extras are invocadorId (Long) and esPrincipal.
 */
public class InvocadorActivity extends AppCompatActivity {

    private AppSectionsPagerAdapter mAppSectionsPagerAdapter;
    private ViewPager mViewPager;
    private SlidingTabLayout mPagerTabStrip;
    private DrawerMenu drawerMenu;
    private Preferencias preferencias;
    private InterstitialAd mInterstitialAdInvocador;
    private Summoner invocador;
    private Long invocadorId;
    private boolean esPrincipal;
    private Long invocadorIdAmigo;
    /**
     * All five pages are kept alive: Perfil looks views up through the activity when its
     * downloads end.
     */
    private static final int MAX_PAGES = 5;

    public Long getInvocadorIdAmigo() {
        return invocadorIdAmigo;
    }

    public void setInvocadorIdAmigo(Long invocadorIdAmigo) {
        this.invocadorIdAmigo = invocadorIdAmigo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invocador);
        preferencias = new Preferencias(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            invocadorId = (Long) bundle.getSerializable("invocadorId");
            esPrincipal = bundle.getBoolean("esPrincipal");
        }
        invocador = new SummonerController(this).obtenerSummoner(invocadorId);

        /*Configuracion barra de action bar*/
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        mInterstitialAdInvocador = new InterstitialAd(this);
        mInterstitialAdInvocador.setAdUnitId(getString(R.string.banner_buscar_invocador_id));
        // When the ad is closed, load the next one, then open the friend the user asked for.
        mInterstitialAdInvocador.setAdListener(new AdListener() {
            public void onAdClosed() {
                requestNewInterstitialInvocador();
                iniciarActividad(invocadorIdAmigo);
            }
        });

        mViewPager = (ViewPager) findViewById(R.id.pager);
        mPagerTabStrip = (SlidingTabLayout) findViewById(R.id.pager_title);

        mAppSectionsPagerAdapter = new AppSectionsPagerAdapter(getSupportFragmentManager(),
                getResources().getStringArray(R.array.invocador_tab), invocador.getServidor(), invocadorId);
        mViewPager.setAdapter(mAppSectionsPagerAdapter);
        mViewPager.setOffscreenPageLimit(MAX_PAGES);
        mPagerTabStrip.setCustomTabView(R.layout.sliding_tittle, R.id.txvTitulo);
        mPagerTabStrip.setDistributeEvenly(true);
        mPagerTabStrip.setViewPager(mViewPager);

        // The drawer fragment builds its header before setUp hands it the summoner, so the header
        // is drawn again afterwards.
        drawerMenu = (DrawerMenu) getSupportFragmentManager().findFragmentById(R.id.fragment_drawer);
        drawerMenu.setUp(R.id.fragment_drawer, (DrawerLayout) findViewById(R.id.drawer_layout), toolbar, getSupportActionBar(), invocadorId);
        drawerMenu.mostrarInvocador();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_invocador, menu);
        // Only a summoner that is not the main one can be stored as a friend.
        menu.findItem(R.id.itmAgregarAmigo).setVisible(!esPrincipal);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        drawerMenu.invalidarMenu(menu, R.id.itmBuscarInvocador);
        return super.onPrepareOptionsMenu(menu);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        boolean valorRet = false;
        switch (item.getItemId()) {

            case R.id.itmBuscarInvocador:
                startActivity(new Intent(this, BuscarInvocador.class));
                valorRet = true;
                break;
            case R.id.itmAgregarAmigo:
                guardarAmigo();
                valorRet = true;
                break;
            default:
                valorRet = super.onOptionsItemSelected(item);

        }
        return valorRet;
    }

    /**
     * Stores the summoner shown as a friend and refreshes the drawer's friends list.
     */
    private void guardarAmigo() {
        Amigo oAmigo = new Amigo(invocador.getId(), invocador.getProfileIconId(), invocador.getNombreServidor(), invocador.getServidor(), invocador.getName());
        if (new AmigoController(this).guardarOActualizarAmigo(oAmigo)) {
            drawerMenu.mostrarAmigos();
        }
    }

    private void requestNewInterstitialInvocador() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mInterstitialAdInvocador.loadAd(adRequest);
    }

    /**
     * The interstitial shows on every fourth call: the counter goes 0, 1, 2, 3, and on 3 it resets
     * to 0. If the user is premium or no ad is loaded, go straight to the friend's screen.
     * Otherwise navigation waits for onAdClosed. The friend's id must be set through
     * setInvocadorIdAmigo before this call.
     */
    public void mostrarPublicidad() {
        if (preferencias.getPublicidad() == 3) {
            preferencias.setPublicidad(0);
            if (mInterstitialAdInvocador.isLoaded() && !preferencias.getPremium()) {
                mInterstitialAdInvocador.show();
            } else {
                iniciarActividad(invocadorIdAmigo);
            }
        } else {
            preferencias.setPublicidad(preferencias.getPublicidad() + 1);
            iniciarActividad(invocadorIdAmigo);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Preload only for non-premium users. An ad that is already loaded is kept.
        if (!mInterstitialAdInvocador.isLoaded() && !preferencias.getPremium()) {
            requestNewInterstitialInvocador();
        }
    }

    private void iniciarActividad(Long prInvocadorId) {
        Intent iInvocadorActivity = new Intent(this, InvocadorActivity.class);
        iInvocadorActivity.putExtra("invocadorId", prInvocadorId);
        // A friend is never the main summoner.
        iInvocadorActivity.putExtra("esPrincipal", false);
        startActivity(iInvocadorActivity);
    }

    public static class AppSectionsPagerAdapter extends FragmentPagerAdapter {

        private String[] nombresMenu;
        private String servidor;
        private Long invocadorId;

        public AppSectionsPagerAdapter(FragmentManager fm, String[] prNombresMenu, String prServidor, Long prInvocadorId) {
            super(fm);
            nombresMenu = prNombresMenu;
            servidor = prServidor;
            invocadorId = prInvocadorId;
        }

        @Override
        public Fragment getItem(int i) {
            Fragment fragment = null;
            switch (i) {
                case 0:
                    fragment = Perfil.newInstance(servidor, invocadorId);
                    break;
                case 1:
                    fragment = Historial.newInstance(servidor, invocadorId);
                    break;
                case 2:
                    fragment = Campeones.newInstance(servidor, invocadorId);
                    break;
                case 3:
                    fragment = Maestrias.newInstance(servidor, invocadorId);
                    break;
                case 4:
                    fragment = Runas.newInstance(servidor, invocadorId);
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
            return nombresMenu[position];
        }
    }
}
