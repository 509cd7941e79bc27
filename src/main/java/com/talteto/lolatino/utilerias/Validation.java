package com.talteto.lolatino.utilerias;

import android.widget.EditText;

public class Validation {

    /**
     * Regresa false y muestra el mensaje como error del campo cuando está vacío (o solo tiene
     * espacios); regresa true y quita el error cuando tiene texto.
     */
    public static boolean hasText(EditText prCampo, String prMensajeError) {
        String texto = prCampo.getText().toString().trim();
        prCampo.setError(null);
        if (texto.length() == 0) {
            prCampo.setError(prMensajeError);
            return false;
        }
        return true;
    }
}
