/*
 * Result of a monthly trace list query: the month's total distance and duration, the CarTraceDto
 * parameters used, and the traces grouped as CarTraceDtoByDays entries. The two totals are
 * primitive doubles and read 0.0 until set. The parameters and the day list stay null until their
 * setters run. Each setter keeps the passed reference as is.
 */
package com.alretia.tantan.iov.app.webserver.result.cartrace;

import java.util.ArrayList;

public class CarTraceLstEntity
{
	private double                        monthDistance;
	private double                        monthDuration;
	private CarTraceDto 				  params;
	private ArrayList<CarTraceDtoByDays>  resTraceDtoByDays;

	public double getMonthDistance()
	{
		return monthDistance;
	}

	public void setMonthDistance(double monthDistance)
	{
		this.monthDistance = monthDistance;
	}

	public double getMonthDuration()
	{
		return monthDuration;
	}

	public void setMonthDuration(double monthDuration)
	{
		this.monthDuration = monthDuration;
	}

	public CarTraceDto getParams()
	{
		return params;
	}

	public void setParams(CarTraceDto params)
	{
		this.params = params;
	}

	public ArrayList<CarTraceDtoByDays> getResTraceDtoByDays()
	{
		return resTraceDtoByDays;
	}

	public void setResTraceDtoByDays(ArrayList<CarTraceDtoByDays> resTraceDtoByDays)
	{
		this.resTraceDtoByDays = resTraceDtoByDays;
	}

}
