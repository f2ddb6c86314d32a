/*
 * Collects a new gesture password in two rounds on one screen. The GestureContentView callback
 * hands each finished drawing to onInput, which keeps the first accepted drawing in mFirstInput
 * and compares the second against it. A match writes the password, the enabled flag and a cleared
 * error count for the logged-in user, posts UptGesture and finishes with RESULT_OK. A mismatch
 * keeps mFirstInput, so only the second drawing must be redone. The reset text view calls reset(),
 * which discards the first drawing and starts over.
 */
package com.alretia.tantan.iov.app.setting.gesture;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.BaseActivity;
import com.alretia.tantan.iov.app.event.UptGesture;
import com.alretia.tantan.iov.app.sys.eventbus.EventBusManager;
import com.alretia.tantan.iov.app.util.SharedPreferencesUtils;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.alretia.tantan.iov.app.widget.gesture.GestureContentView;
import com.alretia.tantan.iov.app.widget.gesture.GestureDrawline;
import com.alretia.tantan.iov.app.widget.gesture.LockIndicator;

/**
 * 设置手势密码：绘制两次相同的图案（至少连接4个点）后保存并开启手势密码
 */
public class GestureEditActivity extends BaseActivity {

    /**
     * Shortest accepted input code, counted in characters of the string the gesture callback
     * delivers.
     */
    private static final int MIN_POINTS = 4;

    private TextView mTipTv;
    private TextView mResetTv;
    private LockIndicator mLockIndicator;
    private GestureContentView mGestureContentView;
    /**
     * The first drawing, null until it is made.
     */
    private String mFirstInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gesture_edit_activity);
        bindHeaderView();
        setHeaderTitle("设置手势密码");

        mTipTv = (TextView) findViewById(R.id.gesture_edit_tip);
        mResetTv = (TextView) findViewById(R.id.gesture_edit_reset);
        mLockIndicator = (LockIndicator) findViewById(R.id.gesture_edit_indicator);
        mResetTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reset();
            }
        });

        // Only onGestureCodeInput does work here; the two checked callbacks are left empty because
        // this screen compares the two drawings itself in onInput.
        mGestureContentView = new GestureContentView(this, false, "", new GestureDrawline.GestureCallBack() {
            @Override
            public void onGestureCodeInput(String inputCode) {
                onInput(inputCode);
            }

            @Override
            public void checkedSuccess() {
            }

            @Override
            public void checkedFail(String path) {
            }
        });
        mGestureContentView.setParentView((FrameLayout) findViewById(R.id.gesture_edit_container));
    }

    private void onInput(String inputCode) {
        // Null or too short codes are rejected before the round logic, so a short drawing never
        // becomes mFirstInput.
        if (inputCode == null || inputCode.length() < MIN_POINTS) {
            showError("至少连接4个点，请重新绘制");
            mGestureContentView.clearDrawlineState(0L);
            return;
        }
        // First round: store the code, show it in the small indicator, and reveal the reset option
        // so the user can start over.
        if (mFirstInput == null) {
            mFirstInput = inputCode;
            mLockIndicator.setPath(inputCode, true);
            mTipTv.setText("再次绘制解锁图案");
            mTipTv.setTextColor(getResources().getColor(R.color.base_black));
            mResetTv.setVisibility(View.VISIBLE);
            mGestureContentView.clearDrawlineState(0L);
            return;
        }
        if (mFirstInput.equals(inputCode)) {
            // All three preference writes use the login user id as their key, and UptGesture is
            // posted only after they are done.
            String userId = getLoginUserId();
            SharedPreferencesUtils.saveGesturePsw(mActivity, userId, inputCode);
            SharedPreferencesUtils.setOpenGesture(mActivity, userId, true);
            SharedPreferencesUtils.clearErrorTimes(mActivity, userId);
            EventBusManager.global().post(new UptGesture());
            ToastUtils.showSuccess(mActivity, "手势密码设置成功");
            setResult(RESULT_OK);
            finish();
        } else {
            showError("与上一次绘制不一致，请重新绘制");
            // mFirstInput stays set, so the next drawing is again compared with the same first
            // pattern; this path passes 800 to clearDrawlineState where the other paths pass 0.
            mGestureContentView.clearDrawlineState(800L);
        }
    }

    private void showError(String tip) {
        mTipTv.setText(tip);
        mTipTv.setTextColor(getResources().getColor(R.color.orange_f8be03));
        mTipTv.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
    }

    private void reset() {
        mFirstInput = null;
        mLockIndicator.setPath("", true);
        mTipTv.setText("绘制解锁图案");
        mTipTv.setTextColor(getResources().getColor(R.color.base_black));
        mResetTv.setVisibility(View.INVISIBLE);
        mGestureContentView.clearDrawlineState(0L);
    }
}
