/*
 * Parses summoner JSON into Summoner records and saves, deletes and loads them in the local
 * database. The database methods share one pattern: open a session through the LeaguersDB
 * singleton, make one call on SummonerDao, and close the database in a finally block. The close is
 * never skipped, even when the call throws. Errors are logged and surfaced only as false or null,
 * never as exceptions.
 */
package com.talteto.lolatino.controlador;

import android.content.Context;
import android.util.Log;

import com.talteto.lolatino.modelo.DaoSession;
import com.talteto.lolatino.modelo.LeaguersDB;
import com.talteto.lolatino.modelo.Summoner;
import com.talteto.lolatino.modelo.SummonerDao;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SummonerController {

    private static final String TAG = "Summoner";
    /**
     * Context reused for every database open made by this controller.
     */
    private Context context;

    public SummonerController(Context prContext) {
        context = prContext;
    }



    /**
     * Each known key is copied only when present, so missing keys leave fields unset. A value of
     * the wrong type throws, the partial Summoner is dropped, and null is returned.
     */
    public Summoner obtenerSummonerDesdeJson(JSONObject prJsonObject) {
        Summoner oSummoner = null;

        try {

            oSummoner = new Summoner();

            if (prJsonObject.has("id") && prJsonObject.get("id") != null) {
                oSummoner.setId(prJsonObject.getLong("id"));
            }

            if (prJsonObject.has("name") && prJsonObject.get("name") != null) {
                oSummoner.setName(prJsonObject.getString("name"));
            }

            if (prJsonObject.has("profileIconId") && prJsonObject.get("profileIconId") != null) {
                // Icon id and level are read as int, while id and revisionDate above and below use
                // getLong. A number beyond int range is not read as a long here.
                oSummoner.setProfileIconId(prJsonObject.getInt("profileIconId"));
            }

            if (prJsonObject.has("revisionDate") && prJsonObject.get("revisionDate") != null) {
                oSummoner.setRevisionDate(prJsonObject.getLong("revisionDate"));
            }

            if (prJsonObject.has("summonerLevel") && prJsonObject.get("summonerLevel") != null) {
                oSummoner.setSummonerLevel(prJsonObject.getInt("summonerLevel"));
            }


        } catch(Exception e) {
            oSummoner = null;
            Log.e(TAG,e.getMessage());
        }

        return oSummoner;
    }


    /**
     * Plain insert: a Summoner whose id is already stored makes it throw, and false is returned.
     */
    public boolean guardarSummoner(Summoner prSummoner) {
        try {
            DaoSession oLeaguersDB = LeaguersDB.getInstance().openDatabase(context);
            SummonerDao oSummonerDao = oLeaguersDB.getSummonerDao();
            oSummonerDao.insert(prSummoner);
            return true;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            return false;
        } finally {
            LeaguersDB.getInstance().closeDatabase();
        }
    }

    /**
     * Replaces any stored row with the same id, so refreshed data from the JSON overwrites the old
     * record.
     */
    public boolean guardarOActualizarSummoner(Summoner prSummoner) {
        try {
            DaoSession oLeaguersDB = LeaguersDB.getInstance().openDatabase(context);
            SummonerDao oSummonerDao = oLeaguersDB.getSummonerDao();
            oSummonerDao.insertOrReplace(prSummoner);
            return true;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            return false;
        } finally {
            LeaguersDB.getInstance().closeDatabase();
        }
    }

    /**
     * One transaction covers the whole list, so a failure saves none of it and returns false.
     */
    public boolean guardarOActualizarSummoner(ArrayList<Summoner> prSummoners) {
        try {
            DaoSession oLeaguersDB = LeaguersDB.getInstance().openDatabase(context);
            SummonerDao oSummonerDao = oLeaguersDB.getSummonerDao();
            oSummonerDao.insertOrReplaceInTx(prSummoners);
            return true;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            return false;
        } finally {
            LeaguersDB.getInstance().closeDatabase();
        }
    }

    /**
     * True only means delete ran without throwing; it does not confirm that a row existed.
     */
    public boolean eliminarSummoner(Summoner prSummoner) {
        try {
            DaoSession oLeaguersDB = LeaguersDB.getInstance().openDatabase(context);
            SummonerDao oSummonerDao = oLeaguersDB.getSummonerDao();
            oSummonerDao.delete(prSummoner);
            return true;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            return false;
        } finally {
            LeaguersDB.getInstance().closeDatabase();
        }
    }

    public boolean eliminarTodo() {
        try {
            DaoSession oLeaguersDB = LeaguersDB.getInstance().openDatabase(context);
            SummonerDao oSummonerDao = oLeaguersDB.getSummonerDao();
            oSummonerDao.deleteAll();
            return true;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            return false;
        } finally {
            LeaguersDB.getInstance().closeDatabase();
        }
    }

    /**
     * A failed read returns null, not an empty list.
     */
    public List<Summoner> obtenerSummoner() {

        try {
            DaoSession oLeaguersDB = LeaguersDB.getInstance().openDatabase(context);
            SummonerDao oSummonerDao = oLeaguersDB.getSummonerDao();
            return oSummonerDao.loadAll();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            return null;
        } finally {
            LeaguersDB.getInstance().closeDatabase();
        }
    }

    /**
     * Null means either no Summoner with that id or a failed read.
     */
    public Summoner obtenerSummoner(Long prKey) {

        try {
            DaoSession oLeaguersDB = LeaguersDB.getInstance().openDatabase(context);
            SummonerDao oSummonerDao = oLeaguersDB.getSummonerDao();
            return oSummonerDao.load(prKey);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            return null;
        } finally {
            LeaguersDB.getInstance().closeDatabase();
        }
    }
}
