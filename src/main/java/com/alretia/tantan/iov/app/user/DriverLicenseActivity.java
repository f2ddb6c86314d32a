/*
 * Shows the logged-in user's driver licence details and sends each field to its own editor screen.
 * onCreate takes the user info from the app's stored login data and keeps its driver record in
 * mUserDriverEntity; initView and setViews copy that record into the labels. Each click opens an
 * editor with the label's current text, a request code and the sync flag set. onActivityResult
 * matches the code, writes the returned value into both the label and the record, and then
 * refreshData pushes the record back into the stored user data. Leaving reports RESULT_OK to the
 * caller.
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
import com.alretia.tantan.iov.app.car.CarInfoTipsActivity;
import com.alretia.tantan.iov.app.sys.ActivityRequestCode;
import com.alretia.tantan.iov.app.sys.AppHelper;
import com.alretia.tantan.iov.app.sys.IntentExtra;
import com.alretia.tantan.iov.app.sys.navi.ActivityNav;
import com.alretia.tantan.iov.app.sys.navi.ActivityNavUser;
import com.alretia.tantan.iov.app.ui.BlockDialog;
import com.alretia.tantan.iov.app.util.MyDateUtils;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.alretia.tantan.iov.app.webserver.result.user.UserDriverEntity;
import com.alretia.tantan.iov.app.webserver.result.user.UserInfoEntity;

/**
 * 驾驶证信息
 */
public class DriverLicenseActivity extends BaseActivity {

    @BindView(R.id.update_driver_license_name_tv)
    TextView driverLicenseNameTv;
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

    private UserInfoEntity mUserInfoEntity;
    private UserDriverEntity mUserDriverEntity;
    private String carId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_driver_license_activity);
        bindHeaderView();
        // Binding runs after setContentView so the views exist, and before initView and the
        // left-title listener, which use the bound fields.
        ButterKnife.bind(mActivity);
        mUserInfoEntity = getAppHelper().getUserData().getLoginUserData();
        // onActivityResult edits this same object, and refreshData writes it back into the user
        // info it came from.
        mUserDriverEntity = mUserInfoEntity.getUserDriver();
        initView();
        // The left header title goes through back so the caller gets RESULT_OK, the same as with
        // the back key in onKeyDown.
        mHeaderLeftTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        setViews();
    }

    private void initView() {
        mBlockDialog = new BlockDialog(mActivity, getString(R.string.please_wait));
        setLeftTitle();
        setHeaderTitle(getString(R.string.drive_license));
        setPageInfoStatic();
        carId = IntentExtra.getCarId(getIntent());
        // A valid licence starts with the switch checked and the expiry row hidden; otherwise the
        // row stays visible for editing.
        if (mUserDriverEntity.isLicenseValid()) {
            mCheckBox.setChecked(true);
            ViewUtils.gone(mLicenseValidView);
        } else {
            mCheckBox.setChecked(false);
        }
        driverID.setText(mUserDriverEntity.getDriveNum());
    }

    void setViews() {
        // With no driver record, the labels keep their layout text.
        if (mUserDriverEntity == null) {
            return;
        }
        // Name and type are set only when present, so an empty value does not blank the layout's
        // placeholder text.
        if (!MyTextUtils.isEmpty(mUserDriverEntity.getUserRealName())) {
            driverLicenseNameTv.setText(mUserDriverEntity.getUserRealName());
        }
        if (!MyTextUtils.isEmpty(mUserDriverEntity.getDriveType())) {
            driverLicenseTypeTv.setText(mUserDriverEntity.getDriveType());
        }
        driverLicenseNoTv.setText(mUserDriverEntity.getUserCardId());
        String driveTime = MyDateUtils.timestampToUserDateString(mUserDriverEntity.getFirstTime());
        // A timestamp that formats to an empty string or to "0" counts as unset, and the label is
        // left untouched.
        if (!MyTextUtils.isEmpty(driveTime) && !"0".equals(driveTime)) {
            driverLicenseTimeTv.setText(driveTime);
        }
        // The expiry date is filled in only when the licence is not marked valid, the same case in
        // which initView leaves its row visible.
        if (!mUserDriverEntity.isLicenseValid()) {
            String expireTime = MyDateUtils.timestampToUserDateString(mUserDriverEntity.getDriveExpTime());
            if (!MyTextUtils.isEmpty(expireTime) && !"0".equals(expireTime)) {
                driverLicenseExpireTimeTv.setText(expireTime);
            }
        }
    }

    @OnClick(R.id.update_driver_license_type)
    void updateDLType() {
        // Sync is true, so the picker saves the type to the server itself. Its case in
        // onActivityResult then only updates the local copy and the label.
        String[] driveTypes = mActivity.getResources().getStringArray(R.array.car_license_type);
        ActivityNavUser.getInstance()
                .startCommonStringListEditActivity(mActivity, ActivityRequestCode.REQUEST_CODE_DRIVER_LICENSE_TYPE,
                        driveTypes, driverLicenseTypeTv.getText().toString(), true, getPageInfo());
    }

    @OnClick(R.id.update_driver_license_name)
    void updateName() {
        // The request code passed here must match the case in onActivityResult that stores the
        // returned value. The same rule applies to the editors below.
        ActivityNav.user()
                .startCommonUserItemEditActivity(mActivity, ActivityRequestCode.REQUEST_CODE_DRIVER_LICENSE_NAME,
                        driverLicenseNameTv.getText().toString(), true, mPageInfo);
    }

    @OnClick(R.id.update_driver_ID)
    void updateDLID() {
        // 2054 lands in the case that updates driverID and the record's drive number. 2024 below
        // lands in the case that updates driverLicenseNoTv and the record's card id.
        ActivityNav.user()
                .startCommonUserItemEditActivity(mActivity, 2054,
                        driverID.getText().toString(), true, mPageInfo);
    }

    @OnClick(R.id.update_driver_license_num)
    void updateDLNum() {
        ActivityNav.user()
                .startCommonUserItemEditActivity(mActivity, 2024,
                        driverLicenseNoTv.getText().toString(), true, mPageInfo);
    }

    @OnClick(R.id.update_driver_license_time)
    void updateDLTime() {
        ActivityNav.user()
                .startCommonUserItemEditActivity(mActivity, ActivityRequestCode.REQUEST_CODE_DRIVER_LICENSE_FIRST_TIME,
                        driverLicenseTimeTv.getText().toString(), true, mPageInfo);
    }

    @OnClick(R.id.update_driver_license_valid_period)
    void updateDLExpireTime() {
        ActivityNav.user()
                .startCommonUserItemEditActivity(mActivity, ActivityRequestCode.REQUEST_CODE_DRIVER_LICENSE_EXP_TIME,
                        driverLicenseExpireTimeTv.getText().toString(), true, mPageInfo);
    }

    @OnClick(R.id.check_licence_switch)
    void setIsLicenseValid() {
        // Only toggles the expiry row; the record's licence flag is not changed here and nothing
        // is saved.
        if (mCheckBox.isChecked()) {
            ViewUtils.gone(mLicenseValidView);
        } else {
            ViewUtils.visible(mLicenseValidView);
        }
    }

    @OnClick(R.id.go_driver_msg)
    void startDriverMsg() {
        ActivityNav.car()
                .startCarInfoTipsActivity(mActivity, CarInfoTipsActivity.DrivingLicenseType.DRIVER_LICENCE_HINT,
                        mPageInfo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code leaves the record and labels as they were. Request codes not
        // listed below are ignored too.
        if (resultCode == RESULT_OK) {
            String value;
            switch (requestCode) {
                case ActivityRequestCode.REQUEST_CODE_DRIVER_LICENSE_NAME:
                    // 设置姓名
                    value = IntentExtra.getContent(data);
                    mUserDriverEntity.setUserRealName(value);
                    driverLicenseNameTv.setText(value);
                    refreshData();
                    break;
                case 2024:
                    // 身份证号
                    value = IntentExtra.getContent(data);
                    mUserDriverEntity.setUserCardId(value);
                    driverLicenseNoTv.setText(value);
                    refreshData();
                    break;
                case 2054:
                    // 驾驶证号
                    value = IntentExtra.getContent(data);
                    mUserDriverEntity.setDriveNum(value);
                    driverID.setText(value);
                    refreshData();
                    break;
                case ActivityRequestCode.REQUEST_CODE_DRIVER_LICENSE_FIRST_TIME:
                    // 初领时间
                    value = IntentExtra.getContent(data);
                    // The editor returns a display date. getUserTime turns it into a number, which
                    // is narrowed to int for the record and later formatted again by
                    // timestampToUserDateString in setViews.
                    mUserDriverEntity.setFirstTime(MyDateUtils.getUserTime(value).intValue());
                    driverLicenseTimeTv.setText(value);
                    refreshData();
                    break;
                case ActivityRequestCode.REQUEST_CODE_DRIVER_LICENSE_TYPE:
                    // 准驾车型
                    value = IntentExtra.getContent(data);
                    driverLicenseTypeTv.setText(value);
                    mUserDriverEntity.setDriveType(value);
                    refreshData();
                    break;
                case ActivityRequestCode.REQUEST_CODE_DRIVER_LICENSE_EXP_TIME:
                    // 有效期限
                    value = IntentExtra.getContent(data);
                    mUserDriverEntity.setDriveExpTime(MyDateUtils.getUserTime(value).intValue());
                    driverLicenseExpireTimeTv.setText(value);
                    refreshData();
                    break;
            }
        }
    }

    private void refreshData() {
        // Puts the edited driver record back on the user info and hands that to the shared user
        // data, so later reads of the login data include the edit.
        mUserInfoEntity.setUserDriver(mUserDriverEntity);
        AppHelper.getInstance().getUserData().updateUserData(mUserInfoEntity);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key sets RESULT_OK through back and still passes the event on to
            // super.onKeyDown.
            back();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void back() {
        // RESULT_OK is set with no data Intent, whether or not anything was edited.
        setResult(RESULT_OK);
        onBackBtnClick();
    }
}
