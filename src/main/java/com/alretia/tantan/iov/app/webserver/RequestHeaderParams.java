/*
 * Holds the values sent as request headers, together with the header-name constants. Each value is
 * set once in the constructor and has no setter. Every getter except `getChooseCarId` turns a null
 * field into an empty string.
 */
package com.alretia.tantan.iov.app.webserver;

public class RequestHeaderParams {
    public static final String HEADER_X_ACCESS_TOKEN = "x-access-token";
    public static final String HEADER_Z_VER = "z-ver";// 应用版本号
    public static final String HEADER_Z_SYS = "z-sys";// 操作系统及版本
    public static final String HEADER_Z_APP = "z-app";// 应用包名
    public static final String HEADER_Z_LAT = "z-lat";// 纬度
    public static final String HEADER_Z_LNG = "z-lng";// 经度
    public static final String HEADER_Z_ZONE = "z-zone";// 行政区域编号
    public static final String HEADER_Z_CAR = "z-car";// 当前使用车辆id

    private String mAppToken;
    private String mAppVersion;
    private String mAppPackageName;
    private String mAppOs;
    private String mLat;
    private String mLng;
    private String mAppZone;
    private String mChooseCarId;

    /**
     * Parameter order matters: latitude comes before longitude, and any argument may be null.
     */
    public RequestHeaderParams(String token, String appVersion, String appPackageName, String appOs, String latitude, String longitude, String zone, String chooseCarId) {
        mAppToken = token;
        mAppVersion = appVersion;
        mAppPackageName = appPackageName;
        mAppOs = appOs;
        mLat = latitude;
        mLng = longitude;
        mAppZone = zone;
        mChooseCarId = chooseCarId;
    }

    public String getAppToken() {
        // Returning "" instead of null lets callers put the value straight into a header without
        // checking for null; the other getters down to `getAppZone` do the same.
        return mAppToken == null ? "" : mAppToken;
    }

    public String getAppVersion() {
        return mAppVersion == null ? "" : mAppVersion;
    }

    public String getAppPackageName() {
        return mAppPackageName == null ? "" : mAppPackageName;
    }

    public String getAppOs() {
        return mAppOs == null ? "" : mAppOs;
    }

    public String getLat() {
        return mLat == null ? "" : mLat;
    }

    public String getLng() {
        return mLng == null ? "" : mLng;
    }

    public String getAppZone() {
        return mAppZone == null ? "" : mAppZone;
    }

    public String getChooseCarId() {
        // Unlike the other getters, this one returns the field unchanged, so callers must handle a
        // null car id.
        return mChooseCarId;
    }
}
