package com.github.mikephil.charting.data;

import java.util.List;

/**
 * Stand-in for the chart library's PieDataSet (com.github.mikephil.charting, 2.1.x form): one
 * value a slice, one colour a slice.
 */
public class PieDataSet extends DataSet {

    private float sliceSpace;
    private float selectionShift = 18f;

    public PieDataSet(List<Entry> yVals, String label) {
        super(yVals, label);
    }

    /** The gap between slices, in degrees. */
    public void setSliceSpace(float sliceSpace) {
        this.sliceSpace = sliceSpace;
    }

    public float getSliceSpace() {
        return sliceSpace;
    }

    public void setSelectionShift(float selectionShift) {
        this.selectionShift = selectionShift;
    }

    /** The sum of the slices' values. */
    public float getYValueSum() {
        float suma = 0f;
        for (Entry entry : getYVals()) {
            suma += entry.getVal();
        }
        return suma;
    }
}
