package com.alretia.tantan.iov.app;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.activity.CashOutManagerActivity;
import com.alretia.tantan.iov.app.activity.ShareImgVideoActivity;
import com.alretia.tantan.iov.app.sys.IntentExtra;
import com.alretia.tantan.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * WeChat's answers reach the app through its callback screen: an authorisation's code binds WeChat
 * from the wallet's bind screen; a share's result closes the share screen.
 */
public class WeiXinAnswerJobTest extends JobBase {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void authorisationBindsWeChatAndShareResultReachesTheShareScreen() throws Exception {
        logIn("13800000123");
        CashOutManagerActivity bind = Robolectric.buildActivity(CashOutManagerActivity.class).setup().get();
        settle(); // the screen's own request for the binding state is in, so its reply cannot undo WeChat's
        assertTrue(bind.findViewById(R.id.wei_xin_pay).getVisibility() == View.VISIBLE);
        SendAuth.Resp auth = new SendAuth.Resp();
        auth.code = "wx-auth-123";
        answer(auth);
        await(() -> bind.findViewById(R.id.wei_xin_un_bind).getVisibility() == View.VISIBLE);
        CashOutManagerActivity again = Robolectric.buildActivity(CashOutManagerActivity.class).setup().get();
        await(() -> again.findViewById(R.id.wei_xin_un_bind).getVisibility() == View.VISIBLE); // bound at the backend

        Intent photo = new Intent(app, ShareImgVideoActivity.class);
        IntentExtra.setType(photo, ShareImgVideoActivity.TYPE_IMG);
        IntentExtra.setContent(photo, app.getCacheDir() + "/F20240102080000.jpg");
        ShareImgVideoActivity share = Robolectric.buildActivity(ShareImgVideoActivity.class, photo).setup().get();
        answer(new SendMessageToWX.Resp()); // errCode 0: shared
        assertTrue(share.isFinishing());
    }

    /** The answer as WeChat sends it: the response's own bundle, WeChat's token and the SDK's checksum, to package.wxapi.WXEntryActivity. */
    private void answer(BaseResp resp) throws Exception {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        Intent started = started(WXEntryActivity.class);
        assertTrue(app.getPackageManager().resolveActivity(started, 0).activityInfo.exported); // registered for WeChat to start
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, started).setup().get().isFinishing());
    }
}
