/*
 * Serializable bean for one navigation search row. It only holds values, all set through setters
 * without checks.
 */
package com.alretia.tantan.iov.app.navigation.entity;

import java.io.Serializable;

/**
 * One row of the navigation search list. type 1 is the own position, 3 a search result; distance is in metres from the own position.
 */
public class PoiSearchResultEntity implements Serializable {
    /**
     * Defaults to 0 until set; nothing limits it to the listed values.
     */
    private int type;
    private String name;
    private String address;
    private String addressStreetNumber;
    private String addressDistrict;
    /**
     * Read by callers and may be null, since nothing requires it to be set.
     */
    private String city;
    /**
     * Latitude and longitude default to 0.0, so an unset row reads as the point 0,0.
     */
    private double latitude;
    private double longitude;
    /**
     * Defaults to 0.0; nothing here computes it from the coordinates.
     */
    private double distance;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressStreetNumber(String addressStreetNumber) {
        this.addressStreetNumber = addressStreetNumber;
    }

    public void setAddressDistrict(String addressDistrict) {
        this.addressDistrict = addressDistrict;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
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

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }
}
