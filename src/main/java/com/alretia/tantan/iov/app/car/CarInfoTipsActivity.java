/*
 * Displays a help screen whose content depends on the DrivingLicenseType passed in the launch
 * intent. onCreate sets the layout, binds the views and reads the type. init then shows or hides
 * images for the chosen case.
 */
package com.alretia.tantan.iov.app.car;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.BaseActivity;
import com.alretia.tantan.iov.app.sys.IntentExtra;
import com.alretia.tantan.iov.app.util.ViewUtils;

public class CarInfoTipsActivity extends BaseActivity {

    /**
     * Only three values change the layout in init; ADD_CAR_SETTING, like a null type, leaves the
     * layout as inflated.
     */
    public enum DrivingLicenseType {
        SET_CAR_EVENT,
        EDIT_CAR_INFO,
        ADD_CAR_SETTING,
        DRIVER_LICENCE_HINT
    }

    @BindView(R.id.edit_car_info_img)
    ImageView mEditCarImg;
    @BindView(R.id.edit_car_next_info_layout)
    LinearLayout mLayout;
    @BindView(R.id.set_car_event_info_img)
    ImageView mSetCarEventImg;
    @BindView(R.id.driving_licence_img)
    ImageView mDrivingImg;
    @BindView(R.id.linear_content)
    LinearLayout mContent;

    private DrivingLicenseType mType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_info_tips);
        bindHeaderView();
        // Binding must come before init, which uses the bound views.
        ButterKnife.bind(this);
        mType = IntentExtra.getDrivingLicenseType(getIntent());
        init();
    }

    private void init() {
        setLeftTitle();
        // SET_CAR_EVENT hides the edit image and the follow-up layout and shows the event image.
        // EDIT_CAR_INFO only swaps the edit image's drawable. DRIVER_LICENCE_HINT hides the whole
        // content block and shows the licence image instead.
        if (mType == DrivingLicenseType.SET_CAR_EVENT){
            ViewUtils.gone(mEditCarImg);
            ViewUtils.visible(mSetCarEventImg);
            ViewUtils.gone(mLayout);
        }else if (mType == DrivingLicenseType.EDIT_CAR_INFO){
            mEditCarImg.setImageResource(R.drawable.car_info_tips_one_new);
        }else if (mType == DrivingLicenseType.DRIVER_LICENCE_HINT){
            ViewUtils.gone(mContent);
            ViewUtils.visible(mDrivingImg);
        }
    }
}
