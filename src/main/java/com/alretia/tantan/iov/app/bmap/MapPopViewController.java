/*
 * Shows one reusable info-window marker over tapped map markers and starts navigation from it.
 * setPopView handles taps: a tap on the info window itself either starts navigation or is ignored,
 * while a tap on an ordinary marker hides any open window, reinflates the pop view and fills it by
 * marker type. Start and location points look up their address through AddressLoader first, and
 * the window is added to the map when that lookup ends. The current selection lives in
 * mSelcectMarker, which hideInfoWindow clears and the address callbacks check, so a late result
 * after deselection is dropped.
 */
package com.alretia.tantan.iov.app.bmap;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alretia.tantan.R;
import com.alretia.tantan.com.zoom.android.geocoding.addressloader.AddressLoader;
import com.alretia.tantan.com.zoom.android.geocoding.addressloader.GeoCodingAddressDO;
import com.alretia.tantan.com.zoom.android.geocoding.addressloader.TextAware;
import com.alretia.tantan.com.zoom.android.geocoding.addressloader.assist.FailReason;
import com.alretia.tantan.com.zoom.android.geocoding.addressloader.listener.AddressLoadingListener;
import com.alretia.tantan.com.zoom.android.geocoding.addressloader.util.MemoryCacheUtil;
import com.alretia.tantan.com.zoom.android.util.location.CoordinateType;
import com.alretia.tantan.iov.app.bmap.model.ZoomMapMarker;
import com.alretia.tantan.iov.app.navigation.entity.PoiSearchResultEntity;
import com.alretia.tantan.iov.app.sys.navi.ActivityNavCar;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.util.SharedPreferencesUtils;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.alretia.tantan.iov.app.webserver.result.cartrace.GpsLatLng;

public final class MapPopViewController {

    private Activity mActivity;
    private ZoomMapManager mMapManager = null;
    private LinearLayout mTrackNavMapBtn;
    /**
     * The single info-window marker; its view, position and type are overwritten on each
     * selection, and hideInfoWindow removes it by type.
     */
    private ZoomMapMarker mPopInfoMarker;
    private TextView mGPSTimeTv, mAddressTv;

    private View mTrackPopViewNav = null;
    /**
     * Marker whose window is open, or null; onNavClick and the address callbacks do nothing while
     * it is null.
     */
    private ZoomMapMarker mSelcectMarker;

    /**
     * Bundle key for the looked-up address, written into the selected marker's extra info by
     * loadAddress and read back by onNavClick to title the route page.
     */
    private static final String address = "address";
    private MapPopViewCallback mMapPopViewCallback;
    private AddressLoader mAddressLoader;

    public interface MapPopViewCallback {
        void resetMarkerState(ZoomMapMarker marker);
    }

    public MapPopViewController(Activity activity, ZoomMapManager mapManager, MapPopViewCallback mapPopViewCallback) {
        mActivity = activity;
        mMapManager = mapManager;
        mMapPopViewCallback = mapPopViewCallback;

        mAddressLoader = AddressLoader.getInstance();

        // Anchor 0.01, 0.46 puts the marker point near the left edge and just above the middle of
        // the window view; z-index 2 draws it above a tapped marker, which setPopView lowers to
        // -1.
        mPopInfoMarker = new ZoomMapMarker();
        mPopInfoMarker.setAnchorX(0.01f);
        mPopInfoMarker.setAnchorY(0.46f);
        mPopInfoMarker.setZIndex(2);
        initView();
    }

    private void initView() {
        // Inflated without a parent and redone on every selection, so the three view fields always
        // point at the newest copy and earlier text is gone.
        mTrackPopViewNav = mActivity.getLayoutInflater().inflate(R.layout.track_deteil_native_pop_view, null);

        mTrackNavMapBtn = (LinearLayout) mTrackPopViewNav.findViewById(R.id.target_navigation_btn);
        mGPSTimeTv = (TextView) mTrackPopViewNav.findViewById(R.id.day_and_time);
        mAddressTv = (TextView) mTrackPopViewNav.findViewById(R.id.address_tv);
    }

    private void onNavClick() {
        if (null == mSelcectMarker)
            return;

        GpsLatLng lastLatlng = SharedPreferencesUtils.getLastLatlng(mActivity);
        // Navigation needs a stored last position; a missing one, or a latitude or longitude below
        // 1 such as 0.0, shows a failure toast instead.
        if (null == lastLatlng || lastLatlng.latitude < 1 || lastLatlng.longitude < 1) {
            ToastUtils.showFailure(mActivity, "定位失败，请稍后再试");
            return;
        }
        // start_EndPoint opens the AMap route page titled with the saved address; location_Point
        // plans a route through ActivityNavCar; other types do nothing.
        switch (mSelcectMarker.getType()) {
            case "start_EndPoint":
                CharSequence address = mSelcectMarker.getExtraInfo().getCharSequence(MapPopViewController.address);
                ZoomMapNavigation.openAMapNavi(mActivity, String.valueOf(address), mSelcectMarker.getLatLng());
                break;
            case "location_Point":
                ActivityNavCar.getInstance().startRoutePlan(mActivity, mSelcectMarker.getLatLng(), null);
                break;
            default:
                break;

        }
    }

    public void setNavBtnBg(int resid){
        mTrackNavMapBtn.setBackgroundResource(resid);
    }

    public void setPopView(final ZoomMapMarker marker, boolean isSelect, int index) {
        if (marker == null) return;
        //点击导航View，启动到车导航
        if ("pop_info_window_nav".equals(marker.getType())) {
            onNavClick();
            return;
        }

        if ("pop_info_window_no_click".equals(marker.getType())) {
            //如果InfoWindow是“无点击事件”的类型，则无处理
            return;
        }

        //先隐藏
        marker.setZIndex(-1);
        // Removes the previous window and forgets the previous selection before the new view is
        // built.
        hideInfoWindow();
        //再显示
        initView();
        // When isSelect is false only the shown flag is cleared below, so no window is added.
        if (isSelect) {
            mSelcectMarker = marker;
            // drive_Action shows title and description at once; start_EndPoint shows the
            // navigation button and waits for the address; location_Point hides the button and
            // waits. Any other type is selected with no window added.
            switch (marker.getType()) {
                case "drive_Action":
                    mGPSTimeTv.setText(marker.getTitle());
                    mAddressTv.setText(marker.getDes());
                    mPopInfoMarker.setMarkerView(mTrackPopViewNav);
                    mPopInfoMarker.setLatLng(marker.getLatLng());
                    mPopInfoMarker.setType("pop_info_window_no_click");
                    // No address lookup is needed here, so the window is added now; the other
                    // branches add it when loadAddress finishes.
                    mMapManager.addOverlayItem(mPopInfoMarker);
                    if (mMapPopViewCallback != null) {
                        //重置状态
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mMapPopViewCallback.resetMarkerState(marker);
                            }
                        }, 200);
                    }
                    break;
                case "start_EndPoint":
                    ViewUtils.visible(mTrackNavMapBtn);
                    mGPSTimeTv.setText(marker.getTitle());
                    mPopInfoMarker.setLatLng(marker.getLatLng());
                    mPopInfoMarker.setMarkerView(mTrackPopViewNav);
                    // The nav type makes a later tap on the window reach onNavClick through the
                    // check at the top.
                    mPopInfoMarker.setType("pop_info_window_nav");
                    loadAddress(marker);
                    break;
                case "location_Point":
                    ViewUtils.gone(mTrackNavMapBtn);
                    mGPSTimeTv.setText(marker.getTitle());
                    mPopInfoMarker.setLatLng(marker.getLatLng());
                    mPopInfoMarker.setMarkerView(mTrackPopViewNav);
                    mPopInfoMarker.setType("pop_info_window_no_click");
                    loadAddress(marker);
                    break;
            }
        }
        marker.setHasInfoWindowShowed(isSelect);
    }

    public void hideInfoWindow(){
        if(null == mSelcectMarker)return;

        mMapManager.clearMapMarkers("pop_info_window_nav");
        mMapManager.clearMapMarkers("pop_info_window_no_click");
        if(null != mSelcectMarker){
            mSelcectMarker.setHasInfoWindowShowed(false);
            mSelcectMarker = null;
        }
    }

    private void loadAddress(final ZoomMapMarker marker) {
        // Coordinates are passed as WGS84; the callbacks fire later and check mSelcectMarker
        // before touching the view.
        mAddressLoader.loadAddress(marker.getLatLng().latitude, marker.getLatLng().longitude,
                CoordinateType.WGS84_LL, new AddressLoadingListener() {
                    @Override
                    public void onLoadingStarted(double latitude, double longitude, CoordinateType coordinateType, TextAware textAware) {

                    }

                    @Override
                    public void onLoadingFailed(double latitude, double longitude, CoordinateType coordinateType, TextAware textAware, FailReason failReason) {
                        // A failed load still adds the window, showing 未知 as the address.
                        if (mSelcectMarker != null) setTrackPopUpInfoWindow(marker, null);
                    }

                    @Override
                    public void onLoadingComplete(double latitude, double longitude, CoordinateType coordinateType,
                                                  TextAware textAware, CharSequence charSequence) {
                        if (mSelcectMarker == null) {
                            return;
                        }
                        // The address parts are read from SharedPreferences under the memory-cache
                        // key for this point and their fields are used directly, so an entry must
                        // exist once loading completes.
                        final String memoryCacheKey = MemoryCacheUtil.generateKey(latitude, longitude, coordinateType);
                        GeoCodingAddressDO address = SharedPreferencesUtils.getAddress(mActivity, memoryCacheKey);
                        PoiSearchResultEntity searchDetailPoiResultEntity = new PoiSearchResultEntity();
                        // Parts are joined without a separator: street "Main Rd" and number "12"
                        // give "Main Rd12".
                        searchDetailPoiResultEntity.setAddressStreetNumber(address.addressStreet + address.addressStreetNumber);
                        searchDetailPoiResultEntity.setAddressDistrict(address.addressCity + address.addressDistrict);
                        searchDetailPoiResultEntity.setAddress(String.valueOf(charSequence));
                        Bundle detailPoiBundle = new Bundle();
                        detailPoiBundle.putCharSequence(MapPopViewController.address, charSequence);
                        mSelcectMarker.setExtraInfo(detailPoiBundle);
                        setTrackPopUpInfoWindow(marker, searchDetailPoiResultEntity);
                    }

                    @Override
                    public void onLoadingCancelled(double latitude, double longitude, CoordinateType coordinateType, TextAware textAware) {
                        // A cancelled load goes through setPopUpInfoWindow rather than
                        // setTrackPopUpInfoWindow; with null both show 未知 and add the window.
                        if (mSelcectMarker != null) setPopUpInfoWindow(marker, null);
                    }
                });
    }

    private void setPopUpInfoWindow(ZoomMapMarker marker1, CharSequence charSequence) {
        if (MyTextUtils.isNotEmpty(charSequence)) {
            mAddressTv.setText(charSequence);
        } else {
            mAddressTv.setText("未知");
        }
        mMapManager.addOverlayItem(mPopInfoMarker);
        if (mMapPopViewCallback != null) mMapPopViewCallback.resetMarkerState(marker1);
    }

    private void setTrackPopUpInfoWindow(ZoomMapMarker marker1, PoiSearchResultEntity searchResultEntity) {
        if (searchResultEntity != null) {
            mAddressTv.setText(searchResultEntity.getAddress());
        } else {
            mAddressTv.setText("未知");
        }
        mMapManager.addOverlayItem(mPopInfoMarker);
        if (mMapPopViewCallback != null) mMapPopViewCallback.resetMarkerState(marker1);
    }
}
