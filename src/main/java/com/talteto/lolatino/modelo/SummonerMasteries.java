package com.talteto.lolatino.modelo;

/**
 * A mastery page of a summoner; masteries holds the page's JSON array. Entity stored by
 * SummonerMasteriesDao in table SUMMONER_MASTERIES.
 */
public class SummonerMasteries {

    private Long id;
    private Long summonerId;
    private String name;
    private Boolean current;
    private String masteries;

    public SummonerMasteries() {
    }

    /**
     * The argument order matches the column order that SummonerMasteriesDao.readEntity uses.
     */
    public SummonerMasteries(Long id, Long summonerId, String name, Boolean current, String masteries) {
        this.id = id;
        this.summonerId = summonerId;
        this.name = name;
        this.current = current;
        this.masteries = masteries;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getSummonerId() {
        return summonerId;
    }

    public void setSummonerId(Long summonerId) {
        this.summonerId = summonerId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Boolean getCurrent() {
        return current;
    }

    public void setCurrent(Boolean current) {
        this.current = current;
    }

    public String getMasteries() {
        return masteries;
    }

    public void setMasteries(String masteries) {
        this.masteries = masteries;
    }
}
