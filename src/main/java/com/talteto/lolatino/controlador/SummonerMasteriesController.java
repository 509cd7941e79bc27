/*
 * Builds SummonerMasteries entities from JSON and stores, deletes and reads them through
 * greenDAO's SummonerMasteriesDao. Every persistence method gets a DaoSession from the LeaguersDB
 * singleton using the stored Context and makes a single DAO call. It then closes the database in a
 * finally block, so each open is paired with a close even when the call throws. Failures are
 * logged under TAG and come back as false or null instead of being thrown, so callers must check
 * the return value.
 */
package com.talteto.lolatino.controlador;

import android.content.Context;
import android.util.Log;

import com.talteto.lolatino.modelo.DaoSession;
import com.talteto.lolatino.modelo.LeaguersDB;
import com.talteto.lolatino.modelo.SummonerMasteries;
import com.talteto.lolatino.modelo.SummonerMasteriesDao;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SummonerMasteriesController {
	private static final String TAG = "SummonerMasteries";
	/**
	 * Passed to LeaguersDB.openDatabase on every call and kept for the whole life of the
	 * controller.
	 */
	private Context context;

	public SummonerMasteriesController(Context prContext) {
		this.context = prContext;
	}
	
	/**
	 * Fields missing from the JSON are left unset. summonerId comes from the argument, not from
	 * the JSON, and ties the page to its owner. Any parse error, such as a value of the wrong
	 * type, discards the whole object and returns null.
	 */
	public SummonerMasteries obtenerSummonerMasteriesDesdeJson(Long summonerId, JSONObject prJsonObject){
		SummonerMasteries oSummonerMasteries;
		
		try {
			oSummonerMasteries = new SummonerMasteries();
			oSummonerMasteries.setSummonerId(summonerId);
			
			// has() is checked first because get() throws for a missing key. A JSON null still
			// passes the != null test, because org.json represents it as JSONObject.NULL. getLong
			// then throws, and the method returns null.
			if(prJsonObject.has("id") && prJsonObject.get("id")!= null){
				oSummonerMasteries.setId(prJsonObject.getLong("id"));
			}
			
			if(prJsonObject.has("name") && prJsonObject.get("name")!= null){
				oSummonerMasteries.setName(prJsonObject.getString("name"));
			}
			
			if(prJsonObject.has("current") && prJsonObject.get("current")!= null){
				oSummonerMasteries.setCurrent(prJsonObject.getBoolean("current"));
			}
			
			if(prJsonObject.has("masteries") && prJsonObject.get("masteries")!= null){
				// The masteries array is kept as its JSON text in one field rather than as
				// separate rows, so a three-element array becomes one string holding all three
				// elements.
				oSummonerMasteries.setMasteries(prJsonObject.getJSONArray("masteries").toString());
			}
		} catch (Exception e) {
			oSummonerMasteries= null;
			Log.e(TAG, e.getMessage());
		}
		
		return oSummonerMasteries;
	}
	
	//GUARDAR UN OBJETO
	
	public boolean guardarSummonerMasteries(SummonerMasteries prSummonerMasteries){
		boolean result;
		try{
			DaoSession oLeaguersDB = LeaguersDB.getInstance().openDatabase(context);
			SummonerMasteriesDao oSummonerMasteriesDao = oLeaguersDB.getSummonerMasteriesDao();
			oSummonerMasteriesDao.insert(prSummonerMasteries);
			result =true;
		}catch (Exception e) {
			result = false;
			Log.e(TAG, e.getMessage());
		}finally{
			LeaguersDB.getInstance().closeDatabase();
		}
		return result; 	
	}
	public boolean guardarOActualizarSummonerMasteries(SummonerMasteries prSummonerMasteries){
		boolean result;
		try{
			DaoSession oLeaguersDB = LeaguersDB.getInstance().openDatabase(context);
			SummonerMasteriesDao oSummonerMasteriesDao = oLeaguersDB.getSummonerMasteriesDao();
			// insertOrReplace overwrites any stored row with the same key, so saving the same page
			// twice leaves a single row.
			oSummonerMasteriesDao.insertOrReplace(prSummonerMasteries);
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
	
	public boolean guardarOActualizarSummonerMasteries(ArrayList<SummonerMasteries> prSummonerMasteriess){
		boolean result;
		try{
			DaoSession oLeaguersDB = LeaguersDB.getInstance().openDatabase(context);
			SummonerMasteriesDao oSummonerMasteriesDao = oLeaguersDB.getSummonerMasteriesDao();
			// The InTx variant writes the whole list in one transaction. If one entity fails, none
			// of the list is kept and the method returns false.
			oSummonerMasteriesDao.insertOrReplaceInTx(prSummonerMasteriess);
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
	
	public boolean eliminarSummonerMasteries(SummonerMasteries prSummonerMasteries){
	boolean result;
	try{
		DaoSession oLeaguersDB = LeaguersDB.getInstance().openDatabase(context);
		SummonerMasteriesDao oSummonerMasteriesDao = oLeaguersDB.getSummonerMasteriesDao();
		// The row to remove is matched by the entity's key.
		oSummonerMasteriesDao.delete(prSummonerMasteries);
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
			SummonerMasteriesDao oSummonerMasteriesDao = oLeaguersDB.getSummonerMasteriesDao();
			// Clears the masteries rows of every summoner, not just one.
			oSummonerMasteriesDao.deleteAll();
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
	
	public List<SummonerMasteries> obtenerSummonerMasteries() {
		List<SummonerMasteries> results;
		try{
			DaoSession oLeaguersDB = LeaguersDB.getInstance().openDatabase(context);
			SummonerMasteriesDao oSummonerMasteriesDao = oLeaguersDB.getSummonerMasteriesDao();
			// null signals a failure, while an empty table gives an empty list.
			results = oSummonerMasteriesDao.loadAll();	
		}catch (Exception e) {
			Log.e(TAG, e.getMessage());
			results = null; 	
		}finally{
			LeaguersDB.getInstance().closeDatabase();
		}
		return results; 	
	}
	
	public List<SummonerMasteries> obtenerSummonerMasteriesPorInvocador(Long summonerId) {
		List<SummonerMasteries> results;
		try{
			DaoSession oLeaguersDB = LeaguersDB.getInstance().openDatabase(context);
			SummonerMasteriesDao oSummonerMasteriesDao = oLeaguersDB.getSummonerMasteriesDao();
			// Filters on the SummonerId column, so only pages saved for that summoner are
			// returned. A summoner with no saved pages gives an empty list.
			results = oSummonerMasteriesDao.queryBuilder()
					.where(SummonerMasteriesDao.Properties.SummonerId.eq(summonerId))
					.list();	
		}catch (Exception e) {
			Log.e(TAG, e.getMessage());
			results = null; 	
		}finally{
			LeaguersDB.getInstance().closeDatabase();
		}
		return results; 	
	}
	
	/**
	 * Looks up by primary key, which is the id read from the JSON. It returns null both when no
	 * row matches and when the load fails.
	 */
	public SummonerMasteries obtenerSummonerMasteries(Long prKey) {
		SummonerMasteries result;
		try{
			DaoSession oLeaguersDB = LeaguersDB.getInstance().openDatabase(context);
			SummonerMasteriesDao oSummonerMasteriesDao = oLeaguersDB.getSummonerMasteriesDao();
			result = oSummonerMasteriesDao.load(prKey);	
		}catch (Exception e) {
			Log.e(TAG, e.getMessage());
			result = null; 	
		}finally{
			LeaguersDB.getInstance().closeDatabase();
		}
		return result; 	
	}
}
