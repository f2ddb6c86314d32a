/*
 * Carries the driving-log data for a car: a use status coded by the constants at the top, a text
 * form of that status, location, stop time, a gas number, yesterday's totals and the list of
 * yesterday's trips. Every field has a plain getter and setter with no checks, so any int can be
 * stored as the status.
 */
package com.alretia.tantan.iov.app.webserver.result.cardynamic;

import java.util.ArrayList;

public class CarJournal {
    /**
     * 未绑定
     */
    public static final int NO_BIND = -2;
    /**
     * 无网络
     */
    public static final int NO_NET = -3;
    /**
     * 未使用
     */
    public static final int NO_USE_CAR = -1;
    /**
     * 熄火或超过2小时
     */
    public static final int NO_FIRE_OR_OVER = 0;
    /**
     * 行驶中
     */
    public static final int DRIVING = 1;
    /**
     * 用车状态，取值见上方常量
     */
    private int isUseCar;
    /**
     * 地址
     */
    private String address;
    /**
     * 加油号*
     */
    private int gasNo;
    /**
     * 描述 如：已熄火0分钟
     */
    private String isUseCarDes;
    /**
     * Latitude is held as a double while longitude on the next line is held as a String, so code
     * that pairs them numerically has to parse the longitude first.
     */
    private double latitude;
    private String longitude;
    /**
     * 停车时间，小数点后一位
     */
    private String stopTime;
    /**
     * 昨日行驶距离
     */
    private float yesDistance;
    /**
     * 昨日行驶时长
     */
    private float yesDuration;
    /**
     * 昨日费用
     */
    private float yesFee;
    /**
     * 昨日油耗
     */
    private double yesOil;
    /**
     * 昨日行程
     */
    private ArrayList<YesTrace> yesTraceList;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getGasNo() {
        return gasNo;
    }

    public void setGasNo(int gasNo) {
        this.gasNo = gasNo;
    }

    /**
     * isUseCar is a primitive int, so an instance whose status was never set reads 0, which is
     * NO_FIRE_OR_OVER rather than a separate unknown state.
     */
    public int getIsUseCar() {
        return isUseCar;
    }

    public void setIsUseCar(int isUseCar) {
        this.isUseCar = isUseCar;
    }

    public String getIsUseCarDes() {
        return isUseCarDes;
    }

    public void setIsUseCarDes(String isUseCarDes) {
        this.isUseCarDes = isUseCarDes;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getStopTime() {
        return stopTime;
    }

    public void setStopTime(String stopTime) {
        this.stopTime = stopTime;
    }

    public float getYesDistance() {
        return yesDistance;
    }

    public void setYesDistance(float yesDistance) {
        this.yesDistance = yesDistance;
    }

    public float getYesDuration() {
        return yesDuration;
    }

    public void setYesDuration(float yesDuration) {
        this.yesDuration = yesDuration;
    }

    public float getYesFee() {
        return yesFee;
    }

    public void setYesFee(float yesFee) {
        this.yesFee = yesFee;
    }

    public double getYesOil() {
        return yesOil;
    }

    public void setYesOil(double yesOil) {
        this.yesOil = yesOil;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this journal. It is
     * null until set.
     */
    public ArrayList<YesTrace> getYesTraceList() {
        return yesTraceList;
    }

    public void setYesTraceList(ArrayList<YesTrace> yesTraceList) {
        this.yesTraceList = yesTraceList;
    }
}
