package com.talteto.lolatino.controlador;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.talteto.lolatino.clases.ItemRuna;
import com.talteto.lolatino.modelo.DaoSession;
import com.talteto.lolatino.modelo.LeaguersDB;
import com.talteto.lolatino.modelo.PaginaRunas;
import com.talteto.lolatino.modelo.PaginaRunasDao;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Wraps PaginaRunasDao operations. Each call opens the database and closes it in finally, even on
 * failure. Exceptions are logged and reported as false or null rather than thrown.
 */
public class PaginaRunasController {

    // Tag
    private static final String TAG = "PaginaRunas";

    // Context
    private Context context;

    public PaginaRunasController(Context prContext)
    {
        this.context = prContext;
    }

    public PaginaRunas obtenerPaginaRunasDesdeJson(Long summonerRunaId, JSONObject prJsonObject)
    {
        PaginaRunas runas = null;
        try
        {
            runas = new PaginaRunas();
            if(prJsonObject.has("runeId"))
            {
                // org.json's get never returns Java null. A JSON null arrives as JSONObject.NULL,
                // which passes this check and makes getLong throw, so the whole page becomes null.
                if(prJsonObject.get("runeId") != null)
                {
                    runas.setRuneId(prJsonObject.getLong("runeId"));
                }
            }

            if(prJsonObject.has("runeSlotId"))
            {
                if(prJsonObject.get("runeSlotId") != null)
                {
                    runas.setRuneSlotId(prJsonObject.getLong("runeSlotId"));
                }
            }

            // El id se forma con el id de la página de invocador seguido del slot de la runa en dos cifras
            // The slots of a page run from 1 to 30, so each page and slot pair gets its own id. For
            // example, page 12 and slot 3 give 1203, and page 1 and slot 23 give 123. A missing slot
            // throws and the method returns null.
            runas.setId(summonerRunaId * 100 + runas.getRuneSlotId());
            runas.setSummonerRunasId(summonerRunaId);

        }catch (Exception ex)
        {
            Log.e(TAG, ex.getMessage());
            runas = null;
        }
        return runas;
    }


    public boolean guardarPaginaRunas(PaginaRunas prPaginaRunas)
    {
        boolean resultado = false;
        try
        {
            // Obtenemos la sesión e la base de datos
            DaoSession oLeaguersDB = LeaguersDB.getInstance().openDatabase(context);
            PaginaRunasDao oPaginaRunasDao = oLeaguersDB.getPaginaRunasDao();

            // Guardamos la página de invocador
            oPaginaRunasDao.insert(prPaginaRunas);

            // Retornamos true
            resultado = true;
        }
        catch (Exception ex)
        {
            Log.e(TAG, ex.getMessage());
            resultado = false;
        }
        finally
        {
            LeaguersDB.getInstance().closeDatabase();
        }
        return resultado;
    }


    public boolean guardarOActualizarPaginaRunas(PaginaRunas prPaginaRunas)
    {
        boolean resultado = false;
        try
        {
            // Obtenemos la sesión e la base de datos
            DaoSession oLeaguersDB = LeaguersDB.getInstance().openDatabase(context);
            PaginaRunasDao oPaginaRunasDao = oLeaguersDB.getPaginaRunasDao();

            // Guardamos la página de invocador
            oPaginaRunasDao.insertOrReplace(prPaginaRunas);

            // Retornamos true
            resultado = true;
        }
        catch (Exception ex)
        {
            Log.e(TAG, ex.getMessage());
            resultado = false;
        }finally
        {
            LeaguersDB.getInstance().closeDatabase();
        }
        return resultado;
    }

    public boolean guardarOActualizarPaginaRunas(ArrayList<PaginaRunas> prPaginaRunass)
    {
        boolean resultado = false;
        try
        {
            // Obtenemos la sesión e la base de datos
            DaoSession oLeaguersDB = LeaguersDB.getInstance().openDatabase(context);
            PaginaRunasDao oPaginaRunasDao = oLeaguersDB.getPaginaRunasDao();

            // Guardamos la página de invocador
            oPaginaRunasDao.insertOrReplaceInTx(prPaginaRunass);

            // Retornamos true
            resultado = true;
        }
        catch (Exception ex)
        {
            Log.e(TAG, ex.getMessage());
            resultado = false;
        }
        finally
        {
            LeaguersDB.getInstance().closeDatabase();
        }
        return resultado;
    }

    public boolean eliminarPaginaRunas(PaginaRunas prPaginaRunas)
    {
        boolean resultado = false;
        try
        {
            // Obtenemos la sesión e la base de datos
            DaoSession oLeaguersDB = LeaguersDB.getInstance().openDatabase(context);
            PaginaRunasDao oPaginaRunasDao = oLeaguersDB.getPaginaRunasDao();

            // Eliminamos el item pasando la página de invocador
            oPaginaRunasDao.delete(prPaginaRunas);

            // Retornamos true
            resultado = true;
        }
        catch (Exception ex)
        {
            Log.e(TAG, ex.getMessage());
            resultado = false;
        }
        finally
        {
            LeaguersDB.getInstance().closeDatabase();
        }
        return resultado;
    }

    public boolean eliminarTodo()
    {
        boolean resultado = false;
        try
        {
            // Obtenemos la sesión e la base de datos
            DaoSession oLeaguersDB = LeaguersDB.getInstance().openDatabase(context);
            PaginaRunasDao oPaginaRunasDao = oLeaguersDB.getPaginaRunasDao();

            // Eliminamos todos los items
            oPaginaRunasDao.deleteAll();

            // Retornamos true
            resultado = true;
        }
        catch (Exception ex)
        {
            Log.e(TAG, ex.getMessage());
            resultado = false;
        }
        finally
        {
            LeaguersDB.getInstance().closeDatabase();
        }
        return resultado;
    }

    public List<PaginaRunas> obtenerPaginaRunas()
    {
        List<PaginaRunas> resultados = null;
        try
        {
            // Obtenemos la sesión e la base de datos
            DaoSession oLeaguersDB = LeaguersDB.getInstance().openDatabase(context);
            PaginaRunasDao oPaginaRunasDao = oLeaguersDB.getPaginaRunasDao();

            // Obtenemos todos los items de la página de invocador
            resultados = oPaginaRunasDao.loadAll();
        }
        catch (Exception ex)
        {
            Log.e(TAG, ex.getMessage());
            resultados = null;
        }
        finally
        {
            LeaguersDB.getInstance().closeDatabase();
        }
        return resultados;
    }

    public List<PaginaRunas> obtenerPaginaRunasPorInvocador(Long summonerRunasId)
    {
        List<PaginaRunas> resultados = null;
        try
        {
            // Obtenemos la sesión e la base de datos
            DaoSession oLeaguersDB = LeaguersDB.getInstance().openDatabase(context);
            PaginaRunasDao oPaginaRunasDao = oLeaguersDB.getPaginaRunasDao();

            // Obtenemos las runas pasando el id de la página de invocador
            resultados = oPaginaRunasDao.queryBuilder().where(PaginaRunasDao.Properties.SummonerRunasId.eq(summonerRunasId)).list();

        }
        catch (Exception ex)
        {
            Log.e(TAG, ex.getMessage());
            resultados = null;
        }
        finally
        {
            LeaguersDB.getInstance().closeDatabase();
        }
        return resultados;
    }

    public PaginaRunas obtenerPaginaRunas(Long prKey)
    {
        PaginaRunas resultado = null;
        try
        {
            // Obtenemos la sesión e la base de datos
            DaoSession oLeaguersDB = LeaguersDB.getInstance().openDatabase(context);
            PaginaRunasDao oPaginaRunasDao = oLeaguersDB.getPaginaRunasDao();

            // Obtenemos una runa de la página pasando su id
            resultado = oPaginaRunasDao.load(prKey);

        }
        catch (Exception ex)
        {
            Log.e(TAG, ex.getMessage());
            resultado = null;
        }
        finally
        {
            LeaguersDB.getInstance().closeDatabase();
        }
        return resultado;
    }

    public List<ItemRuna> obtenerRunasPorPagina (Long prSummonerRunasId)
    {
        ArrayList<ItemRuna> runas = null;
        try
        {
            // Obtenemos la sesión e la base de datos
            DaoSession oLeaguersDB = LeaguersDB.getInstance().openDatabase(context);
            String Query = "SELECT COUNT(PR.RUNE_ID), PR.RUNE_ID, R.DESCRIPTION, R.NAME, R.IMAGE " +
                    "FROM PAGINA_RUNAS AS PR " +
                    "INNER JOIN SUMMONER_RUNAS AS SR ON PR.SUMMONER_RUNAS_ID = SR.ID " +
                    "INNER JOIN RUNA R ON PR.RUNE_ID = R.ID " +
                    "WHERE PR.SUMMONER_RUNAS_ID = " + prSummonerRunasId +" " +
                    "GROUP BY PR.RUNE_ID";
            // The id is a Long, so only digits or "null" reach the SQL. With "= null" no row
            // matches, and the result is an empty list.
            Cursor cursor = oLeaguersDB.getDatabase().rawQuery(Query,null);
            runas = new ArrayList<>();
            // On an empty cursor isAfterLast is already true, so the loop is skipped and an empty
            // list is returned.
            cursor.moveToFirst();
            while(!cursor.isAfterLast())
            {
                ItemRuna oItemRuna = new ItemRuna();
                oItemRuna.setRunaId(cursor.getLong(1));
                // Indexes follow the SELECT order: 0 is the count, 1 the rune id, then
                // description, name and image. The count is how many slots of the page hold that
                // rune.
                oItemRuna.setCantidad(cursor.getInt(0));
                oItemRuna.setDescripcion(cursor.getString(2));
                oItemRuna.setNombreRuna(cursor.getString(3));
                oItemRuna.setImagen(cursor.getString(4));
                runas.add(oItemRuna);
                cursor.moveToNext();
            }
            cursor.close();
        }
        catch (Exception ex)
        {
            Log.e(TAG, ex.getMessage());
            runas = null;
        }
        finally
        {
            LeaguersDB.getInstance().closeDatabase();
        }
        return runas;
    }
}
