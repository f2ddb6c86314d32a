// Stand-in for the ADAS device's calibration data: vanishing point x, y and whether the calibration is credible.
package com.adasplus.data;

public class AdasConfig {
    private int x;
    private int y;
    private int isCalibCredible;

    public int getX() { return x; }
    public void setX(int x) { this.x = x; }
    public int getY() { return y; }
    public void setY(int y) { this.y = y; }
    public void setIsCalibCredible(int isCalibCredible) { this.isCalibCredible = isCalibCredible; }

    @Override
    public String toString() {
        return "AdasConfig{x=" + x + ", y=" + y + ", credible=" + isCalibCredible + "}";
    }
}
