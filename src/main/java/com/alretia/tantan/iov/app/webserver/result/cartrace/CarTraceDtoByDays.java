/*
 * Groups the trace summaries of one day under that day's label and weekday label, both kept as
 * plain strings.
 */
package com.alretia.tantan.iov.app.webserver.result.cartrace;

import java.util.ArrayList;

public class CarTraceDtoByDays
{
	private String 						   day;
	/**
	 * This is null until setTraceDtos is called, because no empty list is created here.
	 */
	private ArrayList<TraceShowDetailEntity> traceDtos;
	private String 							 week;

	public String getDay()
	{
		return day;
	}

	public void setDay(String day)
	{
		this.day = day;
	}

	public ArrayList<TraceShowDetailEntity> getTraceDtos()
	{
		return traceDtos;
	}

	public void setTraceDtos(ArrayList<TraceShowDetailEntity> traceDtos)
	{
		this.traceDtos = traceDtos;
	}

	public String getWeek()
	{
		return week;
	}

	public void setWeek(String week)
	{
		this.week = week;
	}
	
	

}
