/*
 * Finds the three views CarLicenseUpdateActivity uses inside a given root view and assigns them to
 * its fields. Taps on the plate area go to showPlatePanel and taps on the header's right title go
 * to done, both through debouncing listeners. unbind clears the fields and the listeners once.
 */
package com.alretia.tantan.iov.app.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.tantan.R;

public class CarLicenseUpdateActivity_ViewBinding implements Unbinder {
  private CarLicenseUpdateActivity target;

  private View plateLayoutView;
  private View doneView;

  public CarLicenseUpdateActivity_ViewBinding(CarLicenseUpdateActivity target) {
    // Uses the window's decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  public CarLicenseUpdateActivity_ViewBinding(final CarLicenseUpdateActivity target,
      View source) {
    this.target = target;

    View view;
    target.plateProvinceTv = Utils.findRequiredViewAsType(source, R.id.plate_tv, "field 'plateProvinceTv'", TextView.class);
    target.mPlateIcon = Utils.findRequiredViewAsType(source, R.id.plate_icon, "field 'mPlateIcon'", CheckBox.class);
    target.mEditCarPlateText = Utils.findRequiredViewAsType(source, R.id.edit_car_plate_text, "field 'mEditCarPlateText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.plate_layout, "method 'showPlatePanel'");
    plateLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPlatePanel();
      }
    });
    view = Utils.findRequiredView(source, R.id.header_right_title, "method 'done'");
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.done();
      }
    });
  }

  @Override
  public void unbind() {
    CarLicenseUpdateActivity target = this.target;
    // Calling unbind a second time throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.plateProvinceTv = null;
    target.mPlateIcon = null;
    target.mEditCarPlateText = null;

    // The kept click views lose their listeners so they no longer point back to the activity.
    plateLayoutView.setOnClickListener(null);
    plateLayoutView = null;
    doneView.setOnClickListener(null);
    doneView = null;
  }
}
