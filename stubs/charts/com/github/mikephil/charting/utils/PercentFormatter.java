package com.github.mikephil.charting.utils;

import java.text.DecimalFormat;

/**
 * Stand-in for the chart library's PercentFormatter (com.github.mikephil.charting, 2.1.x form): a
 * percentage with one decimal, e.g. 75 gives "75.0 %".
 */
public class PercentFormatter implements ValueFormatter {

    private final DecimalFormat formato = new DecimalFormat("##0.0");

    @Override
    public String getFormattedValue(float value) {
        return formato.format(value) + " %";
    }
}
