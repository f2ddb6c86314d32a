/*
 * Serves as the result model for a car's live status, gathering ignition state, speed, GPS signal
 * and track, trip totals, reminder values and nested objects for the driving log, rule tab,
 * inspection, activity notice and today/yesterday totals. Some data sits in private fields behind
 * getters and setters, while the 300-window figures, battery, guard mode, fatigue and reminder
 * values are public fields that are read and written directly. Several nullable Integer fields are
 * turned into int by their getters, and each getter uses its own default for null.
 */
package com.alretia.tantan.iov.app.webserver.result.cardynamic;

import com.alretia.tantan.iov.app.webserver.result.cartrace.GpsLatLng;

import java.util.ArrayList;

public class CarDynamicEntity {
    /**熄火*/public static final int CAR_FLAMEOUT = 0;
    /**点火*/public static final int CAR_IGNITION = 1;
    /**无网络*/public static final int CAR_NO_NET = 2;
    /**无在离线状态*/public static final int CAR_NO_ON_LINE = 3;
    /**gps信号是否强*/public static final int CAR_GPS_STRONG = 3;
    /** acc */
    private Integer acc;
    /** acc 描述 */
    private String accDes;
    /** acc 图标 */
    private String accIconPath;
    /** 车辆id */
    private String carId;
    /** 车速 */
    private String carSpeed;
    /** gps信号是否强 */
    private Integer gpsStronger;
    /** 车类型 */
    private String carType;
    /** 行驶时间 */
    private String gpsTime;
    /** 里程数 */
    private String distance;
    /** 行驶时长 */
    private String durationTotal;
    /** 页面填写的参数 */
    private CarDynamicDto params;
    /** 行程详情id */
    private String traceId;
    /** gps轨迹 */
    private ArrayList<GpsLatLng> gpsInfos;
    /** 图片 */
    private String picPath;
    /** 车牌号 */
    private String license;
    /** 驾驶日志 */
    private CarJournal carJournal;
    /** 驾驶日志tab 权限0表示没有的，1表示【开通进入按钮，sorce=1】  以及【客户点评(banner)，sorce=2】 */
    private CarRule carRule;
    /** 车检权限：1表示【年检按钮】，
     * 以及【车辆年审时间还有天数(车辆年审时间已过days天),days=0表示跳车检】*/
    private CarCheck carCheck;
    /** 油耗*/
    public String oil300;
    /** 平均速度 */
    public String averageSpeed300;
    /** 车辆速度 单位 km/h 小数一位 */
    public String carSpeed300;
    /** 里程数 */
    public String distance300;
    /** 行驶时间 */
    public String durationTotal300;
    /** gps时间 */
    public long gpsTime300;
    /** 车辆电量 */
    public float batteryVoltage;
    /** 是否已经开启防拆模式 */
    public Integer guardMode;
    /** 悠悠设备状态*/
    private Integer yyDeviceStatus;
    /** 倒计时 */
    public int shareCountDown;
    /** 点火结束时间 */
    public long fireEndTime;
    /** 点火开始时间 */
    public long fireStartTime;
    /** 疲劳驾驶标识 */
    public int fatigueFlag;
    /** 保养里程数 */
    public String mileRemind;
    /**
     * Float ratio kept beside mileRemind. As a primitive it reads 0 until assigned, whereas
     * mileRemind itself starts null.
     */
    public float mileRemindRatio;
    /** 安全提醒数 */
    public String safeRemind = "";
    /**
     * Numeric safety-reminder value paired with the safeRemind text, which starts as an empty
     * string rather than null.
     */
    public long remindSafeVal;
    public float safeRemindRatio;
    /** 保养年份数 */
    public String yearRemind = "";
    /**
     * Numeric year value paired with yearRemind. yearRemind starts empty, so a caller that reads
     * it before it is assigned gets "" rather than null.
     */
    public long remindYearVal;
    public float yearRemindRatio;
    /** 保养剩余里程 */
    public String remindMileVal = "";

    /**
     * Read-only here: these today/yesterday totals, like the 200 fields and carEvent below, have
     * getters but no setters in this class.
     */
    private TodayYesStatic todayYesStatic;

    private String distance200;

    private String averageSpeed200;

    private String durationTotal200;

    private CarEvent carEvent;

    /**
     * A primitive long, so it reads 0 when never filled, while the String 200 fields read null.
     */
    private long gpsTime200;

    private String carSpeed200;

    /**
     * A missing status is reported as 0, so a caller cannot tell an unset value from a stored 0.
     */
    public int getYyDeviceStatus() {
        return yyDeviceStatus == null ? 0 : yyDeviceStatus;
    }

    public void setYyDeviceStatus(Integer yyDeviceStatus) {
        this.yyDeviceStatus = yyDeviceStatus;
    }

    /**
     * A null acc reads as 3, the value of CAR_NO_ON_LINE, so a fresh instance reports that state
     * until setAcc is called.
     */
    public int getAcc() {
        return acc == null ? 3 : acc;
    }

    /**
     * Takes a primitive int, so after one call acc can no longer become null and the getter's
     * fallback of 3 stops applying.
     */
    public void setAcc(int acc) {
        this.acc = acc;
    }

    public String getAccDes() {
        return accDes;
    }

    public void setAccDes(String accDes) {
        this.accDes = accDes;
    }

    public String getAccIconPath() {
        return accIconPath;
    }

    public void setAccIconPath(String accIconPath) {
        this.accIconPath = accIconPath;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getCarSpeed() {
        return carSpeed;
    }

    public void setCarSpeed(String carSpeed) {
        this.carSpeed = carSpeed;
    }

    public String getCarSpeed200() {
        return carSpeed200;
    }

    public void setCarSpeed200(String carSpeed200) {
        this.carSpeed200 = carSpeed200;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getDurationTotal() {
        return durationTotal;
    }

    public void setDurationTotal(String durationTotal) {
        this.durationTotal = durationTotal;
    }

    /**
     * Returns the stored list itself, not a copy, so edits made through it change this entity's
     * track.
     */
    public ArrayList<GpsLatLng> getGpsInfos() {
        return gpsInfos;
    }

    public void setGpsInfos(ArrayList<GpsLatLng> gpsInfos) {
        this.gpsInfos = gpsInfos;
    }

    /**
     * Null reads as 0, the same result as an explicit 0.
     */
    public int getGpsStronger() {
        return gpsStronger == null ? 0 : gpsStronger;
    }

    public void setGpsStronger(Integer gpsStronger) {
        this.gpsStronger = gpsStronger;
    }

    public String getGpsTime() {
        return gpsTime;
    }

    public void setGpsTime(String gpsTime) {
        this.gpsTime = gpsTime;
    }

    public long getGpsTime200() {
        return gpsTime200;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public CarDynamicDto getParams() {
        return params;
    }

    public void setParams(CarDynamicDto params) {
        this.params = params;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public CarJournal getCarJournal() {
        return carJournal;
    }

    public void setCarJournal(CarJournal carJournal) {
        this.carJournal = carJournal;
    }

    public CarRule getCarRule() {
        return carRule;
    }

    public void setCarRule(CarRule carRule) {
        this.carRule = carRule;
    }

    /**
     * Returns null when no inspection data was set, so a caller must check before calling
     * CarCheck's getters.
     */
    public CarCheck getCarCheck() {
        return carCheck;
    }

    public void setCarCheck(CarCheck carCheck) {
        this.carCheck = carCheck;
    }

    public TodayYesStatic getTodayYesStatic() {
        return todayYesStatic;
    }

    public String getDistance200() {
        return distance200;
    }

    public String getAverageSpeed200() {
        return averageSpeed200;
    }

    public String getDurationTotal200() {
        return durationTotal200;
    }

    public CarEvent getCarEvent() {
        return carEvent;
    }
}
