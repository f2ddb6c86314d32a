// Replacement for MPAndroidChart's y axis: label position, space above the top value and the zero line.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }

    public enum YAxisLabelPosition { OUTSIDE_CHART, INSIDE_CHART }

    private YAxisLabelPosition position = YAxisLabelPosition.OUTSIDE_CHART;
    private float spaceTop = 10f;
    private int zeroLineColor = Color.GRAY;
    private float zeroLineWidth = 1f;

    public void setPosition(YAxisLabelPosition position) { this.position = position; }
    public YAxisLabelPosition getLabelPosition() { return position; }
    public void setSpaceTop(float percent) { spaceTop = percent; }
    public float getSpaceTop() { return spaceTop; }
    public void setZeroLineColor(int color) { zeroLineColor = color; }
    /**
     * Stores the width as given, unlike MPAndroidChart, which converts it from dp to pixels.
     */
    public void setZeroLineWidth(float width) { zeroLineWidth = width; }
}
