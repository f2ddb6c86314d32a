/*
 * Formats chart numbers as whole numbers with digit grouping: data values always get the suffix,
 * x-axis labels never do, and labels on any other axis get it only above zero and are empty
 * otherwise.
 */
package com.alretia.tantan.iov.app.homepage.chart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

public class MyValueFormatter extends ValueFormatter {

    private final DecimalFormat mFormat;
    private String suffix;

    public MyValueFormatter(String s) {
        // format values without decimal digits
        mFormat = new DecimalFormat("###,###,###,##0");
        this.suffix = s;
    }

    @Override
    public String getFormattedValue(float value) {
        return mFormat.format(value) + suffix;
    }

    @Override
    public String getAxisLabel(float value, AxisBase axis) {

        if (axis instanceof XAxis) {
            return mFormat.format(value);
        } else if (value > 0) {
            return mFormat.format(value) + suffix;
        } else {
            return "";
        }
    }
}
