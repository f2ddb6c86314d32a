/*
 * Plain data for one calendar cell. Year and month are always set; each constructor also sets
 * either day, time or neither, and any field it does not set stays at zero.
 */
package com.alretia.tantan.iov.app.calendar;

public class BaseDateEntity {
    public BaseDateEntity(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public BaseDateEntity(int year, int month, long time) {
        this.year = year;
        this.month = month;
        this.time = time;
    }

    public BaseDateEntity(int year, int month) {
        this.year = year;
        this.month = month;
    }
    public int year;
    public int month;

    public int day;
    public long time;
}
