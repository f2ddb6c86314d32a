/*
 * Sends login-authorisation and payment requests to the WeChat app through its open SDK. Both
 * public methods go through register first. register builds the API with the app id from
 * AppConfigs and stops the request when WeChat is missing. Neither method returns a result of its
 * own.
 */
package com.alretia.tantan.iov.app.pay;

import android.app.Activity;

import com.alretia.tantan.iov.app.config.AppConfigs;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.alretia.tantan.iov.app.webview.data.WeiXinAppPayData;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信登录授权和微信支付：请求经微信 SDK 发给微信，结果由微信回调页面送回（登录授权码为 WeiXinCode 事件）
 */
public class WeiXinPayUtils {

    private static final String SCOPE_USER_INFO = "snsapi_userinfo";

    /**
     * Null when WeChat is not installed; a toast has been shown then.
     */
    private static IWXAPI register(Activity activity) {
        String appId = AppConfigs.getInstance().getWeiXinAppId();
        // The same configured app id is used here, in registerApp and on PayReq.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, appId, true);
        if (!api.isWXAppInstalled()) {
            ToastUtils.show(activity, "请安装微信后重试");
            return null;
        }
        // Registration happens only after the install check, so nothing is registered when WeChat
        // is absent.
        api.registerApp(appId);
        return api;
    }

    /**
     * 请求微信登录授权，授权码稍后以 WeiXinCode 事件送回
     */
    public static void requestAppLogin(Activity activity) {
        IWXAPI api = register(activity);
        if (api == null) {
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = SCOPE_USER_INFO;
        req.state = String.valueOf(System.currentTimeMillis());
        api.sendReq(req);
    }

    /**
     * 以网页给出的预支付单拉起微信支付
     */
    public static void requestAppPay(Activity activity, WeiXinAppPayData data) {
        // Null pay data returns before register, so no install toast appears in that case.
        if (data == null) {
            return;
        }
        IWXAPI api = register(activity);
        if (api == null) {
            return;
        }
        PayReq req = new PayReq();
        req.appId = AppConfigs.getInstance().getWeiXinAppId();
        // Each PayReq field is copied from the web page's data exactly as given. Nothing is
        // checked here.
        req.partnerId = data.partnerid;
        req.prepayId = data.prepayid;
        req.nonceStr = data.noncestr;
        req.timeStamp = data.timestamp;
        req.packageValue = data.pkg;
        req.sign = data.sign;
        api.sendReq(req);
    }
}
