/*
 * Builds and sends WeChat open SDK requests: text, web-page and image messages to a chat or the
 * timeline, plus opening the app and launching a mini program. regToWx must run before any share
 * call, since all of them send through the static api it stores without a null check. Each send
 * builds a WXMediaMessage, attaches a thumbnail as bytes, tags the request with a timestamped
 * transaction and picks the scene from the type. Web and image shares may load their picture
 * asynchronously and then send from the loader's callback.
 */
package com.alretia.tantan.iov.app.share;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.View;

import com.alretia.tantan.R;
import com.alretia.tantan.com.zoom.android.imageloader.ImageLoaderHelper;
import com.alretia.tantan.iov.app.config.AppConfigs;
import com.alretia.tantan.iov.app.share.util.Util;
import com.alretia.tantan.iov.app.util.ImageUtils;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.alretia.tantan.iov.app.webview.data.WXMiniData;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 类描述：微信分享工具类
 */
public class ShareWXUtils {

    /**
     * Shared across all calls and replaced on every regToWx; openWXMini creates its own local
     * instance instead.
     */
    private static IWXAPI api;

    /**
     * Content-type keys matched by ShareUtils.shareToWX, also used as transaction prefixes.
     */
    public static final String TEXT = "text";
    public static final String WEBPAGE = "webpage";
    public static final String IMG = "img";

    public static final int SHARE_TO_SESSION = 0;
    public static final int SHARE_TO_TIME_LINE = 1;

    /**
     * api is assigned before either check, so it is non-null after any call even when false is
     * returned. Returns false with a toast when WeChat is missing or its supported API level is
     * below the required minimum, otherwise the result of registerApp.
     */
    public static boolean regToWx(Context context) {
        api = WXAPIFactory.createWXAPI(context, AppConfigs.getInstance().getWeiXinAppId(), true);
        if (!api.isWXAppInstalled()) {
            ToastUtils.show(context, "请安装微信后，再分享...");
            return false;
        }

        // 检测 api 是否支持分享到朋友圈
        if (api.getWXAppSupportAPI() < 0x21020001) {
            ToastUtils.showFailure(context, "您当前微信版本过低，不支持分享到微信朋友圈...");
            return false;
        }
        // 将该app注册到微信
        return api.registerApp(AppConfigs.getInstance().getWeiXinAppId());
    }

    // 生成唯一请求识别 ID
    private static String buildTransaction(final String type) {
        // A prefix plus the current milliseconds: "text" with a clock of 12345 gives "text12345",
        // and a null type gives only the digits.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    public static void openWX() {
        // Does nothing until regToWx has run at least once.
        if (api != null) {
            api.openWXApp();
        }
    }

    public static void openWXMini(final Context context, final WXMiniData wxMiniData) {
        // Returns quietly when the WeChat package has no launch intent, which is the case when it
        // is not installed.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
        // A no-argument Handler binds to the calling thread's Looper, so this must run on a thread
        // that has one, such as the main thread; the request goes out 500 ms after WeChat is
        // brought up.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Uses a fresh local api rather than the static field and sends without calling
                // registerApp.
                IWXAPI api = WXAPIFactory.createWXAPI(context, AppConfigs.getInstance().getWeiXinAppId());
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = wxMiniData.userName; // 填小程序原始id
                req.path = wxMiniData.path;     // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
                req.miniprogramType = wxMiniData.type;// 可选打开 开发版，体验版和正式版
                api.sendReq(req);

            }
        }, 500);
    }

    public static void share(int type, String text) {
        // 初始化一个 WXTextObject 对象，填写分享的文本内容
        WXTextObject textObj = new WXTextObject();
        textObj.text = text;
        // 用 WXTextObject 对象初始化一个 WXMediaMessage 对象
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        // 发送文本类型的消息时，title 字段不起作用
        msg.description = text;

        // 构造一个 Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction(TEXT); // transaction 字段用于唯一标识一个请求
        req.message = msg;
        // SHARE_TO_SESSION (0) sends to a chat; any other value, such as SHARE_TO_TIME_LINE (1),
        // posts to the timeline.
        req.scene = type == SHARE_TO_SESSION ?
                SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;

        // 调用 api 接口，发送数据到微信
        api.sendReq(req);
    }

    /**
     * Sends at once when no thumbnail URL is given; otherwise sending waits for the image loader,
     * so the call returns before the request goes out. msg is final so the loader callbacks can
     * fill in its thumbnail.
     */
    public static void share(final Context context, final int type, String title, String description, String thumbImageURL, String webURL) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webURL;
        final WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        if (MyTextUtils.isEmpty(thumbImageURL)) {
            // The app launcher icon, PNG-encoded, serves as the thumbnail whenever no remote
            // thumbnail is available.
            Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.drawable.app_launcher);
            msg.thumbData = ImageUtils.bitmap2Bytes(thumb, Bitmap.CompressFormat.PNG);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction(WEBPAGE);
            req.message = msg;
            req.scene = type == SHARE_TO_SESSION ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
            api.sendReq(req);
        } else {
            ImageLoaderHelper.loadImage(thumbImageURL, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    // A failed download still shares the page, using the launcher icon as the
                    // thumbnail.
                    Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.drawable.app_launcher);
                    msg.thumbData = ImageUtils.bitmap2Bytes(thumb, Bitmap.CompressFormat.PNG);
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction(WEBPAGE);
                    req.message = msg;
                    req.scene = type == SHARE_TO_SESSION ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                    api.sendReq(req);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                    // A null bitmap is handled like a failure; otherwise the downloaded image
                    // becomes the thumbnail bytes through Util.bmpToByteArray.
                    if (bitmap == null) {
                        Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.drawable.app_launcher);
                        msg.thumbData = ImageUtils.bitmap2Bytes(thumb, Bitmap.CompressFormat.PNG);
                    } else {
                        msg.thumbData = Util.bmpToByteArray(bitmap, true);
                    }
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction(WEBPAGE);
                    req.message = msg;
                    req.scene = type == SHARE_TO_SESSION ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                    api.sendReq(req);
                }

                // A cancelled load sends nothing.
                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            });

        }
    }

    /**
     * imageUrl is first read as a local path, and only when that yields no bitmap is it fetched
     * through the image loader. The thumbnail is always the launcher icon, while the full bitmap
     * goes into the WXImageObject.
     */
    public static void share(final Context context, final int type, String imageUrl) {
        Bitmap bitmap = ImageUtils.getBitmapByPath(imageUrl);
        if (bitmap != null) {
            WXImageObject imageObject = new WXImageObject(bitmap);
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imageObject;
            Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.drawable.app_launcher);
            msg.thumbData = ImageUtils.bitmap2Bytes(thumb, Bitmap.CompressFormat.PNG);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction(IMG);
            req.message = msg;
            req.scene = type == SHARE_TO_SESSION ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
            api.sendReq(req);
        } else {
            ImageLoaderHelper.loadImage(imageUrl, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                // A failed load only shows a toast; no request is sent.
                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    ToastUtils.show(context, "加载图片失败");
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                    WXImageObject imageObject = new WXImageObject(bitmap);
                    WXMediaMessage msg = new WXMediaMessage();
                    msg.mediaObject = imageObject;
                    Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.drawable.app_launcher);
                    msg.thumbData = ImageUtils.bitmap2Bytes(thumb, Bitmap.CompressFormat.PNG);
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction(IMG);
                    req.message = msg;
                    req.scene = type == SHARE_TO_SESSION ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                    api.sendReq(req);
                }

                // As with the web share, a cancelled load sends nothing.
                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            });

        }
    }
}
