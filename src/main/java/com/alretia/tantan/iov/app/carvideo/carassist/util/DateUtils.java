/*
 * Computes Unix timestamps in seconds for now, for local midnight today, and for yesterday's
 * midnight, which is taken as today's value minus 86,400 seconds.
 */
package com.alretia.tantan.iov.app.carvideo.carassist.util;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DateUtils {

    /**
     * 当前时间戳
     */
    public static long getUnixStamp() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * 获取当天0时 0分 0秒 的时间戳
     */
    public static long getTodayBeginTimestamp() {
        Date date = new Date();
        GregorianCalendar todayCalendar = new GregorianCalendar();
        todayCalendar.setTime(date);
        // Subtracting the current hour, minute and second leaves midnight plus the current
        // millisecond, which the division by 1000 drops; e.g. 14:05:09.250 becomes 00:00:00.250,
        // then 0 ms past midnight in seconds.
        Date todayBegin = new Date(date.getTime() - todayCalendar.get(Calendar.HOUR_OF_DAY) * 60 * 60 * 1000
                - todayCalendar.get(Calendar.MINUTE) * 60 * 1000
                - todayCalendar.get(Calendar.SECOND) * 1000); //->今天的零时零分零秒

        return todayBegin.getTime() / 1000;
    }

    /**
     * 获取昨天0时 0分 0秒 的时间戳
     */
    public static long getYesterdayBeginTimestamp() {
        return getTodayBeginTimestamp() - 24 * 60 * 60;
    }
}
