/*
 * ScrollView that shows a separate sticky view once the scroll position reaches an anchor view's
 * top and hides it above that point, checked on every computeScroll.
 */
package com.alretia.tantan.iov.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class TopScrollView extends ScrollView {

    View stickyView;
    View anchorView;

    public TopScrollView(Context context) {
        super(context);
        init();
    }

    public TopScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TopScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        init();
    }

    /**
     * Must be called before the first computeScroll, which reads both views without a null check.
     */
    public void setView(View sticky, View anchor) {
        stickyView = sticky;
        anchorView = anchor;
    }

    @Override
    public void computeScroll() {
        // getTop is relative to the anchor's parent, so it matches the scroll offset when the
        // anchor is a direct child of the scroll content.
        if (getScrollY() >= anchorView.getTop()) {
            stickyView.setVisibility(View.VISIBLE);
        } else {
            stickyView.setVisibility(View.GONE);
        }

        super.computeScroll();
    }
}
