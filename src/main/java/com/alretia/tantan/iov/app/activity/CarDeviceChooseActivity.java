/*
 * Lets the user pick one of four device options, using radio buttons that the code itself keeps
 * mutually exclusive, and then starts the matching setup screen. Option 2 goes straight to a
 * device edit screen. Options 1, 3 and 4 first show a tip dialog, whose confirm callback starts a
 * Wi-Fi setup screen with a category code. The intent supplies the car info and a page type. In
 * add mode any successful child result is passed back and the activity finishes. In menu mode the
 * returned id and sn are written into the car info and a detail screen opens; when that screen
 * succeeds, this one closes too.
 */
package com.alretia.tantan.iov.app.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.BaseActivity;
import com.alretia.tantan.iov.app.sys.IntentExtra;
import com.alretia.tantan.iov.app.sys.navi.ActivityNav;
import com.alretia.tantan.iov.app.ui.BlockDialog;
import com.alretia.tantan.iov.app.util.DialogUtils;
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.alretia.tantan.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.tantan.iov.app.webserver.url.WebViewUrl;
import com.alretia.tantan.iov.app.widget.FullListHorizontalButton;

public class CarDeviceChooseActivity extends BaseActivity {

    // Page types passed in through the intent
    private static final int TYPE_ADD = 2008;
    private static final int TYPE_MENU = 2010;

    // Request codes for the started activities
    private static final int REQUEST_DIN = 2008;
    private static final int REQUEST_DETAIL = 2009;
    private static final int REQUEST_YUN_CETEK_2 = 2209;
    private static final int REQUEST_YUN_AUTEK = 2210;
    private static final int REQUEST_YUN_AFFI = 2211;

    // Device categories
    private static final int DEVICE_OLD = 0;
    private static final int DEVICE_YUN_CETEK_2 = 1;
    private static final int DEVICE_YUN_AUTEK = 2;
    private static final int DEVICE_YUN_AFFI = 3;

    /**
     * Car info from the intent; in menu mode it gets the device id, sn and category before it goes
     * to the detail screen, and its id and sn are reset when that screen returns.
     */
    private CarInfoEntity mCarInfo;
    private int mType;

    @BindView(R.id.device)
    FullListHorizontalButton mDevice;
    /**
     * The four options have no shared group, so exclusivity comes only from the listeners set in
     * onCreate.
     */
    @BindView(R.id.radio_btn_1)
    RadioButton mChoose1;
    @BindView(R.id.radio_btn_2)
    RadioButton mChoose2;
    @BindView(R.id.radio_btn_3)
    RadioButton mChoose3;
    @BindView(R.id.radio_btn_4)
    RadioButton mChoose4;

    @BindView(R.id.add_car_step)
    View addCarStep;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_deveice_choose);
        bindHeaderView();
        // Binding must follow setContentView so the views can be found, and the listeners below
        // use the bound fields.
        ButterKnife.bind(this);

        mBlockDialog = new BlockDialog(mActivity);

        mCarInfo = IntentExtra.getCarInfoEntity(getIntent());
        mType = IntentExtra.getType(getIntent());

        // No default branch: other types leave addCarStep as the layout defines it.
        switch (mType){
            case TYPE_ADD:
                ViewUtils.gone(addCarStep);
                break;
            case TYPE_MENU:
                ViewUtils.visible(addCarStep);
                break;
        }

        // Each listener clears the other three only when its own button becomes checked; the
        // unchecks it causes reach the other listeners with false, which do nothing, so the calls
        // do not loop.
        mChoose1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    mChoose2.setChecked(false);
                    mChoose3.setChecked(false);
                    mChoose4.setChecked(false);
                }
            }
        });

        mChoose2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    mChoose1.setChecked(false);
                    mChoose3.setChecked(false);
                    mChoose4.setChecked(false);
                }
            }
        });

        mChoose3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    mChoose1.setChecked(false);
                    mChoose2.setChecked(false);
                    mChoose4.setChecked(false);
                }
            }
        });

        mChoose4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    mChoose1.setChecked(false);
                    mChoose2.setChecked(false);
                    mChoose3.setChecked(false);
                }
            }
        });

        // Runs after all listeners are set, so option 1 becomes the default and the others are
        // cleared.
        mChoose1.setChecked(true);
    }

    @OnClick(R.id.no_device)
    void no_device(){
        ActivityNav.common().startCommonWebView(mActivity, WebViewUrl.BUY_DEVICE, mPageInfo);
    }

    /**
     * Tapping the row around a button checks it, which fires the exclusivity listener set in
     * onCreate.
     */
    @OnClick(R.id.radio_1)
    void radio_1(){
        mChoose1.setChecked(true);
    }

    @OnClick(R.id.radio_2)
    void radio_2(){
        mChoose2.setChecked(true);
    }

    @OnClick(R.id.radio_3)
    void radio_3(){
        mChoose3.setChecked(true);
    }

    @OnClick(R.id.radio_4)
    void radio_4(){
        mChoose4.setChecked(true);
    }

    @OnClick(R.id.next)
    void next(){
        // The listeners keep at most one button checked, so at most one branch runs; options 1, 3
        // and 4 share one dialog because showYunDes checks the selection again.
        final boolean isAdd = mType == TYPE_ADD;
        if(mChoose1.isChecked()){
            showYunDes();
        } else if(mChoose2.isChecked()) {
            // Option 2 skips the tip dialog; its result comes back as REQUEST_DIN and is stored
            // with DEVICE_OLD.
            ActivityNav.car().startCarDeviceEditActivity(mActivity, isAdd, REQUEST_DIN);
        } else if(mChoose3.isChecked()) {
            showYunDes();
        } else if(mChoose4.isChecked()) {
            showYunDes();
        }
    }

    public void showYunDes(){
        // The selection is read inside the confirm callback, at click time, not when the dialog
        // opens; if none of options 1, 3 or 4 is checked then, nothing starts.
        DialogUtils.showYunTipDialog(mActivity, true, new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
                final boolean isAdd = mType == TYPE_ADD;
                if(mChoose1.isChecked()){
                    ActivityNav.car().startCarDeviceYunWifiActivity(mActivity, DEVICE_YUN_CETEK_2, isAdd, REQUEST_YUN_CETEK_2);
                } else if(mChoose3.isChecked()) {
                    ActivityNav.car().startCarDeviceYunWifiActivity(mActivity, DEVICE_YUN_AUTEK, isAdd, REQUEST_YUN_AUTEK);
                } else if(mChoose4.isChecked()) {
                    ActivityNav.car().startCarDeviceYunWifiActivity(mActivity, DEVICE_YUN_AFFI, isAdd, REQUEST_YUN_AFFI);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Non-OK results skip this block; only the REQUEST_DETAIL reset at the end still runs.
        if (resultCode == RESULT_OK) {
            final boolean isAdd = mType == TYPE_ADD;
            // In add mode the child screen's success alone completes the flow, so no device data
            // is read, and the return also skips the final reset.
            if(isAdd){
                setResult(RESULT_OK);
                finish();
                return;
            }
            switch (requestCode) {
                // Each device case copies the returned id and sn into mCarInfo, sets the category
                // that matches the request and opens the detail screen with the caller's to-home
                // flag; for example, REQUEST_YUN_AUTEK (2210) stores category 2.
                case REQUEST_DIN: {
                    final String din = IntentExtra.getDeviceId(data);
                    final String sn = IntentExtra.getDeviceSn(data);
                    mCarInfo.setDin(din);
                    mCarInfo.setSn(sn);
                    mCarInfo.setDvcCategory(DEVICE_OLD);
                    ActivityNav.car().startCarDeviceActivity(mActivity, mCarInfo, IntentExtra.isToHome(getIntent()), REQUEST_DETAIL);
                    break;
                }
                case REQUEST_YUN_CETEK_2: {
                    final String din = IntentExtra.getDeviceId(data);
                    final String sn = IntentExtra.getDeviceSn(data);
                    mCarInfo.setDin(din);
                    mCarInfo.setSn(sn);
                    mCarInfo.setDvcCategory(DEVICE_YUN_CETEK_2);
                    ActivityNav.car().startCarDeviceActivity(mActivity, mCarInfo, IntentExtra.isToHome(getIntent()), REQUEST_DETAIL);
                    break;
                }
                case REQUEST_YUN_AUTEK: {
                    final String din = IntentExtra.getDeviceId(data);
                    final String sn = IntentExtra.getDeviceSn(data);
                    mCarInfo.setDin(din);
                    mCarInfo.setSn(sn);
                    mCarInfo.setDvcCategory(DEVICE_YUN_AUTEK);
                    ActivityNav.car().startCarDeviceActivity(mActivity, mCarInfo, IntentExtra.isToHome(getIntent()), REQUEST_DETAIL);
                    break;
                }
                case REQUEST_YUN_AFFI: {
                    final String din = IntentExtra.getDeviceId(data);
                    final String sn = IntentExtra.getDeviceSn(data);
                    mCarInfo.setDin(din);
                    mCarInfo.setSn(sn);
                    mCarInfo.setDvcCategory(DEVICE_YUN_AFFI);
                    ActivityNav.car().startCarDeviceActivity(mActivity, mCarInfo, IntentExtra.isToHome(getIntent()), REQUEST_DETAIL);
                    break;
                }
                // The detail screen succeeded in menu mode, so this reports success to the caller
                // and closes.
                case REQUEST_DETAIL:
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }

        // In menu mode this runs for any result code from the detail screen and clears the id and
        // sn written before it opened, so a later choice starts from empty values.
        if(requestCode == REQUEST_DETAIL){
            mCarInfo.setDin("");
            mCarInfo.setSn("");
        }
    }
}
