/*
 * Shows a car's trips for a chosen calendar day and makes a map thumbnail for each trip. onCreate
 * limits the calendar to the span from the car's creation time to today. getCalendarData marks the
 * days that have trips and then calls getTravelList, which fetches the trips between startTime and
 * endTime. Fetched trips are appended to mTrackAllData, and mapScreenShot walks that list by
 * currentPos: it draws markers and batched lines, HandlePointHandler frames the map and requests a
 * screenshot, and onMapScreenShot saves the PNG, passes its file name to the adapter and moves to
 * the next trip. deleteFolder removes the saved images in onDestroy.
 */
package com.alretia.tantan.iov.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.BaseActivity;
import com.alretia.tantan.iov.app.activity.adapter.HistoryTravelAdapter;
import com.alretia.tantan.iov.app.bmap.ZoomBaseMap;
import com.alretia.tantan.iov.app.bmap.ZoomMapManager;
import com.alretia.tantan.iov.app.bmap.model.MapRange;
import com.alretia.tantan.iov.app.bmap.model.ZoomMapLineOptions;
import com.alretia.tantan.iov.app.bmap.model.ZoomMapMarker;
import com.alretia.tantan.iov.app.bmap.util.ZoomMapUtils;
import com.alretia.tantan.iov.app.car.travel.utils.TrackDetailUtils;
import com.alretia.tantan.iov.app.sys.AppHelper;
import com.alretia.tantan.iov.app.sys.navi.ActivityNav;
import com.alretia.tantan.iov.app.ui.BlockDialog;
import com.alretia.tantan.iov.app.util.TimeUtils;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.alretia.tantan.iov.app.webserver.CarWebService;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.result.TraceCalendar;
import com.alretia.tantan.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.tantan.iov.app.webserver.result.cartrace.CarTraceDto;
import com.alretia.tantan.iov.app.webserver.result.cartrace.CarTraceDtoByDays;
import com.alretia.tantan.iov.app.webserver.result.cartrace.CarTraceLstEntity;
import com.alretia.tantan.iov.app.webserver.result.cartrace.GpsLatLng;
import com.alretia.tantan.iov.app.webserver.result.cartrace.TraceShowDetailEntity;
import com.alretia.tantan.iov.app.webserver.task.TraceCalendarTask;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Implements the AMap screenshot listener so that aMap.getMapScreenShot(this) delivers each
 * captured bitmap to onMapScreenShot.
 */
public class HistoryTravelActivity extends BaseActivity implements AMap.OnMapScreenShotListener {

    /**
     * Batch states that handleTrackDrawLine puts in arg1 of line-drawing messages; LAST_TRACK
     * marks the batch that holds the final line option of a trip.
     */
    private static final int LAST_TRACK = 1;
    private static final int NOT_LAST_TRACK = 2;
    @BindView(R.id.current_month)
    TextView mCurrentMonth;
    @BindView(R.id.current_day)
    TextView mCurrentDay;
    @BindView(R.id.calendarView)
    CalendarView mCalendarView;
    @BindView(R.id.calendarLayout)
    CalendarLayout mCalendarLayout;
    @BindView(R.id.loading_view)
    View loadingView;
    @BindView(R.id.loading_error)
    View loadingError;
    @BindView(R.id.load_anim)
    ImageView loadingAnim;
    @BindView(R.id.loading_no_data)
    View loadingNoData;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    private MapView mapView;
    private AnimationDrawable mAnimDrawable;
    private CarTraceDto mCarTraceDto;

    /**
     * Trips from the latest fetch. The adapter holds this same list object, so it is changed in
     * place and then followed by notifyDataSetChanged.
     */
    LinkedList<TraceShowDetailEntity> mTrackData = new LinkedList<>();

    /**
     * Every trip fetched since the activity started, in fetch order. currentPos indexes it during
     * the screenshot chain, and the shown code only appends to it.
     */
    LinkedList<TraceShowDetailEntity> mTrackAllData = new LinkedList<>();

    private ZoomMapMarker mBeginMarker;
    private ZoomMapMarker mEndMarker;

    private HistoryTravelAdapter mAdapter;
    private Long startTime;
    private Long endTime;
    private CarInfoEntity mCarInfoEntity;

    /**
     * What codes for HandlePointHandler: the first frames the map and triggers a screenshot, the
     * second draws one batch of line options.
     */
    private static final int HAND_FRAME_POINT_MESSAGE = 0x12fb;
    private static final int HAND_PART_OF_POSITION_MESSAGE = 0x12ff;

    /**
     * Built as a field initializer while the activity is constructed on the main thread, so its
     * messages and posted runnables run on the main thread, where the map is drawn.
     */
    private HandlePointHandler mHandlePointHandler = new HandlePointHandler();

    private ZoomMapManager mMapManager;
    private AMap aMap;
    /**
     * True until the first non-empty trip list arrives; it makes that first list start the
     * screenshot chain.
     */
    private boolean isFirstData = true;

    private static final String MAP_SCREEN_SHOT_ = "map_screen_shot_";
    /**
     * accOffTime of the trip being captured, as a string. onMapScreenShot stores the image file
     * name under this key.
     */
    private String currentOffTime = "default";
    /**
     * Maps a trip's accOffTime string to the internal-storage file name of its map image, or to an
     * empty string when the trip has no GPS points.
     */
    private Map<String, String> mMapImgPaths = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_travel);
        bindHeaderView();
        ButterKnife.bind(this);

        showHeaderLine();

        mBlockDialog = new BlockDialog(mActivity);

        initRecycleView();

        mapView = findViewById(R.id.map_view);
        // The MapView must get onCreate with the saved state before its map is used, so this comes
        // before initMap, which calls getMap.
        mapView.onCreate(savedInstanceState);

        initMap();

        mAnimDrawable = (AnimationDrawable) loadingAnim.getBackground();
        mAnimDrawable.start();

        // getCalendarData reads the car's creation time from this entity to set the start of the
        // calendar range.
        mCarInfoEntity = AppHelper.getInstance().getCarListData().getCar(getLoginUserId());

        mCurrentMonth.setText(TimeUtils.getDate(System.currentTimeMillis(), "yyyy年MM月"));
        mCalendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                mCurrentMonth.setText(String.format("%d年%d月", year, month));
            }
        });
        mCalendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                Log.e("onDateSelected", "  -- " + calendar.getYear() +
                        "  --  " + calendar.getMonth() +
                        "  -- " + calendar.getDay() +
                        "  --  " + isClick + "  --   " + calendar.getScheme());
                if (isClick) {
                    // The calendar's month and day are not zero-padded, so the single-letter M and
                    // d pattern is used to parse them.
                    long date = TimeUtils.stringToTime(calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay(), "yyyy-M-d");
                    // Refetches only when a different day is clicked. Clicking the day already
                    // loaded shows no dialog and sends no request. The block dialog shown here is
                    // dismissed in each getTravelList callback.
                    if (startTime != TimeUtils.getDayStartTime(date)) {
                        startTime = TimeUtils.getDayStartTime(date);
                        endTime = TimeUtils.getDayEndTime(date);
                        mBlockDialog.show();
                        getTravelList();
                    }
                }
            }
        });

        getCalendarData();
        mCalendarView.scrollToCurrent();

        // The initial range is the current day, so the first trip list covers today.
        startTime = TimeUtils.currentStartTime();
        endTime = TimeUtils.currentEndTime();
    }

    /**
     * Shows the loading view and bounds the calendar from the car's creation day to today. It then
     * requests the per-day trace flags; on success it marks the days and loads the trip list, and
     * on error or failure it shows the error view instead.
     */
    private void getCalendarData() {
        ViewUtils.visible(loadingView);
        Date createTime = new Date(mCarInfoEntity.getCreateTime());
        Date today = new Date(System.currentTimeMillis());
        // Days outside this range cannot be selected normally; onCalendarOutOfRange is left empty,
        // so clicks on them do nothing.
        mCalendarView.setRange(
                TimeUtils.getYear(createTime),
                TimeUtils.getMonth(createTime),
                TimeUtils.getDay(createTime),
                TimeUtils.getYear(today),
                TimeUtils.getMonth(today),
                TimeUtils.getDay(today));
        CarWebService.getInstance().getCalendarData(true, new MyAppServerCallBack<TraceCalendarTask.ResJO>() {
            @Override
            public void onSucceed(TraceCalendarTask.ResJO resJO) {
                if (resJO != null) {
                    parseData(resJO.calendars);
                }
                // The trip list is requested even when the response is null, so the list still
                // loads without calendar markings.
                getTravelList();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                ToastUtils.showFailure(mActivity, errorMessage);
                ViewUtils.gone(loadingView);
                ViewUtils.visible(loadingError);
            }

            @Override
            public void onFailed(Throwable t) {
                ToastUtils.showError(mActivity);
                ViewUtils.gone(loadingView);
                ViewUtils.visible(loadingError);
            }
        });
    }

    /**
     * Turns the server's per-day flags into calendar schemes. Every returned day is added, not
     * only days with trips; the flag only chooses the colour.
     */
    private void parseData(ArrayList<TraceCalendar> resJO) {
        if (resJO == null) {
            return;
        }
        Map<String, Calendar> map = new HashMap<>();
        for (TraceCalendar calendar : resJO) {
            Date date = new Date(calendar.date);
            int year = TimeUtils.getYear(date);
            int month = TimeUtils.getMonth(date);
            int day = TimeUtils.getDay(date);
            // Colour ints are ARGB. 0xffffff has a zero alpha byte, so days without a trace get a
            // transparent mark, while hasTrace != 0 gives the opaque 0xFF2DC589.
            int color = 0xffffff;
            if (calendar.hasTrace != 0) {
                color = 0xFF2DC589;
            }
            // Keyed by the Calendar's toString, which is built from a second Calendar with
            // identical fields. setSchemeDate replaces the marks with this map.
            map.put(getSchemeCalendar(year, month, day, color, "").toString(), getSchemeCalendar(year, month, day, color, ""));
        }
        mCalendarView.setSchemeDate(map);
    }

    private Calendar getSchemeCalendar(int year, int month, int day, int color,
                                       String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        calendar.addScheme(new com.haibin.calendarview.Calendar.Scheme());
        return calendar;
    }

    private void initRecycleView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        // The adapter gets mTrackData itself rather than a copy, which is why getTravelList
        // updates that list in place.
        mAdapter = new HistoryTravelAdapter(this, mTrackData);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setItemClickListener(new HistoryTravelAdapter.ItemClickListener() {
            @Override
            public void onClick(TraceShowDetailEntity whole) {
                // Request code 2101 is matched in onActivityResult, which reloads the calendar and
                // the trip list when the detail screen returns RESULT_OK.
                ActivityNav.car()
                        .startTravelDetailActivityForResult(mActivity, whole.getAccOnTime(), whole.getAccOffTime(), 2101);
            }
        });
    }

    /**
     * Fetches the trips for the current startTime and endTime. The error, no-data and list views
     * are hidden first, so only the outcome of this request is shown. The day header is updated
     * before the response arrives.
     */
    private void getTravelList() {
        ViewUtils.gone(loadingError, loadingNoData, mRecyclerView);
        mCarTraceDto = new CarTraceDto();
        mCarTraceDto.startTime = startTime;
        mCarTraceDto.endTime = endTime;
        mCurrentDay.setText(String.format("%s %s", TimeUtils.getDate(startTime, "yyyy年MM月dd日"), TimeUtils.getWeekOrDate(startTime)));
        CarWebService.getInstance().getCarTravelLst(true, mCarTraceDto, new MyAppServerCallBack<CarTraceLstEntity>() {
            @Override
            public void onSucceed(CarTraceLstEntity resJO) {
                ViewUtils.gone(loadingView, loadingError);
                if (mBlockDialog.isShowing()) {
                    mBlockDialog.dismiss();
                }
                if (resJO != null) {
                    ArrayList<CarTraceDtoByDays> all = resJO.getResTraceDtoByDays();
                    // With no groups, only the no-data view is shown. mTrackData is not cleared,
                    // but the list stays hidden from the gone call at the start.
                    if (all == null || all.size() < 1) {
                        ViewUtils.visible(loadingNoData);
                        return;
                    }

                    // The size is checked before this response is appended. If the running chain
                    // has already reached the end, for example currentPos 3 with 3 stored trips, a
                    // new chain must start at index 3, the first new trip. Otherwise the running
                    // chain reaches the appended trips by itself, because it rechecks the list
                    // size after each capture.
                    boolean isAdd = isFirstData || (currentPos == mTrackAllData.size());

                    if (isAdd) {
                        isFirstData = false;
                    }

                    for (CarTraceDtoByDays carTraceDtoByDays : all) {
                        ArrayList<TraceShowDetailEntity> traceShowEntities = carTraceDtoByDays.getTraceDtos();
                        if (traceShowEntities != null) {
                            for (TraceShowDetailEntity traceShowEntity : traceShowEntities) {
                                // Each trip is tagged with its group's day and week for the
                                // adapter's display.
                                traceShowEntity.setDay(carTraceDtoByDays.getDay());
                                traceShowEntity.setWeek(carTraceDtoByDays.getWeek());
                            }
                        }
                        // Cleared once per group, so after the loop mTrackData holds only the last
                        // group's trips, while mTrackAllData keeps every group's trips.
                        mTrackData.clear();
                        if (traceShowEntities != null) {
                            mTrackData.addAll(traceShowEntities);
                            mTrackAllData.addAll(traceShowEntities);
                        }
                    }

                    mAdapter.chooseItemDefault();

                    mAdapter.notifyDataSetChanged();
                    ViewUtils.visible(mRecyclerView);

                    // currentPos still points at the first newly appended trip, or at 0 on the
                    // first load.
                    if (isAdd) {
                        mapScreenShot(currentPos);
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (mBlockDialog.isShowing()) {
                    mBlockDialog.dismiss();
                }
                ToastUtils.showFailure(mActivity, errorMessage);
                ViewUtils.gone(loadingView);
                ViewUtils.visible(loadingError);
            }

            @Override
            public void onFailed(Throwable t) {
                if (mBlockDialog.isShowing()) {
                    mBlockDialog.dismiss();
                }
                ToastUtils.showError(mActivity);
                ViewUtils.gone(loadingView);
                ViewUtils.visible(loadingError);
            }
        });
    }

    /**
     * Creates the map manager and builds the start and end markers once.
     * TrackDetailUtils.addStartEndMaker reuses them for every trip.
     */
    private void initMap() {
        mMapManager = ZoomMapManager.create(getApplicationContext(), mapView, false, false);
        aMap = mapView.getMap();

        mBeginMarker = new ZoomMapMarker();
        ImageView beginView = TrackDetailUtils.getStartView(mActivity, ViewUtils.dip2px(mActivity, 23),
                ViewUtils.dip2px(mActivity, 33));
        mBeginMarker.setMarkerView(beginView);
        // Both marker views are 23 by 33 dp. An anchor of 0.9 places the point near the bottom of
        // the image rather than at its centre.
        mBeginMarker.setAnchorY(0.9f);
        mBeginMarker.setType("start_EndPoint");

        mEndMarker = new ZoomMapMarker();
        ImageView endView = TrackDetailUtils.getEndView(mActivity, ViewUtils.dip2px(mActivity, 23),
                ViewUtils.dip2px(mActivity, 33));
        mEndMarker.setMarkerView(endView);
        mEndMarker.setAnchorY(0.9f);
        mEndMarker.setType("start_EndPoint");
    }


    /**
     * The AMap MapView needs the activity's lifecycle calls forwarded: onCreate, onResume,
     * onPause, onSaveInstanceState and onDestroy are each passed on here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // Removes the screenshot files of this session before the activity is torn down.
        deleteFolder();
        super.onDestroy();
        mapView.onDestroy();
        mAnimDrawable.stop();
        // Drops pending line batches and the delayed screenshot runnable, so nothing touches the
        // map after it is destroyed.
        if (mHandlePointHandler != null) {
            mHandlePointHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onMapScreenShot(Bitmap bitmap, int status) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        // Without a bitmap, no file name is recorded for this trip and the chain moves straight to
        // the next one.
        if (null == bitmap) {
            currentPos++;
            if (currentPos < mTrackAllData.size()) {
                mapScreenShot(currentPos);
            }
            return;
        }
        try {
            // The name has second resolution and is written with MODE_PRIVATE into the app's files
            // directory, where deleteFolder later finds it by the same prefix.
            String fileName = MAP_SCREEN_SHOT_ + dateFormat.format(new Date());
            FileOutputStream fos = openFileOutput(fileName, MODE_PRIVATE);
            // The name is recorded under the current trip's accOffTime before writing, and stays
            // recorded even if compress returns false.
            mMapImgPaths.put(currentOffTime, fileName);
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
            // The log treats a nonzero status as a fully rendered map and zero as one captured
            // before rendering finished.
            if (status != 0) {
                buffer.append("地图渲染完成，截屏无网格");
            } else {
                buffer.append("地图未渲染完成，截屏有网格");
            }
            com.alretia.tantan.iov.app.util.Log.e(tag, buffer.toString());
            mAdapter.notifyMapImg(currentOffTime, mMapImgPaths.get(currentOffTime));
            // 截下一条行程的地图
            currentPos++;
            if (currentPos < mTrackAllData.size()) {
                mapScreenShot(currentPos);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @SuppressLint("HandlerLeak")
    private class HandlePointHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HAND_FRAME_POINT_MESSAGE:
                    // Fits the map to the trip's bounding points. After framing, it nudges the
                    // map, waits 2000 ms and requests the screenshot. That delay is longer than
                    // the 500 ms line-batch delay, so the lines are drawn before the capture. If
                    // no range can be computed, no screenshot is requested and the chain stalls on
                    // this trip.
                    List<GpsLatLng> point = (List<GpsLatLng>) msg.obj;
                    MapRange mapRange = ZoomMapUtils.getMapRange(point);
                    if (mapRange == null || mMapManager == null) {
                        return;
                    }
                    // Frames into a box the width of the screen minus 60 dp and 170 dp high, with
                    // padding 10.
                    int width = mActivity.getResources().getDisplayMetrics().widthPixels - ViewUtils.dip2px(mActivity, 60);
                    int height = ViewUtils.dip2px(mActivity, 170);
                    mMapManager.frameMapBySize(mActivity, mapRange, width, height, 10, new ZoomBaseMap.FrameCallBack() {
                        @Override
                        public void callBack() {
                            mMapManager.scrollY(ViewUtils.dip2px(mActivity, 5));
                            mHandlePointHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    aMap.getMapScreenShot(HistoryTravelActivity.this);
                                }
                            }, 2000);
                        }
                    });
                    break;
                case HAND_PART_OF_POSITION_MESSAGE:

                    List<ZoomMapLineOptions> mZoomMapLineOptionsList = (List<ZoomMapLineOptions>) msg.obj;
                    TrackDetailUtils.drawLine(mZoomMapLineOptionsList, mMapManager);
                    break;
            }
        }
    }

    /**
     * Places the shared begin and end markers for a trip's GPS points. An empty or null list or a
     * missing map manager adds no markers.
     */
    private void handleMakerAndShowTrackInfo(List<GpsLatLng> points) {
        if (points == null || points.size() < 1 || mMapManager == null) {
            return;
        }
        TrackDetailUtils.addStartEndMaker(points, mBeginMarker, mEndMarker, mMapManager);
    }

    /**
     * Converts a trip's GPS points into line options and sends them to the handler in batches. It
     * then sends one frame message with the bounding points, which leads to the screenshot.
     */
    private void handleTrackDrawLine(int position, List<GpsLatLng> mApiTrackPositions) {
        if (mApiTrackPositions == null || mApiTrackPositions.isEmpty()) {
            return;
        }
        // A single point is duplicated so the line code always gets at least two points.
        if (mApiTrackPositions.size() == 1) {
            mApiTrackPositions.add(mApiTrackPositions.get(0));
        }
        // getLineOptions returns a two-element array: index 0 holds the line options and index 1
        // holds the points used to frame the map.
        Object[] objects = TrackDetailUtils.getLineOptions(mApiTrackPositions, mActivity);
        List<ZoomMapLineOptions> latLngs = (List<ZoomMapLineOptions>) objects[0];
        List<GpsLatLng> bounders = (List<GpsLatLng>) objects[1];
        List<ZoomMapLineOptions> list = TrackDetailUtils.getFinalOptions(latLngs);
        List<ZoomMapLineOptions> mZoomMapLineOptionsList = new ArrayList<>();
        if (list != null && list.size() != 0) {
            for (int index = 0; index < list.size(); index++) {
                ZoomMapLineOptions options = list.get(index);
                if (options == null) {
                    continue;
                }
                mZoomMapLineOptionsList.add(options);
                // A batch is sent at every index divisible by 50 and at the last index. For 120
                // options the batches hold index 0 alone, then 1 to 50, 51 to 100 and 101 to 119.
                if ((index) % 50 == 0) {
                    int state = NOT_LAST_TRACK;
                    if (index == list.size() - 1) {
                        state = LAST_TRACK;
                    }
                    sentTrackListMessageToUi(mZoomMapLineOptionsList, state);
                    mZoomMapLineOptionsList.clear();
                } else {
                    if (index == list.size() - 1) {
                        sentTrackListMessageToUi(mZoomMapLineOptionsList, LAST_TRACK);
                        mZoomMapLineOptionsList.clear();
                    }
                }
            }
        }
        if (!bounders.isEmpty()) {
            Message message = new Message();
            message.what = HAND_FRAME_POINT_MESSAGE;
            message.obj = bounders;
            message.arg1 = position ;
            mHandlePointHandler.sendMessage(message);
        }
    }

    /**
     * Sends one batch to the handler with a 500 ms delay. Empty batches are not sent.
     */
    private void sentTrackListMessageToUi(List<ZoomMapLineOptions> mZoomMapLineOptionsList, int state) {
        // The batch is copied because the caller clears its list right after this call; otherwise
        // the handler would receive an empty list.
        List<ZoomMapLineOptions> mMapLineOptions = new ArrayList<>();
        mMapLineOptions.addAll(mZoomMapLineOptionsList);
        if (mMapLineOptions.size() > 0) {
            Message message = new Message();
            message.what = HAND_PART_OF_POSITION_MESSAGE;
            message.obj = mMapLineOptions;
            message.arg1 = state;
            mHandlePointHandler.sendMessageDelayed(message, 500);
        }
    }

    private int currentPos;
    private int times = 0;

    /**
     * Prepares the map for the trip at position: it clears the previous markers and lines, then
     * draws this trip. The actual capture happens later through the handler and onMapScreenShot.
     * An index at or past the end does nothing.
     */
    private void mapScreenShot(int position) {
        currentPos = position;
        if (mTrackAllData != null && position < mTrackAllData.size()) {
            mMapManager.clearMapMarkers();
            mMapManager.clearLine();
            TraceShowDetailEntity traceShowDetailEntity = mTrackAllData.get(position);
            currentOffTime = String.valueOf(traceShowDetailEntity.getAccOffTime());
            ArrayList<GpsLatLng> gpsLatLngs = traceShowDetailEntity.gpsList;
            // A trip without GPS points gets an empty image path and no capture, and the method
            // recurses to the next trip at once. A run of such trips is skipped within a single
            // call.
            if (gpsLatLngs == null || gpsLatLngs.isEmpty()) {
                mMapImgPaths.put(currentOffTime, "");
                currentPos++;
                if (currentPos < mTrackAllData.size()) {
                    mapScreenShot(currentPos);
                }
                return;
            }
            mMapManager.clearLine();
            handleMakerAndShowTrackInfo(gpsLatLngs);
            handleTrackDrawLine(position, gpsLatLngs);
        }
    }

    /**
     * This one-argument listener method does nothing; captured bitmaps arrive through the overload
     * that also takes the render status.
     */
    @Override
    public void onMapScreenShot(Bitmap bitmap) {

    }

    /**
     * 删除应用内部存储目录下的地图截屏文件
     */
    public void deleteFolder() {
        // Deletes only the plain files in the app's files directory whose names contain
        // MAP_SCREEN_SHOT_, which is the prefix onMapScreenShot uses. Subdirectories and other
        // files are left alone.
        File root = getFilesDir();
        if (!root.exists()) {
            return;
        }
        if (!root.isDirectory()) {
            return;
        }
        File[] files = root.listFiles();
        File f;
        for (int i = 0; i < files.length; i++) {
            f = files[i];
            if (!f.isDirectory()) {
                if (f.getName().contains(MAP_SCREEN_SHOT_)) {
                    f.delete();
                }
            }
        }
    }

    @OnClick(R.id.calendar_open)
    void calendar_open() {
        // Toggles the calendar between its expanded and shrunk states.
        if (mCalendarLayout.isExpand()) {
            mCalendarLayout.shrink();
        } else {
            mCalendarLayout.expand();
        }
    }

    @OnClick(R.id.refresh)
    void refresh() {
        // Reloads the calendar marks, and on success the trip list for the current day range.
        getCalendarData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the trip detail screen, request code 2101, triggers a
        // reload.
        if (resultCode == RESULT_OK) {
            if (requestCode == 2101) {
                getCalendarData();
            }
        }
    }
}
