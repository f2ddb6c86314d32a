// Stand-in for the AMap SDK (com.amap.api): one province's offline map entry and its cities.
package com.amap.api.maps.offlinemap;

import java.util.ArrayList;

public class OfflineMapProvince {
    private String mProvinceName;
    private ArrayList<OfflineMapCity> mCityList = new ArrayList<>();
    private long mSize;
    private int mState = OfflineMapStatus.CHECKUPDATES;
    private int mCompleteCode;
    private String mUrl;

    public String getProvinceName() {
        return mProvinceName;
    }

    public void setProvinceName(String name) {
        mProvinceName = name;
    }

    public ArrayList<OfflineMapCity> getCityList() {
        return mCityList;
    }

    public void setCityList(ArrayList<OfflineMapCity> cityList) {
        mCityList = cityList == null ? new ArrayList<OfflineMapCity>() : cityList;
    }

    public long getSize() {
        return mSize;
    }

    public void setSize(long size) {
        mSize = size;
    }

    public int getState() {
        return mState;
    }

    public void setState(int state) {
        mState = state;
    }

    public int getcompleteCode() {
        return mCompleteCode;
    }

    public void setCompleteCode(int completeCode) {
        mCompleteCode = completeCode;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }
}
