/*
 * Base map view that draws a vehicle's recorded GPS track and its live position, leaving the
 * actual map drawing to subclass hooks. A remote GPS file path or a raw point list is handed to an
 * AsyncTask, which loads the points off the UI thread, filters, thins and splits them into line
 * segments, then passes the result to onDrawInfoReady and the listener on the UI thread. Live
 * positions go through drawTrackCar, which remembers the previous point so consecutive points can
 * be joined; clear() forgets it. Camera moves go through animateMapStatus, which keeps one
 * center/bounds/zoom request object and hands it to doAnimateMapStatus.
 */
package com.alretia.tantan.iov.app.carvideo.carassist.map;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alretia.tantan.iov.app.car.MapCarStateController;
import com.alretia.tantan.iov.app.carvideo.carassist.dvr.RemoteCameraConnectManager;
import com.alretia.tantan.iov.app.webserver.result.cartrace.GpsLatLng;
import com.media.tool.GPSData;

import java.util.ArrayList;
import java.util.List;

abstract public class MapTrackView extends RelativeLayout {
    protected String TAG = "Car_TrackView";
    /**
     * Upper bound on points kept for one track; longer lists are thinned in generateDrawInfo.
     */
    protected static final int MAX_POINT = 36000;
    /**
     * A time gap larger than this between two accepted points starts a new line segment.
     */
    protected static final int DIVISION_TIME = 30 * 60;
    /**
     * Zoom given to a newly created pending map update.
     */
    protected static final float DefaultZoomLevel = 16;
    /**
     * Created lazily on the first centered animateMapStatus call and reused afterwards.
     */
    protected PendMapUpdate mPendMapStatusUpdate;

    protected abstract void doMapClear();

    public final void processRemoteGPSFile(String remoteGPSPath) {
        // gps 处理
        GPSDataProcessTask processTask = new GPSDataProcessTask(remoteGPSPath, null);
        processTask.execute();
    }

    public final void processRawGPSData(List<GPSData> data) {
        if (data != null) {
            GPSDataProcessTask processTask = new GPSDataProcessTask(null, data);
            processTask.execute();
        }
    }

    /**
     * Reads the zoom stored under "<runtime class name>-zoom" in the private "map" preferences;
     * any exception is logged and the default of 16 is kept.
     */
    private float getMapZoomLevel() {
        String tag = this.getClass().getName();
        float zoom = DefaultZoomLevel;
        try {
            SharedPreferences sharedPreferences = getContext().getSharedPreferences("map", Context.MODE_PRIVATE);
            zoom = sharedPreferences.getFloat(tag + "-zoom", zoom);
        } catch (Exception ex) {
            Log.w(TAG, "getMapZoomLevel error" + ex);
        }
        Log.v(TAG, "load " + tag + " map zoom level:" + zoom);
        return zoom;
    }


    public final void drawTrackCar(GPSData car, boolean drawStart) {
        drawTrackCar(car, false, drawStart);
    }

    public final void drawTrackCar(GPSData car) {
        drawTrackCar(car, true, true);
    }

    /**
     * Invalid points are dropped before anything changes, so the remembered last point stays as it
     * was. A line to the previous point is requested only when trackLine is set and the previous
     * point reports this one as continuous; otherwise the subclass gets null and draws the car
     * alone.
     */
    public final void drawTrackCar(GPSData car, boolean zoomToMax, boolean trackLine) {
        if (!car.isValid()) {
            return;
        }
        StdLatLng posLatLng = new StdLatLng(car.coordType, car.latitude, car.longitude);
        if (zoomToMax) {
            animateMapStatus(posLatLng, null);
        }
        if (trackLine && mLastCarGPSData != null && mLastCarGPSData.isContinue(car)) {
            doDrawTrackCar(car, mLastCarGPSData);
        } else {
            doDrawTrackCar(car, null);
        }
        // Remembered even when no line was drawn, so the next call links to this point.
        this.mLastCarGPSData = car;
    }

    abstract protected void doDrawTrackCar(GPSData car, GPSData lastCar);

    public interface MapListener {
        void onPreDrawLineTrack();

        void onAfterDrawLineTrack(List<GPSData> data);
    }

    protected MapListener mMapListener;


    public abstract void center(GpsLatLng latLng);

    abstract public void onCreate(Bundle savedInstanceState);

    abstract public void onDestroy();

    abstract public void onPause();

    abstract public void onResume();

    abstract public void onSaveInstanceState(Bundle outState);

    abstract public void zoomAndCenter(float zoom, GpsLatLng latLng);

    /**
     * Returns the single concrete subclass built with the given context; the caller must add it to
     * a layout itself.
     */
    public static MapTrackView create(Context context) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return new GaoDeMapTrackView(context);
    }

    public MapTrackView(Context context) {
        super(context);
    }

    public MapTrackView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapTrackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Last point passed to drawTrackCar; reset by clear().
     */
    private GPSData mLastCarGPSData;
    private static class PendMapUpdate {
        public PendMapUpdate(float zoom) {
            this.zoom = zoom;
        }
        private float zoom;
        private StdLatLng centerLatLng;
        private StdLatLngBounds bounds;
        /**
         * Only read in animateMapStatus; while true, every request is forwarded at once instead of
         * being kept pending.
         */
        private boolean isMapLoaded = true;

        @Override
        public String toString() {
            // Bounds take precedence over center when both are set; an empty string means nothing
            // is pending.
            String r = "";
            if (bounds != null) {
                r += bounds;
            } else if (centerLatLng != null) {
                r += "center=" + centerLatLng + ",zoom=" + zoom;
            }
            return r;
        }
    }

    /**
     * 等待画线数据
     */
    private class GPSDataProcessTask extends AsyncTask<Void, Void, GPSDrawInfo> {

        private final String mRemoteGPSPath;
        private final List<GPSData> mGPSData;

        public GPSDataProcessTask(String remoteGPSPath, List<GPSData> gpsDatas) {
            mRemoteGPSPath = remoteGPSPath;
            mGPSData = gpsDatas;
        }

        /**
         * This method will be invoked on the UI thread before the task is executed.
         * This step is normally used to setup the task, for instance by showing a
         * progress bar in the user interface.
         */
		@Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs before loading, so the listener is told drawing starts even if loading later
            // yields null.
            if (mMapListener != null) {
                mMapListener.onPreDrawLineTrack();
            }
        }

        /**
         * 后台线程开始执行
         */
        @Override
        protected GPSDrawInfo doInBackground(Void... params) {
            // 获取GPS数据
            List<GPSData> gpsDataList;

            // A path wins over the list; the remote list is fetched on the background thread.
            if (mRemoteGPSPath != null) {
                gpsDataList = RemoteCameraConnectManager.getRemoteGPSList(mRemoteGPSPath);
            } else {
                gpsDataList = mGPSData;
            }
            if (gpsDataList == null) {
                return null;
            }
            return generateDrawInfo(gpsDataList);
        }

        @Override
        protected void onPostExecute(GPSDrawInfo gpsDrawInfo) {
            // When loading returned null, neither onDrawInfoReady nor onAfterDrawLineTrack is
            // called, so a listener that got onPreDrawLineTrack gets no matching end call.
            if (gpsDrawInfo == null) {
                return;
            }
            gpsDrawInfo.segements.isEmpty();
            onDrawInfoReady(gpsDrawInfo);
            if (mMapListener != null) {
                mMapListener.onAfterDrawLineTrack(gpsDrawInfo.avaliableGPS);
            }
        }
    }

    abstract protected float doAnimateMapStatus(StdLatLngBounds bounds, StdLatLng centerLatLng, float zoom);

    /**
     *
     * @param bounds 地图缩放范围
     * @param latLng 地图中心
     */
    protected void animateMapStatus(StdLatLng latLng, StdLatLngBounds bounds) {
        if (latLng != null) {
            if (!latLng.isValid()) {
                Log.w(TAG, "animateMapStatus ingore latlng:" + latLng);
                return;
            }
            if (mPendMapStatusUpdate == null) {
                mPendMapStatusUpdate = new PendMapUpdate(DefaultZoomLevel);
            }
            mPendMapStatusUpdate.centerLatLng = latLng;
        }
        if (bounds != null) {
            if (bounds.isEmpty()) {
                Log.w(TAG, "ignore empty bounds");
                return;
            }
            mPendMapStatusUpdate.bounds = bounds;
            mPendMapStatusUpdate.centerLatLng = null;
        }
        if (mPendMapStatusUpdate.isMapLoaded) {
            // After the hand-off the request fields are reset, while the object itself is kept for
            // later calls.
            doAnimateMapStatus(mPendMapStatusUpdate.bounds, mPendMapStatusUpdate.centerLatLng, mPendMapStatusUpdate.zoom);
            mPendMapStatusUpdate.bounds = null;
            mPendMapStatusUpdate.centerLatLng = null;
            mPendMapStatusUpdate.zoom = 0;
        } else {
            Log.v(TAG, "Pend animateMapStatus:" + mPendMapStatusUpdate);
        }
    }

    public final void clear() {
        // Forgetting the last point keeps the next drawTrackCar from joining a line to a position
        // drawn before the clear.
        mLastCarGPSData = null;
        doMapClear();
    }

    /**
     * 处理gps数据在地图上画线
     */
    private void generateDrawInfo(List<GPSData> gpsDataList, GPSDrawInfo drawInfo, boolean withGpsOnly) {
        int gpsCount;
        int cutInter = 0;
        int equalTimeStart = 1;
        // 根据轨迹点数量，确定切割间隔
        if (gpsDataList.size() > MAX_POINT) {
            gpsCount = gpsDataList.size() / MAX_POINT; // 轨迹点比较多的情况下，需要跳过几个点
            int steppedCount = gpsDataList.size() / gpsCount; // 按步长取点后的点数
            int excessCount = steppedCount % MAX_POINT;
            // 多出的点按间隔均匀剔除
            cutInter = excessCount == 0 ? 0 : steppedCount / excessCount;
        } else {
            gpsCount = 1;
        }
        Log.d(TAG, "gps count=" + gpsDataList.size() + ",increase = " + gpsCount + ",interval = " + cutInter+",mustGPS="+ withGpsOnly);

        int index = 0;
        ArrayList<GPSData> gotGPSDataList = new ArrayList<>();
        GPSData lastGPSData = null;
        while (index < gpsDataList.size()) {
            if (cutInter != 0) {
                // The counter starts at 1, so with cutInter 10 the 10th, 20th, ... visited points
                // are skipped.
                if ((equalTimeStart++) % cutInter == 0) {
                    index += gpsCount;
                    continue;
                }
            }
            GPSData data = gpsDataList.get(index);
            // Points with both coordinates exactly zero or a zero time are treated as missing.
            if (data.latitude == 0 &&
                    data.longitude == 0) {
                index += gpsCount;
                continue;
            }
            if (data.time == 0) {
                index += gpsCount;
                continue;
            }
            if (withGpsOnly && data.coordType != GPSData.COORD_TYPE_GPS) {
                index += gpsCount;
                continue;
            }

            // The gap is measured against the last accepted point and checked before
            // isGoodNextPoint, so a point can close the current segment and still be rejected.
            if (lastGPSData != null && (data.time - lastGPSData.time) > DIVISION_TIME) {
                if (gotGPSDataList.size() >= 2) {  // 1 个点无法组成line
                    drawInfo.segements.add(gotGPSDataList);
                }
                gotGPSDataList = new ArrayList<>();
            }
            // Rejected points never become lastGPSData, so the next point is compared with the
            // last one actually kept.
            if (lastGPSData == null || lastGPSData.isGoodNextPoint(data)) {
                gotGPSDataList.add(data);
                drawInfo.avaliableGPS.add(data);
                lastGPSData = data;
            }
            index += gpsCount;
        }
        if (gotGPSDataList.size() >= 2) {  // 1 个点无法组成line
            drawInfo.segements.add(gotGPSDataList);
            gotGPSDataList = new ArrayList<>();
        }

        // Adds the final point plus a copy of it, so a position is drawn even when no real segment
        // formed; the list here is empty or holds only that same last point.
        if (lastGPSData != null) {
            // 地图上，至少两个点才可以画线
            GPSData endGPSData = new GPSData(lastGPSData);
            gotGPSDataList.add(lastGPSData);
            gotGPSDataList.add(endGPSData);
            drawInfo.segements.add(gotGPSDataList);
            drawInfo.avaliableGPS.add(lastGPSData);
            drawInfo.avaliableGPS.add(endGPSData);
        }
    }
    /**
     * Tries GPS-only points first and reruns with all coordinate types only if nothing was found;
     * since the first pass adds a segment whenever it accepts any point, the rerun starts with
     * empty lists.
     */
    private GPSDrawInfo generateDrawInfo(List<GPSData> gpsDataList) {
        GPSDrawInfo drawInfo = new GPSDrawInfo();
        generateDrawInfo(gpsDataList, drawInfo, true);
        if (drawInfo.segements.isEmpty()) {
            generateDrawInfo(gpsDataList, drawInfo, false);
        }
        Log.i(TAG, "generateDrawInfo " + drawInfo);
        return drawInfo;
    }


    abstract protected void drawTraceLine(List<GpsLatLng> gotGPSDataList);

    public void goneFunctionView() {
        doGoneFunctionView();
    }

    abstract protected void doGoneFunctionView();

    protected abstract void doTipTitle(String title);

    public void setTipTitle(String title) {
        doTipTitle(title);
    }

    public void drawLine(List<GpsLatLng> gpsLatLngList) {
        drawTraceLine(gpsLatLngList);
    }

    public abstract void drawStartTrackCar(ArrayList<GpsLatLng> gpsLatLngList);

    abstract protected MapCarStateController setMapCarStateController(Activity activity, String targetImei, MapCarStateController.MovingCarPosListener listener);

    public MapCarStateController setCarStateController(Activity activity, String targetImei, MapCarStateController.MovingCarPosListener listener) {
        return setMapCarStateController(activity, targetImei, listener);
    }

    abstract protected void showStartMarker(GpsLatLng latLng);

    abstract protected void showCarMarker(GpsLatLng latLng);

    public void showStart(GpsLatLng latLng) {
        showStartMarker(latLng);
    }

    public void showCar(GpsLatLng latLng) {
        showCarMarker(latLng);
    }

    public void noGps() {
        String title = "GPS信号较弱，无法获取位置信息";
        doNoGps(title);
    }

    abstract protected void doNoGps(String title);

    public void setCenter(GpsLatLng gpsLatLng) {
        center(gpsLatLng);
    }

    abstract protected void onDrawInfoReady(GPSDrawInfo gpsDrawInfo);

    public void setMapListener(MapTrackView.MapListener mapListener) {
        mMapListener = mapListener;
    }

}
