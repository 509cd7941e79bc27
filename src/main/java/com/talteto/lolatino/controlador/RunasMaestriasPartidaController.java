/*
 * Stores and reads RunasMaestriasPartida rows in the local database, with no JSON parsing. Every
 * method opens a session through the LeaguersDB singleton and makes one call on the DAO. It then
 * closes the database in a finally block, so the close runs after the result is computed, even
 * when the call throws. Errors are logged and reported as false or null. Rows are keyed by the
 * String that obtenerClave builds from a summoner id and a game id. They can also be looked up by
 * game id alone.
 */
package com.talteto.lolatino.controlador;

import android.content.Context;
import android.util.Log;

import com.talteto.lolatino.modelo.DaoSession;
import com.talteto.lolatino.modelo.LeaguersDB;
import com.talteto.lolatino.modelo.RunasMaestriasPartida;
import com.talteto.lolatino.modelo.RunasMaestriasPartidaDao;

import java.util.ArrayList;
import java.util.List;

public class RunasMaestriasPartidaController {

    private static final String TAG = "RunasMaestriasPartida";
    /**
     * Held for the controller's lifetime and passed on each openDatabase call.
     */
    private Context context;

    public RunasMaestriasPartidaController(Context prContext) {
        context = prContext;
    }


    /**
     * Plain insert: a record whose key already exists makes it throw, which is caught and returned
     * as false.
     */
    public boolean guardarRunasMaestriasPartida(RunasMaestriasPartida prRunasMaestriasPartida) {
        try {
            DaoSession oLeaguersDB = LeaguersDB.getInstance().openDatabase(context);
            RunasMaestriasPartidaDao oRunasMaestriasPartidaDao = oLeaguersDB.getRunasMaestriasPartidaDao();
            oRunasMaestriasPartidaDao.insert(prRunasMaestriasPartida);
            return true;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            return false;
        } finally {
            LeaguersDB.getInstance().closeDatabase();
        }
    }

    /**
     * Overwrites any stored row with the same key, so saving the same record twice still leaves
     * one row.
     */
    public boolean guardarOActualizarRunasMaestriasPartida(RunasMaestriasPartida prRunasMaestriasPartida) {
        try {
            DaoSession oLeaguersDB = LeaguersDB.getInstance().openDatabase(context);
            RunasMaestriasPartidaDao oRunasMaestriasPartidaDao = oLeaguersDB.getRunasMaestriasPartidaDao();
            oRunasMaestriasPartidaDao.insertOrReplace(prRunasMaestriasPartida);
            return true;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            return false;
        } finally {
            LeaguersDB.getInstance().closeDatabase();
        }
    }

    /**
     * All items are written in one transaction, so a failure part way leaves none of them stored
     * and returns false.
     */
    public boolean guardarOActualizarRunasMaestriasPartida(ArrayList<RunasMaestriasPartida> prRunasMaestriasPartidas) {
        try {
            DaoSession oLeaguersDB = LeaguersDB.getInstance().openDatabase(context);
            RunasMaestriasPartidaDao oRunasMaestriasPartidaDao = oLeaguersDB.getRunasMaestriasPartidaDao();
            oRunasMaestriasPartidaDao.insertOrReplaceInTx(prRunasMaestriasPartidas);
            return true;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            return false;
        } finally {
            LeaguersDB.getInstance().closeDatabase();
        }
    }

    /**
     * True only means delete returned without throwing; the call gives no count of removed rows.
     */
    public boolean eliminarRunasMaestriasPartida(RunasMaestriasPartida prRunasMaestriasPartida) {
        try {
            DaoSession oLeaguersDB = LeaguersDB.getInstance().openDatabase(context);
            RunasMaestriasPartidaDao oRunasMaestriasPartidaDao = oLeaguersDB.getRunasMaestriasPartidaDao();
            oRunasMaestriasPartidaDao.delete(prRunasMaestriasPartida);
            return true;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            return false;
        } finally {
            LeaguersDB.getInstance().closeDatabase();
        }
    }

    /**
     * Empties this table only; rows kept by the other controllers are untouched.
     */
    public boolean eliminarTodo() {
        try {
            DaoSession oLeaguersDB = LeaguersDB.getInstance().openDatabase(context);
            RunasMaestriasPartidaDao oRunasMaestriasPartidaDao = oLeaguersDB.getRunasMaestriasPartidaDao();
            oRunasMaestriasPartidaDao.deleteAll();
            return true;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            return false;
        } finally {
            LeaguersDB.getInstance().closeDatabase();
        }
    }

    /**
     * A failed read returns null rather than an empty list, so check for null before iterating.
     */
    public List<RunasMaestriasPartida> obtenerRunasMaestriasPartida() {

        try {
            DaoSession oLeaguersDB = LeaguersDB.getInstance().openDatabase(context);
            RunasMaestriasPartidaDao oRunasMaestriasPartidaDao = oLeaguersDB.getRunasMaestriasPartidaDao();
            return oRunasMaestriasPartidaDao.loadAll();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            return null;
        } finally {
            LeaguersDB.getInstance().closeDatabase();
        }
    }

    /**
     * The key of a summoner's record for a game: both ids as text joined by "_". For example,
     * summoner 123 and game 456 give "123_456".
     */
    public static String obtenerClave(Long prInvocadorId, Long prMatchId) {
        return prInvocadorId + "_" + prMatchId;
    }

    /**
     * The key here is a String, unlike the Long keys of most other controllers. Null means no row
     * or a failed read.
     */
    public RunasMaestriasPartida obtenerRunasMaestriasPartida(String prKey) {

        try {
            DaoSession oLeaguersDB = LeaguersDB.getInstance().openDatabase(context);
            RunasMaestriasPartidaDao oRunasMaestriasPartidaDao = oLeaguersDB.getRunasMaestriasPartidaDao();
            return oRunasMaestriasPartidaDao.load(prKey);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            return null;
        } finally {
            LeaguersDB.getInstance().closeDatabase();
        }
    }

    /**
     * Filters on GameId alone, although a game can hold rows for several summoners, each under its
     * own obtenerClave key. unique() gives null when nothing matches. When more than one row
     * matches, it throws, and that is caught and also yields null. So null does not prove the game
     * has no stored rows.
     */
    public RunasMaestriasPartida obtenerRunasMaestriasPartidaPorMatchId(Long prMatchId) {

        try {
            DaoSession oLeaguersDB = LeaguersDB.getInstance().openDatabase(context);
            RunasMaestriasPartidaDao oRunasMaestriasPartidaDao = oLeaguersDB.getRunasMaestriasPartidaDao();
            return oRunasMaestriasPartidaDao.queryBuilder()
                    .where(RunasMaestriasPartidaDao.Properties.GameId.eq(prMatchId)).unique();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            return null;
        } finally {
            LeaguersDB.getInstance().closeDatabase();
        }
    }
}
