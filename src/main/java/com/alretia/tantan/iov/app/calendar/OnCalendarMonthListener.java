package com.alretia.tantan.iov.app.calendar;

import android.graphics.Point;

/**
 * Hears the month calendar: a tap on a month, and a swipe towards another year.
 */
public interface OnCalendarMonthListener {
    void onDateItemClick(MonthEntity monthEntity);

    void onDateChange(Point point, int position, int width, boolean isNextMonth, boolean isLastMonth);
}
