/*
 * Same full-height measuring as the expandable variant, for a plain ListView: it reports the
 * height of all rows instead of scrolling.
 */
package com.alretia.tantan.iov.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public final class ListViewNoVScroll extends ListView {
    public ListViewNoVScroll(Context context) {
        super(context);
    }

    public ListViewNoVScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewNoVScroll(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Any height the parent passes is ignored, and the shifted maximum stays inside the size
        // bits of a MeasureSpec.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
