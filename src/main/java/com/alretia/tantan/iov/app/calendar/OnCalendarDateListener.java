package com.alretia.tantan.iov.app.calendar;

import android.graphics.Point;

/**
 * Hears the day calendar: a tap on a day, and a swipe towards another month.
 */
public interface OnCalendarDateListener {
    void onDateItemClick(DateEntity dateEntity);

    void onDateChange(Point point, int position, int width, boolean isNextMonth, boolean isLastMonth);
}
