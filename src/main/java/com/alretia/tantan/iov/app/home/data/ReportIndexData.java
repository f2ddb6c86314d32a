/*
 * Holds one car's report: an integer point count plus cost, distance and duration that are already
 * formatted as strings.
 */
package com.alretia.tantan.iov.app.home.data;

public class ReportIndexData {
    private String carId;
    private int reportPoints;
    private String cost;
    private String totalDistance;
    private String totalDuration;

    public ReportIndexData(String carId, int reportPoints, String cost, String totalDistance, String totalDuration) {
        this.carId = carId;
        this.reportPoints = reportPoints;
        this.cost = cost;
        this.totalDistance = totalDistance;
        this.totalDuration = totalDuration;
    }

    public String getCarId() {
        return carId;
    }

    public int getReportPoints() {
        return reportPoints;
    }

    /**
     * Point count as decimal text, so 7 gives "7".
     */
    public String getReportPointDes() {
        return reportPoints + "";
    }

    /**
     * Null cost, distance and duration each read as "--", unlike the car id, which is returned as
     * stored and may be null.
     */
    public String getCost() {
        return cost == null ? "--" : cost;
    }

    public String getTotalDistance() {
        return totalDistance == null ? "--" : totalDistance;
    }

    public String getTotalDuration() {
        return totalDuration == null ? "--" : totalDuration;
    }
}
