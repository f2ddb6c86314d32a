/*
 * Shows the bound mobile number in formatted form, with tip and button texts chosen by the type
 * extra: SHOW_PHONE offers a number change, and SUCCESS_PHONE confirms a finished one. In
 * SUCCESS_PHONE the button, the header back button and the hardware back key all return RESULT_OK
 * and finish. In other modes the button starts the verification flow with mode 3 and request code
 * 2116, and this screen closes when that flow returns RESULT_OK.
 */
package com.alretia.tantan.iov.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.BaseActivity;
import com.alretia.tantan.iov.app.sys.IntentExtra;
import com.alretia.tantan.iov.app.sys.navi.ActivityNav;
import com.alretia.tantan.iov.app.util.MyTextUtils;

public class UserPhoneActivity extends BaseActivity {
    public static final int SHOW_PHONE = 1;
    public static final int SUCCESS_PHONE = 2;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.change_phone)
    Button changePhone;

    /**
     * Read once from the intent in onCreate. A value matching neither constant leaves the tip and
     * button texts as the layout defines them.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_phone);
        bindHeaderView();
        ButterKnife.bind(this);
        String mobile = IntentExtra.getMobile(getIntent());
        phone.setText(String.format("当前绑定手机：%s", MyTextUtils.formatMobileNo(mobile)));
        type = IntentExtra.getType(getIntent());
        switch (type) {
            case SHOW_PHONE:
                tip.setText("修改登录手机，需要对原手机号码进行验证，请按照页面说明进行操作");
                changePhone.setText("更换手机号");
                break;
            case SUCCESS_PHONE:
                tip.setText("手机号修改成功");
                changePhone.setText("完成");
                break;
        }
    }

    @OnClick(R.id.change_phone)
    void changPhoneNum() {
        // Only SUCCESS_PHONE matches a case; SHOW_PHONE and any other value take the default
        // branch even though it is written first.
        switch (type) {
            default:
                ActivityNav.home().startForgetPswEditPhoneActivity(mActivity, 3, 2116);
                break;
            case SUCCESS_PHONE:
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Closes without setting a result of its own, so the caller gets the default
                // result for this screen.
                case 2116:
                    finish();
                    break;
            }
        }
    }

    @Override
    protected void onBackBtnClick() {
        // In SUCCESS_PHONE, backing out counts as completion: RESULT_OK is set before finishing,
        // with a slide-out animation.
        if (type == SUCCESS_PHONE) {
            setResult(RESULT_OK);
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        } else {
            super.onBackBtnClick();
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In SUCCESS_PHONE the hardware back key goes through onBackBtnClick and is consumed;
        // every other key, and back in other modes, gets default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (type == SUCCESS_PHONE) {
                onBackBtnClick();
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }
}
