package com.github.mikephil.charting.data;

/**
 * Stand-in for the chart library's Entry (com.github.mikephil.charting, 2.1.x form): one value at
 * an x index, built as {@code new Entry(value, xIndex)}.
 */
public class Entry {

    private final float val;
    private final int xIndex;

    public Entry(float val, int xIndex) {
        this.val = val;
        this.xIndex = xIndex;
    }

    public float getVal() {
        return val;
    }

    public int getXIndex() {
        return xIndex;
    }
}
