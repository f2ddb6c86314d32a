/*
 * Shows the car owner's name, mobile number and ID from the CarInfoEntity passed in the Intent,
 * and lets each one be edited. bindEdit ties each row to one request code and its TextView. A
 * click opens the shared item editor with the text currently shown. onActivityResult uses the
 * request code to pick which entity field and TextView receive the returned content.
 */
package com.alretia.tantan.iov.app.car;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.BaseActivity;
import com.alretia.tantan.iov.app.sys.IntentExtra;
import com.alretia.tantan.iov.app.sys.navi.ActivityNav;
import com.alretia.tantan.iov.app.webserver.result.car.CarInfoEntity;

/**
 * 车主信息：姓名、手机号、身份证。点一项进入编辑页（2088/2089/2090），编辑页保存到服务器后带回新值。
 */
public class CarOwnerInfoActivity extends BaseActivity {

    private static final int REQUEST_OWNER_NAME = 2088;
    private static final int REQUEST_OWNER_MOBILE = 2089;
    private static final int REQUEST_OWNER_ID = 2090;

    private TextView mNameTv;
    private TextView mMobileTv;
    private TextView mIdTv;
    private CarInfoEntity mCarInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_owner_info_activity);
        bindHeaderView();
        setHeaderTitle("车主信息");

        mNameTv = (TextView) findViewById(R.id.owner_name_value);
        mMobileTv = (TextView) findViewById(R.id.owner_mobile_value);
        mIdTv = (TextView) findViewById(R.id.owner_id_value);

        // Without car info the screen closes at once, because every edit needs the car id and
        // onActivityResult writes into this entity.
        mCarInfo = IntentExtra.getCarInfoEntity(getIntent());
        if (mCarInfo == null) {
            finish();
            return;
        }
        mNameTv.setText(mCarInfo.getVehicleOwnerName());
        mMobileTv.setText(mCarInfo.getVehicleOwnerMoblie());
        mIdTv.setText(mCarInfo.getVehicleOwnerId());

        bindEdit(R.id.owner_name_layout, REQUEST_OWNER_NAME, mNameTv);
        bindEdit(R.id.owner_mobile_layout, REQUEST_OWNER_MOBILE, mMobileTv);
        bindEdit(R.id.owner_id_layout, REQUEST_OWNER_ID, mIdTv);
    }

    private void bindEdit(int layoutId, final int requestCode, final TextView valueTv) {
        findViewById(layoutId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The editor starts from the TextView's current text rather than from the entity;
                // the two stay equal because onActivityResult updates both together.
                ActivityNav.user().startCommonItemEditActivity(mActivity, requestCode, mCarInfo.getCarId(),
                        valueTv.getText().toString(), true, getPageInfo());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled edit, or a result without data, leaves the field unchanged.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // The editor returns every field in the same content extra, so only the request code says
        // which field it is.
        String value = IntentExtra.getContent(data);
        // Request codes other than the three owner codes fall through and change nothing.
        switch (requestCode) {
            case REQUEST_OWNER_NAME:
                mCarInfo.setVehicleOwnerName(value);
                mNameTv.setText(value);
                break;
            case REQUEST_OWNER_MOBILE:
                mCarInfo.setVehicleOwnerMoblie(value);
                mMobileTv.setText(value);
                break;
            case REQUEST_OWNER_ID:
                mCarInfo.setVehicleOwnerId(value);
                mIdTv.setText(value);
                break;
        }
    }
}
