/*
 * Static helpers that format millisecond timestamps into text with SimpleDateFormat patterns in
 * the default time zone, parse date strings back into timestamps, compare dates with the current
 * day, week, month or year, and turn second or millisecond durations into clock strings or Chinese
 * unit strings. Many formatting helpers delegate to getDate, which builds a new formatter on each
 * call. The day-boundary helpers format a day as yyyy-MM-dd and reparse it with a fixed time of
 * day. The month-boundary helpers feed the 1-based year and month from getYear and getMonth into
 * getSupportBeginDayOfMonth or getSupportEndDayOfMonth, then normalize the result through
 * getDayStartTime or getDayEndTime. The only mutable shared state is DATA_FORMAT_TIME_STOP_SHARE,
 * which updateStopShareTime replaces on every call.
 */
package com.alretia.tantan.iov.app.util;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;

public class TimeUtils {
    public static final String FORMAT_YYYY_MM_DD_HH_MM_SS = "yyyy-MM-dd HH:mm:ss";
    public static final String FORMAT_YYYY_MM_DD_HH_MM = "yyyy/MM/dd HH:mm";
    public static final String FORMAT_YYYY_MM_DD_ALL_HH_MM = "yyyy年M月d日 HH:mm";
    public static final String FORMAT_YYYY_MM_DD_CHINESE = "MM月dd日";
    public static final String FORMAT_MM_DD_CHINESE_HH_MM = "MM月dd日 HH:mm";
    public static final String FORMAT_YYYY_MM_DD_SPRIT = "yyyy/MM/dd";
    public static final String FORMAT_YYYY_MM_SPRIT = "yyyy/MM";
    public static final String FORMAT_YYYY_MM_DD_HH_MM_ = "yyyy-MM-dd HH:mm";
    public static final String FORMAT_YYYY_MM_DD_HH_MM_SS_ = "yyyy/MM/dd HH:mm:ss";
    public static final String FORMAT_YYYY_MM_DD = "yyyy-MM-dd";
    public static final String FORMAT_YYYY_M_D = "yyyy-M-d";
    public static final String FORMAT_YYYY_M_D_ = "yyyy/M/d";
    public static final String FORMAT_YYYY_MM = "yyyy-MM";
    public static final String FORMAT_YYYY_MM_ALL = "yyyy年MM月";
    public static final String FORMAT_YYYY_MM_DD_ALL = "yyyy年MM月dd日";
    /**
     * Chinese numerals for one to twelve; getYearCharacters reads entry pos - 1 after clamping pos
     * to 1..12.
     */
    public static final String[] NUMBER_CHARTER = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十", "十一", "十二"};
    public static final SimpleDateFormat dateFormater = new SimpleDateFormat("yyyy-MM-dd");
    public static final SimpleDateFormat slashDateFormater = new SimpleDateFormat("yyyy/MM/dd");
    public static final String FORMAT_MM_DD_HH_MM_SS = "MM/dd HH:mm:ss";
    public static final String FORMAT_MM_DD_HH_MM_LONG_STRING = "MM/dd HH:mm";
    public static final String FORMAT_MM_DD_HH_MM = "MM-dd HH:mm";
    public static final String FORMAT_MM_DD = "MM-dd";
    public static final String FORMAT_HH_MM_SS = "HH:mm:ss";
    public static final String FORMAT_HH_MM = "HH:mm";
    public static final String FORMAT_MM_SS = "mm:ss";
    public static final String FORMAT_HH = "HH";
    public static final String FORMAT_MM = "mm";
    public static final String FORMAT_SS = "ss";

    private static final int ONE_DAY_TIME_HOURS = 24;
    /**
     * Millisecond units; ONE_DAY is the divisor that getBeforeOrAfterDays uses to turn a
     * midnight-to-midnight difference into a count of days.
     */
    private static final long ONE_MINUTE = 60 * 1000;
    private static final long ONE_HOUR = 60 * ONE_MINUTE;
    private static final long ONE_DAY = 24 * ONE_HOUR;
    private static final long TWO_DAY = 2 * ONE_DAY;
    /**
     * Reassigned on every updateStopShareTime call, so the pattern it holds is whichever label
     * that call chose last.
     */
    private static SimpleDateFormat DATA_FORMAT_TIME_STOP_SHARE;

    /**
     * @return 指定时间是星期几
     */
    public static int getWeek(long milisecond) {
        // Time of day is cleared before reading DAY_OF_WEEK; the weekday depends only on the date
        // in the default time zone.
        Calendar cal = Calendar.getInstance();
        Date date = new Date(milisecond);
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        int week = cal.get(Calendar.DAY_OF_WEEK);
        // Remaps Calendar's Sunday-first constants (SUNDAY = 1) to a Monday-first scale, so Monday
        // is 1 and Sunday is 7.
        switch (week) {
            case Calendar.MONDAY:
                week = 1;
                break;
            case Calendar.TUESDAY:
                week = 2;
                break;
            case Calendar.WEDNESDAY:
                week = 3;
                break;
            case Calendar.THURSDAY:
                week = 4;
                break;
            case Calendar.FRIDAY:
                week = 5;
                break;
            case Calendar.SATURDAY:
                week = 6;
                break;
            case Calendar.SUNDAY:
                week = 7;
                break;
        }
        return week;
    }

    /**
     * @return 指定日期在本周是星期几，不在本周内返回-1
     */
    public static int getDayOfCurrentWeek(long milisecond) {
        // Both the target and today are cut to local midnight so that the after/before checks
        // compare whole days, not instants.
        Calendar cal = Calendar.getInstance();
        Date date = new Date(milisecond);
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);

        Calendar now = Calendar.getInstance();
        now.set(Calendar.HOUR_OF_DAY, 0);
        now.set(Calendar.MINUTE, 0);
        now.set(Calendar.SECOND, 0);
        now.set(Calendar.MILLISECOND, 0);

        // A day later than today counts as outside the week, so only today and earlier days of the
        // current week get a weekday back.
        if (cal.after(now)) {
            return -1;
        }

        //每周间隔天数
        int circle = 7;
        //今天是周几
        int week = now.get(Calendar.DAY_OF_WEEK);

        switch (week) {
            case Calendar.MONDAY:
                week = 1;
                break;
            case Calendar.TUESDAY:
                week = 2;
                break;
            case Calendar.WEDNESDAY:
                week = 3;
                break;
            case Calendar.THURSDAY:
                week = 4;
                break;
            case Calendar.FRIDAY:
                week = 5;
                break;
            case Calendar.SATURDAY:
                week = 6;
                break;
            case Calendar.SUNDAY:
                week = 7;
                break;
        }
        // Today's Monday-first weekday is also the distance back to Monday plus one; on a Thursday
        // (4) the clone moves back 3 days, and on Monday (1) it stays on today.
        int offset = week;
        Calendar before = (Calendar) now.clone();
        if (offset > 1) {
            //获取当前周的周一
            //从周几开始计算
            int origin = 1;
            before.add(Calendar.DATE, origin - offset);
        }

        // A day before this Monday is in an earlier week; the remaining range is Monday through
        // today, which the switch below maps to 1..7.
        if (cal.before(before)) {
            return -1;
        }

        week = cal.get(Calendar.DAY_OF_WEEK);
        switch (week) {
            case Calendar.MONDAY:
                week = 1;
                break;
            case Calendar.TUESDAY:
                week = 2;
                break;
            case Calendar.WEDNESDAY:
                week = 3;
                break;
            case Calendar.THURSDAY:
                week = 4;
                break;
            case Calendar.FRIDAY:
                week = 5;
                break;
            case Calendar.SATURDAY:
                week = 6;
                break;
            case Calendar.SUNDAY:
                week = circle;
                break;
        }
        return week;
    }

    /**
     * 功能：yyyyMMdd格式的字符串转化为时间戳
     */
    public static long str2Time(String hour) {
        // Inserts a dash after the 4th and 6th characters, so "YYYYMMDD" becomes "YYYY-MM-DD"
        // before parsing; input of another length is passed on with whatever dashes these
        // positions produce.
        StringBuffer sb = new StringBuffer();
        for (int index = 0; index < hour.length(); index++) {
            char chartNum = hour.charAt(index);
            sb.append(chartNum);
            if (index == 3 || index == 5) {
                sb.append("-");
            }
        }
        return stringToTime(sb.toString());
    }

    public static long stringToTime(String date) {
        Calendar c = null;
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            // 对输入数据源进行解析
            c = Calendar.getInstance();
            // A yyyy-MM-dd string parses to local midnight of that day.
            c.setTime(formatter.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return c.getTimeInMillis();
    }

    public static long stringToTime(String date, String format) {
        Calendar c = null;
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(format);
            // 对输入数据源进行解析
            c = Calendar.getInstance();
            c.setTime(formatter.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return c.getTimeInMillis();
    }

    /**
     * 两个时间之差的绝对值是否小于60
     */
    public static boolean isLessOneMinutes(long timeLimit, long timeStart) {
        // The threshold of 60 is in the arguments' own unit, so it means one minute only when both
        // values are in seconds.
        long poorTime = Math.abs(timeStart - timeLimit);
        return poorTime < 60;
    }

    /**
     * 判断输入时间戳(秒)是否增加一个小时后会小于系统当前时间戳
     */
    public static boolean isOverOneHour(long time) {
        // The argument is in seconds, so the current millisecond clock is divided by 1000 before
        // the 3600-second comparison.
        return (System.currentTimeMillis() / 1000 - time) > 60 * 60;
    }

    public static boolean isToday(long timeInMillis) {
        // Equal yyyy-MM-dd strings mean the same calendar day in the default time zone.
        String today = getDate(System.currentTimeMillis(), FORMAT_YYYY_MM_DD);
        String time = getYYYYMMDD(timeInMillis);
        return today.equals(time);
    }

    public static boolean isToday(int year, int month, int day) {
        // The unpadded yyyy-M-d pattern is needed to match the concatenation below; month 3 and
        // day 5 give "...-3-5" on both sides.
        String today = getDate(System.currentTimeMillis(), FORMAT_YYYY_M_D);
        String time = year + "-" + month + "-" + day;
        return today.equals(time);
    }

    public static boolean isBigToday(int year, int month, int day) {
        // The date parses to local midnight, and it is later than now only when it falls on a
        // later day than today.
        String time = year + "-" + month + "-" + day;
        return TimeUtils.stringToTime(time, TimeUtils.FORMAT_YYYY_M_D) > System.currentTimeMillis();
    }

    /**
     * 比较传入的开始时间year, month, day是否小于BeginTime
     *
     * @param year
     * @param month
     * @param day
     * @param BeginTime 输入的开始时间
     * @return true是比传入的BeginTime小
     */
    public static boolean isSmallDay(int year, int month, int day, long BeginTime) {
        // Compares the date's local midnight with BeginTime, so any BeginTime later in the same
        // day still makes this true.
        String time = year + "-" + month + "-" + day;
        return TimeUtils.stringToTime(time, TimeUtils.FORMAT_YYYY_M_D) < BeginTime;
    }


    /**
     * @param currentTime
     * @param endTime
     * @return true表示currentTime所在月份不早于endTime所在月份
     */
    public static boolean isBigMonth(long currentTime, long endTime) {
        // Year and month are read as padded strings and parsed to ints; the month is compared only
        // when the years are equal.
        int currentYear = Integer.parseInt(TimeUtils.getYYYY(currentTime));
        int currentMonth = Integer.parseInt(TimeUtils.getMM(currentTime));
        int endYear = Integer.parseInt(TimeUtils.getYYYY(endTime));
        int endMonth = Integer.parseInt(TimeUtils.getMM(endTime));
        if (currentYear > endYear) {
            return true;
        } else if (currentYear == endYear) {
            if (currentMonth >= endMonth) {
                return true;
            }
        }
        return false;
    }

    /**
     * @param endYear
     * @param endMonth
     * @return true表示日期晚于当前月份
     */
    public static boolean isBigMonth(int endYear, int endMonth) {
        long currentTime = System.currentTimeMillis();
        int currentYear = Integer.parseInt(TimeUtils.getYYYY(currentTime));
        int currentMonth = Integer.parseInt(TimeUtils.getMM(currentTime));
        // endMonth must be 1-based, since getMM yields "01".."12"; the same month as now returns
        // false.
        if (endYear > currentYear) {
            return true;
        } else if (currentYear == endYear) {
            if (endMonth > currentMonth) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取当前格式化时间 yyyy-MM-dd
     *
     * @return
     */
    public static String getYYYYMMDD(long timeInMillis) {
        return getDate(timeInMillis, FORMAT_YYYY_MM_DD);
    }

    public static String getYMDHMS(long timeInMillis) {
        // The pattern has two spaces between the date and the time.
        return getDate(timeInMillis, "yyyy/MM/dd  HH:mm:ss");
    }

    public static String getHHMM(long timeInMillis) {
        return getDate(timeInMillis, FORMAT_HH_MM);
    }

    public static String getHHMMSS(long timeInMillis) {
        return getDate(timeInMillis, FORMAT_HH_MM_SS);
    }

    public static String getYYYY(long timeInMillis) {
        return getDate(timeInMillis, "yyyy");
    }

    public static String getMM(long timeInMillis) {
        return getDate(timeInMillis, "MM");
    }

    public static String getDD(long timeInMillis) {
        return getDate(timeInMillis, "dd");
    }

    public static String getMD(long timeInMillis) {
        return getDate(timeInMillis, "MM/dd");
    }

    public static String getMDCN(long timeInMillis) {
        return getDate(timeInMillis, FORMAT_YYYY_MM_DD_CHINESE);
    }

    public static String getMMdd(long timeInMillis) {
        return getDate(timeInMillis, FORMAT_MM_DD);
    }

    public static String getHM(long timeInMillis) {
        return getDate(timeInMillis, FORMAT_HH_MM);
    }

    public static String getYYYYMM(long timeInMillis) {
        return getDate(timeInMillis, FORMAT_YYYY_MM);
    }

    public static String getYYYYMMCN(long timeInMillis) {
        return getDate(timeInMillis, FORMAT_YYYY_MM_ALL);
    }

    public static String getYYYYMMDDCNHM(long timeInMillis) {
        return getDate(timeInMillis, "yyyy年MM月dd日 HH:mm");
    }

    public static String getYYYYMMDDCN(long timeInMillis) {
        return getDate(timeInMillis, FORMAT_YYYY_MM_DD_ALL);
    }

    public static String getYYYYCN(long timeInMillis) {
        return getDate(timeInMillis, "yyyy年");
    }

    public static TimeData getTime(long second) {
        // Negative input returns null; otherwise minutes are rounded up by any leftover seconds,
        // so 3661 gives hour 1 and minute 2 (61 s left, 1 minute plus 1 second rounded up).
        if (second < 0) {
            return null;
        } else {
            TimeData time = new TimeData();
            time.setHour((int) (second / 3600));
            long lastSecond = second % 3600;
            time.setMinute((int) (lastSecond / 60));
            if (lastSecond % 60 > 0) {
                time.setMinute(time.getMinute() + 1);
            }
            return time;
        }
    }

    public static String getDate(long timeInMillis, String format) {
        // A new SimpleDateFormat is built on every call, using the default locale and time zone,
        // so calls share no formatter state.
        Date date = new Date(timeInMillis);
        return new SimpleDateFormat(format).format(date);
    }

    public static int getDateHH(long timeInMillis) {
        // Formats to the two-digit field and parses it back, giving 0..23 for the hour and 0..59
        // for the minute and second helpers.
        return Integer.valueOf(getDate(timeInMillis, FORMAT_HH));
    }

    public static int getDatemm(long timeInMillis) {
        return Integer.valueOf(getDate(timeInMillis, FORMAT_MM));
    }

    public static int getDateSS(long timeInMillis) {
        return Integer.valueOf(getDate(timeInMillis, FORMAT_SS));
    }

    /**
     * @param currentTime 传入毫秒数
     * @return 周几
     */
    public static String getWeekOrDate(long currentTime) {
        // Maps getWeek's 1..7 to Chinese weekday labels, with 7 (Sunday) labelled 周天.
        String result = null;
        int week = getWeek(currentTime);
        switch (week) {
            case 1:
                result = "周一";
                break;
            case 2:
                result = "周二";
                break;
            case 3:
                result = "周三";
                break;
            case 4:
                result = "周四";
                break;
            case 5:
                result = "周五";
                break;
            case 6:
                result = "周六";
                break;
            case 7:
                result = "周天";
                break;
            case 8:
                result = null;
                break;
        }
        return result;
    }

    /**
     * 字符串转时间
     *
     * @param sDate
     * @return
     */
    public static Date StringToDate(String sDate, String format) {
        // Blank input and unparseable input both return null; a parse failure also prints the
        // stack trace.
        if (MyTextUtils.isBlank(sDate)) {
            return null;
        }
        DateFormat sdf = new SimpleDateFormat(format);
        Date date = null;
        try {
            date = sdf.parse(sDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 字符串转字符串
     *
     * @param sDate
     * @return
     */
    public static String stringToString(String sDate, String formatBef, String formatAft) {
        // Parses with formatBef and reformats with formatAft; empty input returns "", and a parse
        // failure returns null.
        if (TextUtils.isEmpty(sDate)) {
            return "";
        }
        DateFormat sdfBef = new SimpleDateFormat(formatBef);
        DateFormat sdfAft = new SimpleDateFormat(formatAft);
        String sdate = null;
        try {
            sdate = sdfAft.format(sdfBef.parse(sDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sdate;
    }


    // 将秒数转换为 HH:mm:ss
    public static String formatTimeToStr(int times) {
        // Negative seconds return ""; hours are not capped, so 3725 gives "01:02:05" and 360000
        // gives "100:00:00".
        if (times < 0) {
            return "";
        }

        String strRet = null;
        final int hour = 3600;
        final int minute = 60;
        // Hours, then the remaining minutes, then the remaining seconds are peeled off by repeated
        // subtraction.
        int hourI = times / hour;
        int minuteTmp = times - hourI * hour;
        int minuteI = minuteTmp / minute;
        int secTmp = minuteTmp - minuteI * minute;
        int secondI = secTmp;

        String strHour = (hourI >= 0) && (hourI <= 9) ? ("0" + hourI) : ("" + hourI);
        strRet = strHour;

        String strMinute = (minuteI >= 0) && (minuteI <= 9) ? (":0" + minuteI) : (":" + minuteI);
        strRet += strMinute;

        String strSecond = (secondI >= 0) && (secondI <= 9) ? (":0" + secondI) : (":" + secondI);
        strRet += strSecond;

        return strRet;
    }

    /**
     * 将秒数转换为时间
     *
     * @param second
     * @return
     */

    public static String secToTime(int second) {
        String timeStr = null;
        int hour = 0;
        int minute = 0;
        // Zero or negative input gives "00:00:00"; under an hour the hour field is fixed at "00",
        // e.g. 125 gives "00:02:05".
        if (second <= 0)
            return "00:00:00";
        else {
            minute = second / 60;
            if (minute < 60) {
                second = second % 60;
                timeStr = "00:" + unitFormat(minute) + ":" + unitFormat(second);
            } else {
                hour = minute / 60;
                // Durations of 100 hours or more (360000 s and up) are shown as the cap "99:59:59"
                // instead of a three-digit hour.
                if (hour > 99)
                    return "99:59:59";
                minute = minute % 60;
                // Second becomes what remains after removing whole hours and minutes; 3725 gives
                // hour 1, minute 2, second 5, so "01:02:05".
                second = second - hour * 3600 - minute * 60;
                timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
            }
        }
        return timeStr;
    }

    public static String unitFormat(int i) {
        String retStr = null;
        // Pads 0..9 to two digits; other values are printed as they are.
        if (i >= 0 && i < 10)
            retStr = "0" + Integer.toString(i);
        else
            retStr = "" + i;
        return retStr;
    }


    public static String getDurationMH(int second) {
        int h = 0;
        int m = 0;
        int s = 0;

        // Splits the seconds into hours, minutes and seconds, with every seconds value below 60.
        h = second / 3600;
        int temp = second % 3600;
        m = temp / 60;
        s = temp % 60;

        StringBuffer sb = new StringBuffer();
        sb.append(addZeroPrefix(h));
        sb.append("h");
        // The hour part is dropped only when it is exactly zero, and minutes appear only when
        // non-zero, unpadded; 3605 gives "01h5s" and 65 gives "1m5s".
        if ("00h".equals(sb.toString())) {
            sb.setLength(0);
        }

        if (m > 0) {
            sb.append(m);
            sb.append("m");
        }

        // Seconds are always appended, so 0 gives "0s".
        sb.append(s);
        sb.append("s");
        return sb.toString();
    }

    public static String getDuration(int second) {
        int h = 0;
        int m = 0;
        int s = 0;

        h = second / 3600;
        int temp = second % 3600;
        m = temp / 60;
        s = temp % 60;

        StringBuffer sb = new StringBuffer();
        sb.append(addZeroPrefix(h));
        sb.append("小时");
        // Zero hours are dropped, minutes are always padded, and seconds are discarded; 3725 gives
        // "01小时02分" and 59 gives "00分".
        if ("00小时".equals(sb.toString())) {
            sb.setLength(0);
        }
        sb.append(addZeroPrefix(m));
        sb.append("分");
        return sb.toString();
    }

    public static String addZeroPrefix(int m) {
        StringBuffer sb = new StringBuffer();
        // Values below 10 get a leading "0", so 7 becomes "07"; values of 10 or more are returned
        // unchanged.
        if (m < 10) {
            sb.append("0");
        }
        sb.append(m);
        return sb.toString();
    }

    /**
     * 功能 追加月份
     */
    public static long addMonth(long timestamp, int add) {
        Calendar cal = Calendar.getInstance(Locale.getDefault());
        cal.setTimeInMillis(timestamp);
        // Calendar.add clamps the day of month, so adding one month to the 31st lands on the last
        // day of a shorter month; a negative add moves backwards.
        cal.add(Calendar.MONTH, add);
        return cal.getTimeInMillis();
    }

    /**
     * 比较2个时间，是否在同一天
     *
     * @param oneTime
     * @param twoTime
     * @return true oneTime与twoTime是同一天
     */
    public static boolean isSameDay(long oneTime, long twoTime) {
        // Identical instants short-circuit; otherwise year, month and day of month are compared in
        // the default time zone.
        if (oneTime == twoTime)
            return true;
        try {
            Calendar calOne = Calendar.getInstance();
            calOne.setTimeInMillis(oneTime);

            Calendar calTwo = Calendar.getInstance();
            calTwo.setTimeInMillis(twoTime);

            if (calOne.get(Calendar.YEAR) == calTwo.get(Calendar.YEAR) && calOne.get(Calendar.MONTH) == calTwo.get(Calendar.MONTH) && calOne.get(Calendar.DAY_OF_MONTH) == calTwo.get(Calendar.DAY_OF_MONTH)) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String getDisplayTime(long time) {
        if (time < 1) {
            return "";
        }
        // days is positive for past days and negative for future ones (see getBeforeOrAfterDays).
        int days = getBeforeOrAfterDays(time);
        long nowTime = System.currentTimeMillis();
        // The year check runs first, so a time from an earlier calendar year shows as yyyy-MM-dd
        // even when it was yesterday; future days fall through to the MM-dd branch.
        if (isBeforeYears(time)) {
            return getYYYYMMDD(time);
        } else if (days == 0) {
            return "今日 " + getHHMMSS(time);
        } else if (days == 1) {
            // Unlike the today label, the yesterday label has no space before the time.
            return "昨日" + getHHMMSS(time);
        } else {
            return getMMdd(time) + " " + getHHMMSS(time);
        }
    }

    public static String getTrackListDisplayTime(long time, SimpleDateFormat dateFormat) {
        if (time < 1) {
            return "";
        }
        int days = getBeforeOrAfterDays(time);
        if (days == 0) {
            return "今天";
        } else if (days == 1) {
            return "昨天";
        } else {
            // DateFormat.format(Object) accepts a Number as epoch milliseconds, so the long is
            // formatted with the caller's pattern for anything other than today or yesterday.
            return dateFormat.format(time);
        }
    }

    /**
     * 获取某个是时间与当前时间之间的天数差
     *
     * @param time
     * @return
     */
    public static int getBeforeOrAfterDays(long time) {
        // Both calendars are cut to local midnight before subtracting, so any time yesterday gives
        // 1, any time today gives 0, and tomorrow gives -1.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        Calendar currentlDate = Calendar.getInstance();
        currentlDate.set(Calendar.HOUR_OF_DAY, 0);
        currentlDate.set(Calendar.MINUTE, 0);
        currentlDate.set(Calendar.SECOND, 0);
        currentlDate.set(Calendar.MILLISECOND, 0);

        int day = (int) ((currentlDate.getTimeInMillis() - calendar.getTimeInMillis()) / ONE_DAY);

        return day;
    }

    /**
     * 获取某个时间于当前时间之间的月份差
     *
     * @param time
     * @return
     */
    public static int getBeforeorAfterMonth(long time) {
        Calendar playTime = Calendar.getInstance();
        playTime.setTimeInMillis(time);

        Calendar currentlTime = Calendar.getInstance();

        int month = 0;
        // The sign is the opposite of getBeforeOrAfterDays: later months are positive. With now in
        // month index 10 and time in month index 1 of next year, the result is 1*12 + 1 - 10 = 3.
        if (playTime.get(Calendar.YEAR) - currentlTime.get(Calendar.YEAR) == 0) {
            month = playTime.get(Calendar.MONTH) - currentlTime.get(Calendar.MONTH);
        } else {
            month = (playTime.get(Calendar.YEAR) - currentlTime.get(Calendar.YEAR)) * 12
                    + playTime.get(Calendar.MONTH) - currentlTime.get(Calendar.MONTH);
        }
        return month;
    }


    /**
     * 判断播放时间是否早于当前年份
     *
     * @param time
     * @return
     */
    public static boolean isBeforeYears(long time) {
        Calendar playTime = Calendar.getInstance();
        playTime.setTimeInMillis(time);
        Calendar currentlTime = Calendar.getInstance();
        // Only the year number is compared, so any time in an earlier calendar year is true no
        // matter how few days ago it was.
        int year = currentlTime.get(Calendar.YEAR) - playTime.get(Calendar.YEAR);
        if (year > 0) {
            return true;
        }
        return false;
    }


    public static String getDurationHHMM(int second) {
        int h = 0;
        int m = 0;
        int s = 0;

        h = second / 3600;
        int temp = second % 3600;
        m = temp / 60;
        s = temp % 60;

        StringBuffer sb = new StringBuffer();
        // Zero-valued units are omitted and seconds are discarded, so durations under one minute
        // give an empty string; 3725 gives "1小时2分钟".
        if (h > 0) {
            sb.append(h + "小时");
        }
        if (m > 0) {
            sb.append(m + "分钟");
        }

        return sb.toString();
    }

    /**
     * @param pos pos从1开始
     * @return
     */
    public static String getYearCharacters(int pos) {
        // Out-of-range positions are clamped, so 0 reads as the first entry and 13 as the twelfth,
        // keeping the array index in 0..11.
        if (pos < 1) {
            pos = 1;
        }
        if (pos > 12) {
            pos = 12;
        }
        String string = NUMBER_CHARTER[pos - 1];
        if (MyTextUtils.isBlank(string)) {
            return "";
        }
        return string;
    }

    public static String updateStopShareTime(int seconds) {
        String date;
        // Projects the end clock hour as the current hour plus the duration's whole hours, plus
        // one more when the minutes carry past 60.
        int hour = seconds / 3600;
        int mintue = seconds / 60 % 60;
        int toHour = getDateHH(System.currentTimeMillis()) + hour;
        int toMintue = getDatemm(System.currentTimeMillis()) + mintue;
        // The projected hour picks the label: below 24 the end is today (time only), 24..47 is
        // tomorrow (明天 prefix), and 48 or more shows the month and day. At 22:30 with 5400 s,
        // toHour is 23 and toMintue is 60, so 24 picks tomorrow.
        if ((toHour + toMintue / 60) < 24) {
            // Chinese characters are not pattern letters in SimpleDateFormat, so 停止 and 明天 are
            // copied literally into the output.
            DATA_FORMAT_TIME_STOP_SHARE = new SimpleDateFormat("HH:mm  停止", Locale.getDefault());
        } else if ((toHour + toMintue / 60) >= 48) {
            DATA_FORMAT_TIME_STOP_SHARE = new SimpleDateFormat("MM月dd日 HH:mm  停止", Locale.getDefault());
        } else {
            DATA_FORMAT_TIME_STOP_SHARE = new SimpleDateFormat("明天 HH:mm  停止", Locale.getDefault());
        }
        // The label pattern formats the actual end instant, which is now plus the given seconds.
        date = DATA_FORMAT_TIME_STOP_SHARE.format(new Date(new Date().getTime() + seconds * 1000));
        return date;
    }

    public static String getMusicPlayTime(long time) {
        // Input is in seconds; minutes are not folded into hours, so 3725 gives "62:05".
        long seconds = time % 60;
        long minutes = time / 60;

        return String.format("%02d", minutes) + ":" + String.format("%02d", seconds);
    }

    /**
     * 3:22   --> 202秒
     */
    public static long getMusicTime(String str) {
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        // "3:22" splits into 3 minutes and 22 seconds, giving 202. Any exception is swallowed and
        // the sum built so far is returned, so "5" alone gives 300 and "x:10" gives 0.
        String[] data = str.split(":");
        long result = 0L;
        try {
            result += Long.valueOf(data[0]) * 60;
            result += Long.valueOf(data[1]);
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * 获取导航显示的时间
     *
     * @param time 单位秒
     * @return
     */
    public static String getNaviDisplayTime(double time) {
        // Anything under one second gives "", and under a minute gives "1分钟".
        if (time < 1) {
            return "";
        }
        DecimalFormat df1 = new DecimalFormat("0.0");
        if (time <= 0) {
            return 0 + "分钟";
        } else if (time < 60) {
            return 1 + "分钟";
        } else if (time <= 60 * 90) {
            // Up to 90 minutes the minutes are rounded up by any leftover seconds, so 125 s gives
            // "3分钟" and 5400 s gives "90分钟".
            if (time % 60 > 0) {
                String s = String.valueOf((int) (time / 60) + 1);
                return s + "分钟";
            }
            DecimalFormat df = new DecimalFormat("0");
            return df.format(time / 60) + "分钟";
        } else if (time <= 60 * 60 * 90) {
            // Above 90 minutes and up to 90 hours, hours are shown with one decimal, e.g. 5401 s
            // gives "1.5小时" and 7200 s gives "2.0小时"; beyond that, days with one decimal, capped
            // at "365天".
            return df1.format(time / (60 * 60)) + "小时";
        } else if (time <= 60 * 60 * 24 * 365) {
            return df1.format(time / (60 * 60 * 24)) + "天";
        } else {
            return 365 + "天";
        }
    }

    public static String getDurationTime(int time) {
        // Durations under one second show as one minute.
        if(time < 1) {
            return "1分钟";
        }
        if (time >= 60 * 60 * 24) {
            int day = time / (60 * 60 * 24);
            int hour = (time % (60 * 60 * 24)) / (60 * 60);
            int minute = (time % (60 * 60)) / 60;
            // Exact whole days show days only; otherwise leftover seconds are dropped, so 90061
            // gives "1天1小时1分钟" and 86430 gives "1天0小时0分钟".
            if (time % (3600 * 24) == 0) {
                return String.format("%d天", day);
            } else {
                return String.format("%1$d天%2$d小时%3$d分钟", day, hour, minute);
            }
        } else if (time >= 60 * 60) {
            int hour = time / (60 * 60);
            int minute = (time % (60 * 60)) / 60;
            // Leftover seconds under a minute are ignored, so 3630 gives "1小时".
            if (time % (3600) == 0 || minute == 0) {
                return String.format("%d小时", hour);
            } else {
                return String.format("%1$d小时%2$d分钟", hour, minute);
            }
        } else {
            int minute = time / 60;
            // Durations under a minute round up to one minute, so 30 gives "1分钟".
            if (minute == 0) {
                minute ++;
            }
            return String.format("%d分钟", minute);
        }
    }

    public static String getDurationTimeAll(int time) {
        // Same branching as getDurationTime, but all three units always appear and zero units are
        // written as 0; 3630 gives "0天1小时0分钟".
        if (time < 1) {
            return "0天0小时1分钟";
        }
        if (time >= 60 * 60 * 24) {
            int day = time / (60 * 60 * 24);
            int hour = (time % (60 * 60 * 24)) / (60 * 60);
            int minute = (time % (60 * 60)) / 60;
            if (time % (3600 * 24) == 0) {
                return String.format("%d天0小时0分钟", day);
            } else {
                return String.format("%1$d天%2$d小时%3$d分钟", day, hour, minute);
            }
        } else if (time >= 60 * 60) {
            int hour = time / (60 * 60);
            int minute = (time % (60 * 60)) / 60;
            if (time % (3600) == 0 || minute == 0) {
                return String.format("0天%d小时0分钟", hour);
            } else {
                return String.format("0天%1$d小时%2$d分钟", hour, minute);
            }
        } else {
            int minute = time / 60;
            if (minute == 0) {
                minute ++;
            }
            return String.format("0天0小时%d分钟", minute);
        }
    }

    public static String getDateInterval(long timeStart) {
        long timeEnd = System.currentTimeMillis();
        // Elapsed milliseconds from timeStart to now; formatTime returns "" under one minute or
        // for a start time in the future, and that is shown as one minute.
        String time = formatTime(timeEnd - timeStart);
        return MyTextUtils.isEmpty(time) ? "1分钟" : time;
    }

    /**
     * 将毫秒转换成：XX天XX小时XX分钟
     *
     * @param time
     * @return
     */
    private static String formatTime(Long time) {
        // Unit sizes in milliseconds; a day is 86,400,000, which still fits in an int.
        Integer ss = 1000;
        Integer mi = ss * 60;
        Integer hh = mi * 60;
        Integer dd = hh * 24;

        // Units with zero value are left out, so 90,060,000 ms gives "1天1小时1分钟" and 3,600,000 ms
        // gives "1小时".
        Long day = time / dd;
        Long hour = (time - day * dd) / hh;
        Long minute = (time - day * dd - hour * hh) / mi;

        StringBuffer sb = new StringBuffer();
        if (day > 0) {
            sb.append(day + "天");
        }
        if (hour > 0) {
            sb.append(hour + "小时");
        }
        if (minute > 0) {
            sb.append(minute + "分钟");
        }

        return sb.toString();
    }

    // 将秒数转换成：XX小时XX分钟XX秒
    public static String formatTimeHMS(Integer time) {
        Integer ss = 1;
        Integer mi = ss * 60;
        Integer hh = mi * 60;
        Integer dd = hh * 24;

        Integer day = time / dd;
        Integer hour = (time - day * dd) / hh;
        Integer minute = (time - day * dd - hour * hh) / mi;
        Integer second = (time - day * dd - hour * hh - minute * mi) / ss;

        StringBuffer sb = new StringBuffer();

        // Days are folded back into hours and every unit is always written, so 90061 gives
        // "25小时1分钟1秒".
        sb.append((day * 24 + hour) + "小时");
        sb.append(minute + "分钟");
        sb.append(second + "秒");
        return sb.toString();
    }

    /**
     * 昨天的起始时间戳
     *
     * @return
     */
    public static long yesStartTime() {
        // Subtracts a fixed 24 hours from today's local midnight.
        return currentStartTime() - 24 * 60 * 60 * 1000;
    }

    /**
     * 昨天的结束时间戳
     *
     * @return
     */
    public static long yesEndTime() {
        // Subtracts a fixed 24 hours from today's 23:59:59.
        return currentEndTime() - 24 * 60 * 60 * 1000;
    }

    /**
     * 当天的起始时间戳
     *
     * @return
     */
    public static long currentStartTime() {
        long timeInMillis = System.currentTimeMillis();
        return getDayStartTime(timeInMillis);
    }

    /**
     * 给定日期的起始时间
     *
     * @param timeInMillis
     * @return
     */
    public static long getDayStartTime(long timeInMillis) {
        // Formats the day in the default time zone and reparses it at 00:00:00, which discards the
        // time of day and yields local midnight.
        String startTime = getYYYYMMDD(timeInMillis) + " 00:00:00";
        SimpleDateFormat sdfHm = new SimpleDateFormat("yyyy-MM-dd" + " " + "HH:mm:ss");
        Date dateBeginHm = null;
        try {
            dateBeginHm = sdfHm.parse(startTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateBeginHm.getTime();
    }

    /**
     * 当天的结束时间
     */
    public static long currentEndTime() {
        long timeInMillis = System.currentTimeMillis();
        return getDayEndTime(timeInMillis);
    }

    /**
     * 给定日期的结束时间
     *
     * @param timeInMillis
     * @return
     */
    public static long getDayEndTime(long timeInMillis) {
        // The result is 23:59:59.000 local time, one second before the next midnight.
        String endTime = getYYYYMMDD(timeInMillis) + " 23:59:59";
        SimpleDateFormat sdfHM = new SimpleDateFormat("yyyy-MM-dd" + " " + "HH:mm:ss");
        Date dateEndHm = null;
        try {
            dateEndHm = sdfHM.parse(endTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateEndHm.getTime();
    }

    /**
     * 月初
     *
     * @return
     */
    public static long monthBegin(Date date) {
        // getMonth is 1-based, matching what getSupportBeginDayOfMonth expects; getDayStartTime
        // then clears the time-of-day fields the helper leaves set.
        return getDayStartTime(getSupportBeginDayOfMonth(getYear(date), getMonth(date)).getTime());
    }

    /**
     * 上个月初
     *
     * @return
     */
    public static long lastMonthBegin(Date date) {
        int year = getYear(date);
        int month = getMonth(date);
        // January has no earlier month in the same year, so it rolls back to December of the
        // previous year.
        if (month == 1) {
            return getDayStartTime(getSupportBeginDayOfMonth(year - 1, 12).getTime());
        } else {
            return getDayStartTime(getSupportBeginDayOfMonth(year, month - 1).getTime());
        }
    }

    /**
     * 上个月尾
     *
     * @param date
     * @return
     */
    public static long lastMonthEnd(Date date) {
        int year = getYear(date);
        int month = getMonth(date);
        // Same January rollback as lastMonthBegin, resolved to 23:59:59 on the last day of that
        // month.
        if (month == 1) {
            return getDayEndTime(getSupportEndDayOfMonth(year - 1, 12).getTime());
        } else {
            return getDayEndTime(getSupportEndDayOfMonth(year, month - 1).getTime());
        }
    }


    /**
     * 下个月初
     *
     * @return
     */
    public static long nextMonthBegin(Date date) {
        int year = getYear(date);
        int month = getMonth(date);
        // December rolls forward to January of the next year.
        if (month == 12) {
            return getDayStartTime(getSupportBeginDayOfMonth(year + 1, 1).getTime());
        } else {
            return getDayStartTime(getSupportBeginDayOfMonth(year, month + 1).getTime());
        }
    }

    /**
     * 下个月尾
     *
     * @return
     */
    public static long nextMonthEnd(Date date) {
        int year = getYear(date);
        int month = getMonth(date);
        // Same December rollover, resolved to 23:59:59 on the last day of next month.
        if (month == 12) {
            return getDayEndTime(getSupportEndDayOfMonth(year + 1, 1).getTime());
        } else {
            return getDayEndTime(getSupportEndDayOfMonth(year, month + 1).getTime());
        }
    }

    /**
     * 获取月尾
     *
     * @return
     */
    public static long monthEnd(Date date) {
        return getDayEndTime(getSupportEndDayOfMonth(getYear(date), getMonth(date)).getTime());
    }

    /**
     * 　*取得指定月份的第一天
     * 　*
     * 　*@param year　年份
     * 　*@param month 月份
     * 　*@return　Date
     */
    public static Date getSupportBeginDayOfMonth(int year, int month) {
        // month is 1-based, but Calendar.MONTH is 0-based, so setting it selects the following
        // month. For month 3 this gives the first of month index 3, one day back is the last day
        // of month 3, and then the day is set to 1. Month 12 works because the lenient calendar
        // rolls index 12 into January of the next year.
        Calendar cal1 = Calendar.getInstance();//获取当前日期
        cal1.set(Calendar.YEAR, year);
        cal1.set(Calendar.MONTH, month);
        cal1.set(Calendar.DAY_OF_MONTH, 1);
        cal1.set(Calendar.HOUR_OF_DAY, 0);
        cal1.set(Calendar.MINUTE, 0);
        cal1.set(Calendar.SECOND, 0);
        cal1.add(Calendar.DAY_OF_MONTH, -1);
        cal1.getTime();
        cal1.set(Calendar.DAY_OF_MONTH, 1);
        return cal1.getTime();
    }

    /**
     * 　　* 取得指定月份的最后一天
     * 　　*
     * 　　*@param year　年份
     * 　　*@param month 月份
     * 　　*@return　Date
     */
    public static Date getSupportEndDayOfMonth(int year, int month) {
        // Using the same offset trick, the first of the following 0-based month minus one day is
        // the last day of the given 1-based month at 23:59:59; the returned Date is captured
        // before the later set call.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        cal.add(Calendar.DAY_OF_MONTH, -1);
        Date day = cal.getTime();
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.getTime();
        return day;
    }

    /**
     * 返回年
     */
    public static int getYear(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c.get(Calendar.YEAR);
    }

    /**
     * 返回月份
     */
    public static int getMonth(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        int month = c.get(Calendar.MONTH);
        // Calendar months start at 0, so one is added to get 1..12.
        return month + 1;//importment,jdk中的月份从0开始起算
    }

    /**
     * 返回天
     */
    public static int getDay(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 拼接年月日时分秒，方便排序
     *
     * @param timeInMillis
     * @return
     */
    public static String formatYYYYMMDDHHMMSS(long timeInMillis) {
        Date e = new Date();
        e.setTime(timeInMillis);
        // Joins yyyyMMdd as a number with zero-padded HHmmss, so month 3, day 5 at 09:07:02 ends
        // in "0305090702"; the fixed width keeps string order equal to time order for four-digit
        // years.
        return "" + (getYear(e) * 10000 + getMonth(e) * 100 + getDay(e)) + addZeroPrefix(getDateHH(timeInMillis)) + addZeroPrefix(getDatemm(timeInMillis)) + addZeroPrefix(getDateSS(timeInMillis));
    }

    /**
     * @param timeInMillis
     * @return 返回整数的年月日格式 yyyyMMdd
     */
    public static int formatYYYYMMDD(long timeInMillis) {
        Date e = new Date();
        e.setTime(timeInMillis);
        // year*10000 + month*100 + day builds yyyyMMdd as an int, e.g. month 3, day 5 ends in
        // 0305.
        return getYear(e) * 10000 + getMonth(e) * 100 + getDay(e);
    }

    /**
     * @param timeInMillis
     * @return 返回整数的年月格式 yyyyMM00
     */
    public static int formatYYYYMM(long timeInMillis) {
        Date e = new Date();
        e.setTime(timeInMillis);
        // Same layout with the day digits left at 00.
        return getYear(e) * 10000 + getMonth(e) * 100;
    }

    /**
     * @param timeInMillis
     * @return 返回整数的年份格式 yyyy
     */
    public static int formatYYYY(long timeInMillis) {
        Date e = new Date();
        e.setTime(timeInMillis);
        return getYear(e);
    }

    public static String getOldDate(int date) {

        SimpleDateFormat dft = new SimpleDateFormat("MM/dd");
        Date beginDate = new Date();
        Calendar date1 = Calendar.getInstance();
        date1.setTime(beginDate);
        // A lenient Calendar rolls day-of-month overflow into the neighbouring month, so date = -1
        // gives yesterday and large offsets cross month ends.
        date1.set(Calendar.DATE, date1.get(Calendar.DATE) + date);

        Date endDate = null;
        try {

            // The parse/format round trip through MM/dd gives back the same MM/dd string that the
            // first format produced.
            endDate = dft.parse(dft.format(date1.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dft.format(endDate);
    }

    //将毫秒转成固定格式 00:00
    public static String durationForTime(long l) {
        // Input is milliseconds; under an hour the result is mm:ss, otherwise HH:mm:ss, so 125000
        // gives "02:05" and 3725000 gives "01:02:05".
        long second = l / 1000;
        long secnd = second % 60;
        long minute = second / 60;
        long hour = (second / 3600);
        minute = minute % 60;
        if (hour == 0) {
            return new Formatter().format("%02d:%02d", minute, secnd).toString();
        } else {
            return new Formatter().format("%02d:%02d:%02d", hour, minute, secnd).toString();
        }
    }

    //将时间02:18转成毫秒
    public static long timeForDuration(String str) {
        if (MyTextUtils.isNotEmpty(str)) {
            String[] split = str.split(":");
            // "02:18" is read as minutes:seconds and gives 138000 ms; the arithmetic is done in
            // int before widening to long.
            return Integer.parseInt(split[0]) * 60 * 1000 + Integer.parseInt(split[1]) * 1000;
        } else {
            return 0;
        }
    }

    public static long addDay(long triggerAtMillis, int i) {
        // The 24L literal makes the product long before multiplying; it adds fixed 24-hour blocks
        // of milliseconds, and a negative i moves backwards.
        return triggerAtMillis + i * 24L * 60 * 60 * 1000;
    }

}
