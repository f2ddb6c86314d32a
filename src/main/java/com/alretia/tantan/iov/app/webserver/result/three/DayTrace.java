/*
 * Records a trace's start and end latitude, longitude, time and address, plus a list of GpsLatLng
 * points; distance, duration, average speed, oil and oil price are kept as strings, not numbers.
 */
package com.alretia.tantan.iov.app.webserver.result.three;

import com.alretia.tantan.iov.app.webserver.result.cartrace.GpsLatLng;

import java.util.ArrayList;

public class DayTrace {
    public double startLatitude;
    public double startLongitude;
    public long starTime;
    public String startAdd;
    public double endLatitude;
    public double endLongitude;
    public long endTime;
    public String endAdd;
    public ArrayList<GpsLatLng> gpsDtos;
    public String distance;
    public String duration;
    public String appMapImgPath;
    public String avgSpeed;
    public String oil;
    public String oilPrice;
}
