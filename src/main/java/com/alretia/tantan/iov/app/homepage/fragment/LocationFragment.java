/*
 * Shows the user's car on an AMap map and switches the panels below it to match the car's acc
 * state, as reported by a LocationController. getData runs when the view is created, on onVisible
 * and when the fragment is shown again. It looks up the user's car and passes its id to the
 * controller, which calls setCarInfo with each CarDynamicEntity. setCarInfo picks one of six
 * layouts (acc 0 to 5), fills the texts, starts reverse geocoding for the address and, while
 * driving, runs a countdown for an active share. The share button opens an hour/minute/second
 * picker to start a share or asks to stop the running one, and lifecycle calls are forwarded to
 * the map view, controller and map manager.
 */
package com.alretia.tantan.iov.app.homepage.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.MapView;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.BaseFragment;
import com.alretia.tantan.iov.app.activity.LocationActivity;
import com.alretia.tantan.iov.app.bmap.ZoomMapManager;
import com.alretia.tantan.iov.app.bmap.model.RegeocodeAddress;
import com.alretia.tantan.iov.app.bmap.search.ISearch;
import com.alretia.tantan.iov.app.bmap.search.ZoomMapSearch;
import com.alretia.tantan.iov.app.bmap.util.ZoomMapUtils;
import com.alretia.tantan.iov.app.share.ShareServerUtils;
import com.alretia.tantan.iov.app.sys.AppHelper;
import com.alretia.tantan.iov.app.sys.navi.ActivityNav;
import com.alretia.tantan.iov.app.util.DialogUtils;
import com.alretia.tantan.iov.app.util.Log;
import com.alretia.tantan.iov.app.util.OnMultiClickListener;
import com.alretia.tantan.iov.app.util.OpenMapApp;
import com.alretia.tantan.iov.app.util.TimeUtils;
import com.alretia.tantan.iov.app.util.TipDialogUtil;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.alretia.tantan.iov.app.webserver.CarWebService;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.request.ShareRequestData;
import com.alretia.tantan.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.tantan.iov.app.webserver.result.cardynamic.CarDynamicEntity;
import com.alretia.tantan.iov.app.webserver.result.cartrace.GpsLatLng;
import com.alretia.tantan.iov.app.webserver.task.StopCarDynamicShareTask;
import com.alretia.tantan.iov.app.webserver.url.WebViewUrl;
import com.alretia.tantan.iov.app.widget.MapTrafficSwitchButton;

import java.util.Calendar;
import java.util.Date;

public class LocationFragment extends BaseFragment {
    public static final String OVERVIEW_CLICK = "overview_click";
    public static final String OVERVIEW_UN_CLICK = "overview_un_click";

    /**
     * ButterKnife fills these fields in onCreateView, so none of them may be touched before that
     * bind has run.
     */
    @BindView(R.id.map_view)
    MapView mMapView;
    @BindView(R.id.road_condition_cb)
    MapTrafficSwitchButton mMapTrafficSwitchButton;
    @BindView(R.id.nav)
    View nav;
    @BindView(R.id.car_location_btn)
    ImageView carLocation;
    @BindView(R.id.person_location_btn)
    ImageView personLocation;
    @BindView(R.id.car_data_layout)
    View car_data_layout;
    @BindView(R.id.car_acc_des_qu)
    View car_acc_des_qu;
    @BindView(R.id.start_time)
    TextView start_time;
    @BindView(R.id.share_tip_layout)
    View share_tip_layout;
    @BindView(R.id.duration)
    TextView duration;
    @BindView(R.id.duration_2)
    TextView duration_2;
    @BindView(R.id.speed)
    TextView speed;
    @BindView(R.id.speed_2)
    TextView speed_2;
    @BindView(R.id.distance)
    TextView distance;
    @BindView(R.id.distance_2)
    TextView distance_2;
    @BindView(R.id.rise_one_hundred)
    TextView rise_one_hundred;
    @BindView(R.id.rise_one_hundred_2)
    TextView rise_one_hundred_2;
    @BindView(R.id.share_time)
    TextView shareTime;
    @BindView(R.id.other_acc_layout)
    View other_acc_layout;
    @BindView(R.id.car_acc_des)
    TextView carAccDes;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.location)
    TextView location;
    @BindView(R.id.nav_distance)
    TextView nav_distance;
    @BindView(R.id.warning_text)
    TextView warning_text;
    @BindView(R.id.warning_layout)
    View warning_layout;
    @BindView(R.id.to_bind)
    View to_bind;
    @BindView(R.id.time_layout)
    View time_layout;
    @BindView(R.id.nav_layout)
    View nav_layout;
    @BindView(R.id.location_layout)
    View location_layout;
    @BindView(R.id.out_overview)
    View out_overview;
    @BindView(R.id.driving_layout)
    View driving_layout;
    @BindView(R.id.driving)
    View driving;
    @BindView(R.id.driving_shape)
    View driving_shape;
    @BindView(R.id.driving_layout_2)
    View driving_layout_2;
    @BindView(R.id.title)
    View title;
    @BindView(R.id.no_car_tip)
    View noCar;
    @BindView(R.id.share)
    ImageView share;

    /**
     * Created in initMap and set back to null in onDestroy; setCarInfo returns early when it is
     * null, so late controller callbacks leave the map alone.
     */
    private ZoomMapManager mMapManager;
    private LocationController mLocationController;
    /**
     * Latest entity from the controller, kept so the acc-description tip button can pick its
     * dialog from the current acc value.
     */
    private CarDynamicEntity mCarDynamicEntity;
    private CarInfoEntity mCarInfoEntity;
    /**
     * Counts down the remaining share time; every path that hides share_tip_layout also cancels
     * it, so the label does not keep updating behind a hidden layout.
     */
    private CountDownTimer countTimer;
    /**
     * Built once in initTimePicker and reused; the share button shows it only when no share is
     * running.
     */
    private TimePickerView pvTime;

    public static LocationFragment newInstance() {
        return new LocationFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_location, container, false);
        // Binding here, before onViewCreated runs, is what makes the annotated fields non-null for
        // initMap and the visibility calls.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // MapView.onCreate receives the saved state before initMap builds the manager on this
        // view, so the map is created before anything draws on it.
        mMapView.onCreate(savedInstanceState);
        initMap();
        initTimePicker();

        view.findViewById(R.id.history_trace).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                ActivityNav.car().startHistoryTravelActivity(mActivity, 2206);
            }
        });
        // Starting layout until the first setCarInfo call: the driving panel is shown, and the
        // location buttons, the expanded driving panel, the share tip and the exit-overview button
        // are hidden because the gone call follows the visible one.
        ViewUtils.visible(personLocation);
        ViewUtils.visible(car_data_layout, driving);
        ViewUtils.gone(carLocation, personLocation, other_acc_layout,
                driving_layout_2, share_tip_layout, out_overview);
        // Fetches the car and starts the controller; it needs mLocationController, which initMap
        // has just created.
        getData();
    }

    /**
     * Builds the picker used to choose a share duration and styles its dialog as a full-width
     * sheet that slides up from the bottom.
     */
    private void initTimePicker() {
        pvTime = new TimePickerBuilder(mActivity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                //选中事件回调
                Log.i("pvTime", "onTimeSelect");

                // The chosen time of day is read as a length in seconds, e.g. 01:30:00 gives
                // 1*3600 + 30*60 + 0 = 5400.
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                int s = calendar.get(Calendar.HOUR_OF_DAY) * 60 * 60 + calendar.get(Calendar.MINUTE) * 60
                        + calendar.get(Calendar.SECOND);
                // Anything below 300 seconds, e.g. 00:04:59 = 299, shows a one-button notice that
                // the share must be at least five minutes, and no share dialog opens.
                if (s < 5 * 60) {
                    DialogUtils.showOneBtn(mActivity, "分享时长提示", "实时车动态分享不能少于5分钟，请重新设置。", "确定", false, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    return;
                }
                // The duration is passed on in seconds, the same unit computed above.
                ShareRequestData data = new ShareRequestData();
                data.duration = s;
                ShareServerUtils.showShareDialog(mActivity, 5, data);


            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        Log.i("pvTime", "onTimeSelectChanged");
                    }
                })
                .setTitleText("")
                .setDividerColor(getResources().getColor(R.color.gray_E6))
                .setLineSpacingMultiplier(3)
                .setTextColorCenter(getResources().getColor(R.color.base_green))
                .setTextColorOut(getResources().getColor(R.color.gray_C4CCC9))
                .setType(new boolean[]{false, false, false, true, true, true})
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i("pvTime", "onCancelClickListener");
                    }
                })
                .build();

        // The picker opens on the time returned by TimeUtils.currentStartTime() instead of the
        // library's default.
        Calendar target = Calendar.getInstance();
        Date d = new Date();
        d.setTime(TimeUtils.currentStartTime());
        target.setTime(d);
        pvTime.setDate(target);

        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            // The content container fills the width at the bottom with zero side margins, so the
            // picker runs edge to edge.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            // The window can be null, so animation, gravity and a 0.6 dim are applied only when it
            // exists.
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.ActionSheetDialogAnimation);    //修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);   //改成Bottom,底部显示
                dialogWindow.setDimAmount(0.6f);
            }
        }

    }

    private void initMap() {
        // The map opens at zoom 17, and the traffic switch gets the same manager so it toggles the
        // layer on this map.
        mMapManager = ZoomMapManager.create(getActivity(), mMapView, false, true);
        mMapManager.zoomTo(17);
        mMapTrafficSwitchButton.setMapManager(mMapManager);
        // The controller reports car data through this callback; setCarInfo drives all
        // status-dependent UI in the fragment.
        mLocationController = new LocationController(mActivity, mMapManager, false, new LocationController.CarDataCallBack() {
            @Override
            public void setCarInfo(CarDynamicEntity carDynamicEntity) {
                // Saved before the manager check, so the tip button still sees the newest acc
                // value even after onDestroy has cleared the manager.
                mCarDynamicEntity = carDynamicEntity;
                if (mMapManager == null) {
                    return;
                }
                // Current car position from the controller. When it is null, no reverse geocoding
                // runs for acc 0, and for acc 2 and 4 the address shows unknown.
                GpsLatLng gpsLatLng = mLocationController.getCurrCarLatLng();
                // Each case except 1 first calls defaultView, which leaves overview, hides the
                // share tip and cancels the timer. Only the driving case can show share state, so
                // only it keeps that state.
                switch (carDynamicEntity.getAcc()) {
                    // Stationary car: the user's own location dot, both locate buttons, the
                    // address and the navigation panel are shown.
                    case 0:
                        defaultView();
                        mMapManager.setMyLocation(true);
                        ViewUtils.visible(car_data_layout, carLocation, personLocation,
                                other_acc_layout, location_layout, nav_layout);
                        ViewUtils.gone(driving, car_acc_des_qu, warning_layout, time_layout, to_bind);

                        if (gpsLatLng != null) {
                            ZoomMapSearch.regeocodeAdd(false, gpsLatLng.latitude, gpsLatLng.longitude, new ISearch.OnReverseGeocodeListener() {
                                @Override
                                public void onReverseGeoCodeResult(RegeocodeAddress result) {
                                    if (result != null) {
                                        // Inside this callback the local int hides the distance
                                        // TextView field. Truncation turns 1234.7 metres into
                                        // "1234m", and a result of -1 leaves the previous distance
                                        // text in place.
                                        int distance = (int) ZoomMapUtils.getDistance(mActivity, gpsLatLng.latitude, gpsLatLng.longitude);
                                        carAccDes.setText(result.getStreet());
                                        location.setText(result.getAddress());
                                        if (distance != -1) {
                                            nav_distance.setText(distance + "m");
                                        }
                                    }
                                }

                                // A failed lookup replaces both the street and the address with
                                // the unknown-location text.
                                @Override
                                public void onFail() {
                                    carAccDes.setText("未知位置");
                                    location.setText("未知位置");
                                }
                            });
                        }

                        break;
                    // Driving: the user's own location is hidden and the trip panel replaces the
                    // status panel.
                    case 1:
                        mMapManager.setMyLocation(false);
                        ViewUtils.visible(car_data_layout, driving);
                        ViewUtils.gone(carLocation, personLocation,
                                other_acc_layout);
                        // The start time gets a trailing dash, e.g. a start at 08:15 reads
                        // "08:15-".
                        start_time.setText(String.format("%s-", TimeUtils.getDate(carDynamicEntity.fireStartTime, "HH:mm")));
                        // Every figure is written to both the compact and the expanded panel so
                        // they match whichever one is showing. Only duration falls back to "--"
                        // when null; the others keep their previous text.
                        if (carDynamicEntity.durationTotal300 != null) {
                            duration.setText(carDynamicEntity.durationTotal300);
                            duration_2.setText(carDynamicEntity.durationTotal300);
                        } else {
                            duration.setText("--");
                            duration_2.setText("--");
                        }
                        if (carDynamicEntity.averageSpeed300 != null) {
                            speed.setText(carDynamicEntity.averageSpeed300);
                            speed_2.setText(carDynamicEntity.averageSpeed300);
                        }
                        if (carDynamicEntity.distance300 != null) {
                            distance.setText(carDynamicEntity.distance300);
                            distance_2.setText(carDynamicEntity.distance300);
                        }
                        if (carDynamicEntity.oil300 != null) {
                            rise_one_hundred.setText(carDynamicEntity.oil300);
                            rise_one_hundred_2.setText(carDynamicEntity.oil300);
                        }
                        //分享倒计时
                        if (carDynamicEntity.shareCountDown != 0 && share_tip_layout.getVisibility() != View.VISIBLE) {
                            ViewUtils.visible(share_tip_layout);
                            shareTime.setText(String.format("剩余%s", TimeUtils.formatTimeHMS(carDynamicEntity.shareCountDown)));
                            share.setImageResource(R.drawable.icon_share2);
                            countdown(carDynamicEntity.shareCountDown);
                        } else if (carDynamicEntity.shareCountDown == 0) {
                            ViewUtils.gone(share_tip_layout);
                            share.setImageResource(R.drawable.icon_share_one_3);
                            if (countTimer != null) {
                                countTimer.cancel();
                            }
                        }

                        break;
                    // Connection lost: the offline time and the last known address are shown, and
                    // the question-mark button opens a matching tip.
                    case 2:
                        defaultView();
                        mMapManager.setMyLocation(false);
                        ViewUtils.visible(car_data_layout, other_acc_layout,
                                time_layout, location_layout, car_acc_des_qu);
                        ViewUtils.gone(carLocation, personLocation,
                                driving, warning_layout, to_bind, nav_layout);

                        carAccDes.setText("车辆连接丢失");
                        if (carDynamicEntity.durationTotal300 != null) {
                            try {
                                // durationTotal300 is read as minutes and converted to seconds,
                                // e.g. "45" becomes 2700 before formatting. A non-numeric value
                                // lands in the catch and shows the placeholder text.
                                int oneMinute = 60;
                                int duration = Integer.parseInt(carDynamicEntity.durationTotal300);
                                time.setText(String.format("%s 已离线%s", TimeUtils.getDate(carDynamicEntity.gpsTime300, "HH:mm"), TimeUtils.getDurationTime(duration * oneMinute)));
                            } catch (Exception e) {
                                time.setText("已离线--分钟");
                                e.printStackTrace();
                            }
                        } else {
                            time.setText("已离线--分钟");
                        }
                        if (gpsLatLng != null) {
                            ZoomMapSearch.regeocodeAdd(false, gpsLatLng.latitude, gpsLatLng.longitude, new ISearch.OnReverseGeocodeListener() {
                                @Override
                                public void onReverseGeoCodeResult(RegeocodeAddress result) {
                                    if (result != null) {
                                        ZoomMapUtils.getDistance(mActivity, gpsLatLng.latitude, gpsLatLng.longitude);
                                        location.setText(result.getAddress());
                                    }
                                }

                                @Override
                                public void onFail() {
                                    location.setText("未知位置");
                                }
                            });

                        } else {
                            location.setText("未知位置");
                        }
                        break;
                    // Not located: only a warning is shown, with no address lookup and no time
                    // line.
                    case 3:
                        defaultView();
                        mMapManager.setMyLocation(true);
                        ViewUtils.visible(car_data_layout, other_acc_layout,
                                warning_layout);
                        ViewUtils.gone(carLocation, personLocation,
                                driving, time_layout, location_layout,
                                to_bind, nav_layout, car_acc_des_qu);

                        carAccDes.setText("车辆未定位");
                        warning_text.setText("无法获取定位信息，请检查设备安装并且保持正常行驶。");
                        break;
                    // Device unplugged: same layout as connection lost, but the user's own
                    // location is shown. When the duration cannot be used, the fallback keeps the
                    // HH:mm prefix.
                    case 4:
                        defaultView();
                        mMapManager.setMyLocation(true);
                        ViewUtils.visible(car_data_layout, other_acc_layout,
                                time_layout, location_layout, car_acc_des_qu);
                        ViewUtils.gone(carLocation, personLocation,
                                driving, warning_layout, to_bind, nav_layout);
                        carAccDes.setText("设备已拔出");

                        if (carDynamicEntity.durationTotal300 != null) {
                            try {
                                int oneMinute = 60;
                                int duration = Integer.parseInt(carDynamicEntity.durationTotal300);
                                time.setText(String.format("%s 已拔出%s", TimeUtils.getDate(carDynamicEntity.gpsTime300, "HH:mm"), TimeUtils.getDurationTime(duration * oneMinute)));
                            } catch (Exception e) {
                                time.setText(String.format("%s 已拔出--分钟", TimeUtils.getDate(carDynamicEntity.gpsTime300, "HH:mm")));
                                e.printStackTrace();
                            }
                        } else {
                            time.setText(String.format("%s 已拔出--分钟", TimeUtils.getDate(carDynamicEntity.gpsTime300, "HH:mm")));
                        }
                        if (gpsLatLng != null) {
                            ZoomMapSearch.regeocodeAdd(false, gpsLatLng.latitude, gpsLatLng.longitude, new ISearch.OnReverseGeocodeListener() {
                                @Override
                                public void onReverseGeoCodeResult(RegeocodeAddress result) {
                                    if (result != null) {
                                        ZoomMapUtils.getDistance(mActivity, gpsLatLng.latitude, gpsLatLng.longitude);
                                        location.setText(result.getAddress());
                                    }
                                }

                                @Override
                                public void onFail() {
                                    location.setText("未知位置");
                                }
                            });

                        } else {
                            location.setText("未知位置");
                        }
                        break;
                    // No device bound: a warning plus the bind button, which opens the car control
                    // screen.
                    case 5:
                        defaultView();

                        mMapManager.setMyLocation(true);
                        ViewUtils.visible(car_data_layout, other_acc_layout, warning_layout, to_bind);
                        ViewUtils.gone(carLocation, personLocation,
                                driving, time_layout, location_layout, nav_layout, car_acc_des_qu);
                        carAccDes.setText("车辆未绑定设备");
                        warning_text.setText("你的车辆存在风险，请立即绑定驭路智能设备");
                        break;
                }

            }

            @Override
            public void getDataSuccess() {

            }

            @Override
            public void overViewTag() {

            }
        });
    }

    /**
     * Resets the overview and share UI to their idle state. The cancel stops a timer left over
     * from a previous driving update so it cannot show the tip again.
     */
    private void defaultView() {
        unOverview();
        ViewUtils.gone(share_tip_layout);
        share.setImageResource(R.drawable.icon_share_one_3);
        if (countTimer != null) {
            countTimer.cancel();
        }
    }

    /**
     * Cancels any earlier timer first so only one ticks. The total is seconds times 1000 with one
     * tick per second, e.g. 125 gives a 125000 ms timer.
     */
    void countdown(int shareCountDown) {
        if (countTimer != null) {
            countTimer.cancel();
        }
        countTimer = new CountDownTimer(shareCountDown * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 124999 ms left is shown as 124 seconds.
                shareTime.setText(String.format("剩余%s", TimeUtils.formatTimeHMS((int) (millisUntilFinished / 1000))));
            }

            @Override
            public void onFinish() {
                // When the share time runs out, the tip hides and the idle share icon comes back
                // without asking the server.
                ViewUtils.gone(share_tip_layout);
                share.setImageResource(R.drawable.icon_share_one_3);
            }
        };
        countTimer.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The map view is resumed in onResume and paused in onPause, so it runs only while the
        // fragment is visible.
        mMapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        // The map view, controller and manager are paused together. The map resumes in onResume,
        // while the controller restarts only through getData.
        super.onPause();
        mMapView.onPause();
        if (mLocationController != null) {
            mLocationController.onPause();
        }
        if (mMapManager != null) {
            mMapManager.onStop();
        }
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled first so no tick writes to views of a destroyed fragment. The
        // controller and manager are then released and set to null, which is what setCarInfo
        // checks for.
        super.onDestroy();
        mMapView.onDestroy();
        if (countTimer != null) {
            countTimer.cancel();
        }

        if (mLocationController != null) {
            mLocationController.onDestroy();
            mLocationController = null;
        }
        if (mMapManager != null) {
            mMapManager.onDestroy();
            mMapManager = null;
        }
    }

    /**
     * Public entry point for the host to refresh the car data when this page becomes visible.
     */
    public void onVisible() {
        Log.e("LIU", "LocationFragment");
        getData();
    }

    private void getData() {
        // The car is looked up for the current user id. When a car and a controller both exist,
        // the controller gets the car id and is resumed, and the no-car tip hides; otherwise that
        // tip shows.
        mCarInfoEntity = AppHelper.getInstance().getCarListData().getCar(getUserId());
        if (mCarInfoEntity != null && mLocationController != null) {
            mLocationController.setCid(mCarInfoEntity.getCarId());
            mLocationController.onResume();
            ViewUtils.gone(noCar);

        } else {
            ViewUtils.visible(noCar);
        }
    }


    /**
     * When shown, the data is refreshed and the map recentred on the car. When hidden, the
     * controller is paused so it stops feeding a fragment nobody sees.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            Log.e("LIU", "LocationFragment  onHiddenChanged show");
            getData();
            outOverview();
        } else {
            Log.e("LIU", "LocationFragment  onHiddenChanged hide");
            if (mLocationController != null) {
                mLocationController.onPause();
            }
        }


    }


    /**
     * Drops any pending follow task, leaves overview and turns following on only while acc is 1 or
     * 2, then centres on the car in every case. It needs an existing controller.
     */
    public void outOverview() {
        mLocationController.removeFollowRunnable();
        if (mLocationController.getCarAcc() == 1 || mLocationController.getCarAcc() == 2) {
            unOverview();
            mLocationController.setFollowStatus(true);
        }
        mLocationController.locCar();
    }

    /**
     * Switches to the compact driving panel with title and toggle shape, and tells the controller
     * and any hosting LocationActivity that overview is off.
     */
    private void unOverview() {
        mLocationController.overview(false);
        ViewUtils.gone(driving_layout_2, out_overview);
        ViewUtils.visible(driving_layout, title, driving_shape);
        if (mActivity instanceof LocationActivity) {
            ((LocationActivity) mActivity).overview(false);
        }
    }


    @OnClick(R.id.overview)
    void overview() {

        mLocationController.overview(true);
        ViewUtils.gone(driving_layout, title, driving_shape);
        ViewUtils.visible(driving_layout_2, out_overview);
        if (mActivity instanceof LocationActivity) {
            ((LocationActivity) mActivity).overview(true);
        }
    }

    @OnClick(R.id.out_overview)
    void out_overview() {
        unOverview();
    }


    @OnClick(R.id.share)
    void share() {
        // A visible share tip means a share is running, so the button asks to stop it; otherwise
        // the duration picker opens.
        if (share_tip_layout.getVisibility() == View.VISIBLE) {
            stop_share();
        } else {
            pvTime.show();
        }
    }

    @OnClick(R.id.stop_share)
    void stop_share() {

        // The positive button, labelled to keep sharing, only dismisses. The negative one,
        // labelled to stop now, dismisses and then calls stopShare.
        DialogUtils.showTwoBtn(mActivity, "结束实时动态分享", "是否立即停止实时车动态分享？", "继续分享", "立即停止", true, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        dialog.dismiss();
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        dialog.dismiss();
                        stopShare();
                        break;
                }

            }
        });
    }

    /**
     * Asks the server to end the share. Only on success are the tip, the icon and the timer reset;
     * an error code or failure shows a toast and leaves the share UI as it was.
     */
    private void stopShare() {
        CarWebService.getInstance().stopCarDynamicShare(true, new MyAppServerCallBack<StopCarDynamicShareTask.ResJO>() {
            @Override
            public void onSucceed(StopCarDynamicShareTask.ResJO resJO) {
                ViewUtils.gone(share_tip_layout);
                share.setImageResource(R.drawable.icon_share_one_3);
                if (countTimer != null) {
                    countTimer.cancel();
                }
            }

            @Override
            public void onError(int errorCode, String detailMessage) {
                ToastUtils.showFailure(mActivity, detailMessage);
            }

            @Override
            public void onFailed(Throwable ex) {
                ToastUtils.showError(mActivity);
            }
        });
    }

    @OnClick(R.id.car_location_btn)
    void car_location_btn() {
        mLocationController.locCar();
    }


    @OnClick(R.id.person_location_btn)
    void person_location_btn() {
        mLocationController.locPerson();
    }

    @OnClick(R.id.back)
    void back() {
        onBackBtnClick();
    }

    /**
     * Acc 2 opens tip 2 and acc 4 opens tip 3; any other acc value, or no data yet, shows nothing.
     */
    @OnClick(R.id.car_acc_des_qu)
    void car_acc_des_qu() {
        if (mCarDynamicEntity != null) {
            switch (mCarDynamicEntity.getAcc()) {
                case 2:
                    TipDialogUtil.tip(mActivity, 2);
                    break;
                case 4:
                    TipDialogUtil.tip(mActivity, 3);
                    break;
            }

        }
    }

    @OnClick(R.id.rise_one_hundred_q)
    void rise_one_hundred_q() {
        TipDialogUtil.tip(mActivity, 1);
    }


    @OnClick(R.id.to_bind)
    void to_bind() {
        ActivityNav.car().startCarControlActivity(mActivity);
    }

    @OnClick(R.id.nav)
    void nav() {
        // Hands the car position to the map-app chooser only when one is known; otherwise the tap
        // does nothing.
        GpsLatLng gpsLatLng = mLocationController.getCurrCarLatLng();
        if (gpsLatLng != null) {
            OpenMapApp.showChooseMap(mActivity, gpsLatLng);
        }
    }

    @OnClick(R.id.use_location)
    void use_location() {
        ActivityNav.common().startCommonWebView(mActivity, WebViewUrl.USE_YI_BIAO, mPageInfo);
    }

    @OnClick(R.id.driving_shape)
    void driving_shape() {
        // Toggles between the compact and the expanded driving panels based on which one is
        // currently visible.
        if (driving_layout_2.getVisibility() == View.VISIBLE) {
            ViewUtils.gone(driving_layout_2);
            ViewUtils.visible(driving_layout);
        } else {
            ViewUtils.gone(driving_layout);
            ViewUtils.visible(driving_layout_2);
        }
    }
}
