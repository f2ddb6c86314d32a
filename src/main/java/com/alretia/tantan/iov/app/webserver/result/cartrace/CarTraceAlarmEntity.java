/*
 * Holds one alarm's id, name, description and time as strings, and its position as two doubles.
 * Only the position has setters, so it is the only part that can be changed after the object is
 * filled.
 */
package com.alretia.tantan.iov.app.webserver.result.cartrace;

import java.io.Serializable;

/**
 * One driving action (alarm) recorded on a trace: its kind, name, text, time and where it happened.
 */
public class CarTraceAlarmEntity implements Serializable {
    private String alarmId;
    private String alarmName;
    private String alarmDes;
    /**
     * The time is kept as text; nothing here parses it.
     */
    private String alarmTime;
    private double latitude;
    private double longitude;

    public String getAlarmId() {
        return alarmId;
    }

    public String getAlarmName() {
        return alarmName;
    }

    public String getAlarmDes() {
        return alarmDes;
    }

    public String getAlarmTime() {
        return alarmTime;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
