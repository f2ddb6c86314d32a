package com.alretia.tantan.iov.app.webserver.result.cartrace;

import java.util.ArrayList;

/**
 * 行车日志列表
 *
 *
 */
public class TraceDto {
	public String did;// 设备号
	public String cid;//车牌号
	public int indexNumber;// 指数编号
	public String time;// 形成时间
	public String distance;// 行程千米
	public double startLatitude;// 起点纬度
	public double startLongitude;// 起点经度
	public double endLatitude;// 终点纬度
	public double endLongitude;// 终点经度
	public float speedMaximum;// 最高车速
	public String speedAverage;// 平均车速
	public String durationTotal;// 耗时分钟
	/**
	 * distance, speedAverage and durationTotal are Strings, so parse them before doing arithmetic.
	 * accOnTime and accOffTime are raw longs.
	 */
	public long accOnTime;//发动机点火时间
	public long accOffTime;//发动机熄火时间
	public String mapImgPath;// 地图轨迹预留
	public float fuelConsum;// 油耗预留
	public String startAddr;// 起点地址
	public String endAddr;// 终点地址
	public ArrayList<GpsLatLng> gpsList;// 坐标点数组
}
