/*
 * Lets the user pick a WeChat target from a share dialog, fetches the share content from the
 * server, and passes it to ShareUtils.shareToWX. Both flows take the same path. A dialog click
 * maps the negative button to the timeline and the positive button to a friend chat. A
 * CarWebService request then returns title, text, thumbnail and link, which fill a WeiXinShareData
 * sent with an empty content type. The eye flow also raises and clears a blocking dialog through
 * UptBlockDialog events, while the other flow dismisses the chooser only after a successful
 * response.
 */
package com.alretia.tantan.iov.app.share;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.alretia.tantan.iov.app.event.UptBlockDialog;
import com.alretia.tantan.iov.app.sys.eventbus.EventBusManager;
import com.alretia.tantan.iov.app.util.DialogUtils;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.alretia.tantan.iov.app.webserver.CarWebService;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.request.ShareEyeDto;
import com.alretia.tantan.iov.app.webserver.request.ShareRequestData;
import com.alretia.tantan.iov.app.webserver.result.ShareData;
import com.alretia.tantan.iov.app.webserver.result.ShareEyeResult;
import com.alretia.tantan.iov.app.webview.data.WeiXinShareData;

public class ShareServerUtils {

    public static final int TYPE_XI_HUO             = 1;
    public static final int TYPE_DIAN_HUO           = 2;
    public static final int TYPE_PENG_ZHUANG        = 3;
    public static final int TYPE_BA_CHU             = 4;
    public static final int TYPE_DONG_TAI           = 5;
    public static final int TYPE_XING_CHEN          = 6;
    public static final int TYPE_DRIVE_CORE         = 11;

    /**
     * The first two values equal the sharePlatform codes that shareEye writes into the request;
     * WEI_BO has no branch in either switch here, so passing it shares nothing.
     */
    public static final int WEI_XIN                 = 1; // 分享到微信好友
    public static final int WEI_XIN_PYQ             = 2; // 分享到微信朋友圈
    public static final int WEI_BO                  = 3; // 分享到微博

    /**
     * Clicks other than the negative and positive buttons match no case and start no request.
     */
    public static void showShareEyeDialog(final Context context, final ShareEyeDto dto) {
        DialogUtils.showShareDialog(context, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_NEGATIVE/*分享朋友圈*/:
                        shareEye(context, WEI_XIN_PYQ, dto);
                        break;
                    case DialogInterface.BUTTON_POSITIVE/*分享好友*/:
                        shareEye(context, WEI_XIN, dto);
                        break;
                }
            }
        });
    }

    /**
     * Precondition: context must be an Activity, because the success path casts it before handing
     * it to ShareUtils; dto is written to directly, so the caller's object keeps the platform code
     * afterwards.
     */
    public static void shareEye(final Context context, final int shareType, ShareEyeDto dto) {
        // Only the two WeChat targets set sharePlatform, 1 for a friend and 2 for the timeline;
        // any other shareType leaves the field as the caller set it.
        switch (shareType) {
            case WEI_XIN:
                dto.sharePlatform = 1;
                break;
            case WEI_XIN_PYQ:
                dto.sharePlatform = 2;
                break;
        }
        // Raises the blocking state before the request; each of the three callbacks posts
        // UptBlockDialog(false), so it is cleared on success, server error and transport failure
        // alike.
        EventBusManager.global().post(new UptBlockDialog(true));
        CarWebService.getInstance().getShareEye(true, dto, new MyAppServerCallBack<ShareEyeResult>() {
            @Override
            public void onSucceed(ShareEyeResult data) {
                EventBusManager.global().post(new UptBlockDialog(false));
                WeiXinShareData shareData = new WeiXinShareData();
                // A null result still clears the block above but shares nothing and shows no
                // message.
                if (data != null) {
                    shareData.title = data.title;
                    shareData.text = data.description;
                    shareData.thumbImageURL = data.imageUrl;
                    shareData.webURL = data.url;
                    switch (shareType) {
                        case WEI_XIN:
                            shareData.type = ShareWXUtils.SHARE_TO_SESSION;
                            // An empty content type sends shareToWX to its default branch, which
                            // picks image, web page or text by which URL fields are non-empty.
                            ShareUtils.shareToWX((Activity) context, shareData, "");
                            break;
                        case WEI_XIN_PYQ:
                            shareData.type = ShareWXUtils.SHARE_TO_TIME_LINE;
                            ShareUtils.shareToWX((Activity) context, shareData, "");
                            break;
                    }
                }
            }

            @Override
            public void onError(int code, String message) {
                EventBusManager.global().post(new UptBlockDialog(false));
                ToastUtils.showFailure(context, message);
            }

            @Override
            public void onFailed(Throwable e) {
                EventBusManager.global().post(new UptBlockDialog(false));
                ToastUtils.showError(context);
            }
        });
    }

    /**
     * The first int is the WeChat target and the second is forwarded to getShare as shareId;
     * showShareDialog passes its own shareType in that second slot.
     */
    private static void share(final Context context, final int shareType, final int shareId, ShareRequestData requestData, final DialogInterface dialog) {
        CarWebService.getInstance().getShare(true, shareId, requestData, new MyAppServerCallBack<ShareData>() {
            @Override
            public void onSucceed(ShareData data) {
                WeiXinShareData shareData = new WeiXinShareData();
                // The chooser is dismissed only for a non-null, successful response; a null or
                // unsuccessful one shares nothing, shows no message and leaves the dialog open, as
                // do the error callbacks.
                if (data != null && data.isSuccess()) {
                    dialog.dismiss();
                    shareData.title = data.title;
                    shareData.text = data.content;
                    shareData.thumbImageURL = data.iconUrl;
                    shareData.webURL = data.jumpUrl;
                    switch (shareType) {
                        case WEI_XIN:
                            shareData.type = ShareWXUtils.SHARE_TO_SESSION;
                            ShareUtils.shareToWX((Activity) context, shareData, "");
                            break;
                        case WEI_XIN_PYQ:
                            shareData.type = ShareWXUtils.SHARE_TO_TIME_LINE;
                            ShareUtils.shareToWX((Activity) context, shareData, "");
                            break;
                    }
                }
            }

            @Override
            public void onError(int code, String message) {
                ToastUtils.showFailure(context, message);
            }

            @Override
            public void onFailed(Throwable e) {
                ToastUtils.showError(context);
            }
        });
    }

    /**
     * shareType here is not a platform: it reaches getShare as its shareId, while the platform
     * comes from the button clicked.
     */
    public static void showShareDialog(final Context context, final int shareType, final ShareRequestData requestData) {
        DialogUtils.showShareDialog(context, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_NEGATIVE/*分享朋友圈*/:
                        share(context, WEI_XIN_PYQ, shareType, requestData, dialog);
                        break;
                    case DialogInterface.BUTTON_POSITIVE/*分享好友*/:
                        share(context, WEI_XIN, shareType, requestData, dialog);
                        break;
                }
            }
        });
    }

}
