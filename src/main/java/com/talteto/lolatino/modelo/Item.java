/*
 * Plain holder for one item row, filled either field by field through the no-argument constructor
 * and setters or in one step through the full constructor. No method checks or converts a value,
 * so any field can stay null.
 */
package com.talteto.lolatino.modelo;

/**
 * An item of the static data; into and from hold the ids of the items it builds into and from.
 * Entity stored by ItemDao in table ITEM.
 */
public class Item {

    /**
     * For items downloaded in ActualizarAsyncService.actualizarItems, the id comes from the item's
     * key in the response, parsed with Long.valueOf.
     */
    private Long id;
    private String name;
    private String group;
    private String description;
    private String colloq;
    private String plaintext;
    /**
     * Kept as a single String, not a list. This class neither splits nor checks the ids it holds,
     * and the same goes for from.
     */
    private String into;
    private String from;
    private String image;
    /**
     * The price is stored as text, so any arithmetic on it needs a parse first. The underscore
     * name carries into getGold_base and setGold_base.
     */
    private String gold_base;

    public Item() {
    }

    /**
     * The argument order matches the column order that ItemDao.readEntity uses.
     */
    public Item(Long id, String name, String group, String description, String colloq, String plaintext, String into, String from, String image, String gold_base) {
        // Each argument is stored as given, nulls included. Nothing is copied or validated.
        this.id = id;
        this.name = name;
        this.group = group;
        this.description = description;
        this.colloq = colloq;
        this.plaintext = plaintext;
        this.into = into;
        this.from = from;
        this.image = image;
        this.gold_base = gold_base;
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

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getColloq() {
        return colloq;
    }

    public void setColloq(String colloq) {
        this.colloq = colloq;
    }

    public String getPlaintext() {
        return plaintext;
    }

    public void setPlaintext(String plaintext) {
        this.plaintext = plaintext;
    }

    public String getInto() {
        return into;
    }

    public void setInto(String into) {
        this.into = into;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getGold_base() {
        return gold_base;
    }

    public void setGold_base(String gold_base) {
        this.gold_base = gold_base;
    }
}
