/*
 * Holds a car id with monthly distance and duration as doubles, and renders each through Java's
 * default double-to-string conversion.
 */
package com.alretia.tantan.iov.app.home.data;

public class TraceIndexData {
    private String carId;
    private double monthDistance;
    private double monthDuration;

    public TraceIndexData(String carId, double monthDistance, double monthDuration) {
        this.carId = carId;
        this.monthDistance = monthDistance;
        this.monthDuration = monthDuration;
    }

    public String getCarId() {
        return carId;
    }

    public double getMonthDistance() {
        return monthDistance;
    }

    public double getMonthDuration() {
        return monthDuration;
    }

    /**
     * The default conversion keeps a decimal point and switches to exponent form from ten million
     * upward: 12.0 gives "12.0", 12345678.0 gives "1.2345678E7".
     */
    public String getMonthDistanceDes() {
        return getMonthDistance() + "";
    }

    public String getMonthDurationDes() {
        return getMonthDuration() + "";
    }
}
