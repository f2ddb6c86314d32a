/*
 * Holds the parameters and time slots of a car trace list request: a car id, a list of trace time
 * entries, and start, end and offset times.
 */
package com.alretia.tantan.iov.app.webserver.result.cartrace;

import java.util.ArrayList;

public class CarTraceDto
{

	private String carId;
	private ArrayList<CarTraceTimeEntity> traceTimeDtos;
	/**
	 * endTime and startTime are public with no accessors, so callers read and write them directly.
	 * Being boxed, they may be null.
	 */
	public   Long    endTime;
	public   Long	 startTime;
	/**
	 * Unlike in CarTraceDetailDto, the offset here is kept as a String.
	 */
	private String    offSetTime;

	public String getCarId()
	{
		return carId;
	}

	public void setCarId(String carId)
	{
		this.carId = carId;
	}

	public ArrayList<CarTraceTimeEntity> getTraceTimeDtos()
	{
		return traceTimeDtos;
	}

	public void setTraceTimeDtos(ArrayList<CarTraceTimeEntity> traceTimeDtos)
	{
		this.traceTimeDtos = traceTimeDtos;
	}

	public String getOffSetTime()
	{
		return offSetTime;
	}

	public void setOffSetTime(String offSetTime)
	{
		this.offSetTime = offSetTime;
	}
	
	

}
