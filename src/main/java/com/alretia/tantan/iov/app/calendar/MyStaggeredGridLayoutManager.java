package com.alretia.tantan.iov.app.calendar;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * A staggered grid that never scrolls by itself: inside a list row it is measured whole and the
 * outer list does the scrolling.
 */
public class MyStaggeredGridLayoutManager extends StaggeredGridLayoutManager {

    public MyStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
