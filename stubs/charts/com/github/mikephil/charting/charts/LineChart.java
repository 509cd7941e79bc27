package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

/**
 * Stand-in for the chart library's LineChart (com.github.mikephil.charting, 2.1.x form), with the
 * members this app calls. It draws its one line plainly: each entry's value at its x index, joined
 * by straight segments, the area below filled when the data set asks for it, inside the view less
 * the view port offsets; the left axis as a line in its colour.
 */
public class LineChart extends Chart<LineData> {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final float[] offsets = new float[4];
    private boolean pinchZoom;
    private boolean drawGridBackground = true;
    private final Paint pincel = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /** The space left free at the left, top, right and bottom of the view, in pixels. */
    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        offsets[0] = left;
        offsets[1] = top;
        offsets[2] = right;
        offsets[3] = bottom;
        invalidate();
    }

    /**
     * Only stored here; onDraw never reads it. The library's LineChart instead scales both axes
     * together on a pinch when this is set.
     */
    public void setPinchZoom(boolean pinchZoom) {
        this.pinchZoom = pinchZoom;
    }

    public void setDrawGridBackground(boolean drawGridBackground) {
        this.drawGridBackground = drawGridBackground;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float izquierda = offsets[0], arriba = offsets[1];
        float ancho = getWidth() - offsets[0] - offsets[2];
        float alto = getHeight() - offsets[1] - offsets[3];
        if (ancho <= 0 || alto <= 0) {
            return;
        }
        if (drawGridBackground) {
            pincel.setStyle(Paint.Style.FILL);
            pincel.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(izquierda, arriba, izquierda + ancho, arriba + alto, pincel);
        }
        if (axisLeft.isEnabled()) {
            pincel.setStyle(Paint.Style.STROKE);
            pincel.setStrokeWidth(2f);
            pincel.setColor(axisLeft.getAxisLineColor());
            canvas.drawLine(izquierda, arriba, izquierda, arriba + alto, pincel);
        }
        if (!hayDatos()) {
            return;
        }
        LineDataSet dataSet = getData().getDataSet();
        List<Entry> entradas = dataSet.getYVals();

        // The value range drawn: from zero or from the smallest value up to the largest one.
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        int ultimoIndice = 1;
        for (Entry entrada : entradas) {
            min = Math.min(min, entrada.getVal());
            max = Math.max(max, entrada.getVal());
            ultimoIndice = Math.max(ultimoIndice, entrada.getXIndex());
        }
        if (axisLeft.isStartAtZeroEnabled()) {
            min = Math.min(0f, min);
        }
        float rango = max - min == 0f ? 1f : max - min;
        ultimoIndice = Math.max(ultimoIndice, getData().getXValCount() - 1);

        Path linea = new Path();
        for (int i = 0; i < entradas.size(); i++) {
            Entry entrada = entradas.get(i);
            float x = izquierda + ancho * entrada.getXIndex() / ultimoIndice;
            float y = arriba + alto - alto * (entrada.getVal() - min) / rango;
            if (i == 0) {
                linea.moveTo(x, y);
            } else {
                linea.lineTo(x, y);
            }
        }

        if (dataSet.isDrawFilledEnabled()) {
            Path relleno = new Path(linea);
            relleno.lineTo(izquierda + ancho * entradas.get(entradas.size() - 1).getXIndex() / ultimoIndice, arriba + alto);
            relleno.lineTo(izquierda + ancho * entradas.get(0).getXIndex() / ultimoIndice, arriba + alto);
            relleno.close();
            pincel.setStyle(Paint.Style.FILL);
            pincel.setColor(dataSet.getFillColor());
            pincel.setAlpha(dataSet.getFillAlpha());
            canvas.drawPath(relleno, pincel);
        }

        pincel.setStyle(Paint.Style.STROKE);
        pincel.setStrokeWidth(3f);
        pincel.setColor(dataSet.getColor(0));
        canvas.drawPath(linea, pincel);
    }
}
