/*
 * Plain holder for one summoner row, filled through the full constructor or the setters. Nothing
 * validates or derives a value, so any field can be null.
 */
package com.talteto.lolatino.modelo;

/**
 * A summoner with the server it was found on. Entity stored by SummonerDao in table SUMMONER.
 */
public class Summoner {

    /**
     * Liga.summonerId and FellowPlayers.summonerId are Longs of this same type, which is how rows
     * of those tables point at a summoner.
     */
    private Long id;
    private String name;
    private Integer profileIconId;
    /**
     * A Long, so it holds values beyond the int range. This class gives it no unit or format of
     * its own.
     */
    private Long revisionDate;
    private Integer summonerLevel;
    /**
     * servidor and nombreServidor are set independently, and nothing in this class keeps the two
     * consistent with each other.
     */
    private String servidor;
    private String nombreServidor;

    public Summoner() {
    }

    /**
     * The argument order matches the column order that SummonerDao.readEntity uses.
     */
    public Summoner(Long id, String name, Integer profileIconId, Long revisionDate, Integer summonerLevel, String servidor, String nombreServidor) {
        // Stores each argument as given. Because several arguments share a type, swapping two of
        // them compiles and stores wrong data.
        this.id = id;
        this.name = name;
        this.profileIconId = profileIconId;
        this.revisionDate = revisionDate;
        this.summonerLevel = summonerLevel;
        this.servidor = servidor;
        this.nombreServidor = nombreServidor;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getProfileIconId() {
        return profileIconId;
    }

    public void setProfileIconId(Integer profileIconId) {
        this.profileIconId = profileIconId;
    }

    public Long getRevisionDate() {
        return revisionDate;
    }

    public void setRevisionDate(Long revisionDate) {
        this.revisionDate = revisionDate;
    }

    public Integer getSummonerLevel() {
        return summonerLevel;
    }

    public void setSummonerLevel(Integer summonerLevel) {
        this.summonerLevel = summonerLevel;
    }

    public String getServidor() {
        return servidor;
    }

    public void setServidor(String servidor) {
        this.servidor = servidor;
    }

    public String getNombreServidor() {
        return nombreServidor;
    }

    public void setNombreServidor(String nombreServidor) {
        this.nombreServidor = nombreServidor;
    }
}
