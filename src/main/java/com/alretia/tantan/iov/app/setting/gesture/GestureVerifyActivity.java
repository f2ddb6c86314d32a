/*
 * Asks the user to redraw the stored gesture. Depending on the open type in the intent, success
 * then just unlocks, turns gesture protection off, or opens the gesture editor. GestureContentView
 * checks each drawn pattern and reports through the callback, which drives success(), the failure
 * tip and the lockout. Failed attempts are counted in per-user preferences. Once five are used up,
 * the pattern area is swapped for a lockout layout, both on entry and right after the last
 * failure.
 */
package com.alretia.tantan.iov.app.setting.gesture;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.BaseActivity;
import com.alretia.tantan.iov.app.sys.IntentExtra;
import com.alretia.tantan.iov.app.sys.navi.ActivityNav;
import com.alretia.tantan.iov.app.util.SharedPreferencesUtils;
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.alretia.tantan.iov.app.util.ui.dialog.VerificationCodeDialog;
import com.alretia.tantan.iov.app.widget.gesture.GestureContentView;
import com.alretia.tantan.iov.app.widget.gesture.GestureDrawline;
import com.alretia.tantan.iov.app.widget.gesture.LockIndicator;

public class GestureVerifyActivity extends BaseActivity {

    /**
     * Open types passed through the intent. They choose the titles, the bottom link's action and
     * what success() does.
     */
    public static final int TYPE_JUST_VERIFY = 0;
    public static final int TYPE_VERIFY_TO_CLOSE = 1;
    public static final int TYPE_VERIFY_TO_EDIT = 2;


    @BindView(R.id.text_forget_gesture)
    TextView mBottomText;
    @BindView(R.id.ges_code_lose_effect_layout)
    RelativeLayout mLoseEffectLayout;
    @BindView(R.id.verify_layout)
    RelativeLayout mVerifyLayout;
    @BindView(R.id.text_tip)
    TextView mTextTip;
    @BindView(R.id.lock_indicator)
    LockIndicator mLockIndicator;

    /**
     * Number of failed attempts allowed before lockout; the remaining count is this minus the
     * stored error count.
     */
    private static final int ALL_ERROR_TIMES = 5;

    private FrameLayout mGestureContainer;
    private GestureContentView mGestureContentView;
    private int type;
    private String mCarId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture_verify);
        ButterKnife.bind(this);
        bindHeaderView();
        setRightIcon(R.drawable.level3_close);
        getIntentData();
        setUpViews();
    }

    private void getIntentData() {
        type = IntentExtra.getOpenType(getIntent());
        mCarId = IntentExtra.getCarId(getIntent());
    }

    private void setUpViews() {

        // A remaining count of exactly zero (a stored count of 5) means the user is already locked
        // out. In that case the gesture view is never built and mGestureContentView stays null.
        if (ALL_ERROR_TIMES - SharedPreferencesUtils.getErrorTimes(mActivity, getLoginUserId()) == 0) {
            showCodeLoseEffect();
            return;
        }

        // An unknown type matches no case, so the header title and bottom text keep whatever they
        // already had.
        switch (type) {
            case TYPE_JUST_VERIFY: {
                setHeaderTitle("解锁");
                mBottomText.setText("管理手势密码");
            }
            break;

            case TYPE_VERIFY_TO_CLOSE:
            case TYPE_VERIFY_TO_EDIT: {
                setHeaderTitle("验证手势密码");
                mBottomText.setText("短信验证");
            }
            break;
        }

        mGestureContainer = (FrameLayout) findViewById(R.id.gesture_container);
        String gesturePsw = SharedPreferencesUtils.getGesturePsw(mActivity, getLoginUserId());
        mGestureContentView = new GestureContentView(this, true, gesturePsw, new GestureDrawline.GestureCallBack() {
            @Override
            public void onGestureCodeInput(String inputCode) {
            }

            @Override
            public void checkedSuccess() {
                //重置状态
                SharedPreferencesUtils.clearErrorTimes(mActivity, getLoginUserId());
                mGestureContentView.clearDrawlineState(0L);
                success();
                // setResult comes before finish so that the caller receives RESULT_OK. success()
                // runs first, so for the edit type the editor starts while this screen is still
                // open.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void checkedFail(String path) {
                // The error count is read again after the failure is saved. For example, a stored
                // count of 3 gives 2, which the tip shows through %d. A stored count of 5 gives 0
                // and switches to the lockout layout.
                SharedPreferencesUtils.saveErrorTimes(mActivity, getLoginUserId());
                int error = ALL_ERROR_TIMES - SharedPreferencesUtils.getErrorTimes(mActivity, getLoginUserId());
                if (error == 0) {
                    showCodeLoseEffect();
                } else {
                    mLockIndicator.setPath(path, false);
                    // Marks the wrong path on the indicator and clears the drawing after a delay
                    // of 800, so the user sees the mistake before trying again.
                    mGestureContentView.clearDrawlineState(800L);
                    mTextTip.setVisibility(View.VISIBLE);
                    mTextTip.setText(String.format("输入错误，还可以再输入%d次", error));
                    mTextTip.setTextColor(getResources().getColor(R.color.orange_f8be03));
                    Animation shakeAnim = AnimationUtils.loadAnimation(GestureVerifyActivity.this, R.anim.shake);
                    mTextTip.startAnimation(shakeAnim);
                }
            }
        });
        mGestureContentView.setParentView(mGestureContainer);
    }

    private void showCodeLoseEffect() {
        setHeaderTitle("解锁");
        ViewUtils.visible(mLoseEffectLayout);
        ViewUtils.gone(mVerifyLayout);
    }

    /**
     * Only the close and edit types act here. For the plain verify type, the RESULT_OK set by the
     * caller is the whole outcome.
     */
    private void success() {
        switch (type) {
            case TYPE_VERIFY_TO_CLOSE: {
                SharedPreferencesUtils.setOpenGesture(mActivity, getLoginUserId(), false);
            }
            break;
            case TYPE_VERIFY_TO_EDIT: {
                ActivityNav.user().startGestureEditActivity(mActivity, mPageInfo);
            }
            break;
        }
    }


    @OnClick(R.id.text_forget_gesture)
    void forget() {
        // For the plain type the bottom link opens gesture settings. For the other two it opens a
        // VerificationCodeDialog, with argument 1 for close and 0 for edit.
        switch (type) {
            case TYPE_JUST_VERIFY: {
                ActivityNav.user().startGestureSettingActivity(mActivity, mPageInfo);
            }
            break;

            case TYPE_VERIFY_TO_CLOSE: {
                VerificationCodeDialog dlg = new VerificationCodeDialog(mActivity, 1, mPageInfo);
                dlg.show();
            }
            break;

            case TYPE_VERIFY_TO_EDIT: {
                VerificationCodeDialog dlg = new VerificationCodeDialog(mActivity, 0, mPageInfo);
                dlg.show();
            }
            break;
        }
    }

    @OnClick(R.id.verify_code_btn)
    void verify() {
        // Passes the same dialog argument as the close type, whatever the type is.
        VerificationCodeDialog dlg = new VerificationCodeDialog(mActivity, 1, mPageInfo);
        dlg.show();
    }

    @OnClick(R.id.header_right_icon)
    void close() {
        onBackBtnClick();
    }
}
