package com.alretia.tantan.iov.app.calendar;

/**
 * One day of the calendar, or one record of the calendar list: date is the record's time as
 * sent, tagDate its packed date (yyyyMMdd or yyyyMM00), totalDistance the kilometres driven.
 */
public class DateEntity extends BaseDateEntity {
    public long date;
    public int tagDate;
    public double totalDistance;

    public DateEntity(int year, int month, int day) {
        super(year, month, day);
    }
}
