/*
 * Shows one row per player of a match team in a list and lets the user open a player's masteries,
 * runes or profile from it. getView fills each recycled row from an InvocadorPartida, looking up
 * champion and spell records by id through the controllers and loading their images with Picasso.
 * The masteries and runes buttons start other activities with the row's strings, and tapping the
 * card starts buttonless summoner search through buscarInvocador. That search runs on
 * ServicioAsyncService, shares the progressDialog, servicioAsyncService and invocadorEncontrado
 * fields between its callbacks, stores any summoner found, and hands its id to the hosting
 * PartidaDetalle.
 */
package com.talteto.lolatino.adaptadores;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.talteto.lolatino.R;
import com.talteto.lolatino.actividades.MaestriasPartida;
import com.talteto.lolatino.actividades.PartidaDetalle;
import com.talteto.lolatino.actividades.RunasPartida;
import com.talteto.lolatino.clases.InvocadorPartida;
import com.talteto.lolatino.clases.Mensajes;
import com.talteto.lolatino.clases.Servidores;
import com.talteto.lolatino.controlador.CampeonController;
import com.talteto.lolatino.controlador.SpellController;
import com.talteto.lolatino.controlador.SummonerController;
import com.talteto.lolatino.listener.AsyncTaskListener;
import com.talteto.lolatino.modelo.Campeon;
import com.talteto.lolatino.modelo.Spell;
import com.talteto.lolatino.modelo.Summoner;
import com.talteto.lolatino.servicios.ServicioAsyncService;
import com.talteto.lolatino.servicios.Servicios;
import com.talteto.lolatino.utilerias.JsonUtileria;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * Bound to the caller's list, which is read by position in getView, so it must stay in step with
 * the adapter's own data.
 */
public class PartidaEquipoAdapter extends ArrayAdapter<InvocadorPartida> {

    private Context context;
    private List<InvocadorPartida> items;
    private ProgressDialog progressDialog;
    /**
     * Region key used both to build the search URL and to pick the matching entry from the
     * servidores.txt asset.
     */
    private String platformId;
    private CampeonController oCampeonController;
    private SpellController oSpellController;
    /**
     * Kept as a field so the dialog's cancel listener can reach the task that is running; each
     * search replaces it.
     */
    private ServicioAsyncService servicioAsyncService;
    private Summoner invocadorDetalle;
    /**
     * Written by the download callback of buscarInvocador and read by its completion callback. It
     * is reset when each search starts.
     */
    private Summoner invocadorEncontrado = null;
    private Gson gson = new Gson();

    public PartidaEquipoAdapter(Context context, int textViewResourceId,List<InvocadorPartida> prItems,String prPlatformId) {
        super(context, textViewResourceId, prItems );
        this.items = prItems;
        this.context = context;
        this.platformId = prPlatformId;
        this.oCampeonController = new CampeonController(context);
        this.oSpellController = new SpellController(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is non-null when the list recycles a row, so the inflation and view lookups
        // below run only for new rows.
        View view = convertView;
        PartidaEquipoAdapter.ViewHolder holder;

        if (view == null) {
            LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = vi.inflate(R.layout.item_partida_equipo, parent, false);
            holder = new PartidaEquipoAdapter.ViewHolder();
            holder.imgCampeon = (ImageView)view.findViewById(R.id.imgCampeon);
            holder.txtNombreInvocador = (TextView)view.findViewById(R.id.txtNombreInvocador);
            holder.txtDivision = (TextView)view.findViewById(R.id.txtDivision);
            holder.imgSpell1 = (ImageView)view.findViewById(R.id.imgSpell1);
            holder.imgSpell2 = (ImageView)view.findViewById(R.id.imgSpell2);
            holder.btnVerMaestrias = (Button)view.findViewById(R.id.btnVerMaestrias);
            holder.btnVerRunas = (Button)view.findViewById(R.id.btnVerRunas);
            holder.txtAsesinatos = (TextView)view.findViewById(R.id.txtAsesinatos);
            holder.txtMuertes = (TextView)view.findViewById(R.id.txtMuertes);
            holder.txtAsistencias = (TextView)view.findViewById(R.id.txtAsistencias);
            holder.txtTotalGold = (TextView)view.findViewById(R.id.txtTotalGold);
            holder.txtTotalMinionsKilled = (TextView)view.findViewById(R.id.txtTotalMinionsKilled);
            holder.cpbAsesinatos = (CircularProgressBar)view.findViewById(R.id.cpbAsesinatos);
            holder.cpbMuertes = (CircularProgressBar)view.findViewById(R.id.cpbMuertes);
            holder.cpbAsistencias = (CircularProgressBar)view.findViewById(R.id.cpbAsistencias);
            holder.crdInvocador = (CardView)view.findViewById(R.id.crdInvocador);

            // The holder rides on the view's tag so a recycled row skips findViewById and only has
            // its contents rebound.
            view.setTag(holder);
        } else {
            holder = (PartidaEquipoAdapter.ViewHolder) view.getTag();
        }
        final InvocadorPartida oItem = items.get(position);
        if (oItem != null) {
            // Copied into final locals so the click listeners below capture this row's values;
            // listeners are reassigned on each bind, so a recycled row never keeps a previous
            // player's handlers.
            final String maestrias = oItem.getMaestrias();
            final String runas = oItem.getRunas();
            final String summonerName = oItem.getSummonerName();
            // The champion and spell records are read locally by id, and their key is what turns
            // into the image URL.
            Campeon campeon = oCampeonController.obtenerCampeon(oItem.getCampeonId());
            Picasso.with(context).load(Servicios.getImagenCampeon(campeon.getKey())).into(holder.imgCampeon);
            holder.txtNombreInvocador.setText(oItem.getSummonerName());
            holder.txtDivision.setText(oItem.getDivision());
            Spell spell1 = oSpellController.obtenerSpell(oItem.getSpell1());
            Spell spell2 = oSpellController.obtenerSpell(oItem.getSpell2());
            Picasso.with(context).load(Servicios.getImagenSpell(spell1.getKey())).into(holder.imgSpell1);
            Picasso.with(context).load(Servicios.getImagenSpell(spell2.getKey())).into(holder.imgSpell2);
            float asesinatos = oItem.getAsesinatos();
            float muertes = oItem.getMuertes();
            float asistencias = oItem.getAsistencias();
            // Progress is five times the raw stat, so 4 kills draws a progress of 20 and 20 kills
            // reaches 100.
            holder.cpbAsesinatos.setProgress(5 * asesinatos);
            holder.cpbMuertes.setProgress(5 * muertes);
            holder.cpbAsistencias.setProgress(5 * asistencias);
            // The pattern drops trailing zeros and keeps up to two decimals, so 3.0 shows as "3"
            // and 2.456 as "2.46".
            holder.txtAsesinatos.setText(new DecimalFormat("##.##").format(asesinatos));
            holder.txtMuertes.setText(new DecimalFormat("##.##").format(muertes));
            holder.txtAsistencias.setText(new DecimalFormat("##.##").format(asistencias));
            // Groups thousands with the locale's separator, so 12345 gold shows as "12,345" under
            // a locale that uses commas.
            DecimalFormat formatter = new DecimalFormat("##,###.##");
            String goldEarned = formatter.format(oItem.getGold());
            holder.txtTotalGold.setText(goldEarned);
            holder.txtTotalMinionsKilled.setText("" + oItem.getMinions());


            holder.btnVerMaestrias.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent iMaestriasPagina = new Intent(context, MaestriasPartida.class);
                    // Only the maestrias extra carries data from this row; the numeric extras are
                    // all sent as 0.
                    iMaestriasPagina.putExtra("matchId",0);
                    iMaestriasPagina.putExtra("invocadorId",0);
                    iMaestriasPagina.putExtra("teamId",0);
                    iMaestriasPagina.putExtra("champId",0);
                    iMaestriasPagina.putExtra("goldEarned",0);
                    iMaestriasPagina.putExtra("totalDamageDealt",0);
                    iMaestriasPagina.putExtra("maestrias",maestrias);
                    context.startActivity(iMaestriasPagina);
                }
            });

            holder.btnVerRunas.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent iRunasPagina = new Intent(context, RunasPartida.class);
                    // As with masteries, only the runas string comes from the row and the numeric
                    // extras are 0.
                    iRunasPagina.putExtra("matchId",0);
                    iRunasPagina.putExtra("invocadorId",0);
                    iRunasPagina.putExtra("teamId",0);
                    iRunasPagina.putExtra("champId",0);
                    iRunasPagina.putExtra("goldEarned",0);
                    iRunasPagina.putExtra("totalDamageDealt",0);
                    iRunasPagina.putExtra("runas",runas);
                    context.startActivity(iRunasPagina);
                }
            });

            holder.crdInvocador.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    buscarInvocador(summonerName);
                }
            });
        }

        return view;
    }

    /**
     * Fetches a summoner by name for this adapter's platform, saves it locally and reports the
     * result to PartidaDetalle. The found summoner is cleared first so an earlier search's result
     * cannot be reported if this one yields nothing.
     */
    private void buscarInvocador(String prSummonerName){
        invocadorEncontrado = null;
        // Spaces in the name are replaced with %20 so the name can sit in the request URL, for
        // example "Some Name" becomes "Some%20Name".
        servicioAsyncService = new ServicioAsyncService(context, Servicios.getSummoner(platformId,prSummonerName.replace(" ","%20"),"YOUR_API_KEY"));
        servicioAsyncService.setOnCompleteListener(new AsyncTaskListener() {
            @Override
            public void onTaskStart() {
                // A new dialog is made for every search; cancelling it cancels the running task.
                progressDialog = new ProgressDialog(context);
                progressDialog.setMessage(context.getString(R.string.strBuscandoInvocador));
                progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (servicioAsyncService != null)
                            servicioAsyncService.cancel(true);
                    }
                });
                progressDialog.show();
            }

            @Override
            public void onTaskDownloadedFinished(HashMap<String, Object> result) {
                try{
                    // StatusCode 0 means the download succeeded; any other code leaves the
                    // summoner null for onTaskComplete.
                    int statusCode = Integer.parseInt(result.get("StatusCode").toString());
                    if(statusCode == 0){
                        // The body is a JSON object keyed by summoner name, so each key is read
                        // and its value parsed as one summoner.
                        JSONObject jsonItems = new JSONObject(result.get("Resultado").toString());
                        Iterator<String> keys = jsonItems.keys();
                        while (keys.hasNext()) {
                            String nombreInvocador = keys.next();
                            JSONObject invocador = jsonItems.getJSONObject(nombreInvocador);
                            SummonerController oSummonerController = new SummonerController(context);
                            // Overwritten on each key, so with several entries the last one parsed
                            // is what onTaskComplete reports.
                            invocadorEncontrado = oSummonerController.obtenerSummonerDesdeJson(invocador);
                            if(invocadorEncontrado != null) {
                                // The server list is read from the servidores.txt asset on every
                                // found summoner and matched on valor against platformId; the last
                                // matching entry wins.
                                Servidores servidores = gson.fromJson(JsonUtileria.obtenerJSONAssets(context, "servidores.txt"), Servidores.class);
                                Servidores.Servidor servidorInvocador = null;
                                for (Servidores.Servidor temp : servidores.getServidores()) {
                                    if(temp.getValor().equals(platformId))
                                        servidorInvocador = temp;
                                }
                                invocadorEncontrado.setServidor(servidorInvocador.getValor());
                                invocadorEncontrado.setNombreServidor(servidorInvocador.getNombre());

                                // Stores the summoner with its server value and name filled in, so
                                // the stored record carries its region.
                                oSummonerController.guardarOActualizarSummoner(invocadorEncontrado);
                            }
                        }
                    }
                } catch (Exception e) {
                    // A body that does not parse, or a lookup or save that fails, is an error.
                    result.put("StatusCode", 500);
                }

            }

            @Override
            public void onTaskUpdate(String result) {

            }

            @Override
            public void onTaskComplete(HashMap<String, Object> result) {
                // Dismissed before the status is checked so the dialog closes on every outcome
                // handled here.
                progressDialog.dismiss();
                int statusCode = Integer.parseInt(result.get("StatusCode").toString());
                // A 300 status shows this toast; other non-zero codes show the Mensajes text.
                if (statusCode == 300) {
                    Toast.makeText(context, R.string.strSinConexion, Toast.LENGTH_SHORT).show();
                }
                if (statusCode != 0 && statusCode != 300) {
                    Toast.makeText(context, Mensajes.mostrarMensaje(context,statusCode) , Toast.LENGTH_SHORT).show();
                }
                else {
                    // Both the found summoner and a 0 status are required; the context cast means
                    // this adapter must be built with a PartidaDetalle as its context for this
                    // branch to work.
                    if(invocadorEncontrado != null && statusCode == 0)
                    {
                        ((PartidaDetalle)context).setInvocadorId(invocadorEncontrado.getId());
                        ((PartidaDetalle)context).mostrarPublicidad();
                    }
                }
            }

            @Override
            public void onTaskCancelled(HashMap<String, Object> result) {

            }
        });
        servicioAsyncService.execute();
    }


    /**
     * Caches a row's child views, looked up once when the row is inflated.
     */
    static class ViewHolder {
        private ImageView imgCampeon;
        private TextView txtNombreInvocador;
        private TextView txtDivision;
        private ImageView imgSpell1;
        private ImageView imgSpell2;
        private Button btnVerMaestrias;
        private Button btnVerRunas;
        private TextView txtAsesinatos;
        private TextView txtMuertes;
        private TextView txtAsistencias;
        private TextView txtTotalGold;
        private TextView txtTotalMinionsKilled;
        private CircularProgressBar cpbAsesinatos;
        private CircularProgressBar cpbMuertes;
        private CircularProgressBar cpbAsistencias;
        private CircularProgressBar cpbWinRate;
        private CardView crdInvocador;
    }


}
