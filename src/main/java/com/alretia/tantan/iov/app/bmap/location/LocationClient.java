/*
 * Gets the device position through the AMap location SDK, either once or continuously, and reports
 * it. startLocation builds one AMapLocationClient and attaches an inner listener. Each fix whose
 * latitude and longitude are both above 1 is saved to shared preferences and handed to the
 * OnDeviceLocationLoadedListener. It is then sent for reverse geocoding, and any address result is
 * stored as well. Rejected fixes and startup exceptions deliver null to the listener instead. In
 * one-shot mode the first accepted fix tears the client down through cancelLocation, so a later
 * startLocation builds a fresh one.
 */
package com.alretia.tantan.iov.app.bmap.location;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.alretia.tantan.com.zoom.android.geocoding.addressloader.GeoCodingAddressDO;
import com.alretia.tantan.iov.app.bmap.listener.OnDeviceLocationLoadedListener;
import com.alretia.tantan.iov.app.bmap.model.RegeocodeAddress;
import com.alretia.tantan.iov.app.bmap.model.RegeocodeQuery;
import com.alretia.tantan.iov.app.bmap.search.ISearch;
import com.alretia.tantan.iov.app.bmap.search.ZoomMapSearch;
import com.alretia.tantan.iov.app.util.Log;
import com.alretia.tantan.iov.app.util.MyJsonUtils;
import com.alretia.tantan.iov.app.util.SharedPreferencesUtils;
import com.alretia.tantan.iov.app.webserver.result.cartrace.GpsLatLng;

/**
 * 定位客户端：定位成功后保存位置，回调监听器，并反查地址信息保存。
 */
public class LocationClient {
    private final Context mContext;
    private final boolean needUpload;
    /**
     * True keeps locating continuously; false takes a single latest fix and releases the client
     * after the first accepted one.
     */
    private boolean isRealTimeLoc;
    private AMapLocationClient mAMapLocationClient;
    private OnDeviceLocationLoadedListener mDeviceLocationListener;

    private MyMapLocationListener myLocationListener;

    public void setOnDeviceLocationListener(OnDeviceLocationLoadedListener onDeviceLocationListener){
        this.mDeviceLocationListener = onDeviceLocationListener;
    }


    public LocationClient(Context context, boolean needUpload, boolean isRealTimeLoc) {
        mContext = context.getApplicationContext();
        this.needUpload = needUpload;
        this.isRealTimeLoc = isRealTimeLoc;
    }

    /**
     * Builds the client and its options (one-shot latest fix, or continuous when real-time) only
     * once. Later calls reuse it and
     * only re-attach the listener and start again.
     */
    public void startLocation() {
        try {
            if (mAMapLocationClient == null) {
                mAMapLocationClient = new AMapLocationClient(mContext.getApplicationContext());
                AMapLocationClientOption locationOption = new AMapLocationClientOption();
                // 设置定位模式为AMapLocationMode.High_Accuracy，高精度模式。
                locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                // 定位一次
                locationOption.setOnceLocation(!isRealTimeLoc);
                // With both flags set the SDK returns a single fix, asking for its most recent one
                // rather than the first.
                locationOption.setOnceLocationLatest(!isRealTimeLoc);
                mAMapLocationClient.setLocationOption(locationOption);
            }

            // The listener is recreated and re-attached on each call because cancelLocation nulls
            // both fields.
            if (myLocationListener == null) {
                myLocationListener = new MyMapLocationListener();
            }

            mAMapLocationClient.setLocationListener(myLocationListener);
            mAMapLocationClient.startLocation();
        } catch (Exception e) {
            Log.e("BDLocation", "startLocation error: " + e);
            // Any failure while building or starting reports null, so a caller waiting for a
            // position still gets an answer.
            if (mDeviceLocationListener != null) {
                mDeviceLocationListener.onDeviceLocationLoaded(null);
            }
        }
    }


    /**
     * Unregisters, stops and destroys the client, then clears both fields so the next
     * startLocation rebuilds everything; does nothing unless both exist.
     */
    public void cancelLocation() {
        if (mAMapLocationClient != null && myLocationListener != null) {
            try {
                mAMapLocationClient.unRegisterLocationListener(myLocationListener);
                mAMapLocationClient.stopLocation();
                mAMapLocationClient.onDestroy();
                myLocationListener = null;
                mAMapLocationClient = null;
            } catch (Exception e) {
            }
        }
    }


    private class MyMapLocationListener implements AMapLocationListener {
        @Override
        public void onLocationChanged(AMapLocation location) {
            // The negated comparisons also reject NaN, since NaN > 1 is false; a latitude of 0.0
            // from an empty fix is likewise treated as invalid and reported as null.
            if (location == null || !(location.getLatitude() > 1) || !(location.getLongitude() > 1)) {
                if (mDeviceLocationListener != null) {
                    mDeviceLocationListener.onDeviceLocationLoaded(null);
                }
                return;
            }

            saveLocationData(location);

            // One-shot mode releases the client here, after the fix has already been saved and
            // reported.
            if (!isRealTimeLoc) {
                cancelLocation();
            }
        }
    }

    private void saveLocationData(AMapLocation location) {

        double lat = location.getLatitude();
        double lng = location.getLongitude();
        float bearing = location.getBearing();

        // 保存位置信息
        SharedPreferencesUtils.saveLastLoc(mContext, lat, lng, bearing);

        Log.e("BDLocation", lat + "," + lng);

        // The listener is told the position before the address lookup starts, so it never waits on
        // geocoding.
        GpsLatLng gpsLatLng = new GpsLatLng(lat, lng);

        if (mDeviceLocationListener != null) {
            mDeviceLocationListener.onDeviceLocationLoaded(gpsLatLng);
        }


        // A new search object per fix that destroys itself in both the result and failure
        // callbacks.
        final ZoomMapSearch mZoomMapSearch = new ZoomMapSearch();
        mZoomMapSearch.setOnReverseGeocodeListener(new ISearch.OnReverseGeocodeListener() {
            @Override
            public void onReverseGeoCodeResult(RegeocodeAddress regeocodeResult) {
                if (regeocodeResult != null) {
                    // 保存位置信息
                    SharedPreferencesUtils.saveLocationData(mContext, GeoCodingAddressDO.createGeocodingAddressDO(lat, lng, regeocodeResult));
                    Log.d("BDLocation", "从baidu获取到地址数据  位置:（" + lat + ", " + lng + "） 信息:" + MyJsonUtils.beanToJson(SharedPreferencesUtils.getLocationData(mContext)));
                } else {
                    Log.d("BDLocation", "从baidu获取到地址数据  位置:（" + lat + ", " + lng + "） " + "失败！");
                }
                mZoomMapSearch.destroy();
            }

            @Override
            public void onFail() {
                mZoomMapSearch.destroy();
            }
        });

        RegeocodeQuery regeocodeQuery = new RegeocodeQuery();
        regeocodeQuery.setLatLng(gpsLatLng);
        mZoomMapSearch.requestRegeocode(regeocodeQuery);
    }
}
