/*
 * Runs the Alipay SDK's authorisation and payment calls on worker threads and reports their
 * outcome on the main looper. auth shows the dialog and asks the server for a signed auth string.
 * startAuth then runs AuthTask on a new thread, extracts the code with authCodeOf and, back on the
 * main thread, dismisses the dialog and either posts an AliAuthCode event globally or shows a
 * failure toast. requestAppPay takes the same thread-then-main-looper path with PayTask, and its
 * only outcome is a success or failure toast.
 */
package com.alretia.tantan.iov.app.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;
import com.alretia.tantan.iov.app.event.AliAuthCode;
import com.alretia.tantan.iov.app.sys.eventbus.EventBusManager;
import com.alretia.tantan.iov.app.ui.BlockDialog;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.alretia.tantan.iov.app.webserver.UserWebService;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.task.AliAuthJsonTask;

import java.util.Map;

/**
 * 支付宝授权和支付：授权串由服务器签出，经支付宝 SDK 授权，授权码以 AliAuthCode 事件送出；支付以网页给出的订单串拉起支付宝
 */
public class AlipayUtil {

    /**
     * The resultStatus value both flows accept. Any other status, or none, counts as failure.
     */
    private static final String STATUS_SUCCESS = "9000";
    /**
     * The result_code inside the auth result string, which must match as well before an auth code
     * is accepted.
     */
    private static final String RESULT_CODE_SUCCESS = "200";

    /**
     * dialog shows while the auth string is fetched and the authorisation runs.
     */
    public static void auth(final BlockDialog dialog, final Activity activity) {
        dialog.setText("");
        dialog.show();
        // Every callback branch ends with the dialog dismissed, either directly here or after
        // startAuth finishes.
        UserWebService.getInstance().aliAuthStr(false, new MyAppServerCallBack<AliAuthJsonTask.ResJO>() {
            @Override
            public void onSucceed(AliAuthJsonTask.ResJO result) {
                // A null reply or an empty auth string ends the flow here, because AuthTask would
                // have nothing to run with.
                if (result == null || TextUtils.isEmpty(result.authStr)) {
                    dialog.dismiss();
                    ToastUtils.showFailure(activity, "支付宝授权失败");
                    return;
                }
                startAuth(dialog, activity, result.authStr);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                dialog.dismiss();
                // Uses the server's own message when it sent one, and the generic text otherwise.
                ToastUtils.showFailure(activity, TextUtils.isEmpty(errorMessage) ? "支付宝授权失败" : errorMessage);
            }

            @Override
            public void onFailed(Throwable obj) {
                dialog.dismiss();
                // A transport failure gets the generic error toast, with no message from the
                // server.
                ToastUtils.showError(activity);
            }
        });
    }

    private static void startAuth(final BlockDialog dialog, final Activity activity, final String authStr) {
        // Bound to the main looper, so the dialog, toasts and event post run on the UI thread,
        // whichever thread the SDK returns on.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // authV2 returns only when the user is done in the SDK, which is why it runs on
                // its own thread.
                Map<String, String> result = new AuthTask(activity).authV2(authStr, true);
                // Parsed on the worker thread, so only the final string is handed to the main
                // thread.
                final String authCode = authCodeOf(result);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        if (authCode == null) {
                            ToastUtils.showFailure(activity, "支付宝授权失败");
                        } else {
                            EventBusManager.global().post(new AliAuthCode(authCode));
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * The auth code of a successful authorisation, null otherwise. The result string is a list of
     * key=value pairs joined by '&'.
     */
    private static String authCodeOf(Map<String, String> result) {
        // A null map, or any status other than success, returns null before the result string is
        // read.
        if (result == null || !STATUS_SUCCESS.equals(result.get("resultStatus"))) {
            return null;
        }
        String authCode = null;
        String resultCode = null;
        String data = result.get("result");
        if (data != null) {
            // Example: auth_code="abc"&result_code="200" splits into two pairs. With the quotes
            // removed this gives authCode abc and resultCode 200, so abc is returned.
            for (String pair : data.split("&")) {
                int eq = pair.indexOf('=');
                // Pairs with no '=' or with an empty key (eq is 0) are skipped. Only the first '='
                // splits, so a value may itself contain '='.
                if (eq <= 0) {
                    continue;
                }
                String key = pair.substring(0, eq);
                // Every double quote in the value is removed, not only the surrounding ones.
                String value = pair.substring(eq + 1).replace("\"", "");
                if ("auth_code".equals(key)) {
                    authCode = value;
                } else if ("result_code".equals(key)) {
                    resultCode = value;
                }
            }
        }
        // Both checks must pass: a success status with another result_code, or a missing or empty
        // auth_code, still gives null.
        return RESULT_CODE_SUCCESS.equals(resultCode) && !TextUtils.isEmpty(authCode) ? authCode : null;
    }

    /**
     * 以订单串拉起支付宝支付，结果以提示告知
     */
    public static void requestAppPay(final Activity activity, final String orderStr) {
        // An empty order string does nothing at all: no thread starts and no toast shows.
        if (TextUtils.isEmpty(orderStr)) {
            return;
        }
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // payV2 runs on this worker thread. Only the boolean outcome goes to the main
                // looper.
                Map<String, String> result = new PayTask(activity).payV2(orderStr, true);
                // Only resultStatus is checked here, unlike authCodeOf, which also requires
                // result_code.
                final boolean paid = result != null && STATUS_SUCCESS.equals(result.get("resultStatus"));
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (paid) {
                            ToastUtils.showSuccess(activity, "支付成功");
                        } else {
                            ToastUtils.showFailure(activity, "支付失败");
                        }
                    }
                });
            }
        }).start();
    }
}
