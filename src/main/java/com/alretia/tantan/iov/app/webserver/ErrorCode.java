/*
 * Turns a server error code into user feedback. Some codes open a one-button dialog whose title
 * depends on the code's group, and code 637 also makes a phone number in the message tappable.
 * Tapping it asks for the call permission and then dials. Any other code only shows a failure
 * toast. The return value tells the caller which happened: true when a dialog was shown, false
 * when only the toast was.
 */
package com.alretia.tantan.iov.app.webserver;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.alretia.tantan.iov.app.ui.TextClickableSpan;
import com.alretia.tantan.iov.app.util.DialogUtils;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;

import java.util.List;

public class ErrorCode {
    public static final int ERROR_CODE_631 = 631;
    /**
     * Codes 638 to 640 and 636 get a dialog with the server message, and 637 adds the clickable
     * number; 631 is not tested in `errorDialog`.
     */
    public static final int ERROR_CODE_638 = 638;// 弹框提示
    public static final int ERROR_CODE_639 = 639;// 弹框提示
    public static final int ERROR_CODE_640 = 640;// 弹框提示
    private static final int ERROR_CODE_637 = 637;// 弹框提示, 然后点击拨打客服
    private static final int ERROR_CODE_636 = 636;// 弹框提示

    // 以下错误码弹框提示"操作失败"
    private static final int ERROR_CODE_659 = 659;
    private static final int ERROR_CODE_665 = 665;
    private static final int ERROR_CODE_666 = 666;
    private static final int ERROR_CODE_667 = 667;
    private static final int ERROR_CODE_668 = 668;

    /**
     * `msg` is the dialog body or toast text. For code 637 it must be non-null, because its length
     * is read to place the spans. The branches are checked in order and each dialog branch returns
     * true at once, so only one dialog appears per call.
     */
    public static boolean errorDialog(Context context, int errorCode, String msg) {
        if (errorCode == ERROR_CODE_659
                || errorCode == ERROR_CODE_665
                || errorCode == ERROR_CODE_666
                || errorCode == ERROR_CODE_667
                || errorCode == ERROR_CODE_668) {
            DialogUtils.showOneBtn(context,
                    "操作失败",
                    msg,
                    "确定",
                    true,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Every dialog here has a single button that only dismisses it; none
                            // of them runs any follow-up action.
                            dialog.dismiss();
                        }
                    });
            return true;
        }
        if (errorCode == ERROR_CODE_636) {
            DialogUtils.showOneBtn(context,
                    "设备添加失败",
                    msg,
                    "确定",
                    true,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            return true;
        }
        if (errorCode == ERROR_CODE_637) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            // The phone text is appended after the server message, so the clickable part always
            // sits at the end of `result`.
            String phone = "客服电话4000-0000-00";
            String result = msg + phone;
            spannableStringBuilder.append(result);
            // The span covers `msg.length() + 4` up to the end, skipping the four-character label
            // in front of the number. For example, with a 3-character message the label fills
            // indexes 3 to 6 and the tappable number starts at index 7.
            spannableStringBuilder.setSpan(new TextClickableSpan() {
                                               @Override
                                               public void onClick(final View widget) {
                                                   // The permission request needs an Activity, so when
                                                   // `context` is anything else the tap does nothing.
                                                   if (context instanceof Activity) {
                                                       final Activity activity = (Activity) context;
                                                       XXPermissions
                                                               .with(activity)
                                                               .permission(Manifest.permission.CALL_PHONE)
                                                               .request(new OnPermission() {
                                                                   @Override
                                                                   public void hasPermission(List<String> granted, boolean isAll) {
                                                                       // `ACTION_CALL` dials directly without the dialer
                                                                       // confirming, which is why `CALL_PHONE` is requested
                                                                       // first; this callback runs once the permission is
                                                                       // granted.
                                                                       Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000-0000-00"));
                                                                       activity.startActivity(intent);
                                                                   }

                                                                   @Override
                                                                   public void noPermission(List<String> denied, boolean quick) {
                                                                       // When the permission is denied, the user only sees
                                                                       // a toast and no call is made.
                                                                       ToastUtils.show(activity, "缺少必要权限");
                                                                   }
                                                               });
                                                   }
                                               }
                                           },
                    msg.length() + 4,
                    result.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Colors exactly the same range as the clickable span, so the highlighted text and the
            // tappable text match.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#40C791")),
                    msg.length() + 4,
                    result.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            DialogUtils.showOneBtn(context,
                    "设备添加失败",
                    spannableStringBuilder,
                    "确定",
                    true, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            return true;
        }
        // 638 and 639 share the "温馨提示" title, and 640 is handled by the separate branch below with
        // the same dialog.
        if (errorCode == ERROR_CODE_638 || errorCode == ERROR_CODE_639) {
            DialogUtils.showOneBtn(context,
                    "温馨提示",
                    msg,
                    "确定",
                    true,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            return true;
        }
        if (errorCode == ERROR_CODE_640) {
            DialogUtils.showOneBtn(context,
                    "温馨提示",
                    msg,
                    "确定",
                    true,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            return true;
        }
        // For unlisted codes (including 631) the message is shown as a toast and false is
        // returned, so the caller knows no dialog is on screen.
        ToastUtils.showFailure(context, msg);
        return false;
    }
}
