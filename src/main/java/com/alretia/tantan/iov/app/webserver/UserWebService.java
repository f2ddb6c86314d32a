/*
 * Exposes the app's server calls as one method per request, each building a task object and
 * handing it to the shared OkHttpManager. Methods that send parameters first copy them into the
 * task's nested BodyJO. Some transform them on the way: passwords go through
 * AppUtils.encryptPassword, a trip record is wrapped in a list, and login reads a stored push
 * token. Parameterless calls pass only showLoading and the callback. Results reach callers only
 * through the callback, and no method returns a value. The single instance must be created with
 * init before getInstance is used, and it keeps the application context through its WebService
 * base.
 */
package com.alretia.tantan.iov.app.webserver;

import android.content.Context;

import com.alretia.tantan.iov.app.sensor.entity.OutUpData;
import com.alretia.tantan.iov.app.util.AppUtils;
import com.alretia.tantan.iov.app.util.SharedPreferencesUtils;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.request.MessageListDto;
import com.alretia.tantan.iov.app.webserver.result.three.MessageIndex;
import com.alretia.tantan.iov.app.webserver.result.three.message.MessageListEntity;
import com.alretia.tantan.iov.app.webserver.result.user.IndexEntity;
import com.alretia.tantan.iov.app.webserver.result.user.MessageSwitch;
import com.alretia.tantan.iov.app.webserver.result.user.UserCash;
import com.alretia.tantan.iov.app.webserver.result.user.UserInfoEntity;
import com.alretia.tantan.iov.app.webserver.result.user.UserTripState;
import com.alretia.tantan.iov.app.webserver.task.AliAuthJsonTask;
import com.alretia.tantan.iov.app.webserver.task.CashBindTask;
import com.alretia.tantan.iov.app.webserver.task.CashOutTask;
import com.alretia.tantan.iov.app.webserver.task.CheckVersionTask;
import com.alretia.tantan.iov.app.webserver.task.DelMsgTask;
import com.alretia.tantan.iov.app.webserver.task.GetCashDetailListTask;
import com.alretia.tantan.iov.app.webserver.task.GetIdentifyingCodeTask;
import com.alretia.tantan.iov.app.webserver.task.GetIndexDataTask;
import com.alretia.tantan.iov.app.webserver.task.GetPushMessageTask;
import com.alretia.tantan.iov.app.webserver.task.GetTripStateTask;
import com.alretia.tantan.iov.app.webserver.task.GetUserInfoTask;
import com.alretia.tantan.iov.app.webserver.task.MessageIndexTask;
import com.alretia.tantan.iov.app.webserver.task.MessageListTask;
import com.alretia.tantan.iov.app.webserver.task.MessageRedTask;
import com.alretia.tantan.iov.app.webserver.task.MineBannerTask;
import com.alretia.tantan.iov.app.webserver.task.QueryMessageSwitchTask;
import com.alretia.tantan.iov.app.webserver.task.RenewPushTask;
import com.alretia.tantan.iov.app.webserver.task.SetMessageSwitchTask;
import com.alretia.tantan.iov.app.webserver.task.StatLiveTask;
import com.alretia.tantan.iov.app.webserver.task.StoneNoticeTask;
import com.alretia.tantan.iov.app.webserver.task.UpTripJsonTask;
import com.alretia.tantan.iov.app.webserver.task.UptMobileTask;
import com.alretia.tantan.iov.app.webserver.task.UptPswTask;
import com.alretia.tantan.iov.app.webserver.task.UptUsrTask;
import com.alretia.tantan.iov.app.webserver.task.UserCashTask;
import com.alretia.tantan.iov.app.webserver.task.UserLoginTask;
import com.alretia.tantan.iov.app.webserver.task.UserLogoutTask;
import com.alretia.tantan.iov.app.webserver.task.UserRegisterTask;
import com.alretia.tantan.iov.app.webserver.task.ValidCodeTask;
import com.alretia.tantan.iov.app.webserver.task.ValidatePayTask;
import com.cc680.http.callback.BaseCallback;

import java.util.ArrayList;

/**
 * Its only state is the inherited context, so once init has run, methods need no further setup
 * between calls.
 */
public final class UserWebService extends WebService {
    /**
     * Null until init runs; getInstance checks it on every call, and each later init replaces it
     * with a new instance.
     */
    private static UserWebService sInstance;

    /**
     * Same shape as the other body-less calls: the task receives only showLoading, passed through
     * unchanged, and the callback that will receive the MineBannerTask.ResJO result.
     */
    public void mineBanner(boolean showLoading, MyAppServerCallBack<MineBannerTask.ResJO> callback) {
        MineBannerTask task = new MineBannerTask(showLoading, callback);
        OkHttpManager.getInstance().execute(task);
    }

    public void checkVersion(boolean showLoading, MyAppServerCallBack<CheckVersionTask.ResJO> callback) {
        CheckVersionTask task = new CheckVersionTask(showLoading, callback);
        OkHttpManager.getInstance().execute(task);
    }

    /**
     * The callback is typed ArrayList<MessageIndex>, so this task yields a list directly rather
     * than a ResJO wrapper.
     */
    public void messageIndex(boolean showLoading, MyAppServerCallBack<ArrayList<MessageIndex>> callback) {
        MessageIndexTask task = new MessageIndexTask(showLoading, callback);
        OkHttpManager.getInstance().execute(task);
    }

    /**
     * The caller-built MessageListDto goes into the task as is; this method adds nothing to it.
     */
    public void messageList(boolean showLoading, MessageListDto dto, MyAppServerCallBack<MessageListTask.ResJO> callback) {
        MessageListTask task = new MessageListTask(showLoading, dto, callback);
        OkHttpManager.getInstance().execute(task);
    }

    /**
     * Query overload: it takes no switch values and reports the current switches as a list of
     * MessageSwitch. The overload below with msgType and msgSwitch sets one instead.
     */
    public void messageSwitch(boolean showLoading, MyAppServerCallBack<ArrayList<MessageSwitch>> callback) {
        QueryMessageSwitchTask task = new QueryMessageSwitchTask(showLoading, callback);
        OkHttpManager.getInstance().execute(task);
    }

    /**
     * Set overload: both ints are copied into the body without range checks, so valid values must
     * be ensured by callers.
     */
    public void messageSwitch(boolean showLoading, int msgType,
                              int msgSwitch, MyAppServerCallBack<SetMessageSwitchTask.ResJO> callback) {
        SetMessageSwitchTask.BodyJO bodyJO = new SetMessageSwitchTask.BodyJO();
        bodyJO.msgSwitch = msgSwitch;
        bodyJO.msgType = msgType;
        SetMessageSwitchTask task = new SetMessageSwitchTask(showLoading, bodyJO, callback);
        OkHttpManager.getInstance().execute(task);
    }

    /**
     * pageTime is the only input and is sent as given; no paging state is kept here, so callers
     * track it between calls.
     */
    public void cashDetail(boolean showLoading, String pageTime, MyAppServerCallBack<GetCashDetailListTask.ResJO> callback) {
        GetCashDetailListTask.BodyJO bodyJO = new GetCashDetailListTask.BodyJO();
        bodyJO.pageTime = pageTime;
        GetCashDetailListTask task = new GetCashDetailListTask(showLoading, bodyJO, callback);
        OkHttpManager.getInstance().execute(task);
    }

    public void aliAuthStr(boolean showLoading, MyAppServerCallBack<AliAuthJsonTask.ResJO> callback) {
        AliAuthJsonTask task = new AliAuthJsonTask(showLoading, callback);
        OkHttpManager.getInstance().execute(task);
    }

    public void userCash(boolean showLoading, MyAppServerCallBack<UserCash> callback) {
        UserCashTask task = new UserCashTask(showLoading, callback);
        OkHttpManager.getInstance().execute(task);
    }

    public void userLive(boolean showLoading, MyAppServerCallBack<StatLiveTask.ResJO> callback) {
        StatLiveTask task = new StatLiveTask(showLoading, callback);
        OkHttpManager.getInstance().execute(task);
    }

    /**
     * money travels as a String, not a number, so its format is whatever the caller produced;
     * payType is copied alongside without validation.
     */
    public void cashOut(boolean showLoading, String money, int payType, MyAppServerCallBack<CashOutTask.ResJO> callback) {
        CashOutTask.BodyJO bodyJO = new CashOutTask.BodyJO();
        bodyJO.money = money;
        bodyJO.payType = payType;
        CashOutTask task = new CashOutTask(showLoading, bodyJO, callback);
        OkHttpManager.getInstance().execute(task);
    }

    /**
     * authCode must be obtained by the caller beforehand; this method only copies it, together
     * with payType and bindStatus, into the body.
     */
    public void cashBind(boolean showLoading, String authCode, int payType,
                         int bindStatus, MyAppServerCallBack<CashBindTask.ResJO> callback) {
        CashBindTask.BodyJO bodyJO = new CashBindTask.BodyJO();
        bodyJO.authCode = authCode;
        bodyJO.payType = payType;
        bodyJO.bindStatus = bindStatus;
        CashBindTask task = new CashBindTask(showLoading, bodyJO, callback);
        OkHttpManager.getInstance().execute(task);
    }

    /**
     * Unlike getUserId in WebService, the userId here comes from the caller, so a null or stale id
     * is sent as given.
     */
    public void getIndexData(boolean showLoading, String userId, String carId, MyAppServerCallBack<IndexEntity> callback) {
        GetIndexDataTask.BodyJO bodyJO = new GetIndexDataTask.BodyJO();
        bodyJO.userId = userId;
        bodyJO.carId = carId;
        GetIndexDataTask task = new GetIndexDataTask(showLoading, bodyJO, callback);
        OkHttpManager.getInstance().execute(task);
    }

    public void getIndexMessageRed(boolean showLoading, MyAppServerCallBack<MessageRedTask.ResJO> callback) {
        MessageRedTask task = new MessageRedTask(showLoading, callback);
        OkHttpManager.getInstance().execute(task);
    }

    public void getPushMessage(boolean showLoading, String messageId, MyAppServerCallBack<MessageListEntity> callback) {
        GetPushMessageTask.BodyJO bodyJO = new GetPushMessageTask.BodyJO();
        bodyJO.messageId = messageId;
        GetPushMessageTask task = new GetPushMessageTask(showLoading, bodyJO, callback);
        OkHttpManager.getInstance().execute(task);
    }

    /**
     * Delegates to the private overload with a fixed codeType, so getVoiceIdentifyingCode(true, m,
     * 2, cb) sends reqType 2 with codeType 1.
     */
    public void getVoiceIdentifyingCode(boolean showLoading, String userMobile,
                                        int reqType, MyAppServerCallBack<GetIdentifyingCodeTask.ResJO> callback) {
        // codeType 1: voice code
        getIdentifyingCode(showLoading, userMobile, reqType, 1, callback);
    }

    public void getIdentifyingCode(boolean showLoading, String userMobile, int reqType,
                                   MyAppServerCallBack<GetIdentifyingCodeTask.ResJO> callback) {
        // codeType 0: text message code
        getIdentifyingCode(showLoading, userMobile, reqType, 0, callback);
    }

    /**
     * Shared builder for both code kinds. The two public wrappers differ only in the codeType they
     * fix, so changes to the request body belong here once.
     */
    private void getIdentifyingCode(boolean showLoading, String userMobile, int reqType,
                            int codeType, MyAppServerCallBack<GetIdentifyingCodeTask.ResJO> callback) {
        GetIdentifyingCodeTask.BodyJO bodyJO = new GetIdentifyingCodeTask.BodyJO();
        bodyJO.reqType = reqType;
        bodyJO.userMobile = userMobile;
        bodyJO.codeType = codeType;
        GetIdentifyingCodeTask task = new GetIdentifyingCodeTask(showLoading, bodyJO, callback);
        OkHttpManager.getInstance().execute(task);
    }

    /**
     * The body's userPwd holds AppUtils.encryptPassword(pwd), never pwd itself. Registration,
     * loginByPassword and uptPsw all apply the same transform, so keep the three in step when
     * changing it.
     */
    public void registerUser(boolean showLoading, String code, String userMobile, String pwd,
                             MyAppServerCallBack<UserRegisterTask.ResJO>callback) {
        UserRegisterTask.BodyJO bodyJO = new UserRegisterTask.BodyJO();
        bodyJO.code = code;
        bodyJO.userMobile = userMobile;
        bodyJO.userPwd = AppUtils.encryptPassword(pwd);
        UserRegisterTask task = new UserRegisterTask(showLoading, bodyJO, callback);
        OkHttpManager.getInstance().execute(task);
    }

    /**
     * Code login fills code and leaves password at the BodyJO default. pushToken is read from
     * SharedPreferences on each call, using AppHelper's context rather than this service's stored
     * context.
     */
    public void loginByCode(boolean showLoading, String userMobile,
                            String code, MyAppServerCallBack<UserLoginTask.ResJO> callback) {
        UserLoginTask.BodyJO bodyJO = new UserLoginTask.BodyJO();
        bodyJO.pushToken = SharedPreferencesUtils.getAppToken(getAppHelper().getContext());
        bodyJO.userMobile = userMobile;
        bodyJO.code = code;
        UserLoginTask task = new UserLoginTask(showLoading, bodyJO, callback);
        OkHttpManager.getInstance().execute(task);
    }

    /**
     * Uses the same body type as loginByCode but fills password instead of code, encrypted as in
     * registration; pushToken is read the same way.
     */
    public void loginByPassword(boolean showLoading, String userMobile,
                                String userPwd, MyAppServerCallBack<UserLoginTask.ResJO> callback) {
        UserLoginTask.BodyJO bodyJO = new UserLoginTask.BodyJO();
        bodyJO.pushToken = SharedPreferencesUtils.getAppToken(getAppHelper().getContext());
        bodyJO.userMobile = userMobile;
        bodyJO.password = AppUtils.encryptPassword(userPwd);
        UserLoginTask task = new UserLoginTask(showLoading, bodyJO, callback);
        OkHttpManager.getInstance().execute(task);
    }

    /**
     * No body: the task carries only showLoading and the callback, and no local state is cleared
     * here.
     */
    public void logout(boolean showLoading, MyAppServerCallBack<UserLogoutTask.ResJO>callback) {
        UserLogoutTask task = new UserLogoutTask(showLoading, callback);
        OkHttpManager.getInstance().execute(task);
    }

    /**
     * newPwd is encrypted the same way as in registerUser before being placed in userPwd.
     */
    public void uptPsw(boolean showLoading, String userMobile, String code, String newPwd,
                       MyAppServerCallBack<UptPswTask.ResJO> callback) {
        UptPswTask.BodyJO bodyJO = new UptPswTask.BodyJO();
        bodyJO.code = code;
        bodyJO.userMobile = userMobile;
        bodyJO.userPwd = AppUtils.encryptPassword(newPwd);
        UptPswTask task = new UptPswTask(showLoading, bodyJO, callback);
        OkHttpManager.getInstance().execute(task);
    }

    /**
     * reqType is sent as given alongside the code; this method checks neither.
     */
    public void validCode(boolean showLoading, String userMobile, String code, int reqType,
                     MyAppServerCallBack<ValidCodeTask.ResJO> callback) {
        ValidCodeTask.BodyJO bodyJO = new ValidCodeTask.BodyJO();
        bodyJO.code = code;
        bodyJO.userMobile = userMobile;
        bodyJO.reqType = reqType;
        ValidCodeTask task = new ValidCodeTask(showLoading, bodyJO, callback);
        OkHttpManager.getInstance().execute(task);
    }

    /**
     * Sends the new mobile number and its code; no password is involved.
     */
    public void uptMobile(boolean showLoading, String userMobile, String code,
                     MyAppServerCallBack<UptMobileTask.ResJO> callback) {
        UptMobileTask.BodyJO bodyJO = new UptMobileTask.BodyJO();
        bodyJO.code = code;
        bodyJO.userMobile = userMobile;
        UptMobileTask task = new UptMobileTask(showLoading, bodyJO, callback);
        OkHttpManager.getInstance().execute(task);
    }

    public void getUserInfo(boolean showLoading, MyAppServerCallBack<GetUserInfoTask.ResJO> callback) {
        GetUserInfoTask task = new GetUserInfoTask(showLoading, callback);
        OkHttpManager.getInstance().execute(task);
    }

    /**
     * The UserInfoEntity is handed to the task directly instead of being copied into a BodyJO, so
     * every field the caller set on usr goes to the task.
     */
    public void uptUsr(boolean showLoading,
                          UserInfoEntity usr, MyAppServerCallBack<UptUsrTask.ResJO> callback) {
        UptUsrTask task = new UptUsrTask(showLoading, usr, callback);
        OkHttpManager.getInstance().execute(task);
    }

    /**
     * The only method here taking a BaseCallback instead of MyAppServerCallBack; token and
     * pushType are copied into the body unchanged.
     */
    public void renewPush(boolean showLoading,
                          String token, int pushType, BaseCallback<RenewPushTask.ResJO> callback) {
        RenewPushTask.BodyJO bodyJO = new RenewPushTask.BodyJO();
        bodyJO.token = token;
        bodyJO.pushType = pushType;
        RenewPushTask task = new RenewPushTask(showLoading, bodyJO, callback);
        OkHttpManager.getInstance().execute(task);
    }

    public void getTripState(boolean showLoading,
                          MyAppServerCallBack<UserTripState> callback) {
        GetTripStateTask task = new GetTripStateTask(showLoading, callback);
        OkHttpManager.getInstance().execute(task);
    }

    /**
     * The body expects a list, so the single upData is wrapped in a new one-element list. Passing
     * null yields a list holding one null element rather than an empty list.
     */
    public void upTripJson(boolean showLoading, OutUpData upData,
                             MyAppServerCallBack<UpTripJsonTask.ResJO> callback) {
        ArrayList<OutUpData> list = new ArrayList<>();
        list.add(upData);
        UpTripJsonTask.BodyJO bodyJO = new UpTripJsonTask.BodyJO();
        bodyJO.list = list;
        UpTripJsonTask task = new UpTripJsonTask(showLoading, bodyJO, callback);
        OkHttpManager.getInstance().execute(task);
    }

    /**
     * data is a string copied as is into the body; nothing here parses or checks it.
     */
    public void validatePay(boolean showLoading, String data,
                           MyAppServerCallBack<ValidatePayTask.ResJO> callback) {
        ValidatePayTask.BodyJO bodyJO = new ValidatePayTask.BodyJO();
        bodyJO.data = data;
        ValidatePayTask task = new ValidatePayTask(showLoading, bodyJO, callback);
        OkHttpManager.getInstance().execute(task);
    }

    public void stoneNotice(boolean showLoading,
                           MyAppServerCallBack<StoneNoticeTask.ResJO> callback) {
        StoneNoticeTask task = new StoneNoticeTask(showLoading, callback);
        OkHttpManager.getInstance().execute(task);
    }

    /**
     * messageId is copied unchanged; no local message list is updated here.
     */
    public void delMsg(boolean showLoading,
                       String messageId, MyAppServerCallBack<DelMsgTask.ResJO> callback) {
        DelMsgTask.BodyJO bodyJO = new DelMsgTask.BodyJO();
        bodyJO.messageId = messageId;
        DelMsgTask task = new DelMsgTask(showLoading, bodyJO, callback);
        OkHttpManager.getInstance().execute(task);
    }

    /**
     * Throws a RuntimeException whenever init has not run yet, so every instance method is
     * reachable only after init.
     */
    public static UserWebService getInstance() {
        if (sInstance != null) {
            return sInstance;
        }
        throw new RuntimeException("必须先调用init方法");
    }

    /**
     * Stores getApplicationContext rather than the passed context, so an Activity passed here is
     * not kept by the singleton.
     */
    public static void init(Context context) {
        sInstance = new UserWebService(context.getApplicationContext());
    }

    /**
     * Private, so init is the only way to create an instance.
     */
    private UserWebService(Context context) {
        super(context);
    }
}
