// Stand-in for the ADAS device's data on a car ahead: its rectangle and distance.
package com.adasplus.data;

public class CarInfo {
    private RectInt carRect;
    private int dis;

    public RectInt getCarRect() { return carRect; }
    public void setCarRect(RectInt carRect) { this.carRect = carRect; }
    public int getDis() { return dis; }
    public void setDis(int dis) { this.dis = dis; }

    @Override
    public String toString() {
        return "CarInfo{" + carRect + ", dis=" + dis + "}";
    }
}
