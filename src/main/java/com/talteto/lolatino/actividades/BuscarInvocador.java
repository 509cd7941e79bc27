/*
 * Android screen for looking up either a summoner or a game by name on a chosen server, with the
 * choice made on a radio group. The server spinner is filled from a bundled JSON asset, and the
 * saved server is preselected. The floating button checks the name and then starts one of two
 * async services. Their listener callbacks show a progress dialog, parse and store the results,
 * and then open the next screen. A counter kept in preferences decides whether an interstitial ad
 * is shown first, and when that ad closes its listener opens the screen instead. Recent searches
 * and name suggestions reload on every resume.
 */
package com.talteto.lolatino.actividades;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.talteto.lolatino.R;
import com.talteto.lolatino.adaptadores.AutoCompleteAdapter;
import com.talteto.lolatino.adaptadores.BusquedasAdapter;
import com.talteto.lolatino.clases.Mensajes;
import com.talteto.lolatino.clases.Servidores;
import com.talteto.lolatino.controlador.BusquedaRecienteController;
import com.talteto.lolatino.controlador.SummonerController;
import com.talteto.lolatino.listener.AsyncTaskListener;
import com.talteto.lolatino.modelo.BusquedaReciente;
import com.talteto.lolatino.modelo.Summoner;
import com.talteto.lolatino.servicios.PartidaAsyncService;
import com.talteto.lolatino.servicios.ServicioAsyncService;
import com.talteto.lolatino.servicios.Servicios;
import com.talteto.lolatino.utilerias.JsonUtileria;
import com.talteto.lolatino.utilerias.Preferencias;
import com.talteto.lolatino.utilerias.Validation;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class BuscarInvocador extends AppCompatActivity{

    RecyclerView.Adapter mAdapter;
    RecyclerView.LayoutManager mLayoutManager;
    private ProgressDialog progressDialog;
    private Spinner spnServidores;
    private AutoCompleteTextView edtNombreInvocador;
    private RadioGroup rdgBusqueda;

    private ServicioAsyncService servicioAsyncService;
    private PartidaAsyncService partidaAsyncService;

    private SpinnerAdapt spn_adapter;
    /**
     * Server picked in the spinner, set only by the selection listener. Both searches and the game
     * screen launch read its value, so it is null until the spinner has reported a selection.
     */
    private Servidores.Servidor servidor;
    private Gson gson;
    private Preferencias preferencias;
    RecyclerView mRecyclerView;
    private SummonerController oSummonerController;
    private BusquedaRecienteController oBusquedaRecienteController;
    /**
     * Raw game result text, kept here because the game ad's close listener needs it after the
     * download callback has already returned.
     */
    private String resultado;

    public Summoner getInvocadorEncontrado() {
        return invocadorEncontrado;
    }

    public void setInvocadorEncontrado(Summoner invocadorEncontrado) {
        this.invocadorEncontrado = invocadorEncontrado;
    }

    /**
     * Last summoner parsed by a summoner search. The summoner ad's close listener reads its id, so
     * it must still hold that summoner when the ad is closed.
     */
    private Summoner invocadorEncontrado = null;
    private InterstitialAd mInterstitialAdInvocador;
    private InterstitialAd mInterstitialAdJuego;

    /**
     * 1 means a summoner search and 2 means a game search. Only the radio group listener changes
     * it, and 1 is the default.
     */
    private int tipoBusqueda = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buscar_invocador);

        spnServidores = (Spinner) findViewById(R.id.spnServidores);
        edtNombreInvocador = (AutoCompleteTextView) findViewById(R.id.edtNombreInvocador);
        rdgBusqueda = (RadioGroup) findViewById(R.id.rdgBusqueda);
        gson = new Gson();
        preferencias = new Preferencias(this);
        oBusquedaRecienteController = new BusquedaRecienteController(this);
        oSummonerController = new SummonerController(this);

        // Each close listener loads the next ad before continuing to the screen whose launch
        // mostrarPublicidad held back while the ad was shown.
        mInterstitialAdInvocador = new InterstitialAd(this);
        mInterstitialAdInvocador.setAdUnitId(getString(R.string.banner_buscar_invocador_id));
        mInterstitialAdInvocador.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitialInvocador();
                iniciarActividad(invocadorEncontrado.getId());
            }
        });

        mInterstitialAdJuego = new InterstitialAd(this);
        mInterstitialAdJuego.setAdUnitId(getString(R.string.banner_buscar_juego));
        mInterstitialAdJuego.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitialJuego();
                iniciarActividadJuego(resultado);
            }
        });

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        mRecyclerView.setHasFixedSize(true);

        // Servers are read from the servidores.txt asset and parsed with Gson into a Servidores
        // object, whose list backs the spinner.
        Servidores servidores = gson.fromJson(JsonUtileria.obtenerJSONAssets(this, "servidores.txt"), Servidores.class);
        spn_adapter = new SpinnerAdapt(this, R.layout.spinner_text, servidores.getServidores());
        spn_adapter.setDropDownViewResource(R.layout.item_text_servidor);
        spnServidores.setAdapter(spn_adapter);

        // Preselects the server saved in preferences. The returned index is not used here.
        obtenerIndiceSpinner(spnServidores, preferencias.getServidor());

        spnServidores.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                servidor = (Servidores.Servidor) parent.getItemAtPosition(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        final FloatingActionButton btnBuscar = (FloatingActionButton) findViewById(R.id.btnBuscar);
        btnBuscar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(validarInformacion()) {
                    // The two checks are separate, but only one can match because tipoBusqueda is
                    // only ever 1 or 2.
                    if(tipoBusqueda == 1) {
                        buscarInvocador();
                    }
                    if(tipoBusqueda == 2) {
                        buscarJuego();
                    }
                }
            }
        });

        rdgBusqueda.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rdbInvocador:
                        tipoBusqueda = 1;
                        break;

                    case R.id.rdbJuego:
                        tipoBusqueda = 2;
                        break;
                }
            }
        });
    }

    private void requestNewInterstitialInvocador() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAdInvocador.loadAd(adRequest);
    }

    private void requestNewInterstitialJuego() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAdJuego.loadAd(adRequest);
    }

    /**
     * Starts true and becomes false only when Validation.hasText rejects the name field, which is
     * passed along with the message to use.
     */
    public boolean validarInformacion() {
        boolean ret = true;
        if (!Validation.hasText(edtNombreInvocador, getString(R.string.strIntroducirNombreInvocador))) { ret = false; }
        return ret;
    }

    /**
     * Rebuilds the recent-search list and the autocomplete suggestions from the stored data on
     * each call. Because onResume calls it, searches saved before opening another screen appear on
     * return.
     */
    private void cargarBusquedasRecientes(){
        List<BusquedaReciente> busquedaRecientes = oBusquedaRecienteController.obtenerBusquedaRecienteLimite();
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new BusquedasAdapter(this, R.layout.item_campeones_kda, busquedaRecientes);
        mRecyclerView.setAdapter(mAdapter);

        AutoCompleteAdapter autoCompleteAdapter = new AutoCompleteAdapter(this, R.layout.spinner_text, oSummonerController.obtenerSummoner());
        edtNombreInvocador.setAdapter(autoCompleteAdapter);

    }


    /**
     * Linear scan of every spinner item that compares each server value with myString. The last
     * match wins, and with no match the index stays 0, so the first server is selected. For
     * example, if the saved value equals only the item at position 2, the result is 2.
     */
    public static int obtenerIndiceSpinner(Spinner spinner, String myString)
    {
        int index = 0;

        for (int i=0;i<spinner.getCount();i++){
            Servidores.Servidor servidor = (Servidores.Servidor) spinner.getItemAtPosition(i);
            if (servidor.getValor().equals(myString)){
                index = i;
            }
        }

        spinner.setSelection(index);
        return index;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void buscarInvocador(){
        // Only spaces are URL-encoded, e.g. "Mi Nombre" becomes "Mi%20Nombre". Other characters go
        // into the request as typed. An earlier search's summoner is forgotten first.
        invocadorEncontrado = null;
        servicioAsyncService = new ServicioAsyncService(this, Servicios.getSummoner(servidor.getValor(),
                                                                                    edtNombreInvocador.getText().toString().replace(" ","%20"),
                                                                                    "YOUR_API_KEY"));
        servicioAsyncService.setOnCompleteListener(new AsyncTaskListener() {
            @Override
            public void onTaskStart() {
                // The dialog is created anew for each search. Cancelling it by the user cancels
                // the running service.
                progressDialog = new ProgressDialog(BuscarInvocador.this);
                progressDialog.setMessage(getString(R.string.strBuscandoInvocador));

                progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialog) {
                        if (servicioAsyncService != null) {
                            servicioAsyncService.cancel(true);
                        }
                    }
                });
                progressDialog.show();
            }

            @Override
            public void onTaskUpdate(String state) {

            }

            @Override
            public void onTaskDownloadedFinished(HashMap<String, Object> result) {
                try {
                    // StatusCode 0 is the only value treated as success. The JSON is handled here,
                    // before onTaskComplete reads the code.
                    int statusCode = Integer.parseInt(result.get("StatusCode").toString());
                    if (statusCode == 0) {

                        // The result is a JSON object in which every key maps to one summoner
                        // object. Each is parsed, stamped with the selected server's value and
                        // name, saved, and recorded as a recent search with the current time. When
                        // there are several keys, invocadorEncontrado ends up as the last one
                        // parsed, which may be null.
                        JSONObject jsonItems = new JSONObject(result.get("Resultado").toString());
                        Iterator<?> keys = jsonItems.keys();

                        while( keys.hasNext() ){
                            String nombreInvocador = (String)keys.next();
                            JSONObject invocador = jsonItems.getJSONObject(nombreInvocador);

                            // This local controller hides the field of the same name. It is used
                            // only for parsing and saving.
                            SummonerController oSummonerController = new SummonerController(BuscarInvocador.this);
                            invocadorEncontrado = oSummonerController.obtenerSummonerDesdeJson(invocador);
                            if(invocadorEncontrado != null) {
                                invocadorEncontrado.setServidor(servidor.getValor());
                                invocadorEncontrado.setNombreServidor(servidor.getNombre());

                                oSummonerController.guardarOActualizarSummoner(invocadorEncontrado);

                                BusquedaReciente busquedaReciente = new BusquedaReciente();
                                busquedaReciente.setSummonerId(invocadorEncontrado.getId());
                                busquedaReciente.setServer(invocadorEncontrado.getServidor());
                                busquedaReciente.setServerName(invocadorEncontrado.getNombreServidor());
                                busquedaReciente.setFecha(System.currentTimeMillis());

                                oBusquedaRecienteController.guardarOActualizarBusquedaReciente(busquedaReciente);

                            }
                        }
                    }
                } catch (Exception e) {
                    // A result that cannot be read is reported as a server error.
                    result.put("StatusCode", 500);
                }
            }

            @Override
            public void onTaskComplete(HashMap<String, Object> result) {
                progressDialog.dismiss();
                // 300 shows the no-connection message, and any other non-zero code, including the
                // 500 set on a parse failure, shows the text Mensajes gives for it. On 0 the next
                // step runs only if a summoner was parsed, so an empty result shows nothing.
                int statusCode = Integer.parseInt(result.get("StatusCode").toString());
                if (statusCode == 300){
                    Toast.makeText(BuscarInvocador.this, R.string.strSinConexion, Toast.LENGTH_SHORT).show();
                }

                if (statusCode != 0 && statusCode != 300) {
                    Toast.makeText(BuscarInvocador.this, Mensajes.mostrarMensaje(BuscarInvocador.this, statusCode), Toast.LENGTH_SHORT).show();
                }else {
                    if(invocadorEncontrado != null && statusCode == 0) {
                        mostrarPublicidad(invocadorEncontrado.getId());
                    }
                }
            }

            // Cancelled from the dialog or by onPause: the dialog is closed either way.
            @Override
            public void onTaskCancelled(HashMap<String, Object> result) {
                progressDialog.dismiss();
            }
        });
        servicioAsyncService.execute();
    }

    /**
     * Shared counter in preferences. At 3 it resets to 0 and the ad is shown if it is loaded and
     * the user is not premium, otherwise the summoner screen opens at once. Below 3 it only
     * increments and opens the screen. Starting from 0, the fourth search is the one that reaches
     * 3.
     */
    public void mostrarPublicidad(Long invocadorId){
        if(preferencias.getPublicidad() == 3){
            preferencias.setPublicidad(0);
            if (mInterstitialAdInvocador.isLoaded() && !preferencias.getPremium()) {
                mInterstitialAdInvocador.show();
            }else{
                iniciarActividad(invocadorId);
            }
        }else{
            preferencias.setPublicidad(preferencias.getPublicidad()+1);
            iniciarActividad(invocadorId);
        }
    }

    /**
     * Same callback shape as the summoner search. This service takes the server value and the
     * name, with spaces encoded, directly instead of a built URL.
     */
    private void buscarJuego(){

        partidaAsyncService = new PartidaAsyncService(this, servidor.getValor(),
                edtNombreInvocador.getText().toString().replace(" ","%20"));
        partidaAsyncService.setOnCompleteListener(new AsyncTaskListener() {
            @Override
            public void onTaskStart() {
                progressDialog = new ProgressDialog(BuscarInvocador.this);
                progressDialog.setMessage(getString(R.string.strBuscandoPartida));

                progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialog) {
                        if (partidaAsyncService != null) {
                            partidaAsyncService.cancel(true);
                        }
                    }
                });
                progressDialog.show();
            }

            @Override
            public void onTaskUpdate(String state) {

            }

            @Override
            public void onTaskDownloadedFinished(HashMap<String, Object> result) {
                // On success the raw result text is kept as is, for the game screen to parse.
                int statusCode = Integer.parseInt(result.get("StatusCode").toString());
                if (statusCode == 0) {
                    resultado = result.get("Resultado").toString();
                }
            }

            @Override
            public void onTaskComplete(HashMap<String, Object> result) {
                progressDialog.dismiss();
                int statusCode = Integer.parseInt(result.get("StatusCode").toString());
                if (statusCode == 300){
                    Toast.makeText(BuscarInvocador.this, R.string.strSinConexion, Toast.LENGTH_SHORT).show();
                }

                if (statusCode != 0 && statusCode != 300) {
                    Toast.makeText(BuscarInvocador.this, Mensajes.mostrarMensaje(BuscarInvocador.this, statusCode), Toast.LENGTH_SHORT).show();
                }else {
                    if(statusCode == 0) {
                        // Uses the same preferences counter as mostrarPublicidad, so summoner and
                        // game searches advance one shared count. The game ad and the game screen
                        // take the place of the summoner ones.
                        if (preferencias.getPublicidad() == 3) {
                            preferencias.setPublicidad(0);
                            if (mInterstitialAdJuego.isLoaded() && !preferencias.getPremium()) {
                                mInterstitialAdJuego.show();
                            } else {
                                iniciarActividadJuego(resultado);
                            }
                        } else {
                            preferencias.setPublicidad(preferencias.getPublicidad() + 1);
                            iniciarActividadJuego(resultado);
                        }
                    }
                }
            }

            @Override
            public void onTaskCancelled(HashMap<String, Object> result) {

            }
        });
        partidaAsyncService.execute();
    }

    /**
     * Opens the summoner screen with the id and esPrincipal set to false.
     */
    private void iniciarActividad(Long prInvocadorId) {
        Intent iInvocadorActivity = new Intent(this, InvocadorActivity.class);
        iInvocadorActivity.putExtra("invocadorId", prInvocadorId);
        iInvocadorActivity.putExtra("esPrincipal", false);
        startActivity(iInvocadorActivity);
    }

    /**
     * Passes the raw game text and the currently selected server value to the game screen.
     */
    private void iniciarActividadJuego(String prResultado) {
        Intent iPartidaDisponible = new Intent(this, PartidaDisponible.class);
        iPartidaDisponible.putExtra("partida", prResultado);
        iPartidaDisponible.putExtra("servidor", servidor.getValor());
        startActivity(iPartidaDisponible);
    }

    /**
     * Spinner adapter that shows each server by its name. Both the view methods inflate a new view
     * on every call without reusing convertView and put getNombre() into the layout's R.id.text.
     */
    public class SpinnerAdapt extends ArrayAdapter<Servidores.Servidor> {
        private List<Servidores.Servidor> items;

        public SpinnerAdapt(Context ctx, int txtViewResourceId, List<Servidores.Servidor> servidores) {
            super(ctx, txtViewResourceId, servidores);
            items = servidores;
        }

        @Override
        public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
            return getCustomView(position, cnvtView, prnt);
        }
        @Override
        public View getView(int pos, View cnvtView, ViewGroup prnt) {
            // The closed spinner uses the item_text_servidor layout.
            LayoutInflater mInflater = getLayoutInflater();
            View mySpinner = mInflater.inflate(R.layout.item_text_servidor, prnt, false);
            TextView main_text = (TextView) mySpinner.findViewById(R.id.text);

            main_text.setText(items.get(pos).getNombre());
            return mySpinner;
        }
        public View getCustomView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = getLayoutInflater();
            View mySpinner = inflater.inflate(R.layout.spinner_text, parent, false);
            TextView main_text = (TextView) mySpinner.findViewById(R.id.text);

            main_text.setText(items.get(position).getNombre());
            return mySpinner;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        cargarBusquedasRecientes();
        // A new ad is requested only when none is loaded and the user is not premium. Premium
        // users therefore never load either ad.
        if (!mInterstitialAdInvocador.isLoaded() && !preferencias.getPremium()) {
            requestNewInterstitialInvocador();
        }
        if (!mInterstitialAdJuego.isLoaded() && !preferencias.getPremium()) {
            requestNewInterstitialJuego();
        }
    }

    /**
     * Cancels a pending summoner search and clears the reference, so the dialog's cancel listener
     * finds null. The game search is not touched here.
     */
    public void onPause() {
        super.onPause();
        if(servicioAsyncService != null){
            servicioAsyncService.cancel(true);
            servicioAsyncService = null;
        }
    }
}
