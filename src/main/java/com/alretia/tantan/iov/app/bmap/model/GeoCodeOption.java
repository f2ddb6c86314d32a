package com.alretia.tantan.iov.app.bmap.model;

import java.io.Serializable;

/**
 * Forward geocode request: the address to look up, narrowed to a city.
 */
public class GeoCodeOption implements Serializable {
    private String address;
    private String city;

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }
}
