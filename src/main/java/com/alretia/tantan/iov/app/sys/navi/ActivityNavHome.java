/*
 * Navigation helpers for the home, launch, password, verify-code and phone screens. Entry-point
 * methods set FLAG_ACTIVITY_NEW_TASK with FLAG_ACTIVITY_CLEAR_TASK, which ends every activity in
 * the task so the new page becomes its root and can be opened from any Context. Opening home can
 * first check the shared car list from AppHelper and divert to the no-car tip page. Password and
 * phone flows pass a type and other values through IntentExtra, and most start for a result so
 * each step reports back to the caller's onActivityResult. The single eager instance holds no
 * state.
 */
package com.alretia.tantan.iov.app.sys.navi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alretia.tantan.iov.app.LaunchActivity;
import com.alretia.tantan.iov.app.activity.EditVerifyCodeActivity;
import com.alretia.tantan.iov.app.activity.ForgetPswEditPhoneActivity;
import com.alretia.tantan.iov.app.activity.HasQuestionActivity;
import com.alretia.tantan.iov.app.activity.NewUserNoCarTipActivity;
import com.alretia.tantan.iov.app.activity.SettingPswActivity;
import com.alretia.tantan.iov.app.activity.SettingPswSuccessActivity;
import com.alretia.tantan.iov.app.activity.UserPhoneActivity;
import com.alretia.tantan.iov.app.home.StarBaseActivity;
import com.alretia.tantan.iov.app.home.TravelActivity;
import com.alretia.tantan.iov.app.homepage.HomeActivity;
import com.alretia.tantan.iov.app.sys.AppHelper;
import com.alretia.tantan.iov.app.sys.IntentExtra;
import com.alretia.tantan.iov.app.sys.PageInfo;

public class ActivityNavHome {
    private static ActivityNavHome ourInstance = new ActivityNavHome();

    public static ActivityNavHome getInstance() {
        return ourInstance;
    }

    private ActivityNavHome() {

    }

    public void startHomeActivityWithExtraData(Context context, int page, String action, String data, boolean showLoading) {
    }

    /**
     * 打开首页
     */
    public void startStarBaseActivity(Context context) {
        Intent intent = new Intent(context, StarBaseActivity.class);
        // CLEAR_TASK only takes effect together with NEW_TASK; the pair replaces the whole back
        // stack, so back from this page does not return to earlier pages.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        IntentExtra.setPageInfo(intent, null);
        context.startActivity(intent);
    }

    /**
     * 打开首页，无车时先打开无车提示页
     */
    public void startHomeActivity(Context context, boolean isSender) {

        // The car check runs only for senders; with isSender false home opens even with no car.
        // Example: isSender true and hasCar false opens the tip page with type 2, which clears the
        // task itself.
        if (isSender && !AppHelper.getInstance().getCarListData().hasCar()) {
            startNewUserNoCarTipActivity(context, 2);
        } else {
            Intent intent = new Intent(context, HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            IntentExtra.setPageInfo(intent, null);
            context.startActivity(intent);
        }
    }

    /**
     * 启动首页
     */
    public void startHomeActivityFromPush(Context context, String pushMessageId, int pushMessageType) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The push id and type go to the home page so it knows which push message opened it; no
        // PageInfo is set here.
        IntentExtra.setPushMessageId(intent, pushMessageId);
        IntentExtra.setPushMessageType(intent, pushMessageType);
        context.startActivity(intent);
    }

    /**
     * 打开启动页
     */
    public void startLaunchActivity(Context context) {
        Intent intent = new Intent(context, LaunchActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        IntentExtra.setPageInfo(intent, null);
        context.startActivity(intent);
    }


    /**
     * 以清除栈顶方式打开首页
     */
    public void startHomeFlagIsClearTop(Context context, PageInfo pageInfo) {
        Intent intent = new Intent(context, StarBaseActivity.class);
        // Without NEW_TASK this needs an Activity context; if StarBaseActivity is already in the
        // stack, the activities above it are finished rather than a new copy being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        IntentExtra.setPageInfo(intent, pageInfo);
        context.startActivity(intent);
    }

    /**
     * 旅行页面
     */
    public void startTravelActivityForResult(Activity cxt, int requestcode) {
        // No extras are attached; the result comes back under requestcode.
        cxt.startActivityForResult(new Intent(cxt, TravelActivity.class), requestcode);
    }

    /**
     * 新用户无车提示页面
     */
    public void startNewUserNoCarTipActivity(Context cxt, int type) {
        Intent intent = new Intent(cxt, NewUserNoCarTipActivity.class);
        // Clears the task like the home entry points, so the tip page becomes the root.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        IntentExtra.setType(intent, type);
        cxt.startActivity(intent);
    }

    /**
     * 常见问题页面
     */
    public void startHasQuestionActivity(Activity cxt) {
        Intent intent = new Intent(cxt, HasQuestionActivity.class);
        cxt.startActivity(intent);
    }

    /**
     * 忘记密码-输入手机号
     */
    public void startForgetPswEditPhoneActivity(Activity cxt, int type, int requestCode) {
        Intent intent = new Intent(cxt, ForgetPswEditPhoneActivity.class);
        IntentExtra.setType(intent, type);
        cxt.startActivityForResult(intent, requestCode);
    }

    /**
     * 设置登陆密码
     */
    public void startSettingPswActivity(Activity cxt, int type, String verify_code, String mobile, int requestCode) {
        Intent intent = new Intent(cxt, SettingPswActivity.class);
        IntentExtra.setType(intent, type);
        IntentExtra.setVerifyCode(intent, verify_code);
        IntentExtra.setMobile(intent, mobile);
        cxt.startActivityForResult(intent, requestCode);
    }

    /**
     * 设置登陆密码
     */
    public void startSettingPswSuccessActivity(Activity cxt, int type, int requestCode) {
        Intent intent = new Intent(cxt, SettingPswSuccessActivity.class);
        IntentExtra.setType(intent, type);
        cxt.startActivityForResult(intent, requestCode);
    }

    /**
     * 输入验证码
     */
    public void startEditVerifyCodeActivity(Activity cxt, String content, int type, int requestCode) {
        Intent intent = new Intent(cxt, EditVerifyCodeActivity.class);
        IntentExtra.setContent(intent, content);
        IntentExtra.setType(intent, type);
        // The request code is also stored as an extra, so the verify-code page can tell which flow
        // opened it, while the result returns under the same code.
        IntentExtra.setRequestCode(intent, requestCode);
        cxt.startActivityForResult(intent, requestCode);
    }

    /**
     * 设置用户手机号页面
     */
    public void startUserPhoneActivity(Activity activity, String mobile, int type) {
        // Same extras as the for-result variant below, but nothing returns to the caller.
        Intent intent = new Intent(activity, UserPhoneActivity.class);
        IntentExtra.setType(intent, type);
        IntentExtra.setMobile(intent, mobile);
        activity.startActivity(intent);
    }

    /**
     * 设置用户手机号页面
     */
    public void startUserPhoneActivityForResult(Activity activity, String mobile, int type, int requestCode) {
        Intent intent = new Intent(activity, UserPhoneActivity.class);
        IntentExtra.setType(intent, type);
        IntentExtra.setMobile(intent, mobile);
        activity.startActivityForResult(intent, requestCode);
    }
}
