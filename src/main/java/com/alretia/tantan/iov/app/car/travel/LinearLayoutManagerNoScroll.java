/*
 * A LinearLayoutManager that refuses vertical scrolling; the other constructors just pass their
 * arguments through to the parent.
 */
package com.alretia.tantan.iov.app.car.travel;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

public class LinearLayoutManagerNoScroll extends LinearLayoutManager {
    public LinearLayoutManagerNoScroll(Context context) {
        super(context);
    }

    public LinearLayoutManagerNoScroll(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public LinearLayoutManagerNoScroll(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Returning false means the RecyclerView never scrolls itself vertically; horizontal scrolling
     * keeps the parent's behaviour.
     */
    @Override
    public boolean canScrollVertically() {
        return false;
    }

}
