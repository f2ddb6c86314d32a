// Stand-in for the AMap SDK (com.amap.api): one city's offline map entry (name, size, state, progress).
package com.amap.api.maps.offlinemap;

public class OfflineMapCity {
    private String mCity;
    private long mSize;
    private int mState = OfflineMapStatus.CHECKUPDATES;
    private int mCompleteCode;
    private String mUrl;

    public String getCity() {
        return mCity;
    }

    public void setCity(String city) {
        mCity = city;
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
