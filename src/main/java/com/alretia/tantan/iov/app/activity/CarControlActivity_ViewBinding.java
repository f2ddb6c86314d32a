/*
 * Links CarControlActivity's @BindView fields and @OnClick methods to the views of a layout, and
 * undoes the links on unbind. The constructor looks up each id in the source view with
 * ButterKnife's required lookups, which fail when an id is missing, and casts the typed fields. It
 * attaches DebouncingOnClickListener wrappers that call the activity's methods. References to the
 * clicked views are kept so unbind can detach the listeners before it nulls the activity's fields,
 * and unbind rejects a second call.
 */
package com.alretia.tantan.iov.app.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.widget.FullListHorizontalButton;

public class CarControlActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that to detect a repeated call.
   */
  private CarControlActivity target;

  /**
   * The six view fields below are kept only so unbind can remove their click listeners.
   */
  private View mAdbStateView;
  private View mDriverCardView;
  private View mProtectView;

  private View mAddCarView;
  private View mEditCarView;
  private View mDeleteCarView;

  public CarControlActivity_ViewBinding(CarControlActivity target) {
    // Uses the window's decor view as the source, so the ids are searched across the whole window
    // after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public CarControlActivity_ViewBinding(final CarControlActivity target, View source) {
    this.target = target;

    target.onCar = Utils.findRequiredView(source, R.id.no_car, "field 'onCar'");
    target.carLicense = Utils.findRequiredViewAsType(source, R.id.car_license, "field 'carLicense'", TextView.class);
    // adb_state is both a field and a click target, so one lookup is followed by castView; the
    // description names both for the error message.
    View adbStateView = Utils.findRequiredView(source, R.id.adb_state, "field 'carAdbState' and method 'addDevice'");
    target.carAdbState = Utils.castView(adbStateView, R.id.adb_state, "field 'carAdbState'", FullListHorizontalButton.class);
    mAdbStateView = adbStateView;
    adbStateView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addDevice();
      }
    });
    View driverCardView = Utils.findRequiredView(source, R.id.driver_card, "field 'driverCard' and method 'driver_card'");
    target.driverCard = Utils.castView(driverCardView, R.id.driver_card, "field 'driverCard'", FullListHorizontalButton.class);
    mDriverCardView = driverCardView;
    driverCardView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.driver_card();
      }
    });
    View protectView = Utils.findRequiredView(source, R.id.protect, "field 'protect' and method 'protect'");
    target.protect = Utils.castView(protectView, R.id.protect, "field 'protect'", FullListHorizontalButton.class);
    mProtectView = protectView;
    protectView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.protect();
      }
    });
    target.carType = Utils.findRequiredViewAsType(source, R.id.car_type, "field 'carType'", TextView.class);
    target.mile = Utils.findRequiredViewAsType(source, R.id.mile, "field 'mile'", TextView.class);
    target.noBindTip = Utils.findRequiredView(source, R.id.no_bind_tip, "field 'noBindTip'");
    // add_car, edit_car_info and delete_car have no field on the activity and are looked up only
    // to attach clicks.
    View add_car = Utils.findRequiredView(source, R.id.add_car, "method 'addCar'");
    mAddCarView = add_car;
    add_car.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCar();
      }
    });
    View edit_car_info = Utils.findRequiredView(source, R.id.edit_car_info, "method 'editCar'");
    mEditCarView = edit_car_info;
    edit_car_info.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editCar();
      }
    });
    View delete_car = Utils.findRequiredView(source, R.id.delete_car, "method 'deleteCar'");
    mDeleteCarView = delete_car;
    delete_car.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteCar();
      }
    });
  }

  @Override
  public void unbind() {
    CarControlActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.onCar = null;
    target.carLicense = null;
    target.carAdbState = null;
    target.driverCard = null;
    target.protect = null;
    target.carType = null;
    target.mile = null;
    target.noBindTip = null;

    // Removing the listeners drops the anonymous wrappers, which hold a reference to the activity.
    mAdbStateView.setOnClickListener(null);
    mAdbStateView = null;
    mDriverCardView.setOnClickListener(null);
    mDriverCardView = null;
    mProtectView.setOnClickListener(null);
    mProtectView = null;
    mAddCarView.setOnClickListener(null);
    mAddCarView = null;
    mEditCarView.setOnClickListener(null);
    mEditCarView = null;
    mDeleteCarView.setOnClickListener(null);
    mDeleteCarView = null;
  }
}
