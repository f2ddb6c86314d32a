/*
 * Connects CarDeviceEditActivity to its layout. The constructor finds the two EditTexts and the
 * Save button by ID and fails if a required view is missing. It also wires the save, scan and
 * tell_service views to the matching activity methods through debouncing click listeners. The
 * clicked views are kept in fields so unbind can detach the listeners and null every reference.
 */
package com.alretia.tantan.iov.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.tantan.R;

public class CarDeviceEditActivity_ViewBinding implements Unbinder {
  private CarDeviceEditActivity target;

  private View view7f090629;

  private View view7f090633;

  private View view7f09071c;

  public CarDeviceEditActivity_ViewBinding(CarDeviceEditActivity target) {
    // Without an explicit root, views are searched from the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CarDeviceEditActivity_ViewBinding(final CarDeviceEditActivity target, View source) {
    this.target = target;

    View view;
    target.mCarDeviceIdTv = Utils.findRequiredViewAsType(source, R.id.car_device_id, "field 'mCarDeviceIdTv'", EditText.class);
    target.mCarDeviceSnTv = Utils.findRequiredViewAsType(source, R.id.car_device_sn, "field 'mCarDeviceSnTv'", EditText.class);
    // One lookup serves both the mSavebtn field, cast to Button, and the save click listener.
    view = Utils.findRequiredView(source, R.id.save, "field 'mSavebtn' and method 'save'");
    target.mSavebtn = Utils.castView(view, R.id.save, "field 'mSavebtn'", Button.class);
    view7f090629 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    view = Utils.findRequiredView(source, R.id.scan, "method 'scan'");
    view7f090633 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scan();
      }
    });
    view = Utils.findRequiredView(source, R.id.tell_service, "method 'tell_service'");
    view7f09071c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tell_service();
      }
    });
  }

  @Override
  public void unbind() {
    CarDeviceEditActivity target = this.target;
    // A second unbind throws because target is cleared on the first call; the activity's fields
    // are nulled and each listener is removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCarDeviceIdTv = null;
    target.mCarDeviceSnTv = null;
    target.mSavebtn = null;

    view7f090629.setOnClickListener(null);
    view7f090629 = null;
    view7f090633.setOnClickListener(null);
    view7f090633 = null;
    view7f09071c.setOnClickListener(null);
    view7f09071c = null;
  }
}
