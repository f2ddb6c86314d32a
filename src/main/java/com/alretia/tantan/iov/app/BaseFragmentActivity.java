/*
 * Lighter base activity built on FragmentActivity. onCreate keeps the activity reference and
 * creates a blocking dialog. The class also exposes the login user id, with null or empty turned
 * into "", and a helper that sets the status bar colour, layout mode and icon tint on API 23 and
 * later.
 */
package com.alretia.tantan.iov.app;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.alretia.tantan.iov.app.sys.AppHelper;
import com.alretia.tantan.iov.app.ui.BlockDialog;
import com.alretia.tantan.iov.app.util.MyTextUtils;

public class BaseFragmentActivity extends FragmentActivity {
    protected BlockDialog mBlockDialog;
    protected Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        mBlockDialog = new BlockDialog(mActivity);
    }

    /**
     * The default here is false.
     */
    protected boolean getTranslate() {
        return false;
    }

    protected String getLoginUserId() {
        String userId = AppHelper.getInstance().getUserData().getLoginUserData().getUserId();
        return MyTextUtils.isEmpty(userId) ? "" : userId;
    }

    /**
     * Does nothing below API 23. isI lays content under a transparent status bar, and isDarkFont
     * adds the light-status-bar flag so the icons draw dark. The whole system UI visibility is
     * replaced, which clears any flags set elsewhere.
     */
    public void setStatusColor(Activity activity, boolean isI, boolean isDarkFont, int statusColor) {
        if (Build.VERSION.SDK_INT >= 23) {
            int trans = 0;
            if (isI) {
                trans = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            }
            Window window = activity.getWindow();
            View decorView = window.getDecorView();
            //两个 flag 要结合使用，表示让应用的主体内容占用系统状态栏的空间
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            int visibility = 0;
            if (isDarkFont) {
                visibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(visibility | trans);
            try {
                // statusColor is first treated as a colour resource id. If resolving it throws
                // NotFoundException, the catch uses the same number as a raw colour.
                window.setStatusBarColor(isI ? android.graphics.Color.TRANSPARENT : ContextCompat.getColor(activity, statusColor));
            } catch (Resources.NotFoundException e) {
                try {
                    //颜色资源不存在时直接按颜色值设置
                    window.setStatusBarColor(isI ? android.graphics.Color.TRANSPARENT : statusColor);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
    }
}
