/*
 * Holds a total and a today point count, each also returned as a decimal string built by
 * concatenating with an empty string, so 120 becomes "120".
 */
package com.alretia.tantan.iov.app.home.data;

public class PointIndexData {

    public int totalPoints;

    public int todayPoints;

    public PointIndexData(int totalPoints, int todayPoints) {
        this.totalPoints = totalPoints;
        this.todayPoints = todayPoints;
    }

    public int getTotalPoints() {
        return totalPoints;
    }

    public int getTodayPoints() {
        return todayPoints;
    }

    public String getTotalPointsDes() {
        return getTotalPoints() + "";
    }

    public String getTodayPointsDes() {
        return getTodayPoints() + "";
    }
}
