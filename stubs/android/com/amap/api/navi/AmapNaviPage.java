// Stand-in for the AMap SDK (com.amap.api): the navigation page; with no navigation engine here it hands the route (start, or the phone's position, to the end) to an installed AMap app, and reports that navigation could not start when there is none.
package com.amap.api.navi;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.Poi;

public class AmapNaviPage {
    private static final AmapNaviPage INSTANCE = new AmapNaviPage();

    public static AmapNaviPage getInstance() {
        return INSTANCE;
    }

    public void showRouteActivity(Context context, AmapNaviParams params, final INaviInfoCallback callback) {
        Poi end = params == null ? null : params.getEnd();
        boolean started = false;
        if (end != null && end.getCoordinate() != null) {
            // AMap's route URI: coordinates in GCJ-02 (dev=0), t=0 driving; no start point is the phone's position.
            Poi start = params.getStart();
            Uri.Builder route = Uri.parse("androidamap://route").buildUpon()
                    .appendQueryParameter("sourceApplication", context.getPackageName())
                    .appendQueryParameter("slat", start == null ? "" : String.valueOf(start.getCoordinate().latitude))
                    .appendQueryParameter("slon", start == null ? "" : String.valueOf(start.getCoordinate().longitude))
                    .appendQueryParameter("sname", start == null ? "我的位置" : start.getName())
                    .appendQueryParameter("dlat", String.valueOf(end.getCoordinate().latitude))
                    .appendQueryParameter("dlon", String.valueOf(end.getCoordinate().longitude))
                    .appendQueryParameter("dname", end.getName())
                    .appendQueryParameter("dev", "0")
                    .appendQueryParameter("t", "0");
            Intent intent = new Intent(Intent.ACTION_VIEW, route.build()).setPackage("com.autonavi.minimap");
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            try {
                context.startActivity(intent);
                started = true;
            } catch (ActivityNotFoundException e) {
                // no AMap app: navigation cannot start
            }
        }
        if (callback == null) {
            return;
        }
        final boolean navigating = started;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (navigating) {
                    callback.onStartNavi(AmapNaviType.DRIVER.ordinal());
                } else {
                    callback.onInitNaviFailure();
                }
            }
        });
    }
}
