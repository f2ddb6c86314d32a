/*
 * Shows one vehicle alert message on a map. onCreate reads a MessageListEntity from the launching
 * intent and uses its msgType to pick the header title and which locate buttons are visible.
 * initMap then places an info marker and an animated background marker at the event point, and
 * asks for a reverse-geocoded street and address. The converted point in gpsLatLng and the geocode
 * result in mRegeocodeAddress are shared state that the locate and share handlers read later. The
 * header delete icon asks for confirmation, calls the delete service and, on success, finishes
 * with RESULT_OK. Each lifecycle callback is passed on to the MapView, which needs them to draw.
 */
package com.alretia.tantan.iov.app.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.BaseActivity;
import com.alretia.tantan.iov.app.bmap.ZoomMapManager;
import com.alretia.tantan.iov.app.bmap.model.RegeocodeAddress;
import com.alretia.tantan.iov.app.bmap.model.ZoomMapMarker;
import com.alretia.tantan.iov.app.bmap.search.ISearch;
import com.alretia.tantan.iov.app.bmap.search.ZoomMapSearch;
import com.alretia.tantan.iov.app.bmap.util.ZoomMapUtils;
import com.alretia.tantan.iov.app.car.MapCarStateController;
import com.alretia.tantan.iov.app.share.ShareServerUtils;
import com.alretia.tantan.iov.app.sys.IntentExtra;
import com.alretia.tantan.iov.app.util.DialogUtils;
import com.alretia.tantan.iov.app.util.SharedPreferencesUtils;
import com.alretia.tantan.iov.app.util.TimeUtils;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.alretia.tantan.iov.app.webserver.UserWebService;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.request.ShareRequestData;
import com.alretia.tantan.iov.app.webserver.result.cartrace.GpsLatLng;
import com.alretia.tantan.iov.app.webserver.result.three.message.MessageListEntity;
import com.alretia.tantan.iov.app.webserver.task.DelMsgTask;
import com.alretia.tantan.iov.app.widget.MapTrafficSwitchButton;

public class MessageDetailMapActivity extends BaseActivity {
    public static final int DIAN_HUO = 0;
    public static final int PENG_ZHUANG = 1;
    public static final int BA_CHU = 2;
    @BindView(R.id.car_location_btn)
    ImageView car_location_btn;
    @BindView(R.id.device)
    ImageView device;
    @BindView(R.id.road_condition_cb)
    MapTrafficSwitchButton mMapTrafficBtn;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.person_location_btn)
    ImageView person_location_btn;
    @BindView(R.id.time_tv)
    TextView mTimeTv;
    @BindView(R.id.title)
    TextView mTitleTv;
    @BindView(R.id.content)
    TextView mContentTv;
    private MapView mapView;//地图的控件
    private ZoomMapManager mMapManager;
    private ZoomMapMarker mMarker;
    private ZoomMapMarker mCarBg1;
    private AMap aMap;
    private GpsLatLng gpsLatLng;
    private MessageListEntity mMessageListEntity;
    private RegeocodeAddress mRegeocodeAddress;
    private final Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail_map);
        bindHeaderView();
        // Binding runs after setContentView so that each required view can be found,
        // header_right_icon included; ButterKnife throws when a required view is missing.
        ButterKnife.bind(this);
        setRightIcon(R.drawable.icon_delete);
        //获取地图控件引用
        mapView = (MapView) findViewById(R.id.map_view);
        mapView.onCreate(savedInstanceState); //才能看到地图，如果不执行此方法，地图无法显示



        // The entity and its msgContent are dereferenced here and in initMap without a null check,
        // so the intent must carry a complete message.
        mMessageListEntity = IntentExtra.getMessageListEntity(getIntent());
        // Only msgTypes 3, 7 and 9 are handled; any other type keeps the layout's default title
        // and button visibility. Type 9 shows the device button in place of the car button, and
        // both of those buttons call car_location_btn().
        switch (mMessageListEntity.msgType) {
            case 3: // 点火通知
                setHeaderTitle("车辆启动");
                ViewUtils.visible(car_location_btn, person_location_btn);
                ViewUtils.gone(device);
                break;
            case 7: // 碰撞
                setHeaderTitle("车辆疑似碰撞");
                ViewUtils.visible(car_location_btn, person_location_btn);
                ViewUtils.gone(device);
                break;
            case 9: //拔出告警
                setHeaderTitle("拔出告警");
                ViewUtils.visible(device, person_location_btn);
                ViewUtils.gone(car_location_btn);
                break;
        }
        initMap();
    }

    // 初始化地图的控制器
    private void initMap() {
        mMapManager = ZoomMapManager.create(mActivity, mapView, false, true);
        mMapTrafficBtn.setMapManager(mMapManager);

        mMarker = new ZoomMapMarker();
        // The message's raw coordinate is converted once through ZoomMapUtils. The markers,
        // reverse geocoding and centering all use this converted point, whereas share() sends the
        // raw msgContent values.
        gpsLatLng = ZoomMapUtils.coordinateFromWgs84ToAMap(new GpsLatLng(mMessageListEntity.msgContent.latitude, mMessageListEntity.msgContent.longitude));

        // The inflated view is handed to the marker as its appearance rather than attached to the
        // activity's layout, hence the null parent.
        View view = getLayoutInflater().inflate(R.layout.marker_with_pop_layout, null);
        ImageView carIcon = (ImageView) view.findViewById(R.id.car_icon);
        mTimeTv.setText(TimeUtils.getDate(mMessageListEntity.msgTime, "yyyy-MM-dd HH:mm"));

        // The icon is chosen by the same three types; any other type keeps the layout's default
        // car_icon image.
        switch (mMessageListEntity.msgType) {
            case 3: // 点火通知
                carIcon.setImageResource(R.drawable.icon_qidong);
                break;
            case 7: // 碰撞
                carIcon.setImageResource(R.drawable.icon_penbgzhuang);
                break;
            case 9: //拔出告警
                carIcon.setImageResource(R.drawable.icon_bachu3);
                break;
        }

        mMarker.setMarkerView(view);
        mMarker.setLatLng(gpsLatLng);
        mMarker.setAnchorY(0.5f);
        mMarker.setZIndex(1);
        mMarker.setType("pop_info_window_no_click");

        // The lookup is asynchronous. Until it answers, or if it fails or returns null, the title
        // and content keep their layout text and mRegeocodeAddress stays null, so share() sends no
        // street or address.
        ZoomMapSearch.regeocodeAdd(false, gpsLatLng.latitude, gpsLatLng.longitude, new ISearch.OnReverseGeocodeListener() {
            @Override
            public void onReverseGeoCodeResult(RegeocodeAddress result) {
                if (result != null) {
                    mRegeocodeAddress = result;
                    mTitleTv.setText(result.getStreet());
                    mContentTv.setText(result.getAddress());
                }
            }

            @Override
            public void onFail() {

            }
        });

        // A second marker sits at the same point with zIndex -1, so it is drawn under the info
        // marker (zIndex 1). It takes no clicks and carries the animation from
        // MapCarStateController.getAnim().
        mCarBg1 = new ZoomMapMarker();
        mCarBg1.setAnchorY(0.5f);
        mCarBg1.setClickable(false);
        mCarBg1.setZIndex(-1);

        // Only the three handled types give this marker a drawable and make it visible.
        if (mMessageListEntity.msgType == 3) {
            mCarBg1.setMarkerDrawable(mActivity.getResources().getDrawable(R.drawable.icon_qidong_green));
            mCarBg1.setVisible(true);
        } else if (mMessageListEntity.msgType == 7) {
            mCarBg1.setMarkerDrawable(mActivity.getResources().getDrawable(R.drawable.icon_pengzhuang_red));
            mCarBg1.setVisible(true);
        } else if (mMessageListEntity.msgType == 9) {
            mCarBg1.setMarkerDrawable(mActivity.getResources().getDrawable(R.drawable.icon_duankai_orange));
            mCarBg1.setVisible(true);
        }

        mCarBg1.setAnimation(MapCarStateController.getAnim());
        mCarBg1.setLatLng(gpsLatLng);

        // Both markers are added together; the animation is then started on the background marker
        // alone.
        mMapManager.addOverlayItem(mMarker, mCarBg1);
        mMapManager.startAnimation(mCarBg1);
        // Centering on the event waits 800 ms instead of running at once. The pending runnable is
        // cleared in onDestroy so it cannot run after the activity is gone.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                car_location_btn();
            }
        }, 800);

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
        // Removing pending callbacks first stops the delayed centering from reaching mMapManager
        // once the map view is being destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        mapView.onDestroy();
    }

    @OnClick({R.id.car_location_btn, R.id.device})
    void car_location_btn() {
        // Nothing happens when the point fails isValidLatLng, and the camera stays where it is.
        if (isValidLatLng(gpsLatLng)) {
            mMapManager.setCenter(gpsLatLng);
        }
    }

    @OnClick(R.id.person_location_btn)
    void person_location_btn() {
        // The user position is the last one saved in shared preferences, not a fresh fix. It is
        // read twice here, and a missing or invalid value shows the poi_failure toast instead.
        if (isValidLatLng(getUserLatLng())) {
            mMapManager.setCenter(getUserLatLng());
        } else {
            ToastUtils.showFailure(mActivity, mActivity.getString(R.string.poi_failure));
        }
    }

    public boolean isValidLatLng(GpsLatLng latLng) {
        // A point is valid only when both latitude and longitude exceed 1. Null and (0, 0) are
        // rejected, and so is any point with a value at or below 1; for example (-33.9, 151.2)
        // fails on latitude.
        return latLng != null && latLng.latitude > 1 && latLng.longitude > 1;
    }

    public GpsLatLng getUserLatLng() {
        return SharedPreferencesUtils.getLastLatlng(mActivity);
    }


    @OnClick(R.id.share)
    void share() {
        ShareRequestData shareRequestData = new ShareRequestData();
        shareRequestData.longitude = mMessageListEntity.msgContent.longitude;
        shareRequestData.latitude = mMessageListEntity.msgContent.latitude;
        shareRequestData.happenTime = mMessageListEntity.msgTime;
        if (mRegeocodeAddress != null) {
            shareRequestData.street = mRegeocodeAddress.getStreet();
            shareRequestData.address = mRegeocodeAddress.getAddress();
        }

        // msgType maps to the share type: 3 gives 2, 7 gives 3 and 9 gives 4, while any other type
        // passes -1 to the share dialog.
        int shareType = -1;
        switch (mMessageListEntity.msgType) {
            case 3:// 点火通知
                shareType = 2;
                break;
            case 7: // 碰撞
                shareType = 3;
                break;
            case 9: //拔出告警
                shareType = 4;
                break;
        }

        ShareServerUtils.showShareDialog(mActivity, shareType, shareRequestData);
    }

    //删除
    @OnClick(R.id.header_right_icon)
    void delete() {
        // Deletion runs only on BUTTON_NEGATIVE, and BUTTON_POSITIVE just dismisses; which
        // labelled button is which depends on how DialogUtils assigns the two labels.
        DialogUtils.showTwoBtn(mActivity, "删除消息", "消息一旦删除将不能再恢复，你确定删除本条消息吗？", "取消", "删除", true, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        dialog.dismiss();
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        dialog.dismiss();
                        deleteMsg();
                        break;
                }
            }
        });
    }

    /**
     * mBlockDialog comes from BaseActivity and covers the screen while the request runs; each
     * outcome dismisses it before showing anything else.
     */
    private void deleteMsg() {
        mBlockDialog.setText("正在删除消息");
        mBlockDialog.show();
        UserWebService.getInstance().delMsg(true, mMessageListEntity.msgId, new MyAppServerCallBack<DelMsgTask.ResJO>() {
            @Override
            public void onSucceed(DelMsgTask.ResJO resJO) {
                mBlockDialog.dismiss();
                DialogUtils.showOneBtn(mActivity, "删除成功", "消息已经删除成功", "返回", false, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // RESULT_OK tells the launching screen that the message is gone. The
                        // activity closes only after the user acknowledges the success dialog.
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                });
            }

            @Override
            public void onError(int errorNo, String msg) {
                mBlockDialog.dismiss();
                // Choosing retry calls deleteMsg again with the same msgId, which reopens the
                // block dialog; there is no limit on retries.
                DialogUtils.showTwoBtn(mActivity, "删除失败", "删除时发生错误。", "取消", "重试", true, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                dialog.dismiss();
                                break;
                            case DialogInterface.BUTTON_NEGATIVE:
                                dialog.dismiss();
                                deleteMsg();
                                break;
                        }
                    }
                });
            }

            @Override
            public void onFailed(Throwable ex) {
                mBlockDialog.dismiss();
                ToastUtils.showError(mActivity);
            }
        });
    }
}
