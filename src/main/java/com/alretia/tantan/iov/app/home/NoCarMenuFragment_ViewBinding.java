/*
 * Binds a NoCarMenuFragment's views from a given root view. It stores the red-dot image and the
 * ripple background in the fragment's fields. It also wires two clickable views to the fragment's
 * messageCenter and addCar methods through debouncing listeners. unbind undoes all of this and may
 * run only once per binding.
 */
package com.alretia.tantan.iov.app.home;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.widget.RippleBackground;

public class NoCarMenuFragment_ViewBinding implements Unbinder {
  private NoCarMenuFragment target;

  /**
   * Holds the view wired to messageCenter so unbind can clear its listener; view7f090091 does the
   * same for addCar.
   */
  private View view7f090394;

  private View view7f090091;

  public NoCarMenuFragment_ViewBinding(final NoCarMenuFragment target, View source) {
    this.target = target;

    View view;
    target.mRedDot = Utils.findRequiredViewAsType(source, R.id.home_red_dot, "field 'mRedDot'", ImageView.class);
    target.rippleBackground = Utils.findRequiredViewAsType(source, R.id.ripple_background, "field 'rippleBackground'", RippleBackground.class);
    view = Utils.findRequiredView(source, R.id.home_message_img, "method 'messageCenter'");
    view7f090394 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.messageCenter();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_car, "method 'addCar'");
    view7f090091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCar();
      }
    });
  }

  @Override
  public void unbind() {
    NoCarMenuFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding is released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRedDot = null;
    target.rippleBackground = null;

    view7f090394.setOnClickListener(null);
    view7f090394 = null;
    view7f090091.setOnClickListener(null);
    view7f090091 = null;
  }
}
