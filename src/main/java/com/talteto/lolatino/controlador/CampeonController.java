/*
 * Builds Campeon objects from JSON and persists them through the LeaguersDB singleton.
 * obtenerCampeonDesdeJson copies known fields from a JSONObject into a new Campeon. The save,
 * replace, delete and load methods each open a DaoSession, run one CampeonDao call and close the
 * database in finally. Errors are logged under the Campeon tag and turned into null or false
 * returns instead of exceptions.
 */
package com.talteto.lolatino.controlador;

import android.content.Context;
import android.util.Log;

import com.talteto.lolatino.modelo.Campeon;
import com.talteto.lolatino.modelo.CampeonDao;
import com.talteto.lolatino.modelo.DaoSession;
import com.talteto.lolatino.modelo.LeaguersDB;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CampeonController {

    /**
     * Used each time LeaguersDB opens the database.
     */
    private Context context;
    private static final String TAG = "Campeon";

    public CampeonController(Context prContext) {
        this.context = prContext;
    }

    //Retorna un objeto de clase Campeon con los valores obtenidos del objeto recibido.
    public Campeon obtenerCampeonDesdeJson(JSONObject prJsonObject) {
        // Keys that are absent or null are skipped, leaving those fields unset. For example,
        // {"id":7,"name":"A"} yields a Campeon with id 7 and name A and no key, title, lore or
        // image.
        Campeon objeto = null;

        try {
            objeto = new Campeon();

            // JSONObject.get never returns null, so a JSON null id passes this test; getLong then
            // throws, sending control to the catch.
            if (prJsonObject.has("id") && prJsonObject.get("id") != null) {
                objeto.setId(prJsonObject.getLong("id"));
            }
            if (prJsonObject.has("name") && !prJsonObject.isNull("name")) {
                objeto.setName(prJsonObject.getString("name"));
            }
            if (prJsonObject.has("key") && !prJsonObject.isNull("key")) {
                objeto.setKey(prJsonObject.getString("key"));
            }
            if (prJsonObject.has("title") && !prJsonObject.isNull("title")) {
                objeto.setTitle(prJsonObject.getString("title"));
            }
            if (prJsonObject.has("lore") && !prJsonObject.isNull("lore")) {
                objeto.setLore(prJsonObject.getString("lore"));
            }
            // Only the full string of the nested image object is kept. If image is not an object
            // or lacks full, the call throws and the whole result becomes null.
            if (prJsonObject.has("image") && prJsonObject.get("image") != null) {
                objeto.setImage(prJsonObject.getJSONObject("image").getString("full"));
            }

        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            // A failure partway through therefore never returns a half-filled Campeon.
            objeto = null;
        }
        return objeto;
    }

    //Guarda el Campeon.
    public boolean guardarCampeon(Campeon prCampeon) {
        // Stays false unless insert returns normally; an insert that throws is logged and reported
        // as false.
        boolean success = false;
        try {
            DaoSession daoSession = LeaguersDB.getInstance().openDatabase(context);
            CampeonDao campeonDao = daoSession.getCampeonDao();
            campeonDao.insert(prCampeon);
            success = true;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        } finally {
            // Runs whether or not the DAO call threw, so every open is matched by a close.
            LeaguersDB.getInstance().closeDatabase();
        }
        return success;
    }

    //Guarda el Campeon si no existe o lo actualiza si existe
    public boolean guardarOActualizarCampeon(Campeon prCampeon) {
        boolean success = false;
        try {
            DaoSession daoSession = LeaguersDB.getInstance().openDatabase(context);
            CampeonDao campeonDao = daoSession.getCampeonDao();
            // Writes the row whether or not its id is already stored.
            campeonDao.insertOrReplace(prCampeon);
            success = true;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        } finally {
            LeaguersDB.getInstance().closeDatabase();
        }
        return success;
    }

    //Guarda los Campeon si no existe o lo actualiza si existe
    public boolean guardarOActualizarCampeon(ArrayList<Campeon> prCampeons) {
        boolean success = false;
        try {
            DaoSession daoSession = LeaguersDB.getInstance().openDatabase(context);
            CampeonDao campeonDao = daoSession.getCampeonDao();
            // Writes the whole list in one transaction via a single DAO call.
            campeonDao.insertOrReplaceInTx(prCampeons);
            success = true;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        } finally {
            LeaguersDB.getInstance().closeDatabase();
        }
        return success;
    }

    //Elimina un Campeon.
    public boolean eliminarCampeon(Campeon prCampeon) {
        boolean success = false;
        try {
            DaoSession daoSession = LeaguersDB.getInstance().openDatabase(context);
            CampeonDao campeonDao = daoSession.getCampeonDao();
            campeonDao.delete(prCampeon);
            success = true;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        } finally {
            LeaguersDB.getInstance().closeDatabase();
        }
        return success;
    }

    //Elimina los Campeon.
    public boolean eliminarTodo() {
        boolean success = false;
        try {
            DaoSession daoSession = LeaguersDB.getInstance().openDatabase(context);
            CampeonDao campeonDao = daoSession.getCampeonDao();
            // Removes every Campeon row.
            campeonDao.deleteAll();
            success = true;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        } finally {
            LeaguersDB.getInstance().closeDatabase();
        }
        return success;
    }

    //Retorna todos los objetos de Campeon.
    public List<Campeon> obtenerCampeon() {
        List<Campeon> campeons = null;
        try {
            DaoSession daoSession = LeaguersDB.getInstance().openDatabase(context);
            CampeonDao campeonDao = daoSession.getCampeonDao();
            campeons = campeonDao.loadAll();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        } finally {
            LeaguersDB.getInstance().closeDatabase();
        }
        // Null means loadAll threw; otherwise its list is returned unchanged.
        return campeons;
    }

    //Retorna un Campeon por el id.
    public Campeon obtenerCampeon(Long prKey) {
        Campeon campeon = null;
        try {
            DaoSession daoSession = LeaguersDB.getInstance().openDatabase(context);
            CampeonDao campeonDao = daoSession.getCampeonDao();
            // A null result may come from load itself or from the catch leaving campeon null.
            campeon = campeonDao.load(prKey);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        } finally {
            LeaguersDB.getInstance().closeDatabase();
        }
        return campeon;
    }

}
