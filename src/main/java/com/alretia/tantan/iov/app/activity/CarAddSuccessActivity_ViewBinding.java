/*
 * Connects CarAddSuccessActivity's two buttons to enter and test with debounced listeners, since
 * that activity has no bound fields. It keeps each clicked view so unbind can remove its listener.
 */
package com.alretia.tantan.iov.app.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.tantan.R;

public class CarAddSuccessActivity_ViewBinding implements Unbinder {
  private CarAddSuccessActivity target;

  private View view7f0903f0;

  private View view7f09071d;

  /**
   * Uses the decor view as the search root, so the layout must already be set.
   */
  public CarAddSuccessActivity_ViewBinding(CarAddSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CarAddSuccessActivity_ViewBinding(final CarAddSuccessActivity target, View source) {
    this.target = target;

    View view;
    // The lookup is required, so a layout without this id fails at bind time instead of failing
    // later on a click.
    view = Utils.findRequiredView(source, R.id.jump_test, "method 'enter'");
    view7f0903f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enter();
      }
    });
    view = Utils.findRequiredView(source, R.id.test, "method 'test'");
    view7f09071d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.test();
      }
    });
  }

  /**
   * A second call throws, because target is set to null on the first call.
   */
  @Override
  public void unbind() {
    CarAddSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view7f0903f0.setOnClickListener(null);
    view7f0903f0 = null;
    view7f09071d.setOnClickListener(null);
    view7f09071d = null;
  }
}
