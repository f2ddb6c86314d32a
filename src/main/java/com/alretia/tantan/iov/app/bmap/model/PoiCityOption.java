package com.alretia.tantan.iov.app.bmap.model;

import java.io.Serializable;

/**
 * POI search by keyword inside one city, one page of results at a time.
 */
public class PoiCityOption implements Serializable {
    private String city;
    private String keyword;
    private int pageCapacity;
    private int pageNum;

    public void setCity(String city) {
        this.city = city;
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
