/*
 * Wraps an AMap map for the app's screens: each constructor takes the map from a fragment or view
 * and builds a ZoomBaseMap and a ZoomMapLocation around it. Most public methods forward to one of
 * those two helpers and do nothing when the helper is null, which happens to mBaseMap after
 * onDestroy. onResume, onStop and onDestroy drive the location lifecycle and cancel pending
 * retries. A second group animates a car marker along a route: driving builds one
 * MovingPointOverlay on first use and reuses it, and stopDriving hides it. Track points can also
 * be thinned with Douglas-Peucker simplification or sent to LBSTraceClient for trace correction.
 */
package com.alretia.tantan.iov.app.bmap;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapFragment;
import com.amap.api.maps.MapView;
import com.amap.api.maps.TextureMapFragment;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.maps.utils.overlay.MovingPointOverlay;
import com.amap.api.trace.LBSTraceClient;
import com.amap.api.trace.TraceListener;
import com.amap.api.trace.TraceLocation;
import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.bmap.listener.OnDeviceLocationLoadedListener;
import com.alretia.tantan.iov.app.bmap.listener.OnMapMarkerClickListener;
import com.alretia.tantan.iov.app.bmap.listener.OnMapViewTouchListener;
import com.alretia.tantan.iov.app.bmap.location.ZoomMapLocation;
import com.alretia.tantan.iov.app.bmap.model.MapRange;
import com.alretia.tantan.iov.app.bmap.model.ZoomMapLineOptions;
import com.alretia.tantan.iov.app.bmap.model.ZoomMapMarker;
import com.alretia.tantan.iov.app.bmap.util.ZoomMapUtils;
import com.alretia.tantan.iov.app.car.MapCarStateController;
import com.alretia.tantan.iov.app.homepage.fragment.LocationController;
import com.alretia.tantan.iov.app.util.Log;
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.alretia.tantan.iov.app.util.ui.MyFragmentUtils;
import com.alretia.tantan.iov.app.webserver.result.cartrace.GpsLatLng;
import com.goebl.simplify.PointExtractor;
import com.goebl.simplify.Simplify;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ZoomMapManager {

    private static final String TAG = "LIU_MOVE";
    private ZoomBaseMap mBaseMap = null;
    private ZoomMapLocation mMapLocation = null;
    private AMap mAMap = null;

    /**
     * Bound to the main looper, so the location retries posted by onResume run on the UI thread,
     * and onDestroy can cancel them with removeCallbacksAndMessages.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private ArrayList<GpsLatLng> tempPoints = new ArrayList<>();
    private MovingPointOverlay mMovingPointOverlay;
    private Marker mMovingMarker;
    private boolean isMove = false;
    private Activity mDrivingActivity;
    /**
     * This field and mDrivingCallBack are rewritten on every driving call with a non-empty route,
     * and the move listener reads them. The listener is created only once, so these fields are how
     * it sees the latest activity, points and callback.
     */
    private List<GpsLatLng> mDrivingOriginalPoints;
    private MapCarStateController.MovingCarPosListener mDrivingCallBack;

    public void setMove(boolean move) {
        isMove = move;
    }

    /**
     * Assigned only by the MapView and TextureMapView constructors. The fragment constructors
     * leave it null, and the two style-file loaders then read the assets but store nothing.
     */
    private CustomMapStyleOptions mapStyleOptions;

    /**
     * Casts the fragment found under viewId to ZoomMapFragment and passes it to the MapFragment
     * constructor. The cast fails if the fragment is of another type, and the constructor needs a
     * non-null fragment.
     */
    public static ZoomMapManager create(Context context, FragmentManager fragManager, int viewId, boolean needLocation) {
        ZoomMapFragment zoomMapFragment = (ZoomMapFragment) fragManager.findFragmentById(viewId);
        return new ZoomMapManager(context, zoomMapFragment, needLocation);
    }

    public static ZoomMapManager create(Context context, FragmentManager fragManager, int viewId) {
        ZoomMapFragment zoomMapFragment = (ZoomMapFragment) fragManager.findFragmentById(viewId);
        return new ZoomMapManager(context, zoomMapFragment, true);
    }

    public static ZoomMapManager create(Context context, MapView mapView, boolean needLocation) {
        return new ZoomMapManager(context, mapView, needLocation);
    }

    public static ZoomMapManager create(Context context, MapView mapView, boolean needLocation, boolean defaultIcon) {
        return new ZoomMapManager(context, mapView, needLocation, defaultIcon);
    }

    public static ZoomMapManager create(Context context, TextureMapView mapView, boolean needLocation, boolean defaultIcon) {
        return new ZoomMapManager(context, mapView, needLocation, defaultIcon);
    }

    public static ZoomMapManager create(Context context, MapFragment mapFragment) {
        return new ZoomMapManager(context, mapFragment, true);
    }

    public static ZoomMapManager create(Context context, Fragment fragment, int viewId, boolean needLocation) {
        // Finds a child fragment of the given fragment, rather than one in an activity's
        // FragmentManager.
        MapFragment mapFragment = (MapFragment) MyFragmentUtils.findChildFragmentById(fragment, viewId);
        return new ZoomMapManager(context, mapFragment, needLocation);
    }

    public static ZoomMapManager create(Context context, Fragment fragment, int viewId) {
        // Uses the TextureMapFragment constructor with needLocation fixed to false. That
        // constructor also leaves the location button and tilt settings unchanged.
        TextureMapFragment zoomMapFragment = (TextureMapFragment) MyFragmentUtils.findChildFragmentById(fragment, viewId);
        return new ZoomMapManager(context, zoomMapFragment, false);
    }

    public AMap getAMap() {
        return mAMap;
    }


    /**
     * Adds a new empty polyline to the map on every call: opaque green (45, 197, 137), 5 dp wide.
     * The caller must give it points. It goes straight to mAMap with no null check.
     */
    public Polyline getPolyline(){
      return   mAMap.addPolyline(new PolylineOptions()
                .color(Color.argb(255, 45, 197, 137)).width(ViewUtils.dip2px(5)));
    }




    /**
     * MapFragment variant: no custom map style is applied, so the map keeps the SDK's default
     * look. The location button and tilt gestures are still switched off.
     */
    public ZoomMapManager(Context context, MapFragment mapFragment, boolean needLocation) {
        mAMap = mapFragment.getMap();
        mBaseMap = new ZoomBaseMap(context, mAMap);
        mMapLocation = new ZoomMapLocation(context, mAMap, mBaseMap, needLocation);
        lbsTraceClient = LBSTraceClient.getInstance(context);

        setMyLocationButton(false);
        // 关闭俯仰手势
        setTiltGesturesEnabled(false);

    }

    public ZoomMapManager(Context context, MapView mapView, boolean needLocation) {
        mAMap = mapView.getMap();
        mBaseMap = new ZoomBaseMap(context, mAMap);
        mMapLocation = new ZoomMapLocation(context, mAMap, mBaseMap, needLocation);
        //设置自定义地图
        mapStyleOptions = new CustomMapStyleOptions();
        lbsTraceClient = LBSTraceClient.getInstance(context);

        setMapCustomStyleDataFile(context);
        setMapCustomStyleExtraFile(context);
        // Enabled only after both the style data and the extra data are loaded, so
        // setCustomMapStyle gets them together.
        mapStyleOptions.setEnable(true);
        mAMap.setCustomMapStyle(mapStyleOptions);

        mAMap.showMapText(true);

        setMyLocationButton(false);
        // 关闭俯仰手势
        setTiltGesturesEnabled(false);
    }

    /**
     * Same setup as the three-argument MapView constructor, except that defaultLogo is passed on
     * to ZoomBaseMap.
     */
    public ZoomMapManager(Context context, MapView mapView, boolean needLocation, boolean defaultLogo) {
        mAMap = mapView.getMap();
        mBaseMap = new ZoomBaseMap(context, mAMap, defaultLogo);
        mMapLocation = new ZoomMapLocation(context, mAMap, mBaseMap, needLocation);
        //设置自定义地图
        mapStyleOptions = new CustomMapStyleOptions();

        lbsTraceClient = LBSTraceClient.getInstance(context);
        setMapCustomStyleDataFile(context);
        setMapCustomStyleExtraFile(context);
        mapStyleOptions.setEnable(true);
        mAMap.setCustomMapStyle(mapStyleOptions);

        mAMap.showMapText(true);

        setMyLocationButton(false);
        // 关闭俯仰手势
        setTiltGesturesEnabled(false);
    }

    /**
     * Sets up only the map, helpers and trace client. Unlike the other constructors, it changes
     * neither the location button nor tilt gestures.
     */
    public ZoomMapManager(Context context, TextureMapFragment mapFragment, boolean needLocation) {
        mAMap = mapFragment.getMap();
        mBaseMap = new ZoomBaseMap(context, mAMap);
        mMapLocation = new ZoomMapLocation(context, mAMap, mBaseMap, needLocation);
        lbsTraceClient = LBSTraceClient.getInstance(context);
    }

    /**
     * TextureMapView counterpart of the four-argument MapView constructor, with the same style
     * loading and gesture settings.
     */
    public ZoomMapManager(Context context, TextureMapView textureMapView, boolean needLocation, boolean defaultLogo) {
        mAMap = textureMapView.getMap();
        mBaseMap = new ZoomBaseMap(context, mAMap, defaultLogo);
        mMapLocation = new ZoomMapLocation(context, mAMap, mBaseMap, needLocation);
        //设置自定义地图
        mapStyleOptions = new CustomMapStyleOptions();

        lbsTraceClient = LBSTraceClient.getInstance(context);
        setMapCustomStyleDataFile(context);
        setMapCustomStyleExtraFile(context);
        mapStyleOptions.setEnable(true);
        mAMap.setCustomMapStyle(mapStyleOptions);

        mAMap.showMapText(true);

        setMyLocationButton(false);
        // 关闭俯仰手势
        setTiltGesturesEnabled(false);
    }


    /**
     * 读取个性化地图样式文件 style.data
     *
     * @param context
     */
    private void setMapCustomStyleDataFile(Context context) {
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open("style.data");
            // The buffer is sized from available() and filled with one read call; the array goes
            // to the options as read. On an IOException the trace is printed and no style data is
            // set, but construction goes on.
            byte[] b = new byte[inputStream.available()];
            inputStream.read(b);

            if (mapStyleOptions != null) {
                mapStyleOptions.setStyleData(b);
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 读取个性化地图的扩展样式文件 style_extra.data
     */

    private void setMapCustomStyleExtraFile(Context context) {

        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open("style_extra.data");
            // Same pattern as the style.data loader. If this asset fails, the style can still be
            // enabled with only the main data set.
            byte[] extraStyle = new byte[inputStream.available()];
            inputStream.read(extraStyle);
            if (mapStyleOptions != null) {
                mapStyleOptions.setStyleExtraData(extraStyle);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    public void setMyLocationButton(boolean enable) {
        if (mBaseMap != null) {
            mBaseMap.setMyLocationButtonEnabled(enable);
        }
    }

    public void setTiltGesturesEnabled(boolean enable) {
        if (mBaseMap != null) {
            mBaseMap.setTiltGesturesEnabled(enable);
        }
    }

    public void setZoomGesturesEnabled(boolean enable){
        if(mBaseMap != null){
            mBaseMap.setZoomGesturesEnabled(enable);
        }
    }

    public void setGesturesEnabled(){

        // All gestures are enabled first, then tilt, rotate and overlooking are switched off. The
        // order matters: doing it the other way round would let setAllGesturesEnabled(true) turn
        // those three back on.
        if(mBaseMap !=null){
            mBaseMap.setAllGesturesEnabled(true);
            //关闭俯视仰视
            this.setTiltGesturesEnabled(false);
            //关闭旋转
            this.setRotateGesturesEnabled(false);
            //关闭俯视仰视拖动
            this.setOverlookingGesturesEnabled(false);
        }

    }

    public void setAllGesturesUnEnabled(){
        if(mBaseMap !=null){
            mBaseMap.setAllGesturesEnabled(false);
        }
    }

    public void setTrafficEnabled(boolean enable) {
        if (mBaseMap != null) {
            mBaseMap.setTrafficEnabled(enable);
        }
    }

    public void zoomTo(float zoom) {
        if (mBaseMap != null) {
            mBaseMap.zoomTo(zoom);
        }
    }

    public void zoomAndCenterTo(float zoom, GpsLatLng latLng) {
        if (mBaseMap != null) {
            mBaseMap.zoomAndCenterTo(zoom, latLng);
        }
    }

    /**
     * 对地图的旋转手势开启或关闭
     *
     * @param enable 是否开启旋转手势
     */
    public void setRotateGesturesEnabled(boolean enable) {
        if (mBaseMap != null) {
            mBaseMap.setRotateGesturesEnabled(enable);
        }
    }

    /**
     * 对地图的俯仰视角的手势开启或关闭
     *
     * @param enable 是否开启俯仰手势
     */
    public void setOverlookingGesturesEnabled(boolean enable) {
        if (mBaseMap != null) {
            mBaseMap.setOverlookingGesturesEnabled(enable);
        }
    }


    public void showZoomControls(boolean enable) {
        if (mBaseMap != null) {
            mBaseMap.showZoomControls(enable);
        }
    }

    public void showScaleControl(boolean enable) {
        if (mBaseMap != null) {
            mBaseMap.showScaleControl(enable);
        }
    }


    public void setMyLocationEnabled(boolean locationEnabled) {
        // Unlike most wrappers, this one and setMyLocation call mBaseMap without a null check.
        // They must not be called after onDestroy has cleared it.
        mBaseMap.setMyLocationEnabled(locationEnabled);
    }

    public void setMyLocation(boolean needloc) {
        mBaseMap.setMyLocation(needloc);
    }

    /**
     * 将地图中心点定位到指定的坐标
     */
    public void setCenter(GpsLatLng latLng) {
        if (mBaseMap != null && latLng != null) {
            mBaseMap.setCenter(latLng);
        }
    }

    public GpsLatLng getTarget() {
        if (mBaseMap != null) {
            return mBaseMap.getTarget();
        }
        return null;
    }

    public Point getTargetScreen() {
        if (mBaseMap != null) {
            return mBaseMap.getTargetScreen();
        }
        return null;
    }


    /**
     * Returns 3 when no base map exists, for example after onDestroy.
     */
    public float getZoom() {
        if (mBaseMap != null) {
            return mBaseMap.getZoom();
        }
        return 3F;
    }


    public void drawLine(ZoomMapLineOptions lineOptions) {
        if (mBaseMap != null) {
            mBaseMap.drawLine(lineOptions);
        }
    }

    public void clearLine() {
        if (mBaseMap != null) {
            mBaseMap.clearLine();
        }
    }

    public void startAnimation(ZoomMapMarker... mapPoints) {
        if (mBaseMap != null) {
            mBaseMap.startAnimation(mapPoints);
        }
    }

    public void addOverlayItem(ZoomMapMarker... mapPoints) {
        if (mBaseMap != null) {
           mBaseMap.addOverlayItem(mapPoints);
        }
    }

    /**
     * A null list is ignored. Markers are added one at a time through the varargs overload, which
     * applies the mBaseMap null check on each call. The loop walks a copy of the caller's list,
     * not the list itself.
     */
    public void addOverlayItem(List<ZoomMapMarker> mapMarkers) {
        if(mapMarkers == null){
            return;
        }
        List<ZoomMapMarker> mapMarkersNew = new ArrayList<>();
        mapMarkersNew.addAll(mapMarkers);

        for (ZoomMapMarker mapMarkerNew : mapMarkersNew) {
          addOverlayItem(mapMarkerNew);
        }

    }


    public void updateOverlayItem(ZoomMapMarker... mapPoints) {
        if (mBaseMap != null) {
            mBaseMap.updateOverlayItem(mapPoints);
        }
    }

    public void updateIconForOverlay(ZoomMapMarker overlayIcon){
        if(mBaseMap != null){
            mBaseMap.updateIconForOverlay(overlayIcon);
        }
    }
    /**
     * 清楚地图上所有的点的标注等信息
     */
    public void clearMapMarkers() {
        if (mBaseMap != null) {
            mBaseMap.clearAllMapMarkers();
        }
    }

    public void clearMapMarkers(String groupName) {
        if (mBaseMap != null) {
            mBaseMap.clearAllMapMarkers(groupName);
        }
    }


    /**
     * 清楚指定的点的标注等信息
     *
     * @param mapMarker
     */
    public void clearMapMarker(ZoomMapMarker mapMarker) {
        if (mBaseMap != null) {
            mBaseMap.clearMapMarker(mapMarker);
        }
    }

    /**
     * 缩放地图在一个框内显示全部的坐标
     *
     * @param mapRange
     */
    public void frameMap(MapRange mapRange) {
        if (mBaseMap != null) {
            mBaseMap.frameMap(mapRange);
        }
    }


    /**
     * 地图向下移动
     */
    public void scrollY(int dxY) {
        if (mBaseMap != null) {
            // The horizontal offset is fixed at 0. scrollX and scrollXY use the same scrollDown
            // call with other offsets.
            mBaseMap.scrollDown(0, dxY);
        }
    }

    /**
     * 地图向X轴移动
     */
    public void scrollX(int dxX) {
        if (mBaseMap != null) {
            mBaseMap.scrollDown(dxX, 0);
        }
    }

    public void scrollXY(int dxX, int dxY) {
        if (mBaseMap != null) {
            mBaseMap.scrollDown(dxX, dxY);
        }
    }

    /**
     * The frame covers the full screen width and the screen height minus 48 dp, with a fixed 200
     * dp bound. Both are converted to pixels with ViewUtils.dip2px. On a 1080×2340 screen the
     * frame is 1080 wide and 2340 minus 48 dp tall. The result comes back through frameCallBack.
     */
    public void frameMapBySize(Context context, MapRange mapRange, ZoomBaseMap.FrameCallBack frameCallBack) {
        if (mBaseMap != null) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            int dx = dm.widthPixels;
            int dy = dm.heightPixels - ViewUtils.dip2px(context, 48);
            mBaseMap.frameMap(mapRange, dx, dy, ViewUtils.dip2px(context, 200), frameCallBack);
        }
    }

    /**
     * 默认缩放不用减去48
     * @param context
     * @param mapRange
     * @param dpBounds
     * @param frameCallBack
     */
    public void frameMapBySize(Context context, MapRange mapRange,int dpBounds,ZoomBaseMap.FrameCallBack frameCallBack) {
        if (mBaseMap != null) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            int dx = dm.widthPixels;
            int dy = dm.heightPixels ;
            mBaseMap.frameMap(mapRange, dx, dy, ViewUtils.dip2px(context, dpBounds), frameCallBack);
        }
    }


    /**
     * Takes the frame size in pixels from the caller; only dpBounds is converted from dp.
     */
    public void frameMapBySize(Context context, MapRange mapRange, int dx, int dy, int dpBounds, ZoomBaseMap.FrameCallBack frameCallBack) {
        if (mBaseMap != null) {
            mBaseMap.frameMap(mapRange, dx, dy, ViewUtils.dip2px(context, dpBounds), frameCallBack);
        }
    }

    public void frameMapByCallBack(Context context, MapRange mapRange, int dpBounds, ZoomBaseMap.FrameCallBack frameCallBack) {
        if (mBaseMap != null) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            // The frame is narrowed by 60 dp and shortened by 200 dp. Unlike the frameMapBySize
            // variants, dpBounds is passed to ZoomBaseMap as given, without dip2px.
            int dx = dm.widthPixels - ViewUtils.dip2px(context, 60);
            int dy = dm.heightPixels - ViewUtils.dip2px(context, 200);
            mBaseMap.frameMapByCallBack(mapRange, dx, dy, frameCallBack, dpBounds);
        }
    }

    /**
     * 展示popwindow
     *
     * @param window
     * @param mapMarker
     */
    public void showInfoWindow(View window, ZoomMapMarker mapMarker) {
        if (mBaseMap != null) {
            mBaseMap.showPopUpInfoWindow(window, mapMarker);
        }
    }


    public void setOnMapViewTouchListener(OnMapViewTouchListener touchListener) {
        if (mBaseMap != null) {
            mBaseMap.setOnMapViewTouchListener(touchListener);
        }
    }

    public void setOnMarkerClickListener(OnMapMarkerClickListener markerClickListener) {
        if (mBaseMap != null) {
            mBaseMap.setOnMarkerClickListener(markerClickListener);
        }
    }

    public GpsLatLng screenCoorToLatlng(Point point) {
        if (mBaseMap != null) {
            return mBaseMap.screenCoorToLatlng(point);
        }
        // With no base map, the result is a new GpsLatLng(0, 0), not null.
        return new GpsLatLng(0, 0);
    }

    /**
     * Despite its name, this overload converts a coordinate to a screen Point. It returns Point(0,
     * 0) when there is no base map.
     */
    public Point screenCoorToLatlng(GpsLatLng latLng) {
        if (mBaseMap != null) {
            return mBaseMap.latlngToScreenCoor(latLng);
        }
        return new Point(0, 0);
    }

    public void setMaxAccuracy() {
        if (mBaseMap != null) {
            mBaseMap.setMaxAccuracy();
        }
    }

    public float getMaxAccuracy() {
        if (mBaseMap != null) {
            return mBaseMap.getMaxAccuracy();
        }
        return 0F;
    }

    public void showAccuracy(float accuracy) {
        if (mMapLocation != null) {
            mMapLocation.showAccuracy(accuracy);
        }
    }

    public Circle addCarLocOverlay(GpsLatLng latLng, int carPhotoId) {
        if (mBaseMap != null) {
            return mBaseMap.addCarLocOverlay(latLng, carPhotoId);
        }
        return null;
    }

    /**
     * 设置logo在地图的左下方
     */
    public void setLogoPostionleftBottom() {
        if (mBaseMap != null) {
            mBaseMap.setLogoPostionleftBottom();
        }
    }

    public void setLogoPostionRightBottom() {
        if (mBaseMap != null) {
            mBaseMap.setLogoPostionRightBottom();
        }
    }


    public void startLocate() {
        if (mMapLocation != null) {
            mMapLocation.startLocate();
        }
    }

    public void stopLocate() {
        if (mMapLocation != null) {
            mMapLocation.stopLocate();
        }
    }

    public void addDeviceLocationListener(OnDeviceLocationLoadedListener listener) {
        if (mMapLocation != null) {
            mMapLocation.addDeviceLocationCallback(listener);
        }
    }

    public GpsLatLng getCurrLocation() {
        if (mMapLocation != null) {
            return mMapLocation.getCurrDeviceLocation();
        }
        return null;
    }

    public float getCurrLocationDirection(){
        if(mMapLocation != null){
            return mMapLocation.getXDirection();
        }
        return 0F;
    }


    public void captureMap(AMap.OnMapScreenShotListener onMapScreenShotListener) {
        if (mBaseMap != null) {
            mBaseMap.snapshotScope(onMapScreenShotListener);
        }
    }


    /**
     * These listener setters go straight to mAMap instead of through ZoomBaseMap. mAMap is not
     * cleared by onDestroy, so they still reach the map after it.
     */
    public void setOnCameraChangeListener(AMap.OnCameraChangeListener cameraChangeListener){
        if(mAMap != null){
            mAMap.setOnCameraChangeListener(cameraChangeListener);
        }
    }

    public void setOnMapLoadedCallback(AMap.OnMapLoadedListener onMapLoadedListener){
        if(mAMap !=null){
            mAMap.setOnMapLoadedListener(onMapLoadedListener);
        }
    }

    public void setOnMapTouchListener(AMap.OnMapTouchListener touchListener){
        if(mAMap !=null){
            mAMap.setOnMapTouchListener(touchListener);
        }
    }

    public void setOnMapClickListener(AMap.OnMapClickListener mapClickListener){
        if(mAMap !=null){
            mAMap.setOnMapClickListener(mapClickListener);
        }
    }



    public void onResume() {
        //  定位启动失败时每隔500ms重试，最多重试3次
        mHandler.post(new Runnable() {
            int tryCount = 3;

            @Override
            public void run() {
                try {
                    startLocate();
                } catch (Throwable e) {
                    // The count is checked before it is decremented, so failures with the count at
                    // 3, 2 and 1 each reschedule the task. The fourth failure sees 0 and stops,
                    // which gives at most four attempts, 500 ms apart.
                    if (tryCount-- > 0) {
                        mHandler.postDelayed(this, 500);
                    }
                }
            }
        });
    }

    public void onStop() {
        stopLocate();
    }


    /**
     * mBaseMap is destroyed and set to null, so later wrapper calls that check it do nothing.
     * Pending location retries are removed. The moving overlay is destroyed and cleared, so a
     * later driving call builds a new one.
     */
    public void onDestroy() {
        Log.i("location", "ZoomMapManager#onDestroy()");
        if (mBaseMap != null) {
            mBaseMap.onDestroy();
            mBaseMap = null;
        }
        mHandler.removeCallbacksAndMessages(null);
        if (mMovingPointOverlay != null) {
            mMovingPointOverlay.destroy();
            mMovingPointOverlay = null;
        }
    }


    //轨迹抽稀用的坐标提取器
    private static PointExtractor<GpsLatLng> latLngPointExtractor = new PointExtractor<GpsLatLng>() {
        @Override
        public double getX(GpsLatLng point) {
            return point.getLatitude() * 1000000;
        }

        @Override
        public double getY(GpsLatLng point) {
            return point.getLongitude() * 1000000;
        }
    };

    /**
     * Assigned by every constructor; startTrace uses it.
     */
    private LBSTraceClient lbsTraceClient;

    /**
     * The move is stopped and the overlay hidden but kept, so the next driving call reuses it and
     * its listener.
     */
    public void stopDriving() {
        isMove = false;
        if (mMovingPointOverlay != null) {
            mMovingPointOverlay.stopMove();
            mMovingPointOverlay.setVisible(false);
        }
    }

    /**
     * A null list gives a new empty list and a one-point list gives a copy. Longer lists go
     * through Simplify with tolerance 100 in the extractor's scaled units. Passing false for high
     * quality lets Simplify run its radial-distance pass before Douglas-Peucker. The result is
     * always a new mutable ArrayList.
     */
    public ArrayList<GpsLatLng> traceSimplify(List<GpsLatLng> points) {
        if (points == null) {
            return new ArrayList<>();
        } else if (points.size() == 1) {
            ArrayList<GpsLatLng> newList = new ArrayList<>();
            newList.addAll(points);
            return newList;
        } else {
            // The empty GpsLatLng array only tells Simplify what element type its result array
            // should have.
            final Simplify<GpsLatLng> simplify = new Simplify<>(new GpsLatLng[0], latLngPointExtractor);
            GpsLatLng[] latLngs = points.toArray(new GpsLatLng[0]);

            final GpsLatLng[] latLngResult = simplify.simplify(latLngs, 100, false);

            ArrayList<GpsLatLng> arrayListResult = new ArrayList<>(Arrays.asList(latLngResult));

            return arrayListResult;
        }
    }


    /**
     * A null or empty list returns without calling the listener. Each point's latitude, longitude,
     * speed, direction (cast to float) and system time are copied into a TraceLocation, in input
     * order. type and trancesize are passed to queryProcessedTrace as given, and results arrive
     * through listener.
     */
    public void startTrace(final int type, final List<GpsLatLng> points, int trancesize, TraceListener listener) {
        if (points == null || points.isEmpty()) {
            return;
        }

        //请求轨迹点的集合
        List<TraceLocation> list = new ArrayList<>();
        int size = points.size();
        for (int i = 0; i < size; i++) {
            GpsLatLng gpsLatLng = points.get(i);
            // 坐标点
            TraceLocation mTraceLocation = new TraceLocation();
            mTraceLocation.setLatitude(gpsLatLng.latitude);

            mTraceLocation.setLongitude(gpsLatLng.longitude);

            mTraceLocation.setSpeed(gpsLatLng.carSpeed);

            mTraceLocation.setBearing((float) gpsLatLng.direction);

            mTraceLocation.setTime(gpsLatLng.sysTime);

            list.add(mTraceLocation);
        }

        lbsTraceClient.queryProcessedTrace(type, list, trancesize, listener);
    }


    /**
     * isMove becomes true before the empty check, so a call with a null or empty carListPoint
     * still leaves it true. The overlay, its marker and the move listener are built only on the
     * first call. The listener uses the activity, originalPoints and callBack of the latest call,
     * and later calls also replace the points to move along.
     */
    public void driving(final Activity activity, boolean start,final List<GpsLatLng> carListPoint, final List<GpsLatLng> originalPoints, float speed, final MapCarStateController.MovingCarPosListener callBack){
        isMove = true;

        if (carListPoint == null || carListPoint.isEmpty()) {
            return;
        }
        mDrivingActivity = activity;
        mDrivingOriginalPoints = originalPoints;
        mDrivingCallBack = callBack;

        // The marker and its listener are created only here. Every later call reuses them, and the
        // listener picks up new arguments through the mDriving fields.
        if (mMovingPointOverlay == null) {
            final View view = activity.getLayoutInflater().inflate(R.layout.map_drving_layout, null);
            TextView speedTv = view.findViewById(R.id.speed);
            // The speed text is the speed argument of the first call only; after that, the icon is
            // redrawn by the move listener.
            speedTv.setText(String.valueOf(speed));

            MarkerOptions options = new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromView(view))
                    .anchor(0.5f, 0.5f)
                    .zIndex(1f);
            if (mAMap != null) {
                final Marker drivingMarker = mAMap.addMarker(options);
                drivingMarker.setToTop();
                // The overlay moves drivingMarker itself, so replacing that marker's icon in the
                // listener changes what is seen moving.
                mMovingPointOverlay = new MovingPointOverlay(mAMap, drivingMarker);


                // Each setPoints/startSmoothMove run takes this total duration, however long the
                // route is.
                mMovingPointOverlay.setTotalDuration(LocationController.duration);


                mMovingPointOverlay.setMoveListener(new MovingPointOverlay.MoveListener() {
                    @Override
                    public void move(double distance) {

                        // The overlay's current position at this step of the move. It is used both
                        // to find the nearest recorded point and to report progress.
                        LatLng latLng = mMovingPointOverlay.getPosition();
                        MapCarStateController.MovingCarPosListener callBack = mDrivingCallBack;
                        List<GpsLatLng> originalPoints = mDrivingOriginalPoints;
                        Activity activity = mDrivingActivity;


                        if (callBack != null) {

                            Log.e("lllll", "计算就近位置" + latLng.latitude + "," + latLng.longitude);
                            // Looks up the original point nearest to the marker's position. If one
                            // is found, a fresh view is inflated with that point's carSpeed and
                            // set as the marker's new icon.
                            GpsLatLng gpsLatLng = ZoomMapUtils.getNearPointSpeed(originalPoints, latLng);

                            if (gpsLatLng != null) {
                                Log.e("lllll", gpsLatLng.latitude + "," + gpsLatLng.longitude);
                                View viewNew = activity.getLayoutInflater().inflate(R.layout.map_drving_layout, null);
                                TextView speedTv = viewNew.findViewById(R.id.speed);
                                speedTv.setText(String.valueOf(gpsLatLng.carSpeed));
                                drivingMarker.setIcon(BitmapDescriptorFactory.fromView(viewNew));

                            }

                            // The callback gets the position both as a GpsLatLng and as the AMap
                            // LatLng, and then the distance value from the overlay.
                            callBack.movingPos(new GpsLatLng(latLng.latitude, latLng.longitude), latLng);
                            callBack.move(distance);
                        }
                    }
                });
            }
        }
        Log.e("driving", "isNewTrace = " + start);
        // The overlay is still null if mAMap was null on the first call; in that case nothing is
        // moved.
        if (mMovingPointOverlay == null) {
            return;
        }


        // Visibility is restored here because stopDriving hides the overlay without destroying it.
        mMovingPointOverlay.setVisible(true);


        List<LatLng> latLngs = new ArrayList<>();

        for (GpsLatLng gpsLatLng : carListPoint) {
            latLngs.add(new LatLng(gpsLatLng.latitude, gpsLatLng.longitude));
        }

        if (start) {
            //新的路线画路线
            LatLng newLatLng = latLngs.get(0);

            // Finds the point on the route nearest to the route's first point and puts that first
            // point at that index. Moving then starts from that index, over a subList view of
            // latLngs.
            Pair<Integer, LatLng> pair = SpatialRelationUtil.calShortestDistancePoint(latLngs, newLatLng);
            latLngs.set(pair.first, newLatLng);

            List<LatLng> newTrails = latLngs.subList(pair.first, latLngs.size());


            mMovingPointOverlay.setPoints(newTrails);
        } else {
            //已规划的路线画路线
            if (mMovingPointOverlay.getPosition() != null) {
                // Continuing a planned route: the marker's current position goes first, so the
                // move carries on from where the marker is.
                latLngs.add(0, mMovingPointOverlay.getPosition());
            }

            mMovingPointOverlay.setPoints(latLngs);
        }



        // Starts the animation over the points set above. The move listener then fires as the
        // marker moves.
        mMovingPointOverlay.startSmoothMove();

    }

    /**
     * Returns the moving marker's current position, or null before driving has created the overlay
     * or after onDestroy.
     */
    public LatLng getMovingPointOverlay(){

        if(mMovingPointOverlay != null){
            return mMovingPointOverlay.getPosition();
        }

        return null;
    }


}
