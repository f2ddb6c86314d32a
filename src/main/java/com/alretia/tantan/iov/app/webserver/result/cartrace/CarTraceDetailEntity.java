/*
 * Bundles the result of one trace detail query: the alarm entries and GPS points of the trace, a
 * summary of the trace, and the CarTraceDetailDto parameters behind it. Every field starts null.
 * Each setter stores the given reference itself, so later changes to a passed list show up here.
 */
package com.alretia.tantan.iov.app.webserver.result.cartrace;

import java.util.ArrayList;

public class CarTraceDetailEntity
{
	private ArrayList<CarTraceAlarmEntity> alarmDtos;
	/**
	 * Each point carries latitude, longitude, direction, time and speed as defined in GpsLatLng.
	 */
	private ArrayList<GpsLatLng> 		   gpsDtos;
	private TraceShowDetailEntity 		   traceDetailInfo;
	private CarTraceDetailDto 			   params;

	public ArrayList<CarTraceAlarmEntity> getAlarmDtos()
	{
		return alarmDtos;
	}

	public void setAlarmDtos(ArrayList<CarTraceAlarmEntity> alarmDtos)
	{
		this.alarmDtos = alarmDtos;
	}

	public ArrayList<GpsLatLng> getGpsDtos()
	{
		return gpsDtos;
	}

	public void setGpsDtos(ArrayList<GpsLatLng> gpsDtos)
	{
		this.gpsDtos = gpsDtos;
	}

	public TraceShowDetailEntity getTraceDetailInfo()
	{
		return traceDetailInfo;
	}

	public void setTraceDetailInfo(TraceShowDetailEntity traceDetailInfo)
	{
		this.traceDetailInfo = traceDetailInfo;
	}

	public CarTraceDetailDto getParams()
	{
		return params;
	}

	public void setParams(CarTraceDetailDto params)
	{
		this.params = params;
	}

	

}
