/*
 * Wraps a MaestriaNivel list behind a getter and setter; it stays null until set.
 */
package com.talteto.lolatino.clases;

import java.util.List;

public class Masteries {
    private List<MaestriaNivel> masteries;

    public List<MaestriaNivel> getMasteries() {
        return masteries;
    }

    public void setMasteries(List<MaestriaNivel> masteries) {
        this.masteries = masteries;
    }
}
