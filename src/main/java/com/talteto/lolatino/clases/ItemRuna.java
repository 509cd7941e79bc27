package com.talteto.lolatino.clases;

/**
 * One rune shown in a rune list: its name, description and image, and how many of it the page or
 * the game holds.
 */
public class ItemRuna {
    private long runaId;
    private int cantidad;
    private String descripcion;
    private String nombreRuna;
    private String imagen;

    public ItemRuna() {
    }

    public void setRunaId(long runaId) {
        this.runaId = runaId;
    }

    public int getCantidad() {
        return cantidad;
    }

    public void setCantidad(int cantidad) {
        this.cantidad = cantidad;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getNombreRuna() {
        return nombreRuna;
    }

    public void setNombreRuna(String nombreRuna) {
        this.nombreRuna = nombreRuna;
    }

    public String getImagen() {
        return imagen;
    }

    public void setImagen(String imagen) {
        this.imagen = imagen;
    }
}
