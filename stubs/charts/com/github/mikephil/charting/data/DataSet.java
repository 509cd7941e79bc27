package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the chart library's data set base (com.github.mikephil.charting, 2.1.x form): the
 * entries and label a LineDataSet or PieDataSet is built with, and the colours they draw in.
 */
public abstract class DataSet {

    private final List<Entry> yVals;
    private final String label;
    private final List<Integer> colors = new ArrayList<Integer>();

    protected DataSet(List<Entry> yVals, String label) {
        this.yVals = yVals == null ? new ArrayList<Entry>() : yVals;
        this.label = label;
        this.colors.add(0xFF8CEAFF);
    }

    public List<Entry> getYVals() {
        return yVals;
    }

    public int getEntryCount() {
        return yVals.size();
    }

    public void setColor(int color) {
        colors.clear();
        colors.add(color);
    }

    public void setColors(List<Integer> nuevos) {
        colors.clear();
        colors.addAll(nuevos);
    }

    /** The colour of the entry at position i; the colours repeat when there are fewer of them. */
    public int getColor(int i) {
        return colors.isEmpty() ? 0xFF000000 : colors.get(i % colors.size());
    }
}
