package com.github.mikephil.charting.data;

import java.util.List;

/**
 * Stand-in for the chart library's LineDataSet (com.github.mikephil.charting, 2.1.x form): the
 * points of one line and how LineChart draws it (line colour, filled area below it).
 */
public class LineDataSet extends DataSet {

    private boolean drawCubic;
    private float cubicIntensity = 0.2f;
    private boolean drawCircles = true;
    private boolean drawFilled;
    private int fillColor = 0xFF8CEAFF;
    private int fillAlpha = 85;

    public LineDataSet(List<Entry> yVals, String label) {
        super(yVals, label);
    }

    public void setDrawCubic(boolean drawCubic) {
        this.drawCubic = drawCubic;
    }

    public void setCubicIntensity(float cubicIntensity) {
        this.cubicIntensity = cubicIntensity;
    }

    public void setDrawCircles(boolean drawCircles) {
        this.drawCircles = drawCircles;
    }

    public void setDrawFilled(boolean drawFilled) {
        this.drawFilled = drawFilled;
    }

    public boolean isDrawFilledEnabled() {
        return drawFilled;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }

    public int getFillColor() {
        return fillColor;
    }

    /** An alpha of 0 to 255; values outside are drawn as the nearest end. */
    public void setFillAlpha(int fillAlpha) {
        this.fillAlpha = fillAlpha;
    }

    public int getFillAlpha() {
        return Math.max(0, Math.min(255, fillAlpha));
    }
}
