/*
 * Plain data holder for a friend entry: summoner id, profile icon number, two server strings
 * (servidor and nombreServidor) and a name. All fields are boxed types, so a value that was never
 * set reads as null and must be checked before unboxing. The constructors give an empty object,
 * one with only the id, or a full one.
 */
package com.talteto.lolatino.modelo;

public class Amigo {

    private Long summonerId;
    private Integer profileIcon;
    private String nombreServidor;
    private String servidor;
    private String name;

    public Amigo() {
    }

    /**
     * Form with only the id, where the icon, both server strings and the name stay null until
     * their setters run.
     */
    public Amigo(Long summonerId) {
        this.summonerId = summonerId;
    }

    public Amigo(Long summonerId, Integer profileIcon, String nombreServidor, String servidor, String name) {
        this.summonerId = summonerId;
        this.profileIcon = profileIcon;
        this.nombreServidor = nombreServidor;
        this.servidor = servidor;
        this.name = name;
    }

    public Long getSummonerId() {
        return summonerId;
    }

    public void setSummonerId(Long summonerId) {
        this.summonerId = summonerId;
    }

    public Integer getProfileIcon() {
        return profileIcon;
    }

    public void setProfileIcon(Integer profileIcon) {
        this.profileIcon = profileIcon;
    }

    public String getNombreServidor() {
        return nombreServidor;
    }

    public void setNombreServidor(String nombreServidor) {
        this.nombreServidor = nombreServidor;
    }

    public String getServidor() {
        return servidor;
    }

    public void setServidor(String servidor) {
        this.servidor = servidor;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
