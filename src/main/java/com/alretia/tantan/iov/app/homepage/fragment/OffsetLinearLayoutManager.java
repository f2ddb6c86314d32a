package com.alretia.tantan.iov.app.homepage.fragment;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * A vertical list layout whose scroll offset is the exact distance scrolled in pixels (the
 * heights of the rows above plus the hidden part of the first one), not an estimate, so a title
 * can follow it.
 */
public class OffsetLinearLayoutManager extends LinearLayoutManager {
    private final Map<Integer, Integer> mHeights = new HashMap<>();

    public OffsetLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        rememberHeights();
    }

    private void rememberHeights() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            mHeights.put(getPosition(child), child.getHeight());
        }
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        if (getChildCount() == 0) {
            return 0;
        }
        rememberHeights();
        int first = findFirstVisibleItemPosition();
        View firstView = findViewByPosition(first);
        if (firstView == null) {
            return 0;
        }
        int offset = -getDecoratedTop(firstView) + getPaddingTop();
        for (int i = 0; i < first; i++) {
            Integer height = mHeights.get(i);
            offset += height == null ? 0 : height;
        }
        return offset;
    }
}
