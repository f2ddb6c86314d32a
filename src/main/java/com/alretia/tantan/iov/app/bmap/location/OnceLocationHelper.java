/*
 * Starts a single battery-saving AMap location request as soon as it is constructed, delivering
 * the result to the listener passed in. The client and option are public fields, so callers can
 * reach them to stop or destroy the client afterwards.
 */
package com.alretia.tantan.iov.app.bmap.location;

import android.app.Activity;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public class OnceLocationHelper {
    //定位客户端
    public AMapLocationClient mLocationClient = null;
    //定位参数
    public AMapLocationClientOption mLocationOption = null;


    public OnceLocationHelper(Activity context, AMapLocationListener mAMapLocationListener) {
        //初始化定位
        mLocationClient = new AMapLocationClient(context.getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(mAMapLocationListener);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();

        // True here because the client was just constructed above.
        if (null != mLocationClient) {

            //可选，设置定位模式，可选的模式有高精度、仅设备、仅网络。默认为高精度模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
            //该方法默认为false，true表示只定位一次
            mLocationOption.setOnceLocation(true);

            // Asks the SDK for its most recent fix instead of the first one it gets.
            mLocationOption.setOnceLocationLatest(true);
            mLocationClient.setLocationOption(mLocationOption);
            //设置场景模式后最好调用一次stop，再调用start以保证场景模式生效
            mLocationClient.stopLocation();
            mLocationClient.startLocation();
        }
    }
}
