/*
 * Wires CarAddActivity's annotated fields to views in its window and sends debounced clicks on the
 * car type row, next button and plate row to car_type, next_btn and showPlatePanel. Each clickable
 * view is stored in its own field so unbind can detach its listener later. unbind clears the
 * target's fields and the stored views, and a second call throws.
 */
package com.alretia.tantan.iov.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.widget.FullListHorizontalButton;

public class CarAddActivity_ViewBinding implements Unbinder {
  private CarAddActivity target;

  private View view7f090570;

  private View view7f0901aa;

  private View view7f0904e7;

  /**
   * Uses the activity's decor view as the root, so the views must already be in the window, i.e.
   * after setContentView.
   */
  public CarAddActivity_ViewBinding(CarAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CarAddActivity_ViewBinding(final CarAddActivity target, View source) {
    this.target = target;

    View view;
    target.plateProvinceTv = Utils.findRequiredViewAsType(source, R.id.plate_tv, "field 'plateProvinceTv'", TextView.class);
    target.mPlateIcon = Utils.findRequiredViewAsType(source, R.id.plate_icon, "field 'mPlateIcon'", CheckBox.class);
    target.mEditCarPlateText = Utils.findRequiredViewAsType(source, R.id.edit_car_plate_text, "field 'mEditCarPlateText'", EditText.class);
    target.mNoPlate = Utils.findRequiredViewAsType(source, R.id.no_plate_check, "field 'mNoPlate'", CheckBox.class);
    // This view is both a field and a click target: it is looked up once, then cast for the field
    // and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.car_type, "field 'mCarType' and method 'car_type'");
    target.mCarType = Utils.castView(view, R.id.car_type, "field 'mCarType'", FullListHorizontalButton.class);
    view7f0901aa = view;
    // The debouncing listener drops a click that comes too soon after another, which prevents
    // repeated launches of the brand screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.car_type();
      }
    });
    target.mYiBiaoMile = Utils.findRequiredViewAsType(source, R.id.car_yi_biao_mile, "field 'mYiBiaoMile'", FullListHorizontalButton.class);
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'mNextBtn' and method 'next_btn'");
    target.mNextBtn = Utils.castView(view, R.id.next_btn, "field 'mNextBtn'", Button.class);
    view7f0904e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next_btn();
      }
    });
    target.mServiceArgument = Utils.findRequiredViewAsType(source, R.id.service_argument, "field 'mServiceArgument'", TextView.class);
    target.mAgree = Utils.findRequiredViewAsType(source, R.id.agree, "field 'mAgree'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.plate_layout, "method 'showPlatePanel'");
    view7f090570 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPlatePanel();
      }
    });
  }

  @Override
  public void unbind() {
    CarAddActivity target = this.target;
    // Guards against a second unbind, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.plateProvinceTv = null;
    target.mPlateIcon = null;
    target.mEditCarPlateText = null;
    target.mNoPlate = null;
    target.mCarType = null;
    target.mYiBiaoMile = null;
    target.mNextBtn = null;
    target.mServiceArgument = null;
    target.mAgree = null;

    // Listeners are removed before the views are released so the views no longer hold the old
    // target.
    view7f0901aa.setOnClickListener(null);
    view7f0901aa = null;
    view7f0904e7.setOnClickListener(null);
    view7f0904e7 = null;
    view7f090570.setOnClickListener(null);
    view7f090570 = null;
  }
}
