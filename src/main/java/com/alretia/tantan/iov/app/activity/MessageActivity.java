/*
 * Shows a pull-to-refresh list of one type of message for the logged-in user, with the type taken
 * from the launching intent, and for types 3, 7 and 9 attaches a map snapshot to each message.
 * Each successful page load can start a chain. ScreenShot places a marker at the next message's
 * position, the handler waits 500 ms and asks the map for a screenshot, and onMapScreenShot saves
 * the PNG, gives its file name to the adapter and calls doMapScreen(false) for the following
 * message. The chain moves from message to message by msgTime through currentDoMapTime, and
 * isDoMap keeps a new page load from starting a second chain. Snapshot files in the app's internal
 * files directory are deleted on a new search and on destroy.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.BaseActivity;
import com.alretia.tantan.iov.app.activity.adapter.MessageAdapter;
import com.alretia.tantan.iov.app.bmap.ZoomMapManager;
import com.alretia.tantan.iov.app.bmap.model.ZoomMapMarker;
import com.alretia.tantan.iov.app.bmap.util.ZoomMapUtils;
import com.alretia.tantan.iov.app.sys.IntentExtra;
import com.alretia.tantan.iov.app.sys.navi.ActivityNav;
import com.alretia.tantan.iov.app.util.Log;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.util.TimeUtils;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.alretia.tantan.iov.app.util.ViewTipModule;
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.alretia.tantan.iov.app.webserver.UserWebService;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.request.MessageListDto;
import com.alretia.tantan.iov.app.webserver.result.cartrace.GpsLatLng;
import com.alretia.tantan.iov.app.webserver.result.three.message.MessageListEntity;
import com.alretia.tantan.iov.app.webserver.task.MessageListTask;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;

/**
 * Implements the map screenshot listener itself, so every getMapScreenShot call reports back to
 * onMapScreenShot on this activity.
 */
public class MessageActivity extends BaseActivity implements AMap.OnMapScreenShotListener{

    //地图管理器
    private ZoomMapManager mMapManager;
    private MapView mapView;
    private AMap aMap;
    /**
     * One inflated marker layout is reused for every message; initMap sets its icon, and
     * ScreenShot changes it per message only for type 9.
     */
    private View markerView;
    private ZoomMapMarker mMarker;

    @BindView(R.id.main_layout)
    RelativeLayout mMainLayout;
    @BindView(R.id.data_layout)
    LinearLayout mDataLayout;

    @BindView(R.id.list_view)
    PullToRefreshListView mPullToRefreshListView;
    private MessageAdapter mMessageAdapter;
    /**
     * Request parameters reused for every page: userId and msgType are set once in onCreate,
     * pageTime advances with each response, and startTime/endTime are set only by a calendar
     * search.
     */
    private MessageListDto mMessageListDto = new MessageListDto();

    private ViewTipModule mViewTipModule;

    //地图截屏请求code
    private static final int MAP_SCREEN_MESSAGE = 4859;
    //地图截屏
    private static final String MAP_SCREEN_SHOT_ = "map_screen_shot_";
    //是否正在截图
    private boolean isDoMap = false;
    //当前画到的点
    private long currentDoMapTime = -1;
    //截图路径保存
    private LinkedHashMap<Long, String> mMapImgPaths = new LinkedHashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);

        bindHeaderView();
        ButterKnife.bind(this);

        setRightTitle("搜索");

        // The type also picks the title below and, through msgType, whether snapshots are taken;
        // values outside 1 to 10 leave the header title unset.
        int type = IntentExtra.getType(getIntent());
        mMessageListDto.userId = getLoginUserId();
        mMessageListDto.msgType = type;

        mapView = (MapView) findViewById(R.id.map_view);

        // The map view gets its onCreate with the saved state before initMap uses the map; its
        // other lifecycle calls are forwarded in onResume, onPause, onSaveInstanceState and
        // onDestroy.
        mapView.onCreate(savedInstanceState);

        // initMap reads msgType to choose the marker icon, so it has to run after the request
        // object is filled in.
        initMap();

        switch (type){
            case 1:
                setHeaderTitle("系统消息");
                break;
            case 2:
                setHeaderTitle("驭路运营小组");
                break;
            case 3:
                setHeaderTitle("汽车启动消息");
                break;
            case 4:
                setHeaderTitle("行程报告");
                break;
            case 5:
                setHeaderTitle("每日行程统计报告");
                break;
            case 6:
                setHeaderTitle("收获星石");
                break;
            case 7:
                setHeaderTitle("车辆疑似碰撞提醒");
                break;
            case 8:
                setHeaderTitle("活动提醒");
                break;
            case 9:
                setHeaderTitle("告警消息");
                break;
            case 10:
                setHeaderTitle(" 服务通知");
                break;
            default:
                break;
        }

        mMessageAdapter = new MessageAdapter(mActivity);
        mPullToRefreshListView.setAdapter(mMessageAdapter);

        // Only a pull from the top triggers a refresh, and each refresh requests another page
        // using the stored pageTime.
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getMessageList();
            }
        });
        /*
         * 加载数据失败的时候的显示
         */
        mViewTipModule = new ViewTipModule(mActivity, mMainLayout, mDataLayout, true,
                new ViewTipModule.Callback() {
                    @Override
                    public void getData() {
                        mViewTipModule.showLodingState();
                        // A retry clears pageTime before requesting again, instead of reusing the
                        // value from the last response.
                        mMessageListDto.pageTime = "";
                        getMessageList();
                    }
                });

        getMessageList();
    }

    /**
     * Creates the map manager on the view, zooms to level 15 and prepares the shared marker: types
     * 3 and 7 get a 22×45 dp car icon, type 9 a 70×70 dp device icon, and other types keep the
     * layout's own icon.
     */
    private void initMap(){
        mMapManager = ZoomMapManager.create(
                getApplicationContext(), mapView, false, false);
        aMap = mapView.getMap();
        mMapManager.zoomTo(15.0f);
        mMarker = new ZoomMapMarker();
        markerView = getLayoutInflater().inflate(
                R.layout.marker_car_device_layout, null);
        ImageView icon = (ImageView) markerView.findViewById(R.id.icon);

        if(mMessageListDto.msgType == 3) {
            icon.setImageResource(R.drawable.yibiao_car_flameout);
            icon.getLayoutParams().width = ViewUtils.dip2px(mActivity, 22);
            icon.getLayoutParams().height = ViewUtils.dip2px(mActivity, 45);
        }else if(mMessageListDto.msgType == 7) {
            icon.setImageResource(R.drawable.yibiao_car_flameout);
            icon.getLayoutParams().width = ViewUtils.dip2px(mActivity, 22);
            icon.getLayoutParams().height = ViewUtils.dip2px(mActivity, 45);
        }else if(mMessageListDto.msgType == 9) {
            icon.setImageResource(R.drawable.pos_position_shebei_b);
            icon.getLayoutParams().width = ViewUtils.dip2px(mActivity, 70);
            icon.getLayoutParams().height = ViewUtils.dip2px(mActivity, 70);
        }
        mMarker.setAnchorY(0.5f);
        mMarker.setType("location_Point");
    }

    private void getMessageList(){
        // Requests one page. Every callback ends the pull-to-refresh animation, and the fail view
        // (code 1001 or 1002) appears only while the adapter is still empty, so a failed later
        // page keeps the list already shown.
        UserWebService.getInstance().messageList(true, mMessageListDto,
                new MyAppServerCallBack<MessageListTask.ResJO>() {
                    @Override
                    public void onSucceed(MessageListTask.ResJO resJO) {
                        onViewRefreshComplete();
                        mViewTipModule.showSuccessState();
                        if(resJO != null){
                            //下一次请求的开始时间
                            if(MyTextUtils.isNotEmpty(resJO.pageTime)) {
                                // When the response has no pageTime, the old value stays, so the
                                // next pull sends the same pageTime again.
                                mMessageListDto.pageTime = resJO.pageTime;
                            }
                            // An empty page returns before any snapshot starts: an empty list
                            // shows the fail view, a non-empty list only gets a toast.
                            if(resJO.lst == null || resJO.lst.isEmpty()) {
                                if(mMessageAdapter.getData().isEmpty()){
                                    mViewTipModule.showFailState("1001");
                                }else {
                                    ToastUtils.show(mActivity, "无更多数据");
                                }
                                return;
                            }

                            //是否是第一次加入数据的
                            boolean hasData = mMessageAdapter.getData().isEmpty();
                            mMessageAdapter.setData(resJO.lst);
                            if(hasData){
                                //第一次加入数据，滚动到底部
                                mPullToRefreshListView.getRefreshListView().setSelection(mPullToRefreshListView.getRefreshListView().getBottom());
                            }else {
                                // For example, a page of 20 messages selects position 19.
                                mPullToRefreshListView.getRefreshListView().setSelection(resJO.lst.size() - 1);
                            }

                            //开始截图
                            doMapScreen(true);
                        }
                    }

                    @Override
                    public void onError(int errorNo, String strMsg) {
                        onViewRefreshComplete();
                        if(mMessageAdapter.getData().isEmpty()){
                            mViewTipModule.showFailState("1001");
                        }
                        ToastUtils.showFailure(mActivity, strMsg);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        onViewRefreshComplete();
                        if(mMessageAdapter.getData().isEmpty()){
                            mViewTipModule.showFailState("1002");
                        }
                    }
                });
    }

    /**
     * 地图截屏，type=true 普通调用
     * type=false 表示 截图回来重调
     * */
    private void doMapScreen(boolean type){
        // Only message types 3, 7 and 9 get snapshots. type true starts a chain only when none is
        // running; type false comes from the screenshot callback of the running chain and always
        // proceeds.
        if(mMessageListDto.msgType == 3 || mMessageListDto.msgType == 7 || mMessageListDto.msgType == 9) {
            if(type) {
                if (!isDoMap) {
                    isDoMap = true;
                    ScreenShot();
                }
            }else {
                ScreenShot();
            }
        }
    }
    /**
     * Picks the next message to capture. With currentDoMapTime at -1 it takes the adapter's last
     * item, otherwise whatever getUpPosData returns for the last captured msgTime. A null entity
     * ends the chain.
     */
    private void ScreenShot(){
        MessageListEntity entity = null;
        if(currentDoMapTime == -1){
            entity = mMessageAdapter.getPosData(mMessageAdapter.getCount() - 1);
        }else {
            entity = mMessageAdapter.getUpPosData(currentDoMapTime);
        }
        if(entity == null){
            isDoMap = false;
            return;
        }
        // Recorded before the coordinate check, so the image from the coming capture is filed
        // under this message's time.
        currentDoMapTime = entity.msgTime;

        // A latitude or longitude of zero or below leaves the marker and center where they were
        // but still schedules a capture, so the chain moves on.
        if(entity.msgContent.latitude <= 0 || entity.msgContent.longitude <= 0){
            Message message = new Message();
            message.what = MAP_SCREEN_MESSAGE;
            mHandler.sendMessage(message);
            return;
        }
        // Message positions are WGS-84 and are converted to the map's coordinate system before
        // placing the marker.
        GpsLatLng latLng = ZoomMapUtils.coordinateFromWgs84ToAMap(
                new GpsLatLng(entity.msgContent.latitude, entity.msgContent.longitude));

        mMarker.setLatLng(latLng);

        // For type 9 the icon follows subMsgType: 9001 gets the 70×70 dp device icon, 9003 the
        // 22×45 dp car icon, and any other subtype keeps whichever icon was set last.
        if(entity.msgType == 9) {
            ImageView icon = (ImageView) markerView.findViewById(R.id.icon);
            if(entity.subMsgType == 9001) {
                icon.setImageResource(R.drawable.pos_position_shebei_b);
                icon.getLayoutParams().width = ViewUtils.dip2px(mActivity, 70);
                icon.getLayoutParams().height = ViewUtils.dip2px(mActivity, 70);
            }else if(entity.subMsgType == 9003){
                icon.setImageResource(R.drawable.yibiao_car_flameout);
                icon.getLayoutParams().width = ViewUtils.dip2px(mActivity, 22);
                icon.getLayoutParams().height = ViewUtils.dip2px(mActivity, 45);
            }
        }
        mMarker.setMarkerView(markerView);
        mMarker.refreshMarkerView();
        mMapManager.updateOverlayItem(mMarker);
        mMapManager.setCenter(latLng);

        // The capture is not taken here; the handler schedules it after the marker and center
        // updates above.
        Message message = new Message();
        message.what = MAP_SCREEN_MESSAGE;
        mHandler.sendMessage(message);
    }
    /**
     * Runs on the thread that created the activity; MAP_SCREEN_MESSAGE schedules the screenshot
     * 500 ms later, and other what values are ignored.
     */
    private Handler mHandler = new Handler(){
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case MAP_SCREEN_MESSAGE:
                    mHandler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            //地图截屏
                            aMap.getMapScreenShot(MessageActivity.this);
                        }
                    }, 500);
                    break;
            }
        }
    };

    /**
     * Only calls onRefreshComplete while a pull is in progress, since the first load and retries
     * are not started by a pull.
     */
    private void onViewRefreshComplete() {
        if (mPullToRefreshListView != null) {
            if (mPullToRefreshListView.isRefreshing()) {
                mPullToRefreshListView.onRefreshComplete();
            }
        }
    }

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
        // Pending capture messages and the delayed runnable are removed first, so no screenshot
        // request reaches the map after it is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        deleteFolder();
        super.onDestroy();
        mapView.onDestroy();
    }

    /**
     * 删除文件目录下的地图截图文件
     */
    public void deleteFolder() {
        File file = getFilesDir();
        if (!file.exists()) {// 判断是否存在
            return;
        } else {
            if (file.isDirectory()) {// 判断是否是文件夹
                File[] files = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    File temp = files[i];

                    if (temp.isDirectory())
                        continue;
                    else {
                        String ttt = temp.getName();
                        if (ttt.contains(MAP_SCREEN_SHOT_)) {
                            temp.delete();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onMapScreenShot(Bitmap bitmap) {

    }

    @Override
    public void onMapScreenShot(Bitmap bitmap, int i) {
        // Gives a 17-digit timestamp down to milliseconds for the file name.
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        // Returning here ends the chain without calling doMapScreen(false). Clearing isDoMap lets
        // the next page start a new one.
        if (null == bitmap) {
            isDoMap = false;
            return;
        }
        try {
            // The name has millisecond resolution. The prefix is what lets deleteFolder() find it.
            String strContent = MAP_SCREEN_SHOT_ + df.format(new Date());
            FileOutputStream fos = openFileOutput(strContent,
                    MODE_PRIVATE);
            //保存截图路径
            mMapImgPaths.put(currentDoMapTime, strContent);
            boolean b = bitmap.compress(Bitmap.CompressFormat.PNG,
                    100, fos);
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
            // b and i only change the logged text; the chain continues either way.
            if (b) {
                buffer.append("截屏成功 ");
            } else {
                buffer.append("截屏失败 ");
            }
            if (i != 0) {
                buffer.append("地图渲染完成，截屏无网格");
            } else {
                buffer.append("地图未渲染完成，截屏有网格");
            }
            Log.e(tag, buffer.toString());
            //更新适配器，添加图片
            mMessageAdapter.notifyMapImg(currentDoMapTime, mMapImgPaths.get(currentDoMapTime));
            doMapScreen(false);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.header_right_title)
    void search(){
        ActivityNav.car().startCalendarActivity(mActivity, 2, 2202);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so a cancelled search keeps the current list.
        if(resultCode == RESULT_OK){
            switch (requestCode){
                // Limits the list to the whole day holding the picked time, then resets paging,
                // the adapter, the snapshot position and the stored image names before reloading,
                // so the new chain starts again from the last item.
                case 2202:
                    mViewTipModule.showLodingState();
                    deleteFolder();
                    long sTime = IntentExtra.getDateTime(data);
                    mMessageListDto.startTime = TimeUtils.getDayStartTime(sTime);
                    mMessageListDto.endTime = TimeUtils.getDayEndTime(sTime);

                    Log.e("LIU", "startTime=" + mMessageListDto.startTime);
                    Log.e("LIU", "endTime=" + mMessageListDto.endTime);

                    mMessageListDto.pageTime = "";
                    mMessageAdapter.clearData();
                    currentDoMapTime = -1;
                    mMapImgPaths.clear();
                    getMessageList();
                    break;
                // Same reset and reload as 2202, but startTime and endTime keep their previous
                // values.
                case 2213:
                    mViewTipModule.showLodingState();
                    deleteFolder();
                    mMessageListDto.pageTime = "";
                    mMessageAdapter.clearData();
                    currentDoMapTime = -1;
                    mMapImgPaths.clear();
                    getMessageList();
                    break;
            }
        }
    }
}
