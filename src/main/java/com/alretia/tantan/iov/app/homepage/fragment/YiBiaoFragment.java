/*
 * Shows a dashboard for the user's car: its state, battery voltage, trip and average figures, a
 * score, and a six-axis radar of driving scores. A swipeable card pager above it has dot
 * indicators. On view creation it shows empty placeholders, sets up the radar and pager, and
 * starts polling. Polling runs a Runnable on a Handler that calls getData. After each success or
 * failure, getData schedules the next run 60 seconds later, unless mIsDataStopped has been set.
 * Hiding or stopping the fragment stops polling, and showing it starts polling again. Scrolling
 * shrinks the title's text size.
 */
package com.alretia.tantan.iov.app.homepage.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.BaseFragment;
import com.alretia.tantan.iov.app.IntroduceActivity;
import com.alretia.tantan.iov.app.sys.AppHelper;
import com.alretia.tantan.iov.app.sys.navi.ActivityNav;
import com.alretia.tantan.iov.app.ui.radar.RadarData;
import com.alretia.tantan.iov.app.ui.radar.RadarView;
import com.alretia.tantan.iov.app.util.Log;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.util.TimeUtils;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.alretia.tantan.iov.app.webserver.CarWebService;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.tantan.iov.app.webserver.result.three.YiBiaoEntity;
import com.alretia.tantan.iov.app.webserver.url.WebViewUrl;
import com.alretia.tantan.iov.app.widget.OffsetScrollView;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 仪表
 */
public class YiBiaoFragment extends BaseFragment {

    /**
     * leiJi and pingJun are alternative panels, switched by to_lei_ji and to_ping_jun so that only
     * one is visible.
     */
    @BindView(R.id.lei_ji)
    View leiJi;
    @BindView(R.id.ping_jun)
    View pingJun;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.small_title)
    TextView small_title;

    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.driver_mile)
    TextView driverMile;
    @BindView(R.id.driver_money)
    TextView driverMoney;

    @BindView(R.id.speed)
    TextView speed;
    @BindView(R.id.value)
    TextView fenValue;
    @BindView(R.id.ping_jun_you_hao)
    TextView pingJunYouHao;

    @BindView(R.id.dian_ya)
    TextView dianYa;
    @BindView(R.id.yi_biao_mile)
    TextView yiBiaoMile;
    @BindView(R.id.device_tip)
    TextView deviceTip;
    @BindView(R.id.car_acc)
    TextView carAcc;

    /**
     * Each of these data views has an empty counterpart below, and showData and showEmpty flip all
     * four pairs together.
     */
    @BindView(R.id.ping_jun_data)
    View pingJunData;
    @BindView(R.id.radar_data)
    View radarData;
    @BindView(R.id.acc_data)
    View accData;
    @BindView(R.id.lei_ji_data)
    View leiJiDataa;

    @BindView(R.id.ping_jun_empty)
    View pingJunEmpty;
    @BindView(R.id.radar_empty)
    View radarEmpty;
    @BindView(R.id.acc_empty)
    View accEmpty;
    @BindView(R.id.lei_ji_empty)
    View leiJiEmpty;

    /**
     * no_car is shown alone by showNoCar, while showData and showEmpty both show has_car.
     */
    @BindView(R.id.no_car)
    View no_car;
    @BindView(R.id.has_car)
    View has_car;

    @BindView(R.id.scrollView)
    OffsetScrollView mScrollView;

    @BindView(R.id.radarView)
    RadarView mRadarView;

    @BindView(R.id.use_yi_biao)
    View useYiBiao;

    /**
     * Scroll offset over which the title shrinks; at scrollY 300 or more, zoom is no longer
     * called.
     */
    float maxY = 300;
    /**
     * Pixel sizes read in onViewCreated before any scroll, because zoom overwrites the title size
     * and needs the original endpoints.
     */
    float textSize;
    float smallTestSize;

    private CarInfoEntity mCarInfoEntity;
    /**
     * Last result from a successful poll, which may be null; the error handlers use it to choose
     * between the data views and the empty views.
     */
    YiBiaoEntity mYiBiaoEntity;

    private ViewPager mViewPager;
    private int currentItem = 0;
    private LinearLayout mIndicator;

    private IntroduceActivity.LauncherPagerAdapter pagerAdapter;

    /**
     * Filled at construction time with the four card layouts; index 3, the last, is the page that
     * reveals the use button.
     */
    ArrayList<Integer> IMAGE_RES_IDS = getIntroduceResIds();

    /**
     * Builds a new list each call; adding at indexes 0 to 3 in order simply appends.
     */
    public ArrayList<Integer> getIntroduceResIds() {
        ArrayList<Integer> result = new ArrayList<>();
        result.add(0, R.layout.yibiao_card_1);
        result.add(1, R.layout.yibiao_card_2);
        result.add(2, R.layout.yibiao_card_3);
        result.add(3, R.layout.yibiao_card_4);
        return result;
    }

    public static YiBiaoFragment newInstance() {
        return new YiBiaoFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_yibiao, container, false);
        // The @BindView fields are usable only after this bind.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Placeholders show until the first poll answers, and the radar starts at all zeros.
        showEmpty();
        initRadar();

        initViewPager();

        // This only posts the Runnable, so getData runs after this method returns, by which time
        // the text sizes below are already captured.
        startGetData();

        textSize = title.getTextSize();
        smallTestSize = small_title.getTextSize();

        mScrollView.setOnScrollListener(new OffsetScrollView.OnScrollListener() {
            @Override
            public void onScrollDown(int scrollY) {
                if (scrollY < maxY) {
                    // Maps the offset to a ratio from 0 to 1; for example, 150 / 300 gives 0.5.
                    zoom(scrollY / maxY);
                }
            }

            @Override
            public void onScrollUp(int scrollY) {
                if (scrollY < maxY) {
                    zoom(scrollY / maxY);
                }
            }
        });

        setRadarValue(0f, 0f, 0f, 0f, 0f, 0f);
    }

    //按滚动比例缩小标题字号
    private void zoom(float v) {
        // Interpolates linearly from the full size toward the small size; with 60 px and 30 px and
        // v of 0.5, this gives 45 px. The unit is set to PX because getTextSize returns pixels.
        float size = textSize - (textSize - smallTestSize) * v;
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    private void initViewPager() {
        // The pager and its indicator are looked up through the activity rather than the
        // fragment's own view.
        mViewPager = (ViewPager) mActivity.findViewById(R.id.view_pager);
        pagerAdapter = new IntroduceActivity.LauncherPagerAdapter(mActivity, IMAGE_RES_IDS, true);
        mViewPager.setAdapter(pagerAdapter);

        pagerAdapter.getCount();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only the last card shows the use button. Every dot is reset to the plain icon,
                // then the dot at position is highlighted; this relies on there being one dot per
                // page, as addTopIndicator builds them.
                currentItem = position;
                if (currentItem == IMAGE_RES_IDS.size() - 1) {
                    ViewUtils.visible(useYiBiao);
                } else {
                    ViewUtils.gone(useYiBiao);
                }
                if (mIndicator.getChildCount() > 0) {
                    for (int i = 0; i < mIndicator.getChildCount(); i++) {
                        ((ImageView) mIndicator.getChildAt(i)).setImageResource(R.drawable.cur_icon_yuan_shebei);
                    }
                    ((ImageView) mIndicator.getChildAt(position)).setImageResource(R.drawable.cur_icon_yuan_a);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Assigned after the listener is registered; the listener reads it only when a page is
        // selected.
        mIndicator = (LinearLayout) mActivity.findViewById(R.id.viewpager_indicator);

        addTopIndicator();
    }

    private void addTopIndicator() {
        // Clearing first keeps repeated calls from duplicating dots.
        mIndicator.removeAllViews();
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            ImageView indicatorView = new ImageView(mActivity);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int leftMargin = ViewUtils.dip2px(mActivity, 5.0F);
            params.leftMargin = leftMargin;

            // The first dot starts highlighted, to match currentItem 0.
            if (i == 0) {
                indicatorView.setImageResource(R.drawable.cur_icon_yuan_a);
            } else {
                indicatorView.setImageResource(R.drawable.cur_icon_yuan_shebei);
            }
            mIndicator.addView(indicatorView, params);
        }
    }

    private void setRadarValue(Float value1, Float value2, Float value3, Float value4,
                               Float value5, Float value6) {
        // The six values are kept in argument order, which must match the order of the vertex
        // labels set in initRadar.
        ArrayList<Float> list = new ArrayList<>();
        Collections.addAll(list, value1, value2, value3, value4, value5, value6);
        RadarData radarData = new RadarData(list, 0x41B24E);
        // Clearing before adding leaves exactly one dataset on the radar.
        mRadarView.clearRadarData();
        mRadarView.addData(radarData);
    }

    /**
     * 获取数据
     */
    private void getData() {
        // The car is looked up again on every poll. Without one, the no-car view shows and no
        // further poll is scheduled.
        mCarInfoEntity = AppHelper.getInstance().getCarListData().getCar(getUserId());
        if (mCarInfoEntity == null) {
            showNoCar();
            return;
        }

        CarWebService.getInstance().getMyCar(true, new MyAppServerCallBack<YiBiaoEntity>() {
            @Override
            public void onSucceed(YiBiaoEntity result) {
                mYiBiaoEntity = result;
                if (result != null) {
                    showData();
                    // The time value is divided by 1000 before formatting, for example 90000
                    // becomes 90. Codes 0, 1, 2, 4 and 5 each set a status and a duration line.
                    // Any other code, such as 3, leaves both texts as they were.
                    if (result.acc != null) {
                        switch (result.acc) {
                            case 0:
                                carAcc.setText("熄火");
                                deviceTip.setText(String.format("已停车%s", TimeUtils.getDuration((int) (result.time / 1000))));
                                break;
                            case 1:
                                carAcc.setText("行驶中");
                                deviceTip.setText(String.format("已行驶%s", TimeUtils.getDuration((int) (result.time / 1000))));
                                break;
                            case 2:
                                carAcc.setText("车辆已离线");
                                deviceTip.setText(String.format("已离线%s", TimeUtils.getDuration((int) (result.time / 1000))));
                                break;
                            case 4:
                                carAcc.setText("设备被拔出");
                                deviceTip.setText(String.format("设备已拔出%s", TimeUtils.getDuration((int) (result.time / 1000))));
                                break;
                            case 5:
                                carAcc.setText("车辆设备被删除");
                                deviceTip.setText(String.format("设备已删除%s", TimeUtils.getDuration((int) (result.time / 1000))));
                                break;
                        }
                    }
                    if (MyTextUtils.isNotEmpty(result.batteryVoltage)) {
                        dianYa.setText(String.format("电压%sV", result.batteryVoltage));
                    }
                    // A parsed voltage below 12.0 adds a caution icon on the right; "11.8" shows
                    // it and "12.6" clears it. A null, empty or non-numeric value throws, and the
                    // catch clears the icon.
                    try {
                        Double val = Double.valueOf(result.batteryVoltage);
                        if (val < 12.0) {
                            dianYa.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                                    R.drawable.yibiao_icon_caution, 0);
                        } else {
                            dianYa.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        }
                    } catch (Exception e) {
                        dianYa.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    }

                    // Each field is written only when non-empty, so an empty value keeps the text
                    // from an earlier poll or from the layout.
                    if (MyTextUtils.isNotEmpty(result.distance)) {
                        driverMile.setText(result.distance);
                    }
                    if (MyTextUtils.isNotEmpty(result.duration)) {
                        time.setText(String.format("%s分钟", result.duration));
                    }
                    if (MyTextUtils.isNotEmpty(result.oilPrice)) {
                        money.setText(String.format("%s元", result.oilPrice));
                    }
                    if (MyTextUtils.isNotEmpty(result.avgTotalFee)) {
                        driverMoney.setText(result.avgTotalFee);
                    }
                    if (MyTextUtils.isNotEmpty(result.avgTotalOil)) {
                        pingJunYouHao.setText(String.format("%s升/百公里", result.avgTotalOil));
                    }
                    if (MyTextUtils.isNotEmpty(result.avgSpeed)) {
                        speed.setText(String.format("%s公里/小时", result.avgSpeed));
                    }
                    if (MyTextUtils.isNotEmpty(result.score)) {
                        fenValue.setText(result.score);
                    }

                    // The six scores are passed in the same order as the radar labels in
                    // initRadar.
                    setRadarValue(result.phjsScore, result.pljsScore, result.dlfxzsScore,
                            result.xsskScore, result.xssdScore, result.zylzyScore);

                } else {
                    showEmpty();
                }
                // Removing before posting keeps at most one poll pending. If stopGetData ran while
                // the request was in flight, no further poll is scheduled.
                if (!mIsDataStopped) {
                    mHandler.removeCallbacks(mYiBiaoRunnable);
                    mHandler.postDelayed(mYiBiaoRunnable, timeInterval);
                }

            }

            @Override
            public void onError(int code, String message) {
                // Failures reschedule on the same interval. Data already shown stays visible
                // rather than reverting to placeholders.
                requestFail();
                ToastUtils.showFailure(mActivity, message);
                if (mYiBiaoEntity == null) {
                    showEmpty();
                } else {
                    showData();
                }
            }

            @Override
            public void onFailed(Throwable e) {
                requestFail();
                ToastUtils.showError(mActivity);
                if (mYiBiaoEntity == null) {
                    showEmpty();
                } else {
                    showData();
                }
            }
        });
    }

    private void showData() {
        ViewUtils.gone(no_car);
        ViewUtils.visible(has_car);

        ViewUtils.gone(leiJiEmpty, pingJunEmpty, accEmpty, radarEmpty);
        ViewUtils.visible(leiJiDataa, pingJunData, accData, radarData);
    }

    private void showEmpty() {
        ViewUtils.gone(no_car);
        ViewUtils.visible(has_car);

        ViewUtils.visible(leiJiEmpty, pingJunEmpty, accEmpty, radarEmpty);
        ViewUtils.gone(leiJiDataa, pingJunData, accData, radarData);
    }

    private void showNoCar() {
        ViewUtils.visible(no_car);
        ViewUtils.gone(has_car);
    }

    private void initRadar() {
        mRadarView.setEmptyHint("");

        ArrayList<Integer> colorList = new ArrayList<>();

        // Five layer colors, all the same value, sit alongside six vertex labels and six vertex
        // icons.
        Collections.addAll(colorList,
                0x33F5F5F5,
                0x33F5F5F5,
                0x33F5F5F5,
                0x33F5F5F5,
                0x33F5F5F5
        );

        mRadarView.setLayerColor(colorList);

        ArrayList<String> vertexTextList = new ArrayList<>();

        // The labels keep their padding spaces exactly as written.
        Collections.addAll(vertexTextList,
                "           平滑驾驶",
                "          疲劳驾驶",
                "道路风险指数",
                "驾驶时刻          ",
                "行驶速度            ",
                "注意力转移"
        );

        mRadarView.setVertexText(vertexTextList);

        ArrayList<Integer> iconList = new ArrayList<>();

        Collections.addAll(iconList,
                R.mipmap.ic_launcher,
                R.mipmap.ic_launcher,
                R.mipmap.ic_launcher,
                R.mipmap.ic_launcher,
                R.mipmap.ic_launcher,
                R.mipmap.ic_launcher
        );

        mRadarView.setVertexIconResid(iconList);
    }

    @OnClick(R.id.carControl)
    void carControl() {
        ActivityNav.car().startCarControlActivity(mActivity);
    }

    @OnClick(R.id.to_lei_ji)
    void to_lei_ji() {
        ViewUtils.visible(leiJi);
        ViewUtils.gone(pingJun);
    }

    @OnClick(R.id.to_ping_jun)
    void to_ping_jun() {
        ViewUtils.gone(leiJi);
        ViewUtils.visible(pingJun);
    }

    @OnClick(R.id.use_yi_biao)
    void useYiBiao() {
        // Opens the usage web page, passing mPageInfo from BaseFragment.
        ActivityNav.common().startCommonWebView(mActivity, WebViewUrl.USE_YI_BIAO, mPageInfo);
    }

    public void onVisible() {
        Log.e("DEV", "YiBiaoFragment");
        // Has no effect if polling is already running, because startGetData returns early.
        startGetData();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Polling restarts only through onVisible, onHiddenChanged(false) or onViewCreated.
        stopGetData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            Log.e("DEV", "YiBiaoFragment  onHiddenChanged");
            startGetData();
        } else {
            stopGetData();
        }
    }

    /**
     * Starts true so that the first startGetData call goes ahead. It is read in callbacks to
     * decide whether to reschedule.
     */
    private volatile boolean mIsDataStopped = true;

    public void startGetData() {
        // The guard prevents a second polling chain. The stop call clears any pending post before
        // the immediate first run.
        if (!mIsDataStopped) {
            return;
        }
        stopGetData();
        mIsDataStopped = false;
        mHandler.post(mYiBiaoRunnable);
    }

    public void stopGetData() {
        mIsDataStopped = true;
        mHandler.removeCallbacks(mYiBiaoRunnable);
    }

    /**
     * Created without a Looper argument, so it posts to the looper of the thread that constructs
     * the fragment; getData and its view updates run there.
     */
    private final Handler mHandler = new Handler();

    private Runnable mYiBiaoRunnable = new Runnable() {
        @Override
        public void run() {
            getData();
        }
    };

    /**
     * Reschedules in the same way as the success path, so errors do not end polling.
     */
    private void requestFail() {
        if (!mIsDataStopped) {
            if (mYiBiaoRunnable != null) {
                mHandler.removeCallbacks(mYiBiaoRunnable);
                mHandler.postDelayed(mYiBiaoRunnable, timeInterval);
            }
        }
    }

    /**
     * 60 * 1000 = 60000 ms, one minute between polls after both success and failure.
     */
    private long timeInterval = 60 * 1000;
}
