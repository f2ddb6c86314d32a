/*
 * Polls the backend for one car's live data and shows it on a map: the car marker, the trip's
 * line, a start marker and an accuracy circle. startRequestStatusData posts mCarDynamicRunnable on
 * mHandler. getCarDynamic then stores the reply, converts and appends its points in
 * handleTracePoints, and redraws through drawLine and setCarLocOverlay. After each reply or
 * failure it schedules the next request timeInterval later. stopGetCarLocation sets the stopped
 * flag and raises mRequestGeneration, so callbacks of requests already in flight do not schedule
 * again. Dragging the map starts a 6 s timer that zooms back to the car.
 */
package com.alretia.tantan.iov.app.dynamic;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.LatLng;
import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.bmap.MapPopViewController;
import com.alretia.tantan.iov.app.bmap.ZoomBaseMap;
import com.alretia.tantan.iov.app.bmap.ZoomMapManager;
import com.alretia.tantan.iov.app.bmap.listener.OnMapMarkerClickListener;
import com.alretia.tantan.iov.app.bmap.listener.OnMapViewTouchListener;
import com.alretia.tantan.iov.app.bmap.model.MapRange;
import com.alretia.tantan.iov.app.bmap.model.ZoomMapLineOptions;
import com.alretia.tantan.iov.app.bmap.model.ZoomMapMarker;
import com.alretia.tantan.iov.app.bmap.util.ZoomMapUtils;
import com.alretia.tantan.iov.app.car.MapCarStateController;
import com.alretia.tantan.iov.app.car.data.CarState;
import com.alretia.tantan.iov.app.util.ImageUtils;
import com.alretia.tantan.iov.app.util.SharedPreferencesUtils;
import com.alretia.tantan.iov.app.util.TimeUtils;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.alretia.tantan.iov.app.webserver.CarWebService;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.result.cardynamic.CarDynamicDto;
import com.alretia.tantan.iov.app.webserver.result.cardynamic.CarDynamicEntity;
import com.alretia.tantan.iov.app.webserver.result.cartrace.GpsLatLng;

import java.util.ArrayList;
import java.util.List;

public class CarDynamicController {
    /**
     * Zoom level used by locCar and locPerson when centering.
     */
    public final static float LOCATION_F = 15f;
    /**
     * 30 s: failures are reported to the user only after this long without a successful reply.
     */
    private static final long OUT_TIME_INTERVAL = 30 * 1000;
    private static final long CHANGE_TO_FOLLOW_MODE_TIME = 6 * 1000;
    /**
     * Set at construction, so failures in the first 30 s are not reported.
     */
    private long mLastRequestSuccessTime;

    /**
     * Null until the first reply arrives. After that it holds the last reply's params.
     */
    private CarDynamicDto mCarDynamicDto;
    /**
     * Last non-null reply. clearMap sets it to null, which makes the speed 0 and keeps
     * setDrivingStatus at false.
     */
    private CarDynamicEntity mResult;

    private Activity mActivity;
    // 车相关
    private GpsLatLng mCarGeoPoint;
    /**
     * Radius for the accuracy circle, capped at the map manager's maximum by setCarAccuracy.
     */
    private double mCarAccuracy;
    private MapCarStateController mCarStateController;
    private double mResultAccuracy;
    private MapPopViewController mMapPopViewController;
    private ArrayList<GpsLatLng> mGpsLst;
    /**
     * Every point of the current trip converted to map coordinates. Replies only append to it; a
     * new trace id or clearMap empties it.
     */
    private List<GpsLatLng> mLinePoints;
    /**
     * Starts empty, so the first reply's trace id, unless it is also empty, counts as a new trip.
     */
    private String mTraceId;
    private double lastPointHead;
    private boolean mIsCarLocFailedTip;

    /**
     * True until startRequestStatusData runs. While it is true, no callback schedules another
     * request.
     */
    private volatile boolean mIsDataStopped = true;
    /**
     * Raised by each stop. A callback acts only if the value it captured still matches.
     */
    private int mRequestGeneration;
    /**
     * True at zoom 16 or more. drawLine then gives the circle its real radius instead of 0.
     */
    private boolean mIsShowAccuracy = true;
    /**
     * Created lazily by drawLine at the first known car point.
     */
    private Circle mCircleOverlay;
    private boolean mIsNeedUpdateCarMarker = false;

    /**
     * Lets only the first camera-change-finish place the car overlay.
     */
    private boolean isMapFirstLoadFinish = true;
    /**
     * While true, touching the map does not leave follow mode.
     */
    private boolean isFirstFrameMap = true;

    /**
     * Delay in ms before the next request, after a reply or a failed request.
     */
    private long timeInterval = 6000;
    /**
     * Acc value of the last reply. It is passed on as the marker state, and 1 counts as driving.
     */
    private int mCarAcc = 0;
    /**
     * Stays true until a reply with points has been drawn. It makes drawLine move the start marker
     * and clear the old line.
     */
    private boolean isNewTrace = true;
    private boolean isNeedGetAgain = true;
    private boolean isDrivingStatus = false;
    private boolean isFollowStatus = true;
    /**
     * Every marker that can show an info window, used to reset the others' state when one is
     * shown.
     */
    private List<ZoomMapMarker> mMapManagerMarkers = new ArrayList<>();
    private CarDataCallBack mCallBack;

    public interface CarDataCallBack {
        void setMapFrame(boolean isFirstFrame, boolean isNeedGetAgain);

        void setCarInfo(CarDynamicEntity result);
    }

    private MapDetailFunctionView mFunctionView;
    private ZoomMapManager mMapManager;
    private String mCid;

    /**
     * initMap calls into mapManager and the activity's resources, so neither may be null.
     */
    public CarDynamicController(Activity activity, String cid, ZoomMapManager mapManager, MapDetailFunctionView functionView, CarDataCallBack callBack) {
        this.mActivity = activity;
        this.mCid = cid;
        this.mMapManager = mapManager;
        mTraceId = "";
        mGpsLst = new ArrayList<>();
        mLinePoints = new ArrayList<>();
        this.mFunctionView = functionView;
        this.mCallBack = callBack;
        initMap();

        mLastRequestSuccessTime = System.currentTimeMillis();
    }

    private void initMap() {
        mStartPointOverlay = new ZoomMapMarker();
        // Starts at (0,0), which isValidLatLng rejects, until drawLine moves it to the trip's
        // first point.
        mStartPointOverlay.setLatLng(new GpsLatLng(0d, 0d));
        mStartPointOverlay.setType("start_EndPoint");
        // An anchor of 0.95 puts the icon's bottom edge close to the point.
        mStartPointOverlay.setAnchorY(0.95f);
        Drawable startIcon = mActivity.getResources().getDrawable(R.drawable.pos_tra_star);
        mStartPointOverlay.setMarkerDrawable(startIcon);
        mMapManagerMarkers.add(mStartPointOverlay);

        mCarStateController = new MapCarStateController(mActivity, mCid, mMapManager, false);
        mMapManagerMarkers.add(mCarStateController.getCarOverlayItem());

        mMapPopViewController = new MapPopViewController(mActivity, mMapManager,
                new MapPopViewController.MapPopViewCallback() {

                    @Override
                    public void resetMarkerState(ZoomMapMarker showedMap) {
                        ZoomMapUtils.resetMarkerInfoWindowShowState(mMapManagerMarkers, showedMap);
                    }
                });

        mMapManager.setOnMarkerClickListener(new OnMapMarkerClickListener() {

            @Override
            public void onMapMarkerClick(final ZoomMapMarker clickedMarker) {
                // Pop views work only while the map is enlarged. The cast requires the activity to
                // be a CarDynamicActivity.
                if (((CarDynamicActivity) mActivity).isMapBig()) {
                    // Toggles the info window: it is shown if hidden and hidden if shown.
                    mMapPopViewController.setPopView(clickedMarker, !clickedMarker.isHasInfoWindowShowed(), ImageUtils.dip2px(mActivity, 0));
                }
            }
        });

        mMapManager.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                if (mMapManager != null) {
                    mMapManager.showScaleControl(true);
                    mMapManager.showAccuracy(cameraPosition.zoom);
                    showCarAccuracy(cameraPosition.zoom);
                }
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // Only the first finished camera move places the car overlay. After that the flag
                // is false.
                if (mMapManager != null && isMapFirstLoadFinish) {
                    setCarLocOverlay(cameraPosition.zoom);
                    isMapFirstLoadFinish = false;
                }
                // The scale control appears on every camera move and is hidden 1 s after each move
                // finishes.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mMapManager != null) {
                            mMapManager.showScaleControl(false);
                        }
                    }
                }, 1000);
            }
        });
        mMapManager.setOnMapLoadedCallback(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                if (isMapFirstLoadFinish) {
                    // If the map loads before any camera move has finished, the overlay is placed
                    // after 300 ms. The flag is not cleared here.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mMapManager != null) {
                                setCarLocOverlay(mMapManager.getZoom());
                            }
                        }
                    }, 300);
                }
            }
        });

        mMapManager.setOnMapViewTouchListener(new OnMapViewTouchListener() {
            @Override
            public void onTouch(MotionEvent event) {
                if (isFirstFrameMap) {
                    return;
                }
                // Only drag moves leave follow mode; taps and the end of a touch do not.
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    setPostCenter();
                }
            }
        });
    }

    /**
     * Each call cancels the pending re-center and starts again, so a drag pushes the return to the
     * car 6 s past its last move.
     */
    private void setPostCenter() {
        isFollowStatus = false;
        mHandler.removeCallbacks(mSetCenterRunnable);
        mHandler.postDelayed(mSetCenterRunnable, CHANGE_TO_FOLLOW_MODE_TIME);
    }

    private ZoomMapMarker mStartPointOverlay;
    /**
     * Bound to the looper of the constructing thread, so all posted runnables run on that thread.
     */
    private final Handler mHandler = new Handler();

    public void onResume() {
        startRequestStatusData();
    }

    public void onPause() {
        stopGetCarLocation();
    }

    /**
     * Passing null removes every pending runnable, including the re-center and the scale-control
     * hide.
     */
    public void onDestroy() {
        stopGetCarLocation();
        mHandler.removeCallbacksAndMessages(null);
    }

    public void startRequestStatusData() {
        // Only a stopped controller starts, so a repeated onResume cannot start a second polling
        // chain.
        if (mIsDataStopped) {
            // Raises the generation, so a reply to a request made before the stop cannot add a
            // second chain.
            stopGetCarLocation();
            mIsDataStopped = false;
            mHandler.post(mCarDynamicRunnable);
        }
    }

    private void getCarDynamic() {
        // For example, if the generation is 3 here and the screen stops during the request, it
        // becomes 4. The callback sees 3 ≠ 4 and does not reschedule.
        final int generation = mRequestGeneration;
        // The params of the last reply go back with each request, so the backend sends only the
        // trip's points that are new since then.
        CarWebService.getInstance().getCarDynamic(true, mCid, mCarDynamicDto, new MyAppServerCallBack<CarDynamicEntity>() {
            @Override
            public void onSucceed(CarDynamicEntity result) {
                // Counts as a success even for a null result, which resets the 30 s error window.
                mLastRequestSuccessTime = System.currentTimeMillis();
                if (result != null) {
                    mResult = result;
                    mCarDynamicDto = result.getParams();
                    mCarAcc = result.getAcc();
                    // Another trace id is another trip: its line starts afresh.
                    if (!mTraceId.equals(result.getTraceId())) {
                        isNewTrace = true;
                        mLinePoints.clear();
                    }
                    // A null id is stored as empty, so two replies without ids count as the same
                    // trip.
                    mTraceId = result.getTraceId() == null ? "" : result.getTraceId();

                    // mGpsLst holds only this reply's points, while mLinePoints keeps the whole
                    // trip.
                    mGpsLst.clear();
                    if (result.getGpsInfos() != null) {
                        mGpsLst.addAll(result.getGpsInfos());
                    }
                    handleTracePoints(mGpsLst);
                    // Runs after handleTracePoints, so the marker uses this reply's position and
                    // heading.
                    setCarLocOverlay(mMapManager.getZoom());
                    // A reply with no points leaves isNewTrace true. The start marker is then
                    // placed when the first points do arrive.
                    if (!mGpsLst.isEmpty()) {
                        isNewTrace = false;
                    }
                    // The first location is in; later frame callbacks may reframe the map.
                    if (isValidLatLng(mCarGeoPoint)) {
                        isNeedGetAgain = false;
                    }

                    mFunctionView.displayCarInfo(result);
                    if (mCallBack != null) {
                        mCallBack.setCarInfo(result);
                    }
                }
                // Polling goes on until the screen stops it.
                if (!mIsDataStopped && generation == mRequestGeneration) {
                    mHandler.postDelayed(mCarDynamicRunnable, timeInterval);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // While polling, a failure is told only when no reply has come for OUT_TIME_INTERVAL.
                if (System.currentTimeMillis() - mLastRequestSuccessTime > OUT_TIME_INTERVAL) {
                    ToastUtils.show(mActivity, errorMsg);
                }
                if (generation == mRequestGeneration) {
                    // Only the current generation retries, so a failure from before a stop does
                    // not restart polling.
                    requestFail();
                }
            }

            @Override
            public void onFailed(Throwable ex) {
                if (System.currentTimeMillis() - mLastRequestSuccessTime > OUT_TIME_INTERVAL) {
                    ToastUtils.showError(mActivity);
                }
                if (generation == mRequestGeneration) {
                    requestFail();
                }
            }
        });
    }

    private Runnable mCarDynamicRunnable = new Runnable() {
        @Override
        public void run() {
            getCarDynamic();
        }
    };


    public void stopGetCarLocation() {
        mIsDataStopped = true;
        // The increment invalidates every request already in flight. See the check in the
        // callbacks.
        mRequestGeneration++;
        if (mHandler != null) {
            mHandler.removeCallbacks(mCarDynamicRunnable);
        }
    }

    private void requestFail() {
        // Retries after the same timeInterval as a success, with no backoff.
        if (!mIsDataStopped && mHandler != null) {
            if (mCarDynamicRunnable != null) {
                mHandler.postDelayed(mCarDynamicRunnable, timeInterval);
            }
        }
    }

    private void setMapView() {
        if (mCallBack != null) {
            // Called after every reply, even one with no points, with the current flags.
            mCallBack.setMapFrame(isFirstFrameMap, isNeedGetAgain);
        }
    }

    public void setIsFirstFrameMap(boolean isFirstFrameMap) {
        this.isFirstFrameMap = isFirstFrameMap;
    }

    public void setDrivingStatus() {
        // Driving only when a reply has been stored and its acc is 1.
        isDrivingStatus = mResult != null && 1 == mCarAcc;
    }

    public void resetDrivingStatus(){
        isDrivingStatus = false;
    }

    private Runnable mSetCenterRunnable = new Runnable() {
        @Override
        public void run() {
            isFollowStatus = true;
            // Returns to the car at zoom 17 once the 6 s drag timer runs out.
            mMapManager.zoomAndCenterTo(17f, mCarGeoPoint);
        }
    };

    public void setFollowStatus() {
        isFollowStatus = true;
        // Cancels a pending re-center, so follow mode is set at once and no zoom jump follows.
        mHandler.removeCallbacks(mSetCenterRunnable);
    }

    public void setMapFrameForAllScreen(boolean isPost) {
        // With no line, it centers at zoom 15 on the car if the car's point is valid, otherwise on
        // the user's last stored location.
        if (mLinePoints.size() == 0) {
            if (isValidLatLng(mCarGeoPoint)) {
                mMapManager.zoomAndCenterTo(15f, mCarGeoPoint);
            } else {
                mMapManager.zoomAndCenterTo(15f, getUserLatLng());
            }
        } else {
            MapRange mapRange = ZoomMapUtils.getMapRange(mLinePoints);
            // Frames the whole trip's bounding range. When framing ends, the zoom is capped at 15,
            // so a short trip is not shown closer than that.
            mMapManager.frameMapBySize(mActivity, mapRange, 370, new ZoomBaseMap.FrameCallBack() {
                @Override
                public void callBack() {
                    if (mMapManager.getZoom() > 15f) {
                        mMapManager.zoomTo(15f);
                    }
                }
            });
        }

        // isPost also starts the 6 s return to the car.
        if (isPost) {
            setPostCenter();
        }

    }

    public void setStateType(CarState carStateType) {
        // NORMAL (the network is back) is the car's state as the last reply gave it. A change hides the
        // car's info window at the next line drawn.
        mIsNeedUpdateCarMarker = mCarStateController.getStateType() != mCarAcc;
        // The marker gets mCarAcc from the last reply, or 0 before any reply.
        mCarStateController.updateCarStateInfo(mCarAcc);
    }

    private GpsLatLng getCarGeoPoint(GpsLatLng carPoint) {
        GpsLatLng cp = null;
        if (carPoint != null) {
            // The copy gets the conversion, not the point passed in. A null input returns null.
            cp = new GpsLatLng(carPoint.latitude, carPoint.longitude);
            ZoomMapUtils.coordinateFromWgs84ToAMap(cp);
        }
        return cp;
    }

    private void setCarLocOverlay(float zoom) {
        // The state goes first: the marker's initial state (5) would clear the trip's line. The speed is
        // the last reply's (none before the first reply, or with no trip).
        setStateType(CarState.NORMAL);
        String speed = mResult == null ? null : mResult.getCarSpeed();
        // The speed must parse as a float. A non-numeric string throws NumberFormatException.
        mCarStateController.updateCarState(false, mCarGeoPoint, (float) lastPointHead,
                speed == null ? 0 : Float.parseFloat(speed), false, null, null);
        showCarAccuracy(zoom);
    }

    public void showCarAccuracy(float zoom) {
        // The flag is updated even before the circle exists, so drawLine reads the current zoom's
        // choice. For example, zoom 15.5 gives radius 0 and zoom 16 gives the accuracy.
        mIsShowAccuracy = (zoom >= 16);
        if (mCircleOverlay == null) {
            return;
        }

        if (mIsShowAccuracy) {
            // The accuracy is truncated to whole units for the radius.
            mCircleOverlay.setRadius((int) mCarAccuracy);
        } else {
            mCircleOverlay.setRadius(0);
        }
    }

    public void setCarAccuracy(){
        if (mCircleOverlay == null) {
            return;
        }
        // The cap keeps the circle bounded. For example, a maximum of 100 with a result of 250
        // gives 100.
        mCarAccuracy = mResultAccuracy > mMapManager.getMaxAccuracy() ? mMapManager.getMaxAccuracy() : mResultAccuracy;
        mCircleOverlay.setRadius((int) mCarAccuracy);
    }

    /**
     * Called from handleTracePoints only with a non-empty linePoints, the same list as
     * mLinePoints, so get(0) is the trip's first point.
     */
    private void drawLine(List<GpsLatLng> linePoints, double head) {
        if (isNewTrace) {
            GpsLatLng startPosi = linePoints.get(0);
            mStartPointOverlay.setLatLng(startPosi);
            // The start marker's title is the first point's time, formatted by TimeUtils.
            String startTime = TimeUtils.getYMDHMS(startPosi.sysTime);
            mStartPointOverlay.setTitle(startTime);
            mMapManager.updateOverlayItem(mStartPointOverlay);
            mMapManager.clearLine();
        }

        // The whole accumulated trip is redrawn on every reply, not only the new points.
        mMapManager.drawLine(new ZoomMapLineOptions().points(mLinePoints));

        if (mIsNeedUpdateCarMarker) {
            // Hides the car's info window when the state changed and the window is open.
            if (mCarGeoPoint != null && mCarStateController.getCarOverlayItem().isHasInfoWindowShowed()) {
                mMapPopViewController.hideInfoWindow();
            }
        }

        if (mCircleOverlay == null) {
            if (mCarGeoPoint != null) {
                // mCarGeoPoint was set by handleTracePoints just before this call, so the circle
                // exists by the radius step below.
                mCircleOverlay = mMapManager.addCarLocOverlay(mCarGeoPoint, 0);
            }
        }
        if (mIsShowAccuracy) {
            setCarAccuracy();
        } else {
            mCircleOverlay.setRadius(0);
        }

        if (mCarGeoPoint != null && mCircleOverlay != null) {
            // The circle moves to the car's latest point on every draw.
            mCircleOverlay.setCenter(new LatLng(mCarGeoPoint.latitude, mCarGeoPoint.longitude));
        }
    }

    /**
     * Appends this reply's points to the trip and takes the last one as the car's position.
     */
    private void handleTracePoints(ArrayList<GpsLatLng> points) {
        if (points == null) {
            return;
        }
        GpsLatLng carGps;
        if (!points.isEmpty()) {
            int len = points.size();
            for (int i = 0; i < len; i++) {
                carGps = points.get(i);
                // A copy keeps sysTime and is converted from WGS84 to map coordinates, so the
                // reply's own points stay as received.
                GpsLatLng gps = new GpsLatLng(carGps.latitude, carGps.longitude);
                gps.sysTime = carGps.sysTime;
                mLinePoints.add(ZoomMapUtils.coordinateFromWgs84ToAMap(gps));
            }
            // The heading comes from the raw last point of this reply. With no points, the last
            // heading is kept.
            lastPointHead = points.get(len - 1).direction;
        }

        if (!points.isEmpty()) {
            // The car's position is the last point of the whole trip, so a reply with no points
            // leaves the car where it was.
            mCarGeoPoint = mLinePoints.get(mLinePoints.size() - 1);
            drawLine(mLinePoints, lastPointHead);
        }
        // Set the first time the car's point is invalid and never cleared here.
        if (!mIsCarLocFailedTip && !isValidLatLng(mCarGeoPoint)) {
            mIsCarLocFailedTip = true;
        }

        setMapView();
    }

    private void driving(List<GpsLatLng> linePoints) {
        // Like the new-trip step of drawLine, but it sets no title on the start marker.
        if (isNewTrace) {
            GpsLatLng startPosi = linePoints.get(0);
            mStartPointOverlay.setLatLng(startPosi);
            mMapManager.updateOverlayItem(mStartPointOverlay);
            mMapManager.clearLine();
        }
    }

    private void updateOverlayMaker(ZoomMapMarker item, View view) {
        item.setMarkerView(view);
        mMapManager.updateOverlayItem(item);
    }

    public void locCar() {
        if (isValidLatLng(mCarGeoPoint)) {
            mMapManager.zoomAndCenterTo(LOCATION_F, mCarGeoPoint);
            // Centering on the car also starts the 6 s timer, which later re-centers at zoom 17.
            setPostCenter();
        } else {//无法定位
            ToastUtils.showFailure(mActivity, mActivity.getString(R.string.car_poi_failure));
        }
    }

    public void locPerson() {
        // Uses the last location stored in preferences, not a fresh fix.
        if (isValidLatLng(getUserLatLng())) {
            mMapManager.zoomAndCenterTo(LOCATION_F, getUserLatLng());
            setPostCenter();
        } else {
            ToastUtils.showFailure(mActivity, mActivity.getString(R.string.poi_failure));
        }
    }

    public void clearMap(){
        // mTraceId and isNewTrace keep their values. A later reply on the same trip therefore
        // rebuilds the line only from its own new points.
        mMapManager.clearMapMarkers();
        mMapManager.clearLine();
        mLinePoints.clear();
        mResult = null;
    }

    public GpsLatLng getUserLatLng() {
        return SharedPreferencesUtils.getLastLatlng(mActivity);
    }

    public GpsLatLng getCurrCarLatLng() {
        return mCarGeoPoint;
    }

    //是否处于驾驶状态
    public boolean isDrivingStatus() {
        return isDrivingStatus;
    }

    //是否为合法的经纬度
    public boolean isValidLatLng(GpsLatLng gpsLatLng) {
        // Any latitude or longitude of 1 or less is invalid. For example, (0,0) fails, and so does
        // any point with a negative coordinate.
        return gpsLatLng != null && gpsLatLng.latitude > 1 && gpsLatLng.longitude > 1;
    }
}
