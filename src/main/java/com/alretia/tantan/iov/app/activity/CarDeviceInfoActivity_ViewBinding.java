/*
 * Connects CarDeviceInfoActivity's annotated fields and click handlers to views found under a root
 * view, and undoes that in unbind. The one-argument constructor uses the window's decor view as
 * that root. Each required lookup throws when its view is absent. The five clickable views are
 * kept in fields so unbind can remove their listeners. unbind works once; a second call throws
 * IllegalStateException.
 */
package com.alretia.tantan.iov.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.widget.FullListHorizontalButton;

public class CarDeviceInfoActivity_ViewBinding implements Unbinder {
  private CarDeviceInfoActivity target;

  /**
   * Each of these five fields holds one clickable view so unbind can detach its listener.
   */
  private View view2131296859;

  private View view2131296461;

  private View view2131296503;

  private View view2131296708;

  private View view2131296844;

  public CarDeviceInfoActivity_ViewBinding(CarDeviceInfoActivity target) {
    // Binding against the decor view means every id is searched in the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  public CarDeviceInfoActivity_ViewBinding(final CarDeviceInfoActivity target, View source) {
    this.target = target;

    View view;
    // The quoted string names the field or method in the exception thrown when the view is
    // missing.
    target.noDevice = Utils.findRequiredView(source, R.id.no_device, "field 'noDevice'");
    target.deviceImg = Utils.findRequiredViewAsType(source, R.id.device_img, "field 'deviceImg'", ImageView.class);
    target.deviceType = Utils.findRequiredViewAsType(source, R.id.device_type, "field 'deviceType'", TextView.class);
    target.mDeviceId = Utils.findRequiredViewAsType(source, R.id.device_id, "field 'mDeviceId'", TextView.class);
    target.mBindTime = Utils.findRequiredViewAsType(source, R.id.bind_time, "field 'mBindTime'", FullListHorizontalButton.class);
    target.imei = Utils.findRequiredViewAsType(source, R.id.imei, "field 'imei'", FullListHorizontalButton.class);
    target.iccid = Utils.findRequiredViewAsType(source, R.id.iccid, "field 'iccid'", FullListHorizontalButton.class);
    view = Utils.findRequiredView(source, R.id.device_test, "method 'device_test'");
    view2131296859 = view;
    // The debouncing listener filters out rapid repeated clicks before forwarding to the
    // activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.device_test();
      }
    });
    view = Utils.findRequiredView(source, R.id.bind, "method 'bind'");
    view2131296461 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bind();
      }
    });
    view = Utils.findRequiredView(source, R.id.buy, "method 'buy'");
    view2131296503 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buy();
      }
    });
    view = Utils.findRequiredView(source, R.id.change_device, "method 'change'");
    view2131296708 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.change();
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_device, "method 'delete'");
    view2131296844 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
  }

  @Override
  public void unbind() {
    CarDeviceInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later call fail the null check above.
    this.target = null;

    target.noDevice = null;
    target.deviceImg = null;
    target.deviceType = null;
    target.mDeviceId = null;
    target.mBindTime = null;
    target.imei = null;
    target.iccid = null;

    // Removing the listeners stops these views from calling back into the activity after
    // unbinding.
    view2131296859.setOnClickListener(null);
    view2131296859 = null;
    view2131296461.setOnClickListener(null);
    view2131296461 = null;
    view2131296503.setOnClickListener(null);
    view2131296503 = null;
    view2131296708.setOnClickListener(null);
    view2131296708 = null;
    view2131296844.setOnClickListener(null);
    view2131296844 = null;
  }
}
