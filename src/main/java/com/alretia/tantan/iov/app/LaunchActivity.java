/*
 * Splash screen that decides where the app goes on start. onCreate starts location, reports the
 * user as live and, once location and storage permissions are held or granted, calls openApp; a
 * denial finishes the screen. openApp tries three sources in order: a push message carried by the
 * push SDK intent, the app's own notification extras, then an ACTION_VIEW deep link or a normal
 * launch. Navigations are mostly posted to mHandler after LAUNCH_DELAY so the splash stays up at
 * least two seconds, and a logged-in normal launch may first show a cached start ad with a
 * countdown. mAdCanceled and the pending handler callbacks are shared state that cancelAd,
 * onDestroy and the navigation methods clear, so a late reply or timer does not start a second
 * screen.
 */
package com.alretia.tantan.iov.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.ad.AdvertisingDownloadTaskCallback;
import com.alretia.tantan.iov.app.bmap.location.LocationClient;
import com.alretia.tantan.iov.app.config.LocalFliePathConfig;
import com.alretia.tantan.iov.app.push.NotifyManager;
import com.alretia.tantan.iov.app.push.model.MessageEntity;
import com.alretia.tantan.iov.app.sys.AppHelper;
import com.alretia.tantan.iov.app.sys.IntentExtra;
import com.alretia.tantan.iov.app.sys.navi.ActivityNav;
import com.alretia.tantan.iov.app.util.AppSharedPreferencesUtils;
import com.alretia.tantan.iov.app.util.Log;
import com.alretia.tantan.iov.app.util.MyJsonUtils;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.util.SharedPreferencesUtils;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.alretia.tantan.iov.app.webserver.CarWebService;
import com.alretia.tantan.iov.app.webserver.UserWebService;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.callback.RenewPushTaskCallback;
import com.alretia.tantan.iov.app.webserver.result.StartAd;
import com.alretia.tantan.iov.app.webview.data.GoZoomDataUtils;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.huawei.hms.aaid.HmsInstanceId;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.codec.digest.DigestUtils;

public class LaunchActivity extends BaseActivity {

    public static final String TAG = "LaunchActivity";
    /**
     * Intent extra keys read by isOtherNotificationClick; a non-empty message id is what marks a
     * launch as a click on one of the app's own notifications.
     */
    public static final String CLICK_NOTIFY_BAR_MESSAGE_ID = "click_notify_bar_message_id";
    public static final String CLICK_NOTIFY_BAR_URL = "click_notificationbar_url";
    public static final String CLICK_NOTIFY_BAR_MESSAGE_TYPE = "click_notify_bar_message_type";   //消息类型

    /**
     * Runs the delayed navigations on the main thread; onDestroy removes its callbacks and
     * messages.
     */
    private Handler mHandler = new Handler();
    private Activity mActivity;

    private AppHelper mAppHelper;

    /**
     * When true, navToLogin, navToWelcome and jump skip their automatic navigation.
     */
    private boolean mClickWebJump;
    /**
     * Set only in the ad success path; the LAUNCH_DELAY fallback returns early when it is true,
     * leaving navigation to the ad countdown.
     */
    private boolean isGetAdConfigSuccess;// 有缓存广告或者配置有效的广告，才显示广告

    @BindView(R.id.count_down)
    TextView mCountdownTxv;
    @BindView(R.id.load_web_wv)
    WebView mWebView;
    @BindView(R.id.ad_img)
    ImageView mAdImg;
    @BindView(R.id.ad_layout)
    View mAdLayout;

    private static final int AD_DISPLAY_DELAY = 4000;         //默认广告显示时长
    /**
     * Countdown length in milliseconds, shown in whole seconds, so 4000 displays 4.
     */
    private int mAdDisplayDur = AD_DISPLAY_DELAY;               //广告倒计时显示时长

    private static final int LAUNCH_DELAY = 2000;//闪屏停留的最低时间
    private CountDownTimer mCountTimer;
    /**
     * Only cancelAd assigns it, always to true; the ad response handler, the fallback runnable and
     * LoadAdRunnable all check it before acting.
     */
    private boolean mAdCanceled;//是否取消广告了

    private Dialog versionDialog;

    private boolean versionLow = false;
    private String versionUrl = "";

    private boolean isPermissionShow = false;

    /**
     * otherAppLaunch picks one: OUTTER_OPEN routes to openLaunch, NOAMAL to normalLaunch.
     */
    private enum LaunchMode {
        NOAMAL, OUTTER_OPEN
    }

    @Override
    protected boolean getTranslate() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.launch_activity);
        ButterKnife.bind(this);

        mActivity = this;
        mAppHelper = AppHelper.getInstance();

        hideBottomUiMenu();

        // A push token is requested and registered only when AppHelper reports an EMUI device.
        if(AppHelper.getInstance().isEMUI()){
            hwPush();
        }
        //定位当前地址
        LocationClient locationClient = new LocationClient(this, true, false);
        locationClient.startLocation();

        UserWebService.getInstance().userLive(true, null);

        // Both permission groups must already be held to skip the request; otherwise the callbacks
        // below decide.
        if (XXPermissions.isHasPermission(mActivity, Permission.Group.LOCATION)
                && XXPermissions.isHasPermission(mActivity, Permission.Group.STORAGE)) {
            openApp();
        } else {
            XXPermissions.with(mActivity)
                    .permission(
                            Permission.Group.LOCATION,
                            Permission.Group.STORAGE)
                    .request(new OnPermission() {
                        @Override
                        public void hasPermission(List<String> granted, boolean all) {
                            //获得定位权限、存储权限
                            openApp();
                        }

                        @Override
                        public void noPermission(List<String> denied, boolean quick) {
                            // Any denial closes the splash screen without navigating.
                            finish();
                        }
                    });
        }
    }

    /**
     * Each check returns true once it has scheduled navigation, so later checks run only when
     * earlier ones found nothing.
     */
    private void openApp() {
        boolean has = isXiaoMiNotificationClick(getIntent());
        if (!has) {
            has = isOtherNotificationClick(getIntent());
            if (!has) {
                otherAppLaunch(getIntent());
            }
        }
    }

    /**
     * getToken is called on a new background thread; a non-empty token is sent to the server
     * through renewPush with the fixed type code 2, and any exception is only logged.
     */
    private void hwPush() {
        new Thread() {
            @Override
            public void run() {
                try {
                    String appId = "YOUR_HMS_APP_ID";
                    String tokenScope = "HCM";
                    String token = HmsInstanceId.getInstance(mActivity).getToken(appId, tokenScope);
                    if (!TextUtils.isEmpty(token)) {
                        Log.e(TAG, "【华为】获取token成功");
                        UserWebService.getInstance().renewPush(true, token, 2, new RenewPushTaskCallback());
                    }
                } catch (Exception e) {
                    Log.e(TAG, "getToken failed.", e);
                }
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removing pending navigations stops a destroyed activity from starting another screen;
        // cancelAd also stops the countdown timer.
        mHandler.removeCallbacks(nNavToWelcomeRunnable);
        mHandler.removeCallbacks(mNavToLoginRunnable);
        mHandler.removeCallbacks(mNavToHomeRunnable);
        mHandler.removeCallbacksAndMessages(null);
        cancelAd();

        System.gc();
    }

    /**
     * Reads the push message stored under key_message, parses its z-message extra as a
     * MessageEntity and, when parsing yields an entity, passes its url to pushNotifyJump as the
     * message id. A missing extra or a JSON error leaves the result false so openApp falls
     * through.
     */
    private boolean isXiaoMiNotificationClick(Intent intent) {
        boolean has = false;
        //点击状态栏通知打开activity
        MiPushMessage message = (MiPushMessage) intent.getSerializableExtra("key_message");
        if (message != null) {
            Log.e("PushReceiver", "【小米】点击通知消息：" + message.getContent());
            Map<String, String> extra = message.getExtra();
            String messageContent = extra.get("z-message");
            if (!TextUtils.isEmpty(messageContent)) {
                MessageEntity messageEntity = null;
                try {
                    messageEntity = (MessageEntity) MyJsonUtils.jsonToBean(messageContent, MessageEntity.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (messageEntity != null) {
                    has = true;
                    pushNotifyJump(messageEntity.url, 0);
                }
            }
        }
        return has;
    }

    /**
     * Logged-in users reach home with the message id and type after LAUNCH_DELAY; others are sent
     * to login, and the message is not carried along.
     */
    private void pushNotifyJump(String messageId, int msgType) {
        if (AppHelper.getInstance().existLoginUser()) {

            Log.v("notify_jump", "用户已经登陆调用startHomeActivityWithUrl");
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ActivityNav.home().startHomeActivityFromPush(mActivity, messageId, msgType);
                    finish();
                }
            }, LAUNCH_DELAY);

        } else {
            Log.v("notify_jump", "用户尚未登录，直接跳转登录页");
            mHandler.postDelayed(mNavToLoginRunnable, LAUNCH_DELAY);
        }
    }

    private boolean isOtherNotificationClick(Intent intent) {
        // A null or empty id means this launch did not come from the app's notification bar; a
        // missing type defaults to 0.
        String messageId = (String) getIntent().getSerializableExtra(CLICK_NOTIFY_BAR_MESSAGE_ID);

        int messageType = getIntent().getIntExtra(CLICK_NOTIFY_BAR_MESSAGE_TYPE, 0);

        if (MyTextUtils.isNotEmpty(messageId)) {
            pushNotifyJump(messageId, messageType);
            return true;
        }
        return false;
    }

    /**
     * Only an ACTION_VIEW intent whose data host is exactly ktrhost counts as an outside open; any
     * other action, a missing URI or host, or another host falls back to normalLaunch.
     */
    private void otherAppLaunch(Intent intent) {
        LaunchMode launchMode = LaunchMode.NOAMAL;

        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri intentUri = intent.getData();
            if (intentUri != null) {
                String host = intentUri.getHost();
                if (host != null) {
                    // The hash case only narrows the match and equals confirms it, so a different
                    // host with the same hash stays NOAMAL.
                    switch (host.hashCode()) {
                        case -391882415:
                            if (host.equals("ktrhost")) {
                                launchMode = LaunchMode.OUTTER_OPEN;
                            }
                            break;
                    }
                }
            }
        }

        switch (launchMode) {
            case OUTTER_OPEN:
                openLaunch(intent);
                break;
            default:
                normalLaunch();
                break;
        }
    }

    void openLaunch(Intent intent) {
        Uri uri = intent.getData();
        // uri is non-null here because OUTTER_OPEN is chosen only after getData returned a URI
        // with a host.
        String path = uri.getPath();
        // Only path /open is accepted: a URL GoZoomDataUtils.isGoZoomUrl accepts goes to
        // notifyJump, any other /open link gets a normal launch, and any other path shows a
        // parameter error and closes.
        if ("/open".equals(path)) {
            if (GoZoomDataUtils.isGoZoomUrl(uri.toString())) {
                notifyJump(0, uri.toString());
            } else {
                normalLaunch();
            }
        } else {
            ToastUtils.showFailure(this, getString(R.string.param_error));
            finish();
        }
    }

    /**
     * A logged-in user triggers a refresh of user info and the car list, then the ad check;
     * otherwise a first launch goes to the welcome screen and later ones to login, each after
     * LAUNCH_DELAY.
     */
    void normalLaunch() {

        if (AppHelper.getInstance().existLoginUser()) {
            UserWebService.getInstance().getUserInfo(true, null);
            CarWebService.getInstance().getCarLst(true, null);
            showAdOrGoHome();
        } else {
            mHandler.postDelayed(SharedPreferencesUtils.isFirstLaunch(this) ? nNavToWelcomeRunnable : mNavToLoginRunnable, LAUNCH_DELAY);
        }
    }

    /**
     * Unlike pushNotifyJump, a logged-in user goes home at once with the URL, the outer-open mode
     * and the lock-screen flag, and that user's stored push entity is cleared before finishing;
     * without a login, login opens after LAUNCH_DELAY.
     */
    public void notifyJump(int msgType, String url) {
        if (AppHelper.getInstance().existLoginUser()) {

            Log.v("notify_jump", "用户已经登陆调用startHomeActivityWithUrl");
            ActivityNav.home().startHomeActivityWithExtraData(this, msgType, url,
                    "jump_mode_outter_open", IntentExtra.getIsDismissLockScreen(getIntent()));

            AppSharedPreferencesUtils.clearPushEntity(mActivity, getLoginUserId());
            finish();

        } else {
            Log.v("notify_jump", "用户尚未登录，直接跳转登录页");
            mHandler.postDelayed(mNavToLoginRunnable, LAUNCH_DELAY);
        }
    }

    /**
     * Two paths race: the ad request and a fallback posted for LAUNCH_DELAY. Only the first ad in
     * the list is considered; if the controller allows it, the ad shows once LAUNCH_DELAY has
     * passed since the request started, otherwise its picture URL goes to saveHtmlToFile with a
     * download callback.
     */
    void showAdOrGoHome() {
        final long startGetTime = System.currentTimeMillis();

        //配置广告开屏页
        CarWebService.getInstance().getStartAd(true, new MyAppServerCallBack<ArrayList<StartAd>>() {
            @Override
            public void onSucceed(ArrayList<StartAd> startAdList) {
                if (mAdCanceled) {
                    return;
                }

                if (startAdList != null && startAdList.size() > 0) {
                    StartAd startAd = startAdList.get(0);
                    if (mAppHelper.getAdvertisingController().isDisplayAD(startAd)) {
                        isGetAdConfigSuccess = true;
                        mLoadAdRunnable.setStartAd(startAd);
                        // Example: a reply after 600 ms gives delay 1400, so the ad still appears
                        // 2000 ms after the request was sent.
                        long duration = System.currentTimeMillis() - startGetTime;
                        long delay = LAUNCH_DELAY - duration;
                        mHandler.postDelayed(mLoadAdRunnable, delay);
                    } else {
                        AppHelper.getInstance().getAdvertisingController().saveHtmlToFile(startAd.picUrl, new AdvertisingDownloadTaskCallback());
                    }
                }
            }

            // Errors and failures do nothing here; the fallback below still navigates after
            // LAUNCH_DELAY.
            @Override
            public void onError(int code, String errorMessage) {
            }

            @Override
            public void onFailed(Throwable e) {
            }
        });

        //闪屏停留时间内未获取到有效的广告配置，则按正常的流程跳转
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A scheduled ad or a cancel, which navToHome and jump both cause, means another
                // path already owns navigation.
                if (mAdCanceled || isGetAdConfigSuccess) {
                    return;
                }

                if(AppHelper.getInstance().existLoginUser()){
                    mHandler.post(mNavToHomeRunnable);
                }else{
                    mHandler.post(mNavToLoginRunnable);
                }
            }
        }, LAUNCH_DELAY);
    }

    /**
     * Posted by normalLaunch on a first launch without a logged-in user.
     */
    private Runnable nNavToWelcomeRunnable = new Runnable() {
        @Override
        public void run() {
            Log.i(TAG, "第一次启动，跳转到欢迎页" + AppHelper.getInstance().getUserData().getLoginUserData());
            navToWelcome();
        }
    };

    /**
     * Posted only by the showAdOrGoHome fallback; navToHome also removes it so it cannot run
     * twice.
     */
    private Runnable mNavToHomeRunnable = new Runnable() {
        @Override
        public void run() {
            Log.i(TAG, "用户已登录，跳转到首页，帐户信息：" + AppHelper.getInstance().getUserData().getLoginUserData());

            navToHome();
        }
    };

    /**
     * Shared by several paths; the ad click handler removes it so a pending login navigation does
     * not follow the ad's web view.
     */
    private Runnable mNavToLoginRunnable = new Runnable() {
        @Override
        public void run() {
            Log.i(TAG, "用户未登录，跳转到登录页（首页未登录状态）");

            navToLogin();
        }
    };

    /**
     * One instance, so cancelAd can remove it from the handler; its StartAd is set just before
     * each post.
     */
    private LoadAdRunnable mLoadAdRunnable = new LoadAdRunnable();

    /**
     * Can run more than once: the flag stays true, removing an absent callback does nothing, and
     * the timer is only cancelled when it exists.
     */
    private void cancelAd() {
        mAdCanceled = true;
        mHandler.removeCallbacks(mLoadAdRunnable);

        if (mCountTimer != null) {
            mCountTimer.cancel();
        }
    }

    void navToLogin() {
        //如果webview跳转了则不自动navToLogin
        if (!mClickWebJump) {
            ActivityNav.user().startLogin(mActivity, null);
            finish();
        }
    }

    private void navToWelcome() {
        //如果webview跳转了则不自动navToWelcome
        if (!mClickWebJump) {
            // Records the launch through setFirstLaunch, the same preference helper whose
            // isFirstLaunch picks this screen in normalLaunch.
            SharedPreferencesUtils.setFirstLaunch(mActivity);
            ActivityNav.user().startIntroduceLogin(mActivity, null);
            finish();
        }
    }

    @OnClick(R.id.jump)
    void jump() {
        cancelAd();

        //如果webview跳转了则不自动navToLogin
        if (!mClickWebJump) {
            if (AppHelper.getInstance().existLoginUser()) {
                navToHome();
            } else {
                navToLogin();
            }
        }
    }

    private void navToHome() {
        // Removing the home runnable and cancelling the ad before starting home stops the fallback
        // or a late ad reply from navigating again.
        mHandler.removeCallbacks(mNavToHomeRunnable);

        cancelAd();
        ActivityNav.home().startHomeActivity(mActivity, true);
        finish();
    }

    /**
     * Runs on the main thread through mHandler after showAdOrGoHome has set mStartAd; it shows the
     * picture from the local ad folder rather than the network, then starts the countdown.
     */
    private class LoadAdRunnable implements Runnable {
        private StartAd mStartAd;

        public void setStartAd(StartAd startAd) {
            mStartAd = startAd;
        }

        @Override
        public void run() {
            ViewUtils.visible(mAdLayout);

            //广告图片的本地路径
            String fileName = DigestUtils.md5Hex(mStartAd.picUrl) + ".png";
            String fileFullPath = LocalFliePathConfig.getADSavePath() + File.separator + fileName;
            File file = new File(fileFullPath);

            mAdImg.setImageURI(Uri.fromFile(file));
            // A click opens the ad URL in a web view above home for logged-in users or above login
            // otherwise; pending navigation is removed first so the splash starts no other screen.
            mAdImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cancelAd();
                    mHandler.removeCallbacks(mNavToHomeRunnable);
                    mHandler.removeCallbacks(mNavToLoginRunnable);

                    if (AppHelper.getInstance().existLoginUser()) {//登陆用户跳到首页,否则跳到登陆页面
                        ActivityNav.home().startHomeActivity(mActivity, true);
                        ActivityNav.common().startCommonWebView(mActivity, mStartAd.url, null);
                        finish();
                    } else {
                        ActivityNav.user().startLogin(mActivity, null);
                        ActivityNav.common().startCommonWebView(mActivity, mStartAd.url, null);
                        finish();
                    }
                }
            });

            if (!mAdCanceled) {
                mCountdownTxv.setText(String.valueOf(mAdDisplayDur / 1000));
                // The extra 100 ms makes the first tick see just over 4000 ms, so the label counts
                // 4, 3, 2, 1 instead of starting at 3; onFinish then shows 0 and navigates.
                mCountTimer = new CountDownTimer(mAdDisplayDur + 100, 1000){

                    @Override
                    public void onTick(long millisUntilFinished) {
                        mCountdownTxv.setText(String.valueOf(millisUntilFinished / 1000));
                    }

                    @Override
                    public void onFinish() {
                        mCountdownTxv.setText(String.valueOf(0));

                        if (AppHelper.getInstance().existLoginUser()) {
                            navToHome();
                        } else {
                            navToLogin();
                        }
                    }
                };
                mCountTimer.start();
            }
        }
    }

    /**
     * Each time the splash resumes, the unread count is reset and all posted notifications are
     * removed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        NotifyManager.clearUnreadMsgNumber();
        AppHelper.getInstance().getNotificationController().cancelAllNotifications();
    }
}
