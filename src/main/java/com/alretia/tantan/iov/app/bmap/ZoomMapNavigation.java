/*
 * Starts navigation to a GpsLatLng through AMap in two ways: the overload with a title opens
 * AMap's route page with a driving POI destination, while the single-point overload builds a
 * NaviPara and hands off to the AMap app. The single-point path always uses navi style 4.
 */
package com.alretia.tantan.iov.app.bmap;

import android.app.Activity;

import com.amap.api.maps.AMapException;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.NaviPara;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.alretia.tantan.iov.app.webserver.result.cartrace.GpsLatLng;

public class ZoomMapNavigation {
    /**
     * 打开AMap Navigation进行导航
     */
    public static void openAMapNavi(Activity activity, String title, GpsLatLng latLng) {
        // Start and via points are null and the POI id is empty; latLng must be non-null here,
        // since only the style overload checks it.
        AmapNaviPage.getInstance().showRouteActivity(activity,
                new AmapNaviParams(null, null, new Poi(title, new LatLng(latLng.latitude, latLng.longitude), ""),
                        AmapNaviType.DRIVER), new AmapINaviInfoCallback());
    }

    /**
     * 打开AMap进行导航
     */
    public static void openAMapNavi(Activity activity, GpsLatLng latLng) {
        openAMapNavi(activity, latLng, 4);
    }

    private static void openAMapNavi(Activity activity, GpsLatLng latLng, int style) {
        if (latLng == null){
            ToastUtils.showFailure(activity, "位置点错误");
            return;
        }
        NaviPara naviPara = new NaviPara();
        naviPara.setTargetPoint(new LatLng(latLng.latitude, latLng.longitude));
        naviPara.setNaviStyle(style);
        try {
            AMapUtils.openAMapNavi(naviPara, activity);
        } catch (AMapException e) {
            // When AMapUtils cannot open navigation it throws AMapException, and getLatestAMapApp
            // is called instead.
            AMapUtils.getLatestAMapApp(activity);
        }
    }
}
