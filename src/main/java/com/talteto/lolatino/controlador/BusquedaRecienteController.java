/*
 * Stores and reads BusquedaReciente records through the LeaguersDB singleton. Each method opens a
 * DaoSession, performs one BusquedaRecienteDao call and closes the database in finally. Failures
 * are logged under the BusquedaReciente tag and come back as false for writes or null for reads,
 * never as exceptions. Besides plain save, replace, delete and load, it offers a query for the
 * five most recent searches ordered by Fecha.
 */
package com.talteto.lolatino.controlador;

import android.content.Context;
import android.util.Log;

import com.talteto.lolatino.modelo.BusquedaReciente;
import com.talteto.lolatino.modelo.BusquedaRecienteDao;
import com.talteto.lolatino.modelo.DaoSession;
import com.talteto.lolatino.modelo.LeaguersDB;

import java.util.ArrayList;
import java.util.List;

public class BusquedaRecienteController {

    /**
     * Passed to openDatabase on every call; the controller holds no other state.
     */
    private Context context;
    private static final String TAG = "BusquedaReciente";

    public BusquedaRecienteController(Context prContext) {
        this.context = prContext;
    }

    //Guarda el BusquedaReciente.
    public boolean guardarBusquedaReciente(BusquedaReciente prBusquedaReciente) {
        // Set true only after the insert returns, so a thrown error leaves it false.
        boolean success = false;
        try {
            DaoSession daoSession = LeaguersDB.getInstance().openDatabase(context);
            BusquedaRecienteDao busquedaRecienteDao = daoSession.getBusquedaRecienteDao();
            busquedaRecienteDao.insert(prBusquedaReciente);
            success = true;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        } finally {
            // Closing in finally keeps opens and closes balanced even when the DAO call throws.
            LeaguersDB.getInstance().closeDatabase();
        }
        return success;
    }

    //Guarda el BusquedaReciente si no existe o lo actualiza si existe
    public boolean guardarOActualizarBusquedaReciente(BusquedaReciente prBusquedaReciente) {
        boolean success = false;
        try {
            DaoSession daoSession = LeaguersDB.getInstance().openDatabase(context);
            BusquedaRecienteDao busquedaRecienteDao = daoSession.getBusquedaRecienteDao();
            // Writes the row whether or not its key already exists.
            busquedaRecienteDao.insertOrReplace(prBusquedaReciente);
            success = true;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        } finally {
            LeaguersDB.getInstance().closeDatabase();
        }
        return success;
    }

    //Guarda los BusquedaReciente si no existe o lo actualiza si existe
    public boolean guardarOActualizarBusquedaReciente(ArrayList<BusquedaReciente> prBusquedaRecientes) {
        boolean success = false;
        try {
            DaoSession daoSession = LeaguersDB.getInstance().openDatabase(context);
            BusquedaRecienteDao busquedaRecienteDao = daoSession.getBusquedaRecienteDao();
            // All items are written inside one transaction through a single DAO call.
            busquedaRecienteDao.insertOrReplaceInTx(prBusquedaRecientes);
            success = true;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        } finally {
            LeaguersDB.getInstance().closeDatabase();
        }
        return success;
    }

    //Elimina un BusquedaReciente.
    public boolean eliminarBusquedaReciente(BusquedaReciente prBusquedaReciente) {
        boolean success = false;
        try {
            DaoSession daoSession = LeaguersDB.getInstance().openDatabase(context);
            BusquedaRecienteDao busquedaRecienteDao = daoSession.getBusquedaRecienteDao();
            // Deletes the row matching this entity; the boolean reports only that no exception was
            // thrown.
            busquedaRecienteDao.delete(prBusquedaReciente);
            success = true;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        } finally {
            LeaguersDB.getInstance().closeDatabase();
        }
        return success;
    }

    //Elimina los BusquedaReciente.
    public boolean eliminarTodo() {
        boolean success = false;
        try {
            DaoSession daoSession = LeaguersDB.getInstance().openDatabase(context);
            BusquedaRecienteDao busquedaRecienteDao = daoSession.getBusquedaRecienteDao();
            // Empties the whole BusquedaReciente table.
            busquedaRecienteDao.deleteAll();
            success = true;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        } finally {
            LeaguersDB.getInstance().closeDatabase();
        }
        return success;
    }

    //Retorna todos los objetos de BusquedaReciente.
    public List<BusquedaReciente> obtenerBusquedaReciente() {
        List<BusquedaReciente> busquedaRecientes = null;
        try {
            DaoSession daoSession = LeaguersDB.getInstance().openDatabase(context);
            BusquedaRecienteDao busquedaRecienteDao = daoSession.getBusquedaRecienteDao();
            busquedaRecientes = busquedaRecienteDao.loadAll();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        } finally {
            LeaguersDB.getInstance().closeDatabase();
        }
        // Null here means the query threw; otherwise the loadAll result is returned as is.
        return busquedaRecientes;
    }

    //Retorna un BusquedaReciente por el id.
    public BusquedaReciente obtenerBusquedaReciente(Long prKey) {
        BusquedaReciente busquedaReciente = null;
        try {
            DaoSession daoSession = LeaguersDB.getInstance().openDatabase(context);
            BusquedaRecienteDao busquedaRecienteDao = daoSession.getBusquedaRecienteDao();
            // A null result may come from the load or from the catch, which leaves the variable
            // null.
            busquedaReciente = busquedaRecienteDao.load(prKey);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        } finally {
            LeaguersDB.getInstance().closeDatabase();
        }
        return busquedaReciente;
    }

    //Retorna las ultimas 5 busquedas recientes.
    public List<BusquedaReciente> obtenerBusquedaRecienteLimite() {
        // Starts null and keeps that value if building or running the query throws.
        List<BusquedaReciente> busquedaReciente = null;
        try {
            DaoSession daoSession = LeaguersDB.getInstance().openDatabase(context);
            BusquedaRecienteDao busquedaRecienteDao = daoSession.getBusquedaRecienteDao();

            // Sorts by Fecha descending and cuts to five rows, so the newest search comes first.
            // With eight stored searches the three oldest are left out, and with three stored all
            // three come back.
            busquedaReciente = busquedaRecienteDao.queryBuilder()
                    .orderDesc(BusquedaRecienteDao.Properties.Fecha)
                    .limit(5)
                    .list();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        } finally {
            LeaguersDB.getInstance().closeDatabase();
        }
        // Null only if the query threw.
        return busquedaReciente;
    }

}
