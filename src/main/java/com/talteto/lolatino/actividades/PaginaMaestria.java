/*
 * Shows one saved mastery page, picked by the "id" Intent extra, as three tabs titled from
 * maestrias_tab, with the "nombre" extra as the toolbar title. The page id and name live in static
 * fields that the static adapter reads. Each tab fragment is built from the masteries string that
 * SummonerMasteriesController returns for that id.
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
import com.talteto.lolatino.fragmentos.PaginaAstucia;
import com.talteto.lolatino.fragmentos.PaginaFerocidad;
import com.talteto.lolatino.fragmentos.PaginaValor;
import com.talteto.lolatino.modelo.SummonerMasteries;

public class PaginaMaestria extends AppCompatActivity {
    private static final int MAX_PAGES = 3;
    private static String[] nombres_menu;
    private AppSectionsPagerAdapter mAppSectionsPagerAdapter;
    private ViewPager mViewPager;
    private SlidingTabLayout mPagerTabStrip;
    /**
     * Static so the static adapter can read it; without an "id" extra it keeps the value from the
     * previous launch, or null on the first one.
     */
    private static Long paginaId;
    private static String nombrePagina;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pagina_maestria);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Bundle params = getIntent().getExtras();

        if(params != null){
            // getLong gives 0 when the "id" extra is missing but the Bundle exists.
            paginaId = params.getLong("id");
            nombrePagina = params.getString("nombre");
            getSupportActionBar().setTitle(nombrePagina);
        }

        mViewPager = (ViewPager) findViewById(R.id.pager);
        mPagerTabStrip = (SlidingTabLayout) findViewById(R.id.pager_title);

        nombres_menu = getResources().getStringArray(R.array.maestrias_tab);
        mAppSectionsPagerAdapter = new AppSectionsPagerAdapter(getSupportFragmentManager(), this);
        mViewPager.setAdapter(mAppSectionsPagerAdapter);
        // A limit of 3 keeps all three pages alive once created, so getItem runs about once per
        // tab.
        mViewPager.setOffscreenPageLimit(MAX_PAGES);

        mPagerTabStrip.setCustomTabView(R.layout.sliding_tittle, R.id.txvTitulo);
        mPagerTabStrip.setDistributeEvenly(true);
        mPagerTabStrip.setViewPager(mViewPager);

    }

    public static class AppSectionsPagerAdapter extends FragmentPagerAdapter {
        private Context context;
        private SummonerMasteriesController summonerMasteriesController;
        private SummonerMasteries summonerMasteries;

        public AppSectionsPagerAdapter(FragmentManager fm, Context prContext) {
            super(fm);

            this.context = prContext;
            summonerMasteriesController = new SummonerMasteriesController(this.context);
        }

        @Override
        public Fragment getItem(int i) {
            Fragment fragmento = null;
            // The record is read again for every page created, so each tab sees what is stored at
            // that moment; a missing record would make getMasteries fail.
            summonerMasteries = summonerMasteriesController.obtenerSummonerMasteries(paginaId);

            switch (i) {
                case 0:
                    fragmento = new PaginaFerocidad();
                    fragmento = PaginaFerocidad.newInstance(summonerMasteries.getMasteries());
                    break;
                case 1:
                    fragmento = new PaginaAstucia();
                    fragmento = PaginaAstucia.newInstance(summonerMasteries.getMasteries());
                    break;
                case 2:
                    fragmento = new PaginaValor();
                    fragmento = PaginaValor.newInstance(summonerMasteries.getMasteries());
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
            // Titles come from the static array filled in onCreate before the adapter is set;
            // positions 0 to 2 must exist in it.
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
}
