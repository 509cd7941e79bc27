/*
 * Builds per-champion statistic records for a summoner from JSON and keeps them in the local
 * database through the CampeonKDA DAO. A parsed object gets a string key, a champion id and a
 * summoner id from the caller, plus whichever statistic fields the JSON holds. Every persistence
 * or query method follows the same cycle: open the LeaguersDB singleton's session with the stored
 * Context, fetch the DAO, do one operation, then close the database in a finally block whether or
 * not it failed. Failures never propagate; they are logged under one tag and turned into false or
 * null. Rows with champion id 0 are read on their own, apart from the per-champion lists, which
 * exclude them.
 */
package com.talteto.lolatino.controlador;

import android.content.Context;
import android.util.Log;

import com.talteto.lolatino.modelo.CampeonKDA;
import com.talteto.lolatino.modelo.CampeonKDADao;
import com.talteto.lolatino.modelo.DaoSession;
import com.talteto.lolatino.modelo.LeaguersDB;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CampeonKDAController {

    private static final String TAG = "CampeonKDA";
    /**
     * Context handed to openDatabase on every call, held for as long as the controller lives.
     */
    private Context context;

    public CampeonKDAController(Context prContext){
        this.context = prContext;
    }

    /**
     * Creates a record with the given key and ids, then copies each statistic whose key is
     * present; an absent key leaves that field as the new object had it. getInt accepts numbers
     * and numeric strings, so 12, 12.7 and "12" all give 12. A non-numeric value throws, and the
     * catch then discards the whole object and returns null rather than a partly filled one. A
     * null prJsonObject also ends in the catch and returns null.
     */
    public CampeonKDA obtenerCampeonKDADesdeJson(String prCameonKDAID, Long campeonID, Long invocadorId,
                                                  JSONObject prJsonObject){
        CampeonKDA oCampeonKDA=null;
        try {
            oCampeonKDA = new CampeonKDA();
            oCampeonKDA.setId(prCameonKDAID);
            oCampeonKDA.setChampionId(campeonID);
            oCampeonKDA.setSummonerId(invocadorId);

            // The has() check keeps get() from throwing on a missing key. Each block below repeats
            // this guard for one field, so adding a statistic means adding one more block of the
            // same shape with the exact JSON key.
            if (prJsonObject.has("botGamesPlayed") && prJsonObject.get("botGamesPlayed")!=null){
                oCampeonKDA.setBotGamesPlayed(prJsonObject.getInt("botGamesPlayed"));
            }
            if (prJsonObject.has("killingSpree") && prJsonObject.get("killingSpree")!=null){
                oCampeonKDA.setKillingSpree(prJsonObject.getInt("killingSpree"));
            }
            if (prJsonObject.has("maxChampionsKilled") && prJsonObject.get("maxChampionsKilled")!=null){
                oCampeonKDA.setMaxChampionsKilled(prJsonObject.getInt("maxChampionsKilled"));
            }
            if (prJsonObject.has("maxLargestCriticalStrike") && prJsonObject.get("maxLargestCriticalStrike")!=null){
                oCampeonKDA.setMaxLargestCriticalStrike(prJsonObject.getInt("maxLargestCriticalStrike"));
            }
            if (prJsonObject.has("maxLargestKillingSpree") && prJsonObject.get("maxLargestKillingSpree")!=null){
                oCampeonKDA.setMaxLargestKillingSpree(prJsonObject.getInt("maxLargestKillingSpree"));
            }
            if (prJsonObject.has("maxNumDeaths") && prJsonObject.get("maxNumDeaths")!=null){
                oCampeonKDA.setMaxNumDeaths(prJsonObject.getInt("maxNumDeaths"));
            }
            if (prJsonObject.has("maxTimePlayed") && prJsonObject.get("maxTimePlayed")!=null){
                oCampeonKDA.setMaxTimePlayed(prJsonObject.getInt("maxTimePlayed"));
            }
            if (prJsonObject.has("maxTimeSpentLiving") && prJsonObject.get("maxTimeSpentLiving")!=null){
                oCampeonKDA.setMaxTimeSpentLiving(prJsonObject.getInt("maxTimeSpentLiving"));
            }
            if (prJsonObject.has("mostChampionKillsPerSession") && prJsonObject.get("mostChampionKillsPerSession")!=null){
                oCampeonKDA.setMostChampionKillsPerSession(prJsonObject.getInt("mostChampionKillsPerSession"));
            }
            if (prJsonObject.has("mostSpellsCast") && prJsonObject.get("mostSpellsCast")!=null){
                oCampeonKDA.setMostSpellsCast(prJsonObject.getInt("mostSpellsCast"));
            }
            if (prJsonObject.has("normalGamesPlayed") && prJsonObject.get("normalGamesPlayed")!=null){
                oCampeonKDA.setNormalGamesPlayed(prJsonObject.getInt("normalGamesPlayed"));
            }
            if (prJsonObject.has("rankedPremadeGamesPlayed") && prJsonObject.get("rankedPremadeGamesPlayed")!=null){
                oCampeonKDA.setRankedPremadeGamesPlayed(prJsonObject.getInt("rankedPremadeGamesPlayed"));
            }
            if (prJsonObject.has("rankedSoloGamesPlayed") && prJsonObject.get("rankedSoloGamesPlayed")!=null){
                oCampeonKDA.setRankedSoloGamesPlayed(prJsonObject.getInt("rankedSoloGamesPlayed"));
            }
            if (prJsonObject.has("totalAssists") && prJsonObject.get("totalAssists")!=null){
                oCampeonKDA.setTotalAssists(prJsonObject.getInt("totalAssists"));
            }
            if (prJsonObject.has("totalChampionKills") && prJsonObject.get("totalChampionKills")!=null){
                oCampeonKDA.setTotalChampionKills(prJsonObject.getInt("totalChampionKills"));
            }
            if (prJsonObject.has("totalDamageDealt") && prJsonObject.get("totalDamageDealt")!=null){
                oCampeonKDA.setTotalDamageDealt(prJsonObject.getInt("totalDamageDealt"));
            }
            if (prJsonObject.has("totalDamageTaken") && prJsonObject.get("totalDamageTaken")!=null){
                oCampeonKDA.setTotalDamageTaken(prJsonObject.getInt("totalDamageTaken"));
            }
            if (prJsonObject.has("totalDeathsPerSession") && prJsonObject.get("totalDeathsPerSession")!=null){
                oCampeonKDA.setTotalDeathsPerSession(prJsonObject.getInt("totalDeathsPerSession"));
            }
            if (prJsonObject.has("totalDoubleKills") && prJsonObject.get("totalDoubleKills")!=null){
                oCampeonKDA.setTotalDoubleKills(prJsonObject.getInt("totalDoubleKills"));
            }
            if (prJsonObject.has("totalFirstBlood") && prJsonObject.get("totalFirstBlood")!=null){
                oCampeonKDA.setTotalFirstBlood(prJsonObject.getInt("totalFirstBlood"));
            }
            if (prJsonObject.has("totalGoldEarned") && prJsonObject.get("totalGoldEarned")!=null){
                oCampeonKDA.setTotalGoldEarned(prJsonObject.getInt("totalGoldEarned"));
            }
            if (prJsonObject.has("totalHeal") && prJsonObject.get("totalHeal")!=null){
                oCampeonKDA.setTotalHeal(prJsonObject.getInt("totalHeal"));
            }
            if (prJsonObject.has("totalMagicDamageDealt") && prJsonObject.get("totalMagicDamageDealt")!=null){
                oCampeonKDA.setTotalMagicDamageDealt(prJsonObject.getInt("totalMagicDamageDealt"));
            }
            if (prJsonObject.has("totalMinionKills") && prJsonObject.get("totalMinionKills")!=null){
                oCampeonKDA.setTotalMinionKills(prJsonObject.getInt("totalMinionKills"));
            }
            if (prJsonObject.has("totalNeutralMinionsKilled") && prJsonObject.get("totalNeutralMinionsKilled")!=null){
                oCampeonKDA.setTotalNeutralMinionsKilled(prJsonObject.getInt("totalNeutralMinionsKilled"));
            }
            if (prJsonObject.has("totalPentaKills") && prJsonObject.get("totalPentaKills")!=null){
                oCampeonKDA.setTotalPentaKills(prJsonObject.getInt("totalPentaKills"));
            }
            if (prJsonObject.has("totalPhysicalDamageDealt") && prJsonObject.get("totalPhysicalDamageDealt")!=null){
                oCampeonKDA.setTotalPhysicalDamageDealt(prJsonObject.getInt("totalPhysicalDamageDealt"));
            }
            if (prJsonObject.has("totalQuadraKills") && prJsonObject.get("totalQuadraKills")!=null){
                oCampeonKDA.setTotalQuadraKills(prJsonObject.getInt("totalQuadraKills"));
            }
            if (prJsonObject.has("totalSessionsLost") && prJsonObject.get("totalSessionsLost")!=null){
                oCampeonKDA.setTotalSessionsLost(prJsonObject.getInt("totalSessionsLost"));
            }
            if (prJsonObject.has("totalSessionsPlayed") && prJsonObject.get("totalSessionsPlayed")!=null){
                oCampeonKDA.setTotalSessionsPlayed(prJsonObject.getInt("totalSessionsPlayed"));
            }
            if (prJsonObject.has("totalSessionsWon") && prJsonObject.get("totalSessionsWon")!=null){
                oCampeonKDA.setTotalSessionsWon(prJsonObject.getInt("totalSessionsWon"));
            }
            if (prJsonObject.has("totalTripleKills") && prJsonObject.get("totalTripleKills")!=null){
                oCampeonKDA.setTotalTripleKills(prJsonObject.getInt("totalTripleKills"));
            }
            if (prJsonObject.has("totalTurretsKilled") && prJsonObject.get("totalTurretsKilled")!=null){
                oCampeonKDA.setTotalTurretsKilled(prJsonObject.getInt("totalTurretsKilled"));
            }
            if (prJsonObject.has("totalUnrealKills") && prJsonObject.get("totalUnrealKills")!=null){
                oCampeonKDA.setTotalUnrealKills(prJsonObject.getInt("totalUnrealKills"));
            }


        }catch (Exception e){
            Log.e(TAG, e.getMessage());
            // Resets to null so a caller never receives an object filled only up to the field that
            // failed.
            oCampeonKDA=null;
        }
        return oCampeonKDA;
    }

    /**
     * Plain insert of the object as given. Any exception the insert raises is logged and reported
     * as false instead of being thrown.
     */
    public boolean guardarCampeonKDA(CampeonKDA prCampeonKDA){
        boolean respuesta=true;
        try {
            DaoSession session= LeaguersDB.getInstance().openDatabase(context);
            CampeonKDADao oCampeonKDADao = session.getCampeonKDADao();
            oCampeonKDADao.insert(prCampeonKDA);
        }catch (Exception e){
            respuesta=false;
            Log.e(TAG, e.getMessage());
        }
        finally {
            // Runs on success and after the catch alike, so each open in this method is followed
            // by exactly one close.
            LeaguersDB.getInstance().closeDatabase();
        }

        return respuesta;
    }

    /**
     * insertOrReplace overwrites a row stored under the same key, so saving one object twice still
     * leaves a single row.
     */
    public boolean guardarOActualizarCampeonKDA(CampeonKDA prCampeonKDA){
        boolean respuesta=true;
        try {
            DaoSession session= LeaguersDB.getInstance().openDatabase(context);
            CampeonKDADao oCampeonKDADao = session.getCampeonKDADao();
            oCampeonKDADao.insertOrReplace(prCampeonKDA);
        }catch (Exception e){
            respuesta=false;
            Log.e(TAG, e.getMessage());
        }
        finally {
            LeaguersDB.getInstance().closeDatabase();
        }

        return respuesta;
    }

    /**
     * insertOrReplaceInTx writes the whole list inside one transaction, so a failure partway
     * through does not leave part of the list written, and the method returns false.
     */
    public boolean guardarOActualizarCampeonKDA(ArrayList<CampeonKDA> prCampeonKDAs){
        boolean respuesta=true;
        try {
            DaoSession session= LeaguersDB.getInstance().openDatabase(context);
            CampeonKDADao oCampeonKDADao = session.getCampeonKDADao();
            oCampeonKDADao.insertOrReplaceInTx(prCampeonKDAs);
        }catch (Exception e){
            respuesta=false;
            Log.e(TAG, e.getMessage());
        }
        finally {
            LeaguersDB.getInstance().closeDatabase();
        }

        return respuesta;
    }

    /**
     * Removes the stored row for this object; the result is false only when the DAO call throws.
     */
    public boolean eliminarCampeonKDA(CampeonKDA prCampeonKDA){
        boolean respuesta=true;
        try {
            DaoSession session= LeaguersDB.getInstance().openDatabase(context);
            CampeonKDADao oCampeonKDADao = session.getCampeonKDADao();
            oCampeonKDADao.delete(prCampeonKDA);
        }catch (Exception e){
            respuesta=false;
            Log.e(TAG, e.getMessage());
        }
        finally {
            LeaguersDB.getInstance().closeDatabase();
        }

        return respuesta;
    }

    /**
     * Empties the whole CampeonKDA table, the champion-id-0 rows included, for every summoner and
     * not just one.
     */
    public boolean eliminarTodo(){
        boolean respuesta=true;
        try {
            DaoSession session= LeaguersDB.getInstance().openDatabase(context);
            CampeonKDADao oCampeonKDADao = session.getCampeonKDADao();
            oCampeonKDADao.deleteAll();
        }catch (Exception e){
            respuesta=false;
            Log.e(TAG, e.getMessage());
        }
        finally {
            LeaguersDB.getInstance().closeDatabase();
        }

        return respuesta;
    }

    /**
     * Returns every stored row. A null result, rather than an empty list, signals a failure, so
     * callers must check for null.
     */
    public List<CampeonKDA> obtenerCampeonKDA(){

        try {
            DaoSession session= LeaguersDB.getInstance().openDatabase(context);
            CampeonKDADao oCampeonKDADao = session.getCampeonKDADao();
            return oCampeonKDADao.loadAll();

        }catch (Exception e){

            Log.e(TAG, e.getMessage());
        }
        finally {
            // The return value in the try is computed before this finally runs, so the list is
            // already loaded when the database closes.
            LeaguersDB.getInstance().closeDatabase();
        }

        return null;
    }

    /**
     * Looks up this summoner's single row whose champion id is 0, the row the per-champion list
     * queries leave out. Unlike obtenerCampeonKDAPorInvocador, it does not load the related
     * champion. Returns null when the lookup throws.
     */
    public CampeonKDA obtenerKDAInvocador(Long prInvocadorID){

        try {
            DaoSession session= LeaguersDB.getInstance().openDatabase(context);
            CampeonKDADao oCampeonKDADao = session.getCampeonKDADao();

            // The two conditions passed to where() must both hold.
            return oCampeonKDADao.queryBuilder().where(CampeonKDADao.Properties.SummonerId.eq(prInvocadorID),
                    CampeonKDADao.Properties.ChampionId.eq(0)).unique();

        }catch (Exception e){

            Log.e(TAG, e.getMessage());
        }
        finally {
            LeaguersDB.getInstance().closeDatabase();
        }

        return null;
    }

    public CampeonKDA obtenerCampeonKDAPorInvocador(Long prInvocadorId, Long prCampeonId){

        try {
            DaoSession session= LeaguersDB.getInstance().openDatabase(context);
            CampeonKDADao oCampeonKDADao = session.getCampeonKDADao();
            // When the lookup yields null, the getCampeon() call below throws, so the catch logs
            // it and the method returns null. The same null result also covers a database error.
            CampeonKDA campeonKDA = oCampeonKDADao.queryBuilder().where(CampeonKDADao.Properties.SummonerId.eq(prInvocadorId),
                    CampeonKDADao.Properties.ChampionId.eq(prCampeonId)).unique();
            // Load the related champion while the database is still open
            campeonKDA.getCampeon();
            return campeonKDA;


        }catch (Exception e){

            Log.e(TAG, e.getMessage());
        }
        finally {
            LeaguersDB.getInstance().closeDatabase();
        }

        return null;
    }


    /**
     * Loads by primary key, which is the string passed as prCameonKDAID when the record was built
     * from JSON. Returns null when the load throws.
     */
    public CampeonKDA obtenerCampeonKDA(String prKey){

        try {
            DaoSession session= LeaguersDB.getInstance().openDatabase(context);
            CampeonKDADao oCampeonKDADao = session.getCampeonKDADao();
            return oCampeonKDADao.load(prKey);

        }catch (Exception e){

            Log.e(TAG, e.getMessage());
        }
        finally {
            LeaguersDB.getInstance().closeDatabase();
        }

        return null;
    }

    /**
     * Profile view: at most 5 of the summoner's per-champion rows, with the most sessions played
     * first and the champion-id-0 row skipped. Example: for 8 champion rows with 30, 25, 20, 12,
     * 9, 4, 2 and 1 sessions, the list holds the rows for 30, 25, 20, 12 and 9. With fewer than 5
     * rows, all of them are returned.
     */
    public List<CampeonKDA> obtenerCampeonKDAPorInvocadorPerfil(Long prInvocadorId){

        try {
            DaoSession session= LeaguersDB.getInstance().openDatabase(context);
            CampeonKDADao oCampeonKDADao = session.getCampeonKDADao();
            List<CampeonKDA> campeonKDAs = oCampeonKDADao.queryBuilder().where(CampeonKDADao.Properties.SummonerId.eq(prInvocadorId),
                    CampeonKDADao.Properties.ChampionId.notEq(0))
                    .orderDesc(CampeonKDADao.Properties.TotalSessionsPlayed)
                    .limit(5)
                    .list();
            // Load the related champions while the database is still open
            for (CampeonKDA temp: campeonKDAs){
                // The return value is ignored; the call is made only so that each row's champion
                // is loaded now.
                temp.getCampeon();
            }

            return campeonKDAs;
        }catch (Exception e){

            Log.e(TAG, e.getMessage());
        }
        finally {
            LeaguersDB.getInstance().closeDatabase();
        }

        return null;
    }

    /**
     * Same query as obtenerCampeonKDAPorInvocadorPerfil except for the cap of 15 rows. Any change
     * to the filter or the ordering has to be made in both methods to keep them consistent.
     */
    public List<CampeonKDA> obtenerCampeonKDAPorInvocador(Long prInvocadorId){

        try {
            DaoSession session= LeaguersDB.getInstance().openDatabase(context);
            CampeonKDADao oCampeonKDADao = session.getCampeonKDADao();
            List<CampeonKDA> campeonKDAs = oCampeonKDADao.queryBuilder().where(CampeonKDADao.Properties.SummonerId.eq(prInvocadorId),
                    CampeonKDADao.Properties.ChampionId.notEq(0))
                    .orderDesc(CampeonKDADao.Properties.TotalSessionsPlayed)
                    .limit(15)
                    .list();
            // Load the related champions while the database is still open
            for (CampeonKDA temp: campeonKDAs){
                temp.getCampeon();
            }

            return campeonKDAs;
        }catch (Exception e){

            Log.e(TAG, e.getMessage());
        }
        finally {
            LeaguersDB.getInstance().closeDatabase();
        }

        return null;
    }
}
