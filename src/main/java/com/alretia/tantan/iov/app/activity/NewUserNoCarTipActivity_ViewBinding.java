/*
 * Binds NewUserNoCarTipActivity. Two text fields are found by id, and three views get debounced
 * click listeners that call know, add_car and not_add_car. unbind clears the fields, detaches each
 * listener and drops the target, and it throws if called again.
 */
package com.alretia.tantan.iov.app.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.tantan.R;

public class NewUserNoCarTipActivity_ViewBinding implements Unbinder {
  private NewUserNoCarTipActivity target;

  private View viewKnow;

  private View viewAddCar;

  private View viewNotAddCar;

  /**
   * The decor view is the search root, so the ids are looked up across the whole window's view
   * tree.
   */
  public NewUserNoCarTipActivity_ViewBinding(NewUserNoCarTipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewUserNoCarTipActivity_ViewBinding(final NewUserNoCarTipActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type fails here with the quoted field name.
    target.mTip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'mTip'", TextView.class);
    target.mTip1 = Utils.findRequiredViewAsType(source, R.id.tip_1, "field 'mTip1'", TextView.class);
    viewKnow = Utils.findRequiredView(source, R.id.know, "method 'know'");
    viewKnow.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.know();
      }
    });
    viewAddCar = Utils.findRequiredView(source, R.id.add_car, "method 'add_car'");
    viewAddCar.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.add_car();
      }
    });
    viewNotAddCar = Utils.findRequiredView(source, R.id.not_add_car, "method 'not_add_car'");
    viewNotAddCar.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.not_add_car();
      }
    });
  }

  @Override
  public void unbind() {
    NewUserNoCarTipActivity target = this.target;
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTip = null;
    target.mTip1 = null;

    // Each listener is cleared before its view reference is dropped, so no view keeps a listener
    // that captures the activity.
    viewKnow.setOnClickListener(null);
    viewKnow = null;
    viewAddCar.setOnClickListener(null);
    viewAddCar = null;
    viewNotAddCar.setOnClickListener(null);
    viewNotAddCar = null;
  }
}
