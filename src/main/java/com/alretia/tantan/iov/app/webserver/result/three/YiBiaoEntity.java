package com.alretia.tantan.iov.app.webserver.result.three;

/**
 * Dashboard data on top of the radar scores; acc and totalMile are Integer, so they can be null.
 */
public class YiBiaoEntity extends RadarEntity {
    public Integer acc;     //车辆的发动机状态，见 AccState

    public String batteryVoltage; // 电瓶电压

    //30天内折线图所需数据
    public ThirtyData thirtyData;
    //行程相关
    public String duration; // 行程时长
    public String avgSpeed; // 平均时速
    public String distance; // 行程里程
    public String avgTotalFee;  // 平均单公里油费
    public String avgTotalOil;  // 平均百公里油耗
    public Integer totalMile;   //总里程
    public long time;        // 数据上报时间

    // 每一升油的钱
    public String oilPrice;

}
