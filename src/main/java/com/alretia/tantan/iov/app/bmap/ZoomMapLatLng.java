/*
 * Serializable latitude and longitude pair with optional heading and time; the two-argument
 * constructor leaves direction and time at 0, and toString prints only "(lat, lng)", for example
 * "(31.2, 121.5)".
 */
package com.alretia.tantan.iov.app.bmap;

import java.io.Serializable;

public class ZoomMapLatLng implements Serializable {
    /** 纬度 */
    public double lat;
    /** 经度 */
    public double lng;
    /** 方向 */
    public float direction;
    /** 时间 */
    public long time;

    public ZoomMapLatLng(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public ZoomMapLatLng(double lat, double lng, float direction, long time) {
        this.lat = lat;
        this.lng = lng;
        this.direction = direction;
        this.time = time;
    }

    @Override
    public String toString() {
        return "(" + lat + ", " + lng + ")";
    }
}
