// Stand-in for the AMap SDK (com.amap.api): custom map style bytes; the stand-in map keeps them but draws plainly.
package com.amap.api.maps.model;

public final class CustomMapStyleOptions {
    private byte[] mStyleData;
    private byte[] mStyleExtraData;
    private boolean mEnable;

    public CustomMapStyleOptions setEnable(boolean enable) {
        mEnable = enable;
        return this;
    }

    public CustomMapStyleOptions setStyleData(byte[] data) {
        mStyleData = data;
        return this;
    }

    public CustomMapStyleOptions setStyleExtraData(byte[] data) {
        mStyleExtraData = data;
        return this;
    }




}
