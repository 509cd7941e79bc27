package com.talteto.lolatino.modelo;

/**
 * A rune of the static data. Entity stored by RunaDao in table RUNA.
 */
public class Runa {

    private Long id;
    private String name;
    private String description;
    private String image;

    public Runa() {
    }

    /**
     * The argument order matches the column order that RunaDao.readEntity uses.
     */
    public Runa(Long id, String name, String description, String image) {
        this.id = id;
        this.name = name;
        this.description = description;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
