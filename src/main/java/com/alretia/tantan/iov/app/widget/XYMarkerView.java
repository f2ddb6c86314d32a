/*
 * A chart popup for MPAndroidChart that shows a date and the point's value with one decimal,
 * styled orange or green by the type passed in. The chart calls refreshContent for each
 * highlighted entry and getOffset to position the popup.
 */
package com.alretia.tantan.iov.app.widget;

import android.content.Context;
import android.widget.TextView;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.util.TimeUtils;
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.text.DecimalFormat;

public class XYMarkerView extends MarkerView {

    private static final int ORANGE = 1;
    private static final int GREEN = 2;
    /**
     * Subtracted together with 30 from an entry's x to get the index handed to
     * TimeUtils.getOldDate.
     */
    private int leftEmpty = 2;

    private final TextView tvContent;
    private final ValueFormatter xAxisValueFormatter;
    private final DecimalFormat format;

    public XYMarkerView(Context context, ValueFormatter xAxisValueFormatter, int type) {
        super(context, R.layout.custom_marker_view);
        this.xAxisValueFormatter = xAxisValueFormatter;
        tvContent = findViewById(R.id.value);
        // Any type other than ORANGE or GREEN keeps the background and color from
        // custom_marker_view.
        switch (type) {
            case ORANGE:
                tvContent.setBackground(context.getResources().getDrawable(R.drawable.yibiao_date_bg1));
                tvContent.setTextColor(context.getResources().getColor(R.color.orange_F09249));
                break;
            case GREEN:
                tvContent.setBackground(context.getResources().getDrawable(R.drawable.yibiao_date_bg2));
                tvContent.setTextColor(context.getResources().getColor(R.color.base_green));
                break;
        }
        format = new DecimalFormat("0.0");
    }

    // 每次显示内容，可自定义样式
    @Override
    public void refreshContent(Entry entry, Highlight highlight) {
        // A y of exactly 0 hides the label, but the rest of the refresh still runs.
        if (entry.getY() == 0)
            tvContent.setVisibility(GONE);
        else
            tvContent.setVisibility(VISIBLE);

        // Example: x = 35 gives 35 - 30 - 2 = 3; the cast truncates x before subtracting.
        int index = (int) entry.getX() - 30 - leftEmpty;
        String date = TimeUtils.getOldDate(index);
        if (entry.isEmptyValue()) {
            tvContent.setText(date + " " + 0.0);
        } else
            tvContent.setText(date + " " + format.format(entry.getY()));
        super.refreshContent(entry, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Centers the popup horizontally on the point and raises it by its own height plus 20 dp
        // so that it sits above the point.
        return new MPPointF(-(getWidth() / 2), -getHeight() - ViewUtils.dip2px(20));
    }
}
