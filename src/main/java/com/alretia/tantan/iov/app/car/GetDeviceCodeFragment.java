/*
 * A fragment with two text fields for a device ID and serial number. Callers read the trimmed
 * values, prefill them, or hide the soft keyboard through the activity cached in onCreate.
 */
package com.alretia.tantan.iov.app.car;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.util.ViewUtils;

public class GetDeviceCodeFragment extends Fragment {
    @BindView(R.id.car_device_id)
    EditText mCarDeviceID;
    @BindView(R.id.car_device_sn)
    EditText mCarDeviceSN;

    private Activity mActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached here for hiddenKeyboard, which needs the host activity.
        mActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the container for layout parameters without attaching; the fragment manager does
        // the attaching.
        View root = inflater.inflate(R.layout.get_device_code_fragment,container,
                false);
        ButterKnife.bind(this,root);
        return root;
    }

    /**
     * Only valid after onCreateView has bound the field; leading and trailing whitespace is
     * removed.
     */
    public String getID() {
        return mCarDeviceID.getText().toString().trim();
    }

    public String getSN() {
        return mCarDeviceSN.getText().toString().trim();
    }

    public void setID(String deviceID){
        // A null value leaves the field unchanged; otherwise the cursor is moved to the end of the
        // new text.
        if(deviceID != null){
            mCarDeviceID.setText(deviceID);
            mCarDeviceID.setSelection(deviceID.length());
        }
    }

    public void setSN(String deviceSN){
        if(deviceSN != null){
            mCarDeviceSN.setText(deviceSN);
            mCarDeviceSN.setSelection(deviceSN.length());
        }
    }

    public void hiddenKeyboard(){
        ViewUtils.hideSoftInput(mActivity);
    }
}
