/*
 * Reports each change of scroll offset to one optional listener, split by direction. A larger
 * vertical offset than before calls onScrollDown and a smaller one calls onScrollUp, each with the
 * current offset. A change with equal old and new y, such as a horizontal-only scroll, notifies
 * nobody.
 */
package com.alretia.tantan.iov.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class OffsetScrollView extends ScrollView {
    private int scrollY;
    private OnScrollListener onScrollListener;

    public OffsetScrollView(Context context) {
        this(context, null);
    }

    public OffsetScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OffsetScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        // Read after the super call so the listener gets the offset the view now holds.
        scrollY = getScrollY();
        if (y > oldY) {
            //向上滑
            if (null != onScrollListener) {
                onScrollListener.onScrollDown(scrollY);
            }
        }
        if (y < oldY) {
            //向下
            if (null != onScrollListener) {
                onScrollListener.onScrollUp(scrollY);
            }
        }
    }

    /**
     * Both callbacks receive the vertical scroll offset in pixels; there is no callback for a
     * stop.
     */
    public interface OnScrollListener {
        void onScrollUp(int y);

        void onScrollDown(int y);
    }
}
