/*
 * Carries one car's last reported state: ignition code and its display text, address, id, heading,
 * GPS strength, GPS time and coordinates. The getters turn null strings into empty strings and
 * collapse the raw GPS strength into one of two constants.
 */
package com.alretia.tantan.iov.app.home.data;

public class CarStatusIndexData {
    /**
     * Ignition codes returned by getAcc; CarStatusHolder switches on these and also handles a
     * fourth value, 3.
     */
    public final static int ACC_XI_HUO = 0;//熄火
    public final static int ACC_DIAN_HU0 = 1;//点火
    public final static int ACC_NO_NET = 2;//无网络


    public final static int GPS_STRONG = 0;//强
    public final static int GPS_LOW = 1;//弱


    private int acc;
    private String accDes;
    private String address;
    private String carId;
    private double direction;
    private int gpsStronger;
    private long gpsTime;
    private double latitude;
    private double longitude;

    public CarStatusIndexData() {
    }

    public CarStatusIndexData(int acc, String accDes, String address, String carId, double direction, int gpsStronger, long gpsTime, double latitude, double longitude) {
        this.acc = acc;
        this.accDes = accDes;
        this.address = address;
        this.carId = carId;
        this.direction = direction;
        this.gpsStronger = gpsStronger;
        this.gpsTime = gpsTime;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public int getAcc() {
        return acc;
    }

    public String getAccDes() {
        return accDes == null ? "" : accDes;
    }

    public String getAddress() {
        return address == null ? "" : address;
    }

    public String getCarId() {
        return carId == null ? "" : carId;
    }

    public double getDirection() {
        return direction;
    }

    /**
     * gps 信号 0 正常 1 差
     */
    public int getGpsStronger() {
        // Any raw value of 3 or below, negatives included, maps to GPS_LOW (1); 4 and above map to
        // GPS_STRONG (0).
        return gpsStronger <= 3 ? GPS_LOW : GPS_STRONG;//gps信号小于等于3显示为弱
    }

    public long getGpsTime() {
        return gpsTime;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
