package com.alretia.tantan.iov.app.calendar;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The calendar's month arithmetic, for one shown year and month (months run 1 to 12): the cells
 * of a month grid (weeks from Sunday, padded with the neighbouring months' days), and the twelve
 * months of a year, each with the records (trips) given to it.
 */
public class CalendarTool {
    private int mYear;
    private int mMonth;
    private final ArrayList<BaseDateEntity> mRecords = new ArrayList<>();

    /** Starts on the current month. */
    public CalendarTool() {
        Calendar now = Calendar.getInstance();
        mYear = now.get(Calendar.YEAR);
        mMonth = now.get(Calendar.MONTH) + 1;
    }

    public int getYear() {
        return mYear;
    }

    public int getMonth() {
        return mMonth;
    }

    public void setYear(int year) {
        mYear = year;
    }

    public void setMonth(int month) {
        mMonth = month;
    }

    /** Keeps the records (days or months with their distance) that the lists are built with. */
    public <T extends BaseDateEntity> void initRecordList(ArrayList<T> recordList) {
        mRecords.clear();
        if (recordList != null) {
            mRecords.addAll(recordList);
        }
    }

    /**
     * The cells of the shown month, whole weeks from Sunday: the last days of the month before,
     * a DateEntity per day of this month (with its recorded distance), then the first days of
     * the month after.
     */
    public ArrayList<BaseDateEntity> initDateList() {
        ArrayList<BaseDateEntity> list = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(mYear, mMonth - 1, 1);
        int lead = c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);

        Calendar before = (Calendar) c.clone();
        before.add(Calendar.MONTH, -1);
        int daysBefore = before.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = lead; i > 0; i--) {
            list.add(new BaseDateEntity(before.get(Calendar.YEAR), before.get(Calendar.MONTH) + 1, daysBefore - i + 1));
        }

        for (int day = 1; day <= days; day++) {
            DateEntity entity = new DateEntity(mYear, mMonth, day);
            for (BaseDateEntity record : mRecords) {
                if (record.year == mYear && record.month == mMonth && record.day == day && record instanceof DateEntity) {
                    entity.totalDistance += ((DateEntity) record).totalDistance;
                }
            }
            list.add(entity);
        }

        Calendar after = (Calendar) c.clone();
        after.add(Calendar.MONTH, 1);
        for (int day = 1; list.size() % 7 != 0; day++) {
            list.add(new BaseDateEntity(after.get(Calendar.YEAR), after.get(Calendar.MONTH) + 1, day));
        }
        return list;
    }

    /**
     * The twelve months of the shown year, each with its title, whether a record falls in it,
     * the records' total distance and whether it is the current month.
     */
    public ArrayList<BaseDateEntity> initMonthList() {
        ArrayList<BaseDateEntity> list = new ArrayList<>();
        Calendar now = Calendar.getInstance();
        for (int month = 1; month <= 12; month++) {
            MonthEntity entity = new MonthEntity(mYear, month);
            entity.monthStr = month + "月";
            for (BaseDateEntity record : mRecords) {
                if (record.year == mYear && record.month == month) {
                    entity.hasRecord = true;
                    if (record instanceof DateEntity) {
                        entity.totalDistance += ((DateEntity) record).totalDistance;
                    }
                }
            }
            // Summing decimals leaves float noise (0.1 + 0.2); keep two places.
            entity.totalDistance = Math.round(entity.totalDistance * 100) / 100.0;
            entity.isNowMonth = mYear == now.get(Calendar.YEAR) && month == now.get(Calendar.MONTH) + 1;
            list.add(entity);
        }
        return list;
    }
}
