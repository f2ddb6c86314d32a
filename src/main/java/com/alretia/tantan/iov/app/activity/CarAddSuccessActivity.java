/*
 * Shows the car-added result screen, where one button opens the device test web page and the other
 * either goes home or returns RESULT_OK to the caller.
 */
package com.alretia.tantan.iov.app.activity;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.BaseActivity;
import com.alretia.tantan.iov.app.sys.IntentExtra;
import com.alretia.tantan.iov.app.sys.navi.ActivityNav;
import com.alretia.tantan.iov.app.webserver.url.WebViewUrl;

public class CarAddSuccessActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_add_success);
        bindHeaderView();
        ButterKnife.bind(this);
    }

    @OnClick(R.id.jump_test)
    void enter() {
        // The flag comes from the intent that started this screen.
        boolean toHome = IntentExtra.isToHome(getIntent());
        if (toHome) {
            // 跳转到首页
            ActivityNav.home().startHomeActivity(mActivity, false);
        } else {
            // Without the home flag, the caller gets RESULT_OK and this screen closes.
            setResult(RESULT_OK);
            finish();
        }
    }

    @OnClick(R.id.test)
    void test() {
        ActivityNav.common().startCommonWebView(mActivity, WebViewUrl.DEVICE_TEST, null);
    }
}
