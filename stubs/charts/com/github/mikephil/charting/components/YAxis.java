package com.github.mikephil.charting.components;

/**
 * Stand-in for the chart library's YAxis (com.github.mikephil.charting, 2.1.x form): whether the
 * axis shows, where its range starts and the colour its line is drawn in by LineChart.
 */
public class YAxis {

    public enum YAxisLabelPosition {
        OUTSIDE_CHART, INSIDE_CHART
    }

    private boolean enabled = true;
    private boolean startAtZero = true;
    private int textColor = 0xFF000000;
    private float textSize = 10f;
    private YAxisLabelPosition position = YAxisLabelPosition.OUTSIDE_CHART;
    private boolean drawGridLines = true;
    private int axisLineColor = 0xFF808080;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** When true the range drawn starts at zero; when false it starts at the smallest value. */
    public void setStartAtZero(boolean startAtZero) {
        this.startAtZero = startAtZero;
    }

    public boolean isStartAtZeroEnabled() {
        return startAtZero;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setPosition(YAxisLabelPosition position) {
        this.position = position;
    }

    public void setDrawGridLines(boolean drawGridLines) {
        this.drawGridLines = drawGridLines;
    }

    public void setAxisLineColor(int axisLineColor) {
        this.axisLineColor = axisLineColor;
    }

    public int getAxisLineColor() {
        return axisLineColor;
    }
}
