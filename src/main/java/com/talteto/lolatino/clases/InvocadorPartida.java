/*
 * Holds one summoner's figures for a single match as a mutable bean with no logic. Names and text
 * are String, identifiers are Long or long, kill, assist, death and gold figures are float, and
 * minions is an int. Every getter returns exactly what the matching setter last stored.
 */
package com.talteto.lolatino.clases;

public class InvocadorPartida {
    /**
     * Three String fields are declared on one line, and all start as null until their setters run.
     */
    private String division,maestrias,summonerName;
    private Long profileId;
    /**
     * This is a primitive long, so an unset summonerId reads as 0 instead of null, unlike
     * profileId and campeonId.
     */
    private long summonerId;
    private Long campeonId;
    /**
     * Both spell fields are boxed Long and may stay null.
     */
    private Long spell1;
    private Long spell2;
    /**
     * These counts are stored as float rather than int, so they can carry fractional values;
     * unset, they read as 0.0.
     */
    private float asesinatos;
    private float asistencias;
    private float muertes;
    private float gold;
    private String runas;
    private int minions;

    /**
     * Leaves every field at its default, and callers fill the object through the setters.
     */
    public InvocadorPartida() {
    }

    public String getDivision() {
        return division;
    }

    public void setDivision(String division) {
        this.division = division;
    }

    public Long getProfileId() {
        return profileId;
    }

    public void setProfileId(Long profileId) {
        this.profileId = profileId;
    }

    public long getSummonerId() {
        return summonerId;
    }

    public void setSummonerId(long summonerId) {
        this.summonerId = summonerId;
    }

    public String getMaestrias() {
        return maestrias;
    }

    public void setMaestrias(String maestrias) {
        this.maestrias = maestrias;
    }

    public String getRunas() {
        return runas;
    }

    public void setRunas(String runas) {
        this.runas = runas;
    }

    public String getSummonerName() {
        return summonerName;
    }

    public void setSummonerName(String summonerName) {
        this.summonerName = summonerName;
    }

    public Long getCampeonId() {
        return campeonId;
    }

    public void setCampeonId(Long campeonId) {
        this.campeonId = campeonId;
    }

    public Long getSpell1() {
        return spell1;
    }

    public void setSpell1(Long spell1) {
        this.spell1 = spell1;
    }

    public Long getSpell2() {
        return spell2;
    }

    public void setSpell2(Long spell2) {
        this.spell2 = spell2;
    }

    public float getAsesinatos() {
        return asesinatos;
    }

    public void setAsesinatos(float asesinatos) {
        this.asesinatos = asesinatos;
    }

    public float getAsistencias() {
        return asistencias;
    }

    public void setAsistencias(float asistencias) {
        this.asistencias = asistencias;
    }

    public float getMuertes() {
        return muertes;
    }

    public void setMuertes(float muertes) {
        this.muertes = muertes;
    }

    public float getGold() {
        return gold;
    }

    public void setGold(float gold) {
        this.gold = gold;
    }

    public int getMinions() {
        return minions;
    }

    public void setMinions(int minions) {
        this.minions = minions;
    }
}
