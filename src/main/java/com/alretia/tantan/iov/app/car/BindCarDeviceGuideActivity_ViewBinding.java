/*
 * Wires the guide screen's views to its activity. The constructor stores the header title in a
 * field and attaches debounced click listeners that forward taps on two views to
 * setGetCarDeviceClick and setGoBindClick. The view references are kept so that unbind can detach
 * those listeners later. unbind may run only once per binding.
 */
package com.alretia.tantan.iov.app.car;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.tantan.R;

public class BindCarDeviceGuideActivity_ViewBinding implements Unbinder {
  private BindCarDeviceGuideActivity target;

  private View view7f0904ef;

  private View view7f0900ce;

  /**
   * Searches from the window's decor view, so the activity's content must already be set when this
   * runs.
   */
  public BindCarDeviceGuideActivity_ViewBinding(BindCarDeviceGuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindCarDeviceGuideActivity_ViewBinding(final BindCarDeviceGuideActivity target,
      View source) {
    this.target = target;

    View view;
    // The required-view lookups throw if the layout lacks the id, and the message names the field
    // or method that needed it.
    target.mHeaderLeftTitle = Utils.findRequiredViewAsType(source, R.id.header_left_title, "field 'mHeaderLeftTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.car_device_guide, "method 'setGetCarDeviceClick'");
    view7f0904ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setGetCarDeviceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_btn, "method 'setGoBindClick'");
    view7f0900ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setGoBindClick();
      }
    });
  }

  @Override
  public void unbind() {
    BindCarDeviceGuideActivity target = this.target;
    // A second call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderLeftTitle = null;

    view7f0904ef.setOnClickListener(null);
    view7f0904ef = null;
    view7f0900ce.setOnClickListener(null);
    view7f0900ce = null;
  }
}
