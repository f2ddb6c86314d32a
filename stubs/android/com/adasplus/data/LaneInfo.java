// Stand-in for the ADAS device's lane line: two points and whether it is credible.
package com.adasplus.data;

import android.graphics.Point;

import java.util.Arrays;

public class LaneInfo {
    private Point[] points;
    private int isCredible;

    public Point[] getPoints() { return points; }
    public void setPoints(Point[] points) { this.points = points; }
    public int getIsCredible() { return isCredible; }
    public void setIsCredible(int isCredible) { this.isCredible = isCredible; }

    @Override
    public String toString() {
        return "LaneInfo{" + Arrays.toString(points) + ", credible=" + isCredible + "}";
    }
}
