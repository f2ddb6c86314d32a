/*
 * Connects CarLicenseValidActivity's annotated fields and click methods to views found under a
 * root view, and later releases them. The constructor looks up each view by id through
 * ButterKnife's Utils, which throws if a required view is missing or has the wrong type, and
 * assigns it to the target field. For clickable views it keeps the view in a field of its own and
 * attaches a DebouncingOnClickListener that calls the matching activity method. unbind clears the
 * fields and removes those listeners, and it may run only once per binding.
 */
package com.alretia.tantan.iov.app.car;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.widget.FullListHorizontalButton;

public class CarLicenseValidActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are live; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private CarLicenseValidActivity target;

  /**
   * These views are kept only so unbind can remove their click listeners.
   */
  private View view2131296663;

  private View view2131296472;

  private View view2131296621;

  private View view2131296999;

  private View view2131297533;

  private View view2131297148;

  public CarLicenseValidActivity_ViewBinding(CarLicenseValidActivity target) {
    // Uses the window's decor view as the root, so this constructor only finds views after the
    // activity's content has been set.
    this(target, target.getWindow().getDecorView());
  }

  public CarLicenseValidActivity_ViewBinding(final CarLicenseValidActivity target, View source) {
    this.target = target;

    View view;
    target.mNoResultLayout = Utils.findRequiredViewAsType(source, R.id.car_license_valid_no_result, "field 'mNoResultLayout'", RelativeLayout.class);
    target.mNeedValidLayout = Utils.findRequiredViewAsType(source, R.id.car_license_need_valid_layout, "field 'mNeedValidLayout'", LinearLayout.class);
    // car_plate_num is both a field and a click target, so it is found once as a plain View, then
    // cast to FullListHorizontalButton, with an error message that names both uses.
    view = Utils.findRequiredView(source, R.id.car_plate_num, "field 'mCarPlateLayout' and method 'editPlate'");
    target.mCarPlateLayout = Utils.castView(view, R.id.car_plate_num, "field 'mCarPlateLayout'", FullListHorizontalButton.class);
    view2131296663 = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap calls editPlate
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editPlate();
      }
    });
    target.mValidInfoLayout = Utils.findRequiredViewAsType(source, R.id.car_license_valid_info, "field 'mValidInfoLayout'", LinearLayout.class);
    target.mAlreadyValidIcon = Utils.findRequiredViewAsType(source, R.id.car_license_already_valid_icon, "field 'mAlreadyValidIcon'", ImageView.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleText'", TextView.class);
    target.mCarPlateText = Utils.findRequiredViewAsType(source, R.id.car_plate_text, "field 'mCarPlateText'", TextView.class);
    target.mOwnerText = Utils.findRequiredViewAsType(source, R.id.owner_text, "field 'mOwnerText'", TextView.class);
    target.mCarVinText = Utils.findRequiredViewAsType(source, R.id.car_vin_text, "field 'mCarVinText'", TextView.class);
    target.mCarEinText = Utils.findRequiredViewAsType(source, R.id.car_ein_text, "field 'mCarEinText'", TextView.class);
    target.mCarBrandText = Utils.findRequiredViewAsType(source, R.id.car_brand_text, "field 'mCarBrandText'", TextView.class);
    target.mRegisterTimeText = Utils.findRequiredViewAsType(source, R.id.car_register_time_text, "field 'mRegisterTimeText'", TextView.class);
    target.mCarPutTimeText = Utils.findRequiredViewAsType(source, R.id.car_pub_time_text, "field 'mCarPutTimeText'", TextView.class);
    target.mCarTypeText = Utils.findRequiredViewAsType(source, R.id.car_type_text, "field 'mCarTypeText'", TextView.class);
    target.mCarColorText = Utils.findRequiredViewAsType(source, R.id.car_color_text, "field 'mCarColorText'", TextView.class);
    target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'mErrorLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bottom_button, "field 'mBottomButton' and method 'bottomButton'");
    target.mBottomButton = Utils.castView(view, R.id.bottom_button, "field 'mBottomButton'", Button.class);
    view2131296472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bottomButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.no_result_next, "field 'mNoResultNextBtn' and method 'next'");
    target.mNoResultNextBtn = Utils.castView(view, R.id.no_result_next, "field 'mNoResultNextBtn'", Button.class);
    view2131297533 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
    // This view and the two after it have no field in the activity, only a click method, so no
    // cast is needed.
    view = Utils.findRequiredView(source, R.id.car_license_start_valid, "method 'startValid'");
    view2131296621 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startValid();
      }
    });
    view = Utils.findRequiredView(source, R.id.error_info, "method 'error'");
    view2131296999 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.error();
      }
    });
    view = Utils.findRequiredView(source, R.id.header_left_title, "method 'clickBack'");
    view2131297148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
  }

  @Override
  public void unbind() {
    CarLicenseValidActivity target = this.target;
    // A second unbind throws instead of failing later on null view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.mNoResultLayout = null;
    target.mNeedValidLayout = null;
    target.mCarPlateLayout = null;
    target.mValidInfoLayout = null;
    target.mAlreadyValidIcon = null;
    target.mTitleText = null;
    target.mCarPlateText = null;
    target.mOwnerText = null;
    target.mCarVinText = null;
    target.mCarEinText = null;
    target.mCarBrandText = null;
    target.mRegisterTimeText = null;
    target.mCarPutTimeText = null;
    target.mCarTypeText = null;
    target.mCarColorText = null;
    target.mErrorLayout = null;
    target.mBottomButton = null;
    target.mNoResultNextBtn = null;

    // Removing each listener stops the views from calling back into the activity after unbind.
    view2131296663.setOnClickListener(null);
    view2131296663 = null;
    view2131296472.setOnClickListener(null);
    view2131296472 = null;
    view2131297533.setOnClickListener(null);
    view2131297533 = null;
    view2131296621.setOnClickListener(null);
    view2131296621 = null;
    view2131296999.setOnClickListener(null);
    view2131296999 = null;
    view2131297148.setOnClickListener(null);
    view2131297148 = null;
  }
}
