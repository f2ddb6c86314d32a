// Stand-in for the AMap SDK (com.amap.api): what the navigation page reports to the app.
package com.amap.api.navi;

import android.view.View;

import com.amap.api.navi.model.AMapNaviLocation;

public interface INaviInfoCallback {
    void onInitNaviFailure();
    void onStartNavi(int type);
    void onStopSpeaking();
    void onReCalculateRoute(int arg0);
    void onExitPage(int arg0);
    void onStrategyChanged(int arg0);
    View getCustomNaviBottomView();
    View getCustomNaviView();
    void onArrivedWayPoint(int wayID);
    void onArriveDestination(boolean arg0);
    void onGetNavigationText(String arg0);
    void onCalculateRouteFailure(int arg0);
    void onCalculateRouteSuccess(int[] ids);
    void onLocationChange(AMapNaviLocation location);
    void onMapTypeChanged(int mapTypeId);
    void onBroadcastModeChanged(int broadId);
    void onScaleAutoChanged(boolean isChanged);
    void onNaviDirectionChanged(int naviDirection);
    void onDayAndNightModeChanged(int dayAndNight);
    View getCustomMiddleView();
}
