/*
 * Edits a licence plate that is split into a province character and the remaining number. onCreate
 * reads the sync flag, the car id and the current plate from the Intent, then splits the plate.
 * Tapping the province row opens the bottom panel built in showPlateDialog. The save button runs
 * save(), which either returns the plate directly or first sends it to the server and returns it
 * through back() only on success.
 */
package com.alretia.tantan.iov.app.car;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.BaseActivity;
import com.alretia.tantan.iov.app.sys.IntentExtra;
import com.alretia.tantan.iov.app.ui.BlockDialog;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.alretia.tantan.iov.app.webserver.CarWebService;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.tantan.iov.app.webserver.task.UptCarTask;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 编辑车牌：省份简称从底部面板选择，其余部分输入。需要同步时先保存到服务器，
 * 结果以 IntentExtra.setCarPlate 返回。
 */
public class EditCarPlateActivity extends BaseActivity {

    private TextView mProvinceTv;
    private CheckBox mPlateIcon;
    private EditText mNumberEdit;
    private EditCarPlateDialog mEditCarPlateDialog;

    /**
     * When false, save() returns the plate without any network call and mCarId is not used.
     */
    private boolean mIsNeedSync;
    private String mCarId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_car_plate_activity);
        bindHeaderView();
        setHeaderTitle("车牌号");
        mBlockDialog = new BlockDialog(mActivity);

        mProvinceTv = (TextView) findViewById(R.id.edit_plate_province);
        mPlateIcon = (CheckBox) findViewById(R.id.edit_plate_icon);
        mNumberEdit = (EditText) findViewById(R.id.edit_plate_number);

        Intent intent = getIntent();
        mIsNeedSync = IntentExtra.getIsNeedSync(intent);
        mCarId = IntentExtra.getCarId(intent);
        // The first character is the province; the rest is the number.
        String plate = IntentExtra.getCarPlate(intent);
        if (MyTextUtils.isNotEmpty(plate)) {
            // For example "京AB1" puts "京" in the province view and "AB1" in the edit box.
            mProvinceTv.setText(plate.substring(0, 1));
            mNumberEdit.setText(plate.substring(1));
            // The cursor goes to the end so typing continues the number.
            mNumberEdit.setSelection(mNumberEdit.getText().length());
        }

        findViewById(R.id.edit_plate_province_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon stays checked while the panel is open; the panel's root click handler
                // unchecks it.
                mPlateIcon.setChecked(true);
                showPlateDialog();
            }
        });
        findViewById(R.id.edit_plate_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void showPlateDialog() {
        // The panel is built on first use and kept, so later opens show the same dialog and
        // EditCarPlateView. The view is handed the province TextView, the dialog and the icon
        // checkbox.
        if (mEditCarPlateDialog == null) {
            mEditCarPlateDialog = new EditCarPlateDialog(mActivity);
            View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_edit_select_plate, null);
            mEditCarPlateDialog.setContentView(view);
            EditCarPlateView selectPlateView = (EditCarPlateView) view.findViewById(R.id.select_plate_view);
            selectPlateView.setTextView(mProvinceTv);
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

    private void save() {
        String number = mNumberEdit.getText().toString().trim();
        // An empty or blank number saves nothing, and the orange hint is the only signal.
        if (MyTextUtils.isEmpty(number)) {
            mNumberEdit.setHintTextColor(getResources().getColor(R.color.orange_ef7a4a));
            return;
        }
        // Province and number are joined and upper-cased with a fixed English locale so the result
        // does not depend on the device language, e.g. "京" + "ab1" gives "京AB1".
        final String plate = mProvinceTv.getText().toString().concat(number).toUpperCase(Locale.ENGLISH);
        if (!mIsNeedSync) {
            back(plate);
            return;
        }
        mBlockDialog.setText("");
        mBlockDialog.show();
        // The screen finishes only in onSucceed. On an error code or a failure the dialog is
        // dismissed and the user stays here with the entered plate to try again.
        CarWebService.getInstance().updateCar(true, UptCarTask.license(mCarId, plate),
                new MyAppServerCallBack<ArrayList<CarInfoEntity>>() {
                    @Override
                    public void onSucceed(ArrayList<CarInfoEntity> result) {
                        mBlockDialog.dismiss();
                        back(plate);
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        mBlockDialog.dismiss();
                        ToastUtils.showFailure(mActivity, errorMessage);
                    }

                    @Override
                    public void onFailed(Throwable obj) {
                        mBlockDialog.dismiss();
                        ToastUtils.showError(mActivity);
                    }
                });
    }

    /**
     * Both the local path and the synced path end here, so the caller gets the same upper-cased
     * plate under RESULT_OK.
     */
    private void back(String plate) {
        Intent data = new Intent();
        IntentExtra.setCarPlate(data, plate);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps the panel's window from leaking if the activity
        // is destroyed while the panel is showing.
        if (mEditCarPlateDialog != null) {
            mEditCarPlateDialog.dismiss();
        }
        super.onDestroy();
    }
}
