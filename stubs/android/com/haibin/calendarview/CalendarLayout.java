// Replacement for haibin calendarview's layout: holds the CalendarView and a content view; expands to the month or shrinks to the selected week, by call or by a vertical drag when the content is at its top.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {
    private boolean expanded = true;
    private float downY;

    public CalendarLayout(Context context) {
        this(context, null);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public boolean isExpand() {
        return expanded;
    }

    public boolean expand() {
        return setExpanded(true);
    }

    public boolean shrink() {
        return setExpanded(false);
    }

    /**
     * The switch is instant here: the library slides the calendar between month and week with a
     * timed animation, while this stub only flips week mode on the CalendarView.
     */
    private boolean setExpanded(boolean expand) {
        CalendarView calendar = findCalendarView();
        if (calendar == null || expand == expanded) {
            return false;
        }
        expanded = expand;
        calendar.setWeekMode(!expand);
        return true;
    }

    private CalendarView findCalendarView() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof CalendarView) {
                return (CalendarView) getChildAt(i);
            }
        }
        return null;
    }

    private CalendarScrollView findContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof CalendarScrollView) {
                return (CalendarScrollView) child;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                float slop = 24 * getResources().getDisplayMetrics().density;
                CalendarScrollView content = findContent();
                boolean atTop = content == null || content.isScrollToTop();
                if (dy > slop && !expanded && atTop) {
                    return expand();
                }
                if (dy < -slop && expanded && atTop) {
                    return shrink();
                }
                break;
            default:
                break;
        }
        return false;
    }

    /** The content under the calendar tells whether it is scrolled to its top. */
    public interface CalendarScrollView {
        boolean isScrollToTop();
    }
}
