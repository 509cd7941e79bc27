/*
 * Plain holder for one summoner spell row, filled through the full constructor or the setters,
 * with no validation of any field.
 */
package com.talteto.lolatino.modelo;

/**
 * A summoner spell of the static data. Entity stored by SpellDao in table SPELL.
 */
public class Spell {

    /**
     * ActualizarAsyncService.actualizarSpells passes only the JSON object to
     * SpellController.obtenerSpellDesdeJson. Unlike the item, rune and mastery updates, it does
     * not pass the response key as the id.
     */
    private Long id;
    private String key;
    private String description;
    private String name;
    /**
     * Held as text here, unlike the Integer summonerLevel in Summoner.
     */
    private String summonerLevel;

    public Spell() {
    }

    /**
     * The argument order matches the column order that SpellDao.readEntity uses.
     */
    public Spell(Long id, String key, String description, String name, String summonerLevel) {
        this.id = id;
        this.key = key;
        this.description = description;
        this.name = name;
        this.summonerLevel = summonerLevel;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSummonerLevel() {
        return summonerLevel;
    }

    public void setSummonerLevel(String summonerLevel) {
        this.summonerLevel = summonerLevel;
    }
}
