/*
 * Tells the calendar library whether its scrollable content is at the top by finding a
 * RecyclerView nested in this layout and checking whether it can scroll up.
 */
package com.alretia.tantan.iov.app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.haibin.calendarview.CalendarLayout;

public class CalendarLinearLayout extends LinearLayout implements CalendarLayout.CalendarScrollView {
    RecyclerView recyclerView;

    public CalendarLinearLayout(Context context) {
        super(context);
    }

    public CalendarLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isScrollToTop() {
        int childCount = getChildCount();
        // Expects the second child to be a LinearLayout with more than one child, whose first
        // child is the list; a match is kept in the field, so later calls reuse it even if the
        // structure changes.
        if (childCount > 1 && getChildAt(1) instanceof LinearLayout) {
            LinearLayout linearLayout = (LinearLayout) getChildAt(1);
            int innerChildCount = linearLayout.getChildCount();
            if (innerChildCount > 1 && linearLayout.getChildAt(0) instanceof RecyclerView) {
                recyclerView = (RecyclerView) linearLayout.getChildAt(0);
            }
        }
        // Reports top when the list can't scroll up or is gone; with no list ever found it returns
        // false.
        if (recyclerView != null && (!recyclerView.canScrollVertically(-1) || recyclerView.getVisibility() == GONE)) {
            return true;
        }
        return false;
    }
}
