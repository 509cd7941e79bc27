/*
 * Fetches one match by id from a remote service on a background task and shows its players split
 * into two lists by team. onCreateView reads the arguments, binds both ListViews, creates empty
 * team lists and calls consultarPartidas. That method's listener fills equipoUno and equipoDos in
 * onTaskDownloadedFinished, then wraps each list in a PartidaEquipoAdapter in onTaskComplete.
 * Because the two callbacks share those lists, parsing must finish before the adapters are built.
 * Both callbacks act only when the result map's StatusCode is 0.
 */
package com.talteto.lolatino.fragmentos;

import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.talteto.lolatino.R;
import com.talteto.lolatino.adaptadores.PartidaEquipoAdapter;
import com.talteto.lolatino.clases.InvocadorPartida;
import com.talteto.lolatino.listener.AsyncTaskListener;
import com.talteto.lolatino.servicios.ServicioAsyncService;
import com.talteto.lolatino.servicios.Servicios;
import com.talteto.lolatino.utilerias.Utilerias;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class PartidaEquipos extends Fragment {

    private String servidor;
    private Long summonerId;
    private Long matchId;

    /**
     * Bound in onCreateView but given adapters only in onTaskComplete, so they stay empty until a
     * download succeeds.
     */
    ListView lsvEquipoUno;
    ListView lsvEquipoDos;

    /**
     * Filled by the download callback: players with teamId 100 go to equipoUno and all others to
     * equipoDos. Both lists are recreated in onCreateView, so a rebuilt view starts empty.
     */
    private ArrayList<InvocadorPartida> equipoUno;
    private ArrayList<InvocadorPartida> equipoDos;

    private ServicioAsyncService servicioAsyncService;

    /**
     * Stores the ids as Serializable, so onCreateView reads them back with a cast to Long. matchId
     * must be non-null because consultarPartidas calls toString on it.
     */
    public PartidaEquipos newInstance(Long prSummonerId, Long prMatchId, String prServidor) {
        PartidaEquipos partidaEquipos = new PartidaEquipos();

        Bundle argumentos = new Bundle();
        argumentos.putSerializable("summonerId", prSummonerId);
        argumentos.putSerializable("matchId", prMatchId);
        argumentos.putString("servidor", prServidor);
        partidaEquipos.setArguments(argumentos);

        return partidaEquipos;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        summonerId = (Long) getArguments().getSerializable("summonerId");
        matchId = (Long) getArguments().getSerializable("matchId");
        servidor = getArguments().getString("servidor");
        View view = inflater.inflate(R.layout.partida_equipos, container, false);

        lsvEquipoUno = (ListView)view.findViewById(R.id.lsvEquipoUno);
        lsvEquipoDos = (ListView)view.findViewById(R.id.lsvEquipoDos);

        equipoUno = new ArrayList<>();
        equipoDos = new ArrayList<>();

        // Runs after the lists and ListViews exist, since the callbacks write into the lists and
        // attach them to the ListViews.
        consultarPartidas();

        return view;
    }

    private void consultarPartidas() {
        // The request URL is built from the server and the match id and handed to the task, which
        // then drives the callbacks below.
        servicioAsyncService = new ServicioAsyncService(getActivity(), Servicios.getMatchInfo(servidor, matchId.toString(), "YOUR_API_KEY"));
        servicioAsyncService.setOnCompleteListener(new AsyncTaskListener() {
            @Override
            public void onTaskStart() {

            }

            @Override
            public void onTaskDownloadedFinished(HashMap<String, Object> parametros) {
                JSONObject jsonPartida;
                JSONObject jsonObjectPadre;
                JSONObject jsonObjectHijo;
                JSONObject jsonPlayer;
                JSONObject jsonStatus;
                JSONArray jsonParticipantIdentities;
                JSONArray jsonParticipants;
                int participantId;
                int statusCode;
                InvocadorPartida invocadorPartida;

                try {
                    // The result map carries "StatusCode" and, when it is 0, "Resultado" with the
                    // match JSON text. Any nonzero code skips parsing.
                    statusCode = Integer.parseInt(parametros.get("StatusCode").toString());

                    if(statusCode == 0) {
                        jsonPartida = new JSONObject(parametros.get("Resultado").toString());

                        jsonParticipantIdentities = jsonPartida.getJSONArray("participantIdentities");
                        // Each identity holds the player's name, id and icon, while the game data
                        // sits in "participants", so the inner loop joins the two by
                        // participantId. For example, an identity with participantId 3 pairs with
                        // the participant whose participantId is 3, and if that entry has teamId
                        // 200 the player goes to equipoDos. An identity with no matching
                        // participant is built but never added.
                        for(int i = 0; i < jsonParticipantIdentities.length(); i++) {
                            invocadorPartida = new InvocadorPartida();

                            jsonObjectPadre = jsonParticipantIdentities.getJSONObject(i);

                            jsonPlayer = jsonObjectPadre.getJSONObject("player");

                            invocadorPartida.setSummonerName(jsonPlayer.getString("summonerName"));
                            invocadorPartida.setSummonerId(jsonPlayer.getLong("summonerId"));
                            invocadorPartida.setProfileId(jsonPlayer.getLong("profileIcon"));

                            participantId = jsonObjectPadre.getInt("participantId");

                            // Re-read for every identity, although the array is the same each
                            // time.
                            jsonParticipants = jsonPartida.getJSONArray("participants");
                            for(int j = 0; j < jsonParticipants.length(); j++)  {
                                jsonObjectHijo = jsonParticipants.getJSONObject(j);

                                if(participantId == jsonObjectHijo.getInt("participantId")) {
                                    invocadorPartida.setCampeonId(jsonObjectHijo.getLong("championId"));
                                    invocadorPartida.setDivision(jsonObjectHijo.getString("highestAchievedSeasonTier"));
                                    invocadorPartida.setSpell1(jsonObjectHijo.getLong("spell1Id"));
                                    invocadorPartida.setSpell2(jsonObjectHijo.getLong("spell2Id"));
                                    // Masteries and runes are kept as JSON text through getString
                                    // rather than parsed here.
                                    invocadorPartida.setMaestrias(jsonObjectHijo.getString("masteries"));
                                    invocadorPartida.setRunas(jsonObjectHijo.getString("runes"));

                                    jsonStatus = jsonObjectHijo.getJSONObject("stats");

                                    invocadorPartida.setAsistencias(jsonStatus.getInt("assists"));
                                    invocadorPartida.setMuertes(jsonStatus.getInt("deaths"));
                                    invocadorPartida.setAsesinatos(jsonStatus.getInt("kills"));
                                    invocadorPartida.setGold(jsonStatus.getInt("goldEarned"));
                                    invocadorPartida.setMinions(jsonStatus.getInt("minionsKilled"));

                                    // teamId 100 selects equipoUno, and any other value, not only
                                    // 200, selects equipoDos.
                                    if(jsonObjectHijo.getInt("teamId") == 100)
                                        equipoUno.add(invocadorPartida);
                                    else
                                        equipoDos.add(invocadorPartida);
                                }
                            }
                        }
                    }
                }
                catch (Exception e){
                    // A missing key stops parsing at that point. Players already added stay in the
                    // lists and are still shown if onTaskComplete sees StatusCode 0.
                    Log.e("PartidaEquipos", "No se leyo la partida", e);
                }
            }

            @Override
            public void onTaskUpdate(String parametros) {

            }

            @Override
            public void onTaskComplete(HashMap<String, Object> parametros) {
                int statusCode;
                PartidaEquipoAdapter partidaEquipoAdapter;

                // Checks the same StatusCode as the download callback, so adapters are built only
                // when parsing was attempted.
                statusCode = Integer.parseInt(parametros.get("StatusCode").toString());

                if(statusCode == 0) {
                    partidaEquipoAdapter = new PartidaEquipoAdapter(getActivity(), R.layout.item_partida_equipo, equipoUno, servidor);
                    lsvEquipoUno.setAdapter(partidaEquipoAdapter);

                    // Called after setAdapter, once the list has its items.
                    Utilerias.setListViewHeightBasedOnChildren(lsvEquipoUno);

                    partidaEquipoAdapter = new PartidaEquipoAdapter(getActivity(), R.layout.item_partida_equipo, equipoDos, servidor);
                    lsvEquipoDos.setAdapter(partidaEquipoAdapter);

                    Utilerias.setListViewHeightBasedOnChildren(lsvEquipoDos);
                }
            }

            @Override
            public void onTaskCancelled(HashMap<String, Object> parametros) {

            }
        });

        // From HONEYCOMB on, execute() runs tasks one at a time, so the thread pool executor lets
        // this download run alongside other tasks. Older versions use execute().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            servicioAsyncService.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        else
            servicioAsyncService.execute();
    }
}
