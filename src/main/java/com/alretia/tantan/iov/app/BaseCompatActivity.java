/*
 * Base activity that gives screens a shared page record, a common header, back navigation,
 * lifecycle flags and runtime-permission helpers. onCreate fills in the context, the resources, a
 * fresh PageInfo and the permission checker, so the other methods assume it has already run.
 * Header setters go through the CommonHeaderView once bindHeaderView has found it. Without it,
 * some fall back to individual header views and the rest do nothing. The PageInfo carried in the
 * launching intent sets the header colour in onStart and the back label in setLeftTitle. Every
 * resume registers the activity as top activity and may clear notifications or start a location
 * request.
 */
package com.alretia.tantan.iov.app;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.bmap.location.LocationClient;
import com.alretia.tantan.iov.app.push.NotifyManager;
import com.alretia.tantan.iov.app.sys.AppHelper;
import com.alretia.tantan.iov.app.sys.IntentExtra;
import com.alretia.tantan.iov.app.sys.PageInfo;
import com.alretia.tantan.iov.app.ui.BlockDialog;
import com.alretia.tantan.iov.app.ui.CommonHeaderView;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.alretia.tantan.iov.app.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class BaseCompatActivity extends AppCompatActivity {
    /**
     * Simple class name of the concrete subclass, usable as a log tag.
     */
    public String tag = getClass().getSimpleName();
    protected BlockDialog mBlockDialog;
    protected Activity mActivity;
    protected Resources mResources;

    protected CommonHeaderView mHeaderView;
    protected String mCurrentFragmentName;

    protected PageInfo mPageInfo;
    private boolean mResumed = false;
    /**
     * Set at the start of onDestroy, before the framework teardown, so isDestroyedCompat already
     * reports true during the rest of destruction.
     */
    private boolean mDestroyed;

    protected AppHelper getAppHelper() {
        return AppHelper.getInstance();
    }

    protected String getLoginUserId() {
        // A null or empty user id is turned into "", so callers can compare or concatenate without
        // null checks.
        String userId = getAppHelper().getUserData().getLoginUserData().getUserId();
        return MyTextUtils.isEmpty(userId) ? "" : userId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        mResources = getResources();
        mPageInfo = new PageInfo();
        // The checker is created here, so the permission helpers must not be used before onCreate.
        mPermissionsChecker = new PermissionsChecker(mActivity);
    }

    public void setPageInfoTitle(String title) {
        mPageInfo.setTitle(title);
    }

    public void setPageInfoStatic() {
        mPageInfo.setStaticTitle(1);
    }

    public PageInfo getPageInfo() {
        return mPageInfo;
    }

    /**
     * Must be called after setContentView with a layout that contains header_layout. A blank
     * header title is stored in the page info as null rather than "", and the left title is wired
     * to onBackBtnClick.
     */
    public final void bindHeaderView() {
        mHeaderView = (CommonHeaderView) findViewById(R.id.header_layout);
        String headerTitle = mHeaderView.getHeaderTitle();
        headerTitle = TextUtils.isEmpty(headerTitle)?null:headerTitle;
        setPageInfoTitle(headerTitle);
        mHeaderView.findViewById(R.id.header_left_title).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackBtnClick();
                    }
                });
    }

    /**
     * With no bound header, the title is written straight to header_center_title if that view
     * exists. Either way the page info title is updated.
     */
    public final void setHeaderTitle(String title) {
        if (mHeaderView != null) {
            mHeaderView.setHeaderTitle(title);

        } else {
            TextView center_title = (TextView) findViewById(R.id.header_center_title);
            if (center_title != null) {
                center_title.setText(title);
            }
        }
        setPageInfoTitle(title==null?null:title);
    }

    /**
     * 往上堆的时候 左边设置上一个返回
     */
    public final void setLeftTitle() {
        // The PageInfo read here is the one carried in the launching intent, not this activity's
        // own mPageInfo.
        final PageInfo pageInfo = IntentExtra.getPageInfo(getIntent());
        if (mHeaderView != null) {
            mHeaderView.setHeaderLeftTitle(pageInfo);
        } else {
            TextView left_title = (TextView) findViewById(R.id.header_left_title);
            left_title.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onBackBtnClick();
                        }
                    });
            ViewUtils.visible(left_title);
            if (pageInfo == null) {
                left_title.setText(R.string.back);
            } else {
                // The generic back string is shown for no page info, for a static-title flag of 0
                // or for an empty title. Only otherwise is the stored title used.
                if (pageInfo.getStaticTitle() == 0) {
                    left_title.setText(R.string.back);
                } else {
                    String backTo;
                    if (TextUtils.isEmpty(pageInfo.getTitle())) {
                        left_title.setText(R.string.back);
                    } else {
                        // Titles longer than five characters are cut. For example, a 13-character
                        // title becomes its first five characters plus "...", 8 characters in all.
                        int length = 5;
                        backTo = pageInfo.getTitle();
                        if (backTo.length() > length) {
                            backTo = backTo.substring(0, length) + "...";
                        }
                        left_title.setText(backTo);
                    }
                }
            }
        }
    }

    /**
     * Like the other header setters that follow, this does nothing unless bindHeaderView has run.
     */
    public final void setLeftTitleHideIcon(String title) {
        if (mHeaderView != null) {
            mHeaderView.setHeaderLeftTitle(title, false);
        }
    }

    public final void setLeftTitleShowIcon(String title) {
        if (mHeaderView != null) {
            mHeaderView.setHeaderLeftTitle(title, true);
        }
    }

    public final void setLeftSubTitle(String title) {
        if (mHeaderView != null) {
            mHeaderView.setHeaderLeftSubTitle(title);
        }
    }

    public final void setLeftIcon(int resId) {
        if (mHeaderView != null) {
            mHeaderView.setHeaderLeftIcon(resId);
        }
    }

    public final void setRightTitle(String title) {
        if (mHeaderView != null) {
            mHeaderView.setHeaderRightTitle(title);
        } else {
            // The fallback writes to header_right_title directly and also makes it visible.
            TextView center_title = (TextView) findViewById(R.id.header_right_title);
            if (center_title != null) {
                center_title.setText(title);
                ViewUtils.visible(center_title);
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

    public final void setRightTextAndIcon(String title, int resId) {
        if (mHeaderView != null) {
            mHeaderView.setHeaderRightTextAndIcon(title, resId);
        }
    }

    /**
     * colorId is a colour resource id that is resolved through resources.
     * setHeaderBackgroundForHex takes a ready colour value instead. Nothing happens if the layout
     * lacks common_head_layout.
     */
    protected void setHeaderBackground(int colorId) {
        ViewGroup headerLayout = (ViewGroup) findViewById(R.id.common_head_layout);
        if (headerLayout != null) {
            headerLayout.setBackgroundColor(getResources().getColor(colorId));
        }
    }

    public final void setHeaderBackgroundForHex(int colorId) {
        ViewGroup headerLayout = (ViewGroup) findViewById(R.id.common_head_layout);
        if (headerLayout != null) {
            headerLayout.setBackgroundColor(colorId);
        }
    }


    protected void setHeaderTitle(int resId) {
        setHeaderTitle(getString(resId));
    }

    /**
     * Finishes, hides the soft keyboard, then sets the slide animation. The animation call comes
     * after finish so that it applies to this exit.
     */
    protected void onBackBtnClick() {
        finish();
        ViewUtils.hideSoftInput(mActivity);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Shows a generic retry toast. Passing true also closes the screen, for callers that cannot
     * continue.
     */
    protected void onInitError(boolean finish) {
        ToastUtils.show(this, "发生错误，请重试");
        if (finish) {
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The header colour comes from the status of the intent's PageInfo, or from the NONE
        // status colour when there is none. It is reapplied each time the activity becomes
        // visible.
        final PageInfo pageInfo = IntentExtra.getPageInfo(getIntent());
        if (pageInfo != null) {
            setHeaderBackground(pageInfo.getStatus().getColor());
        } else {
            setHeaderBackground(PageInfo.ColorStatus.NONE.getColor());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set after super.onResume and cleared in onPause before super.onPause, so it is true only
        // while the activity is fully resumed.
        mResumed = true;
        onBaseActivityResumeEvent(this);
    }

    @Override
    protected void onPause() {
        mResumed = false;
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mDestroyed = true;
        super.onDestroy();
        // A blocking dialog that is still showing is dismissed so it does not outlive the
        // activity.
        if (mBlockDialog != null && mBlockDialog.isShowing()) {
            mBlockDialog.dismiss();
        }
    }

    public boolean isDestroyedCompat() {
        return mDestroyed;
    }

    /**
     * Each resume makes this activity the network manager's top activity. Unless the screen is
     * locked, the unread-message count and all notifications are cleared.
     */
    private void onBaseActivityResumeEvent(Activity activity) {
        AppHelper appHelper = AppHelper.getInstance();
        appHelper.getNetworkManager().setTopActivity(activity);
        if (!AppHelper.getInstance().isLockScreen()) {
            NotifyManager.clearUnreadMsgNumber();
            appHelper.getNotificationController().cancelAllNotifications();
        }
        // When the shared foreground flag is false, this resume sets it to true and starts one
        // location request. Later resumes skip this while the flag stays true.
        if (!ZoomApplication.isAppOnForeground) {
            ZoomApplication.isAppOnForeground = true;
            LocationClient loc = new LocationClient(this, true, false);
            loc.startLocation();
        }
    }


    /**
     * Every permission request here uses code 0, so subclasses match their results against this
     * constant.
     */
    public static final int PERMISSION_REQUEST_CODE = 0;

    protected String[] locationPermissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};
    public String[] cameraPermissions = new String[]{
            Manifest.permission.CAMERA};
    public String[] readPermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    public PermissionsChecker mPermissionsChecker;

    /**
     * Only the permissions picked by findDeniedPermissions are requested. If none are picked, no
     * system dialog appears and no result callback follows. Results arrive in
     * onRequestPermissionsResult with PERMISSION_REQUEST_CODE.
     */
    public void checkPermissions(String... permissions) {
        List<String> needRequestPermissionList = findDeniedPermissions(permissions);
        if (null != needRequestPermissionList && needRequestPermissionList.size() > 0) {
            ActivityCompat.requestPermissions(this,
                    needRequestPermissionList.toArray(new String[needRequestPermissionList.size()]),
                    PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * 获取权限集中需要申请权限的列表
     */
    private List<String> findDeniedPermissions(String[] permissions) {
        // A permission is listed if it is not granted, or if the system says a rationale should be
        // shown for it.
        List<String> needRequestPermissionList = new ArrayList<>();
        for (String perm : permissions) {
            if (ContextCompat.checkSelfPermission(this,
                    perm) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.shouldShowRequestPermissionRationale(
                    this, perm)) {
                needRequestPermissionList.add(perm);
            }
        }
        return needRequestPermissionList;
    }

    /**
     * 检测是否说有的权限都已经授权
     */
    protected boolean verifyPermissions(int[] grantResults) {
        // An empty result array means the request was interrupted and counts as not granted.
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        // A single entry that is not granted fails the whole set.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 显示提示消息
     */
    protected void showMissingPermissionToast() {
        ToastUtils.show(mActivity,getResources().getString(R.string.notifyPermissionMsg));
    }


    /**
     * 启动应用的设置
     */
    private void startAppSettings() {
        // Opens the system details screen for this app's own package, where the user can change
        // permissions by hand.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }
}
