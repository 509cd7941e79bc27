package com.talteto.lolatino.modelo;

/**
 * A rune page of a summoner; its slots are PaginaRunas rows. Entity stored by SummonerRunasDao in
 * table SUMMONER_RUNAS.
 */
public class SummonerRunas {

    private Long id;
    private Long summonerId;
    private String name;
    private Boolean current;

    public SummonerRunas() {
    }

    /**
     * The argument order matches the column order that SummonerRunasDao.readEntity uses.
     */
    public SummonerRunas(Long id, Long summonerId, String name, Boolean current) {
        this.id = id;
        this.summonerId = summonerId;
        this.name = name;
        this.current = current;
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
}
