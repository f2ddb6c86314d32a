/*
 * Connects AddCarActivity's annotated view fields and click handlers to views found under a source
 * view, and undoes that in unbind. The one-argument constructor uses the window's decor view as
 * the source. Each required lookup throws if the id is missing or the view has another type, so
 * the layout must hold all listed ids. The three clickable views are kept in fields so that unbind
 * can detach their listeners.
 */
package com.alretia.tantan.iov.app.car;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.widget.FullListHorizontalButton;
import com.alretia.tantan.iov.app.widget.ListViewNoVScroll;

public class AddCarActivity_ViewBinding implements Unbinder {
  private AddCarActivity target;

  /**
   * Holds the next-step button, kept for unbind.
   */
  private View view2131296403;

  /**
   * Holds the gas-grade row, kept for unbind.
   */
  private View view2131296402;

  /**
   * Holds the other-model item, kept for unbind.
   */
  private View view2131296637;

  public AddCarActivity_ViewBinding(AddCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddCarActivity_ViewBinding(final AddCarActivity target, View source) {
    this.target = target;

    View view;
    target.mMatchDataList = Utils.findRequiredViewAsType(source, R.id.match_data, "field 'mMatchDataList'", ListViewNoVScroll.class);
    target.mOtherLayout = Utils.findRequiredViewAsType(source, R.id.other_layout, "field 'mOtherLayout'", RelativeLayout.class);
    target.mCarLayout = Utils.findRequiredViewAsType(source, R.id.choose_car_layout, "field 'mCarLayout'", RelativeLayout.class);
    target.mBrandName = Utils.findRequiredViewAsType(source, R.id.brand_name, "field 'mBrandName'", TextView.class);
    target.mFamilyName = Utils.findRequiredViewAsType(source, R.id.family_name, "field 'mFamilyName'", TextView.class);
    // This view is both a field and a click target, so it is looked up once and then cast to its
    // field type.
    view = Utils.findRequiredView(source, R.id.add_car_next_step_btn, "field 'mNetBtn' and method 'nextStepClick'");
    target.mNetBtn = Utils.castView(view, R.id.add_car_next_step_btn, "field 'mNetBtn'", Button.class);
    view2131296403 = view;
    // A debouncing listener filters rapid repeat clicks, so one tap cannot start two network
    // calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextStepClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_car_edit_car_oil_layout, "field 'mEditCarGasnoTv' and method 'toEditOilClick'");
    target.mEditCarGasnoTv = Utils.castView(view, R.id.add_car_edit_car_oil_layout, "field 'mEditCarGasnoTv'", FullListHorizontalButton.class);
    view2131296402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toEditOilClick();
      }
    });
    // Only a click target with no field, so no cast is needed.
    view = Utils.findRequiredView(source, R.id.car_other_model_item, "method 'otherType'");
    view2131296637 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.otherType();
      }
    });
  }

  @Override
  public void unbind() {
    AddCarActivity target = this.target;
    // Target is cleared first, so a second unbind call throws instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMatchDataList = null;
    target.mOtherLayout = null;
    target.mCarLayout = null;
    target.mBrandName = null;
    target.mFamilyName = null;
    target.mNetBtn = null;
    target.mEditCarGasnoTv = null;

    // Removing the listeners drops the views' references back to the activity.
    view2131296403.setOnClickListener(null);
    view2131296403 = null;
    view2131296402.setOnClickListener(null);
    view2131296402 = null;
    view2131296637.setOnClickListener(null);
    view2131296637 = null;
  }
}
