/*
 * Shows one checkbox, loaded from per-user preferences keyed by getLoginUserId() and written back
 * on every toggle through isShow, so there is no save step. It also has a row that opens gesture
 * verification in edit mode.
 */
package com.alretia.tantan.iov.app.setting.gesture;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.BaseActivity;
import com.alretia.tantan.iov.app.sys.navi.ActivityNav;
import com.alretia.tantan.iov.app.util.SharedPreferencesUtils;

public class GestureSettingActivity extends BaseActivity {
    @BindView(R.id.is_show)
    CheckBox mIsShowGestrue;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture_setting);
        ButterKnife.bind(this);
        bindHeaderView();
        setLeftTitle();
        // ButterKnife.bind has already attached the checked-change listener, so if the stored
        // value differs from the layout default this call fires isShow and writes the same value
        // back.
        mIsShowGestrue.setChecked(SharedPreferencesUtils.isShowGesture(mActivity, getLoginUserId()));
    }

    @OnCheckedChanged(R.id.is_show)
    void isShow(CompoundButton buttonView, boolean isChecked) {
        SharedPreferencesUtils.setShowGesture(mActivity, getLoginUserId(), isChecked);
    }


    @OnClick(R.id.edit_gesture_psw)
    void editGesture() {
        // Editing needs the current gesture first, and GestureVerifyActivity opens the editor only
        // after a correct pattern.
        ActivityNav.user().startGestureVerifyActivity(mActivity, GestureVerifyActivity.TYPE_VERIFY_TO_EDIT, mPageInfo);
    }
}
