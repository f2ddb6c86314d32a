/*
 * Lets the user view and edit the logged-in user's car: the plate, split into a province prefix
 * and the rest, the brand model and the dashboard mileage. onCreate loads the car from the
 * AppHelper car list, attaches the mileage watcher and then fills the fields in initView. The
 * prefix picker is a dialog built once and reused. The model picked in the brand screen comes back
 * through onActivityResult and is stored on mCarInfoEntity. sure then checks every field before
 * updateData sends the combined record and closes the screen on success.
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
import com.alretia.tantan.iov.app.sys.AppHelper;
import com.alretia.tantan.iov.app.sys.IntentExtra;
import com.alretia.tantan.iov.app.sys.navi.ActivityNav;
import com.alretia.tantan.iov.app.util.DialogUtils;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.util.SharedPreferencesUtils;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.alretia.tantan.iov.app.webserver.CarWebService;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.tantan.iov.app.webserver.task.UptCarTask;
import com.alretia.tantan.iov.app.widget.FullListHorizontalButton;

import java.util.ArrayList;
import java.util.Locale;

public class CarInfoActivity extends BaseActivity {
    /**
     * Request code passed to the brand screen and matched again in onActivityResult.
     */
    private static final int REQUEST_CAR_BRAND = 1008;

    @BindView(R.id.plate_tv)
    TextView plateProvinceTv;
    @BindView(R.id.plate_icon)
    CheckBox mPlateIcon;
    @BindView(R.id.edit_car_plate_text)
    EditText mEditCarPlateText;
    @BindView(R.id.car_type)
    FullListHorizontalButton mCarType;
    @BindView(R.id.car_yi_biao)
    FullListHorizontalButton mCarYiBiao;

    /**
     * May be null when the list holds no car for the user; initView, car_type and sure each check
     * for that before using it.
     */
    private CarInfoEntity mCarInfoEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_info);
        bindHeaderView();
        // Binding must follow setContentView so that the annotated views exist before anything
        // below touches them.
        ButterKnife.bind(this);

        mCarInfoEntity = AppHelper.getInstance().getCarListData().getCar(getLoginUserId());
        mCarYiBiao.mEdit.setHint("请输入车辆仪表里程");
        mCarYiBiao.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Mileage may not be "0" and is limited to 6 digits
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A lone "0" is cleared, so typing "0" empties the field while "10" is kept.
                if("0".equals(s.toString().trim())){
                    mCarYiBiao.mEdit.setText("");
                }
                // Trimmed input longer than six characters is cut to its first six, e.g. "1234567"
                // becomes "123456", and the cursor moves to the end; the setText call fires this
                // watcher again, but the text is then six long, so it does not loop.
                if(s.toString().trim().length() > 6){
                    CharSequence subSequence = s.toString().trim().subSequence(0, 6);
                    mCarYiBiao.mEdit.setText(subSequence);
                    mCarYiBiao.mEdit.setSelection(subSequence.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Runs after binding and after mCarInfoEntity is loaded, because it reads both.
        initView();
    }

    private void initView(){
        if(mCarInfoEntity != null){
            // A blank plate makes setCarPlate fall back to the prefix of the located province.
            setCarPlate(mCarInfoEntity.getLisence());
            mCarType.setHintText(mCarInfoEntity.getCarFamily());
            // The stored mileage is shown as its decimal text via String.valueOf.
            mCarYiBiao.setEditText(String.valueOf(mCarInfoEntity.getFirstMile()));
        }
    }

    private void setCarPlate(String carPlate){
        if(MyTextUtils.isNotBlank(carPlate)){
            // Only the first character is checked against the TableProducer list; for a
            // seven-character plate that passes, it yields a one-character prefix and a
            // six-character body.
            if (isNormalPlate(carPlate.substring(0, 1))) {
                plateProvinceTv.setText(carPlate.substring(0, 1));
                mEditCarPlateText.setText(carPlate.substring(1));
            } else {
                // Otherwise the whole plate goes into the edit field and the prefix view shows
                // SPECIAL_PLATE.
                plateProvinceTv.setText(TableProducer.SPECIAL_PLATE);
                mEditCarPlateText.setText(carPlate);
            }
            // Puts the cursor after the last character.
            mEditCarPlateText.setSelection(mEditCarPlateText.getText().toString().length());
        }else{
            getLocalProvince();
        }
    }

    private void getLocalProvince(){
        // Fixed default province name, replaced only when a stored location exists and resolves to
        // a non-blank province; the result is then shortened by getProvinceShort.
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

    private boolean isNormalPlate(String plate) {
        return TableProducer.getCarNumCityStr().contains(plate);
    }

    @OnClick(R.id.plate_layout)
    void showPlatePanel(){
        // The checkbox stays checked while the picker is open and is cleared when the dialog's
        // root view is tapped.
        mPlateIcon.setChecked(true);
        showPlateDialog();
    }

    /**
     * Null until the first tap; after that the same dialog and its views are shown again.
     */
    EditCarPlateDialog mEditCarPlateDialog;
    private void showPlateDialog() {
        if (mEditCarPlateDialog == null) {
            mEditCarPlateDialog = new EditCarPlateDialog(mActivity);
            View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_edit_select_plate, null);
            mEditCarPlateDialog.setContentView(view);
            EditCarPlateView selectPlateView = (EditCarPlateView) view.findViewById(R.id.select_plate_view);
            if(plateProvinceTv != null){
                // The picker is given the prefix view, the dialog and the checkbox so it can act
                // on them.
                selectPlateView.setTextView(plateProvinceTv);
            }
            selectPlateView.setDialog(mEditCarPlateDialog);
            selectPlateView.setCheckBox(mPlateIcon);
            // A tap on the dialog's root view closes it and unchecks the icon.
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

    @OnClick(R.id.car_type)
    void car_type() {
        if (mCarInfoEntity == null) {
            return;
        }
        // Passes the car id and current plate; the chosen model returns under REQUEST_CAR_BRAND.
        ActivityNav.car().startCarBrandActivity(mActivity, false, mCarInfoEntity.getCarId(),
                mCarInfoEntity.getLisence(), REQUEST_CAR_BRAND);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancel, leave the entity and the shown model
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAR_BRAND:
                    String modelId = IntentExtra.getModelId(data);
                    IntentExtra.getBrandName(data);
                    String modelName = IntentExtra.getModelName(data);
                    // Storing modelId on the entity is what lets the model check in sure pass.
                    mCarInfoEntity.setModelId(modelId);
                    mCarInfoEntity.setCarFamily(modelName);
                    mCarType.setHintText(modelName, R.color.base_black);
                    break;
            }
        }
    }

    @OnClick(R.id.sure)
    void sure(){
        // Checks run in order: plate, empty mileage, numeric mileage, model; the first failure
        // shows a toast and returns.
        String carNumText = mEditCarPlateText.getText().toString().trim();
        if(MyTextUtils.isEmpty(carNumText)){
            ToastUtils.show(mActivity, "车牌号不能为空");
            return;
        }
        // Prefix and body are joined and upper-cased with English rules, e.g. prefix "P" and body
        // "a123" give "PA123".
        carNumText = plateProvinceTv.getText().toString().concat(carNumText).toUpperCase(Locale.ENGLISH);

        String yiBiao = mCarYiBiao.getEditText();
        if(MyTextUtils.isEmpty(yiBiao)){
            ToastUtils.show(mActivity, "仪表里程不能为空");
            return;
        }
        try {
            // Parsed only to validate; non-digits or values beyond the int range fail here, and
            // updateData parses the same text again.
            Integer.parseInt(yiBiao);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(mActivity, "仪表里程输入错误");
            return;
        }

        if(mCarInfoEntity == null || mCarInfoEntity.getModelId() == null){
            ToastUtils.show(mActivity, "品牌型号不能为空");
            return;
        }

        updateData(carNumText, yiBiao);
    }

    private void updateData(final String plate, final String firstMail) {
        // The blocking dialog is dismissed in each of the three callbacks below.
        mBlockDialog.show();
        int firstMileInteger = Integer.parseInt(firstMail);
        CarInfoEntity carInfoEntity = UptCarTask.carInfo(mCarInfoEntity.getCarId(),
                plate, mCarInfoEntity.getModelId(), firstMileInteger);
        CarWebService.getInstance().updateCar(true, carInfoEntity, new MyAppServerCallBack<ArrayList<CarInfoEntity>>() {

            @Override
            public void onSucceed(ArrayList<CarInfoEntity> entity) {
                mBlockDialog.dismiss();
                // Success returns RESULT_OK with no data.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(int code, String errorMessage) {
                mBlockDialog.dismiss();
                // onError and onFailed show the same one-button dialog, and the screen stays open.
                DialogUtils.showOneBtn(mActivity, "车辆信息修改失败",
                        "车辆信息修改发生错误，请稍后再试", "确定", false, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
            }

            @Override
            public void onFailed(Throwable t) {
                mBlockDialog.dismiss();
                DialogUtils.showOneBtn(mActivity, "车辆信息修改失败",
                        "车辆信息修改发生错误，请稍后再试", "确定", false, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
            }
        });
    }
}
