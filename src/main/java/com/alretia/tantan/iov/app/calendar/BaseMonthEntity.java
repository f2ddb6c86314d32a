/*
 * Holds a single year, set at construction and kept in a public field.
 */
package com.alretia.tantan.iov.app.calendar;

public class BaseMonthEntity {

    public BaseMonthEntity(int year) {
        this.year = year;
    }

    public int year;
}
