/*
 * Shows one recorded trip on a map: it reads the car, device and time window from the launching
 * intent, fetches the trip's statistics, GPS points and alarms from the server, and fills the
 * summary views. The GPS points are simplified, split into groups and sent one group at a time to
 * the map manager's trace correction, with each callback starting the next group. After the last
 * group, either the corrected line is drawn in one piece or the raw points are drawn as batched
 * line options. Both paths go through HandlePointHandler, which also frames the map and dismisses
 * the loading dialog. Alarm icons are loaded off the main thread and added as markers through
 * mHandler, and the remaining handlers edit the trip note, delete the message or trip, share the
 * trip and drive the bottom sheet.
 */
package com.alretia.tantan.iov.app.car.travel;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.trace.TraceListener;
import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.BaseActivity;
import com.alretia.tantan.iov.app.bmap.MapPopViewController;
import com.alretia.tantan.iov.app.bmap.ZoomBaseMap;
import com.alretia.tantan.iov.app.bmap.ZoomMapManager;
import com.alretia.tantan.iov.app.bmap.model.MapRange;
import com.alretia.tantan.iov.app.bmap.model.RegeocodeAddress;
import com.alretia.tantan.iov.app.bmap.model.ZoomMapLineOptions;
import com.alretia.tantan.iov.app.bmap.model.ZoomMapMarker;
import com.alretia.tantan.iov.app.bmap.search.ISearch;
import com.alretia.tantan.iov.app.bmap.search.ZoomMapSearch;
import com.alretia.tantan.iov.app.bmap.util.ZoomMapUtils;
import com.alretia.tantan.iov.app.car.travel.utils.TrackDetailUtils;
import com.alretia.tantan.iov.app.data.CarData;
import com.alretia.tantan.iov.app.event.KeyValue;
import com.alretia.tantan.iov.app.share.ShareServerUtils;
import com.alretia.tantan.iov.app.sys.AppHelper;
import com.alretia.tantan.iov.app.sys.IntentExtra;
import com.alretia.tantan.iov.app.sys.eventbus.EventBusManager;
import com.alretia.tantan.iov.app.ui.BlockDialog;
import com.alretia.tantan.iov.app.util.DialogUtils;
import com.alretia.tantan.iov.app.util.Log;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.util.TimeUtils;
import com.alretia.tantan.iov.app.util.TipDialogUtil;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.alretia.tantan.iov.app.util.ui.ActionDialogAdapter;
import com.alretia.tantan.iov.app.util.ui.CommonActionDialog;
import com.alretia.tantan.iov.app.util.ui.dialog.BaseStringDialog;
import com.alretia.tantan.iov.app.webserver.CarWebService;
import com.alretia.tantan.iov.app.webserver.UserWebService;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.request.ShareRequestData;
import com.alretia.tantan.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.tantan.iov.app.webserver.result.cartrace.CarTraceAlarmEntity;
import com.alretia.tantan.iov.app.webserver.result.cartrace.CarTraceDetailDto;
import com.alretia.tantan.iov.app.webserver.result.cartrace.CarTraceDetailEntity;
import com.alretia.tantan.iov.app.webserver.result.cartrace.GpsLatLng;
import com.alretia.tantan.iov.app.webserver.result.cartrace.TraceShowDetailEntity;
import com.alretia.tantan.iov.app.webserver.task.DelMsgTask;
import com.alretia.tantan.iov.app.webserver.task.DelNoteTask;
import com.alretia.tantan.iov.app.webserver.task.TraceDelTask;
import com.alretia.tantan.iov.app.webserver.task.UptNoteTask;
import com.alretia.tantan.iov.app.widget.DriverCoreView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 行程详情界面
 */
public class TravelDetailActivity extends BaseActivity {
    @BindView(R.id.drive_action_btn)
    ImageView mEventIcon;
    /**
     * Overlay whose alpha follows the bottom sheet's slide offset; it is set to transparent at
     * start and hidden whenever the sheet settles collapsed.
     */
    @BindView(R.id.mark)
    View mark;

    /**
     * Holds the begin and end markers from initMap plus every alarm marker that mHandler adds
     * later.
     */
    private List<ZoomMapMarker> mMapManagerMarkers = new ArrayList<>();
    private BottomSheetBehavior<View> mBehavior;
    /**
     * Created during field initialisation, so the no-argument Handler binds to the looper of the
     * thread that builds the activity, and the drawing work in handleMessage runs there.
     */
    private HandlePointHandler mHandlePointHandler = new HandlePointHandler();
    /**
     * The three message codes select the handler cases: draw the corrected line and frame it,
     * frame the raw points, or draw one batch of raw line options.
     */
    private final static int HAND_PART_OF_CUT_POSITION_MESSAGE = 0x12fa;
    private final static int HAND_FRAME_POINT_MESSAGE = 0x12fb;
    private final static int HAND_PART_OF_POSITION_MESSAGE = 0x12ff;

    /**
     * Raw GPS points from the server; both drawing paths place the start and end markers from this
     * list.
     */
    private List<GpsLatLng> mTrackPointList = new ArrayList<>();
    /**
     * Points drawn on the corrected path, appended group by group in forTrace order; the handler
     * later adds the begin point at the head and the end point at the tail.
     */
    private List<LatLng> mDrawPointList = new ArrayList<>();
    /**
     * Alarms returned with the trace; drawDriveAction may overwrite their coordinates when the
     * corrected path is used.
     */
    private List<CarTraceAlarmEntity> mTrackDriveActionList = new ArrayList<>();
    private CarTraceDetailDto mDetailDto;
    /**
     * Output of traceSimplify; handleTrackDrawLine pads it to two points when it has one, and it
     * is also passed to TrackDetailUtils.curve.
     */
    private ArrayList<GpsLatLng> mSimplifyTrace;


    private ZoomMapMarker mBeginMarker;
    private ZoomMapMarker mEndMarker;
    private String mCid;
    /**
     * Device id sent with the trip delete request.
     */
    private String mDid;
    //行程结束时间
    private long mEndTime;
    /**
     * Together with mEndTime, this is sent in the detail request and the share data; mEndTime
     * alone keys note and trip deletion.
     */
    private long mStartTime;
    /**
     * When non-empty, the delete button deletes this message instead of the trip.
     */
    private String msgId;
    /**
     * Posted as a KeyValue on the global event bus after a trip is deleted.
     */
    private String mKeyValue;

    /**
     * Set by TrackDetailUtils.curve after the last group; true selects the corrected-line path and
     * also makes drawDriveAction snap alarms onto mDrawPointList.
     */
    private boolean curve;

    public static final String PREVIEW_ACTION_ID = "previewActionId";
    /**
     * Carried in arg1 of each batch message; a batch is LAST_TRACK when it holds the final line
     * option.
     */
    private static final int LAST_TRACK = 0x0001;
    private static final int NOT_LAST_TRACK = 0x0002;

    private boolean mIsShowDriveAction = true;

    private List<ActionDialogAdapter.FontColor> mColorStrList = new ArrayList<>();
    private ZoomMapManager mMapManager;
    private MapPopViewController mMapPopViewController;
    private CommonActionDialog mDeleteDialog;
    private BaseStringDialog delTraceDialog;
    @BindView(R.id.driver_core_view)
    DriverCoreView mDriverCoreView;
    /**
     * Current note text. It is taken from the server statistics, passed into the note dialog, and
     * replaced only after a successful update or delete.
     */
    private String editNote;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.track_detail_activity);

        bindHeaderView();
        // Views must be bound before mMapView.onCreate, because mMapView is one of the bound
        // fields.
        ButterKnife.bind(this);
        mMapView.onCreate(savedInstanceState);
        // This runs before getTrackPoints because it builds mDetailDto, the request body for the
        // point fetch.
        getIntentExtra();

        initView();
        // The dialog must exist before getTrackPoints, which shows it straight away;
        // HandlePointHandler or the error branches dismiss it.
        mBlockDialog = new BlockDialog(mActivity, "加载中");
        getTrackPoints();

    }
    @BindView(R.id.layout_1)
    View layout_1;

    @BindView(R.id.layout_2)
    View layout_2;
    @BindView(R.id.begin_time_tv)
    TextView mBeginTimeTv;
    @BindView(R.id.end_time_tv)
    TextView mEndTimeTv;
    @BindView(R.id.begin_place_tv)
    TextView mBeginPlaceTv;
    @BindView(R.id.end_place_tv)
    TextView mEndPlaceTv;

    @BindView(R.id.date_tv)
    TextView mDateTv;
    @BindView(R.id.time_tv)
    TextView mTimeTv;


    @BindView(R.id.track_mile_tv)
    TextView mTrackMileTv;
    @BindView(R.id.track_time_tv)
    TextView mTrackTimeTv;
    @BindView(R.id.average_speed_tv)
    TextView mAveSpeed;
    @BindView(R.id.track_oil_tv)
    TextView mTrackOilTv;

    @BindView(R.id.track_mile_tv_2)
    TextView mTrackMileTv2;
    @BindView(R.id.track_time_tv_2)
    TextView mTrackTimeTv2;
    @BindView(R.id.average_speed_tv_2)
    TextView mAveSpeed2;
    @BindView(R.id.track_oil_tv_2)
    TextView mTrackOilTv2;




    @BindView(R.id.map_view)
    MapView mMapView;

    /**
     * Sets the delete icon, creates the map manager and markers, and wires the bottom sheet to the
     * mark overlay.
     */
    private void initView() {
        setRightIcon(R.drawable.icon_delete);

        initMap();
        mDriverCoreView.initViewPager(getFragmentManager(), null);
        mark.setAlpha(0f);
        mBehavior = BottomSheetBehavior.from(findViewById(R.id.bottom_sheet));
        // onStateChanged logs the state and hides the overlay only when the sheet is collapsed,
        // while onSlide shows it and uses the slide offset as its alpha, so it fades in as the
        // sheet is dragged up.
        mBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

            @Override
            public void onStateChanged(View bottomSheet, int newState) {

                String state = "null";
                switch (newState) {
                    case BottomSheetBehavior.STATE_DRAGGING:
                        state = "STATE_DRAGGING";
                        break;
                    case BottomSheetBehavior.STATE_SETTLING:
                        state = "STATE_SETTLING";
                        break;
                    case BottomSheetBehavior.STATE_EXPANDED:
                        state = "STATE_EXPANDED";
                        break;
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        state = "STATE_COLLAPSED";
                        break;
                    case BottomSheetBehavior.STATE_HIDDEN:
                        state = "STATE_HIDDEN";
                        break;
                }

                Log.d("MainActivity", "newState:" + state);

                mark.setVisibility(newState == BottomSheetBehavior.STATE_COLLAPSED ? View.GONE : View.VISIBLE);

            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                mark.setVisibility(View.VISIBLE);
                Log.e("DEV", String.valueOf(slideOffset));
                mark.setAlpha(slideOffset);
            }
        });


    }

    /**
     * Reads ids and times from the intent. An empty car id or device id falls back to the login
     * user's car from the cached car list, and stays empty when that car is null.
     */
    private void getIntentExtra() {
        Intent intent = getIntent();
        mCid = IntentExtra.getCarId(intent);
        mDid = IntentExtra.getDid(intent);
        msgId = IntentExtra.getContent(intent);
        mStartTime = IntentExtra.getTraceStartTime(intent);
        mEndTime = IntentExtra.getTraceEndTime(intent);
        mKeyValue = IntentExtra.getKeyValue(intent);
        CarInfoEntity car = AppHelper.getInstance().getCarListData().getCar(getLoginUserId());
        if (MyTextUtils.isEmpty(mCid)) {
            if (car != null) {
                mCid = car.getCarId();
            }
        }
        if (MyTextUtils.isEmpty(mDid)) {
            if (car != null) {
                mDid = car.getDin();
            }
        }
        // Built last so it carries the fallback ids as well as the intent's times.
        mDetailDto = new CarTraceDetailDto(mCid, mDid, mStartTime, mEndTime);
    }

    /**
     * Creates the map manager and the start and end markers. The markers get their positions later
     * from TrackDetailUtils.addStartEndMaker.
     */
    private void initMap() {
        mMapManager = ZoomMapManager.create(getApplicationContext(), mMapView, false, false);
        //显示起点标记
        mBeginMarker = new ZoomMapMarker();
        ImageView startView = TrackDetailUtils.getStartView(mActivity, ViewUtils.dip2px(mActivity, 28), ViewUtils.dip2px(mActivity, 40));
        mBeginMarker.setMarkerView(startView);
        // An anchor of 0.9 puts the point at 90% of the 40 dp marker height, so the pin's lower
        // end sits on the coordinate.
        mBeginMarker.setAnchorY(0.9f);
        mBeginMarker.setType("start_EndPoint");

        //显示终点标记
        mEndMarker = new ZoomMapMarker();
        ImageView endView = TrackDetailUtils.getEndView(mActivity, ViewUtils.dip2px(mActivity, 28), ViewUtils.dip2px(mActivity, 40));
        mEndMarker.setMarkerView(endView);
        mEndMarker.setAnchorY(0.9f);
        mEndMarker.setType("start_EndPoint");

        mMapManagerMarkers.add(mBeginMarker);
        mMapManagerMarkers.add(mEndMarker);

        // Shows the scale control and accuracy while the camera moves, and hides the control one
        // second after movement ends. The null checks matter because onDestroy nulls mMapManager
        // while the delayed runnable may still be pending.
        mMapManager.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                if (mMapManager != null) {
                    mMapManager.showScaleControl(true);
                    mMapManager.showAccuracy(cameraPosition.zoom);
                }

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mMapManager != null) {
                            mMapManager.showScaleControl(false);
                        }
                    }
                }, 1000);
            }
        });
    }

    /**
     * Fetches trip detail and shows the loading dialog. Every early exit dismisses it; on success
     * it stays up until HandlePointHandler dismisses it after framing.
     */
    private void getTrackPoints() {
        //显示loading
        mBlockDialog.show();
        CarWebService.getInstance().getCarTrackPoints(true, mDetailDto, new MyAppServerCallBack<CarTraceDetailEntity>() {
            @Override
            public void onSucceed(CarTraceDetailEntity result) {
                if (result == null) {
                    mBlockDialog.dismiss();
                    ToastUtils.showFailure(mActivity, getString(R.string.no_find_track_dot));
                    return;
                }

                //消息统计信息获取
                if (result.getTraceDetailInfo() != null) {
                    setTraceStaticsInfoView(result.getTraceDetailInfo());
                }

                //消息详情点获取
                ArrayList<GpsLatLng> gpsdtos = result.getGpsDtos();
                // Alarms are copied only when the GPS list is present, so a response with no
                // points also shows no alarms.
                if (gpsdtos != null) {
                    mTrackPointList.addAll(gpsdtos);
                    mTrackDriveActionList.addAll(result.getAlarmDtos());
                }

                //当点数小于1的时候不予绘制
                if (mTrackPointList.size() < 1) {
                    ToastUtils.showFailure(mActivity, getString(R.string.no_find_track_dot));
                    mBlockDialog.dismiss();
                    return;
                }

                handleTrackDrawLine();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                ToastUtils.showFailure(mActivity, errorMsg);
                mBlockDialog.dismiss();
            }

            @Override
            public void onFailed(Throwable error) {
                mBlockDialog.dismiss();
                ToastUtils.showError(mActivity);
            }
        });
    }


    /**
     * Note owner flag, NOTE_USE_OWN by default. The server's useFlag overrides it, and it is
     * passed to the note dialog and to upNote.
     */
    private int noteUseFlag = NOTE_USE_OWN;
    public static final int NOTE_USE_OWN = 1;
    public static final int NOTE_USE_OTHER = 2;

    //统计view
    private void setTraceStaticsInfoView(TraceShowDetailEntity infoEntity) {
        // Keeps the server's note text and flag so the note dialog opens with them.
        editNote = infoEntity.nodeText;
        noteUseFlag = infoEntity.useFlag;

        //设置相关显示
        mBeginTimeTv.setText(TimeUtils.getDate(infoEntity.getAccOnTime(), "MM月dd日 HH:mm"));
        mEndTimeTv.setText(TimeUtils.getDate(infoEntity.getAccOffTime(), "MM月dd日 HH:mm"));
        // Reverse geocoding is asynchronous, so the place labels fill in after this method
        // returns. A null address shows the fixed unnamed-road label, and onFail leaves the label
        // as it was.
        ZoomMapSearch.regeocodeAdd(true, infoEntity.getStartLatitude(), infoEntity.getStartLongitude(), new ISearch.OnReverseGeocodeListener() {
            @Override
            public void onReverseGeoCodeResult(RegeocodeAddress addressResult) {
                if (addressResult != null) {
                    mBeginPlaceTv.setText(addressResult.getAddress());
                } else {
                    mBeginPlaceTv.setText("无名道路");

                }
            }

            @Override
            public void onFail() {

            }
        });

        ZoomMapSearch.regeocodeAdd(true, infoEntity.getEndLatitude(), infoEntity.getEndLongitude(), new ISearch.OnReverseGeocodeListener() {
            @Override
            public void onReverseGeoCodeResult(RegeocodeAddress addressResult) {
                if (addressResult != null) {
                    mEndPlaceTv.setText(addressResult.getAddress());
                } else {
                    mEndPlaceTv.setText("无名道路");

                }
            }

            @Override
            public void onFail() {

            }
        });

        // Each field is written only when non-empty, so a missing value keeps the layout's default
        // text.
        if (MyTextUtils.isNotEmpty(infoEntity.getTime())) {
            mTimeTv.setText(infoEntity.getTime());
        }

        if (MyTextUtils.isNotEmpty(infoEntity.getDay()) || MyTextUtils.isNotBlank(infoEntity.getWeek())) {
            mDateTv.setText(infoEntity.getDay());
        }


        // Every statistic goes into both layout_1 and layout_2 views, so change_layout can swap
        // between them without reloading.
        if (MyTextUtils.isNotEmpty(infoEntity.getDistance())) {
            mTrackMileTv.setText(infoEntity.getDistance());
            mTrackMileTv2.setText(infoEntity.getDistance());
        }
        if (MyTextUtils.isNotEmpty(infoEntity.getDurationTotal())) {
            mTrackTimeTv.setText(infoEntity.getDurationTotal());
            mTrackTimeTv2.setText(infoEntity.getDurationTotal());
        }
        if (MyTextUtils.isNotEmpty(infoEntity.getSpeedAverage())) {
            mAveSpeed.setText(infoEntity.getSpeedAverage());
            mAveSpeed2.setText(infoEntity.getSpeedAverage());
        }
        if (MyTextUtils.isNotEmpty(infoEntity.getFuelConsum())) {
            mTrackOilTv.setText(infoEntity.getFuelConsum());
            mTrackOilTv2.setText(infoEntity.getFuelConsum());
        }

        mDriverCoreView.setData(infoEntity);

    }

    /**
     * Simplifies the raw points, then posts the grouping and the first correction request to this
     * thread's looper.
     */
    private void handleTrackDrawLine() {
        Log.e("DEV_TRACE_DETAIL", "原来轨迹总数" + mTrackPointList.size());
        mSimplifyTrace = mMapManager.traceSimplify(mTrackPointList);
        Log.e("DEV_TRACE_DETAIL", "抽稀后轨迹总数" + mSimplifyTrace.size());
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // A lone point is duplicated so that its group still holds two points to trace.
                if (mSimplifyTrace.size() == 1) {
                    GpsLatLng gpsLatLng = mSimplifyTrace.get(0);
                    mSimplifyTrace.add(gpsLatLng);
                }
                Map<Integer, List<GpsLatLng>> map = TrackDetailUtils.groupList(mSimplifyTrace);
                // Starts at key 0; forTrace moves on by lineId + 1 until map.size() - 1, so the
                // groups must be keyed 0 to size-1 with no gaps.
                forTrace(map, 0);
            }
        });

    }

    /**
     * Submits group i under line id i. On success the corrected points are appended; on failure
     * the group's own points are appended instead. Either way the next group starts only from this
     * callback, so groups run one at a time and mDrawPointList keeps route order. With three
     * groups, for example, ids 0, 1 and 2 run in turn, and the callback for id 2 picks the drawing
     * path.
     */
    private void forTrace(Map<Integer, List<GpsLatLng>> map, int i) {
        List<GpsLatLng> list = map.get(i);
        // 坐标类型 2：GPS
        mMapManager.startTrace(i, list, 2, new TraceListener() {
            @Override
            public void onRequestFailed(int lineId, String errorMsg) {
                Log.e("DEV_TRACE_DETAIL", "纠偏失败" + lineId + "=====" + list.size());
                mDrawPointList.addAll(TrackDetailUtils.getTraceLatLng(list));
                if (lineId == map.size() - 1) {
                    // After the last group, curve compares the collected points with the
                    // simplified trace. True hands drawing to the handler with the corrected line;
                    // false draws the raw points through drawLine.
                    curve = TrackDetailUtils.curve(mDrawPointList, mSimplifyTrace);
                    if (curve) {
                        Message msg = new Message();
                        msg.what = HAND_PART_OF_CUT_POSITION_MESSAGE;
                        mHandlePointHandler.sendMessage(msg);
                    } else {
                        drawLine();
                    }

                } else {
                    forTrace(map, lineId + 1);
                }

            }

            @Override
            public void onFinished(int lineId, List<LatLng> linePoints, int distance, int waitingTime) {
                // 画线，将之保存
                mDrawPointList.addAll(linePoints);
                Log.e("DEV_TRACE_DETAIL", "纠偏成功" + lineId + "=====" + linePoints.size());
                if (lineId == map.size() - 1) {
                    curve = TrackDetailUtils.curve(mDrawPointList, mSimplifyTrace);
                    if (curve) {
                        Message msg = new Message();
                        msg.what = HAND_PART_OF_CUT_POSITION_MESSAGE;
                        mHandlePointHandler.sendMessage(msg);
                    } else {
                        drawLine();
                    }

                } else {
                    forTrace(map, lineId + 1);

                }

            }

            @Override
            public void onTraceProcessing(int lineId, int index, List<LatLng> segments) {

            }
        });
    }

    /**
     * Raw-point drawing path: places the markers, starts alarm loading, builds line options from
     * mTrackPointList, sends them in batches, then frames the map.
     */
    public void drawLine() {
        //挽救措施
        if (mTrackPointList.size() == 1) {
            GpsLatLng gpsLatLng = mTrackPointList.get(0);
            mTrackPointList.add(gpsLatLng);
        }

        TrackDetailUtils.addStartEndMaker(mTrackPointList, mBeginMarker, mEndMarker, mMapManager);

        //显示所有的行车行为
        if (!mTrackDriveActionList.isEmpty()) {
            drawDriveAction(mTrackDriveActionList);
        }

        // The result array holds the line option list at index 0 and the points used to frame the
        // map at index 1.
        Object[] objects = TrackDetailUtils.getLineOptions(mTrackPointList, mActivity);
        List list = (List) objects[0];
        List framePointList = (List) objects[1];



        List<ZoomMapLineOptions> zoomMapLineOptions = TrackDetailUtils.getFinalOptions(list);
        final List<ZoomMapLineOptions> dataList = new ArrayList<>();
        if (zoomMapLineOptions == null || zoomMapLineOptions.size() == 0) {

        } else {
            // Batches by index. With 120 options, index 0 goes alone, indexes 1–50 and 51–100 go
            // as two batches of 50, and 101–119 go as the last batch of 19 flagged LAST_TRACK.
            // Null options are skipped and never trigger a send.
            for (int j = 0; j < zoomMapLineOptions.size(); j++) {
                ZoomMapLineOptions markerOptions = zoomMapLineOptions.get(j);
                if (markerOptions != null) {
                    dataList.add(markerOptions);
                    if (j % 50 == 0) {
                        sentTrackListMessageToUi(dataList, j == zoomMapLineOptions.size() - 1 ? LAST_TRACK : NOT_LAST_TRACK);
                        dataList.clear();
                    } else if (j == zoomMapLineOptions.size() - 1) {
                        sentTrackListMessageToUi(dataList, LAST_TRACK);
                        dataList.clear();
                    }
                }

            }
        }

        //按轨迹范围调整地图视野
        if (!framePointList.isEmpty()) {
            Message msg = new Message();
            msg.what = HAND_FRAME_POINT_MESSAGE;
            msg.obj = framePointList;
            mHandlePointHandler.sendMessage(msg);
        }

    }

    /**
     * Copies the list because the caller clears dataList right after this call; if the message
     * held the caller's list, the handler would later draw an empty batch.
     */
    private void sentTrackListMessageToUi(List<ZoomMapLineOptions> list, int lastTrackFlag) {
        List<ZoomMapLineOptions> cloneList = new ArrayList<>();
        cloneList.addAll(list);
        if (cloneList.size() > 0) {
            Message msg = new Message();
            msg.what = HAND_PART_OF_POSITION_MESSAGE;
            msg.obj = cloneList;
            msg.arg1 = lastTrackFlag;
            mHandlePointHandler.sendMessageDelayed(msg, 500);
        }

    }

    /**
     * Runs on a new thread. On the corrected path, each alarm's coordinates are first replaced
     * with the nearest point of mDrawPointList so the icon sits on the drawn line; this changes
     * the entities in mTrackDriveActionList itself. Then an icon is requested for every alarm.
     */
    private void drawDriveAction(final List<CarTraceAlarmEntity> driveActions) {
        if (driveActions == null || driveActions.size() < 1) {
            return;
        }
        //开始显示行车行为
        new Thread(new Runnable() {
            @Override
            public void run() {

                if (curve) {
                    for (CarTraceAlarmEntity alarmEntity : driveActions) {
                        LatLng nearPoint = ZoomMapUtils.getNearPoint(mDrawPointList, new LatLng(alarmEntity.getLatitude(), alarmEntity.getLongitude()));
                        if (nearPoint != null) {
                            alarmEntity.setLatitude(nearPoint.latitude);
                            alarmEntity.setLongitude(nearPoint.longitude);
                        }
                    }

                }

                for (CarTraceAlarmEntity alarmEntity : driveActions) {
                    drawActionPoints(alarmEntity);
                }
            }
        }).start();

    }

    /**
     * Asks CarData for the icon matching the alarm id, then wraps alarm and bitmap in a MsgModel
     * and sends it to mHandler as what 0, so the marker is added on mHandler's thread.
     */
    private void drawActionPoints(final CarTraceAlarmEntity alarm) {
        CarData.getInstance(mActivity).getCarAction(alarm.getAlarmId(), new CarData.CarActionListener() {
            @Override
            public void getAction(Bitmap bitmap) {
                MsgModel msgModel = new MsgModel();
                msgModel.alarm = alarm;
                msgModel.bitmap = bitmap;
                Message msg = new Message();
                msg.what = 0;
                msg.obj = msgModel;
                mHandler.sendMessage(msg);
            }
        });
    }

    /**
     * Handles only what 0. It builds an alarm marker and adds it to the map when the manager still
     * exists; the marker is recorded in mMapManagerMarkers either way.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: {
                    if (msg.obj instanceof MsgModel) {
                        MsgModel msgModel = (MsgModel) msg.obj;
                        ZoomMapMarker data = TrackDetailUtils.handleActionData(msgModel.alarm, msgModel.bitmap, PREVIEW_ACTION_ID);
                        if (mMapManager != null) {
                            mMapManager.addOverlayItem(data);
                        }

                        mMapManagerMarkers.add(data);
                    }
                }
                break;
            }
        }
    };

    /**
     * The map view's pause, save, resume and destroy calls are forwarded from the matching
     * activity callbacks, as the map SDK's MapView needs.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
        if (mMapManager != null) {
            mMapManager.onResume();
        }
    }

    private void clearMaker() {
        if (mMapManager != null) {
            mMapManager.clearMapMarkers();
            mMapManager.clearLine();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (mMapManager != null) {
            mMapManager.onStop();
        }
    }

    /**
     * Nulls mMapManager so the null-guarded callbacks skip drawing. It also drops pending point
     * messages, including 500 ms delayed batches that would otherwise reach a destroyed map.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        if (mMapManager != null) {
            mMapManager.onDestroy();
            mMapManager = null;
        }

        if (mHandlePointHandler != null) {
            mHandlePointHandler.removeCallbacksAndMessages(null);
        }

    }


    private void hideDriveActionPopUpWindow() {
        if (mMapManager != null) {
            mMapManager.clearMapMarkers("drive_Action");
        }
    }

    @OnClick({R.id.drive_action_btn, R.id.pop_container})
    void click() {

    }

    @OnClick(R.id.alarm_event_tv)
    void clickDriveAction() {

    }

    /**
     * Opens the note dialog with the current text and flag. The two-argument callback's positive
     * button deletes an existing note on the server, keyed by mEndTime. The four-argument
     * callback's negative button saves the typed text with which1 as the new flag, provided the
     * text is non-empty.
     */
    @OnClick(R.id.note_container)
    void note() {
        DialogUtils.showNoteDialog(mActivity, editNote, noteUseFlag, new DialogUtils.OnEditDialogClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    dialog.dismiss();
                    if (MyTextUtils.isNotEmpty(editNote)) {
                        mBlockDialog.show();
                        CarWebService.getInstance().delNote(true, mEndTime, new MyAppServerCallBack<DelNoteTask.ResJO>() {
                            @Override
                            public void onSucceed(DelNoteTask.ResJO result) {
                                mBlockDialog.dismiss();
                                ToastUtils.show(mActivity, "笔记清除成功");
                                editNote = "";
                                // 1 equals NOTE_USE_OWN, the default flag for a trip with no note.
                                noteUseFlag = 1;
                            }

                            @Override
                            public void onError(int errorCode, String errorMsg) {
                                mBlockDialog.dismiss();
                                ToastUtils.showFailure(mActivity, errorMsg);
                            }

                            @Override
                            public void onFailed(Throwable error) {
                                mBlockDialog.dismiss();
                                ToastUtils.showError(mActivity);
                            }
                        });
                    }
                }
            }

            @Override
            public void onClick(DialogInterface dialog, int which, final String editNote, final int which1) {
                if (which == DialogInterface.BUTTON_NEGATIVE) {
                    if (MyTextUtils.isNotEmpty(editNote)) {
                        dialog.dismiss();
                        mBlockDialog.show();
                        CarWebService.getInstance().upNote(true, editNote, mEndTime, which1, new MyAppServerCallBack<UptNoteTask.ResJO>() {
                            @Override
                            public void onSucceed(UptNoteTask.ResJO result) {
                                mBlockDialog.dismiss();
                                ToastUtils.show(mActivity, "笔记修改成功");
                                // The parameter editNote shadows the field, so the field is
                                // written through TravelDetailActivity.this.
                                TravelDetailActivity.this.editNote = editNote;
                                noteUseFlag = which1;

                            }

                            @Override
                            public void onError(int errorCode, String errorMsg) {
                                mBlockDialog.dismiss();
                                ToastUtils.showFailure(mActivity, errorMsg);
                            }

                            @Override
                            public void onFailed(Throwable error) {
                                mBlockDialog.dismiss();
                                ToastUtils.showError(mActivity);
                            }
                        });
                    }
                }
            }
        });

    }

    /**
     * Deletes the message with msgId. Success returns RESULT_OK and finishes; an error opens a
     * dialog whose BUTTON_NEGATIVE branch calls this method again, and a failure shows a toast.
     */
    private void deleteMsg() {
        mBlockDialog.setText("正在删除消息");
        mBlockDialog.show();
        UserWebService.getInstance().delMsg(true, msgId, new MyAppServerCallBack<DelMsgTask.ResJO>() {
            @Override
            public void onSucceed(DelMsgTask.ResJO result) {
                mBlockDialog.dismiss();
                DialogUtils.showOneBtn(mActivity, "删除成功", "消息已经删除成功", "返回", false, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        setResult(RESULT_OK);
                        finish();
                    }
                });
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                mBlockDialog.dismiss();
                DialogUtils.showTwoBtn(mActivity, "删除失败", "删除时发生错误。", "取消", "重试", true, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_NEGATIVE:
                                dialog.dismiss();
                                deleteMsg();
                                break;
                            case DialogInterface.BUTTON_POSITIVE:
                                dialog.dismiss();
                                break;
                        }
                    }
                });
            }

            @Override
            public void onFailed(Throwable error) {
                mBlockDialog.dismiss();
                ToastUtils.showError(mActivity);
            }
        });
    }

    /**
     * Deletes the trip for mDid and mEndTime. On success the result intent carries mEndTime so the
     * caller can find the removed trip, and mKeyValue is posted on the global bus after finish. An
     * error offers the same retry dialog as deleteMsg.
     */
    private void deleteTrace() {
        mBlockDialog.setText("正在删除行程");
        mBlockDialog.show();

        CarWebService.getInstance().delTrace(true, mDid, mEndTime, new MyAppServerCallBack<TraceDelTask.ResJO>() {
            @Override
            public void onSucceed(TraceDelTask.ResJO result) {
                mBlockDialog.dismiss();
                DialogUtils.showOneBtn(mActivity, "删除成功", "行程已经删除成功", "返回列表", false, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        IntentExtra.setTraceEndTime(intent, mEndTime);
                        setResult(RESULT_OK, intent);
                        finish();
                        EventBusManager.global().post(new KeyValue(mKeyValue));
                    }
                });
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                mBlockDialog.dismiss();
                DialogUtils.showTwoBtn(mActivity, "删除失败", "删除时发生错误。", "取消", "重试", true, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_NEGATIVE:
                                dialog.dismiss();
                                deleteTrace();
                                break;
                            case DialogInterface.BUTTON_POSITIVE:
                                dialog.dismiss();
                                break;
                        }
                    }
                });
            }

            @Override
            public void onFailed(Throwable error) {
                mBlockDialog.dismiss();
                ToastUtils.showError(mActivity);
            }
        });


    }

    /**
     * A message id from the intent means the screen was opened for a message, so that message is
     * deleted; otherwise the trip is. In both dialogs BUTTON_NEGATIVE confirms and BUTTON_POSITIVE
     * only dismisses.
     */
    @OnClick(R.id.btn_delete)
    void deleteTravel() {
        if (MyTextUtils.isNotEmpty(msgId)) {
            DialogUtils.showTwoBtn(mActivity, "删除消息", "消息一旦删除将不能再恢复，你确定删除本条消息吗？", "取消", "删除", true, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_NEGATIVE:
                            dialog.dismiss();
                            deleteMsg();
                            break;
                        case DialogInterface.BUTTON_POSITIVE:
                            dialog.dismiss();
                            break;
                    }
                }
            });
        } else {
            DialogUtils.showTwoBtn(mActivity, "删除行程", "行程一旦删除将不能再恢复，你确定删除本条行程吗？", "取消", "删除", true, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_NEGATIVE:
                            dialog.dismiss();
                            deleteTrace();
                            break;
                        case DialogInterface.BUTTON_POSITIVE:
                            dialog.dismiss();
                            break;
                    }
                }
            });
        }

    }

    /**
     * Shares the trip, identified by its start and end time.
     */
    @OnClick(R.id.btn_share)
    void share() {
        ShareRequestData data = new ShareRequestData();
        data.startTime = mStartTime;
        data.endTime = mEndTime;
        ShareServerUtils.showShareDialog(mActivity, 6, data);
    }

    /**
     * Carries an alarm and its loaded icon from the icon callback to mHandler.
     */
    private class MsgModel {
        public CarTraceAlarmEntity alarm;
        public Bitmap bitmap;
    }

    /**
     * Runs map drawing and framing for both paths, plus each delayed batch of raw line options.
     */
    private class HandlePointHandler extends Handler {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HAND_PART_OF_CUT_POSITION_MESSAGE:
                    Log.e("DEV_TRACE_DETAIL", "画线" + mDrawPointList.size());
                    // Markers are placed from the raw points, then their positions are added at
                    // the head and tail of mDrawPointList so the corrected line starts and ends on
                    // the markers.
                    TrackDetailUtils.addStartEndMaker(mTrackPointList, mBeginMarker, mEndMarker, mMapManager);
                    LatLng beginLatlng = new LatLng(mBeginMarker.getLatLng().latitude, mBeginMarker.getLatLng().longitude);
                    mDrawPointList.add(0, beginLatlng);
                    LatLng endLatLng = new LatLng(mEndMarker.getLatLng().latitude, mEndMarker.getLatLng().longitude);
                    mDrawPointList.add(endLatLng);
                    // Alarm loading starts here, after curve is true, so drawDriveAction snaps
                    // alarms onto this line.
                    if (!mTrackDriveActionList.isEmpty()) {
                        drawDriveAction(mTrackDriveActionList);
                    }
                    mMapManager.drawLine(new ZoomMapLineOptions().aMapPoints(mDrawPointList));

                    // Converted to GpsLatLng because getMapRange takes that type.
                    List<GpsLatLng> gpsLatLngList = new ArrayList<>();
                    for (LatLng latLng : mDrawPointList) {
                        GpsLatLng gpsdto = new GpsLatLng(latLng.latitude, latLng.longitude);
                        gpsLatLngList.add(gpsdto);
                    }

                    MapRange mMRange = ZoomMapUtils.getMapRange(gpsLatLngList);
                    if (mMRange != null) {
                        if (mMapManager != null) {
                            mMapManager.frameMapBySize(mActivity, mMRange, new ZoomBaseMap.FrameCallBack() {

                                @Override
                                public void callBack() {
                                    // After framing, the map scrolls to make room for the bottom
                                    // panel. The shift is half of totalHeight minus half of
                                    // (totalHeight − 300 dp), which is half of 300 dp whatever the
                                    // window height. For example, a 1856 px total at 3 px per dp
                                    // gives 928 − 478 = 450 px, which is 150 dp.
                                    int totalHeight = ViewUtils.getWindowHeight(mActivity) - ViewUtils.dip2px(mActivity, 48);
                                    int i = totalHeight - ViewUtils.dip2px(mActivity, 300);
                                    int move = (int) (MyTextUtils.div(totalHeight, 2, 0) - MyTextUtils.div(i, 2, 0));
                                    mMapManager.scrollY(move);
                                }
                            });

                        }

                    }
                    // Ends the loading that getTrackPoints started on the corrected path.
                    mBlockDialog.dismiss();
                    break;
                case HAND_FRAME_POINT_MESSAGE:
                    // Frames the raw points sent by drawLine, using the same scroll rule with 200
                    // dp, which gives a 100 dp shift.
                    MapRange mapRange = ZoomMapUtils.getMapRange((List) msg.obj);
                    if (mapRange != null) {
                        if (mMapManager != null) {
                            mMapManager.frameMapBySize(mActivity, mapRange, new ZoomBaseMap.FrameCallBack() {
                                @Override
                                public void callBack() {
                                    int totalHeight = ViewUtils.getWindowHeight(mActivity) - ViewUtils.dip2px(mActivity, 48);
                                    int i = totalHeight - ViewUtils.dip2px(mActivity, 200);
                                    int move = (int) (MyTextUtils.div(totalHeight, 2, 0) - MyTextUtils.div(i, 2, 0));
                                    mMapManager.scrollY(move);
                                }
                            });

                        }

                    }
                    mBlockDialog.dismiss();
                    break;
                case HAND_PART_OF_POSITION_MESSAGE:
                    // Draws one batch of line options; these arrive 500 ms after drawLine queued
                    // them.
                    List<ZoomMapLineOptions> dataList = (List<ZoomMapLineOptions>) msg.obj;
                    TrackDetailUtils.drawLine(dataList, mMapManager);
                    break;
            }
        }
    }

    /**
     * Expands the bottom sheet to show the full statistics.
     */
    @OnClick(R.id.btn_tong_ji1)
    void tong_ji() {
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @OnClick(R.id.btn_top)
    void top() {
        // Hides the bottom sheet completely.
        mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }


    /**
     * Switches between the two statistics layouts; both hold the same values.
     */
    @OnClick(R.id.image_change)
    void change_layout() {
        if (layout_1.getVisibility() == View.VISIBLE) {
            ViewUtils.gone(layout_1);
            ViewUtils.visible(layout_2);
        } else {
            ViewUtils.gone(layout_2);
            ViewUtils.visible(layout_1);
        }

    }

    @OnClick(R.id.container_100)
    void rise_one_hundred_q() {
        //百公里油耗
        TipDialogUtil.tip(mActivity, 1);

    }
}
