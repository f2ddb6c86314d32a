/*
 * Finds the device ID and serial number fields in the fragment's root view and assigns them;
 * unbind clears both once.
 */
package com.alretia.tantan.iov.app.car;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.tantan.R;

public class GetDeviceCodeFragment_ViewBinding implements Unbinder {
  private GetDeviceCodeFragment target;

  public GetDeviceCodeFragment_ViewBinding(GetDeviceCodeFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not an EditText.
    target.mCarDeviceID = Utils.findRequiredViewAsType(source, R.id.car_device_id, "field 'mCarDeviceID'", EditText.class);
    target.mCarDeviceSN = Utils.findRequiredViewAsType(source, R.id.car_device_sn, "field 'mCarDeviceSN'", EditText.class);
  }

  @Override
  public void unbind() {
    GetDeviceCodeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCarDeviceID = null;
    target.mCarDeviceSN = null;
  }
}
