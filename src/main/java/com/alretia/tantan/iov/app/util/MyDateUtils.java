/*
 * Static helpers that convert between second or millisecond timestamps, "yyyy-MM-dd" strings and
 * display text. Inputs given in seconds are multiplied by 1000, and every timestamp-formatting
 * path ends in timestampToDate. String parsing goes through getTime or a parse-then-format round
 * trip. Each call builds its own SimpleDateFormat and Calendar, so no formatter state is shared
 * between calls, and parse failures are printed and turned into 0 or "".
 */
package com.alretia.tantan.iov.app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.apache.commons.lang3.text.StrBuilder;

public class MyDateUtils
{
	public static final String USER_DATE_FORMAT_STRING = "yyyy-MM-dd";
	public static final String CAR_DATE_FORMAT_STRING = "yyyy-MM-dd";
	/**
	 * 服务端传过来的是秒，要乘以1000再进行比较
	 */
	private static final long TIMESTAMP_ONE_DAY = 60*60*24*1000L;
	/**
	 * 365 days in milliseconds; the last factor is long, so the multiply is done in long, because
	 * the full product exceeds the int range.
	 */
	private static final long TIMESTAMP_ONE_YEAR = 60*60*24*365*1000L;
	/**
	 * Takes both times in seconds and picks a format by the span. For start 0 and end 3600, the
	 * span is under a day, so the result is the start's month-day, weekday and time (with 星期
	 * shortened to 周 where the locale yields it), then "-" and the end's hour and minute. A
	 * negative span returns "".
	 */
	public static String toActivityTime(long startTimestamp, long endTimestamp)
	{
		startTimestamp *= 1000;
		endTimestamp *= 1000;
		long offset = endTimestamp-startTimestamp;
		// 两个时间点间隔不足一天
		if ( offset >= 0 && offset < TIMESTAMP_ONE_DAY )
		{
			return timestampToDate(startTimestamp, "MM-dd E HH:mm").replace("星期", "周") + "-" + timestampToDate(endTimestamp, "HH:mm");
		}else if ( offset >= TIMESTAMP_ONE_DAY && offset < TIMESTAMP_ONE_YEAR){
			// 两个时间点间隔至少一天，不足一年
			return timestampToDate(startTimestamp, "MM-dd HH:mm") + " ~ " + timestampToDate(endTimestamp, "MM-dd HH:mm");
		}else if ( offset >= TIMESTAMP_ONE_YEAR)
		{
			// 两个时间点间隔至少一年
			return timestampToDate(startTimestamp, "yyyy-MM-dd HH:mm") + " ~ " + timestampToDate(endTimestamp, "yyyy-MM-dd HH:mm");
		}
		return "";
	}

	/**
	 * Measures the span against the current clock, so a publish time in the future gives "", and
	 * anything under a day is shown as 今天 plus the time.
	 */
	public static String toActivityIssueTime(long publishTimestamp)
	{
		publishTimestamp *= 1000;
		long offset = System.currentTimeMillis()-publishTimestamp;
		if ( offset >= 0 && offset < TIMESTAMP_ONE_DAY )
		{
			return "今天 " + timestampToDate(publishTimestamp, "HH:mm");
		}else if ( offset >= TIMESTAMP_ONE_DAY && offset < TIMESTAMP_ONE_YEAR){
			return timestampToDate(publishTimestamp, "MM-dd HH:mm");
		}else if ( offset >= TIMESTAMP_ONE_YEAR )
		{
			return timestampToDate(publishTimestamp, "yyyy-MM-dd HH:mm");
		}
		return "";
	}

	/**
	 * Pads month and day below 10 with a leading zero but never the year, so (5, 3, 7) gives
	 * "5-03-07".
	 */
	public static String userDataFormat(int year,int month,int day){
		StringBuffer buff = new StringBuffer();
		buff.append(year);
		buff.append("-");
		if(month < 10){
			buff.append(0);
			buff.append(month);
		}else{
			buff.append(month);
		}
		buff.append("-");
		if(day < 10){
			buff.append(0);
			buff.append(day);
		}else{
			buff.append(day);
		}
		return buff.toString();
	}

	/**
	 * 根据生日字符串(yyyy-MM-dd)获取年龄，解析失败返回0
	 */
	public static int getCurrentAgeByBirthday(String birthday){
		int age = 0;
		try {
			// A parse failure leaves age at 0, the same value returned for a birthday less than a
			// year ago.
			age = getCurrentAgeByBirthday(new SimpleDateFormat("yyyy-MM-dd").parse(birthday).getTime());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return age;
	}

	/**
	 * 获取年龄根据生日(毫秒)
	 */
	public static int getCurrentAgeByBirthday(long birthday) {
		Calendar birthdayCanlendar = new GregorianCalendar();
		birthdayCanlendar.setTime(new java.util.Date(birthday));

		Calendar today = Calendar.getInstance();
		// Differences are taken field by field and then borrowed like manual subtraction. For
		// example, with birth day 20 and today's day 10, the day difference becomes -10, so a
		// month is borrowed and the previous month's length is added.
		int dayOfBirth = today.get(Calendar.DAY_OF_MONTH) - birthdayCanlendar.get(Calendar.DAY_OF_MONTH);
		int monthOfBirth = today.get(Calendar.MONTH) - birthdayCanlendar.get(Calendar.MONTH);
		int yearOfBirth = today.get(Calendar.YEAR) - birthdayCanlendar.get(Calendar.YEAR);

		// 当前日期在生日的日之前，月份减1
		if (dayOfBirth < 0) {
			monthOfBirth -= 1;
			// today is moved back a month only after its fields were read into the differences, so
			// those values are unaffected.
			today.add(Calendar.MONTH, -1);// 得到上一个月，用来得到上个月的天数。
			dayOfBirth += today.getActualMaximum(Calendar.DAY_OF_MONTH);
		}
		// 当前月份在生日月份之前，年龄减1
		if (monthOfBirth < 0) {
			yearOfBirth -= 1;
			monthOfBirth += 12;
		}
		monthOfBirth %= 12;
		// A birthday in the future yields a negative count, which is clamped to 0.
		if (yearOfBirth < 0) {
			yearOfBirth = 0;
		}
		return yearOfBirth;
	}

	/**
	 * 获取车龄(用于页面展示，例如：车龄xx年xx月)
	 * @param startTime  时间戳(毫秒)
	 */
	public static String getCurrentAgeByStartTime(long startTime) {
		Calendar startCanlendar = new GregorianCalendar();
		startCanlendar.setTime(new java.util.Date(startTime));

		Calendar today = Calendar.getInstance();
		int day = today.get(Calendar.DAY_OF_MONTH) - startCanlendar.get(Calendar.DAY_OF_MONTH);
		int month = today.get(Calendar.MONTH) - startCanlendar.get(Calendar.MONTH);
		int year = today.get(Calendar.YEAR) - startCanlendar.get(Calendar.YEAR);

		// 当前日期在起始日之前，月份减1
		if (day < 0) {
			month -= 1;
			today.add(Calendar.MONTH, -1);// 得到上一个月，用来得到上个月的天数。
			day += today.getActualMaximum(Calendar.DAY_OF_MONTH);
		}
		// 当前月份在起始月份之前，年数减1
		if (month < 0) {
			year -= 1;
			month += 12;
		}
		month %= 12;
		if (year < 0) {
			year = 0;
		}
		StrBuilder sb = new StrBuilder();
		if(year > 0){
			sb.append(year);
			sb.append("年");
		}
		if(month > 0){
			sb.append(month);
			sb.append("月");
		}
		return sb.isEmpty()?"":"车龄"+sb.toString();
	}

	public static String carDateFormat(int year,int month,int day){
		StringBuffer buff = new StringBuffer();
		buff.append(year);
		buff.append("-");
		if(month < 10){
			buff.append(0);
			buff.append(month);
		}else{
			buff.append(month);
		}
		buff.append("-");
		if(day < 10){
			buff.append(0);
			buff.append(day);
		}else{
			buff.append(day);
		}
		return buff.toString();
	}

	/**
	 * 将传入的时间字符串转为Integer型时间戳
	 * @param date 传入的时间字符串
	 * @return 返回的时间戳(精确到秒)
	 */
	public static Integer getUserTime(String date){
		// null, empty text and the literal text "null" return 0 without parsing; other unparseable
		// text also yields 0 through getTime.
		if(date == null || "".equals(date) || "null".equals(date)){
			return 0;
		}
		return getTime(date, USER_DATE_FORMAT_STRING);
	}

	/**
	 * 将传入的时间字符串转为Integer型时间戳
	 * @param date 传入的时间字符串
	 * @return 返回的时间戳(精确到秒)
	 */
	public static Integer getCarTime(String date){
		if(date == null || "".equals(date) || "null".equals(date)){
			return 0;
		}
		return getTime(date, USER_DATE_FORMAT_STRING);
	}
	/**
	 * 将传入的时间字符串转为Integer型时间戳
	 * @param date 传入的时间字符串
	 * @param pattern 时间模式
	 * @return 返回的时间戳(精确到秒)
	 */
	public static Integer getTime(String date, String pattern){
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);//设置日期格式
		int time = 0;
		try {
			// Parsed in the default time zone, then milliseconds are divided down to seconds and
			// narrowed to int.
			time = (int) (sdf.parse(date).getTime()/1000);
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
		return time;
	}

	/**
	 * 将传入的时间字符串格式化为用户
	 * @param date 传入的时间字符串
	 * @return 返回的时间按照USER_DATE_FORMAT_STRING这种格式的字符串返回
	 */
	public static String getUserDateFormatString(String date){
		SimpleDateFormat sdf = new SimpleDateFormat(USER_DATE_FORMAT_STRING);//设置日期格式
		String dateString = "";
		try {
			// The parse-then-format round trip rewrites the text in the fixed pattern. Because
			// SimpleDateFormat is lenient by default, unpadded fields come back zero-padded, and a
			// failure gives "".
			dateString = sdf.format(sdf.parse(date));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return dateString;
	}
	/**
	 * 将传入的时间字符串格式化为车
	 * @param date 传入的时间字符串
	 * @return 返回的时间按照CAR_DATE_FORMAT_STRING这种格式的字符串返回
	 */
	public static String getCarDateFormatString(String date){
		SimpleDateFormat sdf = new SimpleDateFormat(USER_DATE_FORMAT_STRING);//设置日期格式
		String dateString = "";
		try {
			dateString = sdf.format(sdf.parse(date));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return dateString;
	}
	/**
	 * 将传入的时间戳(精准到秒)转为USER_DATE_FORMAT_STRING转换为字符串
	 */
	public static String timestampToUserDateString(Long time){
		// Expects seconds and a non-null value, since time is unboxed for the multiply.
		return timestampToDate(time*1000, USER_DATE_FORMAT_STRING);
	}
	/**
	 * 将传入的时间戳(精准到秒)转为CAR_DATE_FORMAT_STRING转换为字符串
	 */
	public static String timestampToCarDateString(long time){
		return timestampToDate(time*1000, USER_DATE_FORMAT_STRING);
	}
	/**
	 * 将传入的时间戳(精准到毫秒)按照传入的模式pattern转换为时间字符串
	 */
	public static String timestampToDate(long time, String pattern){
		// Formats millisecond input in the default locale and time zone; any exception is printed
		// and yields "".
		SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());//设置日期格式
		String dateString = "";
		Date date = new Date(time);
		try {
			dateString = sdf.format(date);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dateString;
	}

	private static int convertTime2Day(long time){
		// Integer division truncates, so 90,000,000 ms gives 1 day.
		return (int) (time/1000/60/60/24);
	}

	/**
	 * 获取当前日期字符串
	 */
	public static String getCurrentDateFormatString(){
		SimpleDateFormat sdf = new SimpleDateFormat(USER_DATE_FORMAT_STRING);
		String dateString = "";
		Date date = new Date(System.currentTimeMillis());
		try {
			dateString = sdf.format(date);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dateString;
	}
}
