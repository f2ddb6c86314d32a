/*
 * Guide screen before binding a device to a car: one view opens the product purchase web page, and
 * another starts code scanning once camera permission is present. The CarInfoEntity and the music
 * flag from the intent are passed to the scanner. A successful result under request code 1001 is
 * passed on with its data to this screen's caller, and the screen then finishes.
 */
package com.alretia.tantan.iov.app.car;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.BaseActivity;
import com.alretia.tantan.iov.app.sys.IntentExtra;
import com.alretia.tantan.iov.app.sys.navi.ActivityNav;
import com.alretia.tantan.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.tantan.iov.app.webserver.url.WebViewUrl;

public class BindCarDeviceGuideActivity extends BaseActivity {

    @BindView(R.id.header_left_title)
    TextView mHeaderLeftTitle;

    private CarInfoEntity mCarEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bind_car_device_guide_act);
        bindHeaderView();
        ButterKnife.bind(this);
        isMusic = IntentExtra.getIsMusic(getIntent());
        mCarEntity = IntentExtra.getCarInfoEntity(getIntent());
        // Substitutes an empty entity so the scanner is never handed null from this screen.
        if (mCarEntity == null) {
            mCarEntity = new CarInfoEntity();
        }
        initView();
    }

    private void initView() {
        setPageInfoStatic();
        setLeftTitle();
    }

    @OnClick(R.id.car_device_guide)
    void setGetCarDeviceClick() {
        ActivityNav.common().startCommonWebView(mActivity, WebViewUrl.BUY_PRODUCTS, null);
    }

    @OnClick(2131296462)
    void setGoBindClick() {
        // If camera permission is missing, it is requested first and the scan starts from
        // onRequestPermissionsResult once it is granted.
        if (mPermissionsChecker.lacksPermissions(cameraPermissions)) {
            checkPermissions(cameraPermissions);
        } else {
            startCaptureCode();
        }
    }

    private void startCaptureCode() {
        ActivityNav.common().startCaptureCodeForResult(mActivity, 1001, mCarEntity, isMusic, getPageInfo());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 0 is handled: a denial shows a toast, and a grant starts the scan.
        switch (requestCode) {
            case 0:
                if (!verifyPermissions(grantResults)) {
                    showMissingPermissionToast();
                } else {
                    startCaptureCode();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    // Passes the scanner's data intent upward unchanged, so the caller receives
                    // what the scanner returned.
                    setResult(resultCode, data);
                    finish();
                    break;
                // For 1009, only the result code is passed upward, with no data.
                case 1009:
                    if (RESULT_OK == resultCode) {
                        setResult(resultCode);
                        finish();
                    }
                    break;
            }
        }
    }
}
