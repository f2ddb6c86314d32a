/*
 * Pairs a date string with float distance and oil; ThirtyData keeps a list of these.
 */
package com.alretia.tantan.iov.app.webserver.result.three;

public class DayList {
    public String date;
    public float distance;
    public float oil;
}
