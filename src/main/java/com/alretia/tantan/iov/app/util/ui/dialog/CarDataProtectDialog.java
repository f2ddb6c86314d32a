/*
 * Shows a gesture-lock switch and a gesture settings row, both set from the saved preference for
 * the current user. Tapping the switch opens an activity instead of saving anything here. initView
 * re-reads the preference, so callers can call it again to bring the switch back in line after
 * returning.
 */
package com.alretia.tantan.iov.app.util.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.sys.AppHelper;
import com.alretia.tantan.iov.app.sys.navi.ActivityNav;
import com.alretia.tantan.iov.app.util.SharedPreferencesUtils;

public class CarDataProtectDialog extends BaseCenterDialog {

    private CheckBox mOpenGesture;
    private View mGestureSetting;

    public CarDataProtectDialog(Context context) {
        super(context);
    }

    @Override
    protected View getContent() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.car_data_protect_dialog, null);
        mOpenGesture = (CheckBox) view.findViewById(R.id.open_gesture_btn);
        mGestureSetting = view.findViewById(R.id.gesture_setting);

        initView();

        mOpenGesture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox has already flipped when this runs: turning it on opens gesture
                // editing, and turning it off opens gesture verification with the argument 1.
                if (mOpenGesture.isChecked()) {
                    ActivityNav.user().startGestureEditActivity(mContext, null);
                } else {
                    ActivityNav.user().startGestureVerifyActivity(mContext, 1, null);
                }
            }
        });

        mGestureSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNav.user().startGestureSettingActivity(mContext, null);
            }
        });
        return view;
    }

    /**
     * The settings row is visible only while the gesture preference is on.
     */
    public void initView() {
        boolean isOpen = SharedPreferencesUtils.isOpenGesture(mContext, AppHelper.getInstance().getUserId());
        mOpenGesture.setChecked(isOpen);
        mGestureSetting.setVisibility(isOpen ? View.VISIBLE : View.GONE);
    }

}
