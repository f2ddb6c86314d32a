/*
 * Drives a live car view on a map: it polls the server for the car's dynamic data on a Handler
 * loop, smooths and converts the returned GPS points, and hands them to MapCarStateController,
 * which animates the car along them. Polling runs while mIsDataStopped is false;
 * startRequestStatusData starts it, stopGetCarLocation ends it, and responses and errors normally
 * schedule the next request. The ACC value and trace id in each response decide when the
 * accumulated trace and the start marker are cleared. The camera switches between following the
 * car, framing the whole trace, and free dragging, after which following resumes on a delay.
 */
package com.alretia.tantan.iov.app.homepage.fragment;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.trace.TraceListener;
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
import com.alretia.tantan.iov.app.car.travel.utils.TrackDetailUtils;
import com.alretia.tantan.iov.app.ui.BlockDialog;
import com.alretia.tantan.iov.app.util.Log;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.util.SharedPreferencesUtils;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.alretia.tantan.iov.app.webserver.CarWebService;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.result.cardynamic.CarDynamicDto;
import com.alretia.tantan.iov.app.webserver.result.cardynamic.CarDynamicEntity;
import com.alretia.tantan.iov.app.webserver.result.cartrace.GpsLatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LocationController {
    private Activity mActivity;
    private ZoomMapManager mMapManager;
    private MapCarStateController mCarStateController;
    /**
     * True until the first batch of a trace has been drawn; it makes drawLine clear the old trace
     * and place the start marker at the first point.
     */
    private boolean isNewTrace = true;
    //是否是第一次进来
    private boolean isFirstDraw = true;
    private ZoomMapMarker mStartPointOverlay;
    /**
     * Last point of the previous batch, prepended to the next batch so the animation continues
     * without a gap; reset to null whenever the trace is cleared, so a new trace never joins the
     * old one.
     */
    private GpsLatLng mLastPos;

    private double lastPointHead;
    private float lastPointSpeed;

    /**
     * On the small map, ACC 2 is handled like the clearing states: no line or start marker is
     * drawn for it.
     */
    private final boolean isSmall;

    /**
     * Time of the last request in milliseconds, or -1 before the first one.
     */
    private long time = -1;

    private MapPopViewController mMapPopViewController;

    private final static int HAND_PART_OF_CUT_POSITION_MESSAGE = 0x12FA;
    /**
     * Created without a Looper, so it runs on the thread that constructs this controller; every
     * runnable below is posted here.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HAND_PART_OF_CUT_POSITION_MESSAGE:
                    break;
            }
        }
    };
    private final BlockDialog mBlockDialog;

    /**
     * Converted, smoothed points of the latest batch only; replaced on each response.
     */
    private ArrayList<GpsLatLng> mGpsLst = new ArrayList<GpsLatLng>();
    /**
     * All smoothed points of the current trace; cleared on a trace change or a clearing ACC value.
     */
    private List<GpsLatLng> mLinePoints = new ArrayList<GpsLatLng>();
    /**
     * Raw points of the current trace, appended before smoothing so its last element is the latest
     * raw point.
     */
    private ArrayList<GpsLatLng> mOriginalPoints = new ArrayList<GpsLatLng>();
    private List<LatLng> mDrawPointList = new ArrayList<>();

    /**
     * ACC value of the last response. 1, or 2 when not small, allows the line, the start marker
     * and the delayed return to follow mode; 0, 3, 4, 5, and 2 on the small map, clear the trace.
     */
    private int mCarAcc = 0;
    /**
     * Starts empty, so the first response counts as a new trace but keeps the request params,
     * because the empty id fails the isNotEmpty check.
     */
    private String mTraceId = "";

    public int getCarAcc() {
        return mCarAcc;
    }


    /**
     * Returns the live list, which is cleared and refilled by later responses.
     */
    public List<GpsLatLng> getOriginalPoints() {
        return mOriginalPoints;
    }

    /**
     * Starts true, so nothing polls until startRequestStatusData runs.
     */
    private volatile boolean mIsDataStopped = true;

    public static final float LOCATION_F = 17f;
    private static final long OUT_TIME_INTERVAL = 30000;
    /**
     * Delay in milliseconds after the last drag event before following or overview is restored.
     */
    private static final long CHANGE_TO_FOLLOW_MODE_TIME = 5000;
    public static int duration = 3;
    private long timeInterval = 3000;
    /**
     * When true, each car animation step recentres the camera or reframes the overview.
     */
    private boolean isFollowStatus = true;
    /**
     * True once the car animation reports it has finished moving.
     */
    private boolean isMoveOver = true;
    /**
     * Set when onResume arrives during an animation, so polling starts only when the animation
     * ends.
     */
    private boolean isVisibleNewData = false;

    private String mCid;

    private CarDataCallBack mCallBack;

    /**
     * getDataSuccess is called first on every successful response; setCarInfo only after a
     * non-null entity has been processed.
     */
    public interface CarDataCallBack {
        void getDataSuccess();
        void setCarInfo(CarDynamicEntity mCarDynamicEntity);

        void overViewTag();
    }

    /**
     * Params from the last response, sent back with the next request; set to null when the trace
     * id changes to a different non-empty id.
     */
    private CarDynamicDto mCarDynamicDto;

    private CarDynamicEntity mCarDynamicEntity;
    public void setFollowStatus(boolean followStatus) {
        isFollowStatus = followStatus;
    }

    /**
     * Last smoothed point of the trace, used to centre the camera.
     */
    private GpsLatLng mCarGeoPoint;
    private MapCarStateController.MovingCarPosListener mMovingCarPosListener;

    private boolean isOverview = false;

    /**
     * initMap runs here, before setCid can be called, so MapCarStateController is built with the
     * mCid value of that moment.
     */
    public LocationController(Activity activity, ZoomMapManager mapManager, boolean isSmall, CarDataCallBack callback) {
        mActivity = activity;
        mMapManager = mapManager;
        mCallBack = callback;
        mBlockDialog = new BlockDialog(mActivity);
        this.isSmall = isSmall;
        initMap(isSmall);
    }

    public void setMovingCarPosListener(MapCarStateController.MovingCarPosListener movingCarPosListener) {
        mMovingCarPosListener = movingCarPosListener;
    }

    public void setCid(String cid) {
        mCid = cid;
    }

    /**
     * mMapManagerMarkers is already non-null here because field initialisers run before the
     * constructor body. The start marker starts at 0,0 and is placed on the map only when a trace
     * begins.
     */
    private void initMap(boolean isSmall) {

        /**
         * 初始化起点标记
         */
        mStartPointOverlay = new ZoomMapMarker();
        mStartPointOverlay.setLatLng(new GpsLatLng(0, 0));
        mStartPointOverlay.setType("start_EndPoint");
        mStartPointOverlay.setAnchorY(1f);
        mStartPointOverlay.setVisible(true);

        // 添加 起点图标
        ImageView imgStart = TrackDetailUtils.getStartView(mActivity, ViewUtils.dip2px(mActivity, 23f), ViewUtils.dip2px(mActivity, 34f));
        mStartPointOverlay.setMarkerView(imgStart);
        mMapManagerMarkers.add(mStartPointOverlay);

        mCarStateController = new MapCarStateController(mActivity, mCid, mMapManager, isSmall);
        // Called as the car moves: the outer listener is always told, then the camera follows only
        // in follow mode, reframing the trace in overview mode or centring on the car otherwise.
        mCarStateController.setMovingCarPosListener(new MapCarStateController.MovingCarPosListener() {
            @Override
            public void movingPos(GpsLatLng carGeoPoint, LatLng latLng) {
                if (mMovingCarPosListener != null) {
                    mMovingCarPosListener.movingPos(carGeoPoint, latLng);
                }
                if (isFollowStatus) {
                    if (isOverview) {
                        overview(true);
                    } else {
                        mMapManager.setCenter(carGeoPoint);
                    }
                }
            }

            @Override
            public void move(double d) {
                // A distance of zero or less means the animation has finished, which releases a
                // request deferred by onResume.
                isMoveOver = d <= 0;
                if (d <= 0 && isVisibleNewData) {
                    Log.e("LIU_MOVE_DATA", "动画结束 请求数据");
                    isVisibleNewData = false;
                    startRequestStatusData();
                }
            }
        });
        mMapManagerMarkers.add(mCarStateController.getCarOverlayItem());

        //点击车的标记时
        mMapManager.setOnMarkerClickListener(new OnMapMarkerClickListener() {
            @Override
            public void onMapMarkerClick(ZoomMapMarker item) {
            }
        });

        //点击地图时
        mMapManager.setOnMapViewTouchListener(new OnMapViewTouchListener() {
            @Override
            public void onTouch(MotionEvent event) {
                // Only drag moves count, so a tap does not leave follow mode.
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    setPostCenter();
                }
            }
        });
    }

    /**
     * Requests right away only when no animation is running, so new points do not arrive mid-move.
     */
    public void onResume() {
        if (isMoveOver) {
            Log.e("LIU_MOVE_DATA", "页面重现 动画已经结束 请求数据");
            //恢复数据
            startRequestStatusData();
        } else {
            Log.e("LIU_MOVE_DATA", "页面重现 动画未结束 延迟请求数据");
            isVisibleNewData = true;
        }
    }

    public void onPause() {
        Log.e("LIU ", "停止请求CarDynamic");
        stopGetCarLocation();
        isVisibleNewData = false;
    }

    public void onDestroy() {
        stopGetCarLocation();
    }

    /**
     * Does nothing while polling is active; otherwise it clears any pending run so only one loop
     * exists, then posts a run at once.
     */
    public void startRequestStatusData() {
        if (mIsDataStopped) {
            stopGetCarLocation();
            mIsDataStopped = false;
            mHandler.post(mCarDynamicRunnable);
        }
    }

    // 停止获取位置数据
    public void stopGetCarLocation() {
        mIsDataStopped = true;
        if (mHandler != null) {
            mHandler.removeCallbacks(mCarDynamicRunnable);
        }
    }

    /**
     * 获取车的实时数据
     */
    private void getCarDynamic() {
        // On success the steps run in order: clear on ACC state, reset on a new trace id, append
        // and draw points, report to the callback, then schedule the next poll.
        CarWebService.getInstance().getCarDynamic(true, mCid, mCarDynamicDto, new MyAppServerCallBack<CarDynamicEntity>() {
            @Override
            public void onSucceed(CarDynamicEntity mCarDynamicEntity) {
                if (mCallBack != null)
                    mCallBack.getDataSuccess();
                if (null != mCarDynamicEntity) {
                    LocationController.this.mCarDynamicEntity = mCarDynamicEntity;
                    mCarStateController.updateCarStateInfo(mCarDynamicEntity.getAcc());

                    mCarDynamicDto = mCarDynamicEntity.getParams();

                    //熄火或者异常 清除数据
                    if (mCarDynamicEntity.getAcc() == 0 || mCarDynamicEntity.getAcc() == 3 || mCarDynamicEntity.getAcc() == 4 || mCarDynamicEntity.getAcc() == 5 || (isSmall && mCarDynamicEntity.getAcc() == 2)) {
                        mLastPos = null;
                        isFollowStatus = false ;
                        mStartPointOverlay.setVisible(false);
                        mMapManager.updateOverlayItem(mStartPointOverlay);
                        mLinePoints.clear();
                        mOriginalPoints.clear();
                        mCarStateController.traceClear();

                        if (mCarAcc != mCarDynamicEntity.getAcc()) {
                            locCar();
                        }
                    }
                    mCarAcc = mCarDynamicEntity.getAcc();

                    // For example, going from id A to id B drops the params and resets the trace;
                    // the first response after construction resets the trace but keeps the params
                    // because mTraceId is empty.
                    if (null == mTraceId || !mTraceId.equals(mCarDynamicEntity.getTraceId())) {

                        if (MyTextUtils.isNotEmpty(mTraceId) && !mTraceId.equals(mCarDynamicEntity.getTraceId())) {
                            mCarDynamicDto = null;
                        }

                        isNewTrace = true;
                        mLastPos = null;
                        isFollowStatus = true;
                        mStartPointOverlay.setVisible(false);
                        mMapManager.updateOverlayItem(mStartPointOverlay);
                        mLinePoints.clear();
                        mOriginalPoints.clear();
                        mCarStateController.traceClear();
                    }
                    //更新TID
                    mTraceId = mCarDynamicEntity.getTraceId();

                    // isNewTrace is cleared only after drawing, so drawLine still sees true for
                    // the first batch of a trace.
                    if (null != mCarDynamicEntity.getGpsInfos() && !mCarDynamicEntity.getGpsInfos().isEmpty()) {
                        mOriginalPoints.addAll(mCarDynamicEntity.getGpsInfos());
                        //对GPS点做处理
                        handleTracePoints(mCarDynamicEntity.getGpsInfos());
                        isNewTrace = false;
                    } else if (!mIsDataStopped && isFirstDraw) {
                        //如果原始数据为空,等3秒再继续调接口
                        mHandler.postDelayed(mCarDynamicRunnable, timeInterval);
                    }


                    if (mCallBack != null) {
                        mCallBack.setCarInfo(mCarDynamicEntity);
                    }

                }


                /**
                 * 如果用户点击了停止，不需要再执行任何操作
                 */
                if (mIsDataStopped) {
                    return;
                }

                //延迟一定的时间继续调接口
                if (!isFirstDraw) {
                    mHandler.postDelayed(mCarDynamicRunnable, timeInterval);
                }

            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                ToastUtils.show(mActivity, errorMsg);
                requestFail();
            }

            @Override
            public void onFailed(Throwable ex) {
                ToastUtils.showError(mActivity);

                requestFail();
            }
        });
    }

    private void getDataPostDelay() {
        if (mIsDataStopped) {
            return;
        }
        //延迟一定的时间继续调接口
        mHandler.postDelayed(mCarDynamicRunnable, timeInterval);

    }

    /**
     * Keeps polling after an error or failure, after the same timeInterval, unless polling was
     * stopped.
     */
    private void requestFail() {
        if (mIsDataStopped) {
            return;
        }
        if (null != mHandler && null != mCarDynamicRunnable)
            mHandler.postDelayed(mCarDynamicRunnable, timeInterval);
    }


    private Runnable mCarDynamicRunnable = new Runnable() {

        @Override
        public void run() {
            // Removes any other pending copy first, so a direct post and a delayed post never both
            // request. For example, a run 1200 ms after the last request is posted again in 1800
            // ms.
            mHandler.removeCallbacks(mCarDynamicRunnable);
            // Runs less than 3000 ms after the previous request send nothing and are postponed
            // until 3000 ms have passed.
            if (time == -1 || System.currentTimeMillis() - time >= 3000) {
                time = System.currentTimeMillis();
                getCarDynamic();
            } else {
                mHandler.postDelayed(mCarDynamicRunnable, 3000 - (System.currentTimeMillis() - time));
            }

        }
    };

    //将分部分的GPS点转为车的当前点
    private GpsLatLng getCarGeoPoint(GpsLatLng mGpsLst) {
        GpsLatLng mCarGeoPoint = null;
        if (mGpsLst != null) {
            mCarGeoPoint = new GpsLatLng(mGpsLst.latitude, mGpsLst.longitude);
            ZoomMapUtils.coordinateFromWgs84ToAMap(mCarGeoPoint);
        }
        return mCarGeoPoint;
    }

    /**
     * Smooths the batch, converts each point in place from WGS-84 to map coordinates, replaces
     * mGpsLst with it and appends it to mLinePoints. It expects a non-empty batch; the caller only
     * calls it when getGpsInfos is non-empty. The heading comes from the last smoothed point, the
     * speed from the last raw point.
     */
    private void handleTracePoints(ArrayList<GpsLatLng> originalPoints) {
        ArrayList<GpsLatLng> kalmanPoints = TrackDetailUtils.kalman(originalPoints);

        mGpsLst.clear();

        for (GpsLatLng p : kalmanPoints) {
            ZoomMapUtils.coordinateFromWgs84ToAMap(p);
        }

        mGpsLst.addAll(kalmanPoints);

        mLinePoints.addAll(kalmanPoints);

        Log.e("LIU_POINT", MyTextUtils.gpsString(mGpsLst));

        lastPointHead = kalmanPoints.get(kalmanPoints.size() - 1).direction;
        lastPointSpeed = mOriginalPoints.get(mOriginalPoints.size() - 1).carSpeed;

        if (!mLinePoints.isEmpty()) {
            mCarGeoPoint = mLinePoints.get(mLinePoints.size() - 1);
            drawLine(mLinePoints, lastPointHead, lastPointSpeed, mOriginalPoints);
        }

    }

    /**
     * Without animation on the first draw and with animation afterwards, passing isNewTrace so the
     * car controller can start its trace afresh.
     */
    private void drawLine(List<GpsLatLng> linePoints, double lastPointHead, float lastPointSpeed, ArrayList<GpsLatLng> originalPoints) {
        if (isNewTrace) {
            mCarStateController.traceClear();
            // The start marker is the first point of the accumulated line, shown only in the ACC
            // states that draw a line.
            if (mCarAcc == 1 || (!isSmall && mCarAcc == 2)) {
                GpsLatLng startPoint = linePoints.get(0);
                mStartPointOverlay.setLatLng(startPoint);
                mStartPointOverlay.setVisible(true);
                mMapManager.addOverlayItem(mStartPointOverlay);
            }
        }

        if (isFirstDraw) {
            //只有行程中才画线
            if (mCarAcc == 1 || (!isSmall && mCarAcc == 2)) {
                mMapManager.drawLine(new ZoomMapLineOptions().points(mLinePoints));
            }
            mCarStateController.updateCarState(false, mCarGeoPoint, (float) lastPointHead, lastPointSpeed, isNewTrace, mGpsLst, originalPoints);
            mMapManager.zoomAndCenterTo(LOCATION_F, mCarGeoPoint);

            // Remembered so the next batch can start from here.
            mLastPos = mGpsLst.get(mGpsLst.size() - 1);
            isFirstDraw = false;
        } else if (mCarGeoPoint != null && !mGpsLst.isEmpty()) {
            if (mLastPos != null) {
                // Prepending the previous last point makes the animated path continue without a
                // gap; it is used once and then replaced by this batch's last point.
                mGpsLst.add(0, mLastPos);
                mLastPos = null;
            }
            mCarStateController.updateCarState(true, mCarGeoPoint, (float) lastPointHead, lastPointSpeed, isNewTrace, mGpsLst, originalPoints);
            // The prepended point is used once and then replaced by this batch's last point.
            mLastPos = mGpsLst.get(mGpsLst.size() - 1);
        }

    }

    /**
     * Handles the segments one at a time by key, starting at index and assuming keys run from 0 to
     * size - 1: corrected points, or raw points if correction fails, are appended to
     * mDrawPointList, the next segment is started from the callback, and a message is sent after
     * the last one.
     */
    private void forTrace(final Map<Integer, List<GpsLatLng>> cutPoints, final int index) {
        final List<GpsLatLng> cutList = cutPoints.get(index);
        mMapManager.startTrace(index, cutList, 1, new TraceListener() {

            @Override
            public void onRequestFailed(int pIndex, String message) {
                //纠偏失败,显示原始点
                Log.e("LIU_TRACE_DETAIL", "纠偏失败" + pIndex + "=====" + cutList.size());

                mDrawPointList.addAll(TrackDetailUtils.getTraceLatLng(cutList));

                if (pIndex == cutPoints.size() - 1) {
                    Message msg = new Message();
                    msg.what = HAND_PART_OF_CUT_POSITION_MESSAGE;
                    mHandler.sendMessage(msg);
                } else {
                    forTrace(cutPoints, pIndex + 1);
                }
            }

            @Override
            public void onTraceProcessing(int i, int i1, List<LatLng> list) {

            }

            @Override
            public void onFinished(int pIndex, List<LatLng> linepoints, int i1, int i2) {
                mDrawPointList.addAll(linepoints);

                Log.e("LIU_TRACE_DETAIL", "纠偏成功" + pIndex + "=====" + linepoints.size());

                if (pIndex == cutPoints.size() - 1) {
                    Message msg = new Message();
                    msg.what = HAND_PART_OF_CUT_POSITION_MESSAGE;
                    mHandler.sendMessage(msg);
                } else {
                    forTrace(cutPoints, pIndex + 1);
                }

            }
        });
    }

    /**
     * Holds the start marker and the car marker added in initMap.
     */
    private List<ZoomMapMarker> mMapManagerMarkers = new ArrayList<>();

    private void updateOverlayMaker(ZoomMapMarker overlayItem, View localView) {
        overlayItem.setMarkerView(localView);
        mMapManager.updateOverlayItem(overlayItem);
    }

    /**
     * Cancels any pending delayed restore and turns following back on. With no line points it
     * centres on the car if valid, else on the saved user location; otherwise it frames the bounds
     * of all line points. Passing false returns to the car.
     */
    public void overview(boolean b) {
        isOverview = b;
        removeFollowRunnable();
        isFollowStatus = true;
        if (b) {
            if (mLinePoints.size() == 0) {
                if(isValidLatLng(mCarGeoPoint)){
                    mMapManager.zoomAndCenterTo(LOCATION_F, mCarGeoPoint);
                }else{
                    mMapManager.zoomAndCenterTo(LOCATION_F, getUserLatLng());
                }
            } else {
                MapRange mapRange = ZoomMapUtils.getMapRange(mLinePoints);
                mMapManager.frameMapBySize(mActivity, mapRange, 300, new ZoomBaseMap.FrameCallBack() {
                    @Override
                    public void callBack() {

                    }
                });
            }
        } else {
            locCar();
        }
    }

    public void removeFollowRunnable() {
        mHandler.removeCallbacks(mSetCenterRunnable);
        mHandler.removeCallbacks(mSetOverviewRunnable);
    }

    int value = 97;
    /**
     * Tries the car controller first and centres on the last trace point only if that fails and
     * the point is valid.
     */
    public void locCar() {
        boolean isCurrentCarSuc = mCarStateController.locCar();
        if (!isCurrentCarSuc && isValidLatLng(mCarGeoPoint)) {
            mMapManager.zoomAndCenterTo(LOCATION_F, mCarGeoPoint);
        }
    }

    public void locPerson() {
        if (isValidLatLng(getUserLatLng())) {
            mMapManager.zoomAndCenterTo(LOCATION_F, getUserLatLng());
        } else {
            ToastUtils.showFailure(mActivity, mActivity.getString(R.string.poi_failure));
        }
    }

    public GpsLatLng getCurrCarLatLng(){
        return mCarGeoPoint;
    }

    /**
     * Each drag event cancels and posts again, so the restore fires 5000 ms after the last drag;
     * in the other ACC states following stays off until overview or a new trace turns it back on.
     */
    private void setPostCenter() {
        isFollowStatus = false;
        removeFollowRunnable();
        if (mCarAcc == 1 || (!isSmall && mCarAcc == 2)) {
            if (isOverview) {
                mHandler.postDelayed(mSetOverviewRunnable, CHANGE_TO_FOLLOW_MODE_TIME);
            } else {
                mHandler.postDelayed(mSetCenterRunnable, CHANGE_TO_FOLLOW_MODE_TIME);
            }
        }
    }

    /**
     * Checks the mode when it runs, since overview may have been switched during the delay.
     */
    private Runnable mSetCenterRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isOverview) {
                isFollowStatus = true;
                mMapManager.zoomAndCenterTo(LOCATION_F, mCarGeoPoint);
            }
        }
    };

    private Runnable mSetOverviewRunnable = new Runnable() {
        @Override
        public void run() {
            if (isOverview) {
                isFollowStatus = true;
                overview(true);
            }
        }
    };
    /**
     * Reads the user location saved in SharedPreferences.
     */
    public GpsLatLng getUserLatLng() {
        return SharedPreferencesUtils.getLastLatlng(mActivity);
    }

    /**
     * Treats null and any point with latitude at or below 1, such as the 0,0 start placeholder, as
     * invalid.
     */
    public boolean isValidLatLng(GpsLatLng latlng) {
        return null != latlng && latlng.latitude > 1 && latlng.latitude > 1;
    }
}
