/*
 * Shows the confirmation after a password change. The title and button text depend on the type
 * extra: 1 for forgot password, 2 for set password. The button and the hardware back key both go
 * through onBackBtnClick, which returns RESULT_OK and closes with a slide animation. That result
 * lets SettingPswActivity close as well.
 */
package com.alretia.tantan.iov.app.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.BaseActivity;
import com.alretia.tantan.iov.app.sys.IntentExtra;

public class SettingPswSuccessActivity extends BaseActivity {

    @BindView(R.id.i_know)
    TextView mBtn;
    private     int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_psw_success);
        bindHeaderView();

        ButterKnife.bind(this);

        type = IntentExtra.getType(getIntent());
        switch (type) {
            case 1:
                setHeaderTitle("忘记密码");
                mBtn.setText("立即登入");
                break;
            case 2:
                setHeaderTitle("设置密码");
                mBtn.setText("完成");
                break;
        }
    }

    @OnClick(R.id.i_know)
    void back() {
        onBackBtnClick();
    }

    @Override
    protected void onBackBtnClick() {
        setResult(RESULT_OK);
        finish();
        // Runs after finish so that closing uses the left/right slide instead of the default
        // transition.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackBtnClick();
            // Returning true consumes the back key, so only onBackBtnClick handles it and the
            // result is always RESULT_OK.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
