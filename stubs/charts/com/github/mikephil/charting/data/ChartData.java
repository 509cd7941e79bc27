package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the chart library's chart data base (com.github.mikephil.charting, 2.1.x form): the
 * x labels and the one data set that LineData and PieData are built with, and how values are
 * written on the chart.
 */
public abstract class ChartData<T extends DataSet> {

    private final List<String> xVals;
    private final T dataSet;
    private boolean drawValues = true;
    private float valueTextSize = 10f;
    private int valueTextColor = 0xFF000000;

    protected ChartData(List<String> xVals, T dataSet) {
        this.xVals = xVals == null ? new ArrayList<String>() : xVals;
        this.dataSet = dataSet;
    }

    public List<String> getXVals() {
        return xVals;
    }

    public int getXValCount() {
        return xVals.size();
    }

    public T getDataSet() {
        return dataSet;
    }

    public int getYValCount() {
        return dataSet == null ? 0 : dataSet.getEntryCount();
    }

    public void setDrawValues(boolean drawValues) {
        this.drawValues = drawValues;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public void setValueTextSize(float valueTextSize) {
        this.valueTextSize = valueTextSize;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public void setValueTextColor(int valueTextColor) {
        this.valueTextColor = valueTextColor;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }
}
