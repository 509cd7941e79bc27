/*
 * Stores user settings in the private SharedPreferences file HMPrefs, one key per setting. Each
 * getter reads its key and falls back to a fixed default when the key is absent. Each setter opens
 * an editor, writes one value and commits it. The file is opened again on every call through the
 * held Context, so separate instances read and write the same stored values.
 */
package com.talteto.lolatino.utilerias;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferencias {

    private static final String WIZZARD = "wizzard";
    private static final String VERSION = "Version";
    private static final String IDIOMA = "idioma";
    private static final String SERVIDOR = "servidor";
    private static final String INVOCADOR = "invocador";
    private static final String NOMBRE_SERVIDOR = "nombreServidor";
    private static final String MOSTRAR_PUBLICIDAD = "publicidad";

    private static final String ES_PREMIUM = "premium";


    private static final String SHARED_PREFS_FILE = "HMPrefs";

    /**
     * Kept for the lifetime of this object and used only to open the preferences file.
     */
    private Context mContext;

    public Preferencias(Context context) {
        mContext = context;
    }

    private SharedPreferences getSettings() {
        return mContext.getSharedPreferences(SHARED_PREFS_FILE, Context.MODE_PRIVATE);
    }

    public String getServidor() {
        // Defaults when nothing is stored: server na, server name North America, language en_US,
        // version "0", both flags false, summoner id 0 and ad setting 0.
        String servidor = getSettings().getString(SERVIDOR, "na");
        return servidor;
    }

    public void setServidor(String prServer) {
        SharedPreferences.Editor editor = getSettings().edit();

        editor.putString(SERVIDOR, prServer);
        // commit writes synchronously and blocks the caller until the value is stored, and here,
        // as in every setter, its boolean result is ignored.
        editor.commit();

    }

    public String getNombreServidor() {
        String nombreServidor = getSettings().getString(NOMBRE_SERVIDOR, "North America");
        return nombreServidor;
    }

    public void setNombreServidor(String perServidor) {
        SharedPreferences.Editor editor = getSettings().edit();

        editor.putString(NOMBRE_SERVIDOR, perServidor);
        editor.commit();

    }

    public String getIdioma() {
        String idioma = getSettings().getString(IDIOMA, "en_US");
        return idioma;
    }

    public void setIdioma(String prIdioma) {
        SharedPreferences.Editor editor = getSettings().edit();

        editor.putString(IDIOMA, prIdioma);
        editor.commit();

    }

    public String getVersion() {
        String version = getSettings().getString(VERSION, "0");
        return version;
    }

    public void setVersion(String prVersion) {
        SharedPreferences.Editor editor = getSettings().edit();

        editor.putString(VERSION, prVersion);
        editor.commit();


    }


    public Boolean getWizzard() {
        Boolean wizzard = getSettings().getBoolean(WIZZARD, false);
        return wizzard;
    }

    public void setWizzard(Boolean prWizzard) {
        SharedPreferences.Editor editor = getSettings().edit();

        editor.putBoolean(WIZZARD, prWizzard);
        editor.commit();

    }

    public Long getInvocador() {
        // Returns 0 when no id has been stored, which cannot be told apart from a stored id of 0.
        Long IdInvocador = getSettings().getLong(INVOCADOR, 0);
        return IdInvocador;
    }

    public void setInvocador(Long prInvocadorId) {
        SharedPreferences.Editor editor = getSettings().edit();

        // putLong takes a primitive, so a null prInvocadorId throws NullPointerException on
        // unboxing; the Boolean and Integer setters behave the same way with null.
        editor.putLong(INVOCADOR, prInvocadorId);
        editor.commit();

    }
    
        
    public Integer getPublicidad() {
        // If a value of another type is stored under the publicidad key, getInt throws
        // ClassCastException instead of returning the default.
        Integer mostrarPublicidad = getSettings().getInt(MOSTRAR_PUBLICIDAD, 0);
        return mostrarPublicidad;
    }

    public void setPublicidad(Integer publicidad) {
        SharedPreferences.Editor editor = getSettings().edit();

        editor.putInt(MOSTRAR_PUBLICIDAD, publicidad);
        editor.commit();

    }
    
    public Boolean getPremium() {
        Boolean esPremium = getSettings().getBoolean(ES_PREMIUM, false);
        return esPremium;
    }

    public void setEsPremium(Boolean prPremium) {
        SharedPreferences.Editor editor = getSettings().edit();

        editor.putBoolean(ES_PREMIUM, prPremium);
        editor.commit();

    }
    




}
