package com.talteto.lolatino.clases;

import java.util.List;

/**
 * Lista de servidores leída del asset servidores.txt con Gson.
 * Formato: {"servidores":[{"nombre":"North America","valor":"na"}, ...]}
 */
public class Servidores {

    private List<Servidor> servidores;

    public List<Servidor> getServidores() {
        return servidores;
    }

    /*Un servidor: nombre para mostrar y código de la región usado en las URLs*/
    public static class Servidor {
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
