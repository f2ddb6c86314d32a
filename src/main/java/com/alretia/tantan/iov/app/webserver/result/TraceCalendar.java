package com.alretia.tantan.iov.app.webserver.result;

/**
 * 用户行程轨迹日历
 */
public class TraceCalendar {

    public long date;
    /**
     * An unset hasTrace reads as 0, the same as a day without trips.
     */
    public int hasTrace;//0 无行程 1 有行程
}
