/*
 * Wraps every read and write of Amigo records in the same cycle: open a DaoSession from the
 * LeaguersDB singleton, run one AmigoDao call, and close the database in finally. Errors never
 * propagate; they are logged under the Amigo tag and reported as false for writes or null for
 * reads. Each call opens and closes the database itself, so callers need no setup beyond a
 * Context.
 */
package com.talteto.lolatino.controlador;

import android.content.Context;
import android.util.Log;

import com.talteto.lolatino.modelo.Amigo;
import com.talteto.lolatino.modelo.AmigoDao;
import com.talteto.lolatino.modelo.DaoSession;
import com.talteto.lolatino.modelo.LeaguersDB;

import java.util.ArrayList;
import java.util.List;

public class AmigoController {

    /**
     * Handed to LeaguersDB on every open and kept for the life of the controller.
     */
    private Context context;
    private static final String TAG = "Amigo";

    public AmigoController(Context prContext) {
        this.context = prContext;
    }

    //Guarda el Amigo.
    public boolean guardarAmigo(Amigo prAmigo) {
        // Remains false unless the DAO call finishes without throwing.
        boolean success = false;
        try {
            DaoSession daoSession = LeaguersDB.getInstance().openDatabase(context);
            AmigoDao amigoDao = daoSession.getAmigoDao();
            // A plain insert does not replace an existing row, and any failure it raises ends up
            // as a false return.
            amigoDao.insert(prAmigo);
            success = true;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        } finally {
            // Runs on success and on failure, so each openDatabase is paired with a closeDatabase.
            LeaguersDB.getInstance().closeDatabase();
        }
        return success;
    }

    //Guarda el Amigo si no existe o lo actualiza si existe
    public boolean guardarOActualizarAmigo(Amigo prAmigo) {
        boolean success = false;
        try {
            DaoSession daoSession = LeaguersDB.getInstance().openDatabase(context);
            AmigoDao amigoDao = daoSession.getAmigoDao();
            // Writes the row whether or not its key already exists.
            amigoDao.insertOrReplace(prAmigo);
            success = true;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        } finally {
            LeaguersDB.getInstance().closeDatabase();
        }
        return success;
    }

    //Guarda los Amigos si no existe o lo actualiza si existe
    public boolean guardarOActualizarAmigo(ArrayList<Amigo> prAmigos) {
        boolean success = false;
        try {
            DaoSession daoSession = LeaguersDB.getInstance().openDatabase(context);
            AmigoDao amigoDao = daoSession.getAmigoDao();
            // Writes the whole list in one transaction, so the boolean covers the batch as a whole
            // rather than each item.
            amigoDao.insertOrReplaceInTx(prAmigos);
            success = true;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        } finally {
            LeaguersDB.getInstance().closeDatabase();
        }
        return success;
    }

    //Elimina un Amigo.
    public boolean eliminarAmigo(Amigo prAmigo) {
        boolean success = false;
        try {
            DaoSession daoSession = LeaguersDB.getInstance().openDatabase(context);
            AmigoDao amigoDao = daoSession.getAmigoDao();
            amigoDao.delete(prAmigo);
            success = true;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        } finally {
            LeaguersDB.getInstance().closeDatabase();
        }
        return success;
    }

    //Elimina los Amigos.
    public boolean eliminarTodo() {
        boolean success = false;
        try {
            DaoSession daoSession = LeaguersDB.getInstance().openDatabase(context);
            AmigoDao amigoDao = daoSession.getAmigoDao();
            // Removes every Amigo row in the table.
            amigoDao.deleteAll();
            success = true;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        } finally {
            LeaguersDB.getInstance().closeDatabase();
        }
        return success;
    }

    //Retorna todos los objetos de Amigo.
    public List<Amigo> obtenerAmigo() {
        List<Amigo> amigos = null;
        try {
            DaoSession daoSession = LeaguersDB.getInstance().openDatabase(context);
            AmigoDao amigoDao = daoSession.getAmigoDao();
            // Null here means the query threw, since on success the result of loadAll is returned
            // unchanged.
            amigos = amigoDao.loadAll();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        } finally {
            LeaguersDB.getInstance().closeDatabase();
        }
        return amigos;
    }

    //Retorna un Amigo por el id.
    public Amigo obtenerAmigo(Long prKey) {
        Amigo amigo = null;
        try {
            DaoSession daoSession = LeaguersDB.getInstance().openDatabase(context);
            AmigoDao amigoDao = daoSession.getAmigoDao();
            // A null result can come from the load itself or from the catch below, which leaves
            // amigo as null.
            amigo = amigoDao.load(prKey);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        } finally {
            LeaguersDB.getInstance().closeDatabase();
        }
        return amigo;
    }

}
