/*
 * Carries a reverse-geocode answer as a Serializable bean. The address field holds the whole
 * formatted text, and the other fields hold its parts, from province down to building. Each part
 * has a getter and a setter, except building, which can only be set.
 */
package com.alretia.tantan.iov.app.bmap.model;

import java.io.Serializable;

/**
 * Result of a reverse geocode: the formatted address and its parts.
 */
public class RegeocodeAddress implements Serializable {
    /**
     * The complete formatted address, kept alongside the separate parts.
     */
    private String address;
    private String province;
    private String city;
    private String district;
    private String street;
    private String streetNumber;
    /**
     * Set-only: this class offers no getter for the building name.
     */
    private String building;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    public void setStreetNumber(String streetNumber) {
        this.streetNumber = streetNumber;
    }

    public void setBuilding(String building) {
        this.building = building;
    }
}
