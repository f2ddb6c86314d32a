/*
 * Shows a full-screen lock dialog that cannot be cancelled and unlocks either by biometric check
 * or by the account's login password, with a shortcut to verification-code login. The finger and
 * password buttons only forward to ProtectClickListener. The host then calls showFingerView,
 * showPswView or showFingerErrorInputPswView to switch which controls are visible, and calls
 * fingerError on each biometric failure. Password submission goes through loginPsw to the login
 * service. A failed attempt briefly shows an error, clears the field after one second and is
 * counted by pswError. After three failures of either kind the listener is notified.
 */
package com.alretia.tantan.iov.app.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.sys.AppHelper;
import com.alretia.tantan.iov.app.sys.navi.ActivityNav;
import com.alretia.tantan.iov.app.ui.BlockDialog;
import com.alretia.tantan.iov.app.webserver.UserWebService;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.task.UserLoginTask;

public class ProtectDialog extends Dialog {
    private ProtectClickListener mProtectClickListener;
    private final TextView tip, code;
    private final View finger, psw, pswError;
    private final EditText loginPassword;
    private final Button pswSure;
    private Context mContext;
    private BlockDialog mBlockDialog;

    // 使用密码解锁失败次数
    private int pswErrorTimes = 0;
    // 生物识别错误失败次数
    private int fingerErrorTimes = 0;

    /**
     * Created on the constructing thread, so mRunnable later runs on that thread's looper.
     */
    private Handler mHandler = new Handler();
    /**
     * After a rejected password, hides the error text and empties the field; dismiss cancels it if
     * it is still pending.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            ViewUtils.gone(pswError);
            loginPassword.setText("");
        }
    };

    public ProtectDialog(Context context) {
        this(context, 0);
    }

    /**
     * A theme of 0 falls back to R.style.ActionSheetDialog. Because back and outside touches do
     * not cancel the dialog, it closes only through code.
     */
    public ProtectDialog(final Context context, int theme) {
        super(context, theme == 0 ? R.style.ActionSheetDialog : theme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setGravity(Gravity.CENTER);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        mContext = context;
        mBlockDialog = new BlockDialog(context);

        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.protect_dialog, null);
        tip = contentView.findViewById(R.id.tip);
        // 指纹验证按钮
        finger = contentView.findViewById(R.id.finger);
        // 显示使用密码按钮
        psw = contentView.findViewById(R.id.use_password_btn);
        // 登录密码输入框
        loginPassword = contentView.findViewById(R.id.login_password);
        // 登录密码错误提示
        pswError = contentView.findViewById(R.id.psw_error);
        // 使用验证码登录
        code = contentView.findViewById(R.id.use_code_btn);
        pswSure = contentView.findViewById(R.id.psw_sure);

        pswSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the trimmed text of the field, not the raw input.
                loginPsw(loginPassword.getText().toString().trim(), context);
            }
        });

        loginPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the confirm button disabled while the field is empty.
                pswSure.setEnabled(!MyTextUtils.isEmpty(s.toString()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        loginPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts both the keyboard's Done action and a hardware Enter key-down. It hides
                // the soft keyboard before submitting and returns true so the event is consumed.
                if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    InputMethodManager imm = (InputMethodManager) loginPassword.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(loginPassword.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // 密码登录
                    loginPsw(v.getText().toString().trim(), context);

                    return true;
                }
                return false;
            }
        });

        finger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mProtectClickListener != null) {
                    mProtectClickListener.finger();
                }
            }
        });

        psw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mProtectClickListener != null) {
                    mProtectClickListener.psw();
                }
            }
        });

        code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Casts the constructor's context to Activity, so this button needs the dialog to
                // be built with an Activity. It passes the logged-in user's mobile number.
                ActivityNav.home().startEditVerifyCodeActivity((Activity) context, AppHelper.getInstance().getUserData().getLoginUserData().getUserMobile(), 1, 2203);
            }
        });

        setContentView(contentView);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.GRAY));
        // -1 is MATCH_PARENT, so the window fills the screen over the gray background.
        getWindow().setLayout(-1, -1);
    }

    public void setProtectClickListener(ProtectClickListener protectClickListener) {
        mProtectClickListener = protectClickListener;
    }

    public int getFingerErrorTimes() {
        return fingerErrorTimes;
    }

    public void setFingerErrorTimes(int fingerErrorTimes) {
        this.fingerErrorTimes = fingerErrorTimes;
    }

    public int getPswErrorTimes() {
        return pswErrorTimes;
    }

    public void setPswErrorTimes(int pswErrorTimes) {
        this.pswErrorTimes = pswErrorTimes;
    }

    public interface ProtectClickListener {
        void finger();

        void psw();

        void fingerError3Times();

        void pswError3Times();

        void pswSuccess();
    }

    /**
     * Shows the blocking dialog while the request is pending, and every callback path dismisses
     * it. A server rejection (onError) counts toward the password limit, while a thrown failure
     * (onFailed) only shows a toast and is not counted.
     */
    private void loginPsw(String pwd, final Context context) {
        mBlockDialog.show();
        UserWebService.getInstance().loginByPassword(true, AppHelper.getInstance().getUserData().getLoginUserData().getUserMobile(), pwd, new MyAppServerCallBack<UserLoginTask.ResJO>() {

            @Override
            public void onSucceed(UserLoginTask.ResJO data) {
                mBlockDialog.dismiss();

                if (mProtectClickListener != null) {
                    mProtectClickListener.pswSuccess();
                }
            }

            @Override
            public void onError(int code, String msg) {
                mBlockDialog.dismiss();
                ViewUtils.visible(pswError);
                // Leaves the error text visible for 1000 ms before mRunnable hides it and clears
                // the field.
                mHandler.postDelayed(mRunnable, 1000);
                pswError();
            }

            @Override
            public void onFailed(Throwable e) {
                mBlockDialog.dismiss();
                ToastUtils.showError(context);
            }
        });
    }

    /**
     * Clears any typed password and shows only the biometric and switch-to-password buttons.
     */
    public void showFingerView() {
        tip.setText("生物识别");
        loginPassword.setText("");
        ViewUtils.visible(finger, psw);
        ViewUtils.gone(loginPassword, code, pswError, pswSure);
    }

    public void showPswView() {
        tip.setText("使用密码解锁");
        ViewUtils.visible(loginPassword, code, pswSure);
        ViewUtils.gone(psw, pswError, finger);
    }

    /**
     * Uses the same layout as showPswView but with a biometric-error title.
     */
    public void showFingerErrorInputPswView() {
        tip.setText("生物识别错误");
        ViewUtils.gone(psw, finger, pswError);
        ViewUtils.visible(loginPassword, code, pswSure);
    }

    /**
     * The counter starts at 0. The first two failures raise it to 1 and then 2. The third sees 2
     * and calls fingerError3Times without incrementing, so every later failure calls it again
     * until the counter is reset through setFingerErrorTimes.
     */
    public void fingerError() {
        if (fingerErrorTimes == 2) {
            if (mProtectClickListener != null) {
                mProtectClickListener.fingerError3Times();
            }
        } else {
            fingerErrorTimes += 1;
        }
    }

    /**
     * Counts the same way as fingerError: the first two rejections raise the counter to 2, and the
     * third and each later one call pswError3Times.
     */
    public void pswError() {
        if (pswErrorTimes == 2) {
            if (mProtectClickListener != null) {
                mProtectClickListener.pswError3Times();
            }
        } else {
            pswErrorTimes += 1;
        }
    }

    /**
     * Removes a pending mRunnable so it does not run against the dialog's views after it has
     * closed.
     */
    @Override
    public void dismiss() {
        super.dismiss();

        mHandler.removeCallbacks(mRunnable);
    }
}
