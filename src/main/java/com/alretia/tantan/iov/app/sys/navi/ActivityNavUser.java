/*
 * Handles screen navigation for the user, account, settings, gesture-lock and device-setting
 * screens. Each public method builds an explicit Intent for one target Activity, copies its
 * arguments into extras through the IntentExtra helpers, and launches it. Callers reach the
 * methods through the shared instance returned by getInstance, and the class keeps no other state.
 * Methods that take a Context call startActivity and return nothing to the caller. Methods that
 * take an Activity and a request code call startActivityForResult, so the reply reaches that
 * Activity's onActivityResult under the same code. The target screen must read each extra back
 * with the matching IntentExtra getter or key.
 */
package com.alretia.tantan.iov.app.sys.navi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alretia.tantan.iov.app.EnvConfigActivity;
import com.alretia.tantan.iov.app.FirstSetPasswordActivity;
import com.alretia.tantan.iov.app.IntroduceActivity;
import com.alretia.tantan.iov.app.LoginActivity;
import com.alretia.tantan.iov.app.LoginByPasActivity;
import com.alretia.tantan.iov.app.UserRegisterActivity;
import com.alretia.tantan.iov.app.activity.CashOutManagerActivity;
import com.alretia.tantan.iov.app.activity.CgqSensitivityActivity;
import com.alretia.tantan.iov.app.activity.CloudEyeAllActivity;
import com.alretia.tantan.iov.app.activity.DriverCoreActivity;
import com.alretia.tantan.iov.app.activity.ExchangeRedBagActivity;
import com.alretia.tantan.iov.app.activity.MessageActivity;
import com.alretia.tantan.iov.app.activity.MessageControlActivity;
import com.alretia.tantan.iov.app.activity.MyMoneyActivity;
import com.alretia.tantan.iov.app.activity.ProtectActivity;
import com.alretia.tantan.iov.app.activity.ProtectTypeActivity;
import com.alretia.tantan.iov.app.activity.SaveDurationActivity;
import com.alretia.tantan.iov.app.activity.SdcardActivity;
import com.alretia.tantan.iov.app.activity.ShareImgVideoActivity;
import com.alretia.tantan.iov.app.activity.TraceReportActivity;
import com.alretia.tantan.iov.app.activity.UserInfoActivity;
import com.alretia.tantan.iov.app.activity.VideoQualityActivity;
import com.alretia.tantan.iov.app.activity.WifiControlActivity;
import com.alretia.tantan.iov.app.activity.WifiPswActivity;
import com.alretia.tantan.iov.app.offlinemap.OfflineMapActivity;
import com.alretia.tantan.iov.app.setting.PushSettingActivity;
import com.alretia.tantan.iov.app.setting.SettingActivity;
import com.alretia.tantan.iov.app.setting.gesture.GestureEditActivity;
import com.alretia.tantan.iov.app.setting.gesture.GestureSettingActivity;
import com.alretia.tantan.iov.app.setting.gesture.GestureVerifyActivity;
import com.alretia.tantan.iov.app.setting.gesture.TranceProtectActivity;
import com.alretia.tantan.iov.app.sys.IntentExtra;
import com.alretia.tantan.iov.app.sys.PageInfo;
import com.alretia.tantan.iov.app.user.AddDriverLicenseActivity;
import com.alretia.tantan.iov.app.user.CommonItemUserEditActivity;
import com.alretia.tantan.iov.app.user.CommonStringListEditActivity;
import com.alretia.tantan.iov.app.user.DriverLicenseActivity;
import com.alretia.tantan.iov.app.user.MyUserInfoActivity;
import com.alretia.tantan.iov.app.user.SignActivity;
import com.alretia.tantan.iov.app.user.UpdateMobileNoActivity;
import com.alretia.tantan.iov.app.user.UpdateMobileVerifyIdentityActivity;
import com.alretia.tantan.iov.app.user.UpdateMoodActivity;
import com.alretia.tantan.iov.app.user.UpdatePswActivity;
import com.alretia.tantan.iov.app.user.UserAvatarActivity;
import com.alretia.tantan.iov.app.webserver.request.ShareEyeDto;
import com.alretia.tantan.iov.app.webserver.result.user.UserInfoEntity;

/**
 * 它是一个界面跳转的收集类
 *
 */
public class ActivityNavUser {

    /**
     * Created eagerly when the class is loaded, so getInstance needs no locking and every caller
     * shares this one object.
     */
    private static ActivityNavUser ourInstance = new ActivityNavUser();

    /**
     * Private, so the only instance is the one held in ourInstance.
     */
    private ActivityNavUser() {
    }


    /**
     * Returns the same instance on every call; since the navigator holds no per-call state,
     * sharing it between screens changes nothing from one call to the next.
     */
    public static ActivityNavUser getInstance() {
        return ourInstance;
    }

    /**
     * 环境配置界面
     *
     * @param context
     */
    public void startEnvConfig(Context context, PageInfo pageInfo) {
        // This is the pattern most methods below repeat: the explicit class target makes the
        // Intent resolve only to that Activity, and the page info is attached as an extra before
        // the launch.
        Intent intent = new Intent(context, EnvConfigActivity.class);
        IntentExtra.setPageInfo(intent, pageInfo);
        context.startActivity(intent);
    }

    /**
     * 介绍页登录
     *
     * @param context
     */
    public void startIntroduceLogin(Context context, PageInfo pageInfo) {
        Intent intent = new Intent(context, IntroduceActivity.class);
        IntentExtra.setPageInfo(intent, pageInfo);
        context.startActivity(intent);
    }


    /**
     * 登陆界面
     *
     * @param context
     */
    public void startLogin(Context context, PageInfo pageInfo) {
        Intent intent = new Intent(context, LoginActivity.class);
        IntentExtra.setPageInfo(intent, pageInfo);
        context.startActivity(intent);
    }

    /**
     * 跳到设置密码界面  FirstSetPasswordActivity
     *
     * @param context
     */
    public void startFirstSetPasswordActivity(Context context, String mobile, String verifyCode, PageInfo pageInfo) {
        // The phone number and verification code are forwarded as two separate extras next to the
        // page info, so the password screen can read both without the user entering them again.
        Intent intent = new Intent(context, FirstSetPasswordActivity.class);
        IntentExtra.setMobile(intent, mobile);
        IntentExtra.setVerifyCode(intent, verifyCode);
        IntentExtra.setPageInfo(intent, pageInfo);
        context.startActivity(intent);
    }

    /**
     * 跳转到密码登录页面
     *
     * @param context
     * @param mobile
     */
    public void startLoginByPass(Context context, String mobile, PageInfo pageInfo) {
        Intent intent = new Intent(context, LoginByPasActivity.class);
        // The mobile number goes under the generic content extra, not through setMobile as in
        // startFirstSetPasswordActivity, so LoginByPasActivity must read it with the content
        // getter.
        IntentExtra.setContent(intent, mobile);
        IntentExtra.setPageInfo(intent, pageInfo);
        context.startActivity(intent);
    }


    /**
     * 注册
     *
     * @param context
     */
    public void startRegister(Context context, PageInfo pageInfo) {
        Intent intent = new Intent(context, UserRegisterActivity.class);
        IntentExtra.setPageInfo(intent, pageInfo);
        context.startActivity(intent);
    }


    /**
     * 登录界面，清空task
     *
     * @param context
     */
    public void startLoginClearTask(Context context, PageInfo pageInfo) {
        Intent intent = new Intent(context, LoginActivity.class);
        // CLEAR_TASK finishes every activity in the target task before the login screen starts, so
        // Back cannot return to any screen that was open before. Android applies CLEAR_TASK only
        // together with NEW_TASK, and NEW_TASK also lets this be called from a non-Activity
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        IntentExtra.setPageInfo(intent, pageInfo);
        context.startActivity(intent);
    }

    /**
     * 我的个人信息
     *
     * @param context
     */
    public void startMyUserInfo(Context context, PageInfo pageInfo) {
        Intent intent = new Intent(context, MyUserInfoActivity.class);
        IntentExtra.setPageInfo(intent, pageInfo);
        context.startActivity(intent);
    }

    /**
     * Opens the same screen as startMyUserInfo, but for a result. The reply arrives in the given
     * activity's onActivityResult under requestCode, which is why an Activity is required rather
     * than any Context.
     */
    public void startMyUserInfoForResult(Activity activity, int requestCode, PageInfo pageInfo) {
        Intent intent = new Intent(activity, MyUserInfoActivity.class);
        IntentExtra.setPageInfo(intent, pageInfo);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 设置
     *
     * @param context
     */
    public void startSetting(Context context, PageInfo pageInfo) {
        Intent intent = new Intent(context, SettingActivity.class);
        IntentExtra.setPageInfo(intent, pageInfo);
        context.startActivity(intent);
    }

    /**
     * A plain launch with only the page info attached; nothing is returned to the caller.
     */
    public void startProtectActivity(Context context, PageInfo pageInfo) {
        Intent intent = new Intent(context, ProtectActivity.class);
        IntentExtra.setPageInfo(intent, pageInfo);
        context.startActivity(intent);
    }


    /**
     * Same shape as startProtectActivity but targets the protect-type screen; the page info is the
     * only extra.
     */
    public void startProtectTypeActivity(Context context, PageInfo pageInfo) {
        Intent intent = new Intent(context, ProtectTypeActivity.class);
        IntentExtra.setPageInfo(intent, pageInfo);
        context.startActivity(intent);
    }



    public void startSettingClearTop(Context context, PageInfo pageInfo) {
        Intent intent = new Intent(context, SettingActivity.class);
        // With CLEAR_TOP, if a SettingActivity is already in the task, the activities above it are
        // finished and the existing one is reused instead of a second copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The caller's PageInfo is changed in place before it is attached, so the caller's own
        // object keeps the fixed "设置" title and the static-title value afterwards. pageInfo must
        // be non-null here because it is dereferenced directly.
        pageInfo.setTitle("设置");
        pageInfo.setStaticTitle(1);
        IntentExtra.setPageInfo(intent, pageInfo);
        context.startActivity(intent);
    }

    /**
     * The title and bind type travel as their own extras. The outcome returns to activity under
     * requestCode, so the caller tells this reply apart by that code.
     */
    public void startUpdateMobileNoForResult(Activity activity, String title, int mobileBindType, PageInfo pageInfo, int requestCode) {
        Intent intent = new Intent(activity, UpdateMobileNoActivity.class);
        IntentExtra.setTitle(intent, title);
        IntentExtra.setMobileBindType(intent, mobileBindType);
        IntentExtra.setPageInfo(intent, pageInfo);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Only the page info is sent; the identity check screen is started without waiting for a
     * result.
     */
    public void startUpdateMobileVerity(Context context, PageInfo pageInfo) {
        Intent intent = new Intent(context, UpdateMobileVerifyIdentityActivity.class);
        IntentExtra.setPageInfo(intent, pageInfo);
        context.startActivity(intent);
    }

    /**
     * The flag is passed as an extra, so the same UpdatePswActivity is opened in whichever mode
     * the flag selects.
     */
    public void startUpdateLoginPawActivity(Context context, boolean isForgetActivity, PageInfo pageInfo) {
        Intent intent = new Intent(context, UpdatePswActivity.class);
        IntentExtra.setPageInfo(intent, pageInfo);
        IntentExtra.setIsForgetActivity(intent, isForgetActivity);
        context.startActivity(intent);
    }

/************************个人信息跳转修改界面 在*****CommonItemUserEditActivity**********************/


    /**
     * 跳转修改个人信息条目
     *
     * @param activity
     * @param requestCode
     * @param content
     * @param pageInfo
     */
    public void startCommonUserItemEditActivity(Activity activity, int requestCode, String content, boolean isNeedSync, PageInfo pageInfo) {
        Intent intent = new Intent(activity, CommonItemUserEditActivity.class);
        // The request code is both stored in the Intent and passed to startActivityForResult. The
        // edit screen can therefore read which code it was opened with, and the caller still
        // receives the reply under that same code.
        IntentExtra.setRequestCode(intent, requestCode);
        IntentExtra.setContent(intent, content);
        // The sync flag is carried to the edit screen as an extra; its effect is decided by that
        // screen.
        IntentExtra.setIsNeedSync(intent, isNeedSync);
        IntentExtra.setPageInfo(intent, pageInfo);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 带车辆ID的条目修改
     *
     * @param activity
     * @param requestCode
     * @param carId
     * @param content
     * @param pageInfo
     */
    public void startCommonItemEditActivity(Activity activity, int requestCode, String carId, String content, boolean isNeedSync, PageInfo pageInfo) {
        // This is the same screen as startCommonUserItemEditActivity, with a car id added. Its
        // presence is what marks the edit as belonging to a car.
        Intent intent = new Intent(activity, CommonItemUserEditActivity.class);
        IntentExtra.setRequestCode(intent, requestCode);
        // The car id is set before the shared extras; the rest of the sequence matches
        // startCommonUserItemEditActivity one for one.
        IntentExtra.setCarId(intent, carId);
        IntentExtra.setContent(intent, content);
        IntentExtra.setIsNeedSync(intent, isNeedSync);
        IntentExtra.setPageInfo(intent, pageInfo);
        activity.startActivityForResult(intent, requestCode);
    }


    /**
     * 跳转到字符串列表选择界面
     *
     * @param activity
     * @param requestCode
     * @param setDatas
     * @param content
     * @param info
     */
    public void startCommonStringListEditActivity(Activity activity, int requestCode, String[] setDatas, String content, boolean isNeedSync,
                                                 PageInfo info) {
        // setDatas supplies the list of strings to choose from, and content is the string sent
        // alongside it. The result returns under requestCode, which is also stored in the Intent.
        Intent intent = new Intent(activity, CommonStringListEditActivity.class);
        IntentExtra.setRequestCode(intent, requestCode);
        IntentExtra.setSetDatas(intent, setDatas);
        IntentExtra.setContent(intent, content);
        IntentExtra.setIsNeedSync(intent, isNeedSync);
        IntentExtra.setPageInfo(intent, info);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Overload that also stores carId, matching the car-scoped startCommonItemEditActivity. The
     * other extras are set with the same values as in the overload above.
     */
    public void startCommonStringListEditActivity(Activity activity, int requestCode, String[] setDatas, String content, boolean isNeedSync, String carId,
                                                 PageInfo info) {
        Intent intent = new Intent(activity, CommonStringListEditActivity.class);
        IntentExtra.setRequestCode(intent, requestCode);
        IntentExtra.setSetDatas(intent, setDatas);
        IntentExtra.setContent(intent, content);
        IntentExtra.setIsNeedSync(intent, isNeedSync);
        IntentExtra.setCarId(intent, carId);
        IntentExtra.setPageInfo(intent, info);
        activity.startActivityForResult(intent, requestCode);
    }


    /*************************添加驾驶证*****************************/
    public void startAddDriverLicenseActivityForResult(Activity activity, UserInfoEntity userInfoEntity,
                                                       PageInfo pageInfo, int requestCode) {
        Intent intent = new Intent(activity, AddDriverLicenseActivity.class);
        // The whole UserInfoEntity is placed in the Intent through IntentExtra, and the result
        // comes back to activity under requestCode.
        IntentExtra.setUserInfoEntity(intent, userInfoEntity);
        IntentExtra.setPageInfo(intent, pageInfo);
        activity.startActivityForResult(intent, requestCode);
    }


    /*************************驾驶证*****************************/
    public void startDriverLicenseActivity(Context context, PageInfo pageInfo) {
        // Started without a result; use startDriverLicenseForResult when the caller needs to hear
        // back.
        Intent intent = new Intent(context, DriverLicenseActivity.class);
        IntentExtra.setPageInfo(intent, pageInfo);
        context.startActivity(intent);
    }

    public void startDriverLicenseForResult(Activity activity, int requestCode, PageInfo pageInfo) {
        // For-result variant of startDriverLicenseActivity; the reply comes back under
        // requestCode.
        Intent intent = new Intent(activity, DriverLicenseActivity.class);
        IntentExtra.setPageInfo(intent, pageInfo);
        activity.startActivityForResult(intent, requestCode);
    }

    public void startUpdateMood(Activity activity, String content, boolean isNeedSync, PageInfo pageInfo, int requestCode) {
        // The current mood text and the sync flag go as extras, and the edited result returns
        // under requestCode.
        Intent intent = new Intent(activity, UpdateMoodActivity.class);
        IntentExtra.setContent(intent, content);
        IntentExtra.setIsNeedSync(intent, isNeedSync);
        IntentExtra.setPageInfo(intent, pageInfo);
        activity.startActivityForResult(intent, requestCode);
    }


    /*************************推送设置界面*****************************/
    public void startNewsNotificationActivity(Context context, PageInfo pageInfo) {
        // Opens the push settings screen with only the page info attached.
        Intent intent = new Intent(context, PushSettingActivity.class);
        IntentExtra.setPageInfo(intent, pageInfo);
        context.startActivity(intent);
    }

    public void startChangeAvatarActivity(Activity activity, UserAvatarActivity.PhotosData photosData, int requestCode, PageInfo pageInfo) {
        Intent intent = new Intent(activity, UserAvatarActivity.class);
        // The photo data is stored under the literal key "mPhotosData" rather than through
        // IntentExtra, so UserAvatarActivity must read it back with exactly that key. putExtra
        // accepts it only because PhotosData is Parcelable or Serializable.
        intent.putExtra("mPhotosData", photosData);
        IntentExtra.setPageInfo(intent, pageInfo);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 离线地图
     */
    public void startOfflineMapActivity(Context context, PageInfo pageInfo) {
        // Opens the offline map screen with only the page info attached.
        Intent intent = new Intent(context, OfflineMapActivity.class);
        IntentExtra.setPageInfo(intent, pageInfo);
        context.startActivity(intent);
    }


    /*******************跳转到 TranceProtectActivity*************************/
    public void startTranceProtectActivity(Context context, PageInfo pageInfo) {
        // Opens TranceProtectActivity with only the page info; no result is expected.
        Intent intent = new Intent(context, TranceProtectActivity.class);
        IntentExtra.setPageInfo(intent, pageInfo);
        context.startActivity(intent);
    }


    /**
     * 跳转到验证手势密码
     *
     * @param context
     * @param openType
     * @param pageInfo
     */
    public void startGestureVerifyActivity(Context context, int openType, PageInfo pageInfo) {
        Intent intent = new Intent(context, GestureVerifyActivity.class);
        // openType is stored as an extra for the verify screen, and because this uses
        // startActivity, no verification outcome comes back to the caller.
        IntentExtra.setOpenType(intent, openType);
        IntentExtra.setPageInfo(intent, pageInfo);
        context.startActivity(intent);
    }

    /**
     * 跳转到验证手势密码 forResult
     *
     * @param activity
     * @param carId
     * @param requestCode
     * @param pageInfo
     */
    public void startGestureVerifyActivityForResult(Activity activity, String carId, int requestCode, PageInfo pageInfo) {
        Intent intent = new Intent(activity, GestureVerifyActivity.class);
        // This variant sends a car id instead of an open type, and the verification outcome
        // returns to activity under requestCode.
        IntentExtra.setCarId(intent, carId);
        IntentExtra.setPageInfo(intent, pageInfo);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 跳转到手势密码 GestureEditActivity
     *
     * @param context
     */
    public void startGestureEditActivity(Context context, PageInfo pageInfo) {
        // Opens the gesture edit screen with only the page info; no result is returned.
        Intent intent = new Intent(context, GestureEditActivity.class);
        IntentExtra.setPageInfo(intent, pageInfo);
        context.startActivity(intent);
    }

    /**
     * 跳转到设置手势密码 GestureSettingActivity
     *
     * @param context
     */
    public void startGestureSettingActivity(Context context, PageInfo pageInfo) {
        // Opens the gesture setting screen with only the page info; no result is returned.
        Intent intent = new Intent(context, GestureSettingActivity.class);
        IntentExtra.setPageInfo(intent, pageInfo);
        context.startActivity(intent);
    }

    public void startSignActivity(Activity activity, int serverType, int requestCode) {
        Intent intent = new Intent(activity, SignActivity.class);
        // Unlike most methods here, no PageInfo is attached; only the server type goes with the
        // Intent, and the result returns under requestCode.
        IntentExtra.setServerType(intent, serverType);
        activity.startActivityForResult(intent, requestCode);
    }


    public void startShareImgVideoActivity(Context context, int type, String deviceId, ShareEyeDto shareEyeDto) {
        Intent intent = new Intent(context, ShareImgVideoActivity.class);
        // The device id is sent as the generic content extra, and the share type and ShareEyeDto
        // go as their own extras. No PageInfo is attached.
        IntentExtra.setContent(intent, deviceId);
        IntentExtra.setType(intent, type);
        IntentExtra.setShareEye(intent, shareEyeDto);
        context.startActivity(intent);
    }

    public void startUserInfoActivity(Context context) {
        // Starts the screen with no extras at all.
        Intent intent = new Intent(context, UserInfoActivity.class);
        context.startActivity(intent);
    }

    public void startMessageActivity(Context context, int type) {
        Intent intent = new Intent(context, MessageActivity.class);
        // Only the type is sent, so the message screen depends on that value alone to decide what
        // it shows.
        IntentExtra.setType(intent, type);
        context.startActivity(intent);
    }

    public void startMyMoneyActivity(Context context) {
        // Starts with no extras; the target screen gets nothing from the caller.
        Intent intent = new Intent(context, MyMoneyActivity.class);
        context.startActivity(intent);
    }

    public void startExchangeRedBagActivity(Context context) {
        // Starts with no extras; the target screen gets nothing from the caller.
        Intent intent = new Intent(context, ExchangeRedBagActivity.class);
        context.startActivity(intent);
    }

    public void startCashOutManagerActivity(Context context) {
        // Starts with no extras; the target screen gets nothing from the caller.
        Intent intent = new Intent(context, CashOutManagerActivity.class);
        context.startActivity(intent);
    }

    public void startMessageControlActivity(Context context) {
        // Starts with no extras; the target screen gets nothing from the caller.
        Intent intent = new Intent(context, MessageControlActivity.class);
        context.startActivity(intent);
    }

    public void startSaveDurationActivity(Activity activity, String deviceId, boolean isOnlyWifi, int requestCode) {
        Intent intent = new Intent(activity, SaveDurationActivity.class);
        // The device id and the only-Wi-Fi flag go through two setContent overloads, one taking a
        // String and one a boolean. The three methods below send the same pair, and this is the
        // only one of the four that waits for a result.
        IntentExtra.setContent(intent, deviceId);
        IntentExtra.setContent(intent, isOnlyWifi);
        activity.startActivityForResult(intent, requestCode);
    }

    public void startSdcardActivity(Activity activity, String deviceId, boolean isOnlyWifi) {
        // Takes an Activity but calls startActivity, so no result returns to the caller.
        Intent intent = new Intent(activity, SdcardActivity.class);
        IntentExtra.setContent(intent, deviceId);
        IntentExtra.setContent(intent, isOnlyWifi);
        activity.startActivity(intent);
    }

    public void startVideoQualityActivity(Context context, String deviceId, boolean isOnlyWifi) {
        // Sends the same device id and flag pair as startSaveDurationActivity, without waiting for
        // a result.
        Intent intent = new Intent(context, VideoQualityActivity.class);
        IntentExtra.setContent(intent, deviceId);
        IntentExtra.setContent(intent, isOnlyWifi);
        context.startActivity(intent);
    }

    public void startCgqSensitivityActivity(Context context, String deviceId, boolean isOnlyWifi) {
        // Sends the same device id and flag pair as startSaveDurationActivity, without waiting for
        // a result.
        Intent intent = new Intent(context, CgqSensitivityActivity.class);
        IntentExtra.setContent(intent, deviceId);
        IntentExtra.setContent(intent, isOnlyWifi);
        context.startActivity(intent);
    }

    public void startWifiControlActivity(Activity activity, String deviceId, String wifiSwitch, int requestCode) {
        Intent intent = new Intent(activity, WifiControlActivity.class);
        // The device id and switch value are joined into one content string with a comma, so "D1"
        // and "on" become "D1,on", and WifiControlActivity must split it at the comma. A null
        // argument is concatenated as the text "null".
        IntentExtra.setContent(intent, deviceId + "," + wifiSwitch);
        activity.startActivityForResult(intent, requestCode);
    }

    public void startWifiPswActivity(Activity activity, String deviceId, String wifiPsw, int requestCode) {
        Intent intent = new Intent(activity, WifiPswActivity.class);
        // Uses the same comma-joined content as startWifiControlActivity, here the device id
        // followed by the Wi-Fi password.
        IntentExtra.setContent(intent, deviceId + "," + wifiPsw);
        activity.startActivityForResult(intent, requestCode);
    }

    public void startTraceReportActivity(Activity activity) {
        // Starts the report screen with no extras.
        Intent intent = new Intent(activity, TraceReportActivity.class);
        activity.startActivity(intent);
    }

    public void startDriverCoreActivity(Activity activity) {
        // Starts the driver screen with no extras.
        Intent intent = new Intent(activity, DriverCoreActivity.class);
        activity.startActivity(intent);
    }

    public void startCloudAllActivity(Activity activity, int type) {
        Intent intent = new Intent(activity, CloudEyeAllActivity.class);
        // The type is the only extra, so one CloudEyeAllActivity can serve every variant chosen by
        // that value.
        IntentExtra.setType(intent, type);
        activity.startActivity(intent);
    }
}
