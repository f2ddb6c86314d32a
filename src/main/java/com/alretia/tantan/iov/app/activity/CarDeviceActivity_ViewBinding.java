/*
 * Wires CarDeviceActivity's annotated views: the constructor finds each one by id in the source
 * view, casts it into the matching field, and routes clicks on the save button to target.save()
 * through a debouncing listener. unbind sets those fields to null and removes the click listener.
 * It can run only once, since a second call finds target cleared and throws.
 */
package com.alretia.tantan.iov.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.widget.FullListHorizontalButton;

public class CarDeviceActivity_ViewBinding implements Unbinder {
  private CarDeviceActivity target;

  /**
   * Keeps the save button so unbind can remove its click listener.
   */
  private View view7f090629;

  public CarDeviceActivity_ViewBinding(CarDeviceActivity target) {
    // Uses the window's decor view as the root, so ids anywhere in the activity's layout are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public CarDeviceActivity_ViewBinding(final CarDeviceActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view has another type; the field name is given for the
    // message.
    target.license = Utils.findRequiredViewAsType(source, R.id.license, "field 'license'", FullListHorizontalButton.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", FullListHorizontalButton.class);
    target.mile = Utils.findRequiredViewAsType(source, R.id.mile, "field 'mile'", FullListHorizontalButton.class);
    target.deviceImg = Utils.findRequiredViewAsType(source, R.id.device_img, "field 'deviceImg'", ImageView.class);
    target.deviceType = Utils.findRequiredViewAsType(source, R.id.device_type, "field 'deviceType'", TextView.class);
    target.deviceId = Utils.findRequiredViewAsType(source, R.id.device_id, "field 'deviceId'", TextView.class);
    target.deviceConnect = Utils.findRequiredViewAsType(source, R.id.device_connect, "field 'deviceConnect'", TextView.class);
    target.mServiceArgument = Utils.findRequiredViewAsType(source, R.id.service_argument, "field 'mServiceArgument'", TextView.class);
    target.mAgree = Utils.findRequiredViewAsType(source, R.id.agree, "field 'mAgree'", CheckBox.class);
    // One lookup serves both the mSaveBtn field and the click binding to save.
    view = Utils.findRequiredView(source, R.id.save, "field 'mSaveBtn' and method 'save'");
    target.mSaveBtn = Utils.castView(view, R.id.save, "field 'mSaveBtn'", Button.class);
    view7f090629 = view;
    // The debouncing listener filters rapid repeat clicks, so a double tap does not start save
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  public void unbind() {
    CarDeviceActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.license = null;
    target.type = null;
    target.mile = null;
    target.deviceImg = null;
    target.deviceType = null;
    target.deviceId = null;
    target.deviceConnect = null;
    target.mServiceArgument = null;
    target.mAgree = null;
    target.mSaveBtn = null;

    // Clearing the listener drops the anonymous class's reference to the activity.
    view7f090629.setOnClickListener(null);
    view7f090629 = null;
  }
}
