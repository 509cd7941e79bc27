package com.talteto.lolatino.modelo;

import android.content.Context;
import android.util.Log;

/**
 * The one database of the app, shared by every controller. Each openDatabase is paired with a
 * closeDatabase in a finally block, from the main thread and from AsyncTask threads at once, so
 * the opens are counted: the database opens on the first and closes on the last close.
 */
public class LeaguersDB {

    private static final String TAG = "LeaguersDB";
    private static final String NOMBRE_BASE_DATOS = "LeaguersDB";

    private static LeaguersDB instance;

    private int contadorAbiertas;
    private DaoMaster.DevOpenHelper helper;
    private DaoSession daoSession;

    /**
     * Creates the instance once; later calls keep the one there is, with its open count.
     */
    public static synchronized void initializeInstance() {
        if (instance == null) {
            instance = new LeaguersDB();
        }
    }

    /**
     * Never throws: when initializeInstance has not run (the process restored into a later
     * screen), the instance is created here.
     */
    public static synchronized LeaguersDB getInstance() {
        initializeInstance();
        return instance;
    }

    /**
     * Counts the open before anything that can fail, so that the closeDatabase of the caller's
     * finally always has its open.
     */
    public synchronized DaoSession openDatabase(Context context) {
        contadorAbiertas++;
        if (daoSession == null) {
            helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), NOMBRE_BASE_DATOS, null);
            daoSession = new DaoMaster(helper.getWritableDatabase()).newSession();
        }
        return daoSession;
    }

    public synchronized void closeDatabase() {
        if (contadorAbiertas > 0) {
            contadorAbiertas--;
        }
        if (contadorAbiertas == 0 && daoSession != null) {
            daoSession = null;
            try {
                helper.close();
            } catch (Exception e) {
                Log.e(TAG, "" + e.getMessage());
            }
        }
    }
}
