/*
 * Measures an ExpandableListView at the full height of all its rows, so the list never scrolls by
 * itself and can sit inside a scrolling parent.
 */
package com.alretia.tantan.iov.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public class ExpandableListViewNoScroll extends ExpandableListView {
    public ExpandableListViewNoScroll(Context context) {
        super(context);
    }

    public ExpandableListViewNoScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableListViewNoScroll(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Size Integer.MAX_VALUE >> 2 fits in the 30 size bits of a MeasureSpec, and with AT_MOST
        // the list grows to fit its content.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
