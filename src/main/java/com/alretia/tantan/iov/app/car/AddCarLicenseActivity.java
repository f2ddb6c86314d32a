/*
 * Shows the vehicle-license details of one car, lets the user edit each one, and saves them to the
 * server. onCreate reads a car id and a RealCarEntity from the launching intent, and initView
 * copies the entity's fields into the text rows. Tapping a row opens an editor under its own
 * request code, and onActivityResult writes the returned value into both the row and mRealCar, so
 * the entity holds every edit. The bottom button validates mRealCar, converts it with
 * UptCarTask.realCar, and sends it through CarWebService, finishing with RESULT_OK on success.
 * Leaving by the header title or the back key posts a RecBack event first.
 */
package com.alretia.tantan.iov.app.car;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.BaseActivity;
import com.alretia.tantan.iov.app.car.recognize.RecBack;
import com.alretia.tantan.iov.app.sys.IntentExtra;
import com.alretia.tantan.iov.app.sys.eventbus.EventBusManager;
import com.alretia.tantan.iov.app.sys.navi.ActivityNav;
import com.alretia.tantan.iov.app.ui.BlockDialog;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.util.TimeUtils;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.alretia.tantan.iov.app.webserver.CarWebService;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.tantan.iov.app.webserver.result.car.RealCarEntity;
import com.alretia.tantan.iov.app.webserver.task.UptCarTask;

import java.util.ArrayList;

/**
 * 车证
 */
public class AddCarLicenseActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate; the generated binding also routes each row's click
     * to the method of the same name declared below.
     */
    @BindView(R.id.car_plate_text)
    TextView mCarPlateText;
    @BindView(R.id.owner_text)
    TextView mOwnerText;
    @BindView(R.id.car_brand_text)
    TextView mCarBrandText;
    @BindView(R.id.car_vin_text)
    TextView mCarVinText;
    @BindView(R.id.car_ein_text)
    TextView mCarEinText;
    @BindView(R.id.car_archives_number)
    TextView mCarArchivesNumberText;
    @BindView(R.id.car_register_time_text)
    TextView mRegisterTimeText;
    @BindView(R.id.car_pub_time_text)
    TextView mCarPutTimeText;
    @BindView(R.id.car_type_text)
    TextView mCarTypeText;
    @BindView(R.id.car_use_type)
    TextView mCarUseTypeText;
    @BindView(R.id.header_left_title)
    TextView mHeaderLeftTitle;

    /**
     * Server id of the car, read from the intent and handed unchanged to UptCarTask.realCar when
     * saving.
     */
    private String mCarId;
    /**
     * Working copy of the license data: initView reads it, onActivityResult changes it, and add()
     * sends it, so edits reach the server only through this object.
     */
    private RealCarEntity mRealCar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_license);
        // Must run after setContentView, because the views are looked up in the inflated layout,
        // and before initView, which writes text into them.
        ButterKnife.bind(this);
        bindHeaderView();
        setLeftTitle();

        // Shown while the update request runs and dismissed in each of its three callbacks, so the
        // screen is unlocked whichever way the request ends.
        mBlockDialog = new BlockDialog(mActivity);

        mCarId = IntentExtra.getCarId(getIntent());
        mRealCar = IntentExtra.getRealCarEntity(getIntent());

        // Runs only after both extras are read, since it fills the rows from mRealCar.
        initView();
    }

    private void initView() {
        // With no entity every row keeps its layout text, but the header listener below is still
        // installed.
        if (mRealCar != null) {
            mCarPlateText.setText(mRealCar.getLisence());
            mOwnerText.setText(mRealCar.getVehicleOwner());
            mCarVinText.setText(mRealCar.getVin());
            mCarEinText.setText(mRealCar.getEin());
            mCarBrandText.setText(mRealCar.getVehicleCarBrand());
            mCarArchivesNumberText.setText(mRealCar.getVehicleArchivesNumber());
            // A time of 0 counts as "not set" and leaves the row untouched; any other value is
            // formatted by TimeUtils.getDate as yyyy-MM-dd.
            if (mRealCar.getRegisterTime() != 0) {

                mRegisterTimeText.setText(TimeUtils.getDate(mRealCar.getRegisterTime(), "yyyy-MM-dd"));
            }
            if (mRealCar.getVehicleCarPubTime() != 0) {
                mCarPutTimeText.setText(TimeUtils.getDate(mRealCar.getVehicleCarPubTime(), "yyyy-MM-dd"));
            }
            mCarTypeText.setText(mRealCar.getVehicleCarType());
            mCarUseTypeText.setText(mRealCar.getVehicleCarUseType());
        }

        // Routes the header title through back(), so this exit posts RecBack just as the back key
        // does.
        mHeaderLeftTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
    }

    /**
     * Nothing is sent unless check() passes; otherwise a toast reports that required information
     * is missing.
     */
    @OnClick(R.id.bottom_button) void add() {
        if (check()) {
            CarInfoEntity entity = UptCarTask.realCar(mCarId, mRealCar);
            mBlockDialog.show();
            CarWebService.getInstance().updateCar(true, entity, new MyAppServerCallBack<ArrayList<CarInfoEntity>>() {

                @Override
                public void onSucceed(ArrayList<CarInfoEntity> webBaseResult) {
                    // The returned list is not read; RESULT_OK only tells the caller that the save
                    // succeeded.
                    mBlockDialog.dismiss();
                    ToastUtils.show(mActivity, getString(R.string.save_success));
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                public void onError(int errCode, String errString) {
                    // onError carries the server's own message, while onFailed below shows a
                    // generic error for a request that never got a valid answer.
                    mBlockDialog.dismiss();
                    ToastUtils.showFailure(mActivity, errString);
                }

                @Override
                public void onFailed(Throwable throwable) {
                    mBlockDialog.dismiss();
                    ToastUtils.showError(mActivity);
                }
            });
        } else {
            ToastUtils.show(mActivity, "必填信息不完整");
        }
    }

    /**
     * Required fields are plate, owner, brand, VIN, EIN and a non-zero registration time; archives
     * number, publication time, car type and use type may stay empty.
     */
    private boolean check() {
        return MyTextUtils.isNotEmpty(mRealCar.getLisence())
                && MyTextUtils.isNotEmpty(mRealCar.getVehicleOwner())
                && MyTextUtils.isNotEmpty(mRealCar.getVehicleCarBrand())
                && MyTextUtils.isNotEmpty(mRealCar.getVin())
                && MyTextUtils.isNotEmpty(mRealCar.getEin())
                && mRealCar.getRegisterTime() != 0;
    }

    /**
     * Request code 1011 matches the case below that reads the answer with IntentExtra.getCarPlate
     * instead of getContent.
     */
    @OnClick(R.id.car_plate_text)
    void mCarPlateText() {
        ActivityNav.car().startEditCarPlateForResult(mActivity, mCarPlateText.getText().toString(),
                false, "", 1011, mPageInfo);
    }

    @OnClick(R.id.owner_text)
    void mOwnerText() {
        // Each editor opens pre-filled with the row's current text, and the request code alone
        // decides which field onActivityResult updates, e.g. 2050 writes the owner.
        ActivityNav.user().startCommonUserItemEditActivity(mActivity,
                2050,
                mOwnerText.getText().toString(),
                false, mPageInfo);
    }

    @OnClick(R.id.car_brand_text)
    void mCarBrandText() {
        ActivityNav.user().startCommonUserItemEditActivity(mActivity, 2079,
            mCarBrandText.getText().toString(),false, mPageInfo);
    }

    @OnClick(R.id.car_vin_text)
    void mCarVinText() {
        ActivityNav.user().startCommonUserItemEditActivity(mActivity, 2082,
            mCarVinText.getText().toString(),false, mPageInfo);
    }

    @OnClick(R.id.car_ein_text)
    void mCarEinText() {
        ActivityNav.user().startCommonUserItemEditActivity(mActivity, 2081,
            mCarEinText.getText().toString(),false, mPageInfo);
    }

    @OnClick(R.id.car_archives_number)
    void mCarArchivesNumberText() {
        ActivityNav.user().startCommonUserItemEditActivity(mActivity, 2107,
            mCarArchivesNumberText.getText().toString(),false, mPageInfo);
    }

    @OnClick(R.id.car_register_time_text)
    void mRegisterTimeText() {
        // The date is edited as text; case 2108 turns the returned string back into a time with
        // TimeUtils.stringToTime before storing it.
        ActivityNav.user().startCommonUserItemEditActivity(mActivity, 2108,
            mRegisterTimeText.getText().toString(),false, mPageInfo);
    }

    @OnClick(R.id.car_pub_time_text)
    void mCarPutTimeText() {
        ActivityNav.user().startCommonUserItemEditActivity(mActivity, 2109,
            mCarPutTimeText.getText().toString(),false, mPageInfo);
    }

    @OnClick(R.id.car_type_text)
    void mCarTypeText() {
        ActivityNav.user().startCommonUserItemEditActivity(mActivity, 2110,
            mCarTypeText.getText().toString(),false, mPageInfo);
    }

    @OnClick(R.id.car_use_type)
    void mCarUseTypeText() {
        ActivityNav.user().startCommonUserItemEditActivity(mActivity, 2080,
            mCarUseTypeText.getText().toString(),false, mPageInfo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled edit leaves both the row and mRealCar as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Each case updates the shown row and the entity together, so what check() and
                // add() see matches the screen.
                case 1011:
                    String plate = IntentExtra.getCarPlate(data);
                    mCarPlateText.setText(plate);
                    mRealCar.setLisence(plate);
                    break;
                case 2050:
                    String owner = IntentExtra.getContent(data);
                    mOwnerText.setText(owner);
                    mRealCar.setVehicleOwner(owner);
                    break;
                case 2079:
                    String brand = IntentExtra.getContent(data);
                    mCarBrandText.setText(brand);
                    mRealCar.setVehicleCarBrand(brand);
                    break;
                case 2082:
                    String vin = IntentExtra.getContent(data);
                    mCarVinText.setText(vin);
                    mRealCar.setVin(vin);
                    break;
                case 2081:
                    String ein = IntentExtra.getContent(data);
                    mCarEinText.setText(ein);
                    mRealCar.setEin(ein);
                    break;
                case 2107:
                    String archive = IntentExtra.getContent(data);
                    mCarArchivesNumberText.setText(archive);
                    mRealCar.setVehicleArchivesNumber(archive);
                    break;
                case 2108:
                    // Date rows show the returned string as-is but store its parsed time, which is
                    // what check() tests against 0.
                    String reg = IntentExtra.getContent(data);
                    mRegisterTimeText.setText(reg);
                    mRealCar.setRegisterTime(TimeUtils.stringToTime(reg));
                    break;
                case 2109:
                    String put = IntentExtra.getContent(data);
                    mCarPutTimeText.setText(put);
                    mRealCar.setVehicleCarPubTime(TimeUtils.stringToTime(put));
                    break;
                case 2110:
                    String type = IntentExtra.getContent(data);
                    mCarTypeText.setText(type);
                    mRealCar.setVehicleCarType(type);
                    break;
                case 2080:
                    String useType = IntentExtra.getContent(data);
                    mCarUseTypeText.setText(useType);
                    mRealCar.setVehicleCarUseType(useType);
                    break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key event is still handed to the superclass after back() runs.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            back();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void back() {
        // Posts RecBack on the global event bus before onBackBtnClick leaves the screen, so
        // subscribers hear about the exit.
        EventBusManager.global().post(new RecBack());
        onBackBtnClick();
    }
}
