/*
 * Supplies x-axis labels for a chart whose x values count days: only four positions, shifted by
 * leftEmpty, get a date string from TimeUtils.getOldDate, and every other position gets an empty
 * label. The private helpers turn a running day count into a month, a day of month or a year by
 * adding month lengths one at a time.
 */
package com.alretia.tantan.iov.app.homepage.chart;

import com.alretia.tantan.iov.app.util.TimeUtils;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.formatter.ValueFormatter;

public class DayAxisValueFormatter extends ValueFormatter {

    /**
     * Shift applied to the labelled positions; with 2 they are x = 3, 12, 22 and 32.
     */
    private int leftEmpty = 2;
    private final BarLineChartBase<?> chart;

    public DayAxisValueFormatter(BarLineChartBase<?> chart) {
        this.chart = chart;
    }

    private final String[] mMonths = new String[] {
            "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"
    };

    @Override
    public String getFormattedValue(float value) {

        int days = (int) value;

        // Exact float comparison, so only those whole values match; x = 32 gives getOldDate(32 -
        // 30 - 2) = getOldDate(0), and x = 3 gives getOldDate(-29).
        if (value == leftEmpty + 1 || value == leftEmpty + 10 || value == leftEmpty + 20 || value == leftEmpty + 30) {
            return TimeUtils.getOldDate(days - 30 - leftEmpty);
        }
        return "";
    }

    /**
     * 获取每个月的天数
     */
    private int getDaysForMonth(int month, int year) {

        // month is 0-based

        if (month == 1) {
            boolean is29Feb = false;

            // Before 1582 every fourth year is a leap year, with years below 1 shifted by one
            // first; after 1582 the Gregorian rule applies; 1582 itself stays at 28.
            if (year < 1582)
                is29Feb = (year < 1 ? year + 1 : year) % 4 == 0;
            else if (year > 1582)
                is29Feb = year % 4 == 0 && (year % 100 != 0 || year % 400 == 0);

            return is29Feb ? 29 : 28;
        }

        if (month == 3 || month == 5 || month == 8 || month == 10)
            return 30;
        else
            return 31;
    }

    private int determineMonth(int dayOfYear) {

        int month = -1;
        int days = 0;

        // For dayOfYear 40 this adds January (31), then February of 2016 (29), and returns month
        // 1.
        while (days < dayOfYear) {
            month = month + 1;

            if (month >= 12)
                month = 0;

            int year = determineYear(days);
            days += getDaysForMonth(month, year);
        }

        return Math.max(month, 0);
    }

    private int determineDayOfMonth(int days, int month) {

        int count = 0;
        int daysForMonths = 0;

        while (count < month) {

            int year = determineYear(daysForMonths);
            daysForMonths += getDaysForMonth(count % 12, year);
            count++;
        }

        return days - daysForMonths;
    }

    /**
     * 根据总天数确定是哪年
     */
    private int determineYear(int days) {

        if (days <= 366) {
            return 2016;
        } else if (days <= 730) {
            return 2017;
        } else if (days <= 1094) {
            return 2018;
        } else if (days <= 1458) {
            return 2019;
        } else {
            return 2020;
        }
    }


}
