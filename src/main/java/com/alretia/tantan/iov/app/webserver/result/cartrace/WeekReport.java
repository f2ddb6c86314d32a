/*
 * One day's entry in a weekly report: the report day and its weekday as strings, plus the car's
 * total distance.
 */
package com.alretia.tantan.iov.app.webserver.result.cartrace;

public class WeekReport
{

	private String reportDay; // 日报告日

	/**
	 * This is a primitive double, so it reads 0.0 until setTotalDistance is called.
	 */
	private double totalDistance; // 车总里程

	private String weekDay; // 星期几

	public String getReportDay()
	{
		return reportDay;
	}

	public void setReportDay(String reportDay)
	{
		this.reportDay = reportDay;
	}

	public double getTotalDistance()
	{
		return totalDistance;
	}

	public void setTotalDistance(double totalDistance)
	{
		this.totalDistance = totalDistance;
	}

	public String getWeekDay()
	{
		return weekDay;
	}

	public void setWeekDay(String weekDay)
	{
		this.weekDay = weekDay;
	}

}
