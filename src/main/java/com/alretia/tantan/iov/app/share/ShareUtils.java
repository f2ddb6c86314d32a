/*
 * Front end for WeChat actions: opening the app or a mini program, and sharing a WeiXinShareData
 * as text, web page or image through ShareWXUtils. Each share helper calls ShareWXUtils.regToWx
 * before sending, because the static api that the send goes through is set by that call.
 */
package com.alretia.tantan.iov.app.share;

import android.app.Activity;
import android.content.Context;

import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.webview.data.WXMiniData;
import com.alretia.tantan.iov.app.webview.data.WeiXinShareData;

public class ShareUtils {

    public static void openWXMini(Context context, WXMiniData data) {
        ShareWXUtils.openWXMini(context, data);
    }

    /**
     * Registering first sets the shared api; openWX does nothing while no api exists.
     */
    public static void openWX(Context context) {
        ShareWXUtils.regToWx(context);
        ShareWXUtils.openWX();
    }

    public static void shareToWX(Activity context, WeiXinShareData data, String contentType) {
        if (data == null) {
            return;
        }
        // contentType must not be null, since a switch on a null String throws
        // NullPointerException; an empty or unknown value takes the default branch.
        switch (contentType) {
            case ShareWXUtils.TEXT:
                shareToWXByText(context, data.type, data.text);
                break;
            case ShareWXUtils.WEBPAGE:
                shareToWXByWeb(context, data.type, data.title, data.text, data.thumbImageURL, data.webURL);
                break;
            case ShareWXUtils.IMG:
                shareToWXByImg(context, data.type, data.imageURL);
                break;
            default:
                // Fallback order is image, then web page, then text: for example, a blank imageURL
                // with a non-empty webURL shares a web page.
                if (MyTextUtils.isNotEmpty(data.imageURL)) {
                    shareToWXByImg(context, data.type, data.imageURL);
                } else if (MyTextUtils.isNotEmpty(data.webURL)) {
                    shareToWXByWeb(context, data.type, data.title, data.text, data.thumbImageURL, data.webURL);
                } else {
                    shareToWXByText(context, data.type, data.text);
                }
                break;

        }
    }

    private static void shareToWXByText(Context context, int type, String text) {
        ShareWXUtils.regToWx(context);
        ShareWXUtils.share(type, text);
    }

    private static void shareToWXByWeb(Context context, int type, String title, String description, String thumbImageURL, String webURL) {
        ShareWXUtils.regToWx(context);
        ShareWXUtils.share(context, type, title, description, thumbImageURL, webURL);
    }

    private static void shareToWXByImg(Context context, int type, String path) {
        ShareWXUtils.regToWx(context);
        ShareWXUtils.share(context, type, path);
    }
}
