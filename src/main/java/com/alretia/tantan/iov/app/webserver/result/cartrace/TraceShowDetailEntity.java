package com.alretia.tantan.iov.app.webserver.result.cartrace;

import com.alretia.tantan.iov.app.webserver.result.three.RadarEntity;

import java.util.ArrayList;

/**
 * Summary of one trace as shown in the trip list and detail: times, ends, totals as display strings
 * and the driving sub-scores it inherits. startAddress, endAddress and appMapImgPath are filled on
 * the phone; day and week come from the day group the trace is listed under.
 */
public class TraceShowDetailEntity extends RadarEntity {
    public String nodeText;
    public int useFlag;
    public ArrayList<GpsLatLng> gpsList;
    public String startAddress;
    public String endAddress;
    public String appMapImgPath;
    private long accOnTime;
    private long accOffTime;
    private double startLatitude;
    private double startLongitude;
    private double endLatitude;
    private double endLongitude;
    private String distance;
    private String durationTotal;
    private String speedAverage;
    private String fuelConsum;
    private String time;
    private String day;
    private String week;

    public long getAccOnTime() {
        return accOnTime;
    }

    public long getAccOffTime() {
        return accOffTime;
    }

    public double getStartLatitude() {
        return startLatitude;
    }

    public double getStartLongitude() {
        return startLongitude;
    }

    public double getEndLatitude() {
        return endLatitude;
    }

    public double getEndLongitude() {
        return endLongitude;
    }

    public String getDistance() {
        return distance;
    }

    public String getDurationTotal() {
        return durationTotal;
    }

    public String getSpeedAverage() {
        return speedAverage;
    }

    public String getFuelConsum() {
        return fuelConsum;
    }

    public String getTime() {
        return time;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }
}
