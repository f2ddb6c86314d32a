/*
 * An Android screen for editing one text value of a user profile or car record, chosen by the
 * request code in the launching intent. onCreate reads the original text, request code, car id and
 * sync flag from the intent, then init uses the request code to set the title, hint, keyboard type
 * and maximum length. Date fields don't take typing: a click or focus gain opens a year-month-day
 * picker that writes its choice back into the field. doSave checks the trimmed text and either
 * returns it at once as the activity result or, when sync is asked for, first sends it through the
 * user or car web service and returns it only when that call succeeds.
 */
package com.alretia.tantan.iov.app.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.BaseActivity;
import com.alretia.tantan.iov.app.sys.IntentExtra;
import com.alretia.tantan.iov.app.ui.BlockDialog;
import com.alretia.tantan.iov.app.util.DialogUtils;
import com.alretia.tantan.iov.app.util.Log;
import com.alretia.tantan.iov.app.util.MyDateUtils;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.util.TimeUtils;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.alretia.tantan.iov.app.util.ui.DateActionSheetDialog;
import com.alretia.tantan.iov.app.webserver.CarWebService;
import com.alretia.tantan.iov.app.webserver.UserWebService;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.tantan.iov.app.webserver.result.user.UserInfoEntity;
import com.alretia.tantan.iov.app.webserver.task.UptCarTask;
import com.alretia.tantan.iov.app.webserver.task.UptUsrTask;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * One activity serves many fields. The int request code is the only thing that tells the fields
 * apart, so any new field needs matching cases in init and doSave, and in the error handlers if it
 * needs its own failure message.
 */
public class CommonItemUserEditActivity extends BaseActivity implements View.OnClickListener,
        View.OnFocusChangeListener {

    @BindView(R.id.common_item_input)
    EditText mCommonItemInput;
    @BindView(R.id.edit_clean_btn)
    ImageButton mCleanBtn;
    @BindView(R.id.header_right_title)
    TextView mRightTxt;

    /**
     * Set per request code in init. doSave also shows it as the toast for many empty required
     * fields. Case 2030 never sets it, so the nickname field has no hint.
     */
    private String mItemInputHint;
    /**
     * Holds the text passed in by the caller. doSave compares the trimmed input against it to skip
     * saves that change nothing. init calls length() on it, so it must be non-null by the time
     * init runs.
     */
    private String mParameContent = "";

    /**
     * Read once in onCreate. It picks the branch in init, in doSave and in both web-service error
     * handlers.
     */
    private int requestCode;
    /**
     * Only case 2024 clears it. An empty licence number therefore passes the empty check in doSave
     * and goes on to the unchanged-text comparison and the save.
     */
    private boolean isCheckEmpty = true;
    /**
     * Starts true and is not changed in this class. The `isEmpty && !isCorrect` guards in doSave
     * fire only when it is false.
     */
    private boolean isCorrect = true;//是否校验
    /**
     * Car id from the intent. UptCarTask needs it to build the CarInfoEntity for the car fields
     * (2085, 2088, 2089 and 2090).
     */
    private String mCarId;
    /**
     * When true, doSave uploads through a web service before returning a result. When false, most
     * fields return the text straight away.
     */
    private boolean mIsNeedSync;

    /**
     * Built once in initTimePicker and reused by showPVTime for every picker opening, so each
     * opening only resets its date.
     */
    private TimePickerView pvTime;
    DateActionSheetDialog mDateActionSheet;
    private String[] mDateMax;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_item_edit);
        bindHeaderView();
        // Binding has to come after setContentView so the annotated views exist. It also has to
        // come before init, which uses mCommonItemInput, mCleanBtn and mRightTxt.
        ButterKnife.bind(this);
        initTimePicker();
        // The right-hand header text acts as the confirm button (see the @OnClick on doSave). The
        // text watcher and onResume switch its colour between enabled and disabled.
        setRightTitle("确定");
        // Shown while a save request is in flight. The error and failure callbacks dismiss it so
        // the user can try again.
        mBlockDialog = new BlockDialog(this, getString(R.string.sync_ing));
        Intent intent = getIntent();
        mParameContent = IntentExtra.getContent(intent);
        requestCode = IntentExtra.getRequestCode(intent);
        mCarId = IntentExtra.getCarId(intent);
        mIsNeedSync = IntentExtra.getIsNeedSync(intent);
        // Must run after the intent extras are read, because init switches on requestCode and
        // writes mParameContent into the field.
        init();
    }

    /**
     * Sets up a date-only picker shown as a dialog at the bottom of the screen. On a pick it fills
     * the field with the chosen date.
     */
    private void initTimePicker() {
        pvTime = new TimePickerBuilder(mActivity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Log.i("pvTime", "onTimeSelect");
                // Writes the picked date into the field in the same "yyyy-MM-dd" form that
                // showPVTime parses back. The cursor is then moved to the end of the new text.
                String time = TimeUtils.getDate(date.getTime(), "yyyy-MM-dd");
                mCommonItemInput.setText(time);
                mCommonItemInput.setSelection(time.length());
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                Log.i("pvTime", "onTimeSelectChanged");
            }
        })
                .setTitleText("时间选择")//标题文字
                .setDividerColor(mActivity.getResources().getColor(R.color.transparent))//设置分割线的颜色
                .setLineSpacingMultiplier(2.0f)//设置行间距
                .setType(new boolean[]{true, true, true, false, false, false})//共有年月日时分秒六个选择器
                .isDialog(true)//是否显示为对话框样式
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i("pvTime", "onCancelClickListener");
                    }
                })
                .build();
        // The dialog and its container are only touched when the builder returned one, so a null
        // dialog skips the layout and window styling.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            // Full width with no side margins, pinned to the bottom. Together with the window
            // gravity below, this makes the picker look like a bottom sheet.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.ActionSheetDialogAnimation);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.6f);
            }
            // Date fields open the picker by taking focus, which can bring up the soft keyboard.
            // Hiding it on dismiss stops a keyboard being left over a field that isn't meant for
            // typing.
            mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mCommonItemInput.getWindowToken(), 0);
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Covers the case where the screen opens with no value. The confirm text is shown greyed,
        // and the text watcher turns it back on once something non-blank is entered.
        if (MyTextUtils.isEmpty(mParameContent)) {
            mRightTxt.setTextColor(getResources().getColor(R.color.header_text_un_enabled));
        }
    }

    /**
     * Sets up the field for the current request code. Every case starts from a default limit of 20
     * characters. Date cases (2083, 2084, 2111, 2108, 2109) set no header title and no input type;
     * they only hook this activity's click and focus listeners to open the picker. Codes 2088,
     * 2089 and 2090 keep the default limit.
     */
    private void init() {
        int length = 20;
        switch (requestCode) {
            case 2030:
                setHeaderTitle(getString(R.string.set_user_info_name));
                length = 18;
                break;
            case 2054:
                setHeaderTitle(getString(R.string.update_driver_ID));
                mItemInputHint = getString(R.string.update_driver_ID_hint);
                mCommonItemInput.setInputType(InputType.TYPE_CLASS_TEXT);
                length = 19;
                break;
            case 2024:
                setHeaderTitle(getString(R.string.update_driver_license_num));
                mItemInputHint = getString(R.string.update_driver_license_num_hint);
                mCommonItemInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                isCheckEmpty = false;
                length = 12;
                break;
            case 2083:
                mItemInputHint = getString(R.string.update_driver_license_time);
                mCommonItemInput.setOnClickListener(this);
                mCommonItemInput.setOnFocusChangeListener(this);
                break;
            case 2084:
                mItemInputHint = getString(R.string.update_driver_license_valid_period);
                mCommonItemInput.setOnClickListener(this);
                mCommonItemInput.setOnFocusChangeListener(this);
                break;
            case 2111:
                mItemInputHint = "出生日期";
                mCommonItemInput.setOnClickListener(this);
                mCommonItemInput.setOnFocusChangeListener(this);
                break;
            case 2050:
                setHeaderTitle(getString(R.string.car_license_owner));
                mItemInputHint = getString(R.string.car_license_owner_hint);
                mCommonItemInput.setInputType(InputType.TYPE_CLASS_TEXT);
                length = 20;
                break;
            case 2079:
                setHeaderTitle(getString(R.string.car_license_brand_type));
                mItemInputHint = getString(R.string.car_license_brand_type_hint);
                mCommonItemInput.setInputType(InputType.TYPE_CLASS_TEXT);
                length = 20;
                break;
            case 2080:
                setHeaderTitle(getString(R.string.car_license_use_type));
                mItemInputHint = getString(R.string.car_license_use_type_hint);
                mCommonItemInput.setInputType(InputType.TYPE_CLASS_TEXT);
                length = 20;
                break;
            case 2081:
                setHeaderTitle(getString(R.string.car_license_engines));
                mItemInputHint = getString(R.string.car_license_engines_hint);
                mCommonItemInput.setInputType(InputType.TYPE_CLASS_TEXT);
                length = 20;
                break;
            case 2082:
                setHeaderTitle(getString(R.string.car_license_info_vin));
                mItemInputHint = getString(R.string.car_license_info_vin_hint);
                mCommonItemInput.setInputType(InputType.TYPE_CLASS_TEXT);
                length = 20;
                break;
            case 2085:
                setHeaderTitle(getString(R.string.set_car_total_mile));
                mItemInputHint = getString(R.string.update_car_total_mile);
                mCommonItemInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                // Six digits at most means the largest mileage is 999999. This keeps the
                // Integer.parseInt call in doSave within int range.
                length = 6;
                break;
            case 2088:
                setHeaderTitle(getString(R.string.car_owner_name));
                mItemInputHint = getString(R.string.car_owner_name_hint);
                mCommonItemInput.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case 2089:
                setHeaderTitle(getString(R.string.car_owner_mobile));
                mItemInputHint = getString(R.string.car_owner_mobile_hint);
                mCommonItemInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case 2090:
                setHeaderTitle(getString(R.string.car_owner_id));
                mItemInputHint = getString(R.string.car_owner_id_hint);
                mCommonItemInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case 2077:
                setHeaderTitle(getString(R.string.license_name));
                mItemInputHint = getString(R.string.update_driver_name_hint);
                mCommonItemInput.setInputType(InputType.TYPE_CLASS_TEXT);
                length = 20;
                break;
            case 2110:
                setHeaderTitle(getString(R.string.car_license_car_type));
                mItemInputHint = getString(R.string.car_license_car_type_hint);
                mCommonItemInput.setInputType(InputType.TYPE_CLASS_TEXT);
                length = 20;
                break;
            case 2108:
                mItemInputHint = "请输入行驶证注册日期";
                mCommonItemInput.setOnClickListener(this);
                mCommonItemInput.setOnFocusChangeListener(this);
                break;
            case 2109:
                mItemInputHint = "请输入行驶证发证日期";
                mCommonItemInput.setOnClickListener(this);
                mCommonItemInput.setOnFocusChangeListener(this);
                break;
            case 2107:
                setHeaderTitle(getString(R.string.car_license_archives_number));
                mItemInputHint = getString(R.string.car_license_archives_number_hint);
                mCommonItemInput.setInputType(InputType.TYPE_CLASS_TEXT);
                length = 20;
                break;
        }
        // Added before setText below, so the initial content also updates the clear button and the
        // confirm colour. The check uses trimmed text, so a field of only spaces counts as empty.
        mCommonItemInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (MyTextUtils.isNotEmpty(s.toString().trim())) {
                    ViewUtils.visible(mCleanBtn);
                    mRightTxt.setTextColor(getResources().getColor(R.color.header_right_text));
                } else {
                    ViewUtils.gone(mCleanBtn);
                    mRightTxt.setTextColor(getResources().getColor(R.color.header_text_un_enabled));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mCommonItemInput.setText(mParameContent);
        // Puts the cursor after the existing text so the user can keep typing at the end.
        mCommonItemInput.setSelection(mParameContent.length());
        mCommonItemInput.setHint(mItemInputHint);
        if (length > 0) {
            // Replaces any filters on the field with just this length limit. The limit counts
            // characters, so a 6-character limit stops a seventh character from being typed or
            // pasted.
            mCommonItemInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        }
        // For date fields, a focus gain here goes through onFocusChange and opens the picker
        // straight away, unless the field already had focus.
        mCommonItemInput.requestFocus();
    }

    /**
     * Clearing the text fires the watcher, which hides this button again and greys out the confirm
     * text.
     */
    @OnClick(R.id.edit_clean_btn)
    void onCleanText() {
        mCommonItemInput.setText("");
    }

    /**
     * Runs when the confirm text is tapped. It reads the trimmed input, rejects an empty value,
     * ignores an unchanged one, and then either uploads it or hands it back to the caller.
     */
    @OnClick(R.id.header_right_title)
    void doSave() {
        String text = mCommonItemInput.getText().toString().trim();
        // When the value is blank and must not be, most fields toast their hint, and the nickname
        // gets its own message. Date fields (2083, 2084, 2111) and mileage (2085) return without a
        // message. All of these cases stop at the return below.
        if (isCheckEmpty && MyTextUtils.isEmpty(text)) {
            switch (requestCode) {
                case 2030:
                    ToastUtils.show(mActivity, getString(R.string.user_info_nick_name_tip));
                    return;
                case 2024:
                case 2050:
                case 2054:
                case 2077:
                case 2079:
                case 2080:
                case 2081:
                case 2082:
                case 2088:
                case 2089:
                case 2090:
                case 2107:
                case 2108:
                case 2109:
                case 2110:
                    ToastUtils.show(mActivity, mItemInputHint);
                    return;
                case 2111:
                    break;
                case 2083:
                    break;
                case 2084:
                    break;
                case 2085:
                    break;
                default:
                    break;
            }
            return;
        }
        // Comparison is made after trimming. For example, an original value of "ABC" with input "
        // ABC " counts as unchanged, so nothing is saved and the screen stays open.
        if (text.equals(mParameContent)) {
            //内容未修改不需要上传
            return;
        }
        switch (requestCode) {
            case 2077:
                if (mIsNeedSync) {
                    UserInfoEntity userInfoEntity = UptUsrTask.userRealName(text);
                    updateUserInfo(text, userInfoEntity);
                } else {
                    Intent intent = new Intent();
                    IntentExtra.setContent(intent, text);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
                break;
            case 2054:
                if (mIsNeedSync) {
                    UserInfoEntity userInfoEntity = UptUsrTask.driveNum(text);
                    updateUserInfo(text, userInfoEntity);
                } else {
                    Intent intent = new Intent();
                    IntentExtra.setContent(intent, text);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
                break;
            case 2030:
                // Counts characters of the trimmed text. "abc" (3) is rejected and "abcd" (4) goes
                // through.
                if (text.length() < 4) {
                    ToastUtils.show(mActivity, "昵称必须超过4个字符");
                    return;
                }
                if (mIsNeedSync) {
                    UserInfoEntity userInfoEntity = UptUsrTask.nickname(text);
                    updateUserInfo(text, userInfoEntity);
                } else {
                    Intent intent = new Intent();
                    IntentExtra.setContent(intent, text);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
                break;
            case 2024:
                if (mIsNeedSync) {
                    UserInfoEntity userInfoEntity = UptUsrTask.userCardId(text);
                    updateUserInfo(text, userInfoEntity);
                } else {
                    Intent intent = new Intent();
                    IntentExtra.setContent(intent, text);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
                break;
            case 2083:
                if (mIsNeedSync) {
                    // The "yyyy-MM-dd" text is sent as a numeric time, while the activity result
                    // carries the text form either way.
                    UserInfoEntity userInfoEntity = UptUsrTask.firstTime(MyDateUtils.getUserTime(text).intValue());
                    updateUserInfo(text, userInfoEntity);
                } else {
                    Intent intent = new Intent();
                    IntentExtra.setContent(intent, text);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
                break;
            case 2084:
                if (mIsNeedSync) {
                    UserInfoEntity userInfoEntity = UptUsrTask.driveExpTime(MyDateUtils.getUserTime(text).intValue());
                    updateUserInfo(text, userInfoEntity);
                } else {
                    Intent intent = new Intent();
                    IntentExtra.setContent(intent, text);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
                break;
            case 2111:
                if (mIsNeedSync) {
                    UserInfoEntity userInfoEntity = UptUsrTask.birthday(MyDateUtils.getUserTime(text).intValue());
                    updateUserInfo(text, userInfoEntity);
                } else {
                    Intent intent = new Intent();
                    IntentExtra.setContent(intent, text);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
                break;
            case 2050:
                // Car licence fields such as this one are returned in upper case to the caller
                // only, with no upload, whatever mIsNeedSync says.
                String name = text.toUpperCase();
                if (MyTextUtils.isEmpty(name) && !isCorrect) {
                    ToastUtils.show(mActivity, getString(R.string.car_license_owner_hint));
                    return;
                }
                Intent intent = new Intent();
                IntentExtra.setContent(intent, name);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case 2085:
                if (mIsNeedSync) {
                    // The empty check above has already returned for blank text, and the field
                    // takes numbers only, up to six digits.
                    int mile = Integer.parseInt(text);
                    CarInfoEntity carInfoEntity = UptCarTask.firstMile(mCarId, mile);
                    updateCarInfo(text, carInfoEntity);
                } else {
                    Intent intent2 = new Intent();
                    IntentExtra.setContent(intent2, text);
                    setResult(Activity.RESULT_OK, intent2);
                    finish();
                }
                break;
            case 2110:
                String type = text.toUpperCase();
                if (MyTextUtils.isEmpty(type) && !isCorrect) {
                    ToastUtils.show(mActivity, getString(R.string.car_license_car_type_hint));
                    return;
                }
                Intent intent3 = new Intent();
                IntentExtra.setContent(intent3, type);
                setResult(Activity.RESULT_OK, intent3);
                finish();
                break;
            case 2079:
                String brand = text.toUpperCase();
                if (MyTextUtils.isEmpty(brand) && !isCorrect) {
                    ToastUtils.show(mActivity, getString(R.string.car_license_brand_type_hint));
                    return;
                }
                Intent intent4 = new Intent();
                IntentExtra.setContent(intent4, brand);
                setResult(Activity.RESULT_OK, intent4);
                finish();
                break;
            case 2080:
                String use = text.toUpperCase();
                if (MyTextUtils.isEmpty(use) && !isCorrect) {
                    ToastUtils.show(mActivity, getString(R.string.car_license_use_type_hint));
                    return;
                }
                Intent intent5 = new Intent();
                IntentExtra.setContent(intent5, use);
                setResult(Activity.RESULT_OK, intent5);
                finish();
                break;
            case 2081:
                String enginer = text.toUpperCase();
                if (MyTextUtils.isEmpty(enginer) && !isCorrect) {
                    ToastUtils.show(mActivity, getString(R.string.car_license_engines_hint));
                    return;
                }
                Intent intent6 = new Intent();
                IntentExtra.setContent(intent6, enginer);
                setResult(Activity.RESULT_OK, intent6);
                finish();
                break;
            case 2082:
                String vin = text.toUpperCase();
                if (MyTextUtils.isEmpty(vin) && !isCorrect) {
                    ToastUtils.show(mActivity, getString(R.string.car_license_info_vin_hint));
                    return;
                }
                Intent intent7 = new Intent();
                IntentExtra.setContent(intent7, vin);
                setResult(Activity.RESULT_OK, intent7);
                finish();
                break;
            case 2088:
                // For the owner name, mobile and id fields, the upper-cased text is uploaded only
                // when sync is on. Without sync these cases neither set a result nor finish.
                String vehicleOwnerName = text.toUpperCase();
                if (MyTextUtils.isEmpty(vehicleOwnerName)) {
                    ToastUtils.show(mActivity, getString(R.string.car_owner_name_hint));
                    return;
                }
                if (mIsNeedSync) {
                    CarInfoEntity carInfoEntity = UptCarTask.vehicleOwnerName(mCarId, vehicleOwnerName);
                    updateCarInfo(vehicleOwnerName, carInfoEntity);
                }
                break;
            case 2089:
                String moblie = text.toUpperCase();
                if (MyTextUtils.isEmpty(moblie)) {
                    ToastUtils.show(mActivity, getString(R.string.car_owner_mobile_hint));
                    return;
                }
                if (mIsNeedSync) {
                    CarInfoEntity carInfoEntity = UptCarTask.vehicleOwnerMoblie(mCarId, moblie);
                    updateCarInfo(moblie, carInfoEntity);
                }
                break;
            case 2090:
                String id = text.toUpperCase();
                if (MyTextUtils.isEmpty(id)) {
                    ToastUtils.show(mActivity, getString(R.string.car_owner_id_hint));
                    return;
                }
                if (mIsNeedSync) {
                    CarInfoEntity carInfoEntity = UptCarTask.vehicleOwnerId(mCarId, id);
                    updateCarInfo(id, carInfoEntity);
                }
                break;
            case 2108:
                // Registration and issue dates are returned as the picker's "yyyy-MM-dd" text,
                // with no upload.
                if (MyTextUtils.isEmpty(text) && !isCorrect) {
                    ToastUtils.show(mActivity, getString(R.string.car_license_register_time_hint));
                    return;
                }
                Intent intent9 = new Intent();
                IntentExtra.setContent(intent9, text);
                setResult(Activity.RESULT_OK, intent9);
                finish();
                break;
            case 2109:
                if (MyTextUtils.isEmpty(text) && !isCorrect) {
                    ToastUtils.show(mActivity, getString(R.string.car_license_pub_time_hint));
                    return;
                }
                Intent intent10 = new Intent();
                IntentExtra.setContent(intent10, text);
                setResult(Activity.RESULT_OK, intent10);
                finish();
                break;
            case 2107:
                String number = text.toUpperCase();
                if (MyTextUtils.isEmpty(number) && !isCorrect) {
                    ToastUtils.show(mActivity, getString(R.string.car_license_archives_number_hint));
                    return;
                }
                Intent intent11 = new Intent();
                IntentExtra.setContent(intent11, number);
                setResult(Activity.RESULT_OK, intent11);
                finish();
                break;
        }
    }

    /**
     * Sends the car update with the blocking dialog shown. On success it shows a toast, returns
     * updateString to the caller and closes the screen. On error or failure it dismisses the
     * dialog and stays open so the user can retry.
     */
    private void updateCarInfo(final String updateString, CarInfoEntity carInfoEntity) {
        mBlockDialog.show();
        CarWebService.getInstance().updateCar(true, carInfoEntity,
                new MyAppServerCallBack<ArrayList<CarInfoEntity>>() {
                    @Override
                    public void onSucceed(ArrayList<CarInfoEntity> res) {
                        ToastUtils.show(mActivity, getString(R.string.save_success));
                        Intent intent = new Intent();
                        IntentExtra.setContent(intent, updateString);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public void onError(int errCode, String errMsg) {
                        mBlockDialog.dismiss();
                        // A mileage edit gets a one-button dialog that the user must close. Any
                        // other car field shows the server's message as a toast.
                        if (requestCode == 2085) {
                            DialogUtils.showOneBtn(mActivity, getResources().getString(R.string.lovely_tip), "修改仪表里程失败，请重试。",
                                    "确定", false, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                        } else {
                            ToastUtils.showFailure(mActivity, errMsg);
                        }
                    }

                    @Override
                    public void onFailed(Throwable ex) {
                        mBlockDialog.dismiss();
                        ToastUtils.showError(mActivity);
                    }

                });
    }

    /**
     * Same flow as updateCarInfo, but for UserInfoEntity built by UptUsrTask. updateString is the
     * displayed text, for example the date string rather than the numeric time that was uploaded.
     */
    private void updateUserInfo(final String updateString, UserInfoEntity userInfoEntity) {
        mBlockDialog.show();
        UserWebService.getInstance().uptUsr(true, userInfoEntity, new MyAppServerCallBack<UptUsrTask.ResJO>() {

            @Override
            public void onSucceed(UptUsrTask.ResJO res) {
                ToastUtils.show(mActivity, getString(R.string.save_success));
                Intent intent = new Intent();
                IntentExtra.setContent(intent, updateString);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

            @Override
            public void onError(int errCode, String errMsg) {
                mBlockDialog.dismiss();
                // A failed nickname change gets a blocking one-button dialog. Any other user field
                // gets a toast with the server's message.
                if (requestCode == 2030) {
                    DialogUtils.showOneBtn(mActivity, getResources().getString(R.string.lovely_tip), "修改昵称失败，请重试。",
                            "确定", false, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                } else {
                    ToastUtils.showFailure(mActivity, errMsg);
                }
            }

            @Override
            public void onFailed(Throwable ex) {
                mBlockDialog.dismiss();
                ToastUtils.showError(mActivity);
            }

        });
    }

    /**
     * This listener is attached only for the date request codes in init, so any tap that arrives
     * here comes from a date field.
     */
    @Override
    public void onClick(View v) {
        showPVTime(v);
    }

    /**
     * Starts the picker on the date currently in the field. Empty text or "0" means no date yet,
     * so the picker starts at the current time. Otherwise the text is parsed with the same
     * "yyyy-MM-dd" format that onTimeSelect writes.
     */
    private void showPVTime(View v) {
        String text = mCommonItemInput.getText().toString().trim();
        long dateTime = System.currentTimeMillis();
        if (MyTextUtils.isNotEmpty(text) && !"0".equals(text)) {
            dateTime = TimeUtils.stringToTime(text, "yyyy-MM-dd");
        }
        Date date = new Date();
        date.setTime(dateTime);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        pvTime.setDate(calendar);
        pvTime.show(v);
    }

    /**
     * Grows by one filter on each setIntegerFilter call and is never cleared. Each call installs
     * the whole list, which replaces the length filter set in init.
     */
    private ArrayList<InputFilter> inputFilters = new ArrayList<>();

    /**
     * The max argument only matters for its sign, which decides whether a minus is allowed. It
     * does not cap the value or the number of digits.
     */
    public void setIntegerFilter(EditText editText, int max) {
        inputFilters.add(new SignedIntegerFilter(max));
        editText.setFilters(inputFilters.toArray(new InputFilter[inputFilters.size()]));
    }

    /**
     * Checks the text as it would look after the edit, not just the typed characters. For example,
     * with "12" in the field, typing "3" gives "123", which matches and is kept. Typing "a" gives
     * "12a", which fails, so the empty return drops the keystroke.
     */
    private static final class SignedIntegerFilter implements InputFilter {

        private final Pattern pattern;

        SignedIntegerFilter(int maxIntegerLength) {
            // a negative argument also allows a leading minus sign
            this.pattern = Pattern.compile("^" + (maxIntegerLength < 0 ? "-?" : "") + "[0-9]*$");
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            // Builds the would-be text by inserting the incoming source into a copy of the current
            // text at the edit position.
            StringBuilder sb = new StringBuilder(dest);
            sb.insert(dstart, source);
            if (!pattern.matcher(sb.toString()).matches()) {
                return "";
            }
            return source;
        }
    }

    /**
     * Reacts only to gaining focus. Together with onClick, this means both moving into the field
     * and tapping a field that already has focus open the picker.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            showPVTime(v);
        }
    }
}
