/*
 * Holds one champion as an id plus five text values, filled either field by field through the
 * setters or all at once through the full constructor.
 */
package com.talteto.lolatino.modelo;

/**
 * A champion of the static data. Entity stored by CampeonDao in table CAMPEON.
 */
public class Campeon {

    /**
     * Boxed, so a champion not yet saved can have no id; CampeonKDA.getCampeon loads a Campeon by
     * this key, using its own championId.
     */
    private Long id;
    private String name;
    private String key;
    private String title;
    private String lore;
    private String image;

    /**
     * Leaves every field null until the setters fill them.
     */
    public Campeon() {
    }

    /**
     * The argument order matches the column order that CampeonDao.readEntity uses.
     */
    public Campeon(Long id, String name, String key, String title, String lore, String image) {
        this.id = id;
        this.name = name;
        this.key = key;
        this.title = title;
        this.lore = lore;
        this.image = image;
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

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLore() {
        return lore;
    }

    public void setLore(String lore) {
        this.lore = lore;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
