/*
 * Connects IdentityEditActivity's annotated fields and click methods to the views of its layout,
 * and undoes that in unbind. Each view is looked up by id with a required-view check, cast to the
 * field's type, and given a DebouncingOnClickListener that calls the matching handler on the
 * target. Each view that gets a listener is also kept in one of the view-numbered fields, so
 * unbind can clear its listener. unbind works once; a second call throws.
 */
package com.alretia.tantan.iov.app.car;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.ui.BackEditText;

public class IdentityEditActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null means the bindings are already gone.
   */
  private IdentityEditActivity target;

  /**
   * Each view-numbered field holds one view with a click listener, kept only so unbind can detach
   * it.
   */
  private View view2131296685;

  private View view2131296683;

  private View view2131296589;

  private View view2131296588;

  private View view2131297511;

  private View view2131297648;

  private View view2131297519;

  private View view2131297009;

  public IdentityEditActivity_ViewBinding(IdentityEditActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set, as onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public IdentityEditActivity_ViewBinding(final IdentityEditActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error naming the quoted field when the id is missing from
    // the layout.
    target.mPageName = Utils.findRequiredViewAsType(source, R.id.page_name, "field 'mPageName'", TextView.class);
    target.mCarTypeLayout = Utils.findRequiredView(source, R.id.car_type_layout, "field 'mCarTypeLayout'");
    target.mCarGasLayout = Utils.findRequiredView(source, R.id.car_gas_layout, "field 'mCarGasLayout'");
    target.mTipText = Utils.findRequiredViewAsType(source, R.id.tip, "field 'mTipText'", TextView.class);
    target.mBuyDeviceLayout = Utils.findRequiredView(source, R.id.buy_device_layout, "field 'mBuyDeviceLayout'");
    target.mEditCarPlateText = Utils.findRequiredViewAsType(source, R.id.edit_car_plate_text, "field 'mEditCarPlateText'", BackEditText.class);
    target.plateProvinceTv = Utils.findRequiredViewAsType(source, R.id.plate_tv, "field 'plateProvinceTv'", TextView.class);
    target.mPlateIcon = Utils.findRequiredViewAsType(source, R.id.plate_icon, "field 'mPlateIcon'", CheckBox.class);
    // car_type_name and car_type_arrow both call carType. Each view is found once, cast for its
    // field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.car_type_name, "field 'mCarType' and method 'carType'");
    target.mCarType = Utils.castView(view, R.id.car_type_name, "field 'mCarType'", TextView.class);
    view2131296685 = view;
    // The debouncing listener ignores a click that comes too soon after the previous one, so a
    // double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.carType();
      }
    });
    view = Utils.findRequiredView(source, R.id.car_type_arrow, "field 'mCarTypeArrow' and method 'carType'");
    target.mCarTypeArrow = Utils.castView(view, R.id.car_type_arrow, "field 'mCarTypeArrow'", ImageView.class);
    view2131296683 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.carType();
      }
    });
    view = Utils.findRequiredView(source, R.id.car_fuel_name, "field 'mCarFuel' and method 'carFuel'");
    target.mCarFuel = Utils.castView(view, R.id.car_fuel_name, "field 'mCarFuel'", TextView.class);
    view2131296589 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.carFuel();
      }
    });
    view = Utils.findRequiredView(source, R.id.car_fuel_arrow, "field 'mCarFuelArrow' and method 'carFuel'");
    target.mCarFuelArrow = Utils.castView(view, R.id.car_fuel_arrow, "field 'mCarFuelArrow'", ImageView.class);
    view2131296588 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.carFuel();
      }
    });
    // next_btn is bound both as the mBtnText field and as the next() handler.
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'mBtnText' and method 'next'");
    target.mBtnText = Utils.castView(view, R.id.next_btn, "field 'mBtnText'", TextView.class);
    view2131297511 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
    // plate_layout, no_car_device_tv and exit_btn have no field; they are looked up only to attach
    // their click methods.
    view = Utils.findRequiredView(source, R.id.plate_layout, "method 'plate'");
    view2131297648 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.plate();
      }
    });
    view = Utils.findRequiredView(source, R.id.no_car_device_tv, "method 'setGetCarDeviceClick'");
    view2131297519 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setGetCarDeviceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.exit_btn, "method 'exit'");
    view2131297009 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exit();
      }
    });
  }

  @Override
  public void unbind() {
    IdentityEditActivity target = this.target;
    // Guards against a second unbind. target is set to null first to mark the bindings as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each bound field so the activity no longer holds the views.
    target.mPageName = null;
    target.mCarTypeLayout = null;
    target.mCarGasLayout = null;
    target.mTipText = null;
    target.mBuyDeviceLayout = null;
    target.mEditCarPlateText = null;
    target.plateProvinceTv = null;
    target.mPlateIcon = null;
    target.mCarType = null;
    target.mCarTypeArrow = null;
    target.mCarFuel = null;
    target.mCarFuelArrow = null;
    target.mBtnText = null;

    // Removes each listener so the views no longer refer back to the target, then drops the view
    // reference.
    view2131296685.setOnClickListener(null);
    view2131296685 = null;
    view2131296683.setOnClickListener(null);
    view2131296683 = null;
    view2131296589.setOnClickListener(null);
    view2131296589 = null;
    view2131296588.setOnClickListener(null);
    view2131296588 = null;
    view2131297511.setOnClickListener(null);
    view2131297511 = null;
    view2131297648.setOnClickListener(null);
    view2131297648 = null;
    view2131297519.setOnClickListener(null);
    view2131297519 = null;
    view2131297009.setOnClickListener(null);
    view2131297009 = null;
  }
}
