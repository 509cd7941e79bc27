/*
 * Builds Runa records from JSON and reads and writes them in the local database. Each database
 * method opens a session through the LeaguersDB singleton, makes one call on its RunaDao, then
 * closes the database in a finally block. Every open is therefore matched by a close. Failures are
 * logged and turned into false or null rather than thrown, so callers must check the result.
 */
package com.talteto.lolatino.controlador;

import android.content.Context;
import android.util.Log;

import com.talteto.lolatino.modelo.DaoSession;
import com.talteto.lolatino.modelo.LeaguersDB;
import com.talteto.lolatino.modelo.Runa;
import com.talteto.lolatino.modelo.RunaDao;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RunaController {

    private static final String TAG = "Runa";
    /**
     * Kept for the life of the controller and handed to every openDatabase call.
     */
    private Context context;

    public RunaController(Context prContext) {
        context = prContext;
    }



    /**
     * The id comes from prRunaID, not from the JSON. Keys absent from the object are skipped and
     * leave that field unset. Any exception, such as a value of the wrong type, discards the
     * half-filled Runa and returns null.
     */
    public Runa obtenerRunaDesdeJson(Long prRunaID, JSONObject prJsonObject) {
        Runa oRuna = null;

        try {

            oRuna = new Runa();
            oRuna.setId(prRunaID);

            if (prJsonObject.has("name") && prJsonObject.get("name") != null) {
                oRuna.setName(prJsonObject.getString("name"));
            }

            if (prJsonObject.has("description") && prJsonObject.get("description") != null) {
                oRuna.setDescription(prJsonObject.getString("description"));
            }

            // Only the "full" entry of the nested image object is kept. If "image" is not an
            // object or has no "full" key, the whole parse fails and returns null.
            if (prJsonObject.has("image") && prJsonObject.get("image") != null) {
                JSONObject oImageObject = prJsonObject.getJSONObject("image");
                oRuna.setImage(oImageObject.getString("full"));
            }


        } catch(Exception e) {
            oRuna = null;
            Log.e(TAG,e.getMessage());
        }

        return oRuna;
    }


    /**
     * Plain insert: a Runa whose key is already stored makes the insert throw, and that is
     * reported as false. Use guardarOActualizarRuna to overwrite instead.
     */
    public boolean guardarRuna(Runa prRuna) {
        try {
            DaoSession oLeaguersDB = LeaguersDB.getInstance().openDatabase(context);
            RunaDao oRunaDao = oLeaguersDB.getRunaDao();
            oRunaDao.insert(prRuna);
            return true;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            return false;
        } finally {
            // Runs after the return value is fixed, so the database is closed on success and on
            // failure alike.
            LeaguersDB.getInstance().closeDatabase();
        }
    }

    public boolean guardarOActualizarRuna(Runa prRuna) {
        try {
            DaoSession oLeaguersDB = LeaguersDB.getInstance().openDatabase(context);
            RunaDao oRunaDao = oLeaguersDB.getRunaDao();
            oRunaDao.insertOrReplace(prRuna);
            return true;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            return false;
        } finally {
            LeaguersDB.getInstance().closeDatabase();
        }
    }

    public boolean guardarOActualizarRuna(ArrayList<Runa> prRunas) {
        try {
            DaoSession oLeaguersDB = LeaguersDB.getInstance().openDatabase(context);
            RunaDao oRunaDao = oLeaguersDB.getRunaDao();
            // The list is written in a single transaction, so a failure part way stores none of it
            // and returns false.
            oRunaDao.insertOrReplaceInTx(prRunas);
            return true;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            return false;
        } finally {
            LeaguersDB.getInstance().closeDatabase();
        }
    }

    public boolean eliminarRuna(Runa prRuna) {
        try {
            DaoSession oLeaguersDB = LeaguersDB.getInstance().openDatabase(context);
            RunaDao oRunaDao = oLeaguersDB.getRunaDao();
            oRunaDao.delete(prRuna);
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
            RunaDao oRunaDao = oLeaguersDB.getRunaDao();
            oRunaDao.deleteAll();
            return true;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            return false;
        } finally {
            LeaguersDB.getInstance().closeDatabase();
        }
    }

    /**
     * A failed read gives null rather than an empty list, so callers can tell an error from an
     * empty table.
     */
    public List<Runa> obtenerRuna() {

        try {
            DaoSession oLeaguersDB = LeaguersDB.getInstance().openDatabase(context);
            RunaDao oRunaDao = oLeaguersDB.getRunaDao();
            return oRunaDao.loadAll();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            return null;
        } finally {
            LeaguersDB.getInstance().closeDatabase();
        }
    }

    /**
     * Null here means either no row with that key or a failed read; this method cannot tell them
     * apart.
     */
    public Runa obtenerRuna(Long prKey) {

        try {
            DaoSession oLeaguersDB = LeaguersDB.getInstance().openDatabase(context);
            RunaDao oRunaDao = oLeaguersDB.getRunaDao();
            return oRunaDao.load(prKey);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            return null;
        } finally {
            LeaguersDB.getInstance().closeDatabase();
        }
    }
}
