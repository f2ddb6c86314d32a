/*
 * Runs the star home screen: it polls the star index from StarWebService while the activity is
 * resumed and draws the result as counters, a motion icon, a tool timer and stone views placed in
 * orbit around the earth image. The polling loop starts in onResume through startGetStarIndex. A
 * successful response schedules the next request after timeInterval, and onPause or onDestroy stop
 * the loop by raising mStarIndexGen, so late callbacks do not schedule again. Stone placement
 * needs the screen coordinates taken in onWindowFocusChanged. Click handlers send a visitor with
 * no logged-in user to login and everyone else to web views or car screens, and the
 * onEventMainThread handlers refresh parts of the screen.
 */
package com.alretia.tantan.iov.app.home;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.tantan.R;
import com.alretia.tantan.com.zoom.android.imageloader.ImageLoaderHelper;
import com.alretia.tantan.iov.app.BaseActivity;
import com.alretia.tantan.iov.app.config.EnvConfig;
import com.alretia.tantan.iov.app.event.DeleteCar;
import com.alretia.tantan.iov.app.event.UptGesture;
import com.alretia.tantan.iov.app.event.UptPhoneNum;
import com.alretia.tantan.iov.app.event.UserLogout;
import com.alretia.tantan.iov.app.push.model.MessageEntity;
import com.alretia.tantan.iov.app.service.BackgroundMusic;
import com.alretia.tantan.iov.app.statistics.ZoomMobclickAgent;
import com.alretia.tantan.iov.app.sys.AppHelper;
import com.alretia.tantan.iov.app.sys.IntentExtra;
import com.alretia.tantan.iov.app.sys.eventbus.EventBusManager;
import com.alretia.tantan.iov.app.sys.navi.ActivityNav;
import com.alretia.tantan.iov.app.util.AppSharedPreferencesUtils;
import com.alretia.tantan.iov.app.util.ImageUtils;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.util.SharedPreferencesUtils;
import com.alretia.tantan.iov.app.util.TimeUtils;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.alretia.tantan.iov.app.util.ui.MoreCenterDialog;
import com.alretia.tantan.iov.app.util.ui.dialog.CarDataProtectDialog;
import com.alretia.tantan.iov.app.util.ui.dialog.LetterDialog;
import com.alretia.tantan.iov.app.util.ui.dialog.LoginEnergyDialog;
import com.alretia.tantan.iov.app.util.ui.dialog.PropsHammerDialog;
import com.alretia.tantan.iov.app.util.ui.dialog.SettingDialog;
import com.alretia.tantan.iov.app.webserver.StarWebService;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.tantan.iov.app.webserver.result.star.EnergyTool;
import com.alretia.tantan.iov.app.webserver.result.star.StarIndex;
import com.alretia.tantan.iov.app.webserver.result.star.UserStone;
import com.alretia.tantan.iov.app.webserver.result.star.UserTool;
import com.alretia.tantan.iov.app.webserver.task.StarAddStoneTask;
import com.alretia.tantan.iov.app.webserver.url.WebViewUrl;
import com.alretia.tantan.iov.app.webview.WebUrlTestActivity;
import com.alretia.tantan.iov.app.webview.data.GoZoomDataUtils;
import com.alretia.tantan.iov.app.widget.PView;
import com.alretia.tantan.iov.app.widget.PointView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class StarBaseActivity extends BaseActivity {
    /**
     * First car of the logged-in user's car list, set by showHasCar; carInfo and the request-0
     * result use its id, and it stays null while the list has never had a car.
     */
    private CarInfoEntity mCar;
    /**
     * Created in anim, which runs 300 ms after initView posts it, so onResume and onPause must
     * null-check it; onResume restarts it and onPause cancels it.
     */
    private ObjectAnimator animatorRocket;
    @BindView(R.id.tool_layout)      RelativeLayout mToolLayout;
    @BindView(R.id.tool_name)        TextView       toolName;
    @BindView(R.id.tool_url)         ImageView      toolUrl;
    @BindView(R.id.time_progress)    ProgressBar    timePro;
    @BindView(R.id.time)             TextView       time;
    @BindView(R.id.addition)         ImageView      addition;
    @BindView(R.id.rocket)           ImageView      rocket;
    @BindView(R.id.rest_layout)      View           restLayout;
    @BindView(R.id.login_point)      View           mLoginPoint;
    @BindView(R.id.message_dot)      View           mMessageDot;
    @BindView(R.id.star_num_img)     ImageView      starNumImg;
    @BindView(R.id.earth_light)      ImageView      earthLight;
    @BindView(R.id.earth)            Button         earth;
    @BindView(R.id.earth_aperture)   ImageView      earthAper;
    @BindView(R.id.star_stone_layout)RelativeLayout mStoneView;
    @BindView(R.id.stone)            TextView       mStoneNum;
    @BindView(R.id.energy)           TextView       mEnergy;
    @BindView(R.id.p_view)           PView          mPView;
    @BindView(R.id.star_reform_value)TextView       mStarValue;
    @BindView(R.id.main_view)        View           mMainView;
    @BindView(R.id.acc_icon)         ImageView      mAccIcon;
    @BindView(R.id.acc)              TextView       mAccText;
    @BindView(R.id.bottom_swipe)     LinearLayout   mSwipeLayout;
    @BindView(R.id.push_msg_layout)  LinearLayout   mPushLayout;
    @BindView(R.id.swipe_icon)       ImageView      mSwipeIcon;
    @BindView(R.id.swipe_time)       TextView       mSwipeTime;
    @BindView(R.id.swipe_content)    TextView       mSwipeContent;
    @BindView(R.id.swipe_msg)        TextView       mSwipeMsg;
    @BindView(R.id.swipe_title)      TextView       mSwipeTitle;
    @BindView(R.id.url)              Button         mUrlJump;
    /**
     * Created on the first response with a positive login energy and reused after that, so only
     * one instance of this dialog exists.
     */
    private LoginEnergyDialog mLoginEnergyDialog;

    /**
     * Delay in milliseconds before the next star index request, counted from the end of the
     * previous response, whether it succeeded or failed.
     */
    private long timeInterval = 6000;
    private Handler mHandler = new Handler();
    /**
     * Kept as a single instance so that removeCallbacks in stopGetStarIndex can cancel a request
     * that is posted but has not yet run.
     */
    private Runnable mGetStarIndex = new Runnable(){
        @Override
        public void run() {
            getStarIndex();
        }
    };

    /**
     * Screen point the stone views are sent toward: the star number image lifted by 15dp. It stays
     * null until the first window focus change, and until then stoneDisplay draws nothing.
     */
    private int[] locationImg;
    /**
     * Center of the earth, used as the orbit center for stones; computed in onWindowFocusChanged.
     */
    private int[] locationEarth;
    /**
     * mPointViews and mPointDegree run in parallel: each stone view on screen and the angle it
     * occupies. Every add and remove in this class updates both, and the degree list keeps two
     * stones off the same angle.
     */
    private ArrayList<PointView> mPointViews = new ArrayList<PointView>();
    private ArrayList<Integer> mPointDegree = new ArrayList<Integer>();
    private ArrayList<CarInfoEntity> mCarList;
    private int windowHeight;
    private int windowWidth;
    /**
     * Extra gap in dp between the earth aperture edge and a stone; addStarStone adds a further
     * 25dp to it when computing the orbit radius.
     */
    public final static int STONE_EARTH_DISTANCE = 10;
    /**
     * Extra gap in dp between the earth aperture edge and the rocket's rotation pivot; anim adds
     * it to the pivot distance.
     */
    public final static int CAR_EARTH_DISTANCE = 0;
    private MoreCenterDialog mMoreCenterDialog;
    /**
     * True while no polling loop is running. startGetStarIndex only starts a loop when this is
     * true, so repeated calls cannot run two loops at once.
     */
    private boolean mIsDataStopped = true;
    /**
     * Changed on every stop, so a callback from a request made before the stop does not post again.
     */
    private int mStarIndexGen;

    /**
     * Views must be bound before setWindowLight and initView touch them. The letter dialog appears
     * only the first time each user reaches this screen, because the flag is saved right after it
     * is shown.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star_base);
        ButterKnife.bind(this);
        setWindowLight();
        if (!AppHelper.isExternalStorageWritable()) {
            ToastUtils.showToast(this, "SD卡不可用，部分功能将无法正常使用。", true);
        }
        // With no logged-in user the session is logged out, and initView later shows the login
        // hint instead of the rocket.
        if (!isExistUser()) {
            AppHelper.getInstance().logout();
        } else {
            if (!SharedPreferencesUtils.getIsLoginStar(mActivity, getLoginUserId())) {
                LetterDialog letter = new LetterDialog(mActivity);
                letter.setTypeFace(mActivity);
                letter.show();
                SharedPreferencesUtils.setIsLoginStar(mActivity, getLoginUserId());
            }
        }
        initView();
        // A URL passed with the launching push intent is opened right away, on top of this screen.
        String url = IntentExtra.getPushUrlExtra(getIntent());
        if (MyTextUtils.isNotEmpty(url)) {
            GoZoomDataUtils.openUrl(mActivity, url, "jump_mode_normal");
        }
        // The test URL button (startH5) is shown only in non-release environments.
        if (EnvConfig.getEnvType() != EnvConfig.RELEASE) {
            ViewUtils.visible(mUrlJump);
        }
        if (isExistUser()) {
            AppHelper.getInstance().startDeviceSensorService(mActivity);
        }
    }

    private boolean isExistUser() {
        return AppHelper.getInstance().existLoginUser();
    }
    /**
     * The generation is captured when the request is made. A success always refreshes the views,
     * but it schedules the next request only if polling is running and no stop came in between.
     * Errors always show a toast and retry only for the current generation. Example: onPause
     * raises gen from 3 to 4, and onResume's startGetStarIndex raises it to 5 and posts again. A
     * late gen-3 response then refreshes the screen but does not schedule, so only the gen-5 loop
     * continues.
     */
    private void getStarIndex() {
        final int gen = mStarIndexGen;
        StarWebService.getInstance().getStarIndex(true, new MyAppServerCallBack<StarIndex>() {
            @Override
            public void onSucceed(StarIndex starIndex) {
                refreshData(starIndex);
                if (!mIsDataStopped && gen == mStarIndexGen) {
                    mHandler.postDelayed(mGetStarIndex, timeInterval);
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                ToastUtils.showFailure(mActivity, errMsg);
                if (gen == mStarIndexGen) {
                    requestFail();
                }
            }

            @Override
            public void onFailed(Throwable failed) {
                ToastUtils.showError(mActivity);
                if (gen == mStarIndexGen) {
                    requestFail();
                }
            }
        });
    }

    /**
     * Keeps the loop alive after a failed request by retrying every timeInterval for as long as
     * polling has not been stopped.
     */
    private void requestFail() {
        if (!mIsDataStopped && mHandler != null && mGetStarIndex != null) {
            mHandler.postDelayed(mGetStarIndex, timeInterval);
        }
    }

    /**
     * A null result changes nothing. The rest layout is hidden first and shown again only for
     * sport 0. Sport 1 shows the driving icon only when acc is 1. Sports 2 to 6 pick an icon, with
     * 5 and 6 using frame animations that are started unless already running. Any other value
     * leaves the rocket image as it was.
     */
    private void refreshData(StarIndex starIndex) {
        if (starIndex != null) {
            ViewUtils.gone(restLayout);
            switch (starIndex.getSport()) {
                case 0:
                    ViewUtils.gone(rocket);
                    ViewUtils.visible(restLayout);
                    ObjectAnimator animator = ObjectAnimator.ofFloat(restLayout, "translationY", 0, -15, 0).setDuration(2000);
                    animator.setRepeatCount(ValueAnimator.INFINITE);
                    animator.setInterpolator(new LinearInterpolator());
                    animator.start();
                    break;
                case 1:
                    if (starIndex.getAcc() == 1) {
                        ViewUtils.visible(rocket);
                        rocket.setImageResource(R.drawable.home_drive);
                    } else {
                        ViewUtils.gone(rocket);
                    }
                    break;
                case 2:
                    ViewUtils.visible(rocket);
                    rocket.setImageResource(R.drawable.home_bus);
                    break;
                case 3:
                    ViewUtils.visible(rocket);
                    rocket.setImageResource(R.drawable.home_car);
                    break;
                case 4:
                    ViewUtils.visible(rocket);
                    rocket.setImageResource(R.drawable.home_subway);
                    break;
                case 5:
                    ViewUtils.visible(rocket);
                    rocket.setImageResource(R.drawable.animation_list_walk);
                    AnimationDrawable anim = (AnimationDrawable) rocket.getDrawable();
                    if (anim != null && !anim.isRunning()) {
                        anim.start();
                    }
                    break;
                case 6:
                    ViewUtils.visible(rocket);
                    rocket.setImageResource(R.drawable.animation_list_run);
                    anim = (AnimationDrawable) rocket.getDrawable();
                    if (anim != null && !anim.isRunning()) {
                        anim.start();
                    }
                    break;
                default:
                    break;
            }
            mStoneNum.setText(starIndex.getStone());
            mEnergy.setText(String.valueOf(starIndex.getEnergy()));
            mPView.setStarValue(starIndex.getStarValue());
            // The star value arrives as a fraction in a string and is shown as a truncated
            // percentage, for example "0.876" becomes 87 and shows as "87%".
            float starValue = Float.valueOf(starIndex.getStarValue());
            int starValueShow = (int) (starValue * 100);
            mStarValue.setText(String.format("%s%%", starValueShow));

            int msgNum = starIndex.getMstNumber();
            mMessageDot.setVisibility(msgNum > 0 ? View.VISIBLE : View.GONE);
            // The engine-state label is updated only when the user has a car. An acc value outside
            // 0 to 3 leaves the previous icon and text in place.
            if (mCarList != null && !mCarList.isEmpty()) {
                switch (starIndex.getAcc()) {
                    case 0:
                        mAccIcon.setImageResource(R.drawable.home_tab_car_dark);
                        mAccText.setText("熄火");
                        break;
                    case 1:
                        mAccIcon.setImageResource(R.drawable.home_tab_car_highlight);
                        mAccText.setText("行驶中");
                        break;
                    case 2:
                        mAccIcon.setImageResource(R.drawable.home_tab_car_dark);
                        mAccText.setText("无网络");
                        break;
                    case 3:
                        mAccIcon.setImageResource(R.drawable.home_tab_car_dark);
                        mAccText.setText("未上线");
                        break;
                }
            }
            stoneDisplay(starIndex);
            // With an active tool, the progress bar shows elapsed time out of the total. For
            // example, a total of 3600 with 900 left gives progress 2700 of max 3600. Without a
            // tool, the add button is shown instead.
            UserTool tool = starIndex.getUserTool();
            if (tool != null) {
                ViewUtils.gone(addition);
                ViewUtils.visible(mToolLayout);
                toolName.setText(tool.getToolName());
                ImageLoaderHelper.displayAvatar(tool.getToolUrl(), toolUrl);

                String timeStr = TimeUtils.getDurationHHMM(tool.getLeftTime());
                time.setText(MyTextUtils.initInvestInfo(mActivity,timeStr));
                timePro.setMax(tool.getTotalTime());
                timePro.setProgress(tool.getTotalTime() - tool.getLeftTime());
            } else {
                ViewUtils.visible(addition);
                ViewUtils.gone(mToolLayout);
            }
            // The dialog is shown again on every response that still carries a positive login
            // energy.
            if (starIndex.getLoginEnergy() > 0) {
                if (mLoginEnergyDialog == null) {
                    mLoginEnergyDialog = new LoginEnergyDialog(mActivity);
                }
                mLoginEnergyDialog.setEnergy(starIndex.getLoginEnergy());
                mLoginEnergyDialog.show();
            }
        }
    }

    /**
     * Does nothing until onWindowFocusChanged has stored both locations. A null or empty stone
     * list also leaves the existing views untouched. When no stone in the response is growing, one
     * growing view is removed per call: the last one found in mPointViews.
     */
    private void stoneDisplay(StarIndex starIndex) {
        if (locationImg != null && locationEarth != null) {
            ArrayList<UserStone> stones = starIndex.getUserStoneList();
            if (stones != null && !stones.isEmpty()) {
                boolean isHasGrowing = false;
                for (UserStone stone : stones) {
                    if(stone.isGrowing()){
                        isHasGrowing = true;
                    }
                    addStarStone(stone);
                }
                //没有growing的陨石，需要从背景移除
                if (!isHasGrowing) {
                    PointView growingView = null;
                    for (PointView pointView : mPointViews) {
                        if (pointView.getStone().isGrowing()) {
                            growingView = pointView;
                        }
                    }
                    if (growingView != null) {
                        mPointViews.remove(growingView);
                        mPointDegree.remove(Integer.valueOf(growingView.getDegree()));
                        mStoneView.removeView(growingView);
                    }
                }
            }
        }
    }

    /**
     * Stones are matched by id. A stone already on screen is skipped, unless its view was growing
     * and the new data says it has finished, in which case the old view is replaced. A new view
     * starts a collect request when its animation starts and ignores the reply. When the animation
     * ends, the view is removed from both lists and the layout, and polling is restarted if it was
     * stopped.
     */
    private void addStarStone(UserStone stone) {
        PointView des = null;
        boolean isStoneInPoint = false;
        boolean isStoneInPointFromGrow = false;
        for (PointView pointView : mPointViews) {
            if (pointView.getStone().getId().equals(stone.getId())) {
                if (pointView.getStone().isGrowing() && !stone.isGrowing()) {
                    des = pointView;
                    isStoneInPoint = true;
                    isStoneInPointFromGrow = true;
                } else {
                    isStoneInPoint = true;
                }
            }
        }
        //已显示且未从growing变为长完，无需重复添加
        if (isStoneInPoint && !isStoneInPointFromGrow) {
            return;
        }
        //移除growing陨石
        if (isStoneInPointFromGrow) {
            mPointViews.remove(des);
            mPointDegree.remove(Integer.valueOf(des.getDegree()));
            mStoneView.removeView(des);
        }
        final PointView pointView = new PointView(mActivity, stone);

        pointView.setEnd(locationImg);
        pointView.addAnimListener(new PointView.AnimListener() {
            @Override
            public void onAnimStart(UserStone obj) {
                StarWebService.getInstance().addStarStone(true, obj.getId(), new MyAppServerCallBack<StarAddStoneTask.ResJO>() {
                    @Override
                    public void onSucceed(StarAddStoneTask.ResJO resJO) {}

                    @Override
                    public void onError(int errCode, String errMsg) {}

                    @Override
                    public void onFailed(Throwable failed) {}
                });
            }

            @Override
            public void onAnimEnd() {
                mPointViews.remove(pointView);
                mPointDegree.remove(Integer.valueOf(pointView.getDegree()));
                mStoneView.removeView(pointView);
                startGetStarIndex();
            }
        });

        // Falls back to (0,0) when the earth location is missing, though stoneDisplay only calls
        // here after it is set.
        int[] locEarth = new int[2];
        if (locationEarth != null) {
            locEarth = locationEarth;
        }
        //随机取角度，避开45~135、255~285区间及已占用的角度
        int degree;
        // getRandom(20,345) yields 20 to 344. The checks reject 46 to 134 and 256 to 284, leaving
        // 207 allowed angles, and a candidate is also rejected if another stone already uses it.
        // Screen y grows downward, so 90 degrees lies below the earth's center and 270 above it.
        while (true) {
            degree = getRandom(20,345);
            if (degree <= 45 || degree >= 135) {
                if (degree <= 255 || degree >= 285) {
                    if (!mPointDegree.contains(degree)) {
                        break;
                    }
                }
            }
        }
        // Orbit radius in pixels: half the aperture width plus 35dp. For example, a 260px aperture
        // at density 2 gives 130 + 70 = 200px.
        int star2eh = earthAper.getMeasuredWidth() / 2 + ViewUtils.dip2px(mActivity, STONE_EARTH_DISTANCE + 25f);

        // Converts degrees to radians using a float approximation of pi.
        double hudu = degree * 3.1415925f / 180f;
        // Example: at 180 degrees cos is -1 and sin is 0, so the point is 200px left of the earth
        // center at the same height.
        int ox = (int) (locEarth[0] + Math.cos(hudu) * star2eh);
        int oy = (int) (locEarth[1] + Math.sin(hudu) * star2eh);

        // Moves the view's corner up and left by 25dp, the same 25dp that was added into the
        // radius, before placing it.
        pointView.setLoc(ox - ViewUtils.dip2px(mActivity, 25), oy - ViewUtils.dip2px(mActivity, 25));
        pointView.setDegree(degree);
        mPointViews.add(pointView);
        mPointDegree.add(degree);
        mStoneView.addView(pointView);
    }

    /**
     * Returns a value from min inclusive to max exclusive, or 0 when max is not greater than min.
     * Each call builds a new Random.
     */
    public static int getRandom(int min, int max) {
        Random random = new Random();
        if (max > min) {
            return random.nextInt(max - min) + min;
        } else {
            return 0;
        }
    }

    /**
     * Without a logged-in user, the login hint and message dot are shown and the hint bobs by 15px
     * every second. The orbit animations are posted 300 ms later, giving layout time to run,
     * because anim reads measured view sizes for its pivots.
     */
    private void initView() {
        if (!isExistUser()) {
            ViewUtils.visible(mLoginPoint, mMessageDot);
            ViewUtils.gone(rocket, restLayout);
            ObjectAnimator animator = ObjectAnimator.ofFloat(mLoginPoint, "translationY", 0, -15, 0).setDuration(1000);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
            animator.start();
        } else {
            ViewUtils.gone(mLoginPoint, mMessageDot);
        }
        showHasCar();
        windowHeight = ViewUtils.getWindowHeight(mActivity);
        windowWidth = ViewUtils.getWindowWidth(mActivity);
        mHandler.postDelayed(new Runnable(){

            @Override
            public void run() {
                anim();
            }
        }, 300);
        setPushMsg();
        BackgroundMusic.getInstance(mActivity).playBackgroundMusic(true);
    }

    /**
     * Reloads the car list for the logged-in user. An empty list shows the add-car label;
     * otherwise the first car becomes mCar and the label is cleared until the next star index sets
     * the engine state.
     */
    private void showHasCar() {
        mCarList = AppHelper.getInstance().getCarListData().getCarList(getLoginUserId());

        if (mCarList.isEmpty()) {
            mAccIcon.setImageResource(R.drawable.home_tab_car_add);
            mAccText.setText("添加车");
        } else {
            mCar = mCarList.get(0);
            mAccIcon.setImageResource(R.drawable.home_tab_car_dark);
            mAccText.setText("");
        }
    }

    /**
     * Shows a push message held by AppHelper, if there is one, in the bottom banner.
     */
    private void setPushMsg() {
        MessageEntity push = AppHelper.getInstance().getPushEntity();
        if (push != null) {
            setMsgSwipe(push);
        }
    }

    /**
     * Runs on every focus change, so the stone coordinates follow layout changes. The earth center
     * is the earthLight origin shifted by half the aperture's size. The status bar height is taken
     * off y only, turning screen y into the y used by mStoneView's children.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        locationImg = new int[2];
        starNumImg.getLocationOnScreen(locationImg);
        locationImg[1] -= ViewUtils.dip2px(mActivity, 15);
        locationEarth = new int[2];
        earthLight.getLocationOnScreen(locationEarth);
        locationEarth[0] += (earthAper.getMeasuredWidth() / 2);
        locationEarth[1] = locationEarth[1] - ViewUtils.getStatusBarHeight(mActivity) + earthAper.getMeasuredHeight() / 2;
    }

    /**
     * The rocket turns a full circle every 18 s around a pivot to its right, at its own width plus
     * the aperture radius plus CAR_EARTH_DISTANCE dp, so it circles the earth. The add button bobs
     * by 15px every 2 s.
     */
    private void anim() {
        animatorRocket = ObjectAnimator.ofFloat(
                rocket,
                "rotation",
                0,360).setDuration(18000);
        rocket.setPivotX(rocket.getMeasuredWidth() + earthAper.getMeasuredWidth()/2 + ViewUtils.dip2px
                (mActivity, CAR_EARTH_DISTANCE));
        rocket.setPivotY(rocket.getMeasuredHeight() / 2);
        animatorRocket.setInterpolator(new LinearInterpolator());
        animatorRocket.setRepeatCount(ValueAnimator.INFINITE);
        animatorRocket.start();

        ObjectAnimator animator = ObjectAnimator.ofFloat(addition, "translationY", -15, 15, -15).setDuration(2000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();

        floatAnim(earth,123,123,0);
        floatAnim(earthAper,130,130,0);
    }

    /**
     * Turns the view backward one full turn per 60 s around the pivot (x, y) in dp while it bobs
     * 5px up and down every 3 s. Both animators are started directly and also played through an
     * AnimatorSet with the given delay.
     */
    private void floatAnim(View view, int x, int y, int delay) {
        List<Animator> list = new ArrayList<Animator>();
        ObjectAnimator animatorRotate = ObjectAnimator.ofFloat(
                view,
                "rotation",
                360,0).setDuration(60000);
        view.setPivotX(ViewUtils.dip2px(mActivity, x));
        view.setPivotY(ViewUtils.dip2px(mActivity, y));
        animatorRotate.setInterpolator(new LinearInterpolator());
        animatorRotate.setRepeatCount(ValueAnimator.INFINITE);
        animatorRotate.start();
        list.add(animatorRotate);

        ObjectAnimator animatorFloat = ObjectAnimator.ofFloat(view, "translationY", -5, 5, -5).setDuration(3000);
        animatorFloat.setRepeatCount(ValueAnimator.INFINITE);
        animatorFloat.setInterpolator(new LinearInterpolator());
        animatorFloat.start();
        list.add(animatorFloat);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(list);
        set.setStartDelay(delay);
        set.start();
    }

    @OnClick(R.id.starDes)
    void starDes() {
    }

    /**
     * Like most click handlers below, this sends a visitor with no logged-in user to login with
     * the page info from the launching intent, and otherwise opens the matching web page.
     */
    @OnClick(R.id.stone)
    void stone() {
        if (!isExistUser()) {
            ActivityNav.user().startLogin(mActivity, IntentExtra.getPageInfo(getIntent()));
            return;
        }
        ActivityNav.common().startCommonWebView(mActivity, WebViewUrl.STONE, mPageInfo);
    }

    @OnClick(R.id.up_energy)
    void upEnergy() {
        if (!isExistUser()) {
            ActivityNav.user().startLogin(mActivity, IntentExtra.getPageInfo(getIntent()));
            return;
        }
        ActivityNav.common().startCommonWebView(mActivity, WebViewUrl.ENERGY, mPageInfo);
    }

    /**
     * With no car, this opens identity editing for request 2105. With a car, it asks for gesture
     * verification first (request 0) when the gesture lock is on for the user, and otherwise opens
     * the car dynamic screen directly. onActivityResult handles both request codes.
     */
    @OnClick(R.id.add_car_layout)
    void carInfo() {
        ZoomMobclickAgent.onEvent(this, "yolo_app_add_car");
        if (!isExistUser()) {
            ActivityNav.user().startLogin(mActivity, IntentExtra.getPageInfo(getIntent()));
            return;
        }
        if (mCarList == null || mCarList.isEmpty()) {
            ActivityNav.car().startIdentityEditActivityForResult(mActivity,
                    null,
                    0,
                    mPageInfo,
                    2105);
        } else {
            boolean isGestureOpen = SharedPreferencesUtils.isOpenGesture(mActivity, AppHelper.getInstance().getUserId());
            if(isGestureOpen){
                ActivityNav.user().startGestureVerifyActivityForResult(mActivity, mCar.getCarId(),
                        0, mPageInfo);
            }else {
                ActivityNav.car().startCarDynamicActivity(mActivity, mCar.getCarId(), mPageInfo);
            }
        }
    }

    /**
     * The dialog opens at once and gets only the first tool from the reply. An empty or null list
     * shows a toast and leaves the dialog without a tool.
     */
    @OnClick(R.id.addition)
    void addition() {
        final PropsHammerDialog dialog = new PropsHammerDialog(mActivity);
        dialog.show();
        StarWebService.getInstance().getStarTools(true, new MyAppServerCallBack<ArrayList<EnergyTool>>() {

            @Override
            public void onSucceed(ArrayList<EnergyTool> result) {
                if (result == null || result.isEmpty()) {
                    ToastUtils.show(mActivity, "暂无道具");
                } else {
                    dialog.setEnergyTool(result.get(0));
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                ToastUtils.show(mActivity, errMsg);
            }

            @Override
            public void onFailed(Throwable failed) {
                ToastUtils.showError(mActivity);
            }
        });
    }

    /**
     * The dialog is built once and kept, so the UptPhoneNum, UptGesture and UserLogout handlers
     * can reach it and its setting dialogs.
     */
    @OnClick(R.id.more)
    void more() {
        ZoomMobclickAgent.onEvent(this, "yolo_more_click");
        if (!isExistUser()) {
            ActivityNav.user().startLogin(mActivity, IntentExtra.getPageInfo(getIntent()));
            return;
        }
        if (mMoreCenterDialog == null) {
            mMoreCenterDialog = new MoreCenterDialog(mActivity);
        }
        mMoreCenterDialog.show();
    }

    @OnClick(R.id.message)
    void message() {
        if (!isExistUser()) {
            ActivityNav.user().startLogin(mActivity, IntentExtra.getPageInfo(getIntent()));
            return;
        }
        ActivityNav.common().startCommonWebView(mActivity, WebViewUrl.MESSAGE_CENTER, mPageInfo);
    }

    @OnClick(R.id.info)
    void userInfo() {
        ZoomMobclickAgent.onEvent(this, "yolo_id_click");
        if (!isExistUser()) {
            ActivityNav.user().startLogin(mActivity, IntentExtra.getPageInfo(getIntent()));
            return;
        }
        ActivityNav.common().startCommonWebView(mActivity, WebViewUrl.IDENTITY, mPageInfo);
    }

    @OnClick(R.id.jump_push)
    void jumpPush() {}

    @OnClick(R.id.market)
    void market() {
        ZoomMobclickAgent.onEvent(this, "yolo_market_click");
        if (!isExistUser()) {
            ActivityNav.user().startLogin(mActivity, IntentExtra.getPageInfo(getIntent()));
            return;
        }
        ActivityNav.common().startCommonWebView(mActivity, WebViewUrl.STAR_MARKET, mPageInfo);
    }

    /**
     * The screenshot offset is the main view's height plus the status bar. The preview opens only
     * when the screenshot call reports success.
     */
    @OnClick(R.id.shot)
    void shot() {
        if (!isExistUser()) {
            ActivityNav.user().startLogin(mActivity, IntentExtra.getPageInfo(getIntent()));
            return;
        }
        int marginTop = mMainView.getMeasuredHeight() + ViewUtils.getStatusBarHeight(mActivity);
        if (ImageUtils.shotActivity(mActivity, marginTop)) {
            ActivityNav.common().startShotImagActivity(mActivity, ImageUtils.getShareImageTempFilePath(mActivity)) ;
        }
    }

    @OnClick(R.id.share)
    void share() {
        if (!isExistUser()) {
            ActivityNav.user().startLogin(mActivity, IntentExtra.getPageInfo(getIntent()));
            return;
        }
        ActivityNav.common().startCommonWebView(mActivity, WebViewUrl.SHARE_FRIEND, mPageInfo);
    }

    /**
     * Needs no login check: this view is shown only when no user is logged in.
     */
    @OnClick(R.id.login_point)
    void loginPoint() {
        ActivityNav.user().startLogin(mActivity, IntentExtra.getPageInfo(getIntent()));
    }

    @OnClick(R.id.user_out_type)
    void userOutType() {
        ZoomMobclickAgent.onEvent(this, "yolo_trip");
        if (!isExistUser()) {
            ActivityNav.user().startLogin(mActivity, IntentExtra.getPageInfo(getIntent()));
            return;
        }
        ActivityNav.home().startTravelActivityForResult(mActivity, 2118);
    }

    /**
     * Opens the move-car page without a login check, unlike the other entries.
     */
    @OnClick(R.id.nuo_che)
    void nuoChe() {
        ZoomMobclickAgent.onEvent(this, "yolo_app_move_car");
        ActivityNav.common().startCommonWebView(mActivity, WebViewUrl.NUO_CHE, mPageInfo);
    }

    @OnClick(R.id.url)
    void startH5() {
        Intent intent = new Intent(mActivity, WebUrlTestActivity.class);
        mActivity.startActivity(intent);
    }

    /**
     * 2105 reloads the car list after adding a car. 0 opens the car dynamic screen for mCar after
     * gesture verification succeeds. 2118 reloads the car list whatever the result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 2105:
                if (resultCode == Activity.RESULT_OK) {
                   showHasCar();
                }
                break;
            case 0:
                if (resultCode == Activity.RESULT_OK) {
                    ActivityNav.car().startCarDynamicActivity(mActivity, mCar.getCarId(), mPageInfo);
                }
                break;
            case 2118:
                showHasCar();
                break;
            default:
                break;
        }
    }

    /**
     * Polling and the UptGesture post happen only for a logged-in user. The rocket animator is
     * restarted each time because onPause cancels it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (animatorRocket != null) {
            animatorRocket.start();
        }
        if (isExistUser()) {
            startGetStarIndex();
            EventBusManager.global().post(new UptGesture());
        }
    }

    /**
     * Calling stop first cancels any posted run and raises the generation, so responses still in
     * flight cannot schedule a second loop. The first request is then posted with no delay. While
     * a loop is running this is a no-op, so calls from onAnimEnd or a UserTool event do not force
     * an extra request.
     */
    private void startGetStarIndex() {
        if(mIsDataStopped){
            stopGetStarIndex();
            mIsDataStopped = false;
            mHandler.post(mGetStarIndex);
        }
    }

    /**
     * Stops polling so no request is made while the screen is in the background.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (animatorRocket != null) {
            animatorRocket.cancel();
        }
        stopGetStarIndex();
    }

    /**
     * The generation change is what silences callbacks of requests already sent; removeCallbacks
     * only cancels runs still waiting in the handler.
     */
    private void stopGetStarIndex() {
        mIsDataStopped = true;
        mStarIndexGen++;
        if(mHandler != null){
            mHandler.removeCallbacks(mGetStarIndex);
        }
    }

    /**
     * Clears the saved push entry for this user as well as hiding the banner.
     */
    @OnClick(R.id.swipe_del)
    void swipeDelete() {
        AppSharedPreferencesUtils.clearPushEntity(mActivity, getLoginUserId());
        ViewUtils.gone(mSwipeLayout);
    }

    /**
     * A UserTool event restarts polling only when it is stopped.
     */
    public void onEventMainThread(UserTool push) {
        if (push != null) {
            startGetStarIndex();
        }
    }

    /**
     * Updates the phone number only when the settings dialog inside the more-center dialog is
     * currently showing.
     */
    public void onEventMainThread(UptPhoneNum uptPhoneNum) {
        if (uptPhoneNum == null) {
            return;
        }
        if (mMoreCenterDialog == null) {
            return;
        }
        SettingDialog mSettingDialog = mMoreCenterDialog.getSettingDialog();
        if (mSettingDialog != null && mSettingDialog.isShowing()) {
            mSettingDialog.setPhoneNum();
        }
    }
    public void onEventMainThread(final MessageEntity push) {
        if (push != null) {
            setMsgSwipe(push);
        }
    }

    /**
     * Fills the banner and binds the click to this message. A click clears the saved entry, hides
     * the banner and opens the message's URL.
     */
    public void setMsgSwipe(final MessageEntity push) {
        if (push != null) {
            ImageLoaderHelper.displayAvatar(push.icon, mSwipeIcon);
            mSwipeTitle.setText(push.title);
            mSwipeTime.setText(push.time);
            mSwipeMsg.setText(push.subtitle);
            mSwipeContent.setText(push.message);
            ViewUtils.visible(mSwipeLayout);
            mPushLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    AppSharedPreferencesUtils.clearPushEntity(mActivity, getLoginUserId());
                    ViewUtils.gone(mSwipeLayout);
                    GoZoomDataUtils.openUrl(mActivity, push.url, "jump_mode_normal");
                }
            });
        }
    }

    /**
     * Re-reads the car data protection dialog when it is showing. onResume posts this event each
     * time the screen returns.
     */
    public void onEventMainThread(UptGesture uptGesture) {
        if (uptGesture == null) {
            return;
        }
        if (mMoreCenterDialog == null) {
            return;
        }
        SettingDialog mSettingDialog = mMoreCenterDialog.getSettingDialog();
        if (mSettingDialog != null) {
            CarDataProtectDialog carDataProtectDialog = mSettingDialog.getCarDataProtectDialog();
            if (carDataProtectDialog != null && carDataProtectDialog.isShowing()) {
                carDataProtectDialog.initView();
            }
        }
    }

    /**
     * Reloads the car list after a car is deleted, so the car label and mCar follow the new first
     * car.
     */
    public void onEventMainThread(DeleteCar car) {
        if (car != null) {
            showHasCar();
        }
    }

    /**
     * Closes the more-center dialog on logout if it is open.
     */
    public void onEventMainThread(UserLogout logout) {
        if (logout != null) {
            if (mMoreCenterDialog != null && mMoreCenterDialog.isShowing()) {
                mMoreCenterDialog.dismiss();
            }
        }
    }

    /**
     * Stops polling, so a late success does not schedule more requests after destruction, and ends
     * the background music started in initView.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopGetStarIndex();
        BackgroundMusic.getInstance(mActivity).end();
    }
}
