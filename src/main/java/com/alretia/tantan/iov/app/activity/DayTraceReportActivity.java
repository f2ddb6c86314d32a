/*
 * Shows a driving report for one day or one month: it fetches the report page by page from
 * CarWebService, fills the summary texts, score bars and six-axis radar chart from the first page,
 * and appends each page's traces to a RecyclerView. Each trace is then drawn on the AMap view and
 * captured as a PNG, one trace at a time, and the file name is handed to the adapter row at the
 * same position. The capture chain runs mapScreenShot, then the handler, then onMapScreenShot,
 * then the next mapScreenShot, sharing currentPos, isShot and mMapImgPaths. Captured files live in
 * the app's private files directory and are deleted in onDestroy.
 */
package com.alretia.tantan.iov.app.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.BaseActivity;
import com.alretia.tantan.iov.app.activity.adapter.MyTravelAdapter;
import com.alretia.tantan.iov.app.bmap.ZoomBaseMap;
import com.alretia.tantan.iov.app.bmap.ZoomMapManager;
import com.alretia.tantan.iov.app.bmap.model.MapRange;
import com.alretia.tantan.iov.app.bmap.util.ZoomMapUtils;
import com.alretia.tantan.iov.app.car.travel.LinearLayoutManagerNoScroll;
import com.alretia.tantan.iov.app.car.travel.utils.TrackDetailUtils;
import com.alretia.tantan.iov.app.sys.IntentExtra;
import com.alretia.tantan.iov.app.sys.navi.ActivityNav;
import com.alretia.tantan.iov.app.ui.BlockDialog;
import com.alretia.tantan.iov.app.ui.radar.RadarData;
import com.alretia.tantan.iov.app.ui.radar.RadarView;
import com.alretia.tantan.iov.app.util.Log;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.util.TimeUtils;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.alretia.tantan.iov.app.util.ViewTipModule;
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.alretia.tantan.iov.app.webserver.CarWebService;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.bmap.model.ZoomMapLineOptions;
import com.alretia.tantan.iov.app.webserver.result.cartrace.GpsLatLng;
import com.alretia.tantan.iov.app.webserver.result.three.DayTrace;
import com.alretia.tantan.iov.app.webserver.result.three.DayTraceReport;
import com.alretia.tantan.iov.app.webserver.task.DayTraceReportTask;
import com.alretia.tantan.iov.app.widget.ReportProgress;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Registered as the screenshot listener of its own map, so every aMap.getMapScreenShot(this) call
 * comes back to onMapScreenShot below on this activity.
 */
public class DayTraceReportActivity extends BaseActivity implements AMap.OnMapScreenShotListener {
    @BindView(R.id.scrollView_pull)
    PullToRefreshScrollView mPullToRefreshScrollView;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.zylzy)
    ReportProgress zylzy;
    @BindView(R.id.pljs)
    ReportProgress pljs;
    @BindView(R.id.xssd)
    ReportProgress xssd;
    @BindView(R.id.jssj)
    ReportProgress jssj;
    @BindView(R.id.dlfxzs)
    ReportProgress dlfxzs;
    @BindView(R.id.phjs)
    ReportProgress phjs;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.value)
    TextView value;
    @BindView(R.id.yes_fee)
    TextView mYesFee;
    @BindView(R.id.distance)
    TextView distance;
    @BindView(R.id.average_speed_tv)
    TextView mAveSpeed;
    @BindView(R.id.track_oil_tv)
    TextView mTrackOilTv;
    @BindView(R.id.track_time_tv)
    TextView mTrackTimeTv;
    @BindView(R.id.radarView)
    RadarView mRadarView;
    @BindView(R.id.trace_data)
    ListView mListView;
    @BindView(R.id.data_layout)
    LinearLayout mDataLayout;
    @BindView(R.id.main_layout)
    RelativeLayout mMainLayout;

    @BindView(R.id.top_view)
    View top_view;
    @BindView(R.id.now_month)
    TextView now_month;
    @BindView(R.id.now_month_line)
    View now_month_line;
    @BindView(R.id.month_report)
    TextView month_report;

    /**
     * Backed by mListData, so appending to that list and calling notifyDataSetChanged is how new
     * rows appear.
     */
    private MyTravelAdapter mMyTravelAdapter;

    /**
     * Compared with the type read from the launching Intent; a value other than 1 or 2 leaves the
     * title, date text and toggle label unset and selects no branch in any switch below.
     */
    public final static int MONTH_REPORT = 2;
    public final static int DAY_REPORT = 1;

    private AMap aMap;
    private ZoomMapManager mMapManager;
    private com.amap.api.maps.MapView mapView;

    private Polyline mPolyline;

    /**
     * MAP_SCREEN_MESSAGE is the one constant this class's own code sends to mHandlePointHandler;
     * each time it is handled, one delayed screenshot is taken.
     */
    private final static int MAP_SCREEN_MESSAGE = 0X12FB;
    private HandlePointHandler mHandlePointHandler = new HandlePointHandler();

    private final static int HAND_PART_OF_POSITION_MESSAGE = 0X12FF;
    private final static int HAND_FRAME_POINT_MESSAGE = 0X12FC;

    private Marker mBeginMarker;
    private Marker mEndMarker;

    /**
     * Index into mDayTraces of the trace being captured, or of the next one to capture. It only
     * moves forward after a capture is saved and matched to its row, and it ends one past the last
     * trace once the chain finishes.
     */
    private int currentPos = 0;

    private final static String MAP_SCREEN_SHOT_ = "map_screen_shot_";
    /**
     * File names of saved captures in capture order, so entry i is read as the image for trace i
     * when the adapter is notified.
     */
    private ArrayList<String> mMapImgPaths = new ArrayList<>();

    /**
     * Receives the same traces as mListData, but this copy drives the capture chain while
     * mListData backs the adapter.
     */
    private ArrayList<DayTrace> mDayTraces = new ArrayList<>();
    private ArrayList<DayTrace> mListData = new ArrayList<>();

    /**
     * Paging cursor returned by the server and sent with the next request. Null means the next
     * response is the first page, which is the only one that fills the summary views.
     */
    private DayTraceReportTask.BodyJO.Params params = null;

    /**
     * True when no capture chain is running, so a newly loaded page may start one. mapScreenShot
     * sets it false, and the chain sets it back to true when it runs out of traces or gets a null
     * bitmap.
     */
    private boolean isShot = true;

    private ViewTipModule mViewTipModule;

    /**
     * End time of the trace currently drawn on the map, passed to the adapter so a capture is only
     * attached to the row that still holds that trace.
     */
    private long currentOffTime = -1;

    private int type;
    private long reportTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_day_trace_report);
        bindHeaderView();
        ButterKnife.bind(this);

        mBlockDialog = new BlockDialog(this.mActivity);

        initRecycleView();

        // Type and time come from the launching Intent and must be read before the switch below
        // and before getData, which sends both to the server.
        type = IntentExtra.getType(getIntent());
        reportTime = IntentExtra.getDateTime(getIntent());
        // The day report hides the "current month" button and labels the toggle with the month
        // report; the month report shows that button and labels the toggle with the day report.
        switch (type) {
            case DAY_REPORT:
                ViewUtils.gone(now_month, now_month_line);
                setHeaderTitle("日行程统计报告");
                time.setText(String.format("%s %s",
                        TimeUtils.getDate(reportTime, "yyyy年MM月dd日"), TimeUtils.getWeekOrDate(reportTime)));
                month_report.setText("月报");

                break;
            case MONTH_REPORT:
                ViewUtils.visible(now_month, now_month_line);
                setHeaderTitle("月行程统计报告");
                time.setText(TimeUtils.getYYYYMMCN(reportTime));
                month_report.setText("日报");

                break;
            default:
                break;
        }

        // The tip module swaps between the data layout and the loading, empty and failed states;
        // its retry callback requests the same page again using the current params.
        mViewTipModule = new ViewTipModule(this.mActivity, mMainLayout, mDataLayout, new ViewTipModule.Callback() {
            @Override
            public void getData() {
                DayTraceReportActivity.this.getData();
            }
        });

        mapView = findViewById(R.id.map_view);
        // The AMap MapView needs its onCreate call before getMap is used, so initMap has to come
        // after this line.
        mapView.onCreate(savedInstanceState);
        initRadar();
        initMap();

        // 上拉加载更多
        mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                getData();
            }
        });

        // Runs after initMap because a successful response may start the capture chain right away,
        // and that chain uses aMap, the polyline and both markers.
        getData();

        // Gives the top view focus so the screen opens at the top of the pull-to-refresh scroll
        // view.
        top_view.setFocusable(true);
        top_view.setFocusableInTouchMode(true);
        top_view.requestFocus();

    }

    /**
     * The adapter also receives the RecyclerView itself, besides the shared mListData list that
     * the response handler appends to.
     */
    private void initRecycleView() {
        LinearLayoutManagerNoScroll layoutManager = new LinearLayoutManagerNoScroll(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mMyTravelAdapter = new MyTravelAdapter(this, mListData);
        mMyTravelAdapter.setRecyclerView(mRecyclerView);
        mRecyclerView.setAdapter(mMyTravelAdapter);
    }

    /**
     * Requests one page for reportTime and type. The same call serves the first load, the tip
     * module's retry and every pull-up; only params changes between pages. Every outcome ends the
     * pull animation and dismisses the block dialog.
     */
    private void getData() {
        CarWebService.getInstance().getDayTraceReport(true, reportTime,
                type, params, new MyAppServerCallBack<DayTraceReport>() {
                    @Override
                    public void onSucceed(DayTraceReport data) {
                        mPullToRefreshScrollView.onRefreshComplete();
                        mBlockDialog.dismiss();
                        if (data != null && data.hasData == 1) {
                            mViewTipModule.showSuccessState();

                            // params is still null only while handling the first successful page,
                            // so the summary, score and radar views are filled once and later
                            // pages only append traces.
                            if (params == null) {
                                initView(data);
                            }

                            // A page without params keeps the previous cursor, so the next pull
                            // repeats that cursor.
                            if (data.params != null) {
                                params = data.params;
                            }

                            // Both lists grow in step, which keeps index i the same trace in the
                            // capture chain and in the adapter.
                            if (data.traces != null && !data.traces.isEmpty()) {
                                mDayTraces.addAll(data.traces);
                                mListData.addAll(data.traces);
                                mMyTravelAdapter.notifyDataSetChanged();
                            }

                            // Starts a chain only when none is running and uncaptured traces
                            // exist. Example: with 2 traces the chain ends with currentPos 2; a
                            // next page of 3 makes the size 5, and capture resumes at index 2.
                            if (isShot && currentPos < mDayTraces.size()) {
                                mapScreenShot(currentPos);
                            }

                        } else {
                            // Reached when the response is null or hasData is not 1, including on
                            // a later page; the empty-state text depends on the report type.
                            switch (type) {
                                case DAY_REPORT:
                                    mViewTipModule.showNoDataState("当日无行驶数据");
                                    break;
                                case MONTH_REPORT:
                                    mViewTipModule.showNoDataState("当月无行驶数据");
                                    break;
                                default:
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String error) {
                        mPullToRefreshScrollView.onRefreshComplete();
                        mBlockDialog.dismiss();
                        ToastUtils.showFailure(mActivity, error);
                        mViewTipModule.showFailState("1002");
                    }

                    @Override
                    public void onFailed(Throwable ex) {
                        mPullToRefreshScrollView.onRefreshComplete();
                        mBlockDialog.dismiss();
                        ToastUtils.showError(mActivity);
                        mViewTipModule.showFailState("1002");
                    }
                });
    }

    /**
     * Texts get their unit suffix only when the server value is non-empty, otherwise the layout's
     * text stays; the overall score is set without that check.
     */
    private void initView(DayTraceReport data) {
        if (MyTextUtils.isNotEmpty(data.oilPrice)) {
            mYesFee.setText(String.format("%s元", data.oilPrice));
        }
        if (MyTextUtils.isNotEmpty(data.distance)) {
            distance.setText(data.distance);
        }
        if (MyTextUtils.isNotEmpty(data.duration)) {
            mTrackTimeTv.setText(String.format("%s分钟", data.duration));
        }
        if (MyTextUtils.isNotEmpty(data.avgSpeed)) {
            mAveSpeed.setText(String.format("%s公里/小时", data.avgSpeed));
        }
        if (MyTextUtils.isNotEmpty(data.oil)) {
            mTrackOilTv.setText(String.format("%s升/百公里", data.oil));
        }
        // The radar takes the six float scores; the bars receive each score cut to an int, so 87.9
        // shows as "87" with value 87.
        value.setText(data.score);
        setRadarValue(data.phjsScore, data.pljsScore, data.dlfxzsScore,
                data.xsskScore, data.xssdScore, data.zylzyScore);
        phjs.setValue(String.valueOf((int) data.phjsScore), (int) data.phjsScore);
        zylzy.setValue(String.valueOf((int) data.zylzyScore), (int) data.zylzyScore);
        pljs.setValue(String.valueOf((int) data.pljsScore), (int) data.pljsScore);
        xssd.setValue(String.valueOf((int) data.xssdScore), (int) data.xssdScore);
        jssj.setValue(String.valueOf((int) data.xsskScore), (int) data.xsskScore);
        dlfxzs.setValue(String.valueOf((int) data.dlfxzsScore), (int) data.dlfxzsScore);
    }

    /**
     * Sets up five ring colours, six vertex labels and six vertex icons. It draws an all-zero
     * radar so the chart has a shape before the first page arrives.
     */
    private void initRadar() {
        mRadarView.setEmptyHint("");
        List<Integer> colors = new ArrayList<>();
        Collections.addAll(colors, 0x33f5f5f5, 0x33f5f5f5, 0x33f5f5f5, 0x33f5f5f5, 0x33f5f5f5);
        mRadarView.setLayerColor(colors);

        List<String> vertexText = new ArrayList<>();
        Collections.addAll(vertexText, "           平滑驾驶", "          疲劳驾驶", "道路风险指数",
                "驾驶时刻          ", "行驶速度            ", "注意力转移");
        mRadarView.setVertexText(vertexText);

        List<Integer> drawableId = new ArrayList<>();
        Collections.addAll(drawableId, R.mipmap.ic_launcher, R.mipmap.ic_launcher, R.mipmap.ic_launcher,
                R.mipmap.ic_launcher, R.mipmap.ic_launcher, R.mipmap.ic_launcher);
        mRadarView.setVertexIconResid(drawableId);

        setRadarValue(0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f);
    }

    /**
     * The argument order must match the vertex labels in initRadar: smooth, fatigue, road risk,
     * drive time, speed, attention. initView passes phjs, pljs, dlfxzs, xssk, xssd and zylzy in
     * that same order.
     */
    private void setRadarValue(Float smoothScore, Float fatigueScore, Float roadRiskScore, Float driveTimeScore,
                               Float speedScore, Float attentionScore) {
        List<Float> data = new ArrayList<>();
        Collections.addAll(data, smoothScore, fatigueScore, roadRiskScore, driveTimeScore, speedScore,
                attentionScore);
        RadarData radarData = new RadarData(data, 0x41B24E);
        mRadarView.clearRadarData();
        mRadarView.addData(radarData);
    }

    /**
     * Builds the single polyline and the two markers that every trace reuses; mapScreenShot moves
     * them rather than adding new overlays.
     */
    private void initMap() {
        mMapManager = ZoomMapManager.create(getApplicationContext(),
                mapView, false, false);

        aMap = mapView.getMap();

        mPolyline = mMapManager.getPolyline();

        ImageView startView = TrackDetailUtils.getStartView(mActivity, ViewUtils.dip2px(mActivity, 23),
                ViewUtils.dip2px(mActivity, 33));

        // The anchor (0.5, 1) puts the bottom centre of the 23×33 dp icon on the coordinate.
        MarkerOptions startMarkerOptions = new MarkerOptions()
                .anchor(0.5f, 1)
                .icon(BitmapDescriptorFactory.fromView(startView));
        mBeginMarker = aMap.addMarker(startMarkerOptions);

        ImageView endView = TrackDetailUtils.getEndView(mActivity, ViewUtils.dip2px(mActivity, 23),
                ViewUtils.dip2px(mActivity, 33));
        MarkerOptions endMarkerOptions = new MarkerOptions()
                .anchor(0.5f, 1)
                .icon(BitmapDescriptorFactory.fromView(endView));

        mEndMarker = aMap.addMarker(endMarkerOptions);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        // Deletes this screen's captured PNG files before the activity and its map are torn down.
        deleteFolder();

        super.onDestroy();
        mapView.onDestroy();
        // Drops queued messages and delayed screenshot runnables so none calls getMapScreenShot on
        // a destroyed map.
        if (mHandlePointHandler != null) {
            mHandlePointHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Runs on the main thread, where it was created, and is the step between drawing a trace and
     * capturing it.
     */
    private class HandlePointHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MAP_SCREEN_MESSAGE:
                    // Waits 800 ms before capturing so the map can render the new polyline and
                    // camera position.
                    mHandlePointHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            aMap.getMapScreenShot(DayTraceReportActivity.this);
                        }
                    }, 800);
                    break;
                case HAND_FRAME_POINT_MESSAGE:
                    List<GpsLatLng> latLngs = (List<GpsLatLng>) msg.obj;
                    MapRange mapRange = ZoomMapUtils.getMapRange(latLngs);
                    if (mapRange != null && mMapManager != null) {
                        // 宽度去掉 60dp，高度为 170dp
                        int point_dp_x = 60;
                        int point_p_x = ViewUtils.dip2px(mActivity, point_dp_x);
                        int width = mActivity.getResources().getDisplayMetrics().widthPixels - point_p_x;
                        int point_dp = 170;
                        int height = ViewUtils.dip2px(mActivity, point_dp);
                        mMapManager.frameMapBySize(mActivity, mapRange, width, height,
                                10, new ZoomBaseMap.FrameCallBack() {
                                    @Override
                                    public void callBack() {
                                        mMapManager.scrollY(ViewUtils.dip2px(mActivity, 5));
                                        mHandlePointHandler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                aMap.getMapScreenShot(DayTraceReportActivity.this);
                                            }
                                        }, 2000);
                                    }
                                });
                    }
                    break;
                case HAND_PART_OF_POSITION_MESSAGE:
                    List<ZoomMapLineOptions> points = (List<ZoomMapLineOptions>) msg.obj;
                    TrackDetailUtils.drawLine(points, mMapManager);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Left empty; the capture result is handled by the overload that also reports a status.
     */
    @Override
    public void onMapScreenShot(Bitmap bitmap) {

    }

    /**
     * Saves the captured bitmap, attaches it to the matching list row, and then draws the next
     * trace or ends the chain.
     */
    @Override
    public void onMapScreenShot(Bitmap bitmap, int status) {

        // The file name has millisecond resolution, as 17 digits in yyyyMMddHHmmssSSS.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");

        // A null bitmap ends the chain without moving currentPos, so the next page load restarts
        // capture at that same trace.
        if (null == bitmap) {
            isShot = true;
            return;
        }
        FileOutputStream fos;
        try {
            String IMG_NAME = MAP_SCREEN_SHOT_ + sdf.format(new Date());
            fos = openFileOutput(IMG_NAME, MODE_PRIVATE);
            // The name is recorded before compressing, so its index in mMapImgPaths follows the
            // order of the captures.
            mMapImgPaths.add(IMG_NAME);
            boolean b = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            try {
                fos.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            StringBuffer buffer = new StringBuffer();
            if (b) {
                buffer.append("截屏成功 ");
            } else {
                buffer.append("截屏失败 ");
            }
            // The status is only logged, with one message for a nonzero status and another for
            // zero; it does not decide whether the image is used.
            if (status != 0) {
                buffer.append("地图渲染完成，截屏无网格");
            } else {
                buffer.append("地图未渲染完成，截屏有网格");
            }
            Log.e(tag, buffer.toString());

            // If the row at currentPos no longer holds the trace ending at currentOffTime, the
            // capture is not attached and the chain does not advance.
            if (!mMyTravelAdapter.isDataMatchPos(currentPos, currentOffTime)) {
                return;
            }

            mMyTravelAdapter.notifyMapImg(currentPos, mMapImgPaths.get(currentPos));

            // Advances to the next trace while one remains; after the last one currentPos moves
            // one past the end and isShot re-arms the chain for the next page.
            if (currentPos < mDayTraces.size() - 1) {
                mapScreenShot(++currentPos);
            } else {
                currentPos++;
                isShot = true;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws trace pos alone on the map and then queues the screenshot message. It marks a chain as
     * running before anything else.
     */
    private void mapScreenShot(int pos) {

        isShot = false;
        // Clears the previous trace's line and markers so they cannot appear in this capture, for
        // example when this trace has no GPS points.
        mPolyline.setPoints(null);
        mBeginMarker.setVisible(false);
        mEndMarker.setVisible(false);

        Message message = new Message();
        message.what = MAP_SCREEN_MESSAGE;
        // Even with no trace at pos, a screenshot is still queued, so the listener callback still
        // runs.
        if (mDayTraces == null || pos >= mDayTraces.size()) {
            mHandlePointHandler.sendMessage(message);
            return;
        }
        DayTrace dayTrace = mDayTraces.get(pos);
        List<GpsLatLng> gpsLatLngDtos = dayTrace.gpsDtos;
        // Recorded before drawing so the callback can check that the adapter row still holds this
        // trace.
        currentOffTime = dayTrace.endTime;
        // A trace with no points keeps the markers hidden and the camera where it was, but it is
        // still captured.
        if (!gpsLatLngDtos.isEmpty()) {
            //取出行行程的经纬度 绘制线路
            List<LatLng> trackLatLngs
                    = TrackDetailUtils.getTraceLatLng(gpsLatLngDtos);

            mBeginMarker.setPosition(trackLatLngs.get(0));
            mBeginMarker.setVisible(true);
            mEndMarker.setPosition(trackLatLngs.get(trackLatLngs.size() - 1));
            mEndMarker.setVisible(true);

            mPolyline.setPoints(trackLatLngs);

            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (LatLng point : trackLatLngs) {
                builder.include(point);
            }

            // Fits the camera to every point of the trace, with 10 dp padding left and right and
            // 30 dp top and bottom, before the delayed capture.
            aMap.moveCamera(CameraUpdateFactory.newLatLngBoundsRect(builder.build(),
                    ViewUtils.dip2px(mActivity, 10), ViewUtils.dip2px(mActivity, 10),
                    ViewUtils.dip2px(mActivity, 30), ViewUtils.dip2px(mActivity, 30)));
        }
        // The handler delays the capture by 800 ms, so the camera move above has time to take
        // effect.
        mHandlePointHandler.sendMessage(message);
    }

    /**
     * Removes only plain files whose names contain the screenshot prefix and leaves subdirectories
     * and all other files in the files directory alone.
     */
    public void deleteFolder() {
        File file = getFilesDir();
        if (!file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (int i = 0; i < files.length; i++) {
                File f = files[i];
                if (f.isDirectory()) {
                    continue;
                }
                if (!f.getName().contains(MAP_SCREEN_SHOT_)) {
                    continue;
                }
                f.delete();
            }
        }
    }

    /**
     * Reloads the month report for the current time. The button is only shown for the month type.
     */
    @OnClick(R.id.now_month)
    void now_month() {
        mViewTipModule.showLodingState();
        // Cancels any pending capture and resets the paging cursor, chain flag, position and all
        // three lists, so the new first page starts a fresh chain at index 0.
        mHandlePointHandler.removeCallbacksAndMessages(null);
        params = null;
        isShot = true;
        currentPos = 0;
        mListData.clear();
        mDayTraces.clear();
        mMapImgPaths.clear();
        mMyTravelAdapter.notifyDataSetChanged();
        reportTime = System.currentTimeMillis();
        time.setText(TimeUtils.getYYYYMMCN(reportTime));
        getData();
    }

    /**
     * Both pickers use request code 2202, which onActivityResult checks for.
     */
    @OnClick(R.id.calendar)
    void calendar() {
        switch (type) {
            case DAY_REPORT:
                ActivityNav.car().startCalendarActivity(mActivity, 1, 2202);
                break;
            case MONTH_REPORT:
                ActivityNav.car().startCalendarMonthActivity(mActivity, 2202);
                break;
            default:
                break;
        }

    }

    /**
     * Opens the other report type for a fixed time: the month report for now, or the day report
     * for TimeUtils.yesStartTime().
     */
    @OnClick(R.id.month_report)
    void month_report() {
        switch (type) {
            case DAY_REPORT:
                ActivityNav.car().startMonthTraceReportActivity(mActivity, System.currentTimeMillis());
                break;
            case MONTH_REPORT:
                ActivityNav.car().startDayTraceReportActivity(mActivity, TimeUtils.yesStartTime());
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picked date starts a new activity of the same type for that time and closes this one,
        // instead of reloading in place.
        if (resultCode == RESULT_OK && requestCode == 2202) {
            reportTime = IntentExtra.getDateTime(data);

            switch (type) {
                case DAY_REPORT:
                    ActivityNav.car().startDayTraceReportActivity(mActivity, reportTime);
                    finish();
                    break;
                case MONTH_REPORT:
                    ActivityNav.car().startMonthTraceReportActivity(mActivity, reportTime);
                    finish();
                    break;
                default:
                    break;
            }
        }

    }
}
