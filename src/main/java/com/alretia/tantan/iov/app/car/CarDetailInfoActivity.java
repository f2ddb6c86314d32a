/*
 * Shows one car's plate, owner and validation status from data passed in the launch intent, and
 * lets the user start an update of that information. onCreate reads the car id and RealCarEntity
 * from the intent, and initView then paints them. Tapping update opens CarValidActionDialog. An
 * UpdateRealCar event starts the refresh screen for a result under request code 2100. A matching
 * successful result replaces mRealCar and repaints the screen.
 */
package com.alretia.tantan.iov.app.car;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.BaseActivity;
import com.alretia.tantan.iov.app.event.UpdateRealCar;
import com.alretia.tantan.iov.app.sys.IntentExtra;
import com.alretia.tantan.iov.app.sys.navi.ActivityNav;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.util.ui.CarValidActionDialog;
import com.alretia.tantan.iov.app.webserver.result.car.RealCarEntity;

public class CarDetailInfoActivity extends BaseActivity {

    @BindView(R.id.car_plate_text)
    TextView mCarPlateText;
    @BindView(R.id.owner_text)
    TextView mOwnerText;
    @BindView(R.id.check_img)
    ImageView mCheckImg;

    private RealCarEntity mRealCar;
    /**
     * Starts as "" so it holds a string even before getIntentData runs.
     */
    private String mCarId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_detail_info);
        ButterKnife.bind(this);
        bindHeaderView();
        setLeftTitle();
        // Must run before initView, which reads mRealCar.
        getIntentData();
        initView();
    }


    /**
     * Tolerates a null mRealCar: the failure icon is shown and the text views keep their layout
     * contents. Only getValid() == 1 shows the success icon; any other value, such as 0, shows the
     * failure icon.
     */
    private void initView(){
        if (mRealCar != null && mRealCar.getValid() == 1){
            mCheckImg.setImageResource((R.drawable.aiche_check_suc));
        }else {
            mCheckImg.setImageResource(R.drawable.aiche_check_mis);
        }
        if (mRealCar != null){
            mCarPlateText.setText(mRealCar.getLisenceDes());
            mOwnerText.setText(MyTextUtils.chineseName(mRealCar.getVehicleOwner()));
        }

    }

    private void getIntentData(){
        Intent intent = getIntent();
        mCarId = IntentExtra.getCarId(intent);
        mRealCar = IntentExtra.getRealCarEntity(intent);
    }

    @OnClick(R.id.update_car_info)
    void updateCarInfo(){
        CarValidActionDialog dialog = new CarValidActionDialog(this, 3, mPageInfo);
        dialog.setCarId(mCarId);
        dialog.show();
    }

    /**
     * Ignores events that carry no RealCarEntity. Otherwise it opens the refresh screen with the
     * current car id and the event's entity, and that screen's result comes back to
     * onActivityResult under 2100.
     */
    public void onEventMainThread(UpdateRealCar updateRealCar) {
        if (updateRealCar != null && updateRealCar.getRealCarEntity() != null){
            ActivityNav.car().startRefreshCarForResult(mActivity,
                    3, mCarId, updateRealCar.getRealCarEntity(), 2100, mPageInfo);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled result or another request code leaves the display unchanged. A successful
        // result with no entity is ignored as well.
        if (resultCode == Activity.RESULT_OK && requestCode == 2100){
            RealCarEntity realCarEntity = IntentExtra.getRealCarEntity(intent);
            if (realCarEntity != null){
                mRealCar = realCarEntity;
                initView();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
