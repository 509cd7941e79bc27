/*
 * Turns one league JSON object into a single Liga row tied to a summoner, and stores or reads Liga
 * rows through the LeaguersDB greenDAO session. The mapper reads queue, name and tier from the top
 * level and the player statistics from the entries array, while the caller supplies the summoner
 * id that links the row to its player. obtenerLigaPorInvocador later finds rows by that same id.
 * Database methods follow the open, one DAO call, close-in-finally shape and report errors as
 * false or null after logging under the Liga tag.
 */
package com.talteto.lolatino.controlador;

import android.content.Context;
import android.util.Log;

import com.talteto.lolatino.modelo.DaoSession;
import com.talteto.lolatino.modelo.LeaguersDB;
import com.talteto.lolatino.modelo.Liga;
import com.talteto.lolatino.modelo.LigaDao;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LigaController {

    private static final String TAG = "Liga";
    private Context context;

    public LigaController(Context prContext) {
        this.context = prContext;
    }

    /**
     * Builds one Liga per call even when entries holds several players. Every entry writes into
     * the same object, so each field ends with the value from the last entry that has it: entries
     * giving leaguePoints 50 and then 75 leave 75. Any exception returns null.
     */
    public Liga obtenerLigasDesdeJson(Long prSummonerID, JSONObject prJsonObject) {
        Liga oLiga;
        try {
            oLiga = new Liga();
            oLiga.setSummonerId(prSummonerID);
            // Only absent keys are skipped here; comparing get with null does not filter out JSON
            // null values.
            if(prJsonObject.has("queue") && prJsonObject.get("queue") != null){
                oLiga.setQueue(prJsonObject.getString("queue"));
            }
            if(prJsonObject.has("name") && prJsonObject.get("name") != null){
                oLiga.setName(prJsonObject.getString("name"));
            }
            if(prJsonObject.has("tier") && prJsonObject.get("tier") != null){
                oLiga.setTier(prJsonObject.getString("tier"));
            }
            // An empty entries array leaves every statistic unset, while queue, name and tier are
            // still filled.
            if(prJsonObject.has("entries") && prJsonObject.get("entries") != null){
                JSONArray oJsonArray = prJsonObject.getJSONArray("entries");
                for (int i = 0; i < oJsonArray.length(); i++) {
                    // getJSONObject throws if an element is not an object, which discards the
                    // whole Liga.
                    JSONObject entries = oJsonArray.getJSONObject(i);
                    if (entries.has("leaguePoints") && entries.get("leaguePoints") != null) {
                        // leaguePoints, losses and wins are read with getInt, so a value that
                        // cannot be read as an int throws and ends parsing.
                        oLiga.setLeaguePoints(entries.getInt("leaguePoints"));
                    }
                    if (entries.has("division") && entries.get("division") != null) {
                        oLiga.setDivision(entries.getString("division"));
                    }
                    if (entries.has("losses") && entries.get("losses") != null) {
                        oLiga.setLosses(entries.getInt("losses"));
                    }
                    if (entries.has("playerOrTeamName") && entries.get("playerOrTeamName") != null) {
                        oLiga.setPlayerOrTeamName(entries.getString("playerOrTeamName"));
                    }
                    if (entries.has("playerOrTeamId") && entries.get("playerOrTeamId") != null) {
                        // The player or team id is kept as a string, separate from the Long
                        // summoner id passed in.
                        oLiga.setPlayerOrTeamId(entries.getString("playerOrTeamId"));
                    }
                    if (entries.has("wins") && entries.get("wins") != null) {
                        oLiga.setWins(entries.getInt("wins"));
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            oLiga = null;
        }
        return oLiga;
    }

    public boolean guardarLiga(Liga prLiga) {
        boolean exito;
        try {
            DaoSession oLeaguersDB = LeaguersDB.getInstance().openDatabase(this.context);
            LigaDao oLigaDao = oLeaguersDB.getLigaDao();
            // Plain insert; an existing key makes the DAO throw and the method return false.
            oLigaDao.insert(prLiga);
            exito = true;
        } catch (Exception e) {
            Log.e(TAG,e.getMessage());
            exito = false;
        } finally {
            // Called on every path, including when openDatabase threw.
            LeaguersDB.getInstance().closeDatabase();
        }
        return exito;
    }

    public boolean guardarOActualizarLiga(Liga prLiga) {
        boolean exito;
        try {
            DaoSession oLeaguersDB = LeaguersDB.getInstance().openDatabase(this.context);
            LigaDao oLigaDao = oLeaguersDB.getLigaDao();
            // Overwrites any row with the same key instead of failing.
            oLigaDao.insertOrReplace(prLiga);
            exito = true;
        } catch (Exception e) {
            Log.e(TAG,e.getMessage());
            exito = false;
        } finally {
            LeaguersDB.getInstance().closeDatabase();
        }
        return exito;
    }

    public boolean guardarOActualizarLiga(ArrayList<Liga> prLigas) {
        boolean exito;
        try {
            DaoSession oLeaguersDB = LeaguersDB.getInstance().openDatabase(this.context);
            LigaDao oLigaDao = oLeaguersDB.getLigaDao();
            // All rows go in one transaction, so one failing row rolls back the whole list.
            oLigaDao.insertOrReplaceInTx(prLigas);
            exito = true;
        } catch (Exception e) {
            Log.e(TAG,e.getMessage());
            exito = false;
        } finally {
            LeaguersDB.getInstance().closeDatabase();
        }
        return exito;
    }

    public boolean eliminarLiga(Liga prLiga) {
        boolean exito;
        try {
            DaoSession oLeaguersDB = LeaguersDB.getInstance().openDatabase(this.context);
            LigaDao oLigaDao = oLeaguersDB.getLigaDao();
            // Removes the row matching the entity's key; the result is false only when the DAO
            // call throws.
            oLigaDao.delete(prLiga);
            exito = true;
        } catch (Exception e) {
            Log.e(TAG,e.getMessage());
            exito = false;
        } finally {
            LeaguersDB.getInstance().closeDatabase();
        }
        return exito;
    }

    public boolean eliminarTodo() {
        boolean exito;
        try {
            DaoSession oLeaguersDB = LeaguersDB.getInstance().openDatabase(this.context);
            LigaDao oLigaDao = oLeaguersDB.getLigaDao();
            // Deletes every league row for every summoner, not just one player's.
            oLigaDao.deleteAll();
            exito = true;
        } catch (Exception e) {
            Log.e(TAG,e.getMessage());
            exito = false;
        } finally {
            LeaguersDB.getInstance().closeDatabase();
        }
        return exito;
    }

    public List<Liga> obtenerLiga() {
        List<Liga> oLiga;
        try {
            DaoSession oLeaguersDB = LeaguersDB.getInstance().openDatabase(this.context);
            LigaDao oULigaDao = oLeaguersDB.getLigaDao();
            // An empty table yields an empty list; null signals a logged failure.
            oLiga = oULigaDao.loadAll();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            oLiga = null;
        } finally {
            LeaguersDB.getInstance().closeDatabase();
        }
        return oLiga;
    }

    public List<Liga> obtenerLigaPorInvocador(Long prInvocadorId) {
        List<Liga> oLiga;
        try {
            DaoSession oLeaguersDB = LeaguersDB.getInstance().openDatabase(this.context);
            LigaDao oULigaDao = oLeaguersDB.getLigaDao();
            // Filters on the SummonerId column, which holds the id given to obtenerLigasDesdeJson
            // when the row was built; an id with no rows gives an empty list.
            oLiga = oULigaDao.queryBuilder().where(LigaDao.Properties.SummonerId.eq(prInvocadorId)).list();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            oLiga = null;
        } finally {
            LeaguersDB.getInstance().closeDatabase();
        }
        return oLiga;
    }



    /**
     * The Liga key is a String, so this lookup does not take the summoner id. A missing row and a
     * failed read both return null.
     */
    public Liga obtenerLiga(String prKey) {
        Liga oLiga;
        try {
            DaoSession oLeaguersDB = LeaguersDB.getInstance().openDatabase(this.context);
            LigaDao oULigaDao = oLeaguersDB.getLigaDao();
            oLiga = oULigaDao.load(prKey);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            oLiga = null;
        } finally {
            LeaguersDB.getInstance().closeDatabase();
        }
        return oLiga;
    }
}
