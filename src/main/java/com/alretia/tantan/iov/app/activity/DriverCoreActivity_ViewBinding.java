/*
 * Binds a DriverCoreActivity to its layout. The constructor stores the DriverCoreView in the
 * activity's field and wires the back and share views to the activity's back and share methods
 * through debouncing listeners. It keeps those two views so unbind can detach them. unbind clears
 * the field and both listeners, and throws if called a second time.
 */
package com.alretia.tantan.iov.app.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.widget.DriverCoreView;

public class DriverCoreActivity_ViewBinding implements Unbinder {
  private DriverCoreActivity target;

  private View view7f0800ac;

  private View view7f080293;

  public DriverCoreActivity_ViewBinding(DriverCoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DriverCoreActivity_ViewBinding(final DriverCoreActivity target, View source) {
    this.target = target;

    View view;
    target.mDriverCoreView = Utils.findRequiredViewAsType(source, R.id.driver_core_view, "field 'mDriverCoreView'", DriverCoreView.class);
    // back and share have no fields on the activity, so the binding's own fields are the only
    // references kept for unbinding.
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    view7f0800ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "method 'share'");
    view7f080293 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
  }

  @Override
  public void unbind() {
    DriverCoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDriverCoreView = null;

    // The listeners hold the activity, so they are removed to keep the views from referencing it.
    view7f0800ac.setOnClickListener(null);
    view7f0800ac = null;
    view7f080293.setOnClickListener(null);
    view7f080293 = null;
  }
}
