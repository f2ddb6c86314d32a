/*
 * Plain-array counterpart of the list-based sensor holder, with accelerometer and gyroscope axes
 * and timestamps.
 */
package com.alretia.tantan.iov.app.sensor.entity;

public class SensorBaseData {

    public double[] accx;
    public double[] accy;
    public double[] accz;
    public double[] accts;

    public double[] gx;
    public double[] gy;
    public double[] gz;
    public double[] gts;

}
