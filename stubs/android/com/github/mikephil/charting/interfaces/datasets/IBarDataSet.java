// Replacement for MPAndroidChart's bar data set interface: what the chart reads to draw bars.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.Fill;

import java.util.List;

public interface IBarDataSet {
    List<BarEntry> getEntries();

    List<Fill> getFills();

    int getHighLightColor();

    int getHighLightAlpha();

    boolean isDrawValuesEnabled();
}
