/*
 * Plain latitude/longitude pair tagged with a coordinate type, used as a map center.
 */
package com.alretia.tantan.iov.app.carvideo.carassist.map;

final class StdLatLng {
    public StdLatLng(int coordType, double latitude, double longitude) {
        this.coordType = coordType;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "" + latitude + "/" + longitude + ",coord:" + coordType ;
    }

    double latitude;
    double longitude;
    public int coordType;

    public boolean isValid() {
        // Both values within 0.0001 of zero count as no fix, e.g. (0.00005, 0) is invalid.
        return !(Math.abs(latitude) < 0.0001 && Math.abs(longitude) < 0.0001);
    }
}
