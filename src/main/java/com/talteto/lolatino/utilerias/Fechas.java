package com.talteto.lolatino.utilerias;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers for the game dates, which are stored as epoch milliseconds.
 */
public class Fechas {

    /**
     * Reads epoch milliseconds given as text, either plain ("1436832000000") or in the .NET JSON
     * form ("/Date(1436832000000)/", "/Date(1436832000000-0700)/"). A time zone offset after the
     * number is ignored, since the milliseconds are already an instant.
     */
    public static Date DateFromDotNetJSONString(String prFecha) {
        String valor = prFecha.trim().replace("/Date(", "").replace(")/", "");
        int finNumero = valor.length();
        for (int i = 1; i < valor.length(); i++) {
            if (!Character.isDigit(valor.charAt(i))) {
                finNumero = i;
                break;
            }
        }
        return new Date(Long.parseLong(valor.substring(0, finNumero)));
    }

    /**
     * Date and time as text, for example "14/07/2015 17:20".
     */
    public static String milisecondsToDate(Date prFecha) {
        return new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).format(prFecha);
    }
}
