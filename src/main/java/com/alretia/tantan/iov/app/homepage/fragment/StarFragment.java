/*
 * Shows a star-stone dashboard: a timed loading bar runs while the first index request is fetched,
 * then the fragment hides the bar, renders the index fields and polls the server again every 60
 * seconds. One main-thread Handler drives the bar messages, the polling runnable and the two
 * looping animation runnables, so removing callbacks from it is how each loop is stopped or
 * restarted. mMStarIndex holds the latest successful index and is read by the bar, the poller, the
 * machine dialog and both dialog actions. Polling stops in onStop and when the fragment is hidden,
 * and restarts when it is shown again.
 */
package com.alretia.tantan.iov.app.homepage.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.tantan.R;
import com.alretia.tantan.com.zoom.android.imageloader.ImageLoaderHelper;
import com.alretia.tantan.iov.app.BaseFragment;
import com.alretia.tantan.iov.app.sys.AppHelper;
import com.alretia.tantan.iov.app.sys.navi.ActivityNav;
import com.alretia.tantan.iov.app.util.Log;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.util.TimeUtils;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.alretia.tantan.iov.app.webserver.StarWebService;
import com.alretia.tantan.iov.app.webserver.UserWebService;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.result.one.MStarIndex;
import com.alretia.tantan.iov.app.webserver.result.user.UserInfoEntity;
import com.alretia.tantan.iov.app.webserver.task.EnergyToMTask;
import com.alretia.tantan.iov.app.webserver.task.GetUserInfoTask;
import com.alretia.tantan.iov.app.webserver.task.HarvestStoneTask;
import com.alretia.tantan.iov.app.webserver.url.WebViewUrl;
import com.alretia.tantan.iov.app.widget.StarMachineDialog;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;

public class StarFragment extends BaseFragment {

    /**
     * The only message code the Handler acts on; each such message advances the loading bar by one
     * step.
     */
    private static final int MSG_LOADING = 10001;
    /**
     * Full loading bar length in dp; handleMessage compares width against the same 223.
     */
    private static final int LOADING_WIDTH = 223;
    private static final int LOADING_WIDTH_PX = ViewUtils.dip2px(LOADING_WIDTH);

    /**
     * Current loading bar length in dp, reset to 0 by showLoading and grown by one dp per
     * MSG_LOADING message.
     */
    private int width = 0;
    /**
     * Set by initView from machineTime; doWork uses it to choose between the working and idle
     * animations.
     */
    private boolean isWork = false;


    @BindView(R.id.bar_green)
    ImageView mBarGreen;
    @BindView(R.id.user_icon)
    ImageView mUserIcon;
    @BindView(R.id.loading)
    View mLoading;
    @BindView(R.id.car_license)
    TextView mCarLicense;
    @BindView(R.id.energy_num)
    TextView mEnergyNum;
    @BindView(R.id.walk_num)
    TextView mWalkNum;
    @BindView(R.id.time_or_over)
    TextView time_or_over;
    @BindView(R.id.xs_msg_view)
    View xsMsgView;
    @BindView(R.id.yi_chan_sheng_xs)
    TextView yi_chan_sheng_xs;
    @BindView(R.id.jiang_guo_qi_xs)
    TextView jiang_guo_qi_xs;
    @BindView(R.id.xs_energy)
    TextView xs_energy;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.loading_layout)
    View mLoadingLayout;
    @BindView(R.id.loading_error)
    View mLoadingError;
    @BindView(R.id.car_license_layout)
    View mCarLicenseLayout;
    @BindView(R.id.add_icon)
    View add_icon;
    @BindView(R.id.user_icon_layout)
    View mUserIconLayout;
    @BindView(R.id.ji_qi_energy_bg)
    ImageView ji_qi_energy_bg;
    @BindView(R.id.machine)
    SVGAImageView machineSvga;
    @BindView(R.id.tan)
    SVGAImageView tanSvga;

    private UserInfoEntity mUserInfoEntity;
    private MStarIndex mMStarIndex;
    private StarMachineDialog mStarMachineDialog;
    /**
     * Attached to the license and avatar areas only while isBind is 0 or 2, so a tap there opens
     * the car control screen.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ActivityNav.car().startCarControlActivity(mActivity);
        }
    };

    /**
     * Grows the bar by one dp per message. Before the index arrives, each step waits 20 ms, so a
     * full run takes at least about 4.5 s (223 × 20 ms); once mMStarIndex is set, the remaining
     * steps are posted with no delay. When the bar is full, a fetched index means success and
     * polling starts; otherwise the error view is shown.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_LOADING) {
                if (width < 223) {
                    width++;
                    if (width > 223) {
                        width = 223;
                    }
                    ViewGroup.LayoutParams lp = mBarGreen.getLayoutParams();
                    lp.width = ViewUtils.dip2px(width);
                    mBarGreen.setLayoutParams(lp);
                    long delay = mMStarIndex != null ? 0 : 20;
                    mHandler.sendEmptyMessageDelayed(MSG_LOADING, delay);
                } else {
                    long curTime = System.currentTimeMillis();
                    long duration = curTime - start;
                    if (mMStarIndex != null) {
                        showSuccess();
                        startGetData();
                    } else {
                        showError();
                    }
                }
            }
        }
    };

    /**
     * Hiding the loading layout must come before doWork, which does nothing while that layout is
     * visible.
     */
    private void showSuccess() {
        ViewUtils.gone(mLoadingLayout);
        doWork();
    }

    /**
     * Leaves mLoadingLayout visible but swaps the bar for the error view, whose click runs reload.
     */
    private void showError() {
        ViewUtils.gone(mLoading);
        ViewUtils.visible(mLoadingError);
    }


    public static StarFragment newInstance() {
        return new StarFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_star, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        start = System.currentTimeMillis();
        // The bar and the first request run in parallel; the bar's pacing depends on whether this
        // request has finished.
        showLoading();
        getData();
        mUserInfoEntity = AppHelper.getInstance().getUserData().getLoginUserData();
        ImageLoaderHelper.displayAvatar(mUserInfoEntity.getUserIcon(), mUserIcon);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels the next queued poll; a request already in flight still completes and runs its
        // callback.
        stopGetData();
    }

    /**
     * Posted on mHandler so each poll starts on the main thread; removed by stopGetData.
     */
    private Runnable mDataRunnable = new Runnable() {
        @Override
        public void run() {
            getData();
        }
    };

    /**
     * Drops any queued poll before posting one to run at once, so repeated calls don't leave
     * several queued polls.
     */
    public void startGetData() {
        stopGetData();
        mHandler.post(mDataRunnable);
    }

    public void stopGetData() {
        mHandler.removeCallbacks(mDataRunnable);
    }

    /**
     * Every outcome dismisses the blocking dialog, which addXsEnergy and getAllXs leave open until
     * this refresh returns, and then schedules the next poll through turnData.
     */
    public void getData() {
        StarWebService.getInstance().getMStarIndex(true, new MyAppServerCallBack<MStarIndex>() {
            @Override
            public void onSucceed(MStarIndex result) {
                if (mBlockDialog.isShowing()) {
                    mBlockDialog.dismiss();
                }
                // A null result keeps the previous index and its display unchanged.
                if (result != null) {
                    mMStarIndex = result;
                    initView();
                    // Keeps an open machine dialog in step with the newest index.
                    if (mStarMachineDialog != null && mStarMachineDialog.isShowing()) {
                        mStarMachineDialog.refresh(mMStarIndex);
                    }
                }
                turnData();
            }

            @Override
            public void onError(int errorCode, String msg) {
                if (mBlockDialog.isShowing()) {
                    mBlockDialog.dismiss();
                }
                turnData();
            }

            @Override
            public void onFailed(Throwable throwable) {
                if (mBlockDialog.isShowing()) {
                    mBlockDialog.dismiss();
                }
                turnData();
            }
        });
    }

    /**
     * Schedules the next poll 60 s later only once some index has been received; until then, polls
     * start only through startGetData or reload.
     */
    private void turnData() {
        if (mMStarIndex != null) {
            mHandler.postDelayed(mDataRunnable, timeInterval);
        }
    }

    /**
     * Delay between polls in milliseconds.
     */
    private long timeInterval = 60 * 1000;

    /**
     * "machineTime": 2,//当前剩余时间，单位：分钟
     * "stone": 2,//总星石数
     * "lowCarBonTimes": 2,低碳行走，单位：次
     * "isBind": 2,//是否绑定车辆
     * "canHarvestStone": 2,//已经产生了星石
     * "prExpireStone": 2,//将过期星石
     * "license": 2//车牌号
     */

    private void initView() {
        // isBind chooses the license label: 0 and 2 each show a status text, show the add icon and
        // make both areas open car control; 1 shows the license and removes those listeners. Other
        // values leave the previous state.
        if (mMStarIndex != null) {
            switch (mMStarIndex.isBind) {
                case 0:
                    mCarLicense.setText("车辆未绑定");
                    ViewUtils.visible(add_icon);
                    mCarLicenseLayout.setOnClickListener(mClickListener);
                    mUserIconLayout.setOnClickListener(mClickListener);
                    break;
                case 1:
                    mCarLicense.setText(mMStarIndex.license);
                    ViewUtils.gone(add_icon);
                    mCarLicenseLayout.setOnClickListener(null);
                    mUserIconLayout.setOnClickListener(null);
                    break;
                case 2:
                    mCarLicense.setText("设备已删除");
                    ViewUtils.visible(add_icon);
                    mCarLicenseLayout.setOnClickListener(mClickListener);
                    mUserIconLayout.setOnClickListener(mClickListener);
                    break;
                default:
                    break;

            }

            // Values above 999,999,999 are shown as a fixed capped label instead of the formatted
            // number.
            if (mMStarIndex.stone > 999999999) {//星石数
                mEnergyNum.setText("999,999,999+g");
            } else {
                mEnergyNum.setText(String.format("%sg", MyTextUtils.formatNumberWithMarkSplit(mMStarIndex.stone, ",", 3, 0)));
            }

            if (mMStarIndex.lowCarBonTimes > 999999999) {//低碳行走次数
                mWalkNum.setText("999,999,999+次");
            } else {
                mWalkNum.setText(String.format("%s次", MyTextUtils.formatNumberWithMarkSplit(mMStarIndex.lowCarBonTimes, ",", 3, 0)));
            }

            // The harvest panel appears only when some stone can be harvested; the expiring amount
            // is shown only inside it.
            if (mMStarIndex.canHarvestStone > 0) {
                ViewUtils.visible(xsMsgView);
                yi_chan_sheng_xs.setText(String.format("已产生星石：%dg", mMStarIndex.canHarvestStone));
                jiang_guo_qi_xs.setText(String.format("将过期星石：%dg", mMStarIndex.prExpireStone));
            } else {
                ViewUtils.gone(xsMsgView);
            }

            xs_energy.setText(String.format("星石能量 %dV", mMStarIndex.stoneEnergy));

            // A positive machineTime marks the machine as working; zero or less shows the depleted
            // background, empty progress and a status text.
            if (mMStarIndex.machineTime > 0) {
                isWork = true;
                ji_qi_energy_bg.setBackgroundResource(R.drawable.bar_bg_jiqi);
                // percentage of the 360-minute maximum, at least 10
                int machineProgress = (int) (mMStarIndex.machineTime * (100F / 360));
                // For example, machineTime 90 gives 90 × 100/360 = 25; 20 gives 5.55, truncated to
                // 5 and raised to 10; 360 gives 100.
                machineProgress = machineProgress < 10 ? 10 : machineProgress;
                progress.setProgress(machineProgress);
                // machineTime is multiplied by 60 before formatting, so 90 becomes 5400.
                time_or_over.setText(TimeUtils.getDurationHHMM(mMStarIndex.machineTime * 60));
            } else {
                isWork = false;
                ji_qi_energy_bg.setBackgroundResource(R.drawable.bar_red_nenglianbghaojin);
                progress.setProgress(0);
                time_or_over.setText("机器能量耗尽");
            }
            // Re-applies the animation for the new isWork on every successful poll, not only when
            // the state changes.
            doWork();
        }
    }

    private void doWork() {
        // While the loading layout is visible nothing starts, so the animations first begin from
        // showSuccess.
        if (mLoadingLayout.getVisibility() == View.GONE) {
            if (isWork) {
                work();
            } else {
                noWork();
            }
        }
    }

    /**
     * Idle loop on the tan animation: plays from frame 60 and, on reaching frame 78, pauses and
     * re-posts itself after 10 s, so that short segment repeats every 10 seconds.
     */
    private Runnable mWinkRunnable = new Runnable() {
        @Override
        public void run() {
            // Setting a new callback replaces the one set by the other loop, so only the frame
            // check of the runnable that ran last stays active.
            tanSvga.setCallback(new SVGACallback() {
                @Override
                public void onStep(int i, double v) {
                    if (i == 78) {
                        tanSvga.pauseAnimation();
                        mHandler.postDelayed(mWinkRunnable, 10 * 1000);
                    }
                }

                @Override
                public void onFinished() {
                }

                @Override
                public void onRepeat() {
                }

                @Override
                public void onPause() {
                }
            });
            tanSvga.stepToFrame(60, true);
        }
    };

    /**
     * Working loop: plays frames 0 to 59, pauses, and repeats after 15 s.
     */
    private Runnable mMovingRunnable = new Runnable() {
        @Override
        public void run() {
            tanSvga.setCallback(new SVGACallback() {
                @Override
                public void onStep(int i, double v) {
                    if (i == 59) {
                        tanSvga.pauseAnimation();
                        mHandler.postDelayed(mMovingRunnable, 15 * 1000);
                    }
                }

                @Override
                public void onFinished() {

                }

                @Override
                public void onRepeat() {
                }

                @Override
                public void onPause() {

                }
            });
            tanSvga.stepToFrame(0, true);
        }
    };

    /**
     * Freezes the machine animation on its first frame and switches the tan animation to the idle
     * loop; both loop runnables are removed first so that only one of them stays scheduled.
     */
    private void noWork() {
        ViewUtils.visible(machineSvga);
        if (machineSvga.isAnimating()) {
            machineSvga.stopAnimation();
        }
        machineSvga.stepToFrame(0, false);

        mHandler.removeCallbacks(mWinkRunnable);
        mHandler.removeCallbacks(mMovingRunnable);
        mHandler.post(mWinkRunnable);
    }

    /**
     * Starts the machine animation only if it is not already running, so repeated polls don't
     * restart it; setLoops(0) makes it repeat without end.
     */
    private void work() {
        ViewUtils.visible(machineSvga);
        if (!machineSvga.isAnimating()) {
            machineSvga.setLoops(0);
            machineSvga.startAnimation();
        }

        mHandler.removeCallbacks(mWinkRunnable);
        mHandler.removeCallbacks(mMovingRunnable);
        mHandler.post(mMovingRunnable);
    }


    /**
     * Restarts polling at once and refreshes the user info; the avatar is redrawn from the stored
     * login user data rather than from the result object.
     */
    public void onVisible() {
        Log.e("DEBUG", "StarFragment");
        startGetData();
        UserWebService.getInstance().getUserInfo(true, new MyAppServerCallBack<GetUserInfoTask.ResJO>() {
            @Override
            public void onSucceed(GetUserInfoTask.ResJO result) {
                mUserInfoEntity = AppHelper.getInstance().getUserData().getLoginUserData();
                ImageLoaderHelper.displayAvatar(mUserInfoEntity.getUserIcon(), mUserIcon);
            }

            @Override
            public void onError(int errorCode, String msg) {
            }

            @Override
            public void onFailed(Throwable throwable) {

            }
        });
    }

    /**
     * Runs on fragment show and hide; showing restarts polling and refreshes the avatar, hiding
     * cancels the queued poll.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onVisible();
        } else {
            stopGetData();
        }
    }

    /**
     * Reachable only from the error view; restarts the loading bar and sends a fresh index
     * request.
     */
    @OnClick(R.id.loading_error)
    void reload() {
        start = System.currentTimeMillis();
        showLoading();
        getData();
    }

    @OnClick(R.id.huo_dong)
    void huo_dong() {
        ActivityNav.common().startCommonWebView(mActivity, WebViewUrl.ACTIVITY_CENTER, null);
    }

    @OnClick(R.id.xing_shi_fu_li)
    void xing_shi_fu_li() {
        ActivityNav.common().startCommonWebView(mActivity, WebViewUrl.STONE_SHOP, null);
    }

    @OnClick(R.id.ling_neng_liang)
    void ling_neng_liang() {
        ActivityNav.common().startCommonWebView(mActivity, WebViewUrl.WORK_CENTER, null);
    }

    /**
     * Creates the machine dialog once and reuses it, refreshing it with the current index before
     * each show; 360 is the same maximum used for the progress bar in initView. The negative
     * button runs addXsEnergy and the positive button runs getAllXs.
     */
    @OnClick(R.id.ji_qi)
    void ji_qi() {
        if (mStarMachineDialog == null) {
            mStarMachineDialog = new StarMachineDialog(mActivity, 360, mMStarIndex, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_NEGATIVE:
                            addXsEnergy();
                            break;
                        case DialogInterface.BUTTON_POSITIVE:
                            getAllXs();
                            break;
                    }
                }
            });
        } else {
            mStarMachineDialog.refresh(mMStarIndex);
        }
        mStarMachineDialog.show();
    }

    /**
     * Sends the current machineTime and stoneEnergy. On success the blocking dialog stays up until
     * the refresh posted by startGetData returns and dismisses it; on error or failure it is
     * closed here with a toast.
     */
    private void addXsEnergy() {
        if (mMStarIndex == null) {
            return;
        }
        mBlockDialog.show();
        StarWebService.getInstance().energyToMTask(true, mMStarIndex.machineTime, mMStarIndex.stoneEnergy,
                new MyAppServerCallBack<EnergyToMTask.ResJO>() {
                    @Override
                    public void onSucceed(EnergyToMTask.ResJO result) {
                        startGetData();
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        mBlockDialog.dismiss();
                        ToastUtils.showFailure(mActivity, msg);
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        mBlockDialog.dismiss();
                        ToastUtils.showError(mActivity);
                    }
                });

    }

    private void getAllXs() {

        if (mMStarIndex == null) {
            return;
        }
        // With nothing to harvest, shows a notice and sends no request.
        if (mMStarIndex.canHarvestStone == 0) {
            ToastUtils.show(mActivity, "当前暂无可收取星石");
            return;
        }

        mBlockDialog.show();

        StarWebService.getInstance().harvestStone(true, mMStarIndex.canHarvestStone,
                mMStarIndex.stone, new MyAppServerCallBack<HarvestStoneTask.ResJO>() {
                    @Override
                    public void onSucceed(HarvestStoneTask.ResJO result) {
                        // mMStarIndex still holds the pre-harvest index here, so the toast shows
                        // the harvested amount before the refresh replaces it.
                        ToastUtils.show(mActivity, "恭喜您成功收取" + mMStarIndex.canHarvestStone + "g星石");
                        startGetData();
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        mBlockDialog.dismiss();
                        ToastUtils.showFailure(mActivity, msg);
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        mBlockDialog.dismiss();
                        ToastUtils.showError(mActivity);
                    }
                });
    }


    /**
     * Time of the latest loading start, set in onViewCreated and reload.
     */
    long start;

    /**
     * Resets the bar to zero width, shows the loading views in place of the error view, and sends
     * the first step message that starts the Handler chain.
     */
    private void showLoading() {
        width = 0;
        ViewGroup.LayoutParams lp = mBarGreen.getLayoutParams();
        lp.width = 0;
        mBarGreen.setLayoutParams(lp);
        ViewUtils.visible(mLoadingLayout, mLoading);
        ViewUtils.gone(mLoadingError);
        mHandler.sendEmptyMessage(MSG_LOADING);
    }

}
