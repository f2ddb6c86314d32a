/*
 * Describes a car's use on one day: whether the day is today, a usage state code, the day as
 * yyyymmdd, a description, driving and stop times, the parking address, the day's journal and its
 * list of trips.
 */
package com.alretia.tantan.iov.app.webserver.result.cartrace;

import java.util.ArrayList;

public class UseCarJournalDto implements Cloneable{

	public static final int NO_USE_CAR = -1; // 没有用车
	public static final int DRIVING = 1;//行驶中

	public static final int NO_FIRE_OR_OVER = 0; // 没有启动或者启动已结束
	public static final int NO_NET = -3; // 没有网络
	public static final int NO_BIND = -2; // 没绑定设备
	public int yesToday;// 是否为今日（1是，0否）
	public int isUseCar;// -1=没有用车
	public long day;// yyyymmdd
	public long bindStartTime;// 绑定时间
	public String isUseCarDes;// 用车描述
	public String carDrivingTime;// 已行驶时间
	public String stopTime;// 停车时间
	public String notUseCarAddress;// 停车地址
	public DayJournal dayJournal;// 当日车日志，一天有多次行车就会有多趟。
	public ArrayList<TraceDto> traceDtos;// 行车日志列表

	/**
	 * Object.clone makes a shallow copy, so the clone shares dayJournal and the traceDtos list
	 * with the original.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
