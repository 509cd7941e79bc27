package com.github.mikephil.charting.utils;

/**
 * Stand-in for the chart library's value formatter (com.github.mikephil.charting): turns a value
 * drawn on a chart into its text.
 */
public interface ValueFormatter {

    String getFormattedValue(float value);
}
