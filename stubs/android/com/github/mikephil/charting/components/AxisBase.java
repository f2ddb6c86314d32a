// Replacement for MPAndroidChart's axis settings: range, labels, formatter, grid and axis line.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    protected ValueFormatter valueFormatter;
    protected float granularity = 1f;
    protected int labelCount = 6;
    protected boolean drawGridLines = true;
    protected int gridColor = Color.LTGRAY;
    protected float gridLineWidth = 1f;
    protected int axisLineColor = Color.GRAY;
    protected float axisLineWidth = 1f;
    protected Float axisMinimum;
    protected Float axisMaximum;

    public void setValueFormatter(ValueFormatter formatter) { valueFormatter = formatter; }
    public void setGranularity(float value) { granularity = value; }
    public float getGranularity() { return granularity; }
    /**
     * Only a floor of 2 here; the library also caps the label count at 25.
     */
    public void setLabelCount(int count) { labelCount = Math.max(2, count); }
    public int getLabelCount() { return labelCount; }
    public void setDrawGridLines(boolean value) { drawGridLines = value; }
    public boolean isDrawGridLinesEnabled() { return drawGridLines; }
    public void setGridColor(int color) { gridColor = color; }
    public int getGridColor() { return gridColor; }
    public void setGridLineWidth(float width) { gridLineWidth = width; }
    public float getGridLineWidth() { return gridLineWidth; }
    public void setAxisLineColor(int color) { axisLineColor = color; }
    public int getAxisLineColor() { return axisLineColor; }
    public void setAxisLineWidth(float width) { axisLineWidth = width; }
    public float getAxisLineWidth() { return axisLineWidth; }
    public void setAxisMinimum(float min) { axisMinimum = min; }
    public void setAxisMaximum(float max) { axisMaximum = max; }
    public Float getAxisMinimum() { return axisMinimum; }
    public Float getAxisMaximum() { return axisMaximum; }

    /** The label for a value: the formatter's, or the value itself. */
    public String getFormattedLabel(float value) {
        // Without a formatter the value is truncated, e.g. 2.7 gives "2", whereas the library's
        // default formatter can show decimals.
        return valueFormatter != null ? valueFormatter.getAxisLabel(value, this) : String.valueOf((int) value);
    }
}
