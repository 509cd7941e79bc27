/*
 * Data holder for one recent search: summoner id, server, server name and a fecha value kept as
 * Long. The fields are boxed and stay null until set. The constructors build an empty object, one
 * with only the id, or a full one.
 */
package com.talteto.lolatino.modelo;

public class BusquedaReciente {

    private Long summonerId;
    private String server;
    private String serverName;
    private Long fecha;

    public BusquedaReciente() {
    }

    /**
     * Sets only the id, so server, serverName and fecha read as null afterwards.
     */
    public BusquedaReciente(Long summonerId) {
        this.summonerId = summonerId;
    }

    public BusquedaReciente(Long summonerId, String server, String serverName, Long fecha) {
        this.summonerId = summonerId;
        this.server = server;
        this.serverName = serverName;
        this.fecha = fecha;
    }

    public Long getSummonerId() {
        return summonerId;
    }

    public void setSummonerId(Long summonerId) {
        this.summonerId = summonerId;
    }

    public String getServer() {
        return server;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public Long getFecha() {
        return fecha;
    }

    public void setFecha(Long fecha) {
        this.fecha = fecha;
    }
}
