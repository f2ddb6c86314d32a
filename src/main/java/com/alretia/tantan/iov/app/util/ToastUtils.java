/*
 * Sends every toast through one lazily created CommonToastView shared by all callers; each helper
 * only picks the text and a boolean flag (true from showSuccess and the fixed-message helpers,
 * false from show and showFailure) that goes straight to CommonToastView.show.
 */
package com.alretia.tantan.iov.app.util;

import android.content.Context;

import com.alretia.tantan.iov.app.ui.CommonToastView;

public final class ToastUtils {
    private static CommonToastView mToastView;

    public static void show(Context context, String content) {
        showToast(context, content, false);
    }

    public static void showSuccess(Context context, String content) {
        showToast(context, content, true);
    }

    public static void showFailure(Context context, String content) {
        showToast(context, content, false);
    }

    public static void showError(Context context) {
        showToast(context, "网络连接超时，请稍后再试！", true);
    }

    public static void showClientError(Context context) {
        showToast(context, "发生错误", true);
    }

    public static void showSavePicFail(Context context) {
        showToast(context, "保存图片失败", true);
    }

    public static void showToast(Context context, String content, boolean result) {
        // The view is built from whichever context arrives first and is then reused for later
        // calls, even ones made with other contexts.
        if (mToastView == null) {
            mToastView = new CommonToastView(context);
        }

        mToastView.show(content, result);
    }
}
