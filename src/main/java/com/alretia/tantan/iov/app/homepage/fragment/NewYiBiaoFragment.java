/*
 * Drives the car dashboard screen. When the view is created it starts a loading animation and sets
 * up an AMap map. A LocationController callback delivers CarDynamicEntity updates, and the screen
 * also builds a looping banner pager and registers a camera IMEI callback before polling trip
 * totals every 60 seconds through mHandler. Each dynamic update passes through showLocation and
 * then showAcc, which switches the panel between the engine-off, driving, offline, not-online,
 * unplugged and deleted layouts. showAcc picks a Lottie segment from the previous state held in
 * currentAcc. A 15-second fallback runnable shows an offline layout unless the location controller
 * reports success first. Lifecycle callbacks start and stop the polling, location updates, map
 * view, Wi-Fi receiver and remote camera connection in matching pairs.
 */
package com.alretia.tantan.iov.app.homepage.fragment;

import android.animation.Animator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.amap.api.maps.TextureMapView;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.BaseFragment;
import com.alretia.tantan.iov.app.LoopVPAdapter;
import com.alretia.tantan.iov.app.bmap.ZoomMapManager;
import com.alretia.tantan.iov.app.bmap.util.ZoomMapUtils;
import com.alretia.tantan.iov.app.carvideo.carassist.browser.VideoActivity;
import com.alretia.tantan.iov.app.carvideo.carassist.dvr.RemoteCameraConnectManager;
import com.alretia.tantan.iov.app.carvideo.carassist.jd.JDCameraPreviewView;
import com.alretia.tantan.iov.app.carvideo.carassist.util.HttpRequestManager;
import com.alretia.tantan.iov.app.homepage.HomeActivity;
import com.alretia.tantan.iov.app.service.WifiReceiver;
import com.alretia.tantan.iov.app.sys.AppHelper;
import com.alretia.tantan.iov.app.sys.navi.ActivityNav;
import com.alretia.tantan.iov.app.util.DPFilter2;
import com.alretia.tantan.iov.app.util.DialogUtils;
import com.alretia.tantan.iov.app.util.Log;
import com.alretia.tantan.iov.app.util.MyRegExUtils;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.util.TimeUtils;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.alretia.tantan.iov.app.webserver.CarWebService;
import com.alretia.tantan.iov.app.webserver.UserWebService;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.tantan.iov.app.webserver.result.car.VideoFileInfo;
import com.alretia.tantan.iov.app.webserver.result.cardynamic.CarDynamicEntity;
import com.alretia.tantan.iov.app.webserver.result.cartrace.GpsLatLng;
import com.alretia.tantan.iov.app.webserver.result.three.YiBiaoEntity;
import com.alretia.tantan.iov.app.webserver.task.EntryJumpUrlTask;
import com.alretia.tantan.iov.app.webserver.task.StoneNoticeTask;
import com.alretia.tantan.iov.app.webserver.task.UpCarRemindTask;
import com.alretia.tantan.iov.app.webserver.url.WebViewUrl;
import com.alretia.tantan.iov.app.widget.CircleProgressView;
import com.alretia.tantan.iov.app.widget.MyWebView;
import com.alretia.tantan.iov.app.widget.OffsetScrollView;
import com.alretia.tantan.iov.app.widget.viewpager.FixedSpeedScroller;

import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewYiBiaoFragment extends BaseFragment {

    /**
     * These three values are the only texts written to connectType. The location callback compares
     * connectType's current text against EYE_CONNECT_4G and EYE_NO_CONNECT, so the label also
     * serves as the camera connection state that decides whether server status may overwrite it.
     */
    public static final String EYE_CONNECT_WIFI = "(WIFI)";
    public static final String EYE_CONNECT_4G = "(4G)";
    public static final String EYE_NO_CONNECT = "";

    @BindView(R.id.web_view)
    MyWebView mMyWebView;

    /**
     * The three circular gauges are fed only in the engine-off branch of showAcc, each with a
     * remaining ratio multiplied by 100.
     */
    @BindView(R.id.bao_xian_progress)
    CircleProgressView mBaoXianP;

    @BindView(R.id.bao_yang_progress)
    CircleProgressView mBaoYangP;

    @BindView(R.id.nian_jian_progress)
    CircleProgressView mNianJianP;

    /**
     * Plays parts of a single animation. Progress 0 to 0.6 is start-up, 0.3 to 0.6 is the driving
     * loop and 0.6 to 1.0 is shutdown. It is shown in place of carIcon only while a transition or
     * the driving loop runs.
     */
    @BindView(R.id.lottieAnimationView)
    LottieAnimationView lottieAnimationView;

    @BindView(R.id.bao_yang_km)
    TextView mBaoYangKm;

    @BindView(R.id.bao_xian_day)
    TextView mBaoXianDay;

    @BindView(R.id.nian_jian_day)
    TextView mNianJianDay;

    /**
     * Made visible by onVisible when AppHelper has no stored car for the current user.
     */
    @BindView(R.id.no_car)
    View noCar;

    /**
     * Its scroll offset feeds zoom(), which shrinks the title text as the content scrolls up.
     */
    @BindView(R.id.scrollView)
    OffsetScrollView mScrollView;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.small_title)
    TextView small_title;
    @BindView(R.id.car_report)
    View carReportView;
    @BindView(R.id.car_report_layout)
    View carReportLayout;
    @BindView(R.id.car_core)
    View carCoreView;
    @BindView(R.id.view_car_status)
    View carStatusLayout;
    @BindView(R.id.view_car_driver_point)
    View carDrivePointLayout;
    @BindView(R.id.report_distance)
    TextView reportDistance;

    @BindView(R.id.driver_core)
    TextView driverCore;

    @BindView(R.id.location)
    View locationView;

    @BindView(R.id.car_location)
    TextView carLocation;

    /**
     * Covers the panel from creation until hideLoadingView runs, either on the first successful
     * location fetch or in the offline fallback.
     */
    @BindView(R.id.loading)
    View loadingView;

    @BindView(R.id.loading_img)
    ImageView loadingImg;

    /**
     * The map view needs the host lifecycle forwarded to it. It gets onCreate in onViewCreated,
     * onResume in onStart, onPause in onPause, and it also receives onSaveInstanceState and
     * onDestroy.
     */
    @BindView(R.id.map_view)
    TextureMapView mMapView;

    /**
     * Holds one of the three connection constants. registerDeviceImei, the Wi-Fi receiver and the
     * location callback all write to it.
     */
    @BindView(R.id.connect_type)
    TextView connectType;

    /**
     * Shown only in the engine-off layout for a device category other than 0. A click opens a
     * video window ending at the last GPS time.
     */
    @BindView(R.id.tbt)
    View tbt;

    /**
     * tip_1 to tip_4 and the tip_3 row form the status text block. Each showAcc branch decides
     * which of them are visible and what they say.
     */
    @BindView(R.id.tip_1)
    TextView tip_1;

    @BindView(R.id.tip_2)
    TextView tip_2;

    @BindView(R.id.tip_3)
    TextView tip_3;

    @BindView(R.id.tip_4)
    TextView tip_4;

    @BindView(R.id.tip_3_img)
    ImageView tip_3_img;

    @BindView(R.id.tip_3_layout)
    View tip_3_layout;
    /**
     * Its image depends on the state. With the engine off it shows a battery colour for category 0
     * devices and the guard mode for other devices. While driving it shows a fatigue warning. A
     * click opens the matching popup.
     */
    @BindView(R.id.tip_icon)
    ImageView warnIcon;
    @BindView(R.id.acc_des)
    TextView accDes;
    /**
     * Visible only in the device-deleted layout, where it leads to the device choice screen.
     */
    @BindView(R.id.add_device)
    View addCarBtn;

    @BindView(R.id.progress_layout)
    View progressLayout;

    @BindView(R.id.driving_data)
    View drivingDataView;

    @BindView(R.id.speed)
    TextView speed;
    @BindView(R.id.average_speed)
    TextView average_speed;
    @BindView(R.id.rise_one_hundred)
    TextView rise_one_hundred;
    @BindView(R.id.distance)
    TextView distance;

    @BindView(R.id.bysy)
    TextView bysy;

    @BindView(R.id.njsy)
    TextView njsy;

    @BindView(R.id.bxsy)
    TextView bxsy;

    /**
     * Shown by cloudEye only when the car's device category is not 0.
     */
    @BindView(R.id.yun_yan)
    View yunYan;

    @BindView(R.id.car_icon)
    ImageView carIcon;

    @BindView(R.id.yun_yan_status)
    TextView mYunYanStatus;

    /**
     * The three popups are created lazily on their first show and then reused. showAcc dismisses
     * mPopupOn or mPopupOff when the guard mode shown no longer matches.
     */
    private PopupWindow mPopup;


    private PopupWindow mPopupOn;

    private PopupWindow mPopupOff;

    @BindView(R.id.viewpager_indicator)
    LinearLayout mIndicator;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Updated on every page selection; nothing else in the class reads or changes it.
     */
    private int currentItem = 0;

    /**
     * Both sizes are in pixels, read from title and small_title before any scrolling, and they
     * serve as the end points of zoom().
     */
    float textSize;
    float smallTestSize;

    /**
     * The scroll distance over which the title shrinks fully. Offsets of maxY or more leave the
     * title at whatever size was last set.
     */
    float maxY = 300;

    /**
     * The loading image's background, started in onViewCreated and stopped by hideLoadingView.
     */
    private AnimationDrawable mLoadingAnim;

    private LocationController mLocationController;

    private ZoomMapManager mMapManager;

    /**
     * Re-read from AppHelper's stored car list by getData, onVisible, getCarStatusData and
     * cloudEye, so it always reflects the latest stored list rather than being owned by this
     * fragment.
     */
    private CarInfoEntity mCarInfoEntity;

    /**
     * The latest update from the location callback. The reminder, insurance, popup and clip
     * handlers read it and need at least one update to have arrived.
     */
    private CarDynamicEntity mCarDynamicEntity;

    /**
     * Set false by eyeGreen while the fragment is attached and true by eyeGray.
     */
    private boolean mEyeLose;

    //从行驶到熄火
    private Animator.AnimatorListener mXiHuoAnimatorListener;
    //用于行驶状态
    private Animator.AnimatorListener mDrivingAnimatorListener;

    /**
     * The last body returned by getMyCar, which can be null.
     */
    YiBiaoEntity mYiBiaoEntity;

    /**
     * Its text is parsed as an acc code by test() when the acc_go view is clicked.
     */
    @BindView(R.id.acc)
    EditText accEt;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Assumes the loading image's background is an AnimationDrawable. It keeps running until
        // hideLoadingView stops it.
        mLoadingAnim = (AnimationDrawable) loadingImg.getBackground();
        mLoadingAnim.start();

        // Creates the Lottie listeners before any location update can reach showAcc, because the
        // transitions attach these listeners.
        initSvga();
        // The map must receive onCreate before initMap hands it to ZoomMapManager.
        mMapView.onCreate(savedInstanceState);
        initMap();

        initViewPager();
        registerDeviceImei();
        showThree();
        cloudEye();
        // startGetData posts the first poll at once. getCarStatusData then gives the location
        // controller the car id and starts it.
        startGetData();
        getCarStatusData();

        // Fallback: if no location fetch succeeds within 15000 ms, showDelayOutLine draws the
        // offline layout. getDataSuccess and onDestroy cancel it.
        mHandler.postDelayed(mOutLineRunnable,15000L);


        // Captured here so that zoom always interpolates from the original sizes and never from a
        // size it has already shrunk.
        textSize = title.getTextSize();
        smallTestSize = small_title.getTextSize();

        // Animated icon in the tip_3 row. Each showAcc branch starts or stops it, checking
        // isRunning first so that a running animation is not restarted.
        mtip3AnimDrawable = (AnimationDrawable) tip_3_img.getBackground();

        // Both directions use the same mapping. For example, y = 150 with maxY = 300 gives a scale
        // of 0.5, which puts the title halfway between its full and small sizes.
        mScrollView.setOnScrollListener(new OffsetScrollView.OnScrollListener() {
            @Override
            public void onScrollDown(int y) {
                float diff = (float) y;

                if (diff < maxY) {
                    float scale = diff / maxY;
                    zoom(scale);
                }

            }

            @Override
            public void onScrollUp(int y) {
                float diff = (float) y;

                if (diff < maxY) {
                    float scale = diff / maxY;
                    zoom(scale);
                }

            }
        });


    }

    /**
     * Posted once in onViewCreated with a 15-second delay.
     */
    private Runnable mOutLineRunnable = new Runnable() {
        @Override
        public void run() {
            showDelayOutLine();
        }
    };

    /**
     * Draws the offline layout with placeholder text ("unknown location" and "offline -- minutes")
     * because no server duration is available yet. It does nothing when no car is stored, so a
     * user without a car keeps the loading view.
     */
    private void showDelayOutLine() {
        if (mCarInfoEntity == null){
            return;
        }
        hideLoadingView();
        accDes.setText("车辆离线");
        accDes.setTextColor(getResources().getColor(R.color.base_gray));
        ViewUtils.gone(drivingDataView, progressLayout, warnIcon, speed,addCarBtn,tip_1);
        ViewUtils.visible(accDes, tip_2, tip_3_layout, tip_4, tip_3_img);
        carIcon.setImageResource(R.drawable.image_car_offline);

        tip_3.setText("正在尝试重新连接");
        // Device category 0 gets one device name in the disconnect message; every other category
        // gets the cloud-eye wording.
        if (mCarInfoEntity.getDvcCategory() == 0){
            tip_4.setText("云魔盒网络已断开，车辆所处位置网络信号异常。");
        }else {
            tip_4.setText("云眼网络已断开，车辆所处位置网络信号异常。");
        }

        if (!mtip3AnimDrawable.isRunning()){
            mtip3AnimDrawable.start();
        }

        carLocation.setText("未知位置");

        tip_2.setText("已离线--分钟");
    }

    //轮播图数据资源
    ArrayList<Integer> IMAGE_RES_IDS = getIntroduceResIds();
    private LauncherPagerAdapter pagerAdapter;

    /**
     * The order of these ids is the page order. LauncherPagerAdapter's click handler matches the
     * first two ids to open web pages.
     */
    public ArrayList<Integer> getIntroduceResIds() {
        ArrayList<Integer> src = new ArrayList<>();
        src.add(0, R.drawable.banner_1);
        src.add(1, R.drawable.banner_2);
        src.add(2, R.drawable.image_x7_da);
        src.add(3, R.drawable.banner_r5);
        return src;
    }

    public static NewYiBiaoFragment newInstance() {
        return new NewYiBiaoFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_yibiao, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Requests a notice from the user service and shows a dialog only when the response says a
     * notice is due. The amount is cast to int, so 12.7 is shown as "+ 12g". Errors and failures
     * are ignored.
     */
    private void showStone(){
        UserWebService.getInstance().stoneNotice(true, new MyAppServerCallBack<StoneNoticeTask.ResJO>() {
            @Override
            public void onSucceed(StoneNoticeTask.ResJO resJO) {
                if (resJO != null){
                    if (resJO.getIsNotice()){
                        int stone = (int) resJO.stone;
                        DialogUtils.showStoneDialog(mActivity,resJO.msg,"+ "+stone+"g",false);
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onFailed(Throwable t) {

            }
        });
    }

    /**
     * Builds both listeners once. xiHuoToDriving and drivingToXiHuo attach one of them each time
     * after clearing the old ones.
     */
    private void initSvga() {
        mXiHuoAnimatorListener = new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {

                // When the shutdown segment ends, the static car icon comes back and the animation
                // pauses on its final frame.
                ViewUtils.visible(carIcon);
                lottieAnimationView.pauseAnimation();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        };

        mDrivingAnimatorListener = new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                //从熄火状态到点火,根据进度再继续跑行驶的动画
                driving();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        };
    }

    //从熄火到开
    private void xiHuoToDriving() {
        // Clears every listener first so that a shutdown listener left from an earlier transition
        // cannot fire. The start-up segment from 0 to 0.6 then plays once, and its end listener
        // chains into driving().
        lottieAnimationView.removeAllAnimatorListeners();
        lottieAnimationView.setMinProgress(0);
        lottieAnimationView.setMaxProgress(0.6f);
        lottieAnimationView.loop(false);
        lottieAnimationView.addAnimatorListener(mDrivingAnimatorListener);
        lottieAnimationView.playAnimation();
    }

    //行驶状态的点火
    private void driving() {
        // Loops 0.3 to 0.6 with no listener attached. This skips the first part of start-up, so
        // the car keeps moving without restarting the engine animation.
        lottieAnimationView.removeAllAnimatorListeners();
        lottieAnimationView.setMinProgress(0.3f);
        lottieAnimationView.setMaxProgress(0.6f);
        lottieAnimationView.loop(true);
        lottieAnimationView.playAnimation();
    }

    //从开到到熄火
    private void drivingToXiHuo() {
        // Plays 0.6 to 1.0 once. Its listener then restores carIcon, which is the only path that
        // brings the icon back after a transition.
        lottieAnimationView.removeAllAnimatorListeners();
        lottieAnimationView.setMinProgress(0.6f);
        lottieAnimationView.setMaxProgress(1.0f);
        lottieAnimationView.loop(false);
        lottieAnimationView.addAnimatorListener(mXiHuoAnimatorListener);
        lottieAnimationView.playAnimation();
    }

    //轮播
    private void initViewPager() {
        // 通过反射替换 ViewPager 的 Scroller 以固定切换时长
        try {
            Field mField = ViewPager.class.getDeclaredField("mScroller");
            mField.setAccessible(true);
            FixedSpeedScroller mScroller = new FixedSpeedScroller(mViewPager.getContext(), new AccelerateInterpolator());
            mField.set(mViewPager, mScroller);
            mScroller.setmDuration(500);
        } catch (Exception e) {
            e.printStackTrace();
        }

        pagerAdapter = new LauncherPagerAdapter(mActivity, IMAGE_RES_IDS, mViewPager);
        int count = pagerAdapter.getCount();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Indicator children 1 to 4 are first reset to the inactive dot, then child i is
                // highlighted only when i is between 1 and 4. For example, selecting page 3 lights
                // child 3, while page 0 leaves every dot inactive.
                currentItem = i;

                if (mIndicator.getChildCount() > 0) {
                    for (int t = 0; t < mIndicator.getChildCount(); t++) {
                        if (t == 1 || t == 2 || t == 3 || t == 4) {
                            ((ImageView) mIndicator.getChildAt(t)).setImageResource(R.drawable.cur_icon_yuan_shebei);
                        }
                    }
                    if (i == 1||i == 2||i == 3||i == 4) {
                        ((ImageView) mIndicator.getChildAt(i)).setImageResource(R.drawable.cur_icon_yuan_a);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // Must run after pagerAdapter is assigned, because the number of dots comes from its
        // getCount().
        addTopIndicator();
    }

    /**
     * Adds one ImageView per adapter page. Index 1 starts active, and indices 2 to 4 start
     * inactive with a 15 dp left margin. Index 0 and any index above 4 get no image, which matches
     * the index test in onPageSelected.
     */
    private void addTopIndicator() {
        mIndicator.removeAllViews();
        int count = pagerAdapter.getCount();
        for (int i = 0; i < count; i++) {
            ImageView localView = new ImageView(mActivity);
            LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            if (i == 1) {
                localView.setImageResource(R.drawable.cur_icon_yuan_a);
            } else {
                if (i == 2) {
                    localView.setImageResource(R.drawable.cur_icon_yuan_shebei);
                    localLayoutParams.leftMargin = ViewUtils.dip2px(mActivity,15);
                } else if (i == 3) {
                    localView.setImageResource(R.drawable.cur_icon_yuan_shebei);
                    localLayoutParams.leftMargin = ViewUtils.dip2px(mActivity,15);
                }else if (i == 4) {
                    localView.setImageResource(R.drawable.cur_icon_yuan_shebei);
                    localLayoutParams.leftMargin = ViewUtils.dip2px(mActivity,15);
                }
            }

            mIndicator.addView(localView, localLayoutParams);
        }
    }

    /**
     * Called from onViewCreated and onResume, and onPause destroys the manager again. The callback
     * turns the reported IMEI into a din with MyRegExUtils.dvcDin. When that din equals the stored
     * car's din, the phone is talking to this car's camera directly, so the label reads WiFi and
     * recording. Any other din sets the 4G label.
     */
    private void registerDeviceImei() {
        Log.e(tag, "newyibiaofragment registerDeviceImei");
        RemoteCameraConnectManager.create(mActivity, null);
        RemoteCameraConnectManager.instance().setImeiCallback(new JDCameraPreviewView.ImeiCallback() {
            @Override
            public void onMobileStatus(String imei, String f, String operator, boolean simState,
                                       int rssi, boolean online, boolean apn, int apnError,
                                       long total, boolean over, String flowRssi) {
                Log.e("dev-wifi-4g","onMobileStatus回调");
                String mDin = MyRegExUtils.dvcDin(imei);
                Log.e("dev-wifi-4g","mDin = "+mDin);
                // Moves to the UI thread so the view updates run there, whatever thread delivers
                // the callback.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mCarInfoEntity != null
                                && mCarInfoEntity.getDin()!=null
                                && mCarInfoEntity.getDin().equals(mDin)) {
                            connectType.setText(EYE_CONNECT_WIFI);
                            mYunYanStatus.setText("正在录影");
                            eyeGreen();
                        }else {
                            connectType.setText(EYE_CONNECT_4G);
                        }
                    }
                });
            }

        });
    }

    /**
     * After the car list request succeeds, the car is taken from AppHelper's stored list for the
     * user, not from the returned list. Category 0 hides the yunYan entry and any other category
     * shows it. A missing car, errors and failures change nothing.
     */
    private void cloudEye() {
        CarWebService.getInstance().getCarLst(true, new MyAppServerCallBack<ArrayList<CarInfoEntity>>() {
            @Override
            public void onSucceed(ArrayList<CarInfoEntity> list) {
                mCarInfoEntity = AppHelper.getInstance().getCarListData().getCar(getUserId());
                if (mCarInfoEntity == null) {
                    return;
                }
                if (mCarInfoEntity.getDvcCategory() == 0) {
                    ViewUtils.gone(yunYan);
                    showThree();
                }
                else {
                    ViewUtils.visible(yunYan);
                    showFour();
                }
            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onFailed(Throwable t) {

            }
        });
    }

    /**
     * The map manager and the location controller share mMapManager. The controller's callback is
     * the only source of mCarDynamicEntity and of showAcc calls outside test().
     */
    private void initMap() {
        mMapManager = ZoomMapManager.create(mActivity, mMapView,false,false);
        mLocationController = new LocationController(mActivity,
                mMapManager, true, new LocationController.CarDataCallBack() {
            @Override
            public void setCarInfo(CarDynamicEntity carInfoDynamic) {
                mCarDynamicEntity = carInfoDynamic;
                // onDestroy sets mMapManager to null, so an update arriving after destruction
                // stops here before touching any views.
                if (mMapManager == null) {
                    return;
                }
                // Server camera status is applied only when the label reads 4G or is empty. A WiFi
                // label set by a direct connection is therefore not overwritten. Status 0 means
                // offline, 1 sleeping and 2 recording, and any other value is ignored.
                if (EYE_CONNECT_4G.equals(connectType.getText()) || EYE_NO_CONNECT.equals(connectType.getText())) {
                    switch (carInfoDynamic.getYyDeviceStatus()) {
                        default:
                            break;
                        case 0:
                            eyeLose();
                            break;
                        case 1:
                            //休眠
                            eyeGreen();
                            mYunYanStatus.setText("已休眠");
                            connectType.setText(EYE_CONNECT_4G);
                            break;
                        case 2:
                            eyeGreen();
                            mYunYanStatus.setText("正在录影");
                            connectType.setText(EYE_CONNECT_4G);
                            break;
                    }
                }
                showLocation(carInfoDynamic);
                showAcc(carInfoDynamic);
            }

            @Override
            public void getDataSuccess() {
                // The first successful fetch cancels the 15-second offline fallback and removes
                // the loading view.
                mHandler.removeCallbacks(mOutLineRunnable);
                hideLoadingView();
            }

            @Override
            public void overViewTag() {

            }
        });
    }

    /**
     * -1 means no state has been drawn yet. In that case an acc of 1 goes straight into the
     * driving loop without the start-up segment, and an acc of 0 shows the static icon.
     */
    private int currentAcc = -1;

    // acc: 0熄火 1行驶 2离线 3未上线 4设备已拔出 5设备已删除
    private void showAcc(CarDynamicEntity carInfoDynamic) {
        // Resets the tip_3 row's top margin to 34 dp on every call, because the deleted branch
        // lowers it to 10 dp and it would otherwise stay there.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tip_3_layout.getLayoutParams();
        params.topMargin = ViewUtils.dip2px(34);
        switch (carInfoDynamic.getAcc()) {
            case 0:
                accDes.setText("熄火");
                accDes.setTextColor(getResources().getColor(R.color.base_black));
                carIcon.setImageResource(R.drawable.image_car_offline);

                // Only a change from driving to engine-off plays the shutdown segment. Any other
                // previous state shows the static icon at once.
                if (currentAcc == 1){
                    //点火变成熄火
                    ViewUtils.gone(carIcon);
                    ViewUtils.visible(lottieAnimationView);
                    drivingToXiHuo();
                }else {
                    //原来不是点火状态，默认给熄火
                    ViewUtils.visible(carIcon);
                    ViewUtils.gone(lottieAnimationView);
                }
                currentAcc = 0;

                if (mtip3AnimDrawable.isRunning()){
                    mtip3AnimDrawable.stop();
                }
                ViewUtils.gone(drivingDataView, speed,tip_1, tip_3_layout, tip_4,addCarBtn);
                ViewUtils.visible(progressLayout, accDes, tip_2);
                // Thresholds for battery voltage: 12.00 or more is green, 11.60 up to just under
                // 12.00 is yellow, and anything lower is red. For example, 11.8 gives the yellow
                // icon.
                if (mCarInfoEntity.getDvcCategory() == 0){
                    ViewUtils.gone(tbt);
                    ViewUtils.visible(warnIcon);
                    if (carInfoDynamic.batteryVoltage >= 12.00f) {
                        warnIcon.setImageResource(R.drawable.icon_dianping_lv);
                    } else if (carInfoDynamic.batteryVoltage >= 11.60) {
                        warnIcon.setImageResource(R.drawable.icon_dianping_huang);
                    } else {
                        warnIcon.setImageResource(R.drawable.icon_dianping_hong);
                    }
                }else {
                    ViewUtils.visible(tbt);
                    // A null guard mode hides the icon. Mode 0 shows the "off" icon and dismisses
                    // an open "on" popup. Any other mode does the reverse, so an open popup never
                    // contradicts the icon.
                    if (carInfoDynamic.guardMode != null){
                        ViewUtils.visible(warnIcon);
                        if (carInfoDynamic.guardMode == 0) {
                            warnIcon.setImageResource(R.drawable.icon_shapbing_guan);
                            if (mPopupOn != null && mPopupOn.isShowing()) {
                                mPopupOn.dismiss();
                            }
                        } else {
                            warnIcon.setImageResource(R.drawable.icon_shapbing_kai);
                            if (mPopupOff != null && mPopupOff.isShowing()) {
                                mPopupOff.dismiss();
                            }
                        }
                    }else{
                        ViewUtils.gone(warnIcon);
                    }
                }


                //车辆保养
                bysy.setText("保养剩余");
                njsy.setText("年检剩余");
                bxsy.setText("保险剩余");
                //保养
                if (MyTextUtils.isNotEmpty(carInfoDynamic.mileRemind)) {
                    mBaoYangKm.setText(carInfoDynamic.mileRemind);
                } else {
                    mBaoYangKm.setText("--");
                }
                //保险
                if (MyTextUtils.isNotEmpty(carInfoDynamic.safeRemind)) {
                    mBaoXianDay.setText(carInfoDynamic.safeRemind);
                } else {
                    mBaoXianDay.setText("--");
                }
                //年检
                if (MyTextUtils.isNotEmpty(carInfoDynamic.yearRemind)) {
                    mNianJianDay.setText(String.format("%s个", carInfoDynamic.yearRemind));
                } else {
                    mNianJianDay.setText("--个");
                }
                // Ratios are scaled to whole percentages by truncation, so 0.456 becomes 45.
                mBaoYangP.setProgressWithColor((int) (carInfoDynamic.mileRemindRatio * 100));
                mBaoXianP.setProgressWithColor((int) (carInfoDynamic.safeRemindRatio * 100));
                mNianJianP.setProgressWithColor((int) (carInfoDynamic.yearRemindRatio * 100));
                // The duration string is parsed as an integer and multiplied by 60 before
                // formatting. For example, "90" is passed as 5400. A non-numeric value falls back
                // to the "-- minutes" text.
                if (carInfoDynamic.durationTotal300 != null) {
                    try {
                        int time = Integer.parseInt(carInfoDynamic.durationTotal300);
                        tip_2.setText(String.format("已熄火%s",TimeUtils.getDurationTime(time*60)));
                    }catch (Exception e){
                        tip_2.setText("已熄火--分钟");
                        e.printStackTrace();
                    }
                }else {
                    tip_2.setText("已熄火--分钟");
                }

                break;
            case 1:
                // The start-up segment runs only when the previous state was engine-off. Any other
                // previous state except 1 goes straight to the loop. When the state is already 1,
                // nothing is restarted, so repeated updates do not reset the running loop.
                int currentAcc1 = currentAcc;
                if (currentAcc1 == 0) {
                    ViewUtils.gone(carIcon);
                    ViewUtils.visible(lottieAnimationView);
                    xiHuoToDriving();
                } else if (currentAcc1 != 1) {
                    ViewUtils.gone(carIcon);
                    ViewUtils.visible(lottieAnimationView);
                    driving();
                }
                currentAcc = 1;


                if (mtip3AnimDrawable.isRunning()){
                    mtip3AnimDrawable.stop();
                }
                ViewUtils.visible(tip_1, tip_2, drivingDataView, speed);
                ViewUtils.gone(progressLayout, accDes, tip_3_layout, tip_4,addCarBtn,tbt);
                if (carInfoDynamic.fatigueFlag == 1) {
                    warnIcon.setImageResource(R.drawable.yibiao_icon_fatigue);
                    ViewUtils.visible(warnIcon);
                } else {
                    ViewUtils.gone(warnIcon);
                }
                // Each driving figure is replaced only when the server sent a value, so a null
                // keeps the previous text.
                if (carInfoDynamic.carSpeed300 != null) {
                    speed.setText(carInfoDynamic.carSpeed300);
                }
                if (carInfoDynamic.durationTotal300 != null) {
                    try {
                        int time = Integer.parseInt(carInfoDynamic.durationTotal300);
                        tip_2.setText(String.format("已行驶%s",TimeUtils.getDurationTime(time*60)));
                    }catch (Exception e){
                        tip_2.setText("已行驶--分钟");
                        e.printStackTrace();
                    }
                }else {
                    tip_2.setText("已行驶--分钟");
                }

                if (carInfoDynamic.averageSpeed300 != null) {
                    average_speed.setText(carInfoDynamic.averageSpeed300);
                }
                // Recomputes the average speed from the controller's original track points as the
                // getDis distance divided by the duration, multiplied by 60. For example, a
                // distance of 30 over a duration of 45 shows "40.0". The server figure is kept
                // when there are no points, the distance is 0, or the duration is missing, zero or
                // not numeric.
                if (mLocationController != null){
                    List<GpsLatLng> localAllPoints = mLocationController.getOriginalPoints();
                    if (!localAllPoints.isEmpty()){
                        double distance = DPFilter2.getDis(localAllPoints);
                        if (0 != distance){
                            if ( carInfoDynamic.durationTotal300!= null){
                                try {
                                    int time = Integer.parseInt(carInfoDynamic.durationTotal300);
                                    if (time != 0) {
                                        double averageSpeed = distance / time * 60;
                                        DecimalFormat df = new DecimalFormat("0.0");
                                        average_speed.setText(df.format(averageSpeed));
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }

                if (carInfoDynamic.oil300 != null) {
                    rise_one_hundred.setText(carInfoDynamic.oil300);
                }
                if (carInfoDynamic.distance300 != null) {
                    distance.setText(carInfoDynamic.distance300);
                }

                break;
            // Offline layout. The reconnect animation runs, and the message names the device by
            // category as in showDelayOutLine.
            case 2:
                accDes.setText("车辆离线");
                accDes.setTextColor(getResources().getColor(R.color.base_gray));
                carIcon.setImageResource(R.drawable.image_car_offline);
                currentAcc = 2;
                ViewUtils.visible(carIcon);
                ViewUtils.gone(lottieAnimationView);
                ViewUtils.gone(drivingDataView, progressLayout, warnIcon, speed,addCarBtn,tbt,tip_1);
                ViewUtils.visible(accDes, tip_2, tip_3_layout, tip_4, tip_3_img);

                tip_3.setText("正在尝试重新连接");
                if (mCarInfoEntity.getDvcCategory() == 0){
                    tip_4.setText("云魔盒网络已断开，车辆所处位置网络信号异常。");
                }else {
                    tip_4.setText("云眼网络已断开，车辆所处位置网络信号异常。");
                }

                if (!mtip3AnimDrawable.isRunning()){
                    mtip3AnimDrawable.start();
                }
                if (carInfoDynamic.durationTotal300 != null) {
                    try {
                        int time = Integer.parseInt(carInfoDynamic.durationTotal300);
                        tip_2.setText(String.format("已离线%s", TimeUtils.getDurationTime(time*60)));
                    }catch (Exception e){
                        tip_2.setText("已离线--分钟");
                        e.printStackTrace();
                    }
                }else {
                    tip_2.setText("已离线--分钟");
                }
                break;
            // Not-yet-online layout. The duration line is hidden and the hint about first
            // installation is shown instead.
            case 3:
                accDes.setText("车辆未上线");
                accDes.setTextColor(getResources().getColor(R.color.base_gray));
                carIcon.setImageResource(R.drawable.image_car_offline);
                currentAcc = 3;
                ViewUtils.visible(carIcon);
                ViewUtils.gone(lottieAnimationView);
                ViewUtils.gone(drivingDataView, progressLayout, warnIcon, speed,addCarBtn,tbt,tip_1,tip_2);
                ViewUtils.visible(accDes, tip_3_layout, tip_4, tip_3_img);

                tip_3.setText("正在尝试连接服务器");
                if (!mtip3AnimDrawable.isRunning()){
                    mtip3AnimDrawable.start();
                }
                tip_4.setText("首次安装设备后，需要在开阔地带行驶几公里后，设备才能正常上线");

                break;
            // Unplugged layout. The duration line shows the last GPS time as yyyy/MM/dd HH:mm, or
            // "--" when gpsTime300 is 0.
            case 4:
                accDes.setText("设备已拔出");
                accDes.setTextColor(getResources().getColor(R.color.base_gray));
                carIcon.setImageResource(R.drawable.image_shebei1_bachu);
                currentAcc = 4;
                ViewUtils.visible(carIcon);
                ViewUtils.gone(lottieAnimationView);
                if (mtip3AnimDrawable.isRunning()){
                    mtip3AnimDrawable.stop();
                }
                ViewUtils.gone(drivingDataView, progressLayout, warnIcon, speed, tip_3_img,addCarBtn,tbt,tip_1);
                ViewUtils.visible(accDes, tip_2, tip_3_layout, tip_4);
                tip_3.setText("请检查设备情况");
                tip_4.setText("设备已经被拔出，请注意车辆安全，及时检查设备的工作情况。");
                if (0L != carInfoDynamic.gpsTime300) {
                    tip_2.setText(TimeUtils.getDate(carInfoDynamic.gpsTime300, "yyyy/MM/dd HH:mm"));
                } else {
                    tip_2.setText("--");
                }
                break;
            // Deleted layout. This is the only branch that shows the add-device button and pulls
            // the tip_3 row up to 10 dp.
            case 5:
                //设备已删除
                accDes.setText("设备已删除");
                accDes.setTextColor(getResources().getColor(R.color.base_gray));
                currentAcc = 5;
                carIcon.setImageResource(R.drawable.image_shebei2_shanchu);
                ViewUtils.visible(carIcon);
                ViewUtils.gone(lottieAnimationView);
                if (mtip3AnimDrawable.isRunning()){
                    mtip3AnimDrawable.stop();
                }
                ViewUtils.gone(drivingDataView, progressLayout, warnIcon, speed, tip_3_img,tbt,tip_1);
                ViewUtils.visible(accDes,tip_2, tip_3_layout, tip_4,addCarBtn);
                if (0L != carInfoDynamic.gpsTime300) {
                    tip_2.setText(TimeUtils.getDate(carInfoDynamic.gpsTime300, "yyyy/MM/dd HH:mm"));
                } else {
                    tip_2.setText("--");
                }
                params.topMargin = ViewUtils.dip2px(10);
                tip_3.setText("请重新添加设备");
                tip_4.setText("当前车辆所绑定设备已经被删除，若非本人操作，请注意账号安全，立即修改密码。");
                break;
            default:
                break;
        }
    }

    /**
     * Uses only the newest GPS point, converts it from WGS84 to AMap coordinates and runs an
     * asynchronous reverse geocode with a radius of 200. The label becomes province, city and
     * district joined without separators. A null result or null address shows "unknown location",
     * and an empty point list leaves the label unchanged.
     */
    private void showLocation(CarDynamicEntity carInfoDynamic) {
        if (carInfoDynamic.getGpsInfos() == null || carInfoDynamic.getGpsInfos().isEmpty()) {
            return;
        }
        GpsLatLng location = carInfoDynamic.getGpsInfos().get(carInfoDynamic.getGpsInfos().size() - 1);
        location = ZoomMapUtils.fromWgs84ToGaoDe(location);
        GeocodeSearch geocodeSearch = new GeocodeSearch(mActivity);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                if (regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null) {
                    carLocation.setText("未知位置");
                    return;
                }
                carLocation.setText(regeocodeResult.getRegeocodeAddress().getProvince()
                        + regeocodeResult.getRegeocodeAddress().getCity()
                        + regeocodeResult.getRegeocodeAddress().getDistrict());
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });

        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(location.latitude, location.longitude), 200,
                GeocodeSearch.AMAP);

        geocodeSearch.getFromLocationAsyn(query);
    }

    /**
     * Checks visibility first, so repeated calls from getDataSuccess and showDelayOutLine do
     * nothing after the first.
     */
    private void hideLoadingView() {
        if (loadingView.getVisibility() == View.VISIBLE) {
            ViewUtils.gone(loadingView);
            if (mLoadingAnim != null && mLoadingAnim.isRunning()) {
                mLoadingAnim.stop();
            }
        }
    }

    /**
     * scaleNum multiplies by this factor, so scaleNum(150) returns about 20.
     */
    private float scalePercent = 0.13333334f;

    private float scaleNum(int orginNum) {
        return orginNum * scalePercent;
    }

    /**
     * Linear interpolation in pixels. For example, textSize 60, smallTestSize 40 and scale 0.25
     * give 60 - 20 × 0.25 = 55 px.
     */
    private void zoom(float scale) {
        float realSize = textSize - ((textSize - smallTestSize) * scale);
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, realSize);
    }

    /**
     * true means polling is off. startGetData clears it, while stopGetData, onStop and a hidden
     * change set it. Every reschedule checks it.
     */
    private volatile boolean mIsDataStopped = true;

    /**
     * Bound to the looper of the thread that constructs the fragment. It runs the poll, the
     * offline fallback and the camera search loop.
     */
    private final Handler mHandler = new Handler();

    /**
     * Delay of 60 000 ms between trip-total polls, used both after success and after failure.
     */
    private long timeInterval = 60 * 1000L;

    private Runnable mYiBiaoRunnable = new Runnable() {
        @Override
        public void run() {
            getData();
        }
    };

    private AnimationDrawable mtip3AnimDrawable;

    /**
     * With no stored car, it returns without a request and without scheduling the next poll. On
     * success it writes distance and score and, once dynamic data exists, stores totalMile as the
     * car's first mile in AppHelper's list, which the maintenance dialog reads.
     */
    private void getData() {
        mCarInfoEntity = AppHelper.getInstance().getCarListData().getCar(getUserId());
        if (mCarInfoEntity == null) {
            return;
        }
        CarWebService.getInstance().getMyCar(true, new MyAppServerCallBack<YiBiaoEntity>() {
            @Override
            public void onSucceed(YiBiaoEntity yiBiaoEntity) {
                mYiBiaoEntity = yiBiaoEntity;
                if (yiBiaoEntity != null) {
                    reportDistance.setText("累计" + yiBiaoEntity.distance + "km");
                    driverCore.setText("累计评分" + yiBiaoEntity.score);
                    if (yiBiaoEntity.totalMile != null && mCarDynamicEntity!=null) {
                        mCarInfoEntity.setFirstMile(yiBiaoEntity.totalMile);
                        AppHelper.getInstance().getCarListData().upCarListData(mCarInfoEntity, getUserId());
                    }
                }
                // Removes any pending copy before posting, so only one poll is ever queued.
                if (!mIsDataStopped) {
                    mHandler.removeCallbacks(mYiBiaoRunnable);
                    mHandler.postDelayed(mYiBiaoRunnable, timeInterval);
                }
            }

            @Override
            public void onError(int code, String msg) {
                requestFail();
                ToastUtils.showFailure(mActivity, msg);
            }

            @Override
            public void onFailed(Throwable t) {
                requestFail();
                ToastUtils.showError(mActivity);
            }
        });
    }

    @OnClick(R.id.car_control)
    void carControl() {
        ActivityNav.car().startCarControlActivity(mActivity);
    }

    /**
     * Restarts polling and location updates, toggles the no-car view from the stored list, and
     * refetches the car list so the yunYan entry matches the device category.
     */
    public void onVisible() {
        isPause = false;
        startGetData();
        getCarStatusData();
        mCarInfoEntity = AppHelper.getInstance().getCarListData().getCar(getUserId());
        if (mCarInfoEntity == null) {
            ViewUtils.visible(noCar);
        } else {
            ViewUtils.gone(noCar);
        }
        cloudEye();
    }

    /**
     * The IMEI callback is registered again because onPause destroys the camera manager. An SSID
     * containing R6, X7 or R5 counts as the camera's hotspot: the label switches to WiFi and a
     * findEye loop starts, with any earlier loop removed first so only one runs. noNet marks the
     * camera offline.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isAdded()) {
            registerDeviceImei();
        }
        WifiReceiver.setConnectionReceiver(mActivity, new WifiReceiver.WifiReceiverListener() {
            @Override
            public void onReceive(Context context, Intent intent) {

            }

            @Override
            public void wifiTurnOn() {
            }

            @Override
            public void wifiTurnOff() {
            }

            @Override
            public void connectionSSID(String ssid) {
                if (ssid.contains("R6") || ssid.contains("X7") || ssid.contains("R5")) {
                    connectType.setText(EYE_CONNECT_WIFI);
                    mYunYanStatus.setText("正在录影");
                    Log.e("dev-wifi-4g","云眼连接");
                    mHandler.removeCallbacks(mFindEyeRunnable);
                    findEye();
                } else {
                    connectType.setText(EYE_CONNECT_4G);
                }
            }

            @Override
            public void noNet() {
                eyeLose();
            }

            @Override
            public void connect4g() {
                connectType.setText(EYE_CONNECT_4G);
            }
        });
    }

    /**
     * Set true in onPause and false when the fragment becomes visible again.
     */
    private boolean isPause = false;

    /**
     * Gives the location controller the stored car's id and resumes it. It does nothing when no
     * car is stored or after onDestroy has cleared the controller.
     */
    private void getCarStatusData() {
        mCarInfoEntity = AppHelper.getInstance().getCarListData().getCar(getUserId());
        if (mCarInfoEntity != null && mLocationController != null) {
            mLocationController.setCid(mCarInfoEntity.getCarId());
            mLocationController.onResume();
        }
    }

    /**
     * The map is resumed here in onStart and paused in onPause.
     */
    @Override
    public void onStart() {
        super.onStart();
        mMapView.onResume();
    }

    /**
     * Clears the WiFi or 4G label. This empty label is one of the two values that let server
     * status be shown again.
     */
    private void eyeLose() {
        mYunYanStatus.setText("设备离线");
        connectType.setText(EYE_NO_CONNECT);
        eyeGray();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * Tears down what onResume set up: the camera manager, the location updates, the findEye loop
     * and the Wi-Fi receiver. Unregistering sits in a try block so that an exception from it is
     * printed instead of escaping onPause.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (isAdded()) {
            Log.e(tag, "newyibiaofragment RemoteCameraConnectManager.destory()");
            RemoteCameraConnectManager.destory();
        }
        isPause = true;
        mMapView.onPause();
        if (mLocationController != null) {
            mLocationController.onPause();
        }
        mHandler.removeCallbacks(mFindEyeRunnable);
        try {
            WifiReceiver.unregisterReceiver(mActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Stops polling. The location controller is paused again, which is also done in onPause.
     */
    @Override
    public void onStop() {
        super.onStop();
        stopGetData();
        if (mLocationController != null) {
            mLocationController.onPause();
        }
        if (mMapManager != null) {
            mMapManager.onStop();
        }
    }

    /**
     * Clears both controllers so that late location callbacks stop at their null checks, and
     * removes the offline fallback.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        if (mLocationController != null) {
            mLocationController.onDestroy();
            mLocationController = null;
        }
        if (mMapManager != null) {
            mMapManager.onDestroy();
            mMapManager = null;
        }
        mHandler.removeCallbacks(mOutLineRunnable);
    }

    /**
     * Showing the fragment restarts polling and location updates. Hiding it stops polling, pauses
     * updates and calls locCar on the controller.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            isPause = false;
            startGetData();
            getCarStatusData();
        } else {
            stopGetData();
            if (mLocationController != null) {
                mLocationController.onPause();
                mLocationController.locCar();
            }
        }
    }

    /**
     * Posts only when polling is stopped, so repeated calls while running never queue a second
     * poll. The first poll runs on the handler's next turn, not inside this call.
     */
    public void startGetData() {
        if (mIsDataStopped) {
            stopGetData();
            mIsDataStopped = false;
            mHandler.post(mYiBiaoRunnable);
        }
    }

    public void stopGetData() {
        mIsDataStopped = true;
        mHandler.removeCallbacks(mYiBiaoRunnable);
    }

    /**
     * After an error or failure it retries after the normal interval, but only while polling is
     * on.
     */
    private void requestFail() {
        if (!mIsDataStopped) {
            if (mYiBiaoRunnable != null) {
                mHandler.removeCallbacks(mYiBiaoRunnable);
                mHandler.postDelayed(mYiBiaoRunnable, timeInterval);
            }
        }
    }

    @OnClick(2131297400)
    void map() {
        ActivityNav.car().startLocationActivity(mActivity);
    }

    @OnClick(R.id.car_report_layout)
    void car_report() {
        ActivityNav.user().startTraceReportActivity(mActivity);
    }

    /**
     * Feeds the acc code typed in accEt into showAcc through test().
     */
    @OnClick(R.id.acc_go)
    void acc_go() {
        test();
    }

    @OnClick(R.id.car_core)
    void car_core() {
        ActivityNav.user().startDriverCoreActivity(mActivity);
    }

    @OnClick(R.id.location)
    void location() {
        ActivityNav.car().startLocationActivity(mActivity);
    }

    /**
     * Popups open only in the engine-off state. Category 0 shows the battery popup. Other
     * categories show the "off" popup for guard mode 0 and the "on" popup for 1. A null or other
     * mode shows nothing.
     */
    @OnClick(R.id.tip_icon)
    void tip_icon() {
        if (mCarDynamicEntity != null) {
            if (mCarDynamicEntity.getAcc()==0) {
                if (mCarInfoEntity.getDvcCategory() == 0){
                    showPop(warnIcon);
                }else{
                    if (mCarDynamicEntity.guardMode != null){
                        if (mCarDynamicEntity.guardMode == 0){
                            showOffPop(warnIcon);
                        }else if (mCarDynamicEntity.guardMode == 1){
                            showOnPop(warnIcon);
                        }
                    }
                }
            }
        }
    }

    /**
     * Battery popup of 165 × 85 dp. Outside touches dismiss it.
     */
    private void initPopup() {
        View contentView = View.inflate(mActivity, R.layout.dian_ya_tip_pop, null);
        mPopup = new PopupWindow(contentView, ViewUtils.dip2px(165),  ViewUtils.dip2px(85));
        mPopup.setBackgroundDrawable(mActivity.getResources().getDrawable(
                R.drawable.bg_dianya));
        mPopup.setOutsideTouchable(true);
    }

    /**
     * Tapping the content dismisses the popup and opens the cloud screen with argument 5. The
     * green "go to settings" link is rendered from HTML.
     */
    private void initPopupOn() {
        View contentView = View.inflate(mActivity, R.layout.shao_bing_on_tip_pop, null);
        contentView.findViewById(R.id.on_pop_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupOn.dismiss();
                ActivityNav.user().startCloudAllActivity(mActivity,5);
            }
        });
        TextView onTip = contentView.findViewById(R.id.on_tip);
        onTip.setText(Html.fromHtml("哨兵模式已开启，车辆异常震动将自动记录影像并发送通知。<font color=#3FC791>进入设置></font>"));
        mPopupOn = new PopupWindow(contentView, ViewUtils.dip2px(165),  ViewUtils.dip2px(80));
        mPopupOn.setBackgroundDrawable(mActivity.getResources().getDrawable(
                R.drawable.bg_dianya));
        mPopupOn.setOutsideTouchable(true);
    }

    /**
     * Reuses the "on" layout with the guard-off text and a taller 95 dp window for the longer
     * message.
     */
    private void initPopupOff() {
        View contentView = View.inflate(mActivity, R.layout.shao_bing_on_tip_pop, null);
        contentView.findViewById(R.id.on_pop_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupOff.dismiss();
                ActivityNav.user().startCloudAllActivity(mActivity,5);
            }
        });
        TextView onTip = contentView.findViewById(R.id.on_tip);
        onTip.setText(Html.fromHtml("哨兵模式已关闭，车辆异常震动将不会启动云眼记录影像，也不会发送通知。\n<font color=#3FC791>进入设置></font>"));
        mPopupOff = new PopupWindow(contentView, ViewUtils.dip2px(165),  ViewUtils.dip2px(95));
        mPopupOff.setBackgroundDrawable(mActivity.getResources().getDrawable(
                R.drawable.bg_dianya));
        mPopupOff.setOutsideTouchable(true);
    }

    /**
     * All three popups drop below warnIcon, shifted 5 dp to the left.
     */
    private void showOnPop(View view) {
        if (mPopupOn == null) {
            initPopupOn();
        }
        mPopupOn.showAsDropDown(view,-ViewUtils.dip2px(5),0);
    }

    private void showOffPop(View view) {
        if (mPopupOff == null) {
            initPopupOff();
        }
        mPopupOff.showAsDropDown(view,-ViewUtils.dip2px(5),0);
    }

    private void showPop(View view) {
        if (mPopup == null) {
            initPopup();
        }
        mPopup.showAsDropDown(view,-ViewUtils.dip2px(5),0);
    }

    /**
     * Stops polling and location updates before leaving. They resume through onVisible or
     * onHiddenChanged when the screen is shown again.
     */
    @OnClick(R.id.yun_yan)
    void yun_yan() {
        stopGetData();
        if (mLocationController != null) {
            mLocationController.onPause();
        }
        ActivityNav.user().startCloudAllActivity(mActivity, 1);
    }

    /**
     * The dialog is prefilled with the stored year-month, or left empty when remindYearVal is 0.
     * The entered text is parsed as "yyyy年MM月" and sent as the year reminder.
     */
    @OnClick(R.id.nian_jian)
    void nianjian() {

        if (mCarDynamicEntity != null) {
            DialogUtils.showNianjianDialog(mActivity, mCarDynamicEntity.remindYearVal == 0 ? "" : TimeUtils.getYYYYMMCN(mCarDynamicEntity.remindYearVal),
                    new DialogUtils.OnEditDialogClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which, String text, int button) {
                            upRemind(null, TimeUtils.stringToTime(text, "yyyy年MM月"), null);
                        }

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
        }

    }

    /**
     * Shows the host's blocking dialog while it fetches the insurance entry data. Every outcome
     * dismisses it and opens the insurance dialog, with null data after an error or failure.
     */
    @OnClick(R.id.bao_xian)
    void baoxian() {
        if (mCarDynamicEntity != null) {
            ((HomeActivity) mActivity).getBlockDialog().show();
            CarWebService.getInstance().cheXian(true, new MyAppServerCallBack<EntryJumpUrlTask.ResJO>() {
                @Override
                public void onSucceed(EntryJumpUrlTask.ResJO resJO) {
                    ((HomeActivity) mActivity).getBlockDialog().dismiss();
                    showCheXian(resJO);
                }

                @Override
                public void onError(int code, String msg) {
                    ((HomeActivity) mActivity).getBlockDialog().dismiss();
                    ToastUtils.showFailure(mActivity, msg);
                    showCheXian(null);
                }

                @Override
                public void onFailed(Throwable t) {
                    ((HomeActivity) mActivity).getBlockDialog().dismiss();
                    ToastUtils.showError(mActivity);
                    showCheXian(null);
                }
            });

        }

    }

    /**
     * Same as the year reminder but at day precision, with the text parsed as "yyyy年MM月dd日".
     */
    private void showCheXian(EntryJumpUrlTask.ResJO resJO) {
        DialogUtils.showBaoXianDialog(mActivity, resJO, mCarDynamicEntity.remindSafeVal == 0 ? "" : TimeUtils.getYYYYMMDDCN(mCarDynamicEntity.remindSafeVal),
                new DialogUtils.OnEditDialogClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which, String text, int button) {
                        upRemind(null, null, TimeUtils.stringToTime(text, "yyyy年MM月dd日"));
                    }

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
    }

    /**
     * Needs both the dynamic data and the stored car, which supplies the first mile. The entered
     * text must be an integer for Integer.valueOf.
     */
    @OnClick(R.id.bao_yang)
    void baoyang() {
        if (mCarDynamicEntity != null && mCarInfoEntity != null) {
            DialogUtils.showBaoYangDialog(mActivity, mCarDynamicEntity.remindMileVal, String.valueOf(
                    mCarInfoEntity.getFirstMile()), new DialogUtils.OnEditDialogClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which, String text, int button) {
                    dialog.dismiss();
                    upRemind(Integer.valueOf(text), null, null);
                }

                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
        }

    }

    @OnClick(R.id.add_device)
    void add_device() {
        ActivityNav.car().startCarDeviceChooseActivity(mActivity, mCarInfoEntity, false, 2008);
    }

    @OnClick(R.id.add_car)
    void add_car() {
        ActivityNav.car().startCarAddActivity(mActivity, 2010);
    }

    /**
     * Builds a clip request for the window ending at gpsTime300 and starting 120000 earlier. For
     * example, a gpsTime300 of 1 000 000 gives 880 000 to 1 000 000.
     */
    @OnClick(R.id.tbt)
    void tbt() {
        VideoFileInfo fileInfo = new VideoFileInfo();
        fileInfo.isTBT = true;
        fileInfo.startTime = mCarDynamicEntity.gpsTime300 - 120000;
        fileInfo.endTime = mCarDynamicEntity.gpsTime300;
        Intent intent = new Intent(mActivity, VideoActivity.class);
        intent.putExtra("key_4g_file", fileInfo);
        startActivity(intent);
    }

    /**
     * Each caller in this class passes one value and nulls for the others. On success only the
     * non-null fields are copied into mCarDynamicEntity, so the next dialog opens prefilled with
     * the new value. The blocking dialog is dismissed on every outcome.
     */
    private void upRemind(final Integer val, final Long yearVal, final Long safeVal) {
        ((HomeActivity) mActivity).getBlockDialog().show();
        CarWebService.getInstance().upRemind(true, val, yearVal, safeVal, new MyAppServerCallBack<UpCarRemindTask.ResJO>() {
            @Override
            public void onSucceed(UpCarRemindTask.ResJO resJO) {

                ((HomeActivity) mActivity).getBlockDialog().dismiss();

                ToastUtils.show(mActivity, "修改成功");
                if (val != null) {
                    mCarDynamicEntity.remindMileVal = String.valueOf(val);
                }
                if (yearVal != null) {
                    mCarDynamicEntity.remindYearVal = yearVal;
                }
                if (safeVal != null) {
                    mCarDynamicEntity.remindSafeVal = safeVal;
                }
            }

            @Override
            public void onError(int code, String msg) {
                ((HomeActivity) mActivity).getBlockDialog().dismiss();
                ToastUtils.showFailure(mActivity, msg);
            }

            @Override
            public void onFailed(Throwable t) {
                ((HomeActivity) mActivity).getBlockDialog().dismiss();
                ToastUtils.showError(mActivity);
            }
        });
    }

    /**
     * Repeats every 2000 ms once findEye starts. Only onPause or a new hotspot SSID removes it.
     */
    private Runnable mFindEyeRunnable = new Runnable() {
        @Override
        public void run() {
            findEye();
        }
    };

    private void findEye() {
        refreshSetting();
        mHandler.postDelayed(mFindEyeRunnable, 2000L);
    }

    /**
     * Changes the flag only while the fragment is attached, so a late callback after detach leaves
     * it as it was.
     */
    private void eyeGreen() {
        if (isAdded()) {
            mEyeLose = false;
        }
    }

    private void eyeGray() {
        mEyeLose = true;
    }

    /**
     * Sends a settings query over the camera websocket, and sends nothing when websockets are
     * unsupported. The newer protocol uses "f":"get" with section names under "what". The older
     * one uses "action":"get" with setting keys under "list".
     */
    public void refreshSetting() {
        if (RemoteCameraConnectManager.supportWebsocket()) {
            if (RemoteCameraConnectManager.supportNewSetting()) {
                JSONObject object = new JSONObject();
                try {
                    object.put("f", "get");
                    JSONArray jsonArray = new JSONArray();
                    jsonArray.put("generic");
                    jsonArray.put("mobile");
                    jsonArray.put("softap");
                    jsonArray.put("dvr");
                    jsonArray.put("sdcard");
                    jsonArray.put("bondlist");
                    jsonArray.put("update");
                    jsonArray.put("adas");
                    object.put("what", jsonArray);
                    HttpRequestManager.instance().requestWebSocket(object.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                JSONObject object = new JSONObject();
                try {

                    object.put("action", "get");
                    JSONArray jsonArray = new JSONArray();
                    jsonArray.put("Setting.Status.Brightness");
                    jsonArray.put("Setting.Status.Volume");
                    jsonArray.put("Setting.Status.Wake.Up");
                    jsonArray.put("Setting.Status.Voice.Prompt");
                    jsonArray.put("CarDvr.Status.Ability");
                    object.put("list", jsonArray);
                    object.toString();
                    HttpRequestManager.instance().requestWebSocket(object.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * A non-numeric entry returns silently. Otherwise an entity with only acc set goes through
     * showAcc, so every other field keeps its default value.
     */
    private void test(){
        int dString;
        try {
            dString = Integer.parseInt(accEt.getText().toString());
        } catch (NumberFormatException e) {
            return;
        }
        CarDynamicEntity carDynamicEntity = new CarDynamicEntity();
        carDynamicEntity.setAcc(dString);
        showAcc(carDynamicEntity);
    }

    private void showFour() {

    }

    private void showThree() {
    }

    /**
     * Static, so it holds no reference to the fragment. One LayoutParams instance is created
     * lazily and shared by every page view it builds.
     */
    private static final class LauncherPagerAdapter extends LoopVPAdapter<Integer> {
        private ViewGroup.LayoutParams layoutParams;

        public LauncherPagerAdapter(Context context, ArrayList<Integer> dataList, ViewPager viewPager) {
            super(context, dataList, viewPager);
        }

        /**
         * Each page is a full-size image aligned to the start. The click compares the page's
         * drawable id: the first two banners open web pages and the rest do nothing.
         */
        @Override
        protected View getItemView(final Integer data) {
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
            }
            ImageView imageView = new ImageView(mContext);
            imageView.setLayoutParams(layoutParams);
            imageView.setScaleType(ImageView.ScaleType.FIT_START);
            imageView.setImageResource(data);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (data) {
                        case R.drawable.banner_1:
                            ActivityNav.common().startCommonWebView(mContext, WebViewUrl.R6_TIANMAO,null);
                            break;
                        case R.drawable.banner_2:
                            ActivityNav.common().startCommonWebView(mContext, WebViewUrl.DEVEICE_TIANMAO,null);
                            break;
                        default:
                            break;
                    }
                }
            });
            return imageView;
        }
    }
}
