// Stand-in for UnionPay's payment plugin (billing): no phone pay is found and every payment comes back to the caller's onActivityResult unpaid ("fail").
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

public class UPPayAssistEx {
    public static final int REQUEST_CODE = 10;
    public static final int PLUGIN_NOT_FOUND = -1;

    public static void getSEPayInfo(Context context, final UPQuerySEPayInfoCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onError(null, null, "01", "no phone pay on this device");
            }
        });
    }

    /**
     * Returns PLUGIN_NOT_FOUND yet still posts a "fail" result to onActivityResult; the UnionPay
     * plugin opens its pay screen when present and, when absent, returns this code without any
     * result.
     */
    public static int startPay(Activity activity, String spId, String sysProvider, String tn, String mode) {
        answerUnpaid(activity);
        return PLUGIN_NOT_FOUND;
    }

    public static int startSEPay(Activity activity, String spId, String sysProvider, String tn, String mode, String seType) {
        answerUnpaid(activity);
        return PLUGIN_NOT_FOUND;
    }

    /** The pay screen would return "pay_result" to the caller; here it is always "fail". */
    private static void answerUnpaid(final Activity activity) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Intent data = new Intent();
                data.putExtra("pay_result", "fail");
                try {
                    Method onResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                    onResult.setAccessible(true);
                    onResult.invoke(activity, REQUEST_CODE, Activity.RESULT_OK, data);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }
}
