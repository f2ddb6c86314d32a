/*
 * Runs one screen in three modes, picked by the page type read from the launching Intent: adding a
 * car, binding the car passed in the Intent, or editing the first car in the logged-in user's
 * list. onCreate sets the plate prefix from the saved location, builds the fuel number-to-name map
 * from two resource arrays, picks the car entity, and then fills the views. That order matters
 * because initView reads both mCarEntity and mGasnoMap. The plate, car type and fuel handlers
 * write into the shared mCarEntity, and child screens report back through onActivityResult. The
 * next button checks the form, then either saves through CarWebService or opens the code scanner,
 * asking for the camera permission first when it is missing.
 */
package com.alretia.tantan.iov.app.car;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.tantan.R;
import com.alretia.tantan.com.zoom.android.geocoding.addressloader.GeoCodingAddressDO;
import com.alretia.tantan.iov.app.BaseActivity;
import com.alretia.tantan.iov.app.data.CityData;
import com.alretia.tantan.iov.app.sys.AppHelper;
import com.alretia.tantan.iov.app.sys.IntentExtra;
import com.alretia.tantan.iov.app.sys.navi.ActivityNav;
import com.alretia.tantan.iov.app.ui.BackEditText;
import com.alretia.tantan.iov.app.ui.BlockDialog;
import com.alretia.tantan.iov.app.util.A2bigA;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.util.SharedPreferencesUtils;
import com.alretia.tantan.iov.app.util.SoftKeyboardStateHelper;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.alretia.tantan.iov.app.util.ui.dialog.GasNumDialog;
import com.alretia.tantan.iov.app.webserver.CarWebService;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.tantan.iov.app.webserver.task.UptCarTask;
import com.alretia.tantan.iov.app.webserver.url.WebViewUrl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 添加、绑定、编辑车辆
 */
public class IdentityEditActivity extends BaseActivity implements SoftKeyboardStateHelper.SoftKeyboardStateListener {
    /**
     * Page-type values compared with IntentExtra.getPageType; they pick the branch in initData,
     * initView and next, and bind mode also makes the click guards return early.
     */
    public static final int TYPE_ADD_CAR = 0; // 添加车辆
    public static final int TYPE_BIND_CAR = 1; // 绑定车辆
    public static final int TYPE_EDIT_CAR = 2; // 编辑车辆
    /**
     * Set once in initData and never changed afterwards.
     */
    private int mPageType;
    @BindView(R.id.page_name)
    TextView mPageName;
    @BindView(R.id.car_type_layout)
    View mCarTypeLayout;
    @BindView(R.id.car_gas_layout)
    View mCarGasLayout;
    @BindView(R.id.tip)
    TextView mTipText;
    @BindView(R.id.buy_device_layout)
    View mBuyDeviceLayout;
    @BindView(R.id.edit_car_plate_text)
    BackEditText mEditCarPlateText;
    @BindView(R.id.car_type_name)
    TextView mCarType;
    @BindView(R.id.car_type_arrow)
    ImageView mCarTypeArrow;
    @BindView(R.id.car_fuel_name)
    TextView mCarFuel;
    @BindView(R.id.car_fuel_arrow)
    ImageView mCarFuelArrow;
    @BindView(R.id.next_btn)
    TextView mBtnText;
    /**
     * Created on the first plate click and reused after that, so its listeners and view wiring are
     * set up only once.
     */
    private EditCarPlateDialog mEditCarPlateDialog; // 车牌
    private String[] mStrings; // 燃油编号的列表
    private int[] mNums; // 对应上面的id
    /**
     * Built by initGasoline by pairing mNums and mStrings by index, e.g. mNums[2] maps to
     * mStrings[2]. A number with no name at its index is left out, and a repeated number keeps the
     * later name.
     */
    private Map<Integer, String> mGasnoMap;
    @BindView(R.id.plate_tv)
    TextView plateProvinceTv;
    @BindView(R.id.plate_icon)
    CheckBox mPlateIcon;
    /**
     * Shared by all handlers. The plate, model and gas number are written into it before a save or
     * bind, and it is also handed to the scanner.
     */
    private CarInfoEntity mCarEntity;// 车辆信息
    private SoftKeyboardStateHelper softKeyboardStateHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identity_edit);
        ButterKnife.bind(this);
        setMusic(false);
        mBlockDialog = new BlockDialog(mActivity);
        // Runs before initView, so setCarPlate can replace this location-based prefix when the car
        // already has a plate.
        getLocalProvince();
        initGasoline();
        initData();
        initView();
        // Keyboard close events call queryTinyTime; onDestroy removes the listener.
        softKeyboardStateHelper = new SoftKeyboardStateHelper(mActivity);
        softKeyboardStateHelper.addSoftKeyboardStateListener(this);
    }

    private void initData() {
        // Any value other than the three types leaves mCarEntity unset.
        mPageType = IntentExtra.getPageType(getIntent());
        switch (mPageType) {
            case TYPE_BIND_CAR:
                // 绑定车辆
                mCarEntity = IntentExtra.getCarInfoEntity(getIntent());
                break;
            case TYPE_ADD_CAR:
                // 添加车辆
                mCarEntity = new CarInfoEntity();
                break;
            case TYPE_EDIT_CAR:
                // 编辑车辆：取车辆列表中的第一辆
                ArrayList<CarInfoEntity> carList = AppHelper.getInstance().getCarListData().getCarList(getLoginUserId());
                if (carList != null && !carList.isEmpty()) {
                    mCarEntity = carList.get(0);
                } else {
                    mCarEntity = new CarInfoEntity();
                }
                break;
            default:
                break;
        }
    }

    private void initView() {
        switch (mPageType) {
            case TYPE_BIND_CAR:
                mPageName.setText("绑定我的爱车");
                mBtnText.setText("扫描驭路智能终端并绑定");
                ViewUtils.visible(mCarTypeLayout);
                // In bind mode the data comes from the Intent, so the arrows are hidden and plate
                // editing is turned off to show it read-only.
                ViewUtils.gone(mCarFuelArrow, mCarTypeArrow);
                mEditCarPlateText.setEnabled(false);
                mPlateIcon.setEnabled(false);
                break;
            case TYPE_ADD_CAR:
                mPageName.setText("添加我的爱车");
                mBtnText.setText("扫描驭路智能终端并绑定");
                ViewUtils.gone(mCarTypeLayout);
                ViewUtils.visible(mCarFuelArrow, mCarTypeArrow);
                mEditCarPlateText.setEnabled(true);
                mPlateIcon.setEnabled(true);
                break;
            case TYPE_EDIT_CAR:
                mPageName.setText("修改我的爱车");
                mBtnText.setText("保存");
                ViewUtils.visible(mCarTypeLayout, mCarFuelArrow, mCarTypeArrow);
                // The edit page only saves, so the fuel row, tip and device-purchase area are
                // hidden.
                ViewUtils.gone(mCarGasLayout, mTipText, mBuyDeviceLayout);
                break;
            default:
                break;
        }
        // Set before setCarPlate, so the restored plate is shown through this transformation too.
        mEditCarPlateText.setTransformationMethod(new A2bigA());
        // 车牌号码
        setCarPlate(mCarEntity.getLisence());
        // 车型
        setCarType(mCarEntity.getCarBrand(), mCarEntity.getCarFamily());
        // 燃油编号
        setGasName();
    }

    /**
     * 设置车牌
     */
    private void setCarPlate(String lisence) {
        // Blank plates are skipped, which leaves the prefix from getLocalProvince in place.
        if (MyTextUtils.isNotBlank(lisence)) {
            // If the first character is one of TableProducer's city prefixes, that character goes
            // into the prefix view and the rest into the edit box. For example, a plate "XAB123"
            // with X in the list shows X and "AB123". Any other plate shows SPECIAL_PLATE as the
            // prefix and puts the whole string in the box.
            if (isNormalPlate(lisence.substring(0, 1))) {
                plateProvinceTv.setText(lisence.substring(0, 1));
                mEditCarPlateText.setText(lisence.substring(1));
            } else {
                plateProvinceTv.setText(TableProducer.SPECIAL_PLATE);
                mEditCarPlateText.setText(lisence);
            }
            // Moves the cursor to the end of the restored text.
            mEditCarPlateText.setSelection(mEditCarPlateText.getText().toString().length());
        }
    }

    private boolean isNormalPlate(final String firstWord) {
        // Plain substring test against the city-prefix string from TableProducer.
        return TableProducer.getCarNumCityStr().contains(firstWord);
    }

    private void getLocalProvince() {
        GeoCodingAddressDO geoCodingAddressDO = SharedPreferencesUtils.getLocationData(mActivity);
        // Fallback name, used when no location is saved or the saved one resolves to a blank
        // province.
        String province = "重庆";
        if (geoCodingAddressDO != null) {
            CityData.Address address = CityData.getInstance(mActivity).getAddress(geoCodingAddressDO);
            if (MyTextUtils.isNotBlank(address.province)) {
                province = address.province;
            }
        }
        // Only the short form is shown, as the plate's first character.
        plateProvinceTv.setText(CityData.getInstance(mActivity).getProvinceShort(province));
    }


    private void initGasoline() {
        mStrings = getResources().getStringArray(R.array.car_gas_num_list);
        mNums = getResources().getIntArray(R.array.num_list);
        mGasnoMap = new HashMap<>();
        for (int i = 0; i < mNums.length; i++) {
            int num = mNums[i];
            // Indices past the end of mStrings are skipped, so a shorter name array drops the
            // trailing numbers instead of throwing.
            if (i < mStrings.length) {
                mGasnoMap.put(num, mStrings[i]);
            }
        }
    }

    /**
     * 车牌
     */
    @OnClick(R.id.plate_layout)
    void plate() {
        if (mPageType == TYPE_BIND_CAR) {
            return;
        }
        // Checks the icon while the picker is open; tapping the dialog's root view unchecks it.
        mPlateIcon.setChecked(true);
        showPlateDialog();
    }

    /**
     * 车牌，省份简写dialog
     */
    private void showPlateDialog() {
        if (mEditCarPlateDialog == null) {
            mEditCarPlateDialog = new EditCarPlateDialog(mActivity);
            final View v = LayoutInflater.from(mActivity).inflate(R.layout.dialog_edit_select_plate, null);
            mEditCarPlateDialog.setContentView(v);
            // Every dismissal runs queryTinyTime, which does nothing while the plate box is empty.
            mEditCarPlateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface dialog) {
                    queryTinyTime();
                }
            });

            final EditCarPlateView editCarPlateView = (EditCarPlateView) v.findViewById(R.id.select_plate_view);
            // Gives the picker view the prefix view, the dialog and the checkbox.
            if (null != plateProvinceTv) {
                editCarPlateView.setTextView(plateProvinceTv);
            }
            editCarPlateView.setDialog(mEditCarPlateDialog);
            editCarPlateView.setCheckBox(mPlateIcon);
            // Tapping the dialog's root view closes it and unchecks the plate icon.
            v.setOnClickListener(new View.OnClickListener() {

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
     * 车型
     */
    @OnClick({R.id.car_type_name, R.id.car_type_arrow})
    void carType() {
        if (mPageType == TYPE_BIND_CAR) {
            return;
        }
        // 1008 is the request code that onActivityResult matches to read back the chosen model,
        // brand and gas number.
        ActivityNav.car().startCarBrandActivity(mActivity, 1008, false, mCarEntity.getCarId(),
                false, getPageInfo());
    }

    /**
     * 燃油编号
     */
    @OnClick({R.id.car_fuel_name, R.id.car_fuel_arrow})
    void carFuel() {
        if (mPageType == TYPE_BIND_CAR) {
            return;
        }
        GasNumDialog dialog = new GasNumDialog(mActivity);
        // The current choice passed in is the name mapped from the car's gas number, or null when
        // that number is not in the map.
        dialog.setData("燃油编号", false, mCarEntity.getCarId(), mStrings, mGasnoMap.get(mCarEntity.getGasNo()), new GasNumDialog.ChooseListener() {
            @Override
            public void onChoose(String content) {
                // Maps the chosen name back to a number. The last index whose name equals content
                // wins, and if none match the index stays 0. For example, content equal to
                // mStrings[3] gives mNums[3], and an unknown name gives mNums[0].
                int gasNoIndex = 0;
                for (int i = 0; i < mNums.length; i++) {
                    int num = mNums[i];
                    if (content.equals(mGasnoMap.get(num))) {
                        gasNoIndex = i;
                    }
                }
                int gasNo = mNums[gasNoIndex];
                mCarEntity.setGasNo(gasNo);
                setGasName();
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK are ignored for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1008: // 车型选择
                    String modelId = IntentExtra.getModelId(data);
                    mCarEntity.setModelId(modelId);
                    String brandName = IntentExtra.getBrandName(data);
                    mCarEntity.setCarBrand(brandName);
                    String modelName = IntentExtra.getModelName(data);
                    mCarEntity.setCarFamily(modelName);
                    setCarType(brandName, modelName);
                    // The model screen also returns a gas number, which overwrites any earlier
                    // fuel choice.
                    int gasNo = IntentExtra.getGasNum(data);
                    mCarEntity.setGasNo(gasNo);
                    setGasName();
                    break;
                case 1012:
                    // Same name-to-number lookup as carFuel's listener, falling back to mNums[0]
                    // when the name is not found.
                    String gasName = IntentExtra.getContent(data);
                    int firstNo = 0;
                    for (int i = 0; i < mNums.length; i++) {
                        int num = mNums[i];
                        if (gasName.equals(mGasnoMap.get(num))) {
                            firstNo = i;
                        }
                    }
                    int selectedGasNo = mNums[firstNo];
                    mCarEntity.setGasNo(selectedGasNo);
                    setGasName();
                    break;
                case 1001: // 扫码绑定设备
                    // The scanner has finished binding, so this screen passes RESULT_OK to its
                    // caller and closes.
                    setResult(RESULT_OK);
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    private void setCarType(String brandName, String carName) {
        String type;
        // With a brand, shows brand and model on two lines, e.g. brand B and model M give "B\nM".
        // Otherwise it shows the model name alone.
        if (MyTextUtils.isNotEmpty(brandName)) {
            type = brandName + "\n" + carName;
        } else {
            type = carName;
        }
        mCarType.setText(type);
    }

    private void setGasName() {
        String gasName = mGasnoMap.get(mCarEntity.getGasNo());
        // A gas number with no name in the map leaves the previous fuel text unchanged.
        if (MyTextUtils.isNotEmpty(gasName)) {
            mCarFuel.setText(gasName);
        }
    }

    @OnClick(R.id.next_btn)
    void next() {
        // Add and edit modes must pass checkoutForm first. Bind mode goes straight to scanning
        // because its data came from the Intent.
        switch (mPageType) {
            case TYPE_ADD_CAR:
                if (!checkoutForm()) {
                    return;
                }
                bindDevice();
                break;
            case TYPE_BIND_CAR:
                bindDevice();
                break;
            case TYPE_EDIT_CAR:
                if (!checkoutForm()) {
                    return;
                }
                updateCar();
                break;
            default:
                break;
        }
    }

    private void updateCar() {
        mBlockDialog.show();
        // Sends only the car id, the plate and the model id. checkoutForm wrote the plate into
        // mCarEntity just before this call.
        CarInfoEntity carInfoEntity = UptCarTask.license(mCarEntity.getCarId(), mCarEntity.getLisence());
        carInfoEntity.setModelId(mCarEntity.getModelId());
        CarWebService.getInstance().updateCar(true, carInfoEntity, new MyAppServerCallBack<ArrayList<CarInfoEntity>>() {

            @Override
            public void onSucceed(ArrayList<CarInfoEntity> data) {
                // Each of the three callbacks dismisses the blocking dialog shown above. Only
                // success closes the page with RESULT_OK.
                mBlockDialog.dismiss();
                ToastUtils.show(mActivity, "保存成功");
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(int code, String message) {
                mBlockDialog.dismiss();
                ToastUtils.showFailure(mActivity, message);
            }

            @Override
            public void onFailed(final Throwable e) {
                mBlockDialog.dismiss();
                ToastUtils.showError(mActivity);
            }
        });
    }

    /**
     * 绑定驭路智能终端
     */
    private void bindDevice() {
        // Without the camera permission, asks for it and waits for onRequestPermissionsResult.
        // Otherwise it opens the scanner at once.
        if (mPermissionsChecker.lacksPermissions(cameraPermissions)) {
            checkPermissions(cameraPermissions);
        } else {
            startCaptureCode();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 0 is handled: a grant opens the scanner and a refusal shows a toast.
        if (requestCode == 0) {
            if (verifyPermissions(grantResults)) {
                startCaptureCode();
            } else {
                showMissingPermissionToast();
            }
        }
    }

    /**
     * 扫描二维码，绑定设备
     */
    private void startCaptureCode() {
        // onActivityResult matches 1001 to close this screen once binding succeeds.
        ActivityNav.common().startCaptureCodeForResult(mActivity, 1001, mCarEntity, isMusic, getPageInfo());
    }

    private boolean checkoutForm() {
        if (mCarEntity == null) {
            return false;
        }
        // The full plate is the prefix plus the trimmed input, upper-cased with English rules,
        // e.g. prefix X and input "ab123" give "XAB123".
        String carPlateNumber = plateProvinceTv.getText().toString().concat(mEditCarPlateText.getText().toString().trim()).toUpperCase(Locale.ENGLISH);
        if (MyTextUtils.isEmpty(mEditCarPlateText.getText().toString().trim())) {
            ToastUtils.show(mActivity, mActivity.getString(R.string.plate_unable_empty));
            return false;
        }
        // Stored before the model and gas checks, so the plate stays on the entity even when a
        // later check fails.
        mCarEntity.setLisence(carPlateNumber);
        if (mCarEntity.noModelId()) {
            ToastUtils.show(mActivity, getString(R.string.model_unable_empty));
            // Shows the model row when it is hidden, as in add mode, so the user can pick a model.
            if (mCarTypeLayout.getVisibility() == View.GONE) {
                ViewUtils.visible(mCarTypeLayout);
            }
            return false;
        }
        if (mCarEntity.noGasNo()) {
            ToastUtils.show(mActivity, getString(R.string.gasno_unable_empty));
            return false;
        }
        return true;
    }

    @OnClick(R.id.no_car_device_tv)
    void setGetCarDeviceClick() {
        ActivityNav.common().startCommonWebView(mActivity, WebViewUrl.BUY_PRODUCTS, null);
    }

    @OnClick(R.id.exit_btn)
    void exit() {
        onBackBtnClick();
    }

    // 已输入车牌时，收起键盘并显示加载框
    private void queryTinyTime() {
        // Returns at once on empty input; otherwise it hides the keyboard and shows the blocking
        // dialog.
        String lisence = mEditCarPlateText.getText().toString().trim();
        if (MyTextUtils.isEmpty(lisence)) {
            return;
        }
        String carPlateNumber = plateProvinceTv.getText().toString().concat(mEditCarPlateText.getText().toString().trim()).toUpperCase(Locale.ENGLISH);
        ViewUtils.hideSoftInput(mActivity);
        mBlockDialog.show();
    }

    private void matchError() {
        ViewUtils.visible(mCarTypeLayout);
        ToastUtils.show(mActivity, "车型识别失败，请手动选择车型");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the keyboard listener so no close event reaches queryTinyTime after the screen
        // is gone.
        ViewUtils.hideSoftInput(mActivity);
        softKeyboardStateHelper.removeSoftKeyboardStateListener(this);
    }

    @Override
    public void onSoftKeyboardOpened(int keyboardHeight) {

    }

    @Override
    public void onSoftKeyboardClosed() {
        // Closing the keyboard leads to the same plate handling as dismissing the plate dialog.
        queryTinyTime();
    }
}
