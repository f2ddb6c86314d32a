/*
 * Exercises the app's JavaScript bridge from outside the page, as a page script would call it. The
 * helper find locates a WebView in a view tree. The helper call invokes the bridge object's entry
 * method by reflection. One test uses the wallet's help page: it sets the header title through the
 * bridge, and its pay request ends in a failure toast. The other opens the service tab's page and
 * asks it to scan a code. A scan result is then handed back to home, and the test waits until that
 * code reaches the page through evaluated JavaScript.
 */
package com.alretia.tantan.iov.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alretia.tantan.R;
import com.alretia.tantan.com.google.zxing.client.android.CaptureCodeActivity;
import com.alretia.tantan.iov.app.activity.NewUserNoCarTipActivity;
import com.alretia.tantan.iov.app.homepage.HomeActivity;
import com.alretia.tantan.iov.app.homepage.fragment.ServiceFragment;
import com.alretia.tantan.iov.app.activity.MyMoneyActivity;
import com.alretia.tantan.iov.app.webview.CommonWebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A web page opened by the app, its bridge calls (title, Alipay pay answered unpaid by the stand-in). */
public class WebPageJobTest extends JobBase {
    /**
     * Searches depth-first, the view itself first, and returns the first match or null when there
     * is none.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** What a page's script does: AndroidAPI.gozoom_jsapi(JSON.stringify({type, params, success, fail})). */
    static void call(WebView web, String json) throws Exception {
        // The object registered with addJavascriptInterface under the name the page scripts use.
        Object api = shadowOf(web).getJavascriptInterface("AndroidAPI");
        // Reached by reflection because the bridge's class is not referenced here; setAccessible
        // lets it be called even when that class is not public.
        java.lang.reflect.Method m = api.getClass().getMethod("gozoom_jsapi", String.class);
        m.setAccessible(true);
        m.invoke(api, json);
    }

    @Test
    public void pageOpensAndItsBridgeCallsReachTheApp() throws Exception {
        logIn("13800000025");
        MyMoneyActivity money = Robolectric.buildActivity(MyMoneyActivity.class).setup().get();
        click(money, R.id.header_right_title);
        CommonWebViewActivity page = next(CommonWebViewActivity.class);
        WebView web = find(page.getWindow().getDecorView(), WebView.class);
        // The URL is the failure message, so a wrong page shows where the view went instead.
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains("instruction/index.html"));
        call(web, "{\"type\":\"gozoom_update_title\",\"params\":{\"title\":\"使用说明\"},\"success\":\"cb1\",\"fail\":\"cb1f\"}");
        await(() -> "使用说明".equals(((TextView) page.findViewById(R.id.header_center_title)).getText().toString()));
        call(web, "{\"type\":\"gozoom_ali_pay\",\"params\":{\"orderStr\":\"o1\"},\"success\":\"cb2\",\"fail\":\"cb2f\"}");
        await(() -> "支付失败".equals(toast()));
    }

    @Test
    public void serviceTabPageGetsTheCodeItAskedToScan() throws Exception {
        logIn("13800000125");
        NewUserNoCarTipActivity tip = Robolectric.buildActivity(NewUserNoCarTipActivity.class).setup().get();
        click(tip, R.id.not_add_car);
        HomeActivity home = next(HomeActivity.class);
        ((ViewGroup) home.findViewById(R.id.main_tab)).getChildAt(3).performClick(); // the service tab
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The service page lives in a platform fragment of home, found by its type.
        android.app.Fragment service = home.getFragmentManager().getFragments().stream().filter(f -> f instanceof ServiceFragment).findFirst().get();
        WebView web = find(service.getView(), WebView.class);
        call(web, "{\"type\":\"gozoom_scan_code\",\"params\":{},\"success\":\"cb1\",\"fail\":\"cb1f\"}");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Each call takes the next queued start-for-result, so the loop skips screens home started
        // before the scan.
        Intent scan = org.robolectric.Shadows.shadowOf(home).getNextStartedActivityForResult().intent;
        while (!CaptureCodeActivity.class.getName().equals(scan.getComponent().getClassName())) { // screens the home started before
            scan = org.robolectric.Shadows.shadowOf(home).getNextStartedActivityForResult().intent;
        }
        Intent code = new Intent();
        com.alretia.tantan.iov.app.sys.IntentExtra.setContent(code, "TANTAN-QR-7");
        // Delivers RESULT_OK with the code for the scan's own request, as if the scanner had
        // returned it.
        org.robolectric.Shadows.shadowOf(home).receiveResult(scan, android.app.Activity.RESULT_OK, code);
        // The app answers the page by running JavaScript, so the code must appear in the last
        // script it evaluated.
        await(() -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains("TANTAN-QR-7"));
    }
}
