// Stand-in for the AMap SDK (com.amap.api): custom map style bytes; the stand-in map keeps them but draws plainly.
package com.amap.api.maps.model;

public final class CustomMapStyleOptions {
    private byte[] mStyleData;
    private byte[] mStyleExtraData;

    public CustomMapStyleOptions setStyleData(byte[] data) {
        mStyleData = data;
        return this;
    }

    public CustomMapStyleOptions setStyleExtraData(byte[] data) {
        mStyleExtraData = data;
        return this;
    }




}
