/*
 * Wraps one AMap instance so the rest of the app can work with ZoomMapMarker models, GpsLatLng
 * points and MapRange areas instead of SDK objects. The constructor reads the UI settings,
 * restores the last saved camera position, turns off rotation, zoom and scale controls, and
 * applies the location style. Markers added here are stored in a map from the SDK Marker to its
 * model, so that update, animate, click and remove calls can find a marker by model identity.
 * Framing a range runs as a timed sequence through the Handler: the camera first animates to the
 * centre, then 200 ms later to the bounds, and an optional callback fires after a further delay.
 * The class also acts as its own info-window adapter, returning whatever view showPopUpInfoWindow
 * stored.
 */
package com.alretia.tantan.iov.app.bmap;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.Projection;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.bmap.listener.OnMapMarkerClickListener;
import com.alretia.tantan.iov.app.bmap.listener.OnMapViewTouchListener;
import com.alretia.tantan.iov.app.bmap.model.MapRange;
import com.alretia.tantan.iov.app.bmap.model.ZoomMapLineOptions;
import com.alretia.tantan.iov.app.bmap.model.ZoomMapMarker;
import com.alretia.tantan.iov.app.bmap.util.ZoomMapUtils;
import com.alretia.tantan.iov.app.util.SharedPreferencesUtils;
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.alretia.tantan.iov.app.webserver.result.cartrace.GpsLatLng;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Implements InfoWindowAdapter so that showPopUpInfoWindow can register this object and have
 * getInfoWindow hand the SDK the stored pop-up view.
 */
public class ZoomBaseMap implements AMap.InfoWindowAdapter {
    /**
     * 缩放级别
     */
    public static final int SCALE_LEVEL[] = {
            21, 20, 19, 18, 17, 16, 15, 14, 13, 12, 11, 10, 9, 8, 7, 6, 5,
            4, 3
    };
    /**
     * Posted by showPopUpInfoWindow with a 300 ms delay; the handler then opens the info window of
     * mMarker.
     */
    private final int MESSAGE_TYPE_INFO_WINDOW = 1;
    /**
     * 设置地图
     */
    private final int MESSAGE_TYPE_ANIM_MAP_STATUS = 2;
    /**
     * 设置帧过程中限定跳转
     */
    private final int MESSAGE_TYPE_ANIM_MAP_BEFORE_AGAIN = 3;
    /**
     * 设置帧过程中动画执行后回调
     */
    private final int MESSAGE_TYPE_ANIM_MAP_AFTER_AGAIN = 4;
    /**
     * Replaced by every frameMap call, even with null. A delayed AFTER_AGAIN message reads this
     * field when it fires, so it runs whichever callback the most recent frameMap stored, not
     * necessarily the one from the call that scheduled it.
     */
    private FrameCallBack mFrameCallBack;
    /**
     * Passed to showMyLocation when the location style is built; true unless the three-argument
     * constructor or setMyLocation says otherwise.
     */
    private boolean mIsLocation = true;
    private Context mContext = null;
    private AMap mAMap = null;
    /**
     * Every polyline drawn by drawLine, kept so that clearLine can remove them from the map.
     */
    private List<Polyline> mPolylines = new ArrayList<>();
    /**
     * Key is the SDK marker, value is the model it was built from. Lookups by model scan all
     * entries and compare with ==, so an equal but different model instance does not match.
     */
    private Map<Marker, ZoomMapMarker> mMapMarkerMap = new HashMap<>();
    private OnMapViewTouchListener mOnMapViewTouchListener = null;
    /**
     * 当前可以描述的最大精确度
     */
    private float mMaxAccuracy = 0f;
    /**
     * Marker whose info window the MESSAGE_TYPE_INFO_WINDOW message opens; chosen by
     * showPopUpInfoWindow and left unchanged when no marker matches.
     */
    private Marker mMarker;
    /**
     * Returned by getInfoWindow for any marker once this object is the map's info-window adapter.
     */
    private View mPopUpInfoWindow;
    /**
     * Created with no Looper argument, so it runs on the looper of the thread that builds this
     * object. It carries the delayed camera and info-window steps. onDestroy sets it to null, and
     * frameMap and showPopUpInfoWindow check for that.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MESSAGE_TYPE_INFO_WINDOW:
                    if (mMarker != null) {
                        mMarker.showInfoWindow();
                    }
                    break;
                case MESSAGE_TYPE_ANIM_MAP_STATUS:
                    //根据范围变化地图
                    CameraUpdate movePoint = (CameraUpdate) msg.obj;
                    if (mAMap != null && movePoint != null) {
                        mAMap.animateCamera(movePoint);
                    }
                    break;
                // Second step of a framed move with a callback: animate to the bounds now, then
                // schedule the callback.
                case MESSAGE_TYPE_ANIM_MAP_BEFORE_AGAIN:
                    CameraUpdate CameraUpdate = (CameraUpdate) msg.obj;
                    if (mAMap != null && CameraUpdate != null) {
                        mAMap.animateCamera(CameraUpdate);
                    }
                    // The callback waits the caller's delay plus 200 ms after the bounds animation
                    // starts. For example, delay 200 gives 400 ms here, which is 600 ms after
                    // frameMap was called.
                    int delayMillis = msg.arg1 + 200;
                    Message callBackMsg = mHandler.obtainMessage(MESSAGE_TYPE_ANIM_MAP_AFTER_AGAIN);
                    mHandler.sendMessageDelayed(callBackMsg, delayMillis);
                    break;
                case MESSAGE_TYPE_ANIM_MAP_AFTER_AGAIN:
                    if (mFrameCallBack != null) {
                        mFrameCallBack.callBack();
                    }
                    break;
            }
        }
    };

    /**
     * getUiSettings is read before init because the gesture and control setters that init calls go
     * through mUiSettings; aMap must be non-null.
     */
    public ZoomBaseMap(Context context, AMap aMap) {
        mContext = context;
        mAMap = aMap;
        mUiSettings = mAMap.getUiSettings();
        init();
    }

    /**
     * mIsLocation is set before init so that the location style built at the end of init already
     * uses it.
     */
    public ZoomBaseMap(Context context, AMap aMap, boolean isLocation) {
        mContext = context;
        mAMap = aMap;
        mUiSettings = mAMap.getUiSettings();
        mIsLocation = isLocation;
        init();
    }

    private UiSettings mUiSettings;

    private void init() {
        GpsLatLng last = SharedPreferencesUtils.getLastLatlng(mContext);
        // The saved point is used only when its latitude or longitude is above 1. A point with
        // both values at or below 1, such as 0,0, leaves the camera where it is; otherwise the
        // camera animates there at zoom 17.
        if (last.latitude > 1 || last.longitude > 1) {
            CameraUpdate cameraUpdateAppLatLng = CameraUpdateFactory.newLatLngZoom(new LatLng(last.latitude, last.longitude), 17);
            mAMap.animateCamera(cameraUpdateAppLatLng);
        }
        //地图旋转程序
        setRotateGesturesEnabled(false);
        //地图俯视程序
        setOverlookingGesturesEnabled(false);
        //地图放大缩小部件
        showZoomControls(false);
        // 比例尺
        showScaleControl(false);
        //地图触摸事件
        mAMap.setOnMapTouchListener(new AMap.OnMapTouchListener() {
            // Touch events are forwarded only while a listener is set; the listener can be
            // replaced at any time through setOnMapViewTouchListener.
            @Override
            public void onTouch(MotionEvent event) {
                if (null != mOnMapViewTouchListener) {
                    mOnMapViewTouchListener.onTouch(event);
                }
            }
        });
        // Runs last so the style reflects mIsLocation as passed to the constructor.
        setMyLocationConfiguration();
    }

    private static final int STROKE_COLOR = Color.argb(180, 0, 226, 165);
    private static final int FILL_COLOR = Color.argb(33, 71, 136, 239);

    /**
     * 开启地图定位显示配置
     */
    public void setMyLocationConfiguration() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.navi_map_gps_locked));
        myLocationStyle.strokeColor(STROKE_COLOR);// 设置圆形的边框颜色
        myLocationStyle.strokeWidth(0);// 设置圆形的边框粗细
        myLocationStyle.radiusFillColor(FILL_COLOR);// 设置圆形的填充颜色
        // Visibility of the location marker lives only inside this style, so setMyLocation has to
        // rebuild and reapply the whole style to change it.
        myLocationStyle.showMyLocation(mIsLocation);
        myLocationStyle.myLocationType(5);
        mAMap.setMyLocationStyle(myLocationStyle);
    }


    /**
     * Invoked by frameMap when framing completes: right away when no bounds are given, or through
     * the Handler after the bounds animation and the caller's delay.
     */
    public interface FrameCallBack {
        /**
         * 回调
         */
        void callBack();
    }

    /**
     * 地图触摸事件监听器
     */
    public void setOnMapViewTouchListener(OnMapViewTouchListener mapViewTouchListener) {

        this.mOnMapViewTouchListener = mapViewTouchListener;
    }

    /**
     * Marker 点击时间监听器
     *
     * @param listener
     */
    public void setOnMarkerClickListener(final OnMapMarkerClickListener listener) {
        if (null != mAMap) {
            mAMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    // Returning false with no listener or marker leaves the SDK's own click
                    // handling in effect.
                    if (null == listener || null == marker) {
                        return false;
                    }
                    // A click on a marker whose info window is open only closes that window and
                    // consumes the event. Otherwise the listener gets the mapped model, which is
                    // null for a marker not added through this class, and false is returned, so
                    // the SDK's own click handling still runs.
                    if (marker.isInfoWindowShown()) {
                        marker.hideInfoWindow();
                        return true;
                    } else {
                        ZoomMapMarker temp = mMapMarkerMap.get(marker);
                        listener.onMapMarkerClick(temp);
                    }
                    return false;
                }
            });
        }
    }


    /**
     * 设置定位按钮是否显示
     *
     * @param enable 是否显示定位按钮，true显示，false不显示
     */
    public void setMyLocationButtonEnabled(boolean enable) {
        // The UI-settings setters do nothing if the constructor could not obtain settings.
        if (mUiSettings != null) {
            mUiSettings.setMyLocationButtonEnabled(enable);
        }

    }

    /**
     * 设置地图倾斜手势是否可用
     *
     * @param enabled true表示启用倾斜手势;false表示禁用倾斜手势
     */
    public void setTiltGesturesEnabled(boolean enabled) {
        if (mUiSettings != null) {
            mUiSettings.setTiltGesturesEnabled(enabled);
        }
    }

    /**
     * 设置地图缩放手势是否可用
     *
     * @param enabled true表示启用缩放手势;false表示禁用缩放手势
     */
    public void setZoomGesturesEnabled(boolean enabled) {
        if (mUiSettings != null) {
            mUiSettings.setZoomGesturesEnabled(enabled);
        }
    }

    /**
     * 设置地图手势功能是否可用
     *
     * @param enabled true表示手势功能可用；false表示手势功能不可用
     */
    public void setAllGesturesEnabled(boolean enabled) {
        if (mUiSettings != null) {
            mUiSettings.setAllGesturesEnabled(enabled);
        }
    }

    public void setTrafficEnabled(boolean enable) {
        if (mAMap != null) {
            mAMap.setTrafficEnabled(enable);
        }
    }

    /**
     * 设置zoom
     *
     * @param value :地图缩放级别
     */
    public void zoomTo(float value) {
        // Animates to the zoom level while keeping the current centre.
        CameraUpdate cameraUpdate = CameraUpdateFactory.zoomTo(value);
        if (null != mAMap) {
            mAMap.animateCamera(cameraUpdate);
        }
    }


    /**
     * Unlike the other camera methods, this one jumps instantly with moveCamera and does not
     * animate.
     */
    public void zoomAndCenterTo(float zoom, GpsLatLng gpsLatLng) {
        if (gpsLatLng == null) {
            return;
        }
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(gpsLatLng.latitude, gpsLatLng.longitude), zoom);
        if (null != mAMap) {
            mAMap.moveCamera(cameraUpdate);
        }
    }


    /**
     * 设置向左旋转手势是否可用
     *
     * @param enabled true表示启用向左旋转手势;false表示禁用向左旋转手势
     */
    public void setRotateGesturesEnabled(boolean enabled) {
        // mUiSettings is taken from mAMap in the constructor, so checking mAMap also covers it
        // here and in the two setters below.
        if (mAMap != null) {
            mUiSettings.setRotateGesturesEnabled(enabled);
        }
    }

    /**
     * 地图缩放控件
     *
     * @param visible
     */
    public void showZoomControls(boolean visible) {
        if (mAMap != null) {
            mUiSettings.setZoomControlsEnabled(visible);
        }

    }

    /**
     * 比例尺
     *
     * @param visible
     */
    public void showScaleControl(boolean visible) {
        if (mAMap != null) {
            mUiSettings.setScaleControlsEnabled(visible);
        }
    }

    /**
     * 地图俯视手势（空实现）
     */
    public void setOverlookingGesturesEnabled(boolean enabled) {
    }

    /**
     * 地图我的位置图层
     */
    public void setMyLocationEnabled(boolean enabled) {
        if (mAMap != null) {
            mAMap.setMyLocationEnabled(enabled);
        }

    }

    /**
     * 设置是否显示我的位置标注
     */

    public void setMyLocation(boolean isLocation) {
        // Stores the flag, then rebuilds the style so that the new value takes effect.
        if (mAMap != null) {
            this.mIsLocation = isLocation;
            setMyLocationConfiguration();
        }

    }

    /**
     * 设置地图中心点
     *
     * @param gpsLatLng
     */
    public void setCenter(GpsLatLng gpsLatLng) {
        // gpsLatLng is dereferenced without a null check; the move is animated.
        if (mAMap != null) {
            LatLng centerLatlng = new LatLng(gpsLatLng.latitude, gpsLatLng.longitude);
            CameraUpdate cameraUpdateAppLatLng = CameraUpdateFactory.newLatLng(centerLatlng);
            mAMap.animateCamera(cameraUpdateAppLatLng);
        }
    }


    /**
     * 获得地图中心点经纬度
     */

    public GpsLatLng getTarget() {
        // Returns null when there is no map or camera position; otherwise it copies the camera
        // target into a GpsLatLng.
        if (mAMap == null || mAMap.getCameraPosition() == null) {
            return null;
        }
        LatLng gpsLatLng = mAMap.getCameraPosition().target;
        return new GpsLatLng(gpsLatLng.latitude, gpsLatLng.longitude);
    }


    /**
     * Screen pixel of the camera target, or null when the projection or camera position is
     * unavailable; setMaxAccuracy uses its y value.
     */
    public Point getTargetScreen() {
        if (mAMap != null && mAMap.getProjection() != null && mAMap.getCameraPosition() != null) {
            return mAMap.getProjection().toScreenLocation(mAMap.getCameraPosition().target);
        }
        return null;

    }


    /**
     * 获得地图缩放级别
     *
     * @return
     */
    public float getZoom() {
        if (mAMap != null && mAMap.getCameraPosition() != null) {
            return mAMap.getCameraPosition().zoom;
        }
        // Fallback zoom of 3.0 equals the last and smallest entry of SCALE_LEVEL.
        return 3.0f;
    }


    /**
     * 画线
     *
     * @param bdMapLineOptions
     */
    public void drawLine(ZoomMapLineOptions bdMapLineOptions) {
        // Nothing is drawn when the options are null or report no points.
        if (null == bdMapLineOptions || !bdMapLineOptions.hasPoint()) {
            return;
        }
        List<LatLng> aMapPoints = new ArrayList<>();
        // Every line is drawn in the same opaque green, 5 dp wide after conversion to pixels.
        int color = Color.argb(255,45, 197, 137);
        if (bdMapLineOptions.points()){
            // A single GPS point is appended again so the polyline has two vertices. This changes
            // the caller's list: a list of one point holds two after the call.
            if (bdMapLineOptions.points.size() == 1){
                GpsLatLng gpsLatLng = bdMapLineOptions.points.get(0);
                bdMapLineOptions.points.add(gpsLatLng);
            }
            for (GpsLatLng gpsLatLng: bdMapLineOptions.points) {
                aMapPoints.add(new LatLng(gpsLatLng.latitude,gpsLatLng.longitude));
            }
        } else if (bdMapLineOptions.aMapPoints()){
            aMapPoints.addAll(bdMapLineOptions.aMapPoints);
        }

        Polyline polyline = mAMap.addPolyline(new PolylineOptions().
                addAll(aMapPoints).color(color).width(ViewUtils.dip2px(mContext,5)));
        // Only polylines added to this list are removed by clearLine.
        if (mAMap != null) {
            mPolylines.add(polyline);
        }

    }

    /**
     * 清楚线
     */
    public void clearLine() {
        // Removes each line from the map, then empties the list so the same lines are not removed
        // twice.
        if (mPolylines != null) {
            for (Polyline polyline : mPolylines) {
                polyline.remove();
            }
            mPolylines.clear();
        }
    }


    /**
     * 遍历之前集合中的Marker 进行现实动画
     */
    public void startAnimation(ZoomMapMarker... zoomMapMarkers) {
        // Compares every tracked marker with every argument by identity, which costs markers ×
        // arguments checks. Markers are collected first and animated afterwards; the animation
        // itself is the one set in addOverlayItem.
        List<Marker> needToAnimateMarker = new ArrayList<>();
        //将需要显现动画的Marker 存入needToAnimateMarker
        for (Marker marker : mMapMarkerMap.keySet()) {
            for (ZoomMapMarker client : zoomMapMarkers) {
                ZoomMapMarker temp = mMapMarkerMap.get(marker);
                if (temp == client) {
                    needToAnimateMarker.add(marker);
                }
            }
        }
        for (Marker marker : needToAnimateMarker) {
            marker.startAnimation();
        }
    }


    /**
     * 画点
     *
     * @param zoomMapMarkers
     */
    public void addOverlayItem(ZoomMapMarker... zoomMapMarkers) {
        // Each call adds a new SDK marker, even for a model that is already tracked, so one model
        // can map to several markers. Null entries are skipped.
        for (ZoomMapMarker zoomMapMarker : zoomMapMarkers) {
            if (zoomMapMarker == null) {
                continue;
            }
            MarkerOptions markerOption = ZoomMapUtils.buildMarkerOptions(zoomMapMarker);
            // A null result from buildMarkerOptions means the model is neither drawn nor tracked.
            if (null != mAMap && null != markerOption) {
                Marker marker = mAMap.addMarker(markerOption);
                marker.setClickable(zoomMapMarker.isClickable());
                if (zoomMapMarker.isTop()) {
                    marker.setToTop();
                }
                marker.setAlpha(zoomMapMarker.getAlpha());
                if (zoomMapMarker.getAnimation() != null) {
                    marker.setAnimation(zoomMapMarker.getAnimation());
                }
                // Registering the pair is what lets click, update, animate and clear calls find
                // this marker later.
                mMapMarkerMap.put(marker, zoomMapMarker);
            }
        }
    }

    /**
     * 更新
     *
     * @param item
     */
    public void updateIconForOverlay(ZoomMapMarker item) {
        // Updates only the first marker found for the item and then returns. If the model was
        // added twice, only one of its markers, in HashMap iteration order, gets the new icon.
        for (Marker marker : mMapMarkerMap.keySet()) {
            if (mMapMarkerMap.get(marker) != item) {
                continue;
            }
            // Icon source priority is bitmap, then view, then resource id.
            BitmapDescriptor bitmapDescriptor = null;
            if (null != item.getMarkerBitmap()) {
                bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(item.getMarkerBitmap());
            } else if (null != item.getMarkerView()) {
                bitmapDescriptor = BitmapDescriptorFactory.fromView(item.getMarkerView());
            } else {
                bitmapDescriptor = BitmapDescriptorFactory.fromResource(item.getMarkerSrcId());
            }
            if (null != bitmapDescriptor) {
                marker.setIcon(bitmapDescriptor);
            }
            return;
        }
    }


    /**
     * 更新点
     *
     * @param zoomMapMarkers
     */
    public void updateOverlayItem(ZoomMapMarker... zoomMapMarkers) {
        // Markers already tracked for a model are changed in place, not recreated.
        reSetMarkers(zoomMapMarkers);
    }

    /**
     * Copies every display property of each matching model onto its marker. New markers are added
     * only when none of the given models matched. For example, passing a tracked model A with a
     * new model B updates A, but B is not added.
     */
    private void reSetMarkers(ZoomMapMarker... zoomMapMarker) {
        List<Marker> needToAnimateMarker = new ArrayList<>();
        boolean needToAdd = false;//是否已更新已有的Marker
        //将需要更新的Marker 存入needToAnimateMarker
        for (Marker marker : mMapMarkerMap.keySet()) {
            for (ZoomMapMarker client : zoomMapMarker) {
                ZoomMapMarker temp = mMapMarkerMap.get(marker);
                if (temp == client) {
                    marker.setClickable(client.isClickable());
                    if (client.getLatLng() != null) {
                        marker.setPosition(new LatLng(client.getLatLng().latitude, client.getLatLng().longitude));
                    }
                    marker.setZIndex(client.getZIndex());
                    marker.setTitle(client.getTitle());
                    marker.setAnchor(client.getAnchorX(), client.getAnchorY());
                    marker.setPerspective(client.isPerspective());
                    marker.setInfoWindowEnable(client.isHasInfoWindowShowed());
                    marker.setFlat(client.isFlat());
                    marker.setVisible(client.isVisible());
                    if (client.isTop()) {
                        marker.setToTop();
                    }
                    ArrayList<BitmapDescriptor> bitmapDescriptors = marker.getIcons();
                    for (int i = 0; i < bitmapDescriptors.size(); i++) {
                        BitmapDescriptor item = bitmapDescriptors.get(i);
                    }

                    BitmapDescriptor bitmapDescriptor = null;
                    if (null != client.getMarkerBitmap()) {
                        bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(client.getMarkerBitmap());
                    } else if (null != client.getMarkerView()) {
                        bitmapDescriptor = BitmapDescriptorFactory.fromView(client.getMarkerView());
                    } else {
                        bitmapDescriptor = BitmapDescriptorFactory.fromResource(client.getMarkerSrcId());
                    }
                    // Unlike updateIconForOverlay, the icon is set even when the descriptor is
                    // null.
                    marker.setIcon(bitmapDescriptor);
                    needToAnimateMarker.add(marker);
                    needToAdd = true;
                }
            }
        }
        if (!needToAdd) {
            addOverlayItem(zoomMapMarker);
        }
    }


    /**
     * 清楚所有Marker
     */
    public void clearAllMapMarkers() {
        // Removes every tracked marker from the map view, then forgets them all. The instanceof
        // check keeps the cast from failing on a non-Marker key.
        if (null == mMapMarkerMap || mMapMarkerMap.keySet().size() <= 0) {
            return;
        }
        for (Object marker : mMapMarkerMap.keySet()) {
            if (marker instanceof Marker) {
                ((Marker) marker).remove();
            }
        }
        mMapMarkerMap.clear();

    }

    /**
     * 按照类型清楚所有
     */
    public void clearAllMapMarkers(String type) {
        // Matching markers are collected first and removed afterwards, because removing from
        // mMapMarkerMap while iterating its keySet would throw ConcurrentModificationException.
        List<Marker> needToAnimateMarker = new ArrayList<>();
        if (null == mMapMarkerMap || mMapMarkerMap.keySet().size() <= 0) {
            return;
        }
        for (Object key : mMapMarkerMap.keySet()) {
            if (key instanceof Marker) {
                Marker marker = (Marker) key;
                ZoomMapMarker zoomMapMarker = mMapMarkerMap.get(marker);
                // type must be non-null; a marker whose model type is null never matches.
                if (type.equals(zoomMapMarker.getType())) {
                    needToAnimateMarker.add(marker);
                }
            }
        }
        for (Marker marker : needToAnimateMarker) {
            mMapMarkerMap.remove(marker);
            marker.remove();
        }
    }


    /**
     * 清楚Marker
     */
    public void clearMapMarker(ZoomMapMarker cluster) {
        // Removes only the first marker mapped to cluster. The map is changed outside the
        // iterator, so the loop must break at once; calling next() afterwards would throw
        // ConcurrentModificationException.
        if (null == mMapMarkerMap || mMapMarkerMap.keySet().size() <= 0) {
            return;
        }
        Iterator<Map.Entry<Marker, ZoomMapMarker>> it = mMapMarkerMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Marker, ZoomMapMarker> entry = it.next();
            Marker marker = entry.getKey();
            ZoomMapMarker zoomMapMarker = entry.getValue();
            if (zoomMapMarker == cluster) {
                mMapMarkerMap.remove(marker);
                marker.remove();
                break;
            }
        }
    }


    /**
     * Animates a scroll by the given pixel offsets; mAMap is used without a null check.
     */
    public void scrollDown(int dxX, int dxY) {
        CameraUpdate cameraUpdate = CameraUpdateFactory.scrollBy(dxX, dxY);
        mAMap.animateCamera(cameraUpdate);
    }

    /**
     * 主动对地图变化
     */
    public void frameMap(MapRange mapRange) {
        // Frames the range with no callback; the Handler step then only animates to the bounds.
        frameMap(mapRange, 0, 0, null, 0);
    }

    /**
     * 主动对地图变化
     */
    public void frameMap(MapRange mapRange, int bottomMargin, int topMargin) {
        frameMap(mapRange, bottomMargin, topMargin, null, 0);
    }

    /**
     * 主动对地图变化
     */
    public void frameMap(MapRange mapRange, int screenWidth, int screenHeight, int offset, FrameCallBack frameCallBack) {
        // Routes to the private overload, which fits the bounds into a screenWidth by screenHeight
        // − offset area, with a fixed 200 ms callback delay.
        frameMap(mapRange, screenWidth, screenHeight, offset, frameCallBack, 200);
    }

    /**
     * 主动对地图变化，完成后回调
     */
    public void frameMapByCallBack(MapRange mapRange, int bottomMargin, int topMargin, FrameCallBack frameCallBack, int delay) {
        // Same as the five-argument frameMap; the separate name lets callers ask for the callback
        // path by name.
        frameMap(mapRange, bottomMargin, topMargin, frameCallBack, delay);
    }

    /**
     * 主动对地图变化
     */
    public void frameMap(MapRange mapRange, int bottomMargin, int topMargin, FrameCallBack frameCallBack, int delay) {
        // There are three cases. With both corners set, the camera animates to the centre now,
        // then 200 ms later to the bounds with 150 px padding. With only a centre set, it animates
        // there and the callback runs at once, without waiting for the animation. With neither,
        // only the callback runs. Example: delay 500 gives the centre move at 0 ms, the bounds
        // move at 200 ms and the callback at 900 ms.
        if (mapRange == null) {
            return;
        }
        this.mFrameCallBack = frameCallBack;
        if (((mapRange.northeastLatLng != null && mapRange.southwestLatLng != null))) {
            LatLng northeastLatlng = new LatLng(mapRange.northeastLatLng.latitude, mapRange.northeastLatLng.longitude);
            LatLng southwestLatlng = new LatLng(mapRange.southwestLatLng.latitude, mapRange.southwestLatLng.longitude);
            LatLngBounds latLngBounds = new LatLngBounds.Builder().include(northeastLatlng).include(southwestLatlng).build();
            CameraUpdate movePoint = CameraUpdateFactory.newLatLngBounds(latLngBounds, 150);
            // centerLatLng is dereferenced here too, so a range with corners must also carry a
            // centre.
            LatLng centerLatlng = new LatLng(mapRange.centerLatLng.latitude, mapRange.centerLatLng.longitude);
            CameraUpdate centerPoint = CameraUpdateFactory.newLatLng(centerLatlng);
            // After onDestroy the handler is null, so neither animation runs and the callback
            // never fires.
            if (null != mAMap && mHandler != null) {
                mAMap.animateCamera(centerPoint);
                Message msg = new Message();
                // Only the callback path schedules the follow-up AFTER_AGAIN message.
                if (null != frameCallBack) {
                    msg.obj = movePoint;
                    msg.what = MESSAGE_TYPE_ANIM_MAP_BEFORE_AGAIN;
                    msg.arg1 = delay;
                    mHandler.sendMessageDelayed(msg, 200);
                } else {
                    msg.obj = movePoint;
                    msg.what = MESSAGE_TYPE_ANIM_MAP_STATUS;
                    mHandler.sendMessageDelayed(msg, 200);
                }
            }
        } else if (!(mapRange.northeastLatLng != null && mapRange.southwestLatLng != null) && mapRange.centerLatLng != null) {
            LatLng centerLatlng = new LatLng(mapRange.centerLatLng.latitude, mapRange.centerLatLng.longitude);
            CameraUpdate centerPoint = CameraUpdateFactory.newLatLng(centerLatlng);
            if (null != mAMap) {
                mAMap.animateCamera(centerPoint);
            }
            if (null != mFrameCallBack) {
                mFrameCallBack.callBack();
            }
        } else {
            if (null != mFrameCallBack) {
                mFrameCallBack.callBack();
            }
        }
    }

    /**
     * 主动对地图变化
     */
    private void frameMap(MapRange mapRange, int screenWidth, int screenHeight,
                          int offset, FrameCallBack frameCallBack, int delay) {
        // Works like the public five-argument frameMap, but the bounds are fitted into an explicit
        // pixel area instead of the map view.
        if (mapRange == null) {
            return;
        }
        this.mFrameCallBack = frameCallBack;
        if (((mapRange.northeastLatLng != null && mapRange.southwestLatLng != null))) {
            LatLng northeastLatlng = new LatLng(mapRange.northeastLatLng.latitude, mapRange.northeastLatLng.longitude);
            LatLng southwestLatlng = new LatLng(mapRange.southwestLatLng.latitude, mapRange.southwestLatLng.longitude);
            LatLngBounds latLngBounds = new LatLngBounds.Builder().include(northeastLatlng).include(southwestLatlng).build();
            // The usable height is reduced by offset. For example, 1080×1920 with offset 300 fits
            // the bounds into 1080×1620 with 150 px padding.
            CameraUpdate movePoint = CameraUpdateFactory.newLatLngBounds(latLngBounds, screenWidth, screenHeight - offset, 150);
            LatLng centerLatlng = new LatLng(mapRange.centerLatLng.latitude, mapRange.centerLatLng.longitude);
            CameraUpdate centerPoint = CameraUpdateFactory.newLatLng(centerLatlng);
            if (null != mAMap && mHandler != null) {
                mAMap.animateCamera(centerPoint);
                Message msg = new Message();
                if (null != frameCallBack) {
                    msg.obj = movePoint;
                    msg.what = MESSAGE_TYPE_ANIM_MAP_BEFORE_AGAIN;
                    msg.arg1 = delay;
                    mHandler.sendMessageDelayed(msg, 200);
                } else {
                    msg.obj = movePoint;
                    msg.what = MESSAGE_TYPE_ANIM_MAP_STATUS;
                    mHandler.sendMessageDelayed(msg, 200);
                }
            }
        } else if (!(mapRange.northeastLatLng != null && mapRange.southwestLatLng != null) && mapRange.centerLatLng != null) {
            LatLng centerLatlng = new LatLng(mapRange.centerLatLng.latitude, mapRange.centerLatLng.longitude);
            CameraUpdate centerPoint = CameraUpdateFactory.newLatLng(centerLatlng);
            if (null != mAMap) {
                mAMap.animateCamera(centerPoint);
            }
            if (null != mFrameCallBack) {
                mFrameCallBack.callBack();
            }
        } else {
            if (null != mFrameCallBack) {
                mFrameCallBack.callBack();
            }
        }
    }

    /**
     * 屏幕坐标转化地理坐标
     */
    private LatLng toGeoLocation(int x, int y) {
        // Converts a screen pixel to a map coordinate through the current projection.
        Point point = new Point(x, y);
        return mAMap.getProjection().fromScreenLocation(point);
    }

    /**
     * Converts a map coordinate to a screen pixel through the current projection.
     */
    private Point toScreenLocation(LatLng latLng) {
        return mAMap.getProjection().toScreenLocation(latLng);
    }

    /**
     * 根据范围刷新地图
     *
     * @param mapRange     地图范围
     * @param screenWidth  宽度，与高度均为0时使用较小的padding
     * @param screenHeight 高度，与宽度均为0时使用较小的padding
     */
    public void frameMapBySize(MapRange mapRange, int screenWidth, int screenHeight) {
        if (mapRange == null) {
            return;
        }
        // Only ranges with both corners are framed. There is no centre step and no callback: the
        // camera animates straight to the bounds.
        if ((mapRange.northeastLatLng != null && mapRange.southwestLatLng != null)) {
            LatLng northeastLatlng = new LatLng(mapRange.northeastLatLng.latitude, mapRange.northeastLatLng.longitude);
            LatLng southwestLatlng = new LatLng(mapRange.southwestLatLng.latitude, mapRange.southwestLatLng.longitude);
            LatLngBounds latLngBounds = new LatLngBounds.Builder().include(northeastLatlng).include(southwestLatlng).build();
            CameraUpdate movePoint;
            if (0 == screenWidth && 0 == screenHeight) {
                //宽高均为0时 padding 取 20
                movePoint = CameraUpdateFactory.newLatLngBounds(latLngBounds, 20);
            } else {
                movePoint = CameraUpdateFactory.newLatLngBounds(latLngBounds, 150);
            }
            if (null != mAMap) {
                mAMap.animateCamera(movePoint);
            }
        }
    }

    /**
     * 显示infoWindow
     */
    public void showPopUpInfoWindow(View popUpInfo, final ZoomMapMarker cluster) {
        // A null view or model leaves the adapter and mMarker unchanged.
        if (popUpInfo == null) {
            return;
        } else if (cluster == null) {
            return;
        }
        if (mHandler == null) {
            return;
        }
        this.mPopUpInfoWindow = popUpInfo;
        // If the model maps to several markers, the last one found wins; if it maps to none,
        // mMarker keeps its previous value.
        for (Marker marker : mMapMarkerMap.keySet()) {
            ZoomMapMarker client = mMapMarkerMap.get(marker);
            if (client == cluster) {
                mMarker = marker;
            }
        }
        // From now on this object supplies mPopUpInfoWindow for every marker's info window, not
        // only the selected one.
        mAMap.setInfoWindowAdapter(this);
        // Opening the window is delayed 300 ms and runs on the Handler.
        mHandler.sendEmptyMessageDelayed(MESSAGE_TYPE_INFO_WINDOW, 300);
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // The same view is returned whatever the marker; it is null until showPopUpInfoWindow sets
        // it.
        return mPopUpInfoWindow;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    /**
     * 屏幕坐标点转化 经纬度
     *
     * @param point
     * @return
     */
    public GpsLatLng screenCoorToLatlng(Point point) {
        // Returns 0,0 instead of null when the projection or the conversion yields nothing, so
        // callers cannot tell a real 0,0 point from a failure.
        LatLng latLng = null;
        Projection projection = mAMap.getProjection();
        if (projection != null) {
            latLng = projection.fromScreenLocation(point);
        }
        if (latLng != null) {
            return new GpsLatLng(latLng.latitude, latLng.longitude);
        } else {
            return new GpsLatLng(0D, 0D);
        }
    }

    /**
     * gpsLatLng must be non-null. A missing projection or point gives 0,0.
     */
    public Point latlngToScreenCoor(GpsLatLng gpsLatLng) {
        Point point = null;
        Projection projection = mAMap.getProjection();
        if (projection != null) {
            point = projection.toScreenLocation(new LatLng(gpsLatLng.latitude, gpsLatLng.longitude));
        }
        if (point != null) {
            return point;
        } else {
            return new Point(0, 0);
        }
    }


    //地图操作逻辑
    public void onDestroy() {
        // Only the marker-to-model links are forgotten here; the markers stay on the map view.
        // Clearing the Handler drops any pending camera, info-window or callback messages.
        if (null != mMapMarkerMap) {
            mMapMarkerMap.clear();
        }
        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }


    /**
     * The SDK delivers the screenshot to the listener.
     */
    void snapshotScope(AMap.OnMapScreenShotListener listener) {
        mAMap.getMapScreenShot(listener);
    }

    /**
     * 根据当前缩放级别计算最大精确度
     */
    void setMaxAccuracy() {
        // Measures the distance from the camera target to the left screen edge at the same height.
        // It then finds the scale index for the current zoom and stores that distance divided by 2
        // to the index. Zoom above 21 or below 3 matches no index and leaves mMaxAccuracy
        // unchanged.
        GpsLatLng latLng = getTarget();
        GpsLatLng edgeLatLng = screenCoorToLatlng(new Point(0, getTargetScreen().y));
        double result = ZoomMapUtils.getDistance(edgeLatLng, latLng);
        if (result < 0) {
            return;
        }
        float currentLevel = getZoom();
        int[] levels = SCALE_LEVEL;
        // Exactly zoom 3 cannot satisfy the strict > test in the loop, so it is handled here with
        // index 18.
        if (currentLevel == levels[levels.length - 1]) {
            mMaxAccuracy = getAccuracy(result, levels.length - 1);
            return;
        }
        for (int i = 1; i < SCALE_LEVEL.length; i++) {
            // 向上取值
            if ((currentLevel <= levels[i - 1]) && currentLevel > levels[i]) {
                mMaxAccuracy = getAccuracy(result, i - 1);
                return;
            }
        }
    }

    private float getAccuracy(double distance, int levels) {
        // Locale.US forces a dot decimal separator, so Float.parseFloat can read the formatted
        // text whatever the device locale is.
        DecimalFormat decimalFormat = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));
        String str = decimalFormat.format(distance / Math.pow(2.0f, levels));
        float x = Float.parseFloat(str);
        // Values above 5 are lowered by 5 (50.0 becomes 45.0); values of 5 or less are returned
        // unchanged.
        if (x > 5) {
            return x - 5;
        }
        return x;
    }

    /**
     * Still 0 until setMaxAccuracy has stored a value.
     */
    float getMaxAccuracy() {
        return mMaxAccuracy;
    }

    /**
     * Returns null when the point, the map or the built options is null. The circle is not tracked
     * here, so the caller must keep it in order to remove it.
     */
    Circle addCarLocOverlay(GpsLatLng point, int radius) {
        if(point != null){
            CircleOptions circle = ZoomMapUtils.buildCircleOptions(point,radius);
            if (null != mAMap && null != circle) {
                return  mAMap.addCircle(circle);
            }
        }
        return null;
    }



    /**
     * 控制Logo左下
     */
    void setLogoPostionleftBottom() {
        // Guarded on mAMap because mUiSettings is taken from it in the constructor.
        if (null != mAMap) {
            mUiSettings.setLogoPosition(0);
        }
    }

    /**
     * 控制Logo右下
     */
    void setLogoPostionRightBottom() {
        if (null != mAMap) {
            mUiSettings.setLogoPosition(2);
        }
    }

}
