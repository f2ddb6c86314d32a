/*
 * Connects CarDeviceYunWifiActivity's annotated fields and click handlers to the views of its
 * layout. The constructor looks up each view by ID, stores it in the activity's field, and
 * attaches debouncing click listeners that call refresh(), save() and tell_service(). unbind()
 * reverses this by clearing the activity's fields and the listeners, and may run only once.
 */
package com.alretia.tantan.iov.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.tantan.R;

public class CarDeviceYunWifiActivity_ViewBinding implements Unbinder {
  private CarDeviceYunWifiActivity target;

  private View refreshView;

  private View saveView;

  private View tellServiceView;

  /**
   * Binds against the window's decor view, so the content view must already be set.
   * findRequiredView fails if an ID is missing.
   */
  public CarDeviceYunWifiActivity_ViewBinding(CarDeviceYunWifiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CarDeviceYunWifiActivity_ViewBinding(final CarDeviceYunWifiActivity target, View source) {
    this.target = target;

    target.findingDevice = Utils.findRequiredView(source, R.id.finding_device, "field 'findingDevice'");
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    target.find = Utils.findRequiredViewAsType(source, R.id.find, "field 'find'", TextView.class);
    target.findDevice = Utils.findRequiredView(source, R.id.find_device, "field 'findDevice'");
    View view;
    // The view is both assigned to the activity's field and kept in refreshView, so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.refresh, "field 'refresh' and method 'refresh'");
    target.refresh = view;
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refresh();
      }
    });
    target.mListView = Utils.findRequiredViewAsType(source, R.id.device_list, "field 'mListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.save, "field 'mSaveBtn' and method 'save'");
    // castView checks that the save view is a Button before assigning it.
    target.mSaveBtn = Utils.castView(view, R.id.save, "field 'mSaveBtn'", Button.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    target.mLoadAnim = Utils.findRequiredViewAsType(source, R.id.load_anim, "field 'mLoadAnim'", ImageView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    // tell_service has no field in the activity, only a click handler, so the view is kept here
    // alone.
    view = Utils.findRequiredView(source, R.id.tell_service, "method 'tell_service'");
    tellServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tell_service();
      }
    });
  }

  @Override
  public void unbind() {
    CarDeviceYunWifiActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.findingDevice = null;
    target.tip = null;
    target.find = null;
    target.findDevice = null;
    target.refresh = null;
    target.mListView = null;
    target.mSaveBtn = null;
    target.mLoadAnim = null;
    target.img = null;

    // Listeners are removed through the views held here, since the activity's fields were already
    // cleared above.
    refreshView.setOnClickListener(null);
    refreshView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    tellServiceView.setOnClickListener(null);
    tellServiceView = null;
  }
}
