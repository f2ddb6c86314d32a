package com.alretia.tantan.iov.app.util;

/**
 * A duration split into hours and minutes (TimeUtils.getTime).
 */
public class TimeData {
    private int hour;
    private int minute;

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }
}
