/*
 * Feeds the AMap my-location layer with positions from the AMap location SDK and headings from
 * ZoomSensorManager. The map calls activate to create and start the location client, and
 * deactivate to destroy it. startLocate and stopLocate pause and resume both sources without
 * destroying the client. Each accepted fix is stored in the current-position fields and saved to
 * shared preferences. The first one also centers the map, and every one is forwarded to the device
 * callback. setLocationData merges the latest coordinates, sensor heading and accuracy into a
 * synthetic AMapLocation for the layer. It runs on each fix, heading change and accuracy toggle.
 */
package com.alretia.tantan.iov.app.bmap.location;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.LocationSource;
import com.alretia.tantan.iov.app.bmap.ZoomBaseMap;
import com.alretia.tantan.iov.app.bmap.ZoomSensorManager;
import com.alretia.tantan.iov.app.bmap.listener.OnDeviceLocationLoadedListener;
import com.alretia.tantan.iov.app.util.SharedPreferencesUtils;
import com.alretia.tantan.iov.app.webserver.result.cartrace.GpsLatLng;

/**
 * 地图定位图层的定位源：提供设备位置和方向，并回调设备当前位置。
 */
public class ZoomMapLocation implements LocationSource {
    private Context mContext;
    private AMap aMap;
    private ZoomBaseMap mBaseMap;
    private OnLocationChangedListener mOnLocationChangedListener;
    private AMapLocationClient mAMapLocationClient;
    private AMapLocationClientOption mAMapLocationClientOption = null;
    /**
     * Created once so each new client built in activate gets the same listener.
     */
    private MyLocationListener mMyLocationListener = new MyLocationListener();// 定位SDK监听函数
    private ZoomSensorManager mSensorManager;
    private double mCurLat;
    private double mCurLng;
    /**
     * Latest heading from the orientation sensor; it is the bearing drawn on the layer, not the
     * SDK bearing.
     */
    private float mXDirection;
    //是否展示定位精度范围
    private boolean mIsShowAccuracy = true;
    private float mLocationAccuracy;
    private GpsLatLng mCurrLocation = null;
    /**
     * Cleared after the first successful centering, so later fixes leave the map where the user
     * put it.
     */
    private boolean mShouldDisplayInMapCenterFirst = true;
    private OnDeviceLocationLoadedListener mDeviceLocationCallback = null;


    public ZoomMapLocation(Context context, AMap map, ZoomBaseMap baseMap, boolean shouldDisplayInMapCenterFirst) {
        mContext = context;
        aMap = map;
        mBaseMap = baseMap;
        mSensorManager = new ZoomSensorManager(context);
        // Each heading change redraws the layer at the last known position; nothing is drawn until
        // a fix has set the coordinates.
        mSensorManager.setOnOrientationListener(new ZoomSensorManager.OnOrientationListener() {
            @Override
            public void onOrientationChanged(float x) {
                mXDirection = x;
                setLocationData();
            }
        });
        mShouldDisplayInMapCenterFirst = shouldDisplayInMapCenterFirst;
        // Without a map, no location source is registered and the layer is not wired to this
        // object.
        if (aMap != null) {
            setUpMap();
        }
    }


    private void setUpMap() {
        // Registering this object makes the map call activate and deactivate as the layer is
        // enabled or disabled.
        aMap.setLocationSource(this);// 设置定位监听
        aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        // 设置定位的类型为定位模式 ，可以由定位、跟随或地图根据面向方向旋转几种
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
    }


    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        mOnLocationChangedListener = onLocationChangedListener;


        // A client that still exists from an earlier activate is kept; only the change listener is
        // replaced.
        if (mAMapLocationClient == null) {
            mAMapLocationClient = new AMapLocationClient(mContext.getApplicationContext());

            mAMapLocationClientOption = new AMapLocationClientOption();
            // 设置定位监听
            mAMapLocationClient.setLocationListener(mMyLocationListener);
            // 设置为高精度定位模式
            mAMapLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 设置定位参数
            mAMapLocationClient.setLocationOption(mAMapLocationClientOption);
            // 开始定位
            mAMapLocationClient.startLocation();
        }
    }


    @Override
    public void deactivate() {
        mOnLocationChangedListener = null;
        if (mAMapLocationClient != null) {
            mAMapLocationClient.stopLocation();
            mAMapLocationClient.onDestroy();
        }
        // Nulling the client lets the next activate build a new one.
        mAMapLocationClient = null;
    }


    public void startLocate() {
        // Before activate has created a client only the sensor starts.
        if (mAMapLocationClient != null) {
            mAMapLocationClient.startLocation();//启动定位
        }
        if (mSensorManager != null) {
            mSensorManager.start();
        }
    }


    /**
     * 停止定位：1. 停止定位；2. 停止监听方向变化
     */
    public void stopLocate() {
        if (mAMapLocationClient != null) {
            mAMapLocationClient.stopLocation();//停止定位后，本地定位服务并不会被销毁
        }
        if (mSensorManager != null) {
            mSensorManager.stop();
        }
    }


    public GpsLatLng getCurrDeviceLocation() {
        return mCurrLocation;
    }

    public float getXDirection() {
        return mXDirection;
    }

    /**
     * Holds one callback; a second call replaces the first.
     */
    public void addDeviceLocationCallback(OnDeviceLocationLoadedListener callback) {
        mDeviceLocationCallback = callback;
    }


    private void setLocationData() {
        if (mBaseMap == null) {
            return;
        }
        // Skips drawing while both coordinates are still 0, that is, before any accepted fix.
        if (Math.abs(mCurLat) > 0.000001 || Math.abs(mCurLng) > 0.000001) {

            // Zero accuracy gives the accuracy circle no radius when it is hidden.
            float accuracy = 0.00f;

            if (mIsShowAccuracy) {
                accuracy = mLocationAccuracy;
            }

            // Built fresh each time so the sensor heading replaces the SDK bearing.
            AMapLocation aMapLocation = new AMapLocation("gps");
            aMapLocation.setAccuracy(accuracy);
            aMapLocation.setBearing(mXDirection);
            aMapLocation.setLatitude(mCurLat);
            aMapLocation.setLongitude(mCurLng);

            // The catch also covers calls made after deactivate, when the listener is null.
            try {
                mOnLocationChangedListener.onLocationChanged(aMapLocation);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }


    public void showAccuracy(float zoomLevel) {
        // The circle shows from zoom 16 up: zoom 15.5 draws radius 0, and zoom 16 draws the SDK
        // accuracy.
        mIsShowAccuracy = zoomLevel >= 16 ? true : false;
        setLocationData();
    }


    private class MyLocationListener implements AMapLocationListener {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // Ignores fixes after deactivate and rejects coordinates below 1, such as 0,0 from an
            // empty fix.
            if (mOnLocationChangedListener == null || aMapLocation == null
                    || aMapLocation.getLatitude() < 1 || aMapLocation.getLongitude() < 1
                    || aMap == null || mBaseMap == null) {
                return;
            }

            // The SDK bearing is only saved to preferences; the layer uses the sensor heading.
            float bearing = aMapLocation.getBearing();

            mCurLat = aMapLocation.getLatitude();
            mCurLng = aMapLocation.getLongitude();
            mLocationAccuracy = aMapLocation.getAccuracy();

            mCurrLocation = new GpsLatLng(mCurLat, mCurLng);

            // 保存位置信息
            SharedPreferencesUtils.saveLastLoc(mContext, mCurLat, mCurLng, bearing);

            // 如果第一次定位，需要将地图移动到当前位置
            if (mShouldDisplayInMapCenterFirst) {
                // The flag is cleared only if setCenter succeeds, so a failure retries on the next
                // fix.
                try {
                    mBaseMap.setCenter(mCurrLocation);
                    mShouldDisplayInMapCenterFirst = false;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            setLocationData();

            // The callback gets the same object that getCurrDeviceLocation returns.
            if (mDeviceLocationCallback != null) {
                mDeviceLocationCallback.onDeviceLocationLoaded(mCurrLocation);
            }
        }
    }
}
