package com.github.mikephil.charting.data;

import com.github.mikephil.charting.utils.ValueFormatter;

import java.util.List;

/**
 * Stand-in for the chart library's PieData (com.github.mikephil.charting, 2.1.x form): one label
 * and one value a slice, and the formatter that writes the values on the slices.
 */
public class PieData extends ChartData<PieDataSet> {

    private ValueFormatter valueFormatter;

    public PieData(List<String> xVals, PieDataSet dataSet) {
        super(xVals, dataSet);
    }

    public void setValueFormatter(ValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }
}
