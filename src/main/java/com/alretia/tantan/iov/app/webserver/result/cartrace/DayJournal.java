package com.alretia.tantan.iov.app.webserver.result.cartrace;

/**
 * Per-day totals. Distance is in km and duration is in minutes, as the field comments state.
 */
public class DayJournal {
	public int gasNo;// 当日车用户编号
	public int indexNumber;// 指数编号
	public float totalDistance;//总里程km
	public float totalDuration;//总时长分钟
	public float maxSpeed;//最高车速
	public float averageSpeed;//平均车速
	public float totalOil;//总油量
	public float totalCost;//总费用
	public float hundredOil;//百公里油耗
	public int accelerateTimes;//急加速次数
	public int decelerateTimes;//急减速次数
	public int sharpTurnTimes;//急转弯次数
	public int overSpeedTimes;//接近超速次数
}
