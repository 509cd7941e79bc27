/*
 * Shows one card per match participant, where each item is that participant's JSON text, with
 * champion and spell images, buttons that open the masteries and runes screens, and per-champion
 * stats loaded in the background. onBindViewHolder parses the JSON and wires the buttons and the
 * card click. It then calls informacionPartidaInvocador, which starts a task whose result fills
 * the stats through cargarCampeonKDA and sets the division. Clicking a card runs buscarInvocador,
 * which looks the summoner up by name, saves it with its server and hands its id to the hosting
 * PartidaDisponible activity. The fields campeonKDA, liga, progressDialog and the two task
 * references are shared by all rows and are overwritten by each new call or result.
 */
package com.talteto.lolatino.adaptadores;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.talteto.lolatino.R;
import com.talteto.lolatino.actividades.MaestriasPartida;
import com.talteto.lolatino.actividades.PartidaDisponible;
import com.talteto.lolatino.actividades.RunasPartida;
import com.talteto.lolatino.clases.Mensajes;
import com.talteto.lolatino.clases.Servidores;
import com.talteto.lolatino.controlador.CampeonController;
import com.talteto.lolatino.controlador.SpellController;
import com.talteto.lolatino.controlador.SummonerController;
import com.talteto.lolatino.listener.AsyncTaskListener;
import com.talteto.lolatino.modelo.Campeon;
import com.talteto.lolatino.modelo.CampeonKDA;
import com.talteto.lolatino.modelo.Liga;
import com.talteto.lolatino.modelo.Spell;
import com.talteto.lolatino.modelo.Summoner;
import com.talteto.lolatino.servicios.InvocadorPartidaAsyncService;
import com.talteto.lolatino.servicios.ServicioAsyncService;
import com.talteto.lolatino.servicios.Servicios;
import com.talteto.lolatino.utilerias.JsonUtileria;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class InvocadorEquipoAdapter extends RecyclerView.Adapter<InvocadorEquipoAdapter.ViewHolder> {
    /**
     * Holds the views of one item_invocador_equipo card, looked up once so that rebinding a
     * recycled card needs no further findViewById calls.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView imgCampeon;
        private CircleImageView imgSpell1;
        private CircleImageView imgSpell2;
        private TextView txtNombreInvocador;
        private TextView txtDivision;
        private Button btnVerMaestrias;
        private Button btnVerRunas;
        private TextView txtAsesinatos;
        private TextView txtMuertes;
        private TextView txtAsistencias;
        private TextView txtWinRate;
        private TextView txtTotalSessionsPlayed;
        private TextView txtTotalSessionsWin;
        private TextView txtTotalSessionsLost;
        private TextView txtTotalGold;
        private TextView txtTotalMinionsKilled;
        private CircularProgressBar cpbAsesinatos;
        private CircularProgressBar cpbMuertes;
        private CircularProgressBar cpbAsistencias;
        private CircularProgressBar cpbWinRate;
        private CardView crdInvocador;

        public ViewHolder(View itemView) {
            super(itemView);
            imgCampeon = (CircleImageView) itemView.findViewById(R.id.imgCampeon);
            imgSpell1 = (CircleImageView) itemView.findViewById(R.id.imgSpell1);
            imgSpell2 = (CircleImageView) itemView.findViewById(R.id.imgSpell2);
            txtNombreInvocador = (TextView) itemView.findViewById(R.id.txtNombreInvocador);
            txtDivision = (TextView) itemView.findViewById(R.id.txtDivision);
            btnVerMaestrias = (Button) itemView.findViewById(R.id.btnVerMaestrias);
            btnVerRunas = (Button) itemView.findViewById(R.id.btnVerRunas);
            txtAsesinatos = (TextView) itemView.findViewById(R.id.txtAsesinatos);
            txtMuertes = (TextView) itemView.findViewById(R.id.txtMuertes);
            txtAsistencias = (TextView) itemView.findViewById(R.id.txtAsistencias);
            txtWinRate = (TextView) itemView.findViewById(R.id.txtWinRate);
            txtTotalSessionsPlayed = (TextView) itemView.findViewById(R.id.txtTotalSessionsPlayed);
            txtTotalSessionsWin = (TextView) itemView.findViewById(R.id.txtTotalSessionsWin);
            txtTotalSessionsLost = (TextView) itemView.findViewById(R.id.txtTotalSessionsLost);
            txtTotalGold = (TextView) itemView.findViewById(R.id.txtTotalGold);
            txtTotalMinionsKilled = (TextView) itemView.findViewById(R.id.txtTotalMinionsKilled);
            cpbAsesinatos = (CircularProgressBar) itemView.findViewById(R.id.cpbAsesinatos);
            cpbMuertes = (CircularProgressBar) itemView.findViewById(R.id.cpbMuertes);
            cpbAsistencias = (CircularProgressBar) itemView.findViewById(R.id.cpbAsistencias);
            cpbWinRate = (CircularProgressBar) itemView.findViewById(R.id.cpbWinRate);
            crdInvocador = (CardView) itemView.findViewById(R.id.crdInvocador);
        }
    }

    /**
     * Used for Picasso, intents, colors and toasts, and cast to PartidaDisponible after a
     * successful search.
     */
    private Context context;

    private ProgressDialog progressDialog;

    /**
     * Each entry is one participant's JSON object as text, and position i in the list is row i.
     */
    private List<String> items;

    /**
     * Summoner from the latest name search; it is reset to null when a search starts and read when
     * that search completes.
     */
    private Summoner invocadorEncontrado = null;

    /**
     * Holds the last stats result received from any row's task, so it is read right after being
     * set.
     */
    private CampeonKDA campeonKDA = null;

    private Liga liga = null;

    private CampeonController oCampeonController;

    private Gson gson = new Gson();

    private SpellController oSpellController;

    private String platformId;

    /**
     * The progress dialog's cancel listener cancels whichever search this field holds at that
     * moment.
     */
    private ServicioAsyncService servicioAsyncService;

    /**
     * Only the latest stats task is referenced; starting another replaces it without cancelling
     * the earlier one.
     */
    private InvocadorPartidaAsyncService invocadorPartidaAsyncService;

    /**
     * The controllers are built once here and reused for every bind, and platformId is passed both
     * to the stats task and to the summoner URL.
     */
    public InvocadorEquipoAdapter(Context context, int textViewResourceId, List<String> prItems, String prPlatformId) {
        this.items = prItems;
        this.context = context;
        this.oCampeonController = new CampeonController(context);
        this.oSpellController = new SpellController(context);
        this.platformId = prPlatformId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the card itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_invocador_equipo, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // Any missing key or failed lookup below throws into the catch, so the later steps are
        // skipped and those views keep what the recycled holder showed before.
        final String participanteJson = this.items.get(i);
        try {
            final JSONObject participante =  new JSONObject(participanteJson);
            // Masteries and runes are kept as JSON array text so they can travel as string extras.
            final String maestrias = participante.getJSONArray("masteries").toString();
            final String runas = participante.getJSONArray("runes").toString();
            final String summonerName = participante.getString("summonerName");
            final Campeon campeon = oCampeonController.obtenerCampeon(participante.getLong("championId"));
            viewHolder.txtNombreInvocador.setText(participante.getString("summonerName"));
            Picasso.with(this.context).load(Servicios.getImagenCampeon(campeon.getKey())).into(viewHolder.imgCampeon);
            Spell spell1 = oSpellController.obtenerSpell(participante.getLong("spell1Id"));
            Spell spell2 = oSpellController.obtenerSpell(participante.getLong("spell2Id"));
            Picasso.with(context).load(Servicios.getImagenSpell(spell1.getKey())).into(viewHolder.imgSpell1);
            Picasso.with(context).load(Servicios.getImagenSpell(spell2.getKey())).into(viewHolder.imgSpell2);
            viewHolder.btnVerMaestrias.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent iMaestriasPagina = new Intent(context, MaestriasPartida.class);
                    // Only the masteries text carries data; every numeric extra is passed as 0.
                    iMaestriasPagina.putExtra("matchId", 0);
                    iMaestriasPagina.putExtra("invocadorId", 0);
                    iMaestriasPagina.putExtra("teamId", 0);
                    iMaestriasPagina.putExtra("champId", 0);
                    iMaestriasPagina.putExtra("goldEarned", 0);
                    iMaestriasPagina.putExtra("totalDamageDealt", 0);
                    iMaestriasPagina.putExtra("maestrias", maestrias);
                    context.startActivity(iMaestriasPagina);
                }
            });

            viewHolder.btnVerRunas.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // As with masteries, only the runes text carries data and the numeric extras
                    // are 0.
                    Intent iRunasPagina = new Intent(context, RunasPartida.class);
                    iRunasPagina.putExtra("matchId", 0);
                    iRunasPagina.putExtra("invocadorId", 0);
                    iRunasPagina.putExtra("teamId", 0);
                    iRunasPagina.putExtra("champId", 0);
                    iRunasPagina.putExtra("goldEarned", 0);
                    iRunasPagina.putExtra("totalDamageDealt", 0);
                    iRunasPagina.putExtra("runas", runas);
                    context.startActivity(iRunasPagina);
                }
            });

            // Clicking the card starts a name search for this row's summoner.
            viewHolder.crdInvocador.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    buscarInvocador(summonerName);
                }
            });
            // summonerId is sent as text, and the champion id comes from the local champion record
            // rather than the raw JSON.
            this.informacionPartidaInvocador(participante.getLong("summonerId") + "", campeon.getId(), viewHolder);
        }
        catch (Exception ex){
            // Errors are logged with an empty tag and message, and the row is left partly bound.
            Log.d("","");
        }

    }

    /**
     * Averages each total over the sessions played and shows the results. It reads the shared
     * campeonKDA field, so it must run after that field holds this row's result. With 20 sessions,
     * 80 kills, 30 deaths, 140 assists and 12 wins, it gives 4, 1.5 and 7 per game and a win rate
     * of 60.
     */
    private void cargarCampeonKDA(ViewHolder viewHolder){
        int animationDuration = 1500;
        float asesinatos = (float)this.campeonKDA.getTotalChampionKills() / (float)this.campeonKDA.getTotalSessionsPlayed();
        float muertes = (float)this.campeonKDA.getTotalDeathsPerSession() / (float)this.campeonKDA.getTotalSessionsPlayed();
        float asistencias = (float)this.campeonKDA.getTotalAssists() / (float)this.campeonKDA.getTotalSessionsPlayed();
        float winRate = ((float)this.campeonKDA.getTotalSessionsWon() / (float)this.campeonKDA.getTotalSessionsPlayed()) * 100f;
        // The per-game averages are scaled by 5 for the rings, so 4 kills per game shows as 20.
        viewHolder.cpbAsesinatos.setProgress(asesinatos * 5);
        viewHolder.cpbMuertes.setProgress(muertes * 5);
        viewHolder.cpbAsistencias.setProgress(asistencias * 5);
        // Exactly 60 takes the win color, exactly 35 takes the loss color, and anything strictly
        // between them takes the middle color.
        if(winRate >= 60){
            viewHolder.cpbWinRate.setColor(ContextCompat.getColor(this.context, R.color.clr_victoria));
        }
        if(winRate > 35 && winRate < 60){
            viewHolder.cpbWinRate.setColor(ContextCompat.getColor(this.context, R.color.clr_progress));
        }
        if(winRate <= 35){
            viewHolder.cpbWinRate.setColor(ContextCompat.getColor(this.context, R.color.clr_derrota));
        }
        viewHolder.cpbWinRate.setProgressWithAnimation(winRate, animationDuration);
        // Rounded to a whole percent, so 59.6 shows as 60.
        viewHolder.txtWinRate.setText(Math.round(winRate) +"");
        // The pattern ##.## keeps at most two decimals and drops trailing zeros, so 1.5 shows as
        // 1.5 and 4.3333 as 4.33.
        viewHolder.txtAsesinatos.setText(new DecimalFormat("##.##").format(asesinatos));
        viewHolder.txtMuertes.setText(new DecimalFormat("##.##").format(muertes));
        viewHolder.txtAsistencias.setText(new DecimalFormat("##.##").format(asistencias));
        viewHolder.txtTotalSessionsPlayed.setText(this.campeonKDA.getTotalSessionsPlayed().toString());
        viewHolder.txtTotalSessionsWin.setText(this.campeonKDA.getTotalSessionsWon().toString());
        viewHolder.txtTotalSessionsLost.setText(this.campeonKDA.getTotalSessionsLost().toString());
        DecimalFormat formatter = new DecimalFormat("##,###.##");
        // Integer division truncates: 250,000 gold over 20 sessions gives 12500, shown with
        // default-locale grouping as 12,500. With zero sessions this division throws
        // ArithmeticException, while the float averages above become NaN or infinity.
        String goldEarned = formatter.format(this.campeonKDA.getTotalGoldEarned().intValue() / this.campeonKDA.getTotalSessionsPlayed().intValue());
        viewHolder.txtTotalGold.setText(goldEarned );
        // Also truncated: 3010 minions over 20 sessions shows 150.
        viewHolder.txtTotalMinionsKilled.setText((this.campeonKDA.getTotalMinionKills().intValue() / this.campeonKDA.getTotalSessionsPlayed().intValue()) + "");
    }

    /**
     * Fetches this row's champion stats and league in the background and fills the row when they
     * arrive.
     */
    private void informacionPartidaInvocador(final String summonerId, Long championId, final ViewHolder viewHolder){
        // The holder is tagged with the player it now shows; a lookup of a player it no longer
        // shows is dropped.
        viewHolder.itemView.setTag(summonerId);
        this.invocadorPartidaAsyncService = new InvocadorPartidaAsyncService(this.context, this.platformId, summonerId, championId);
        this.invocadorPartidaAsyncService.setOnCompleteListener(new AsyncTaskListener() {
            @Override
            public void onTaskStart() {

            }

            @Override
            public void onTaskDownloadedFinished(HashMap<String, Object> result) {

            }

            @Override
            public void onTaskUpdate(String result) {

            }

            @Override
            public void onTaskComplete(HashMap<String, Object> result) {
                // Each row reads its own task's result (null when the task failed): with no KDA
                // data the stats views are left untouched, with no league the division is "UNRANKED".
                if(!summonerId.equals(viewHolder.itemView.getTag())){
                    return;
                }
                campeonKDA = result == null ? null : (CampeonKDA)result.get("CampeonKDA");
                liga = result == null ? null : (Liga)result.get("Liga");
                if(campeonKDA != null){
                    cargarCampeonKDA(viewHolder);
                }
                if(liga != null){
                    viewHolder.txtDivision.setText(liga.getTier() + " " + liga.getDivision());
                }
                else{
                    viewHolder.txtDivision.setText("UNRANKED");
                }
            }

            @Override
            public void onTaskCancelled(HashMap<String, Object> result) {

            }
        });
        this.invocadorPartidaAsyncService.execute();
    }

    /**
     * Looks a summoner up by name, saves it, and on success passes its id to the hosting activity.
     * Only spaces in the name are encoded, each as %20.
     */
    private void buscarInvocador(String prSummonerName){
        // Cleared first so that a failed search cannot reuse the summoner from an earlier one.
        this.invocadorEncontrado = null;
        this.servicioAsyncService = new ServicioAsyncService(this.context, Servicios.getSummoner(this.platformId, prSummonerName.replace(" ", "%20"), "YOUR_RIOT_API_KEY"));
        this.servicioAsyncService.setOnCompleteListener(new AsyncTaskListener() {
            @Override
            public void onTaskStart() {
                // A new dialog is made for each search and kept in the shared field so that
                // onTaskComplete can dismiss it, and backing out of it cancels the running search.
                progressDialog = new ProgressDialog(context);
                progressDialog.setMessage(context.getString(R.string.strBuscandoInvocador));
                progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (servicioAsyncService != null) {
                            servicioAsyncService.cancel(true);
                        }
                    }
                });
                progressDialog.show();
            }

            @Override
            public void onTaskDownloadedFinished(HashMap<String, Object> result) {
                try {
                    // Status 0 means success; any other code leaves the body unread and reaches
                    // onTaskComplete unchanged.
                    int statusCode = Integer.parseInt(result.get("StatusCode").toString());
                    if (statusCode == 0) {
                        // The body is an object keyed by summoner name. Each value is converted
                        // and saved, and invocadorEncontrado ends as the result for the last key,
                        // which is null if that one failed to convert.
                        JSONObject jsonItems = new JSONObject(result.get("Resultado").toString());
                        Iterator<String> keys = jsonItems.keys();
                        while (keys.hasNext()) {
                            String nombreInvocador = keys.next();
                            JSONObject invocador = jsonItems.getJSONObject(nombreInvocador);
                            SummonerController oSummonerController = new SummonerController(context);
                            invocadorEncontrado = oSummonerController.obtenerSummonerDesdeJson(invocador);
                            if (invocadorEncontrado != null) {
                                // The server list is read from the servidores.txt asset for each
                                // entry, and the last server whose value equals platformId wins.
                                // If none matches, the exception falls into the catch, which
                                // reports status 500, and the summoner is not saved.
                                Servidores servidores = gson.fromJson(JsonUtileria.obtenerJSONAssets(context, "servidores.txt"), Servidores.class);
                                Servidores.Servidor servidorInvocador = null;
                                for (Servidores.Servidor temp : servidores.getServidores()) {
                                    if (temp.getValor().equals(platformId)) {
                                        servidorInvocador = temp;
                                    }
                                }
                                invocadorEncontrado.setServidor(servidorInvocador.getValor());
                                invocadorEncontrado.setNombreServidor(servidorInvocador.getNombre());
                                oSummonerController.guardarOActualizarSummoner(invocadorEncontrado);
                            }
                        }
                    }
                } catch (Exception ex) {
                    // A body that does not parse, or a lookup or save that fails, is an error.
                    result.put("StatusCode", 500);
                }
            }

            @Override
            public void onTaskUpdate(String result) {

            }

            @Override
            public void onTaskComplete(HashMap<String, Object> result) {
                progressDialog.dismiss();
                // For 300 only the no-connection toast shows: the second test is false, so control
                // reaches the else, where the status-0 check stops any further action.
                int statusCode = Integer.parseInt(result.get("StatusCode").toString());
                // Status 300 shows the no-connection toast; other non-zero codes show Mensajes.
                if(statusCode == 300){
                    Toast.makeText(context, R.string.strSinConexion, Toast.LENGTH_SHORT).show();
                }
                if(statusCode != 0 && statusCode != 300){
                    Toast.makeText(context, Mensajes.mostrarMensaje(context, statusCode), Toast.LENGTH_SHORT).show();;
                }
                else{
                    // The context is cast to PartidaDisponible, so a successful search needs the
                    // adapter to have been built with that activity.
                    if(invocadorEncontrado != null && statusCode == 0){
                        ((PartidaDisponible) context).setInvocadorId(invocadorEncontrado.getId());
                        ((PartidaDisponible) context).mostrarPublicidad();
                    }
                }
            }

            @Override
            public void onTaskCancelled(HashMap<String, Object> result) {

            }
        });
        this.servicioAsyncService.execute();
    }

    @Override
    public int getItemCount() {
        // One row per participant JSON string.
        return items.size();
    }
}
