/*
 * Bundles a device code, a timestamp and accelerometer and gyroscope arrays into one
 * immutable-looking record. Its fields have no accessors in this class.
 */
package com.alretia.tantan.iov.app.sensor.entity;

public class OutUpData {

    private String deviceCode;
    private long timestamp;
    private double[] accData = null;
    private double[] gyroData = null;
    private String defaultValue = "99";


    /**
     * The arrays are assigned by reference, so later changes to the caller's arrays show through
     * this object.
     */
    public OutUpData(String deviceCode,long timestamp, double[] accData, double[] gyroData) {
        this.deviceCode = deviceCode;
        this.timestamp = timestamp;
        this.accData = accData;
        this.gyroData = gyroData;
    }
}
