/*
 * Keeps a car's marker on an AMap map in step with the car's state code and position, with a
 * pulsing circle marker drawn beneath it. Callers pass a position, heading, speed and track lists
 * to updateCarState, or a new state code to updateCarStateInfo; both go through setCarMarker,
 * which sends codes 1 and 2 to trace and codes 0, 3, 4 and 5 to noTrace, then push the overlay
 * item to ZoomMapManager. In state 1 with movement, ZoomMapManager.driving moves a point, and a
 * CustomRenderer reads that point on every frame, appends it to mLatLngList and the move polyline,
 * and moves the circle there. traceClear empties that list and drops the polyline under the same
 * lock the renderer uses.
 */
package com.alretia.tantan.iov.app.car;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.amap.api.maps.CustomRenderer;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.animation.AlphaAnimation;
import com.amap.api.maps.model.animation.AnimationSet;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.bmap.ZoomMapManager;
import com.alretia.tantan.iov.app.bmap.model.ZoomMapMarker;
import com.alretia.tantan.iov.app.util.ImageUtils;
import com.alretia.tantan.iov.app.util.Log;
import com.alretia.tantan.iov.app.webserver.result.cartrace.GpsLatLng;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * 车辆状态信息控制器
 */
public class MapCarStateController {

    private static final String TAG = "LIU_MOVE";

    /**
     * Length in milliseconds of one scale-and-fade cycle in getAnim; it is public and not final,
     * so a change only affects animation sets built after it.
     */
    public static long ANIMATION_TIME = 2000;

    /**
     * The listener is only handed on to ZoomMapManager.driving; this class never calls it itself.
     */
    public interface MovingCarPosListener {
        void movingPos(GpsLatLng location, LatLng pos);
        void move(double totalDistance);
    }

    private Activity mActivity;

    private String mCid;

    //当前车辆状态
    private int mCurrentStateType = 5;

    //车辆状态控制器，用于展示车辆状态信息
    private ZoomMapMarker mCarOverlayItem;
    /**
     * Separate map marker at zIndex -1 under the car item; its icon switches between the two
     * position backgrounds by state, and it repeats the pulse from getAnim.
     */
    private Marker mCarCircle;

    //地图管理器
    private ZoomMapManager mMapManager;

    /**
     * When false, noTrace swaps the driving view for the view layout anchored at 0.88 vertically;
     * when true the driving view stays centred.
     */
    private boolean isSmall = false;

    private View view;

    private MovingCarPosListener mMovingCarPosListener;

    /**
     * All three marker views are inflated once so that state changes only swap views; the map
     * manager's AMap must already exist because initController adds the circle marker at once.
     */
    public MapCarStateController(Activity activity, String cId, ZoomMapManager mapManager, boolean isSmall) {
        this.isSmall = isSmall;
        mActivity = activity;
        mCid = cId;
        mMapManager = mapManager;
        view = mActivity.getLayoutInflater().inflate(R.layout.map_out_line_layout, null);
        drivingView = mActivity.getLayoutInflater().inflate(R.layout.map_drving_layout, null);
        outLineView = mActivity.getLayoutInflater().inflate(R.layout.map_out_line_layout, null);
        initController();
    }

    public int getStateType() {
        return mCurrentStateType;
    }

    /**
     * Same point the renderer reads on each frame; it can be null, which the renderer checks for.
     */
    public LatLng getMovingCarLPosition() {
        return mMapManager.getMovingPointOverlay();
    }

    /**
     * 初始化状态控制器
     */
    private void initController() {
        //车辆位置覆盖物控制器
        mCarOverlayItem = new ZoomMapMarker();
        mCarOverlayItem.setType("location_Point");
        mCarOverlayItem.setZIndex(1);
        mCarOverlayItem.setTop(true);
        mCarOverlayItem.setAnchorY(0.5f);

        Drawable bgDrawable = mActivity.getResources().getDrawable(R.drawable.pos_position_bg1);
        Bitmap bgBitmap = ((BitmapDrawable) bgDrawable).getBitmap();

        // The circle is anchored at its centre so the scale pulse grows around the car; it starts
        // hidden and only shows once noTrace, trace or the renderer gives it a position.
        MarkerOptions options = new MarkerOptions().anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.fromBitmap(bgBitmap)).zIndex(-1);
        mCarCircle = mMapManager.getAMap().addMarker(options);
        mCarCircle.setClickable(false);
        mCarCircle.setVisible(false);
        mCarCircle.setAnimation(getAnim());
        mCarCircle.startAnimation();
    }

    /**
     * Each cycle scales from 0 to 3 times size while fading from opaque to clear over the same
     * time, and a repeat count of -1 makes both run without end, so the circle pulses outward.
     */
    public static AnimationSet getAnim() {
        ScaleAnimation scaleAnimation = new ScaleAnimation(0f, 3f, 0f, 3f);
        scaleAnimation.setInterpolator(new LinearInterpolator());
        scaleAnimation.setDuration(ANIMATION_TIME);
        scaleAnimation.glAnimation.setRepeatCount(-1);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
        alphaAnimation.setInterpolator(new LinearInterpolator());
        alphaAnimation.setDuration(ANIMATION_TIME);
        alphaAnimation.glAnimation.setRepeatCount(-1);
        AnimationSet animationSet = new AnimationSet(true);

        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        return animationSet;
    }

    /**
     * 返回车辆的覆盖物控制器
     */
    public ZoomMapMarker getCarOverlayItem() {
        return mCarOverlayItem;
    }

    /**
     * 更新控制器的状态图标
     */
    public void updateCarStateInfo(int state) {
        // Leaving state 1 or 2 for 0, 3, 4 or 5 clears the trace, stops driving and removes the
        // renderer, so no later frame keeps adding points. Going from 1 to 2 skips this, and trace
        // then removes the renderer only if the last update was moving. The marker is then rebuilt
        // with the heading and speed saved by updateCarState, with no batch data or lists.
        if (mCurrentStateType == 1 ||
                mCurrentStateType == 2) {
            if (state == 0 ||
                    state == 3 ||
                    state == 4 ||
                    state == 5) {
                traceClear();
                mMapManager.stopDriving();
                mMapManager.getAMap().setCustomRenderer(null);

            }
        }
        setCurrentStateType(state);
        setCarMarker(mLastPointHead, mLastPointSpeed, false, null, null);
        mMapManager.updateOverlayItem(mCarOverlayItem);
    }

    private void setCurrentStateType(int stateType) {
        mCurrentStateType = stateType;
    }

    private boolean mIsMove;
    private GpsLatLng mCarGeoPoint;
    private float mLastPointHead;
    private float mLastPointSpeed;

    /**
     * 更新车辆的状态位置及位置信息
     *
     * @param isMove
     * @param pos    更新后车辆的位置信息
     */
    public void updateCarState(boolean isMove, GpsLatLng pos, float head, float speed, boolean isBatchData, List<GpsLatLng> bachLatLngList, List<GpsLatLng> points) {
        // The fields are stored before the null check so that updateCarStateInfo can reuse heading
        // and speed later; a null pos leaves the marker untouched.
        mIsMove = isMove;
        mCarGeoPoint = pos;
        mLastPointHead = head;
        mLastPointSpeed = speed;
        if (mCarGeoPoint != null && mCarOverlayItem != null) {
            mCarOverlayItem.setLatLng(mCarGeoPoint);
            //将状态类型变更包装到方法中以便统一管理
            setCarMarker(head, speed, isBatchData, bachLatLngList, points);
            mMapManager.updateOverlayItem(mCarOverlayItem);
        }
    }

    /**
     * Points of the moving car, shared between the renderer's onDrawFrame and traceClear; both
     * touch it only while holding its lock.
     */
    private ArrayList<LatLng> mLatLngList = new ArrayList<>();

    /**
     * 根据车辆的状态更新车辆位置信息
     * 车辆信息：车辆状态，图标，速度，朝向
     */
    private void setCarMarker(float head, final float speed, final boolean isBatchData,
                              final List<GpsLatLng> bachLatLngList, final List<GpsLatLng> points) {
        // Every rebuild resets the type, so the type set in initController only lasts until the
        // first update.
        mCarOverlayItem.setType("pop_info_window_no_click");
        switch (mCurrentStateType) {
            case 0:
            case 3:
            case 4:
            case 5:
                noTrace(head);
                break;
            case 1:
                trace(head, speed, isBatchData, bachLatLngList, points);
                break;
            case 2:
                trace(head, speed, isBatchData, bachLatLngList, points);
                break;
            // Any other code shows a rotated drawable instead of a view and leaves the circle and
            // trace as they are.
            default:
                Drawable bd = ImageUtils.rotateImage(mActivity.getResources(), R.drawable.green, head, 1);
                mCarOverlayItem.setMarkerDrawable(bd);
                break;
        }
    }

    /**
     * Any trace is cleared first. The driving view and second background are set, then replaced by
     * the first background and the view layout when not small; the circle only moves when a
     * position is known.
     */
    private void noTrace(float head) {
        traceClear();
        mCarOverlayItem.setRotate(head);
        Drawable bgDrawable = mActivity.getResources().getDrawable(R.drawable.pos_position_bg2);
        Bitmap bgBitmap = ((BitmapDrawable) bgDrawable).getBitmap();
        mCarCircle.setIcon(BitmapDescriptorFactory.fromBitmap(bgBitmap));
        mCarOverlayItem.setMarkerView(drivingView);
        mCarOverlayItem.setAnchorY(0.5f);
        mCarOverlayItem.setVisible(true);
        if (!isSmall) {
            Drawable bgDrawable1 = mActivity.getResources().getDrawable(R.drawable.pos_position_bg1);
            Bitmap bgBitmap1 = ((BitmapDrawable) bgDrawable1).getBitmap();
            mCarCircle.setIcon(BitmapDescriptorFactory.fromBitmap(bgBitmap1));
            mCarOverlayItem.setMarkerBitmap(null);
            mCarOverlayItem.setAnchorY(0.88f);
            mCarOverlayItem.setMarkerView(view);
            mCarOverlayItem.setVisible(true);
        }
        if (mCarGeoPoint != null) {
            if (!mCarCircle.isVisible()) {
                mCarCircle.setVisible(true);
            }
            mCarCircle.setPosition(new LatLng(mCarGeoPoint.latitude, mCarGeoPoint.longitude));
        }
    }

    private Polyline mMovePolyline;
    private View drivingView;
    private View outLineView;

    /**
     * State 1 shows the speed in the driving view over the first background; state 2 shows
     * outLineView over the second.
     */
    private void trace(float head, float speed, boolean isBatchData,
                       List<GpsLatLng> bachLatLngList, List<GpsLatLng> points) {
        mCarOverlayItem.setRotate(head);
        if (mCurrentStateType == 1) {
            //行中
            Drawable bgDrawable = mActivity.getResources().getDrawable(R.drawable.pos_position_bg1);
            Bitmap bgBitmap = ((BitmapDrawable) bgDrawable).getBitmap();
            mCarCircle.setIcon(BitmapDescriptorFactory.fromBitmap(bgBitmap));
            ((TextView) drivingView.findViewById(R.id.speed)).setText(String.valueOf(speed));
            mCarOverlayItem.setMarkerView(drivingView);
        } else {
            Drawable bgDrawable = mActivity.getResources().getDrawable(R.drawable.pos_position_bg2);
            Bitmap bgBitmap = ((BitmapDrawable) bgDrawable).getBitmap();
            mCarCircle.setIcon(BitmapDescriptorFactory.fromBitmap(bgBitmap));
            mCarOverlayItem.setMarkerView(outLineView);
        }
        mCarOverlayItem.setAnchorY(0.5f);
        if (mIsMove) {
            // While moving, only state 1 animates; state 2 shows the still item, stops any running
            // drive, removes the renderer and returns before driving starts.
            if (mCurrentStateType != 1) {
                mCarOverlayItem.setVisible(true);
                mMapManager.stopDriving();
                mMapManager.getAMap().setCustomRenderer(null);
                return;
            }
            // Item and circle are hidden during driving; the renderer shows the circle again on
            // the first frame that has a moving point. Batch data clears the old trace so the
            // batch starts a fresh line; otherwise new points append to the existing one.
            mCarOverlayItem.setVisible(false);
            mCarCircle.setVisible(false);
            if (isBatchData) {
                traceClear();
            }
            // One polyline is reused across calls until traceClear nulls it.
            if (mMovePolyline == null) {
                mMovePolyline = mMapManager.getPolyline();
            }
            mMapManager.getAMap().setCustomRenderer(new CustomRenderer() {
                @Override
                public void onSurfaceCreated(GL10 gl, EGLConfig config) {

                }

                @Override
                public void OnMapReferencechanged() {

                }

                @Override
                public void onDrawFrame(GL10 gl) {
                    // The state is checked on each frame because the renderer stays installed
                    // until some path sets it to null.
                    if (mCurrentStateType == 1 ||
                            mCurrentStateType == 2) {
                        final LatLng latLng = mMapManager.getMovingPointOverlay();
                        if (latLng != null) {
                            // setPoints gets the whole list each time, so the line grows by one
                            // point per drawn frame while a moving point exists.
                            synchronized (mLatLngList) {
                                mLatLngList.add(latLng);
                                if (mMovePolyline != null) {
                                    mMovePolyline.setPoints(mLatLngList);
                                }
                            }
                            if (!mCarCircle.isVisible()) {
                                mCarCircle.setVisible(true);
                            }
                            mCarCircle.setPosition(latLng);
                        }
                    }
                }

                @Override
                public void onSurfaceChanged(GL10 gl, int width, int height) {

                }
            });
            // Driving starts only after the renderer is installed, so the first frames already
            // record the moving point.
            mMapManager.driving(mActivity, isBatchData, bachLatLngList, points, speed, mMovingCarPosListener);

        } else {
            // Not moving: the item stays visible at the position set in updateCarState and the
            // circle is moved to it.
            mCarOverlayItem.setVisible(true);
            if (mCarGeoPoint != null) {
                if (!mCarCircle.isVisible()) {
                    mCarCircle.setVisible(true);
                }
                mCarCircle.setPosition(new LatLng(mCarGeoPoint.latitude, mCarGeoPoint.longitude));
            }
        }
    }

    /**
     * The polyline is taken out and the field nulled under the lock, so the renderer cannot call
     * setPoints on it afterwards; the removal itself runs outside the lock. The manager's own line
     * is cleared as well.
     */
    public void traceClear() {
        Log.e(TAG, "清除轨迹");
        mMapManager.clearLine();
        Polyline polyline;
        synchronized (mLatLngList) {
            mLatLngList.clear();
            polyline = mMovePolyline;
            mMovePolyline = null;
        }
        if (polyline != null) {
            polyline.remove();
        }
    }

    /**
     * 以定位点为中心
     */
    public boolean locCar() {
        if (mCarOverlayItem != null) {
            GpsLatLng gpsLatLng = mCarOverlayItem.getLatLng();
            // Both coordinates must be above zero; for example a position at latitude 0 or any
            // negative longitude returns false and leaves the map where it is.
            if (gpsLatLng != null && gpsLatLng.latitude > 0 && gpsLatLng.longitude > 0) {
                mMapManager.setCenter(gpsLatLng);
                return true;
            }
        }
        return false;
    }

    public void setMovingCarPosListener(MovingCarPosListener movingCarPosListener) {
        mMovingCarPosListener = movingCarPosListener;
    }
}
