/*
 * Shows whether gesture protection is on for the logged-in user and sends every change through
 * another screen. Turning it on opens the gesture editor, and turning it off requires verifying
 * the current gesture first. The settings row is visible only while protection is on and opens
 * GestureSettingActivity.
 */
package com.alretia.tantan.iov.app.setting.gesture;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.BaseActivity;
import com.alretia.tantan.iov.app.sys.navi.ActivityNav;
import com.alretia.tantan.iov.app.util.SharedPreferencesUtils;
import com.alretia.tantan.iov.app.widget.FullListHorizontalButton;

public class TranceProtectActivity extends BaseActivity {
    @BindView(R.id.gesture_setting)
    FullListHorizontalButton mGestureSetting;
    @BindView(R.id.open_gesture_btn)
    CheckBox mOpenGesture;
    @BindView(R.id.short_line)
    View mShortLine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trance_protect);
        ButterKnife.bind(this);
        bindHeaderView();
        setLeftTitle();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every resume, so the switch and row show what the editor or verifier
        // stored. A cancelled change also snaps the checkbox back.
        boolean isOpenGesture = SharedPreferencesUtils.isOpenGesture(mActivity, getLoginUserId());
        initView(isOpenGesture);
    }

    private void initView(boolean isOpenGesture) {
        mOpenGesture.setChecked(isOpenGesture);
        mGestureSetting.setVisibility(isOpenGesture ? View.VISIBLE : View.GONE);
        // Uses the same visibility as the settings row, written the other way round.
        mShortLine.setVisibility(!isOpenGesture ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.open_gesture_btn)
    void openBtn() {
        // By click time the checkbox has already toggled, so checked means the user is switching
        // protection on. Nothing is stored here.
        if (mOpenGesture.isChecked()) {
            ActivityNav.user().startGestureEditActivity(mActivity, mPageInfo);
        } else {
            ActivityNav.user().startGestureVerifyActivity(mActivity, GestureVerifyActivity.TYPE_VERIFY_TO_CLOSE, mPageInfo);
        }
    }

    @OnClick(R.id.gesture_setting)
    void gestureSetting() {
        ActivityNav.user().startGestureSettingActivity(mActivity, mPageInfo);
    }
}
