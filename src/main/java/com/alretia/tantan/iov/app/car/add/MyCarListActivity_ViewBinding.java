/*
 * Connects MyCarListActivity's annotated fields and click handlers to its layout. The constructor
 * looks up each required view under a root view, casts it to the field's type and assigns it to
 * the activity. For clickable views it also installs a DebouncingOnClickListener that calls the
 * matching handler. Every view given a listener is kept in a field of this class so that unbind
 * can detach the listener later. unbind nulls the activity's view fields and those listeners, and
 * it can run only once per binding.
 */
package com.alretia.tantan.iov.app.car.add;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.widget.DropZoomScrollView;
import com.alretia.tantan.iov.app.widget.FullListHorizontalButton;
import com.alretia.tantan.iov.app.widget.RippleBackground;

public class MyCarListActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private MyCarListActivity target;

  /**
   * Each of these fields holds a view that received a click listener, kept only so unbind can
   * remove it.
   */
  private View view2131296843;

  private View view2131296684;

  private View view2131296639;

  private View view2131296573;

  private View view2131296590;

  private View view2131296578;

  private View view2131296599;

  private View view2131296598;

  private View view2131296839;

  private View view2131297151;

  private View view2131296401;

  /**
   * Uses the window's decor view as the root, so lookups cover the whole window, including the
   * header views bound below.
   */
  public MyCarListActivity_ViewBinding(MyCarListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyCarListActivity_ViewBinding(final MyCarListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw when the id is absent, and castView throws
    // when the view has another type; the quoted description names the field or method in the
    // message.
    target.mDropZoomScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mDropZoomScrollView'", DropZoomScrollView.class);
    target.rippleBackground = Utils.findRequiredViewAsType(source, R.id.ripple_background, "field 'rippleBackground'", RippleBackground.class);
    view = Utils.findRequiredView(source, R.id.car_info_layout, "field 'mCarInfoLayout' and method 'carinfo'");
    target.mCarInfoLayout = Utils.castView(view, R.id.car_info_layout, "field 'mCarInfoLayout'", FullListHorizontalButton.class);
    view2131296598 = view;
    // The debouncing listener drops a click that arrives before the previous click's handling has
    // been reset, so a quick double tap runs carinfo once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.carinfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.car_intelligent_server_layout, "field 'mServerLayout' and method 'carServer'");
    target.mServerLayout = Utils.castView(view, R.id.car_intelligent_server_layout, "field 'mServerLayout'", FullListHorizontalButton.class);
    view2131296599 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.carServer();
      }
    });
    view = Utils.findRequiredView(source, R.id.car_device_bind_layout, "field 'mCarDeviceLayout' and method 'deviceManager'");
    target.mCarDeviceLayout = Utils.castView(view, R.id.car_device_bind_layout, "field 'mCarDeviceLayout'", FullListHorizontalButton.class);
    view2131296573 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deviceManager();
      }
    });
    view = Utils.findRequiredView(source, R.id.car_drive_mile_layout, "field 'mDriveMileLayout' and method 'edittTotalMile'");
    target.mDriveMileLayout = Utils.castView(view, R.id.car_drive_mile_layout, "field 'mDriveMileLayout'", FullListHorizontalButton.class);
    view2131296578 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.edittTotalMile();
      }
    });
    view = Utils.findRequiredView(source, R.id.car_gas_layout, "field 'mCarGasLayout' and method 'toGasno'");
    target.mCarGasLayout = Utils.castView(view, R.id.car_gas_layout, "field 'mCarGasLayout'", FullListHorizontalButton.class);
    view2131296590 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toGasno();
      }
    });
    // The CheckBox toggles its own state before this listener runs, so chooseDef reads the
    // already-changed checked state.
    view = Utils.findRequiredView(source, R.id.def_car, "field 'mDefCar' and method 'chooseDef'");
    target.mDefCar = Utils.castView(view, R.id.def_car, "field 'mDefCar'", CheckBox.class);
    view2131296839 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseDef();
      }
    });
    target.mHasCarLayout = Utils.findRequiredViewAsType(source, R.id.has_car_layout, "field 'mHasCarLayout'", RelativeLayout.class);
    target.mNoCarAddLayout = Utils.findRequiredViewAsType(source, R.id.no_car_add, "field 'mNoCarAddLayout'", LinearLayout.class);
    // The header icon is both a field and a click target; the add_car button below is bound only
    // for its click, and both call addCar.
    view = Utils.findRequiredView(source, R.id.header_right_icon, "field 'mHeadeerRightIcon' and method 'addCar'");
    target.mHeadeerRightIcon = Utils.castView(view, R.id.header_right_icon, "field 'mHeadeerRightIcon'", ImageView.class);
    view2131297151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCar();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_car, "method 'addCar'");
    view2131296401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCar();
      }
    });
    // The remaining views have no field in the activity; only their listeners are kept for unbind.
    view = Utils.findRequiredView(source, R.id.car_type_layout, "method 'carType'");
    view2131296684 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.carType();
      }
    });
    view = Utils.findRequiredView(source, R.id.car_owner_info_layout, "method 'carOwnerInfo'");
    view2131296639 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.carOwnerInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_car, "method 'deleteCar'");
    view2131296843 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteCar();
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target to a local and clears the field before any other work, so a repeated call
    // throws instead of touching the views a second time.
    MyCarListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to every bound view.
    target.mDropZoomScrollView = null;
    target.rippleBackground = null;
    target.mCarInfoLayout = null;
    target.mServerLayout = null;
    target.mCarDeviceLayout = null;
    target.mDriveMileLayout = null;
    target.mCarGasLayout = null;
    target.mDefCar = null;
    target.mHasCarLayout = null;
    target.mNoCarAddLayout = null;
    target.mHeadeerRightIcon = null;

    // Removing each listener breaks the link from the view back to the activity, which the
    // anonymous listeners hold through the captured target.
    view2131296598.setOnClickListener(null);
    view2131296598 = null;
    view2131296599.setOnClickListener(null);
    view2131296599 = null;
    view2131296573.setOnClickListener(null);
    view2131296573 = null;
    view2131296578.setOnClickListener(null);
    view2131296578 = null;
    view2131296590.setOnClickListener(null);
    view2131296590 = null;
    view2131296839.setOnClickListener(null);
    view2131296839 = null;
    view2131297151.setOnClickListener(null);
    view2131297151 = null;
    view2131296401.setOnClickListener(null);
    view2131296401 = null;
    view2131296684.setOnClickListener(null);
    view2131296684 = null;
    view2131296639.setOnClickListener(null);
    view2131296639 = null;
    view2131296843.setOnClickListener(null);
    view2131296843 = null;
  }
}
