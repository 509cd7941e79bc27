package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;

/**
 * Stand-in for the chart library's chart view base (com.github.mikephil.charting, 2.1.x form): a
 * plain View that keeps the data it is given (getData()) and redraws it on invalidate().
 */
public abstract class Chart<T extends ChartData<?>> extends View {

    private T data;
    private String description = "";
    private boolean touchEnabled = true;
    private final Legend legend = new Legend();

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    public T getData() {
        return data;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    public Legend getLegend() {
        return legend;
    }

    /** True when there is a data set with at least one entry to draw. */
    protected boolean hayDatos() {
        return data != null && data.getYValCount() > 0;
    }
}
