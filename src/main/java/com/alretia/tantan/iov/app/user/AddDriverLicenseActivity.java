/*
 * Shows a driver's license record together with the owning user's sex and birthday, lets each
 * value be edited, and saves the whole user record to the server. The data arrives as a
 * UserInfoEntity in the launching intent. Text values are edited on a shared edit screen: it is
 * started with a request code, and onActivityResult applies the returned content. Sex and license
 * type are picked in dialogs. Each edit updates both the on-screen text and the entity, which
 * check() then validates and updateUserInfo sends. On success the app-wide user data is refreshed,
 * RESULT_OK is set and the screen closes.
 */
package com.alretia.tantan.iov.app.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.BaseActivity;
import com.alretia.tantan.iov.app.car.recognize.RecBack;
import com.alretia.tantan.iov.app.sys.ActivityRequestCode;
import com.alretia.tantan.iov.app.sys.AppHelper;
import com.alretia.tantan.iov.app.sys.IntentExtra;
import com.alretia.tantan.iov.app.sys.eventbus.EventBusManager;
import com.alretia.tantan.iov.app.sys.navi.ActivityNav;
import com.alretia.tantan.iov.app.ui.BlockDialog;
import com.alretia.tantan.iov.app.util.MyDateUtils;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.alretia.tantan.iov.app.util.ui.dialog.GasNumDialog;
import com.alretia.tantan.iov.app.webserver.UserWebService;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.result.user.UserDriverEntity;
import com.alretia.tantan.iov.app.webserver.result.user.UserInfoEntity;
import com.alretia.tantan.iov.app.webserver.task.UptUsrTask;

public class AddDriverLicenseActivity extends BaseActivity {

    @BindView(R.id.update_driver_license_name_tv)
    TextView driverLicenseNameTv;

    @BindView(R.id.update_driver_sex_tv)
    TextView driverLicenseSexTv;

    @BindView(R.id.update_driver_birthday_tv)
    TextView driverLicenseBirthdayTv;

    @BindView(R.id.update_driver_license_type_tv)
    TextView driverLicenseTypeTv;

    @BindView(R.id.update_driver_ID_tv)
    TextView driverID;

    @BindView(R.id.update_driver_license_num_tv)
    TextView driverLicenseNoTv;

    @BindView(R.id.update_driver_license_time_tv)
    TextView driverLicenseTimeTv;

    @BindView(R.id.update_driver_license_valid_period_tv)
    TextView driverLicenseExpireTimeTv;

    @BindView(R.id.update_driver_license_valid_period)
    LinearLayout mLicenseValidView;

    @BindView(R.id.check_licence_switch)
    CheckBox mCheckBox;

    @BindView(R.id.header_left_title)
    TextView mHeaderLeftTitle;

    private GasNumDialog dialog;

    private GasNumDialog dialogSex;

    /**
     * Driver part of the record. It receives every license edit and is read by setViews, the
     * checkbox handler and the final check.
     */
    private UserDriverEntity mUserDriverEntity;
    /**
     * Whole user record from the intent. It holds sex and birthday directly and is the object sent
     * to the server on save.
     */
    private UserInfoEntity mUserInfoEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_car_driver_license);

        // Fills the @BindView fields and wires the @OnClick methods. It must run before the header
        // listener and setViews below, because both use bound views.
        ButterKnife.bind(mActivity);

        bindHeaderView();
        setLeftTitle();
        setPageInfoStatic();
        // The blocking dialog created here is shown and dismissed around the save request in
        // updateUserInfo.
        mBlockDialog = new BlockDialog(mActivity);

        mUserInfoEntity = IntentExtra.getUserInfoEntity(getIntent());
        mUserDriverEntity = mUserInfoEntity.getUserDriver();

        // Routes the header's left title through back(), so RecBack is posted just as it is for
        // the hardware back key.
        mHeaderLeftTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        setViews();
    }

    /**
     * Copies the entities into the views only when a driver entity exists. Empty strings and zero
     * timestamps leave the layout's own text in place. Sex and birthday come from the user entity,
     * everything else from the driver entity.
     */
    void setViews() {

        if (mUserDriverEntity != null) {
            if (!MyTextUtils.isEmpty(mUserDriverEntity.getUserRealName())) {
                driverLicenseNameTv.setText(mUserDriverEntity.getUserRealName());
            }

            if (MyTextUtils.isNotEmpty(mUserInfoEntity.getUserSex())) {
                driverLicenseSexTv.setText(mUserInfoEntity.getUserSex());
            }

            if (mUserInfoEntity.getUserBirthday() != 0) {
                driverLicenseBirthdayTv.setText(MyDateUtils.timestampToUserDateString(mUserInfoEntity.getUserBirthday()));
            }

            // Unlike the neighbouring fields, the drive number and card id are set without an
            // emptiness check.
            driverID.setText(mUserDriverEntity.getDriveNum());
            if (!MyTextUtils.isEmpty(mUserDriverEntity.getDriveType())) {
                driverLicenseTypeTv.setText(mUserDriverEntity.getDriveType());
            }

            driverLicenseNoTv.setText(mUserDriverEntity.getUserCardId());
            String firstTime = MyDateUtils.timestampToUserDateString(mUserDriverEntity.getFirstTime());
            // The formatted date is rejected when empty and also when it is the literal "0".
            if (!MyTextUtils.isEmpty(firstTime) && !"0".equals(firstTime)) {
                driverLicenseTimeTv.setText(firstTime);
            }

            // A license flagged as valid ticks the checkbox and hides the expiry row. Otherwise
            // the row keeps the visibility it has in the layout.
            if (mUserDriverEntity.isLicenseValid()) {
                mCheckBox.setChecked(true);
                ViewUtils.gone(mLicenseValidView);
            } else {
                mCheckBox.setChecked(false);
            }

            // An expiry date is shown only when the license is not flagged valid and a non-zero
            // timestamp is stored.
            if (!mUserDriverEntity.isLicenseValid() && mUserDriverEntity.getDriveExpTime() != 0) {
                String endTime = MyDateUtils.timestampToUserDateString(mUserDriverEntity.getDriveExpTime());
                if (!MyTextUtils.isEmpty(endTime) && !"0".equals(endTime)) {
                    driverLicenseExpireTimeTv.setText(endTime);
                }
            }
        }
    }

    @OnClick(R.id.update_driver_license_name)
    void updateName() {
        // Opens the shared edit screen with the current text as its starting content. The result
        // returns with this request code to onActivityResult.
        ActivityNav.user().startCommonUserItemEditActivity(mActivity, ActivityRequestCode.REQUEST_CODE_DRIVER_LICENSE_NAME, driverLicenseNameTv.getText().toString(), false, mPageInfo);
    }

    @OnClick(R.id.update_driver_sex)
    void updateSex() {
        // The dialog is built on the first tap only, so the preselected value passed to setData is
        // the sex text at that moment. Later taps reuse the same dialog.
        if (dialogSex == null) {
            dialogSex = new GasNumDialog(mActivity);
            dialogSex.setData("性别", false, "", new String[]{"男", "女"}, driverLicenseSexTv.getText().toString(), new GasNumDialog.ChooseListener() {
                @Override
                public void onChoose(String gasNum) {
                    // The choice goes to the user entity, not the driver entity, because check()
                    // reads sex from there.
                    mUserInfoEntity.setUserSex(gasNum);
                    driverLicenseSexTv.setText(gasNum);
                }
            });
        }
        dialogSex.show();
    }

    @OnClick(R.id.update_driver_birthday)
    void updateBirthday() {
        ActivityNav.user().startCommonUserItemEditActivity(mActivity, ActivityRequestCode.REQUEST_CODE_USER_BIRTHDAY, driverLicenseBirthdayTv.getText().toString(), false, mPageInfo);
    }

    @OnClick(R.id.update_driver_ID)
    void updateDLID() {
        // The literal request code 2054 must equal the matching case in onActivityResult, or the
        // edited value is dropped.
        ActivityNav.user().startCommonUserItemEditActivity(mActivity, 2054, driverID.getText().toString(), false, mPageInfo);
    }

    @OnClick(R.id.update_driver_license_type)
    void updateDLType() {

        String[] licenseType = mActivity.getResources().getStringArray(R.array.car_license_type);
        // Built once, like the sex dialog. The options come from the car_license_type string
        // array.
        if (dialog == null) {
            dialog = new GasNumDialog(mActivity);
            dialog.setData("准驾车型", false, "", licenseType, driverLicenseTypeTv.getText().toString(), new GasNumDialog.ChooseListener() {
                @Override
                public void onChoose(String gasNum) {
                    driverLicenseTypeTv.setText(gasNum);
                    mUserDriverEntity.setDriveType(gasNum);
                }
            });
        }
        dialog.show();
    }

    @OnClick(R.id.update_driver_license_num)
    void updateDLNum() {
        // The literal request code 2024 pairs with case 2024 in onActivityResult, which stores the
        // value as the card id.
        ActivityNav.user().startCommonUserItemEditActivity(mActivity, 2024, driverLicenseNoTv.getText().toString(), false, mPageInfo);
    }

    @OnClick(R.id.update_driver_license_time)
    void updateDLTime() {
        ActivityNav.user().startCommonUserItemEditActivity(mActivity, ActivityRequestCode.REQUEST_CODE_DRIVER_LICENSE_FIRST_TIME, driverLicenseTimeTv.getText().toString(), false, mPageInfo);
    }

    @OnClick(R.id.update_driver_license_valid_period)
    void updateDLExpireTime() {
        ActivityNav.user().startCommonUserItemEditActivity(mActivity, ActivityRequestCode.REQUEST_CODE_DRIVER_LICENSE_EXP_TIME, driverLicenseExpireTimeTv.getText().toString(), false, mPageInfo);
    }

    @OnClick(R.id.check_licence_switch)
    void setIsLicenseValid() {
        // Toggling clears the displayed expiry either way. The entity's stored expiry time is not
        // reset, so check() still sees any earlier value.
        driverLicenseExpireTimeTv.setText("");
        // The checked state here is already the toggled one, because the click handler runs after
        // the CheckBox has flipped itself.
        if (mCheckBox.isChecked()) {
            ViewUtils.gone(mLicenseValidView);
            mUserDriverEntity.setLicenseValid(true);
        } else {
            ViewUtils.visible(mLicenseValidView);
            mUserDriverEntity.setLicenseValid(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed edits return without touching the entity or the views.
        if (resultCode == RESULT_OK) {
            // Request codes match those passed to startCommonUserItemEditActivity above
            switch (requestCode) {
                case ActivityRequestCode.REQUEST_CODE_DRIVER_LICENSE_NAME: {
                    String name = IntentExtra.getContent(data);
                    mUserDriverEntity.setUserRealName(name);
                    driverLicenseNameTv.setText(name);
                    break;
                }

                case 2054: {
                    String numId = IntentExtra.getContent(data);
                    mUserDriverEntity.setDriveNum(numId);

                    driverID.setText(numId);
                    break;
                }
                case ActivityRequestCode.REQUEST_CODE_USER_BIRTHDAY: {
                    String birthday = IntentExtra.getContent(data);
                    // The screen keeps the entered text, and the entity gets the time in seconds
                    // from MyDateUtils.getUserTime.
                    mUserInfoEntity.setUserBirthday(MyDateUtils.getUserTime(birthday).longValue());
                    driverLicenseBirthdayTv.setText(birthday);
                    break;
                }
                case 2024: {
                    String numId = IntentExtra.getContent(data);
                    mUserDriverEntity.setUserCardId(numId);
                    driverLicenseNoTv.setText(numId);
                    break;
                }
                case ActivityRequestCode.REQUEST_CODE_DRIVER_LICENSE_FIRST_TIME: {
                    String time = IntentExtra.getContent(data);
                    // setFirstTime takes an int, so the converted time is narrowed with
                    // intValue(), while the birthday above keeps the long.
                    mUserDriverEntity.setFirstTime(MyDateUtils.getUserTime(time).intValue());
                    driverLicenseTimeTv.setText(time);
                    break;
                }
                case ActivityRequestCode.REQUEST_CODE_DRIVER_LICENSE_EXP_TIME: {
                    String expireTime = IntentExtra.getContent(data);
                    mUserDriverEntity.setDriveExpTime(MyDateUtils.getUserTime(expireTime).intValue());
                    driverLicenseExpireTimeTv.setText(expireTime);
                    break;
                }

            }
        }
    }

    /**
     * Pushes the saved entity into the app-wide user data so other screens see the new values. It
     * is called only after the server accepts the update.
     */
    private void refreshData() {
        AppHelper.getInstance().getUserData().uptUserData(mUserInfoEntity);
    }

    @OnClick(R.id.add)
    void addDriverLiccense() {
        // When a required value is missing, a toast is shown and no request is sent.
        if (check()) {
            updateUserInfo(mUserInfoEntity);
        } else {
            ToastUtils.show(mActivity, "必填信息不完整");
        }
    }

    /**
     * Requires a real name, sex, a non-zero birthday, a drive number, a drive type and a non-zero
     * first-issue time, plus either a non-zero expiry or the valid flag. For example, flag false
     * with expiry 0 gives false. The card id is not required.
     */
    private boolean check() {

        return MyTextUtils.isNotEmpty(mUserInfoEntity.getUserDriver().getUserRealName())
                && MyTextUtils.isNotEmpty(mUserInfoEntity.getUserSex())
                && mUserInfoEntity.getUserBirthday() != 0
                && MyTextUtils.isNotEmpty(mUserInfoEntity.getUserDriver().getDriveNum())
                && MyTextUtils.isNotEmpty(mUserInfoEntity.getUserDriver().getDriveType())
                && mUserInfoEntity.getUserDriver().getFirstTime() != 0
                && (mUserInfoEntity.getUserDriver().getDriveExpTime() != 0 || mUserDriverEntity.isLicenseValid());

    }

    private void updateUserInfo(UserInfoEntity userInfoEntity) {
        // Every callback below dismisses this dialog, so it closes whether the request succeeds,
        // returns an error, or fails.
        mBlockDialog.show();
        UserWebService.getInstance().uptUsr(true, userInfoEntity, new MyAppServerCallBack<UptUsrTask.ResJO>() {

            @Override
            public void onSucceed(UptUsrTask.ResJO resJO) {
                mBlockDialog.dismiss();
                ToastUtils.show(mActivity, getString(R.string.save_success));
                refreshData();
                // Lets the caller know the record was saved before this screen closes.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(int errorCode, String error) {
                mBlockDialog.dismiss();
                ToastUtils.showFailure(mActivity, error);
            }

            @Override
            public void onFailed(Throwable t) {
                mBlockDialog.dismiss();
                ToastUtils.showError(mActivity);
            }
        });
    }


    /**
     * The back key posts RecBack through back(), and the event is then still passed to the
     * superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Posts RecBack on the global event bus before leaving, so subscribers are told on every back
     * path used by this screen.
     */
    private void back() {
        EventBusManager.global().post(new RecBack());
        onBackBtnClick();
    }

}
