/*
 * Holds the parameters of a keyword search inside map bounds as a Serializable bean. Every field
 * is write-only here: each has a setter and none has a getter.
 */
package com.alretia.tantan.iov.app.bmap.model;

import java.io.Serializable;

/**
 * POI search by keyword inside a rectangle of the map.
 */
public class PoiRangeSearchOption implements Serializable {
    /**
     * The rectangle to search, as a ZoomLatLngBounds.
     */
    private ZoomLatLngBounds latLngBounds;
    private String keyword;
    private int pageCapacity;
    /**
     * Which page of results to fetch, with pageCapacity giving how many results are on each page.
     */
    private int pageNum;

    public void setLatLngBounds(ZoomLatLngBounds latLngBounds) {
        this.latLngBounds = latLngBounds;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setPageCapacity(int pageCapacity) {
        this.pageCapacity = pageCapacity;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }
}
