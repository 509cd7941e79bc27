/*
 * Converts JSON rune pages into SummonerRunas entities and saves, deletes or queries them through
 * greenDAO's SummonerRunasDao. Each database method opens a DaoSession from the LeaguersDB
 * singleton with the stored Context, makes one DAO call, and closes the database in finally. This
 * pairs every open with a close, even on failure. Errors are caught, logged under TAG and turned
 * into false or null results, so callers must check the result instead of expecting exceptions.
 */
package com.talteto.lolatino.controlador;

import android.content.Context;
import android.util.Log;

import com.talteto.lolatino.modelo.DaoSession;
import com.talteto.lolatino.modelo.LeaguersDB;
import com.talteto.lolatino.modelo.SummonerRunas;
import com.talteto.lolatino.modelo.SummonerRunasDao;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SummonerRunasController {
	private static final String TAG = "SummonerRunas";
	private Context context;
	
	public SummonerRunasController(Context prContext){
		context=prContext;
	}

	/**
	 * Reads only id, name and current, so the rune contents of the page are not copied into the
	 * entity. summonerId is taken from the argument. Any parse error discards the whole object and
	 * returns null.
	 */
	public SummonerRunas obtenerSummonerRunasDesdeJson(Long summonerId, JSONObject prJsonObject){
		SummonerRunas oSummonerRunas;
		try {
			oSummonerRunas = new SummonerRunas();
			oSummonerRunas.setSummonerId(summonerId);
			
			// has() comes first because get() throws on a missing key. A JSON null is
			// JSONObject.NULL rather than Java null, so it passes the check, getLong throws, and
			// the result is null.
			if(prJsonObject.has("id") && prJsonObject.get("id")!= null){
				oSummonerRunas.setId(prJsonObject.getLong("id"));
			}
			
			if(prJsonObject.has("name") && prJsonObject.get("name")!= null){
				oSummonerRunas.setName(prJsonObject.getString("name"));
			}
			
			if(prJsonObject.has("current") && prJsonObject.get("current")!= null){
				oSummonerRunas.setCurrent(prJsonObject.getBoolean("current"));
			}
			
		} catch (Exception e) {
			oSummonerRunas= null;
			Log.e(TAG, e.getMessage());
		}
		
		return oSummonerRunas;
	}
	
	/**
	 * A row with the same key already stored makes insert throw, which is reported as false. The
	 * insertOrReplace methods overwrite that row instead.
	 */
	public boolean guardarSummonerRunas(SummonerRunas prSummonerRunas){
		boolean result;
		try{
			DaoSession oLeaguersDB = LeaguersDB.getInstance().openDatabase(context);
			SummonerRunasDao oSummonerRunasDao = oLeaguersDB.getSummonerRunasDao();
			oSummonerRunasDao.insert(prSummonerRunas);
			result =true;
		}catch (Exception e) {
			result = false;
			Log.e(TAG, e.getMessage());
		}finally{
			LeaguersDB.getInstance().closeDatabase();
		}
		return result; 	
	}
	public boolean guardarOActualizarSummonerRunas(SummonerRunas prSummonerRunas){
		boolean result;
		try{
			DaoSession oLeaguersDB = LeaguersDB.getInstance().openDatabase(context);
			SummonerRunasDao oSummonerRunasDao = oLeaguersDB.getSummonerRunasDao();
			// Replaces any stored row with the same key, so repeated saves of one page keep a
			// single row.
			oSummonerRunasDao.insertOrReplace(prSummonerRunas);
			result =true;
		}catch (Exception e) {
			result = false;
			Log.e(TAG, e.getMessage());
		}finally{
			LeaguersDB.getInstance().closeDatabase();
		}
		return result; 
	}
	//GUARDAR LISTA DE OBJETOS
	
	public boolean guardarOActualizarSummonerRunas(ArrayList<SummonerRunas> prSummonerRunass){
			boolean result;
			try{
				DaoSession oLeaguersDB = LeaguersDB.getInstance().openDatabase(context);
				SummonerRunasDao oSummonerRunasDao = oLeaguersDB.getSummonerRunasDao();
				// All entities are written in one transaction. A failure on any of them keeps none
				// of the list and returns false.
				oSummonerRunasDao.insertOrReplaceInTx(prSummonerRunass);
				result =true;
			}catch (Exception e) {
				result = false;
				Log.e(TAG, e.getMessage());
			}finally{
				LeaguersDB.getInstance().closeDatabase();
			}
			return result; 
	}
	
	//BORRAR UN OBJETO
	
	public boolean eliminarSummonerRunas(SummonerRunas prSummonerRunas){
			boolean result;
			try{
				DaoSession oLeaguersDB = LeaguersDB.getInstance().openDatabase(context);
				SummonerRunasDao oSummonerRunasDao = oLeaguersDB.getSummonerRunasDao();
				// The row to delete is matched by the entity's key.
				oSummonerRunasDao.delete(prSummonerRunas);
				result =true;
			}catch (Exception e) {
				result = false;
				Log.e(TAG, e.getMessage());
			}finally{
				LeaguersDB.getInstance().closeDatabase();
			}
			return result; 	
	}
		
	//BORRAR TODOS LOS OBJETOS
	public boolean eliminarTodo(){
			boolean result;
			try{
				DaoSession oLeaguersDB = LeaguersDB.getInstance().openDatabase(context);
				SummonerRunasDao oSummonerRunasDao = oLeaguersDB.getSummonerRunasDao();
				// Removes the rune pages of every summoner, not only one.
				oSummonerRunasDao.deleteAll();
				result =true;
			}catch (Exception e) {
				result = false;
				Log.e(TAG, e.getMessage());
			}finally{
				LeaguersDB.getInstance().closeDatabase();
			}
			return result; 
	}
	
	//OBTENER OBJETOS
	
	public List<SummonerRunas> obtenerSummonerRunas() {
		List<SummonerRunas> results;
		try{
			DaoSession oLeaguersDB = LeaguersDB.getInstance().openDatabase(context);
			SummonerRunasDao oSummonerRunasDao = oLeaguersDB.getSummonerRunasDao();
			// null means the load failed; an empty table yields an empty list.
			results = oSummonerRunasDao.loadAll();	
		}catch (Exception e) {
			Log.e(TAG, e.getMessage());
			results = null; 	
		}finally{
			LeaguersDB.getInstance().closeDatabase();
		}
		return results; 	
	}
	public List<SummonerRunas> obtenerSummonerRunasInvocador(Long prSummonerId) {
		List<SummonerRunas> results;
		try{
			DaoSession oLeaguersDB = LeaguersDB.getInstance().openDatabase(context);
			SummonerRunasDao oSummonerRunasDao = oLeaguersDB.getSummonerRunasDao();
			// Only rows whose SummonerId column equals the argument are returned. An empty list
			// means none are stored for that summoner.
			results = oSummonerRunasDao.queryBuilder()
					.where(SummonerRunasDao.Properties.SummonerId.eq(prSummonerId))
					.list();	
		}catch (Exception e) {
			Log.e(TAG, e.getMessage());
			results = null;
		}finally{
			LeaguersDB.getInstance().closeDatabase();
		}
		return results;
	}
	
	public SummonerRunas obtenerSummonerRunas(Long prKey) {
		SummonerRunas result;
		try{
			DaoSession oLeaguersDB = LeaguersDB.getInstance().openDatabase(context);
			SummonerRunasDao oSummonerRunasDao = oLeaguersDB.getSummonerRunasDao();
			// Primary-key lookup by the id read from the JSON. null is returned both for a missing
			// row and for a failed load.
			result = oSummonerRunasDao.load(prKey);	
		}catch (Exception e) {
			Log.e(TAG, e.getMessage());
			result = null; 	
		}finally{
			LeaguersDB.getInstance().closeDatabase();
		}
		return result; 	
	}
}
