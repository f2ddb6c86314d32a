package com.alretia.tantan.iov.app.calendar;

/**
 * One month of the year grid: its title, whether it has trips and their total kilometres, and
 * whether it is the current month.
 */
public class MonthEntity extends DateEntity {
    public String monthStr;
    public boolean hasRecord;
    public boolean isNowMonth;

    public MonthEntity(int year, int month) {
        super(year, month, 0);
    }
}
