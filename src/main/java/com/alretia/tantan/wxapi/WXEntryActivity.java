package com.alretia.tantan.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.alretia.tantan.iov.app.config.AppConfigs;
import com.alretia.tantan.iov.app.event.WeiXinCode;
import com.alretia.tantan.iov.app.event.WeiXinShareCode;
import com.alretia.tantan.iov.app.sys.eventbus.EventBusManager;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信回调页面：微信把登录授权和分享的结果送到这里，授权码以 WeiXinCode 事件、分享结果以 WeiXinShareCode 事件送出，随即关闭
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * handleIntent calls onResp before it returns; an intent not from WeChat is dropped. Either way
     * this invisible page closes at once.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IWXAPI api = WXAPIFactory.createWXAPI(this, AppConfigs.getInstance().getWeiXinAppId(), true);
        api.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    /**
     * A refused authorisation carries no code, which the WeiXinCode readers ignore. The share
     * result is WeChat's errCode, 0 when shared.
     */
    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            EventBusManager.global().post(new WeiXinCode(((SendAuth.Resp) resp).code));
        } else if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            EventBusManager.global().post(new WeiXinShareCode(resp.errCode));
        }
    }
}
