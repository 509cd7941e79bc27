/*
 * Plain holder for one mastery row, filled through the full constructor or the setters. No method
 * validates a value, so every field may be null.
 */
package com.talteto.lolatino.modelo;

/**
 * A mastery of the static data. Entity stored by MaestriaDao in table MAESTRIA.
 */
public class Maestria {

    /**
     * For masteries downloaded in ActualizarAsyncService.actualizarMaestrias, the id is the
     * response key parsed with Long.valueOf.
     */
    private Long id;
    private String name;
    /**
     * A boxed Integer, so an unset rank count reads as null rather than 0.
     */
    private Integer ranks;
    /**
     * Kept as text. This class neither parses it nor checks it against other masteries.
     */
    private String prereq;
    private String image;
    private String description;

    public Maestria() {
    }

    /**
     * The argument order matches the column order that MaestriaDao.readEntity uses.
     */
    public Maestria(Long id, String name, Integer ranks, String prereq, String image, String description) {
        // Every argument is stored as given, nulls included.
        this.id = id;
        this.name = name;
        this.ranks = ranks;
        this.prereq = prereq;
        this.image = image;
        this.description = description;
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

    public Integer getRanks() {
        return ranks;
    }

    public void setRanks(Integer ranks) {
        this.ranks = ranks;
    }

    public String getPrereq() {
        return prereq;
    }

    public void setPrereq(String prereq) {
        this.prereq = prereq;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
