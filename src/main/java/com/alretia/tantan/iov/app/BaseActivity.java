/*
 * Base for all screens. onCreate builds the shared helpers (page info, permission checker,
 * background music, block dialog), registers with the global event bus and an exit broadcast
 * receiver, and styles the status bar. Lifecycle callbacks keep background music in step with
 * isMusic and app visibility, and track foreground entry through the static
 * ZoomApplication.isAppOnForeground. On the first resume after the app comes back from background,
 * they start location, log a launch event and run the protect check. Header helpers go through
 * mHeaderView once bindHeaderView has run, otherwise they look views up by id.
 */
package com.alretia.tantan.iov.app;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.badge.BadgeManager;
import com.alretia.tantan.iov.app.bmap.location.LocationClient;
import com.alretia.tantan.iov.app.event.ProtectCodeErrorEvent;
import com.alretia.tantan.iov.app.homepage.HomeActivity;
import com.alretia.tantan.iov.app.push.NotifyManager;
import com.alretia.tantan.iov.app.service.BackgroundMusic;
import com.alretia.tantan.iov.app.statistics.ZoomMobclickAgent;
import com.alretia.tantan.iov.app.sys.AppHelper;
import com.alretia.tantan.iov.app.sys.IntentExtra;
import com.alretia.tantan.iov.app.sys.PageInfo;
import com.alretia.tantan.iov.app.sys.eventbus.EventBusManager;
import com.alretia.tantan.iov.app.ui.BlockDialog;
import com.alretia.tantan.iov.app.ui.CommonHeaderView;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.util.ProtectDialog;
import com.alretia.tantan.iov.app.util.SharedPreferencesUtils;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.nestia.biometriclib.BiometricPromptManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有activity基类
 */
public class BaseActivity extends Activity {

    /** BackgroundMusic */
    private BackgroundMusic mBackgroundMusic;

    /**
     * Set to this in onCreate and used as the Context for dialogs, preferences and toasts; null
     * before onCreate.
     */
    protected Activity mActivity;

    /** Resources */
    protected Resources mResources;

    /** 头部栏视图 */
    protected CommonHeaderView mHeaderView;

    /** 打印tag标志 */
    public String tag = getClass().getSimpleName();

    /** 是否播放背景音乐 */
    protected boolean isMusic = true;

    protected String mCurrentFragmentName;
    /**
     * 页面统计信息解析的类 不要去修改。
     * 尤其是命名。
     */
    protected PageInfo mPageInfo;
    protected BlockDialog mBlockDialog;
    public PermissionsChecker mPermissionsChecker; // 权限检测器
    public static final int PERMISSION_REQUEST_CODE = 0; // 权限请求码

    /**
     * Set at the very start of onDestroy and exposed through isDestroyedCompat.
     */
    private boolean mDestroyed;

    /**
     * 页面是否处于resume状态
     */
    private boolean mResumed = false;
    /**
     * Broadcast action sent when password entry fails in the protect dialog; every live
     * BaseActivity registers for it and finishes on receipt.
     */
    private static final String ACTION = "action.exit";
    /**
     * One receiver per instance, registered in onCreate and unregistered in onDestroy; the two
     * calls must stay paired, because unregistering a receiver that was never registered throws
     * IllegalArgumentException.
     */
    private ExitReceiver exitReceiver = new ExitReceiver();

    /**
     * Also contains CALL_PHONE, so requesting this set asks for phone calls alongside location.
     */
    protected String[] locationPermissions = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE};

    public String[] callPermissions = {Manifest.permission.CALL_PHONE};
    public String[] cameraPermissions = {Manifest.permission.CAMERA};
    public String[] readPermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    public BlockDialog getBlockDialog() {
        return mBlockDialog;
    }

    public void setMusic(boolean music) {
        isMusic = music;
    }

    protected AppHelper getAppHelper() {
        return AppHelper.getInstance();
    }

    /**
     * Used as the per-user key for the protect settings read in checkProtect; whenever MyTextUtils
     * reports the id as empty, an empty string is returned instead.
     */
    protected String getLoginUserId() {
        String userId = getAppHelper().getUserData().getLoginUserData().getUserId();
        return MyTextUtils.isEmpty(userId) ? "" : userId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come first: the helpers below and checkProtect all take mActivity as their Context.
        mActivity = this;
        mResources = getResources();
        mPageInfo = new PageInfo();
        mPermissionsChecker = new PermissionsChecker(mActivity);
        mBackgroundMusic = BackgroundMusic.getInstance(mActivity);

        mBlockDialog = new BlockDialog(mActivity);
        // Paired with unregister in onDestroy; lets onEventMainThread receive
        // ProtectCodeErrorEvent.
        EventBusManager.global().register(this);

        // getTranslate is the hook subclasses override; with the default false, the bar is drawn
        // white with dark icons.
        setStatusColor(mActivity, getTranslate(), true, R.color.white);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION);
        registerReceiver(exitReceiver, intentFilter);

    }

    /**
     * Has an effect only on API 23 and up. Example: translate=true adds LAYOUT_FULLSCREEN and sets
     * the bar color to 0, which is fully transparent, so content draws under the bar. color 0
     * means leave the bar color unchanged; the flags are still applied.
     */
    public void setStatusColor(Activity activity, boolean translate, boolean isBlack, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = activity.getWindow();
            View decorView = window.getDecorView();
            //允许绘制系统栏背景
            int option = WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS;
            window.addFlags(option);
            //黑色状态栏字体
            int mui = isBlack ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0;
            //透明时内容延伸到状态栏下
            int ui = translate ? View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN : 0;
            decorView.setSystemUiVisibility(mui | ui);
            if (color == 0) {
                return;
            }
            // color is first read as a color resource id; if the lookup throws NotFoundException,
            // it is retried as a literal ARGB value.
            try {
                //为状态栏着色
                window.setStatusBarColor(translate ? 0 : ContextCompat.getColor(activity, color));
            } catch (Resources.NotFoundException e) {
                try {
                    //为状态栏着色
                    window.setStatusBarColor(translate ? 0 : color);
                } catch (Exception e0) {
                    e0.printStackTrace();
                }
            }
        }
    }

    protected boolean getTranslate() {
        return false;
    }

    /**
     * Keeps the screen on and dismisses the keyguard while this window is showing.
     */
    protected void setWindowLight() {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);// 保持屏幕高亮
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);// 解除锁屏
    }

    /**
     * 设置pageinfo中的title.
     */
    public void setPageInfoTitle(String title) {
        mPageInfo.setTitle(title);
    }

    /**
     * 将pageinfo的title设为固定。
     */
    public void setPageInfoStatic() {
        mPageInfo.setStaticTitle(1);
    }

    /**
     * 调用此方法来获取要传递出去的pageinfo.
     */
    public PageInfo getPageInfo() {
        return mPageInfo;
    }

    /**
     * 绑定布局标题
     */
    public final void bindHeaderView() {
        mHeaderView = (CommonHeaderView) findViewById(R.id.header_layout);
        String safeTitle = mHeaderView.getHeaderTitle();
        // An empty header title is stored in page info as null.
        setPageInfoTitle(TextUtils.isEmpty(safeTitle) ? null : mHeaderView.getHeaderTitle());

        TextView headerLeftView = (TextView) mHeaderView.findViewById(R.id.header_left_title);
        // Replaces any left text with four spaces; the view still reacts to clicks.
        headerLeftView.setText("    ");
        mHeaderView.findViewById(R.id.header_left_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackBtnClick();
            }
        });

        // This lookup is null-checked, so layouts without header_star_back still bind.
        View headerBackView = mHeaderView.findViewById(R.id.header_star_back);
        if (headerBackView != null) {
            headerBackView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackBtnClick();
                }
            });
        }
    }

    /**
     * Falls back to header_center_title when bindHeaderView was not called, and always records the
     * title in page info.
     */
    public final void setHeaderTitle(String headerTitle) {
        if (mHeaderView != null) {
            mHeaderView.setHeaderTitle(headerTitle);
        } else {
            TextView headerTitleView = (TextView) findViewById(R.id.header_center_title);
            if (headerTitleView != null) headerTitleView.setText(headerTitle);
        }
        setPageInfoTitle(headerTitle == null ? null : headerTitle);
    }

    /**
     * Unlike the header helpers below, this has no null check; the layout must contain
     * header_left_title.
     */
    public final void setLeftTitle(String title) {
        TextView leftTextView = (TextView) findViewById(R.id.header_left_title);
        leftTextView.setText(title);
        leftTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackBtnClick();
            }
        });
    }

    public final void setLeftTitle() {
        TextView leftTextView = (TextView) findViewById(R.id.header_left_title);
        leftTextView.setText("    ");
        leftTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackBtnClick();
            }
        });
    }

    // 左边title，隐藏图标
    public final void setLeftTitleHideIcon(String value) {
        // Like the other helpers that check mHeaderView, this does nothing until bindHeaderView
        // has run.
        if (mHeaderView != null) {
            mHeaderView.setHeaderLeftTitle(value, false);
        }
    }

    // 左边title显示图标
    public final void setLeftTitleShowIcon(String value) {
        if (mHeaderView != null) {
            mHeaderView.setHeaderLeftTitle(value, true);
        }
    }

    // 左边subtitle
    public final void setLeftSubTitle(String text) {
        if (mHeaderView != null) {
            mHeaderView.setHeaderLeftSubTitle(text);
        }
    }

    public final void setLeftIcon(int resId) {
        if (mHeaderView != null) {
            mHeaderView.setHeaderLeftIcon(resId);
        }
    }

    /**
     * The fallback path also makes the right title visible, since it may start hidden; the
     * mHeaderView path leaves visibility to CommonHeaderView.
     */
    public final void setRightTitle(String title) {
        if (mHeaderView != null) {
            mHeaderView.setHeaderRightTitle(title);
        } else {
            TextView headerTitleView = (TextView) findViewById(R.id.header_right_title);
            if (headerTitleView != null) {
                headerTitleView.setText(title);
                ViewUtils.visible(headerTitleView);
            }
        }
    }

    public final void setRightTitle(String text, int color) {
        if (mHeaderView != null) {
            mHeaderView.setHeaderRightTitle(text, color);
        } else {
            TextView title = (TextView) findViewById(R.id.header_right_title);
            if (title != null) {
                title.setText(text);
                ViewUtils.visible(title);
                title.setTextColor(color);
            }
        }
    }

    public final void hiddenRightTitle() {
        if (mHeaderView != null) {
            mHeaderView.hiddenHeaderRightTitle();
        }
    }

    public final void setRightIcon(int resId) {
        if (mHeaderView != null) {
            mHeaderView.setHeaderRightIcon(resId);
        }
    }

    public final void hiddenRightIcon() {
        if (mHeaderView != null) {
            mHeaderView.hiddenHeaderRightIcon();
        }
    }

    public final void setRightSubIcon(int resId) {
        if (mHeaderView != null) {
            mHeaderView.setHeaderRightSubIcon(resId);
        }
    }

    public final void setRightTextAndIcon(String text, int resId) {
        if (mHeaderView != null) {
            mHeaderView.setHeaderRightTextAndIcon(text, resId);
        }
    }

    /**
     * resId is read as a color resource id; setHeaderBackgroundForHex below instead applies its
     * argument as a literal ARGB color.
     */
    protected void setHeaderBackground(int resId) {
        ViewGroup layout = (ViewGroup) findViewById(R.id.common_head_layout);
        if (layout != null) layout.setBackgroundColor(getResources().getColor(resId));
    }

    /*** 设置 十六进制背景颜色 */
    public final void setHeaderBackgroundForHex(int resId) {
        ViewGroup layout = (ViewGroup) findViewById(R.id.common_head_layout);
        if (layout != null) layout.setBackgroundColor(resId);
    }

    /**
     * Resolves the string resource, then follows the String overload, including the page-info
     * update.
     */
    protected void setHeaderTitle(int resId) {
        String title = getString(resId);
        setHeaderTitle(title);
    }

    protected void hideHeaderLine() {
        if (mHeaderView != null) {
            mHeaderView.displayHeaderLine(false);
        }
    }

    protected void showHeaderLine() {
        if (mHeaderView != null) {
            mHeaderView.displayHeaderLine(true);
        }
    }

    /**
     * 头部栏左边返回按钮点击事件
     */
    protected void onBackBtnClick() {
        finish();

        ViewUtils.hideSoftInput(mActivity);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * 页面初始化错误处理
     */
    protected void onInitError(boolean exit) {
        // Shows a fixed error toast; finishes the screen only when exit is true.
        ToastUtils.show(this, "发生错误，请重试");
        if (exit) finish();
    }

    /**
     * Resumes music if isMusic is set and it is not playing, or pauses it if isMusic is off, so
     * each screen sets its own music state on start.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (isMusic) {
            if (!mBackgroundMusic.isBackgroundMusicPlaying()) {
                mBackgroundMusic.resumeBackgroundMusic();
            }
        } else {
            if (mBackgroundMusic.isBackgroundMusicPlaying()) {
                mBackgroundMusic.pauseBackgroundMusic();
            }
        }
        Intent intent = this.getIntent();
        PageInfo pageInfo = IntentExtra.getPageInfo(intent);// 解析pageinfo
    }

    /**
     * Gaining focus resumes music if it is enabled. Losing focus pauses music only when AppHelper
     * reports the app in background, so a focus loss while the app is still in front leaves music
     * playing.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            if (!mBackgroundMusic.isBackgroundMusicPlaying() && isMusic) {
                mBackgroundMusic.resumeBackgroundMusic();
            }
        } else {
            if (AppHelper.getInstance().isAppInBackground()) {
                if (mBackgroundMusic.isBackgroundMusicPlaying()) {
                    mBackgroundMusic.pauseBackgroundMusic();
                }
            }
        }
    }

    /**
     * mResumed is set before onBaseActivityResumeEvent runs; ZoomMobclickAgent.onResume pairs with
     * onPause below.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mResumed = true;
        onBaseActivityResumeEvent(this);
        if (!mBackgroundMusic.isBackgroundMusicPlaying() && isMusic) {
            mBackgroundMusic.resumeBackgroundMusic();
        }
        ZoomMobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        mResumed = false;
        super.onPause();
        if (AppHelper.getInstance().isAppInBackground()) {
            if (mBackgroundMusic.isBackgroundMusicPlaying()) {
                mBackgroundMusic.pauseBackgroundMusic();
            }
        }
        ZoomMobclickAgent.onPause(this);
    }

    /**
     * When the app has gone to background, this pauses music, clears the badge to 0 and sets
     * isAppOnForeground to false; the next resume then counts as a fresh entry.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (AppHelper.getInstance().isAppInBackground()) {
            if (mBackgroundMusic.isBackgroundMusicPlaying()) {
                mBackgroundMusic.pauseBackgroundMusic();
            }
            //进入后台时清空角标
            BadgeManager.setBadgeCount(this, null, 0);
        }
        if (AppHelper.getInstance().isAppInBackground()) {
            ZoomApplication.isAppOnForeground = false;
        }
    }

    /**
     * Dismissing a dialog that is still showing prevents a leaked window once the activity is
     * gone.
     */
    @Override
    protected void onDestroy() {
        mDestroyed = true;
        super.onDestroy();
        if (mBlockDialog != null && mBlockDialog.isShowing()) {
            mBlockDialog.dismiss();
        }
        EventBusManager.global().unregister(this);
        unregisterReceiver(exitReceiver);
    }

    public boolean isDestroyedCompat() {
        return mDestroyed;
    }

    /**
     * Runs on every resume: it records this activity as top for the network manager and, unless
     * the screen is locked, clears unread counts and notifications.
     */
    private void onBaseActivityResumeEvent(Activity activity) {
        AppHelper appHelper = AppHelper.getInstance();
        // 记录当前处于顶部的activity
        appHelper.getNetworkManager().setTopActivity(activity);
        if (!AppHelper.getInstance().isLockScreen()) {
            NotifyManager.clearUnreadMsgNumber();
            appHelper.getNotificationController().cancelAllNotifications();
        }
        // The flag is static and shared, so only the first BaseActivity resumed after the app
        // returns from background runs this block. onStop clears the flag again.
        if (!ZoomApplication.isAppOnForeground) {
            ZoomApplication.isAppOnForeground = true;
            // This is checkProtect(false), so it prompts only when the stored protect type matches
            // the on-entry literal.
            LocationClient locationClient = new LocationClient(this, true, false);
            locationClient.startLocation();
            ZoomMobclickAgent.onEvent(this, "yolo_app_launch");
            // 每次进入app判断保护密码逻辑
            checkProtect(false);
            // 主页请求弹窗
            if (mActivity instanceof HomeActivity) {
                HomeActivity homeActivity = (HomeActivity) mActivity;
                homeActivity.ad(true, 2);
            }
        }
    }

    /**
     * Requests only the permissions that findDeniedPermissions returns, using
     * PERMISSION_REQUEST_CODE; if none are returned, no request is made. Results arrive in
     * onRequestPermissionsResult, where verifyPermissions can be used.
     */
    public void checkPermissions(String... permissions) {
        List<String> needRequestPermissionList = findDeniedPermissions(permissions);
        if (needRequestPermissionList != null && needRequestPermissionList.size() > 0) {
            ActivityCompat.requestPermissions(this, needRequestPermissionList.toArray(new String[needRequestPermissionList.size()]), PERMISSION_REQUEST_CODE);
        }
    }

    // 获取权限集中需要申请权限的列表
    private List<String> findDeniedPermissions(String[] permissions) {
        List<String> needRequestPermissionList = new ArrayList<>();
        for (String perm : permissions) {
            if (ContextCompat.checkSelfPermission(this, perm)
                    != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.shouldShowRequestPermissionRationale(this, perm)) {
                needRequestPermissionList.add(perm);
            }
        }
        return needRequestPermissionList;
    }

    // 验证所有权限是否都已经授权
    protected boolean verifyPermissions(int[] grantResults) {
        // An empty result array means the request was interrupted and counts as not granted.
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    // 显示缺失权限提示
    protected void showMissingPermissionToast() {
        ToastUtils.show(mActivity, getResources().getString(R.string.notifyPermissionMsg));
    }

    // 启动应用的设置
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.parse("package:" + getPackageName());
        intent.setData(uri);
        startActivity(intent);
    }

    // 隐藏底部菜单栏
    protected void hideBottomUiMenu() {
        // 隐藏虚拟按键
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else {
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    /***
     * 按设置进行保护密码、指纹验证
     */
    public boolean checkProtect(boolean protectFromBackground) {
        if (mActivity instanceof LaunchActivity) {
            return false;
        }
        boolean isProtect = SharedPreferencesUtils.getIsProtect(mActivity, getLoginUserId());
        String currentProtectType = SharedPreferencesUtils.getProtectType(mActivity, getLoginUserId());
        boolean isFingerProtect = SharedPreferencesUtils.getIsFingerProtect(mActivity, getLoginUserId());

        if (isProtect) {
            if (protectFromBackground) {
                protect(isFingerProtect);
                return true;
            }
            if ("进入应用时".equals(currentProtectType)) {
                protect(isFingerProtect);
                return true;
            }
        }
        return false;
    }

    /**
     * Created lazily, at most once per activity, and reused by later protect calls.
     */
    private ProtectDialog protectDialog;
    private BiometricPromptManager mManager;
    /**
     * Records the mode of the most recent protect call, so pswSuccess knows whether a biometric
     * prompt may still be open.
     */
    private boolean mIsFingerProtect;

    /**
     * If BiometricPromptManager.from throws, mManager stays null and the password view is shown
     * instead. If fingerprint is on but the prompt is not enabled, the dialog stays on its finger
     * view without an automatic prompt.
     */
    private void protect(boolean isFingerProtect) {
        mIsFingerProtect = isFingerProtect;
        if (mManager == null) {
            try {
                mManager = BiometricPromptManager.from(this);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        /* 保护弹窗只创建一次 */
        if (protectDialog == null) {
            protectDialog = new ProtectDialog(mActivity);
            protectDialog.setProtectClickListener(new ProtectDialog.ProtectClickListener() {
                @Override
                public void finger() {
                    toFingerVerify(mManager);
                }

                @Override
                public void fingerError3Times() {
                    mManager.cancel();
                    protectDialog.showFingerErrorInputPswView();
                }

                @Override
                public void psw() {
                    protectDialog.showPswView();
                }

                @Override
                public void pswError3Times() {
                    // 发送退出广播
                    sendBroadcast(new Intent(ACTION));
                }

                @Override
                public void pswSuccess() {
                    // Cancels an open biometric prompt before closing the dialog after a password
                    // success.
                    if (mIsFingerProtect && mManager != null) {
                        mManager.cancel();
                    }
                    protectDialog.dismiss();
                }
            });
        }
        // Both error counters are reset, so counts restart each time the dialog is shown.
        protectDialog.setFingerErrorTimes(0);
        protectDialog.setPswErrorTimes(0);
        protectDialog.showFingerView(); // 指纹验证、输入密码验证
        protectDialog.show();
        if (isFingerProtect && mManager != null) {
            if (mManager.isBiometricPromptEnable()) {
                // 直接弹出指纹验证
                toFingerVerify(mManager);
            }
        } else {
            protectDialog.showPswView();
        }
    }

    /**
     * The parameter shadows the field. Success closes the dialog and each failure is passed to
     * fingerError. Of the errors, only code 7 cancels the prompt and switches to the password
     * view; any other code leaves the dialog as it is.
     */
    private void toFingerVerify(BiometricPromptManager mManager) {
        mManager.authenticate(new BiometricPromptManager.OnBiometricIdentifyCallback() {
            @Override
            public void onUsePassword() {
            }

            @Override
            public void onSucceeded() {
                protectDialog.dismiss();
            }

            @Override
            public void onFailed() {
                protectDialog.fingerError();
            }

            @Override
            public void onError(int code, String reason) {
                if (code == 7) {
                    //输密
                    mManager.cancel();
                    protectDialog.showPswView();
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Only RESULT_OK for request 2203 closes the protect dialog; any other result leaves it
     * showing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 2203) {
            if (protectDialog != null) {
                protectDialog.dismiss();
            }
        }
    }

    /**
     * Marks a password error on the dialog; does nothing if protect has never created one.
     */
    public void onEventMainThread(ProtectCodeErrorEvent event) {
        if (event != null && protectDialog != null) {
            protectDialog.pswError();
        }
    }

    /**
     * A non-static inner receiver: any broadcast matching its filter, which holds only ACTION,
     * finishes the owning activity.
     */
    class ExitReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }

}
