/*
 * Maps one mastery JSON object to a Maestria entity and stores or reads those entities through the
 * LeaguersDB greenDAO session. The mapper does no database work, and its result is what the save
 * methods accept, singly or as an ArrayList. Each database method opens the session, makes one DAO
 * call and closes it in finally. Failures are logged under the Maestria tag and returned as false
 * or null instead of being thrown.
 */
package com.talteto.lolatino.controlador;

import android.content.Context;
import android.util.Log;

import com.talteto.lolatino.modelo.DaoSession;
import com.talteto.lolatino.modelo.LeaguersDB;
import com.talteto.lolatino.modelo.Maestria;
import com.talteto.lolatino.modelo.MaestriaDao;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MaestriaController {

    private static final String TAG = "Maestria";
    private Context context;

    public MaestriaController(Context prContext) {
        this.context = prContext;
    }

    /**
     * The id comes from prMaestriaID, not from the JSON. Absent keys leave fields unset, while any
     * exception, such as image lacking full or ranks not being a number, is logged and makes the
     * method return null.
     */
    public Maestria obtenerMaestriaDesdeJson(Long prMaestriaID, JSONObject prJsonObject) {
        Maestria oMaestria;
        try {
            oMaestria = new Maestria();
            oMaestria.setId(prMaestriaID);

            // Only missing keys are skipped; comparing get with null does not exclude JSON null
            // values, which then reach the typed getters.
            if(prJsonObject.has("name") && prJsonObject.get("name") != null){
                oMaestria.setName(prJsonObject.getString("name"));
            }

            if(prJsonObject.has("ranks") && prJsonObject.get("ranks") != null){
                oMaestria.setRanks(prJsonObject.getInt("ranks"));
            }

            if(prJsonObject.has("prereq") && prJsonObject.get("prereq") != null){
                oMaestria.setPrereq(prJsonObject.getString("prereq"));
            }

            if(prJsonObject.has("image") && prJsonObject.get("image") != null){
                // Stores only the file name from image.full, not the whole image object.
                oMaestria.setImage(prJsonObject.getJSONObject("image").getString("full"));
            }

            if(prJsonObject.has("description") && prJsonObject.get("description") != null){
                // The description array is flattened into one string joined by commas with no
                // trailing separator, so ["A", "B"] becomes "A,B"; an empty array stores an empty
                // string.
                JSONArray oJsonArray = prJsonObject.getJSONArray("description");
                StringBuilder descripcion = new StringBuilder("");
                for (int i = 0; i < oJsonArray.length(); i++) {
                    if(i == 0){
                        descripcion.append(oJsonArray.get(i));
                    } else {
                        descripcion.append("," + oJsonArray.get(i));
                    }
                }
                oMaestria.setDescription(descripcion.toString());
            }

        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            oMaestria = null;
        }
        return oMaestria;
    }

    public boolean guardarMaestria(Maestria prMaestria) {
        boolean exito;
        try {
            DaoSession oLeaguersDB = LeaguersDB.getInstance().openDatabase(this.context);
            MaestriaDao oMaestriaDao = oLeaguersDB.getMaestriaDao();
            // Plain insert; a duplicate key throws inside the DAO and the method returns false.
            oMaestriaDao.insert(prMaestria);
            exito = true;
        } catch (Exception e) {
            Log.e(TAG,e.getMessage());
            exito = false;
        } finally {
            // Runs on every path, so the session is closed even after a failed insert.
            LeaguersDB.getInstance().closeDatabase();
        }
        return exito;
    }

    public boolean guardarOActualizarMaestria(Maestria prMaestria) {
        boolean exito;
        try {
            DaoSession oLeaguersDB = LeaguersDB.getInstance().openDatabase(this.context);
            MaestriaDao oMaestriaDao = oLeaguersDB.getMaestriaDao();
            // Replaces any row with the same id, so saving the same mastery data again overwrites
            // the old row instead of failing.
            oMaestriaDao.insertOrReplace(prMaestria);
            exito = true;
        } catch (Exception e) {
            Log.e(TAG,e.getMessage());
            exito = false;
        } finally {
            LeaguersDB.getInstance().closeDatabase();
        }
        return exito;
    }

    public boolean guardarOActualizarMaestria(ArrayList<Maestria> prMaestrias) {
        boolean exito;
        try {
            DaoSession oLeaguersDB = LeaguersDB.getInstance().openDatabase(this.context);
            MaestriaDao oMaestriaDao = oLeaguersDB.getMaestriaDao();
            // One transaction covers the whole list: any failing row rolls back the rest and the
            // result is false.
            oMaestriaDao.insertOrReplaceInTx(prMaestrias);
            exito = true;
        } catch (Exception e) {
            Log.e(TAG,e.getMessage());
            exito = false;
        } finally {
            LeaguersDB.getInstance().closeDatabase();
        }
        return exito;
    }

    public boolean eliminarMaestria(Maestria prMaestria) {
        boolean exito;
        try {
            DaoSession oLeaguersDB = LeaguersDB.getInstance().openDatabase(this.context);
            MaestriaDao oMaestriaDao = oLeaguersDB.getMaestriaDao();
            // Deletion is by key, so only the id of prMaestria matters.
            oMaestriaDao.delete(prMaestria);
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
            MaestriaDao oMaestriaDao = oLeaguersDB.getMaestriaDao();
            // Clears the whole mastery table.
            oMaestriaDao.deleteAll();
            exito = true;
        } catch (Exception e) {
            Log.e(TAG,e.getMessage());
            exito = false;
        } finally {
            LeaguersDB.getInstance().closeDatabase();
        }
        return exito;
    }

    public List<Maestria> obtenerMaestria() {
        List<Maestria> oMaestria;
        try {
            DaoSession oLeaguersDB = LeaguersDB.getInstance().openDatabase(this.context);
            MaestriaDao oUMaestriaDao = oLeaguersDB.getMaestriaDao();
            // An empty list means no stored masteries; null means the read failed.
            oMaestria = oUMaestriaDao.loadAll();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            oMaestria = null;
        } finally {
            LeaguersDB.getInstance().closeDatabase();
        }
        return oMaestria;
    }

    public Maestria obtenerMaestria(Long prKey) {
        Maestria oMaestria;
        try {
            DaoSession oLeaguersDB = LeaguersDB.getInstance().openDatabase(this.context);
            MaestriaDao oUMaestriaDao = oLeaguersDB.getMaestriaDao();
            // Null is returned both for an unknown key and for a failed read.
            oMaestria = oUMaestriaDao.load(prKey);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            oMaestria = null;
        } finally {
            LeaguersDB.getInstance().closeDatabase();
        }
        return oMaestria;
    }
}
