/*
 * Looks up the five views CarInfoActivity uses inside a given root view and assigns them to its
 * fields. Taps on the car type, plate area and confirm views are routed to car_type,
 * showPlatePanel and sure through debouncing listeners. These three views are kept so unbind can
 * detach their listeners; unbind then clears every reference.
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
import com.alretia.tantan.iov.app.widget.FullListHorizontalButton;

public class CarInfoActivity_ViewBinding implements Unbinder {
  private CarInfoActivity target;

  private View carTypeView;
  private View plateLayoutView;
  private View sureView;

  public CarInfoActivity_ViewBinding(CarInfoActivity target) {
    // The one-argument form uses the window's decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  public CarInfoActivity_ViewBinding(final CarInfoActivity target, View source) {
    this.target = target;

    View view;
    target.plateProvinceTv = Utils.findRequiredViewAsType(source, R.id.plate_tv, "field 'plateProvinceTv'", TextView.class);
    target.mPlateIcon = Utils.findRequiredViewAsType(source, R.id.plate_icon, "field 'mPlateIcon'", CheckBox.class);
    target.mEditCarPlateText = Utils.findRequiredViewAsType(source, R.id.edit_car_plate_text, "field 'mEditCarPlateText'", EditText.class);
    // car_type is both a field and a click target, so it is found once, then cast and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.car_type, "field 'mCarType' and method 'car_type'");
    target.mCarType = Utils.castView(view, R.id.car_type, "field 'mCarType'", FullListHorizontalButton.class);
    carTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.car_type();
      }
    });
    target.mCarYiBiao = Utils.findRequiredViewAsType(source, R.id.car_yi_biao, "field 'mCarYiBiao'", FullListHorizontalButton.class);
    view = Utils.findRequiredView(source, R.id.plate_layout, "method 'showPlatePanel'");
    plateLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPlatePanel();
      }
    });
    view = Utils.findRequiredView(source, R.id.sure, "method 'sure'");
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure();
      }
    });
  }

  @Override
  public void unbind() {
    CarInfoActivity target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.plateProvinceTv = null;
    target.mPlateIcon = null;
    target.mEditCarPlateText = null;
    target.mCarType = null;
    target.mCarYiBiao = null;

    // Detaching the listeners drops their references to the activity.
    carTypeView.setOnClickListener(null);
    carTypeView = null;
    plateLayoutView.setOnClickListener(null);
    plateLayoutView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
