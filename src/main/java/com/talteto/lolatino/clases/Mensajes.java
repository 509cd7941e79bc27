/*
 * Turns a numeric status code into a localized message from the string resources. The two variants
 * differ only in the text used for 404.
 */
package com.talteto.lolatino.clases;

import android.content.Context;

import com.talteto.lolatino.R;

public class Mensajes {
    public static String mostrarMensaje(Context prContext, int prNum){
        // Stays empty for any code not listed, so an unknown code such as 418 yields an empty
        // string rather than null.
        String status = "";
        switch (prNum){
            case 400:   status = prContext.getString(R.string.str400); break;
            case 401:   status = prContext.getString(R.string.str401); break;
            case 404:   status = prContext.getString(R.string.strInvocador404); break;
            case 429:   status = prContext.getString(R.string.str429); break;
            case 500:   status = prContext.getString(R.string.str500); break;
            case 503:   status = prContext.getString(R.string.str503); break;
        }
        return status;
    }
    public static String mostrarMensajesLigas(Context prContext, int prNum){
        String status = "";
        switch (prNum){
            case 400:   status = prContext.getString(R.string.str400); break;
            case 401:   status = prContext.getString(R.string.str401); break;
            // Only this case differs from mostrarMensaje: 404 maps to a leagues message instead of
            // the summoner one.
            case 404:   status = prContext.getString(R.string.strLigas404); break;
            case 429:   status = prContext.getString(R.string.str429); break;
            case 500:   status = prContext.getString(R.string.str500); break;
            case 503:   status = prContext.getString(R.string.str503); break;
        }
        return status;
    }
}
