package com.alretia.tantan.iov.app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

/**
 * The home screen's row of MainTabs. Checking one tab unchecks the others; a tab's index among
 * the children is the index of its page.
 */
public class MainTabBar extends RadioGroup {

    public MainTabBar(Context context) {
        this(context, null);
    }

    public MainTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
    }

    /** Checks the tab at index; an index outside the bar changes nothing. */
    public void setCurrentTabBar(int index) {
        if (index < 0 || index >= getChildCount()) {
            return;
        }
        View child = getChildAt(index);
        check(child.getId());
    }

    /** The tab's position in the bar, or -1 when it is not in the bar. */
    public int getIndexOfChild(View child) {
        return indexOfChild(child);
    }
}
