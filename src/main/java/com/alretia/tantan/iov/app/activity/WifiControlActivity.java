/*
 * Shows the device hotspot's name and password, taken from intent content in the form
 * "name,password". Tapping the password row opens the password editor with request code 2207. A
 * successful result replaces the shown password. Leaving by the header back button or the hardware
 * back key always returns the current password with `RESULT_OK`.
 */
package com.alretia.tantan.iov.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.BaseActivity;
import com.alretia.tantan.iov.app.sys.IntentExtra;
import com.alretia.tantan.iov.app.sys.navi.ActivityNav;
import com.alretia.tantan.iov.app.widget.FullListHorizontalButton;

public class WifiControlActivity extends BaseActivity {
    @BindView(R.id.wifi_name)
    FullListHorizontalButton wifi_name;
    @BindView(R.id.wifi_psw)
    FullListHorizontalButton wifi_psw;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_control);
        bindHeaderView();
        ButterKnife.bind(this);
        String content = IntentExtra.getContent(getIntent());
        // The content must contain a comma; with none, `list[1]` throws. Extra commas split the
        // text further and only the first two parts are shown.
        String[] list = content.split(",");
        wifi_name.setHintText(list[0]);
        wifi_psw.setHintText(list[1]);
    }

    @OnClick(R.id.wifi_psw)
    void wifi_psw(){
        // Passes the current name and password; 2207 ties the result back to `onActivityResult`.
        ActivityNav.user().startWifiPswActivity(mActivity, wifi_name.getHintText(), wifi_psw.getHintText(), 2207);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 2207 updates the password; a cancelled edit keeps the old
        // one.
        if (resultCode == RESULT_OK && requestCode == 2207){
            wifi_psw.setHintText(IntentExtra.getContent(data));
        }
    }

    /**
     * Returns the password even when it did not change, so the caller always gets a value.
     */
    @Override
    protected void onBackBtnClick() {
        Intent intent = new Intent();
        IntentExtra.setContent(intent, wifi_psw.getHintText());
        setResult(RESULT_OK, intent);
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Sends the hardware back key through the same path so it also sets the result and plays the
     * slide animation.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                onBackBtnClick();
                return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
