package com.github.mikephil.charting.data;

import java.util.List;

/**
 * Stand-in for the chart library's LineData (com.github.mikephil.charting, 2.1.x form): x labels
 * and one line, built as {@code new LineData(xVals, lineDataSet)}.
 */
public class LineData extends ChartData<LineDataSet> {

    public LineData(List<String> xVals, LineDataSet dataSet) {
        super(xVals, dataSet);
    }
}
