/*
 * Connects CarDeviceChooseActivity to its layout. The constructor looks up each required view by
 * id, assigns the bound fields and attaches click listeners that forward to the activity's handler
 * methods. Every clickable view is also kept in a field so that unbind can detach its listener.
 * unbind clears the fields and listeners and may be called only once; a second call throws
 * IllegalStateException.
 */
package com.alretia.tantan.iov.app.activity;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.widget.FullListHorizontalButton;

public class CarDeviceChooseActivity_ViewBinding implements Unbinder {
  private CarDeviceChooseActivity target;

  /**
   * Held only so unbind can remove the click listener from the no_device view.
   */
  private View view2131297527;

  /**
   * The row views for options 1 to 4, each held for unbind.
   */
  private View view2131297743;

  private View view2131297744;

  private View view2131297745;

  private View view2131297746;

  /**
   * The next button, held for unbind.
   */
  private View view2131297510;

  /**
   * Uses the window's decor view as the root, so the activity's content must already be set or the
   * required lookups fail.
   */
  public CarDeviceChooseActivity_ViewBinding(CarDeviceChooseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CarDeviceChooseActivity_ViewBinding(final CarDeviceChooseActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups fail with the given field or method description when an id is missing;
    // the typed form also checks the view's class.
    target.mDevice = Utils.findRequiredViewAsType(source, R.id.device, "field 'mDevice'", FullListHorizontalButton.class);
    target.mChoose1 = Utils.findRequiredViewAsType(source, R.id.radio_btn_1, "field 'mChoose1'", RadioButton.class);
    target.mChoose2 = Utils.findRequiredViewAsType(source, R.id.radio_btn_2, "field 'mChoose2'", RadioButton.class);
    target.mChoose3 = Utils.findRequiredViewAsType(source, R.id.radio_btn_3, "field 'mChoose3'", RadioButton.class);
    target.mChoose4 = Utils.findRequiredViewAsType(source, R.id.radio_btn_4, "field 'mChoose4'", RadioButton.class);
    target.addCarStep = Utils.findRequiredView(source, R.id.add_car_step, "field 'addCarStep'");
    view = Utils.findRequiredView(source, R.id.no_device, "method 'no_device'");
    view2131297527 = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // does not run a handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.no_device();
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_1, "method 'radio_1'");
    view2131297743 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.radio_1();
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_2, "method 'radio_2'");
    view2131297744 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.radio_2();
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_3, "method 'radio_3'");
    view2131297745 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.radio_3();
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_4, "method 'radio_4'");
    view2131297746 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.radio_4();
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "method 'next'");
    view2131297510 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
  }

  @Override
  public void unbind() {
    CarDeviceChooseActivity target = this.target;
    // Clearing target first makes a second unbind fail here rather than touch views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDevice = null;
    target.mChoose1 = null;
    target.mChoose2 = null;
    target.mChoose3 = null;
    target.mChoose4 = null;
    target.addCarStep = null;

    // Removing the listeners releases the anonymous listeners, which reach the activity through
    // target.
    view2131297527.setOnClickListener(null);
    view2131297527 = null;
    view2131297743.setOnClickListener(null);
    view2131297743 = null;
    view2131297744.setOnClickListener(null);
    view2131297744 = null;
    view2131297745.setOnClickListener(null);
    view2131297745 = null;
    view2131297746.setOnClickListener(null);
    view2131297746 = null;
    view2131297510.setOnClickListener(null);
    view2131297510 = null;
  }
}
