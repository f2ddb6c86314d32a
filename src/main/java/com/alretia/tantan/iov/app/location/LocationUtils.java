/*
 * Reads last-known device positions from LocationManager and manages one shared listener for live
 * updates. The three getters return a cached fix or null when permission is missing or nothing is
 * cached. One getter uses GPS only, one uses the network only, and one picks the most accurate fix
 * across enabled providers. addLocationListener stores a caller callback in a static field and
 * registers one static MyLocationListener that forwards each update to it. unRegisterListener
 * drops the callback and removes that listener. Because the callback is a single static field,
 * only one caller receives updates at a time, and a later registration replaces the earlier
 * callback.
 */
package com.alretia.tantan.iov.app.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import java.util.List;

public class LocationUtils {

    private static final String TAG = "LocationUtils";

    // 刷新时间
    private static final long REFRESH_TIME = 5000;

    // 移动位置
    private static final float METER_POSITION = 0;

    /**
     * 不受其他因素影响，需要锁定GPS才能使用
     */
    public static Location getGPSLocation(Context context) {
        // Returns null when fine permission is missing, when GPS is disabled, or when GPS has no
        // cached fix; it never requests a new fix.
        Location bestLocation = null;
        LocationManager manager = getLocationManager(context);
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            return null;
        }
        if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            bestLocation = manager
                    .getLastKnownLocation(LocationManager.GPS_PROVIDER);
        }
        return bestLocation;
    }

    /**
     * 需要连接WIFI或移动数据，获取速度快
     */
    public static Location getNetWorkLocation(Context context) {
        // Same flow as getGPSLocation, but for the network provider and the coarse permission, and
        // it returns null under the matching three conditions.
        Location bestLocation = null;
        LocationManager manager = getLocationManager(context);
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            return null;
        }
        if (manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            bestLocation = manager
                    .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        return bestLocation;
    }

    /**
     * 获取最好的定位方式，请注意申请权限
     */
    public static Location getLastKnownLocation(Context context) {
        Location bestLocation = null;
        LocationManager manager = getLocationManager(context);
        // 返回当前已启用的位置提供者的名称列表
        List<String> providers = manager.getProviders(true);
        // Each enabled provider's cached fix is compared by getAccuracy, where a smaller radius in
        // meters is better: a 12 m network fix beats a 30 m GPS fix. If no provider is enabled or
        // none has a cached fix, the result is null.
        for (String provider : providers) {

            // At least one of fine or coarse permission is needed. Permission does not change
            // between iterations, so a missing permission returns null on the first pass, before
            // any fix is read.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                return null;
            }
            Location location = manager.getLastKnownLocation(provider);
            if (location != null) {
                // The first non-null fix is taken as it is, and a later fix replaces it only when
                // strictly more accurate. On ties, the provider earlier in the list wins.
                if (bestLocation == null
                        || location.getAccuracy() < bestLocation.getAccuracy()) {
                    // 得到的是精确度更高的数据
                    Log.e("WebView", provider);
                    Log.e("WebView", "getLastKnownLocation: lat==" + location.getLatitude() + " lng==" + location.getLongitude());
                    bestLocation = location;
                }
            }
        }
        return bestLocation;
    }

    /**
     * 注册位置监听
     */
    public static void addLocationListener(Context context, String provider, ILocationListener listener) {
        // Uses a 5000 ms interval and a 0 m distance, so only time limits how often updates
        // arrive.
        addLocationListener(context, provider, REFRESH_TIME, METER_POSITION, listener);
    }

    /**
     * 手动注册可修改配置
     *
     * @param provider 提供者
     * @param timeInterval 时间间隔(毫秒),根据需求来定制长短
     * @param meterInterval 移动间隔(米),根据需求来定制长短
     * @param listener 监听回调
     */
    public static void addLocationListener(Context context, String provider,
                                           long timeInterval, float meterInterval, ILocationListener listener) {
        //监听回调不为null时持有该监听器
        if (null != listener) {
            // A null callback leaves the previous one in place, so passing null still registers
            // the listener but keeps forwarding to whoever registered before.
            mLocationListener = listener;
        }
        // Keeps a single forwarder instance, so unRegisterListener's removeUpdates detaches the
        // same object that was registered here.
        if (null == LocationUtils.listener) {
            LocationUtils.listener = new MyLocationListener();
        }
        //得到定位服务对象
        LocationManager mManager = getLocationManager(context);
        // When neither permission is granted, registration is skipped without notice, though the
        // callback has already been stored above.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            return;
        }
        //绑定位置监听器
        Log.e(TAG, "=========requestLocationUpdates============");
        // This overload delivers callbacks on the calling thread's Looper, so it must be called
        // from a thread that has one, such as the main thread.
        mManager.requestLocationUpdates(provider, timeInterval, meterInterval, LocationUtils.listener);
    }

    /**
     * 注销位置监听
     */
    public static void unRegisterListener(Context context) {
        // Clearing the callback first stops forwarding even when removeUpdates is skipped below
        // for lack of permission.
        mLocationListener = null;
        // The field is set at class load and never nulled here, so this always reaches
        // removeUpdates. mLocationListener is cleared first.
        if (null != listener) {
            LocationManager mManager = getLocationManager(context);
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                return;
            }
            mManager.removeUpdates(listener);
        }
    }

    /**
     * 监听事件的构建
     * 为了防止外界不小心覆盖该类
     * 最好添加private
     */
    private static class MyLocationListener implements LocationListener {

        /**
         * 位置改变时的监听
         */
        @Override
        public void onLocationChanged(Location upLocation) {
            // Updates that arrive after unRegisterListener, or before any callback was stored, are
            // dropped here.
            if (null != mLocationListener) {
                mLocationListener.onSuccessLocation(upLocation);
            }
        }

        /**
         * provider的状态在可用、暂时不可用和无服务三个状态直接切换时触发此函数
         */
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        /**
         * provider被enable时触发此函数，比如GPS被打开
         */
        @Override
        public void onProviderEnabled(String provider) {
        }

        /**
         * provider被disable时触发此函数，比如GPS被关闭
         */
        @Override
        public void onProviderDisabled(String provider) {
        }
    }

    //得到定位服务对象LocationManager
    private static LocationManager getLocationManager(Context context) {
        return (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * The single forwarder shared by every registration, created when the class loads.
     */
    private static LocationListener listener = new MyLocationListener();

    /**
     * The only consumer of updates: each non-null registration replaces it, and unRegisterListener
     * clears it.
     */
    private static ILocationListener mLocationListener;

    public interface ILocationListener {
        //当位置改变时
        void onSuccessLocation(Location location);
    }

}
