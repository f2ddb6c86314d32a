package com.alretia.tantan.iov.app.bmap.model;

import com.alretia.tantan.iov.app.webserver.result.cartrace.GpsLatLng;

import java.io.Serializable;

/**
 * Input suggestion request: a keyword typed so far, the city it is searched in and the point it is near.
 */
public class SuggestionOption implements Serializable {
    private String keyword;
    private String city;
    private GpsLatLng location;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setLocation(GpsLatLng location) {
        this.location = location;
    }
}
