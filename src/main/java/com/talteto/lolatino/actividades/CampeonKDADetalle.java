/*
 * Screen with two swipeable tabs for one champion of one summoner: statistics and matches.
 * onCreate copies the champion id, summoner id, champion name and server from the intent extras
 * into static fields. It also loads the tab titles from a string array. The static pager adapter
 * reads those statics whenever it builds a tab's fragment, so the fragments use the values of the
 * most recently created screen.
 */
package com.talteto.lolatino.actividades;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.talteto.lolatino.R;
import com.talteto.lolatino.controlador.SummonerMasteriesController;
import com.talteto.lolatino.controles.SlidingTabLayout;
import com.talteto.lolatino.fragmentos.CampeonEstadisticas;
import com.talteto.lolatino.fragmentos.CampeonPartidas;
import com.talteto.lolatino.modelo.SummonerMasteries;

public class CampeonKDADetalle extends AppCompatActivity {

    /**
     * getCount returns this value, so getItem is asked only for positions 0 and 1, and the
     * campeon_tab array needs at least two titles.
     */
    private static final int MAX_PAGES = 2;

    private static String[] nombres_menu;

    private AppSectionsPagerAdapter mAppSectionsPagerAdapter;
    /**
     * These fields are static so the static nested adapter can reach them. Bundle.getLong gives 0
     * for a missing key, and when there are no extras at all the fields keep their earlier values.
     */
    private static Long champeonId;
    private static Long summonerId;
    private static String nombreCampeon;
    private static String servidor;
    private SlidingTabLayout mPagerTabStrip;
    private ViewPager mViewPager;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.campeonkda_detalle);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            champeonId = extras.getLong("championId");
            summonerId = extras.getLong("summonerId");
            nombreCampeon = extras.getString("championName");
            servidor = extras.getString("servidor");
            getSupportActionBar().setTitle(nombreCampeon);
        }

        mViewPager = (ViewPager) findViewById(R.id.pager);

        mPagerTabStrip = (SlidingTabLayout) findViewById(R.id.pager_title);

        nombres_menu = getResources().getStringArray(R.array.campeon_tab); // Cargamos los titulos

        mAppSectionsPagerAdapter = new AppSectionsPagerAdapter(getSupportFragmentManager(), this);
        mViewPager.setAdapter(mAppSectionsPagerAdapter);
        // A limit of 3 is more than the two pages, so both tab fragments stay alive while swiping.
        mViewPager.setOffscreenPageLimit(3);

        mPagerTabStrip.setCustomTabView(R.layout.sliding_tittle, R.id.txvTitulo);
        mPagerTabStrip.setDistributeEvenly(true);
        mPagerTabStrip.setViewPager(mViewPager);
    }

    public static class AppSectionsPagerAdapter extends FragmentPagerAdapter {

        private SummonerMasteries summonerMasteries;
        private SummonerMasteriesController summonerMasteriesController;
        private Context context;

        public AppSectionsPagerAdapter(FragmentManager fm, Context prContext) {
            super(fm);
            context = prContext;
            summonerMasteriesController = new SummonerMasteriesController(context);
        }

        /**
         * Position 0 gives the statistics fragment and position 1 the matches fragment, which also
         * receives the server. Any other position returns null, but getCount keeps requests to 0
         * and 1.
         */
        @Override
        public Fragment getItem(int i) {
            Fragment fragment = null;
            switch (i) {
                case 0:
                    fragment = new CampeonEstadisticas().newInstance(champeonId, summonerId);
                    break;
                case 1:
                    fragment = new CampeonPartidas().newInstance(champeonId, summonerId, servidor);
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
            // Indexes the titles array loaded in onCreate, which must run before the tabs ask for
            // titles.
            return nombres_menu[position];
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's Up arrow just finishes this screen.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
