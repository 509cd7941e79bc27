package com.talteto.lolatino.clases;

import java.util.List;

/**
 * Lista de idiomas leída del asset idiomas.txt con Gson.
 * Formato: {"idiomas":[{"nombre":"English","valor":"en_US"}, ...]}
 */
public class Idiomas {

    private List<Idioma> idiomas;

    public List<Idioma> getIdiomas() {
        return idiomas;
    }

    /*Un idioma: nombre para mostrar y locale de los datos estáticos*/
    public static class Idioma {
        private String nombre;
        private String valor;

        public String getNombre() {
            return nombre;
        }

        public String getValor() {
            return valor;
        }
    }
}
