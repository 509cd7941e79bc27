/*
 * Draws one PieDataSet as a pie, or as a ring when the hole is on: each entry becomes an arc whose
 * sweep is its share of the values' sum, starting from the top. Each slice's value and label are
 * written at the middle of its arc, then the white hole fill and the center text are drawn over
 * the slices.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import java.util.List;

/**
 * Stand-in for the chart library's PieChart (com.github.mikephil.charting, 2.1.x form), with the
 * members this app calls. It draws its slices plainly: one arc a value, sized by its share of the
 * total, in the data set's colours; as a ring when the hole is on, with the center text in it;
 * each slice's label and value (as a percentage when asked) written on it.
 */
public class PieChart extends Chart<PieData> {

    private boolean drawHole = true;
    private boolean holeTransparent;
    private boolean drawCenterText = true;
    private String centerText = "";
    private int centerTextColor = Color.BLACK;
    private float centerTextSize = 12f;
    private Typeface centerTextTypeface = Typeface.DEFAULT;
    private boolean drawSliceText = true;
    /**
     * This flag is stored but never read here, so this stub never spins under touch, unlike the
     * library's PieChart, which lets the user rotate it by touch while rotation is enabled.
     */
    private boolean rotationEnabled = true;
    private boolean usePercentValues;
    private final Paint pincel = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDrawHoleEnabled(boolean drawHole) {
        this.drawHole = drawHole;
    }

    public void setHoleColorTransparent(boolean holeTransparent) {
        this.holeTransparent = holeTransparent;
    }

    public void setDrawCenterText(boolean drawCenterText) {
        this.drawCenterText = drawCenterText;
    }

    public void setCenterText(String centerText) {
        this.centerText = centerText;
    }

    public void setCenterTextColor(int centerTextColor) {
        this.centerTextColor = centerTextColor;
    }

    /** The center text size in dp. */
    public void setCenterTextSize(float centerTextSize) {
        this.centerTextSize = centerTextSize;
    }

    public void setCenterTextTypeface(Typeface centerTextTypeface) {
        this.centerTextTypeface = centerTextTypeface;
    }

    public void setDrawSliceText(boolean drawSliceText) {
        this.drawSliceText = drawSliceText;
    }

    public void setRotationEnabled(boolean rotationEnabled) {
        this.rotationEnabled = rotationEnabled;
    }

    public void setUsePercentValues(boolean usePercentValues) {
        this.usePercentValues = usePercentValues;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float densidad = getResources().getDisplayMetrics().density;
        float radio = Math.min(getWidth(), getHeight()) / 2f - 4f * densidad;
        if (radio <= 0) {
            return;
        }
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // A ring keeps the hole see-through; without the hole the slices are filled to the center.
        float grosor = drawHole ? radio / 2f : radio;
        float radioArco = radio - grosor / 2f;
        RectF ovalo = new RectF(cx - radioArco, cy - radioArco, cx + radioArco, cy + radioArco);

        if (hayDatos()) {
            PieDataSet dataSet = getData().getDataSet();
            List<Entry> entradas = dataSet.getYVals();
            List<String> etiquetas = getData().getXVals();
            float total = dataSet.getYValueSum();
            float inicio = -90f;
            for (int i = 0; i < entradas.size() && total > 0; i++) {
                float valor = entradas.get(i).getVal();
                float barrido = 360f * valor / total;
                pincel.setStyle(Paint.Style.STROKE);
                pincel.setStrokeWidth(grosor);
                pincel.setColor(dataSet.getColor(i));
                float espacio = entradas.size() > 1 ? Math.min(dataSet.getSliceSpace(), barrido / 2f) : 0f;
                canvas.drawArc(ovalo, inicio + espacio / 2f, barrido - espacio, false, pincel);

                double medio = Math.toRadians(inicio + barrido / 2f);
                float tx = cx + (float) Math.cos(medio) * radioArco;
                float ty = cy + (float) Math.sin(medio) * radioArco;
                pincel.setStyle(Paint.Style.FILL);
                pincel.setTextAlign(Paint.Align.CENTER);
                pincel.setTypeface(Typeface.DEFAULT);
                pincel.setColor(getData().getValueTextColor());
                pincel.setTextSize(getData().getValueTextSize() * densidad);
                if (getData().isDrawValuesEnabled()) {
                    float mostrado = usePercentValues ? valor * 100f / total : valor;
                    String texto = getData().getValueFormatter() != null
                            ? getData().getValueFormatter().getFormattedValue(mostrado)
                            : String.valueOf(mostrado);
                    canvas.drawText(texto, tx, ty, pincel);
                }
                if (drawSliceText && entradas.get(i).getXIndex() < etiquetas.size()) {
                    canvas.drawText(etiquetas.get(entradas.get(i).getXIndex()), tx, ty + pincel.getTextSize(), pincel);
                }
                inicio += barrido;
            }
        }

        if (drawHole && !holeTransparent) {
            pincel.setStyle(Paint.Style.FILL);
            pincel.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, radio - grosor, pincel);
        }
        if (drawCenterText && centerText != null && drawHole) {
            pincel.setStyle(Paint.Style.FILL);
            pincel.setTextAlign(Paint.Align.CENTER);
            pincel.setColor(centerTextColor);
            pincel.setTypeface(centerTextTypeface);
            pincel.setTextSize(centerTextSize * densidad);
            canvas.drawText(centerText, cx, cy + pincel.getTextSize() / 3f, pincel);
        }
    }
}
