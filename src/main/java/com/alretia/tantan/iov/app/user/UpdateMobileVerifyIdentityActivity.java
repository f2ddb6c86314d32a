/*
 * Confirms that the user controls the currently bound mobile number before it can be changed. The
 * logged-in user's number is shown read-only and handed to the embedded GetVerifyFragment with
 * request type 3. The code read from that fragment is then checked on the server with validCode
 * using the same type. On success it opens the next mobile-update screen with request code 2116.
 * When that screen returns RESULT_OK, this screen also sets RESULT_OK and closes, so the caller
 * gets a single result for the whole flow.
 */
package com.alretia.tantan.iov.app.user;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.BaseActivity;
import com.alretia.tantan.iov.app.setting.GetVerifyFragment;
import com.alretia.tantan.iov.app.sys.AppHelper;
import com.alretia.tantan.iov.app.sys.navi.ActivityNav;
import com.alretia.tantan.iov.app.ui.BlockDialog;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.alretia.tantan.iov.app.webserver.UserWebService;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.result.user.UserInfoEntity;
import com.alretia.tantan.iov.app.webserver.task.ValidCodeTask;

/**
 * 修改手机号-（原手机号码）验证身份
 **/

public class UpdateMobileVerifyIdentityActivity extends BaseActivity {

    /**
     * Bound by the matching _ViewBinding class, and disabled in initView so the shown number
     * cannot be edited.
     */
    @BindView(R.id.input_mobile_no_et)
    EditText inputMobileNoEt;

    private GetVerifyFragment mGetVerifyFragment;
    private String mVerifyCode;
    private String mMobileNo;
    /**
     * Login data for the current user. When it is null, initView finishes the screen.
     */
    private UserInfoEntity mTempInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_mobile_verify_identity_activity);
        bindHeaderView();
        setLeftTitle();
        setHeaderTitle(getString(R.string.modify_bind_phone));
        // Binding must come before initView, which uses inputMobileNoEt.
        ButterKnife.bind(mActivity);
        mBlockDialog = new BlockDialog(mActivity);
        initView();
    }

    private void initView() {
        inputMobileNoEt.setEnabled(false);
        mTempInfo = AppHelper.getInstance().getUserData().getLoginUserData();
        // Without a logged-in user the screen closes before the fragment lookup, so none of the
        // later setup runs.
        if (mTempInfo == null) {
            finish();
            return;
        }

        mGetVerifyFragment = (GetVerifyFragment) getFragmentManager().findFragmentById(R.id.verify_fragment);
        mMobileNo = mTempInfo.getUserMobile();
        mGetVerifyFragment.setMobileNumber(mMobileNo);
        // Type 3 must match the type passed to validCode in verityMobile.
        mGetVerifyFragment.setReqType(3);
        // Only the display is formatted. mMobileNo keeps the raw number that is sent to the
        // server.
        inputMobileNoEt.setText(MyTextUtils.formatMobileNo(mMobileNo));
    }

    @OnClick(R.id.input_mobile_no_next)
    void next() {
        verityMobile();
    }

    /**
     * 验证用户验证码
     */
    private void verityMobile() {
        // Without a connection no request is sent and a generic error toast is shown.
        if (!AppHelper.getInstance().getNetworkManager().isNetworkConnected()) {
            ToastUtils.showError(mActivity);
            return;
        }

        mVerifyCode = mGetVerifyFragment.getCode();
        // An empty code stops here with a prompt, before the blocking dialog appears.
        if (mVerifyCode.isEmpty()) {
            ToastUtils.showFailure(mActivity, getString(R.string.input_confirm_num));
            return;
        }
        // The dialog stays up until one of the three callbacks dismisses it.
        mBlockDialog.show();
        UserWebService.getInstance().validCode(true, mMobileNo, mVerifyCode, 3, new MyAppServerCallBack<ValidCodeTask.ResJO>() {

            @Override
            public void onSucceed(ValidCodeTask.ResJO response) {
                mBlockDialog.dismiss();
                // Request code 2116 is the value onActivityResult checks for.
                ActivityNav.user().startUpdateMobileNoForResult(mActivity, getString(R.string.update_mobileNo_bind_update_tv), 0, mPageInfo, 2116);
            }

            @Override
            public void onError(int errorNo, String errorMsg) {
                mBlockDialog.dismiss();
                ToastUtils.showFailure(mActivity, errorMsg);
            }

            @Override
            public void onFailed(Throwable ex) {
                mBlockDialog.dismiss();
                ToastUtils.showError(mActivity);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from request 2116 is passed on. Any other result leaves this screen open
        // so the user can retry.
        if (resultCode == RESULT_OK && requestCode == 2116) {
            setResult(RESULT_OK);
            finish();
            return;
        }

    }
}
