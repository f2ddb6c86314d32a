/*
 * Changes the logged-in user's mobile number after code verification. onCreate reads the title and
 * bind type from the intent. initView then sets up the header, adds a text watcher that passes
 * each non-empty number to the embedded GetVerifyFragment, and loads the current user. The confirm
 * button sends the number and the fragment's code to the server. On success the number is saved on
 * the cached user, a UptPhoneNum event is posted on the global bus, and the screen finishes with
 * RESULT_OK; errors and failures only dismiss the dialog and show a toast.
 */
package com.alretia.tantan.iov.app.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.BaseActivity;
import com.alretia.tantan.iov.app.event.UptPhoneNum;
import com.alretia.tantan.iov.app.setting.GetVerifyFragment;
import com.alretia.tantan.iov.app.sys.AppHelper;
import com.alretia.tantan.iov.app.sys.IntentExtra;
import com.alretia.tantan.iov.app.sys.eventbus.EventBusManager;
import com.alretia.tantan.iov.app.ui.BlockDialog;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.alretia.tantan.iov.app.webserver.UserWebService;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.result.user.UserInfoEntity;
import com.alretia.tantan.iov.app.webserver.task.UptMobileTask;

public class UpdateMobileNoActivity extends BaseActivity {

    /**
     * 绑定类型
     */
    private int type_bind = -1;
    /**
     * Values compared with type_bind. Only TYPE_SETTING_BIND is checked in this class: it shows
     * the left header title, and any other value hides it.
     */
    public static final int TYPE_SETTING_BIND = 0;
    public static final int TYPE_LOGIN_BIND = 1;
    public static final int TYPE_FIRST_LOGIN_BIND = 2;
    public static final int NICKNAME_NULL = 3;

    @BindView(R.id.input_mobile_no_et)
    EditText mMobilNum;

    @BindView(R.id.edit_clear_btn)
    ImageButton mCleanBtn;

    /**
     * Header title that the caller passes through the intent.
     */
    private String mTitle;

    /**
     * Snapshot of the logged-in user; if it is null, success() skips the local update.
     */
    private UserInfoEntity mTempInfo;

    private GetVerifyFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_mobile_no_activity);
        bindHeaderView();
        // Binds through mActivity; initView below relies on the bound mMobilNum and mCleanBtn.
        ButterKnife.bind(mActivity);
        getIntentParam();
        initView();

        // Keeps the keyboard hidden when the screen opens, and resizes the layout when the
        // keyboard does appear.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    private void getIntentParam() {
        Intent intent = getIntent();
        mTitle = IntentExtra.getTitle(intent);
        type_bind = IntentExtra.getMobileBindType(intent);
    }

    private void initView() {
        if (type_bind == TYPE_SETTING_BIND) {
            setLeftTitle();
        }else {
            ViewUtils.gone(findViewById(R.id.header_left_title));
        }

        mMobilNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text is trimmed, so spaces alone count as empty and hide the clear button.
                String mobile = s.toString().trim();

                if (MyTextUtils.isEmpty(mobile)) {
                    ViewUtils.gone(mCleanBtn);
                }else {
                    // The fragment gets every non-empty edit, so it holds the latest number;
                    // clearing the field does not reset it.
                    mFragment.setMobileNumber(mobile);
                    ViewUtils.visible(mCleanBtn);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        setHeaderTitle(mTitle);

        mTempInfo = AppHelper.getInstance().getUserData().getLoginUserData();

        mBlockDialog = new BlockDialog(mActivity, getString(R.string.please_wait));

        // The fragment is looked up by id from the fragment manager after setContentView, not
        // added here.
        mFragment = (GetVerifyFragment) getFragmentManager()
                .findFragmentById(R.id.verify_fragment);

        mFragment.setReqType(4);
    }

    @OnClick(R.id.edit_clear_btn)
    void onCleanClick() {
        // Setting empty text fires the watcher, which hides this button again.
        mMobilNum.setText("");
    }

    @OnClick(R.id.update_mobileNo_bind_btn)
    void onConfirmBtn() {
        final String confirm = mFragment.getCode();
        final String mobile = mMobilNum.getText().toString().trim();

        // Stops with a prompt when no code was entered.
        if (MyTextUtils.isEmpty(confirm)) {
            ToastUtils.show(mActivity, getString(R.string.input_confirm_num));
            return;
        }

        mBlockDialog.show();
        UserWebService.getInstance().uptMobile(true,
                mobile, confirm, new MyAppServerCallBack<UptMobileTask.ResJO>() {
                    @Override
                    public void onSucceed(UptMobileTask.ResJO resJO) {
                        mBlockDialog.dismiss();
                        // success() finishes the activity, and the event carrying the new number
                        // is posted after that on the global bus.
                        success(mobile);
                        EventBusManager.global().post(new UptPhoneNum(mobile));
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mBlockDialog.dismiss();
                        ToastUtils.showFailure(mActivity, msg);
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        mBlockDialog.dismiss();
                        ToastUtils.showError(mActivity);
                    }
                });

    }

    private void success(String mobile) {

        // The cached user is updated only when one was loaded; the result is RESULT_OK either way.
        if (mTempInfo != null) {
            mTempInfo.setUserMobile(mobile);
            AppHelper.getInstance().getUserData().updateUserData(mTempInfo);
        }

        setResult(RESULT_OK);
        finish();
    }

}
