// Replacement for MPAndroidChart's bar chart: draws each data set's bars with their gradient fill, the selected bar in its highlight colour, and values above the bars.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Fill;

import java.util.List;

public class BarChart extends BarLineChartBase<BarData> {
    private boolean drawBarShadow;
    private boolean drawValueAboveBar = true;
    private final RectF bar = new RectF();

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
    }

    /** The bar's rectangle in pixels. */
    public void getBarBounds(BarEntry entry, RectF out) {
        computeContentRect();
        float half = (data == null ? 0.85f : data.getBarWidth()) / 2f;
        float top = pixelY(Math.max(entry.getY(), 0) * animationPhaseY);
        float bottom = pixelY(Math.min(entry.getY(), 0) * animationPhaseY);
        out.set(pixelX(entry.getX() - half), top, pixelX(entry.getX() + half), bottom);
    }

    @Override
    protected Highlight highlightAt(float valueX) {
        if (data == null) {
            return null;
        }
        float half = data.getBarWidth() / 2f;
        List<IBarDataSet> sets = data.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            for (BarEntry e : sets.get(i).getEntries()) {
                if (Math.abs(e.getX() - valueX) <= half) {
                    return new Highlight(e.getX(), e.getY(), i);
                }
            }
        }
        return null;
    }

    @Override
    protected Entry entryFor(Highlight highlight) {
        if (data == null || highlight.getDataSetIndex() >= data.getDataSets().size()) {
            return null;
        }
        for (BarEntry e : data.getDataSets().get(highlight.getDataSetIndex()).getEntries()) {
            if (e.getX() == highlight.getX()) {
                return e;
            }
        }
        return null;
    }

    @Override
    protected void drawData(Canvas canvas) {
        float scaled = getResources().getDisplayMetrics().scaledDensity;
        int drawn = 0;
        List<IBarDataSet> sets = data.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            IBarDataSet set = sets.get(i);
            List<Fill> fills = set.getFills();
            for (int j = 0; j < set.getEntries().size(); j++) {
                BarEntry e = set.getEntries().get(j);
                getBarBounds(e, bar);
                if (bar.right < content.left || bar.left > content.right) {
                    continue;
                }
                drawn++;
                if (drawBarShadow) {
                    paint.setShader(null);
                    // The shadow here is always a translucent black over the full content height.
                    // MPAndroidChart paints that strip in the set's bar shadow colour.
                    paint.setColor(Color.argb(40, 0, 0, 0));
                    canvas.drawRect(bar.left, content.top, bar.right, content.bottom, paint);
                }
                boolean selected = highlighted != null && highlighted.getDataSetIndex() == i && highlighted.getX() == e.getX();
                if (selected) {
                    paint.setShader(null);
                    paint.setColor(set.getHighLightColor());
                    paint.setAlpha(set.getHighLightAlpha());
                } else if (fills != null && !fills.isEmpty()) {
                    Fill fill = fills.get(j % fills.size());
                    paint.setShader(new LinearGradient(0, bar.top, 0, bar.bottom,
                            fill.getStartColor(), fill.getEndColor(), Shader.TileMode.CLAMP));
                } else {
                    paint.setShader(null);
                    paint.setColor(Color.rgb(140, 234, 255));
                }
                canvas.drawRect(bar, paint);
                paint.setShader(null);
                paint.setAlpha(255);
            }
        }
        if (drawn > maxVisibleValueCount) {
            return;
        }
        for (IBarDataSet set : sets) {
            if (!set.isDrawValuesEnabled()) {
                continue;
            }
            // Values are always dark grey and written with String.valueOf. MPAndroidChart takes
            // the set's value text colour and its value formatter.
            paint.setColor(Color.DKGRAY);
            paint.setTextSize(data.getValueTextSize() * scaled);
            for (BarEntry e : set.getEntries()) {
                getBarBounds(e, bar);
                String text = String.valueOf(e.getY());
                // For a negative value, bar.top is the zero line, so the label sits there.
                // MPAndroidChart places it past the bar's lower end.
                float y = drawValueAboveBar ? bar.top - 4 : bar.top + paint.getTextSize();
                canvas.drawText(text, bar.centerX() - paint.measureText(text) / 2, y, paint);
            }
        }
    }
}
