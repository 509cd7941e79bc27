/*
 * Turns spell JSON into Spell records and keeps them in the local database. Each database method
 * opens a session from the LeaguersDB singleton, runs one SpellDao call and closes the database in
 * finally. That holds whether the call returns or throws. Exceptions are logged and become false
 * or null instead of propagating.
 */
package com.talteto.lolatino.controlador;

import android.content.Context;
import android.util.Log;

import com.talteto.lolatino.modelo.DaoSession;
import com.talteto.lolatino.modelo.LeaguersDB;
import com.talteto.lolatino.modelo.Spell;
import com.talteto.lolatino.modelo.SpellDao;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SpellController {

    private static final String TAG = "Spell";
    /**
     * Stored once and reused by every openDatabase call below.
     */
    private Context context;

    public SpellController(Context prContext) {
        context = prContext;
    }



    /**
     * Every field, the id included, is read from the JSON. A missing key leaves that field unset,
     * so a Spell without "id" comes back with no key. Any exception while reading drops the
     * partial Spell and returns null.
     */
    public Spell obtenerSpellDesdeJson(JSONObject prJsonObject) {
        Spell oSpell = null;

        try {

            oSpell = new Spell();

            if (prJsonObject.has("id") && prJsonObject.get("id") != null) {
                // getLong also takes a numeric string, so both "4" and 4 give id 4. A non-numeric
                // value throws and the method returns null.
                oSpell.setId(prJsonObject.getLong("id"));
            }

            if (prJsonObject.has("key") && prJsonObject.get("key") != null) {
                oSpell.setKey(prJsonObject.getString("key"));
            }

            if (prJsonObject.has("description") && prJsonObject.get("description") != null) {
                oSpell.setDescription(prJsonObject.getString("description"));
            }

            if (prJsonObject.has("name") && prJsonObject.get("name") != null) {
                oSpell.setName(prJsonObject.getString("name"));
            }

            if (prJsonObject.has("summonerLevel") && prJsonObject.get("summonerLevel") != null) {
                // The level is kept as text: getString turns a number into its string form, so 10
                // is stored as "10".
                oSpell.setSummonerLevel(prJsonObject.getString("summonerLevel"));
            }

        } catch(Exception e) {
            oSpell = null;
            Log.e(TAG,e.getMessage());
        }

        return oSpell;
    }


    /**
     * Plain insert: an existing key makes it throw, and that is returned as false, not as an
     * overwrite.
     */
    public boolean guardarSpell(Spell prSpell) {
        try {
            DaoSession oLeaguersDB = LeaguersDB.getInstance().openDatabase(context);
            SpellDao oSpellDao = oLeaguersDB.getSpellDao();
            oSpellDao.insert(prSpell);
            return true;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            return false;
        } finally {
            LeaguersDB.getInstance().closeDatabase();
        }
    }

    public boolean guardarOActualizarSpell(Spell prSpell) {
        try {
            DaoSession oLeaguersDB = LeaguersDB.getInstance().openDatabase(context);
            SpellDao oSpellDao = oLeaguersDB.getSpellDao();
            oSpellDao.insertOrReplace(prSpell);
            return true;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            return false;
        } finally {
            LeaguersDB.getInstance().closeDatabase();
        }
    }

    /**
     * The list is saved in one transaction, so one bad item leaves none stored and returns false.
     */
    public boolean guardarOActualizarSpell(ArrayList<Spell> prSpells) {
        try {
            DaoSession oLeaguersDB = LeaguersDB.getInstance().openDatabase(context);
            SpellDao oSpellDao = oLeaguersDB.getSpellDao();
            oSpellDao.insertOrReplaceInTx(prSpells);
            return true;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            return false;
        } finally {
            LeaguersDB.getInstance().closeDatabase();
        }
    }

    public boolean eliminarSpell(Spell prSpell) {
        try {
            DaoSession oLeaguersDB = LeaguersDB.getInstance().openDatabase(context);
            SpellDao oSpellDao = oLeaguersDB.getSpellDao();
            oSpellDao.delete(prSpell);
            return true;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            return false;
        } finally {
            LeaguersDB.getInstance().closeDatabase();
        }
    }

    /**
     * Removes every Spell row in one call; the result only says whether it threw.
     */
    public boolean eliminarTodo() {
        try {
            DaoSession oLeaguersDB = LeaguersDB.getInstance().openDatabase(context);
            SpellDao oSpellDao = oLeaguersDB.getSpellDao();
            oSpellDao.deleteAll();
            return true;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            return false;
        } finally {
            LeaguersDB.getInstance().closeDatabase();
        }
    }

    public List<Spell> obtenerSpell() {

        try {
            DaoSession oLeaguersDB = LeaguersDB.getInstance().openDatabase(context);
            SpellDao oSpellDao = oLeaguersDB.getSpellDao();
            return oSpellDao.loadAll();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            return null;
        } finally {
            LeaguersDB.getInstance().closeDatabase();
        }
    }

    /**
     * Null comes back both for an unknown key and for a failed read.
     */
    public Spell obtenerSpell(Long prKey) {

        try {
            DaoSession oLeaguersDB = LeaguersDB.getInstance().openDatabase(context);
            SpellDao oSpellDao = oLeaguersDB.getSpellDao();
            return oSpellDao.load(prKey);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            return null;
        } finally {
            LeaguersDB.getInstance().closeDatabase();
        }
    }
}
