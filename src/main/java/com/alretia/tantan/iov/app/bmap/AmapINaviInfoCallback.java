/*
 * Navigation callback that ZoomMapNavigation hands to the AMap route page. It reacts only to a
 * failed navigation start, by showing a toast, and leaves every other event empty.
 */
package com.alretia.tantan.iov.app.bmap;

import android.view.View;

import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.navi.model.AMapNaviLocation;
import com.alretia.tantan.iov.app.sys.AppHelper;
import com.alretia.tantan.iov.app.util.ToastUtils;

public class AmapINaviInfoCallback implements INaviInfoCallback {

    @Override
    public void onInitNaviFailure() {
        // The application context from AppHelper is used because this callback holds no Activity.
        ToastUtils.show(AppHelper.getInstance().getContext(), "导航初始化失败");
    }

    /**
     * The empty event methods mean route, arrival, location, speech and display changes are
     * ignored by this class.
     */
    @Override
    public void onStartNavi(int type) {

    }

    @Override
    public void onStopSpeaking() {

    }

    @Override
    public void onReCalculateRoute(int arg0) {

    }

    @Override
    public void onExitPage(int arg0) {

    }

    @Override
    public void onStrategyChanged(int arg0) {

    }

    /**
     * This getter, getCustomNaviView and getCustomMiddleView all return null, so this class offers
     * no view of its own to the navigation page.
     */
    @Override
    public View getCustomNaviBottomView() {
        return null;
    }

    @Override
    public View getCustomNaviView() {
        return null;
    }

    @Override
    public void onArrivedWayPoint(int wayID) {

    }

    @Override
    public void onArriveDestination(boolean arg0) {

    }

    @Override
    public void onGetNavigationText(String arg0) {

    }

    @Override
    public void onCalculateRouteFailure(int arg0) {

    }

    @Override
    public void onCalculateRouteSuccess(int[] ids) {

    }

    @Override
    public void onLocationChange(AMapNaviLocation location) {

    }

    @Override
    public void onMapTypeChanged(int mapTypeId) {

    }

    @Override
    public void onBroadcastModeChanged(int broadId) {

    }

    @Override
    public void onScaleAutoChanged(boolean isChanged) {

    }

    @Override
    public void onNaviDirectionChanged(int naviDirection) {

    }

    @Override
    public void onDayAndNightModeChanged(int dayAndNight) {

    }

    @Override
    public View getCustomMiddleView() {
        return null;
    }

}
