/*
 * Turns one JSON entry for a player in a game into a FellowPlayers record, and stores, deletes or
 * reads such records through the FellowPlayers DAO. Each database method opens the LeaguersDB
 * session with the saved Context, makes one DAO call and closes the database in finally. A failure
 * shows only as a logged false or null. Records are tied to a game through the gameId the caller
 * passes, and reads by game come back ordered by team.
 */
package com.talteto.lolatino.controlador;

import android.content.Context;
import android.util.Log;

import com.talteto.lolatino.modelo.DaoSession;
import com.talteto.lolatino.modelo.FellowPlayers;
import com.talteto.lolatino.modelo.FellowPlayersDao;
import com.talteto.lolatino.modelo.LeaguersDB;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FellowPlayersController {

    private static final String TAG = "FellowPlayers";
    /**
     * Context used to open the database on every call.
     */
    private Context context;

    public FellowPlayersController(Context prContext){
        this.context = prContext;
    }

    /**
     * The game id comes from the caller, not from the JSON. championId, teamId and summonerId are
     * copied only when present, so a missing key leaves that field unset. getLong accepts numbers
     * and numeric strings; any other value, or a null prJsonObject, ends in the catch and returns
     * null.
     */
    public FellowPlayers obtenerFellowPlayersDesdeJson(Long prGameId, JSONObject prJsonObject){
        FellowPlayers oFellowPlayers=null;
        try {
            oFellowPlayers = new FellowPlayers();
            oFellowPlayers.setGameId(prGameId);
            if (prJsonObject.has("championId") && prJsonObject.get("championId")!=null){oFellowPlayers.setChampionId(prJsonObject.getLong("championId"));}
            if (prJsonObject.has("teamId") && prJsonObject.get("teamId")!=null){oFellowPlayers.setTeamId(prJsonObject.getLong("teamId"));}
            if (prJsonObject.has("summonerId") && prJsonObject.get("summonerId")!=null){oFellowPlayers.setSummonerId(prJsonObject.getLong("summonerId"));}

        }catch (Exception e){
            Log.e(TAG, e.getMessage());
            // Discards the partly filled object so callers get null and never a half-parsed
            // player.
            oFellowPlayers=null;
        }
        return oFellowPlayers;
    }

    public boolean guardarFellowPlayers(FellowPlayers prFellowPlayers){
        boolean respuesta=true;
        try {
            DaoSession session= LeaguersDB.getInstance().openDatabase(context);
            FellowPlayersDao oFellowPlayersDao = session.getFellowPlayersDao();
            oFellowPlayersDao.insert(prFellowPlayers);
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
     * Overwrites a row stored under the same key instead of adding a second one.
     */
    public boolean guardarOActualizarFellowPlayers(FellowPlayers prFellowPlayers){
        boolean respuesta=true;
        try {
            DaoSession session= LeaguersDB.getInstance().openDatabase(context);
            FellowPlayersDao oFellowPlayersDao = session.getFellowPlayersDao();
            oFellowPlayersDao.insertOrReplace(prFellowPlayers);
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
     * Writes every player in the list in one transaction through insertOrReplaceInTx. A failure is
     * logged and reported as false.
     */
    public boolean guardarOActualizarFellowPlayers(ArrayList<FellowPlayers> prFellowPlayerss){
        boolean respuesta=true;
        try {
            DaoSession session= LeaguersDB.getInstance().openDatabase(context);
            FellowPlayersDao oFellowPlayersDao = session.getFellowPlayersDao();
            oFellowPlayersDao.insertOrReplaceInTx(prFellowPlayerss);
        }catch (Exception e){
            respuesta=false;
            Log.e(TAG, e.getMessage());
        }
        finally {
            LeaguersDB.getInstance().closeDatabase();
        }

        return respuesta;
    }

    public boolean eliminarFellowPlayers(FellowPlayers prFellowPlayers){
        boolean respuesta=true;
        try {
            DaoSession session= LeaguersDB.getInstance().openDatabase(context);
            FellowPlayersDao oFellowPlayersDao = session.getFellowPlayersDao();
            oFellowPlayersDao.delete(prFellowPlayers);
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
     * Clears the player rows of every game, not just one game.
     */
    public boolean eliminarTodo(){
        boolean respuesta=true;
        try {
            DaoSession session= LeaguersDB.getInstance().openDatabase(context);
            FellowPlayersDao oFellowPlayersDao = session.getFellowPlayersDao();
            oFellowPlayersDao.deleteAll();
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
     * A null result, rather than an empty list, means the read failed.
     */
    public List<FellowPlayers> obtenerFellowPlayers(){

        try {
            DaoSession session= LeaguersDB.getInstance().openDatabase(context);
            FellowPlayersDao oFellowPlayersDao = session.getFellowPlayersDao();
            return oFellowPlayersDao.loadAll();

        }catch (Exception e){

            Log.e(TAG, e.getMessage());
        }
        finally {
            LeaguersDB.getInstance().closeDatabase();
        }

        return null;
    }

    /**
     * Returns the game's players sorted by team id ascending, so players of one team sit next to
     * each other: rows with teams 200, 100, 200 come back as 100, 200, 200. A null result means
     * the query threw.
     */
    public List<FellowPlayers> obtenerFellowPlayersPorMatchId(Long gameId){

        try {
            DaoSession session= LeaguersDB.getInstance().openDatabase(context);
            FellowPlayersDao oFellowPlayersDao = session.getFellowPlayersDao();
            return oFellowPlayersDao.queryBuilder().where(FellowPlayersDao.Properties.GameId.eq(gameId)).orderAsc(FellowPlayersDao.Properties.TeamId).list();

        }catch (Exception e){

            Log.e(TAG, e.getMessage());
        }
        finally {
            LeaguersDB.getInstance().closeDatabase();
        }

        return null;
    }

    /**
     * Looks up one record by its Long primary key and returns null when the lookup throws.
     */
    public FellowPlayers obtenerFellowPlayers(Long prKey){

        try {
            DaoSession session= LeaguersDB.getInstance().openDatabase(context);
            FellowPlayersDao oFellowPlayersDao = session.getFellowPlayersDao();
            return oFellowPlayersDao.load(prKey);

        }catch (Exception e){

            Log.e(TAG, e.getMessage());
        }
        finally {
            LeaguersDB.getInstance().closeDatabase();
        }

        return null;
    }
}
