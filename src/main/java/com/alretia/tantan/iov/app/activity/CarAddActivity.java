/*
 * Collects a new car's plate, model and dashboard mileage, and passes the filled CarInfoEntity to
 * the device-choice screen. A shared watcher and the agreement checkbox call checkNext on each
 * edit. checkNext copies the plate and mileage into mCarEntity and enables the next button. The
 * model is picked in a separate activity started with request code 1008, and its result fills the
 * model fields. When the activity started with code 2010 returns OK, this screen returns OK and
 * closes.
 */
package com.alretia.tantan.iov.app.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.alretia.tantan.iov.app.data.CityData;
import com.alretia.tantan.iov.app.sys.IntentExtra;
import com.alretia.tantan.iov.app.sys.navi.ActivityNav;
import com.alretia.tantan.iov.app.ui.TextClickableSpan;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.util.SharedPreferencesUtils;
import com.alretia.tantan.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.tantan.iov.app.webserver.url.WebViewUrl;
import com.alretia.tantan.iov.app.widget.FullListHorizontalButton;

import java.util.Locale;

public class CarAddActivity extends BaseActivity  {

    /**
     * Placeholder shown on the car type row; checkNext treats a hint equal to this text as "no
     * model chosen yet".
     */
    public static final String CAR_TYPE_DEF = "请选择品牌型号";

    /**
     * Filled step by step: license and first mileage in checkNext, family and model id in
     * onActivityResult, then handed as a whole to the next screen.
     */
    CarInfoEntity mCarEntity = new CarInfoEntity();

    @BindView(R.id.plate_tv)
    TextView plateProvinceTv;
    @BindView(R.id.plate_icon)
    CheckBox mPlateIcon;

    /**
     * Built lazily on the first tap of the plate row and reused afterwards; onDestroy dismisses it
     * if it exists.
     */
    EditCarPlateDialog mEditCarPlateDialog;
    @BindView(R.id.edit_car_plate_text)
    EditText mEditCarPlateText;
    @BindView(R.id.no_plate_check)
    CheckBox mNoPlate;

    @BindView(R.id.car_type)
    FullListHorizontalButton mCarType;
    @BindView(R.id.car_yi_biao_mile)
    FullListHorizontalButton mYiBiaoMile;
    @BindView(R.id.next_btn)
    Button mNextBtn;
    @BindView(R.id.service_argument)
    TextView mServiceArgument;
    @BindView(R.id.agree)
    CheckBox mAgree;

    /**
     * Shared with the plate EditText so every keystroke re-evaluates the next button.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            checkNext();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_add);
        bindHeaderView();
        // Binding must come after setContentView, and must come before any use of the bound fields
        // below.
        ButterKnife.bind(this);
        mCarType.setHintText(CAR_TYPE_DEF);
        mYiBiaoMile.mEdit.setHint("请输入车辆仪表里程");

        mEditCarPlateText.addTextChangedListener(mTextWatcher);
        // Cleans the mileage input: a lone "0" is cleared and text longer than six characters is
        // cut to its first six, with the cursor moved to the end, before the button state is
        // rechecked.
        mYiBiaoMile.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if ("0".equals(s.toString().trim())) {
                    mYiBiaoMile.mEdit.setText("");
                }

                // Example: typing "1234567" leaves "123456" in the field.
                if (s.toString().trim().length() > 6) {
                    CharSequence subSequence = s.toString().trim().subSequence(0, 6);
                    mYiBiaoMile.mEdit.setText(subSequence);
                    mYiBiaoMile.mEdit.setSelection(subSequence.length());
                }

                checkNext();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        mAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkNext();
            }
        });

        argument();

        getLocalProvince();
    }

    /**
     * Builds the agreement line so only the bracketed title is green and clickable, opening the
     * agreement web page through ActivityNav.
     */
    private void argument() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("同意《驭路会员服务协议》");
        builder.setSpan(new TextClickableSpan() {
            @Override
            public void onClick(View widget) {
                ActivityNav.common().startCommonWebView(mActivity, WebViewUrl.USER_MENT, mPageInfo);
            }
        }, 2, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#40C791")), 2, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the clickable span would not receive taps.
        mServiceArgument.setMovementMethod(LinkMovementMethod.getInstance());
        mServiceArgument.setText(builder);
        // A transparent highlight stops the tapped link from showing a colored press background.
        mServiceArgument.setHighlightColor(getResources().getColor(android.R.color.transparent));
    }

    /**
     * Shows the short form of a province on the plate prefix, using the province from the stored
     * location when it is not blank and the fixed default otherwise.
     */
    private void getLocalProvince() {
        String province = "重庆";
        GeoCodingAddressDO locationData = SharedPreferencesUtils.getLocationData(mActivity);
        if (locationData != null) {
            CityData.Address address = CityData.getInstance(getApplicationContext()).getAddress(locationData);
            if (MyTextUtils.isNotBlank(address.province)) {
                province = address.province;
            }
        }
        plateProvinceTv.setText(CityData.getInstance(mActivity).getProvinceShort(province));
    }

    @OnClick(R.id.plate_layout)
    void showPlatePanel() {
        mPlateIcon.setChecked(true);
        showPlateDialog();
    }

    /**
     * The plate view gets the prefix TextView, the dialog and the icon checkbox. Tapping the
     * dialog's root view dismisses it and unchecks the icon, undoing the check set in
     * showPlatePanel.
     */
    private void showPlateDialog() {
        if (mEditCarPlateDialog == null) {
            mEditCarPlateDialog = new EditCarPlateDialog(mActivity);
            View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_edit_select_plate, null);
            mEditCarPlateDialog.setContentView(view);

            EditCarPlateView selectPlateView = (EditCarPlateView) view.findViewById(R.id.select_plate_view);
            if (plateProvinceTv != null) {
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

    @OnClick(R.id.car_type)
    void car_type() {
        String plateNo = "";
        // A plate is built only when the typed part is non-blank; the province prefix alone does
        // not count.
        if (MyTextUtils.isNotEmpty(mEditCarPlateText.getText().toString().trim())) {
            plateNo = plateProvinceTv.getText().toString().concat(mEditCarPlateText.getText().toString().trim()).toUpperCase(Locale.ENGLISH);
        }

        if (MyTextUtils.isEmpty(plateNo)) {
            // With no plate typed, the hint turns orange instead of opening model selection.
            mEditCarPlateText.setHintTextColor(getResources().getColor(R.color.orange_ef7a4a));
        } else {
            String carId = mCarEntity.getCarId();
            // Request code 1008 is the one onActivityResult checks for the model choice.
            ActivityNav.car().startCarBrandActivity(mActivity, false, carId, plateNo, 1008);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mEditCarPlateDialog != null) {
            mEditCarPlateDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled or failed results are ignored, so earlier choices stay.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1008) {
                final String cherryCarModelId = IntentExtra.getModelId(data);

                IntentExtra.getBrandName(data);

                String carModelName = IntentExtra.getModelName(data);
                mCarEntity.setCarFamily(carModelName);
                // Writing the model name as the hint also makes checkNext pass its model
                // condition, since the hint no longer equals CAR_TYPE_DEF.
                mCarType.setHintText(carModelName, R.color.base_black);
                mCarEntity.setModelId(cherryCarModelId);
                checkNext();
            } else if (requestCode == 2010) {
                // Code 2010 comes from next_btn, so an OK result from that screen closes this one
                // with OK too.
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    public boolean checkNext() {
        // Upper-cased with Locale.ENGLISH so the result does not depend on the device locale; e.g.
        // prefix "X" and typed " ab12 " give "XAB12".
        String plateNo = plateProvinceTv.getText().toString().concat(mEditCarPlateText.getText().toString().trim()).toUpperCase(Locale.ENGLISH);
        mCarEntity.setLisence(plateNo);
        try {
            String mile = mYiBiaoMile.getEditText();
            // Empty or non-numeric mileage throws here; the exception is only logged and the
            // entity keeps its previous mileage.
            mCarEntity.setFirstMile(Integer.parseInt(mile));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Enabled only when a plate is typed, a real model is chosen and mileage text is present.
        boolean enable = MyTextUtils.isNotEmpty(mEditCarPlateText.getText().toString().trim())
                && MyTextUtils.isNotEmpty(mCarType.getHintText().toString().trim())
                && !CAR_TYPE_DEF.equals(mCarType.getHintText())
                && MyTextUtils.isNotEmpty(mYiBiaoMile.getEditText().toString().trim());
        mNextBtn.setEnabled(enable);
        return enable;
    }

    @OnClick(R.id.next_btn)
    void next_btn() {
        // The isToHome flag from this screen's intent is forwarded, and 2010 is matched in
        // onActivityResult.
        ActivityNav.car().startCarDeviceChooseActivity(mActivity, mCarEntity, IntentExtra.isToHome(getIntent()), 2010);
    }
}
