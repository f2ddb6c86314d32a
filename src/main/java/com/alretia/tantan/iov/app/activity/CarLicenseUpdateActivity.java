/*
 * Edits only the plate of one car whose id and current plate arrive in the intent. onCreate first
 * sets the prefix from the stored location and then lets a non-blank intent plate override the
 * prefix and fill the body. The header's right title acts as the confirm button. done joins the
 * prefix and body, and updateData sends them with the car id. On success the new plate is returned
 * in the result intent.
 */
package com.alretia.tantan.iov.app.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.tantan.R;
import com.alretia.tantan.com.zoom.android.geocoding.addressloader.GeoCodingAddressDO;
import com.alretia.tantan.iov.app.BaseActivity;
import com.alretia.tantan.iov.app.car.EditCarPlateDialog;
import com.alretia.tantan.iov.app.car.EditCarPlateView;
import com.alretia.tantan.iov.app.car.TableProducer;
import com.alretia.tantan.iov.app.data.CityData;
import com.alretia.tantan.iov.app.sys.IntentExtra;
import com.alretia.tantan.iov.app.ui.BlockDialog;
import com.alretia.tantan.iov.app.util.DialogUtils;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.util.SharedPreferencesUtils;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.alretia.tantan.iov.app.webserver.CarWebService;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.tantan.iov.app.webserver.task.UptCarTask;

import java.util.ArrayList;
import java.util.Locale;

public class CarLicenseUpdateActivity extends BaseActivity {
    @BindView(R.id.plate_tv)
    TextView plateProvinceTv;
    @BindView(R.id.plate_icon)
    CheckBox mPlateIcon;
    @BindView(R.id.edit_car_plate_text)
    EditText mEditCarPlateText;

    private String mPlate;
    private String mCarId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_license_update);
        bindHeaderView();
        ButterKnife.bind(this);
        // Created here because updateData shows it.
        mBlockDialog = new BlockDialog(mActivity);
        setRightTitle("确定");
        // getIntentData must run before setCarPlate reads mPlate. getLocalProvince runs before it,
        // so that a given plate replaces the located prefix.
        getIntentData();
        getLocalProvince();
        setCarPlate(mPlate);

        mEditCarPlateText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String plateTemp = s.toString().trim();
                if(MyTextUtils.isEmpty(plateTemp)){
                    return;
                }
                if(mPlate.equals(plateTemp)){
                    return;
                }
                if(plateTemp.length() < 2){
                    return;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void getIntentData() {
        Intent intent = getIntent();
        mPlate = IntentExtra.getCarPlate(intent);
        // A missing plate becomes "", so the equals call in the watcher and the blank check in
        // setCarPlate never see null.
        if(mPlate == null){
            mPlate = "";
        }
        mCarId = IntentExtra.getCarId(intent);
    }

    private void getLocalProvince(){
        String address = "重庆";
        GeoCodingAddressDO addressDO = SharedPreferencesUtils.getLocationData(mActivity);
        if (addressDO != null) {
            CityData.Address address2 = CityData.getInstance(getApplicationContext()).getAddress(addressDO);
            if (MyTextUtils.isNotBlank(address2.province)) {
                address = address2.province;
            }
        }
        plateProvinceTv.setText(CityData.getInstance(mActivity).getProvinceShort(address));
    }

    private void setCarPlate(String carPlate){
        // Unlike CarInfoActivity, a blank plate does nothing here, leaving the located prefix
        // already set in onCreate.
        if(MyTextUtils.isNotBlank(carPlate)){
            if (isNormalPlate(carPlate.substring(0, 1))) {
                plateProvinceTv.setText(carPlate.substring(0, 1));
                mEditCarPlateText.setText(carPlate.substring(1));
            } else {
                plateProvinceTv.setText(TableProducer.SPECIAL_PLATE);
                mEditCarPlateText.setText(carPlate);
            }
            mEditCarPlateText.setSelection(mEditCarPlateText.getText().toString().length());
        }
    }

    private boolean isNormalPlate(String plate) {
        return TableProducer.getCarNumCityStr().contains(plate);
    }

    @OnClick(R.id.plate_layout)
    void showPlatePanel() {
        // Built on the first tap only; later taps reuse the same dialog.
        if (mEditCarPlateDialog == null) {
            mEditCarPlateDialog = new EditCarPlateDialog(mActivity);
            View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_edit_select_plate, null);
            mEditCarPlateDialog.setContentView(view);
            EditCarPlateView selectPlateView = (EditCarPlateView) view.findViewById(R.id.select_plate_view);
            if(plateProvinceTv != null){
                selectPlateView.setTextView(plateProvinceTv);
            }
            selectPlateView.setDialog(mEditCarPlateDialog);
            selectPlateView.setCheckBox(mPlateIcon);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mEditCarPlateDialog.dismiss();
                    mPlateIcon.setChecked(false);
                }
            });
        }
        mEditCarPlateDialog.show();
    }

    /**
     * Shared with onDestroy, which closes the dialog if it was ever built.
     */
    EditCarPlateDialog mEditCarPlateDialog;
    @OnClick(R.id.header_right_title)
    void done(){
        String carNumText = mEditCarPlateText.getText().toString().trim();
        // An empty body returns silently with no message.
        if(MyTextUtils.isEmpty(carNumText)){
            return;
        }
        carNumText = plateProvinceTv.getText().toString().concat(carNumText).toUpperCase(Locale.ENGLISH);
        updateData(carNumText);
    }

    private void updateData(final String license) {
        mBlockDialog.show();
        // Only the car id and the new plate go into the update record.
        CarInfoEntity carInfoEntity = UptCarTask.license(mCarId, license);
        CarWebService.getInstance().updateCar(true, carInfoEntity, new MyAppServerCallBack<ArrayList<CarInfoEntity>>() {

            @Override
            public void onSucceed(ArrayList<CarInfoEntity> entity) {
                mBlockDialog.dismiss();
                Intent intent = new Intent();
                // The caller receives the full plate, prefix included, in the result intent.
                IntentExtra.setCarPlate(intent, license);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onError(int code, String errorMessage) {
                mBlockDialog.dismiss();
                DialogUtils.showOneBtn(mActivity, getResources().getString(R.string.lovely_tip),
                        "车牌修改失败，请重试。", "确定", false, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
            }

            @Override
            public void onFailed(Throwable t) {
                mBlockDialog.dismiss();
                // Network failures show a generic error toast instead of the dialog used for
                // server errors.
                ToastUtils.showError(mActivity);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the picker on destroy so its window does not outlive the activity.
        if(mEditCarPlateDialog != null){
            mEditCarPlateDialog.dismiss();
        }
    }
}
