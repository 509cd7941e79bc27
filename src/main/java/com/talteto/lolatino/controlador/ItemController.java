/*
 * Builds Item entities from one JSON object and persists or reads them through the shared
 * LeaguersDB greenDAO session. obtenerItemDesdeJson does no database work, and its result is what
 * the save methods take, singly or as an ArrayList. Every database method opens the session
 * through the LeaguersDB singleton, makes one DAO call and closes the session in a finally block,
 * so no session is held between calls. Failures never propagate: they are logged under the Item
 * tag and reported as false or null.
 */
package com.talteto.lolatino.controlador;

import android.content.Context;
import android.util.Log;

import com.talteto.lolatino.modelo.DaoSession;
import com.talteto.lolatino.modelo.Item;
import com.talteto.lolatino.modelo.ItemDao;
import com.talteto.lolatino.modelo.LeaguersDB;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ItemController {

    private static final String TAG = "Item";
    private Context context;

    public ItemController(Context prContext) {
        this.context = prContext;
    }

    /**
     * Maps one JSON object onto a new Item whose id is prItemID rather than anything in the JSON.
     * Missing keys leave the matching field unset, while any exception, such as a value of the
     * wrong type, is logged and discards the whole item by returning null.
     */
    public Item obtenerItemDesdeJson(Long prItemID, JSONObject prJsonObject) {
        Item oItem;
        try {
            oItem = new Item();
            oItem.setId(prItemID);

            // The text fields check both has and isNull, so an absent key and an explicit JSON
            // null are both skipped instead of stored.
            if(prJsonObject.has("name") && !prJsonObject.isNull("name")){
                oItem.setName(prJsonObject.getString("name"));
            }

            if(prJsonObject.has("group") && !prJsonObject.isNull("group")){
                oItem.setGroup(prJsonObject.getString("group"));
            }

            if(prJsonObject.has("description") && !prJsonObject.isNull("description")){
                oItem.setDescription(prJsonObject.getString("description"));
            }

            if(prJsonObject.has("colloq") && !prJsonObject.isNull("colloq")){
                oItem.setColloq(prJsonObject.getString("colloq"));
            }
            if(prJsonObject.has("plaintext") && !prJsonObject.isNull("plaintext")){
                oItem.setPlaintext(prJsonObject.getString("plaintext"));
            }
            // Unlike the text fields, a JSON null here is not skipped, because get returns
            // JSONObject.NULL rather than Java null; getJSONArray then throws and the method
            // returns null.
            if(prJsonObject.has("into") && prJsonObject.get("into") != null){
                JSONArray oJsonArray = prJsonObject.getJSONArray("into");
                // Joins the array into one comma-separated string with no leading comma: [10, 20]
                // becomes "10,20", and an empty array yields an empty string. The from field below
                // uses the same join.
                StringBuilder into = new StringBuilder("");
                for (int i = 0; i < oJsonArray.length(); i++) {
                    if(i == 0){
                        into.append(oJsonArray.get(i));
                    } else {
                        into.append("," + oJsonArray.get(i));
                    }
                }
                oItem.setInto(into.toString());
            }

            if(prJsonObject.has("from") && prJsonObject.get("from") != null){
                JSONArray oJsonArray = prJsonObject.getJSONArray("from");
                StringBuilder from = new StringBuilder("");
                for (int i = 0; i < oJsonArray.length(); i++) {
                    if(i == 0){
                        from.append(oJsonArray.get(i));
                    } else {
                        from.append("," + oJsonArray.get(i));
                    }
                }
                oItem.setFrom(from.toString());
            }

            // The image object's contents are never read; only the presence of the key decides
            // whether the id string is stored, so id 1001 yields "1001".
            if(prJsonObject.has("image") && prJsonObject.get("image") != null){
                // Nombre de la imagen es su propio id
                oItem.setImage(prItemID.toString());
            }
            // Reads the nested gold.total value; a gold object without total throws and the whole
            // item comes back null.
            if(prJsonObject.has("gold") && prJsonObject.get("gold") != null){
                oItem.setGold_base(prJsonObject.getJSONObject("gold").getString("total"));
            }

        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            oItem = null;
        }
        return oItem;
    }

    /**
     * Plain insert, so a row whose key already exists makes the DAO throw and the method return
     * false; guardarOActualizarItem overwrites instead.
     */
    public boolean guardarItem(Item prItem) {
        boolean exito;
        try {
            DaoSession oLeaguersDB = LeaguersDB.getInstance().openDatabase(this.context);
            ItemDao oItemDao = oLeaguersDB.getItemDao();
            oItemDao.insert(prItem);
            exito = true;
        } catch (Exception e) {
            Log.e(TAG,e.getMessage());
            exito = false;
        } finally {
            // Runs on success and failure alike, including when openDatabase itself threw, so the
            // session is released before returning.
            LeaguersDB.getInstance().closeDatabase();
        }
        return exito;
    }

    /**
     * Insert-or-replace keyed on the item id, so saving the same id again overwrites the earlier
     * row instead of failing.
     */
    public boolean guardarOActualizarItem(Item prItem) {
        boolean exito;
        try {
            DaoSession oLeaguersDB = LeaguersDB.getInstance().openDatabase(this.context);
            ItemDao oItemDao = oLeaguersDB.getItemDao();
            oItemDao.insertOrReplace(prItem);
            exito = true;
        } catch (Exception e) {
            Log.e(TAG,e.getMessage());
            exito = false;
        } finally {
            LeaguersDB.getInstance().closeDatabase();
        }
        return exito;
    }

    /**
     * Writes the whole list in a single transaction, so a failure on any item rolls back all of
     * them and the method returns false.
     */
    public boolean guardarOActualizarItem(ArrayList<Item> prItems) {
        boolean exito;
        try {
            DaoSession oLeaguersDB = LeaguersDB.getInstance().openDatabase(this.context);
            ItemDao oItemDao = oLeaguersDB.getItemDao();
            oItemDao.insertOrReplaceInTx(prItems);
            exito = true;
        } catch (Exception e) {
            Log.e(TAG,e.getMessage());
            exito = false;
        } finally {
            LeaguersDB.getInstance().closeDatabase();
        }
        return exito;
    }

    /**
     * Deletes by the entity's key; the other fields of prItem do not affect which row is removed.
     */
    public boolean eliminarItem(Item prItem) {
        boolean exito;
        try {
            DaoSession oLeaguersDB = LeaguersDB.getInstance().openDatabase(this.context);
            ItemDao oItemDao = oLeaguersDB.getItemDao();
            oItemDao.delete(prItem);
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
            ItemDao oItemDao = oLeaguersDB.getItemDao();
            oItemDao.deleteAll();
            exito = true;
        } catch (Exception e) {
            Log.e(TAG,e.getMessage());
            exito = false;
        } finally {
            LeaguersDB.getInstance().closeDatabase();
        }
        return exito;
    }

    /**
     * Returns every stored item; an empty table gives an empty list, while null means the read
     * failed, so callers must check both cases.
     */
    public List<Item> obtenerItem() {
        List<Item> oItem;
        try {
            DaoSession oLeaguersDB = LeaguersDB.getInstance().openDatabase(this.context);
            ItemDao oUItemDao = oLeaguersDB.getItemDao();
            oItem = oUItemDao.loadAll();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            oItem = null;
        } finally {
            LeaguersDB.getInstance().closeDatabase();
        }
        return oItem;
    }

    /**
     * Looks up by primary key; null can mean either no such row or a failed read, since both paths
     * return null.
     */
    public Item obtenerItem(Long prKey) {
        Item oItem;
        try {
            DaoSession oLeaguersDB = LeaguersDB.getInstance().openDatabase(this.context);
            ItemDao oUItemDao = oLeaguersDB.getItemDao();
            oItem = oUItemDao.load(prKey);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            oItem = null;
        } finally {
            LeaguersDB.getInstance().closeDatabase();
        }
        return oItem;
    }
}
