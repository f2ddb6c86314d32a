/*
 * Connects MapDetailFunctionView's bound fields and click handlers to the views under a source
 * view, and later releases them. The constructor finds each required view by id and assigns it to
 * the target's field. It then attaches a listener to each button that forwards clicks to the
 * matching handler on the target. Clickable views are kept in fields so unbind can remove exactly
 * those listeners. unbind may be called at most once, and after it the target's view fields are
 * null.
 */
package com.alretia.tantan.iov.app.dynamic;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.widget.MapTrafficSwitchButton;

public class MapDetailFunctionView_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private MapDetailFunctionView target;

  /**
   * Each clickable view is stored here only so unbind can clear its listener.
   */
  private View viewOverview;
  private View viewOverviewBig;
  private View viewNavigationBtn;
  private View viewNavigationBtnBig;
  private View viewToBig;
  private View viewToSmall;
  private View viewCarLocationBtn;
  private View viewPersonLocationBtn;
  private View viewBottomLayout;

  public MapDetailFunctionView_ViewBinding(MapDetailFunctionView target) {
    // Uses the view itself as the search root, which matches binding to the children the view
    // inflated into itself.
    this(target, target);
  }

  /**
   * target is final so the anonymous listeners can call its handlers.
   */
  public MapDetailFunctionView_ViewBinding(final MapDetailFunctionView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field, when the id is
    // missing from source, and it also checks the view's class. A layout change that drops or
    // retypes one of these views therefore fails here, at construction.
    target.smallLayout = Utils.findRequiredViewAsType(source, R.id.small_layout, "field 'smallLayout'", RelativeLayout.class);
    target.bigLayout = Utils.findRequiredViewAsType(source, R.id.big_layout, "field 'bigLayout'", RelativeLayout.class);
    target.mMapTrafficBtn = Utils.findRequiredViewAsType(source, R.id.road_condition_cb, "field 'mMapTrafficBtn'", MapTrafficSwitchButton.class);
    target.mMapTrafficBtnBig = Utils.findRequiredViewAsType(source, R.id.road_condition_cb_big, "field 'mMapTrafficBtnBig'", MapTrafficSwitchButton.class);
    target.acc = Utils.findRequiredViewAsType(source, R.id.acc, "field 'acc'", TextView.class);
    target.acc1 = Utils.findRequiredViewAsType(source, R.id.acc_1, "field 'acc1'", LinearLayout.class);
    target.speed = Utils.findRequiredViewAsType(source, R.id.speed, "field 'speed'", TextView.class);
    target.accOther = Utils.findRequiredViewAsType(source, R.id.acc_other, "field 'accOther'", LinearLayout.class);
    target.accOtherDes = Utils.findRequiredViewAsType(source, R.id.acc_other_des, "field 'accOtherDes'", TextView.class);
    target.accTime = Utils.findRequiredViewAsType(source, R.id.acc_time, "field 'accTime'", TextView.class);
    target.accBig = Utils.findRequiredViewAsType(source, R.id.acc_big, "field 'accBig'", TextView.class);
    target.acc1Big = Utils.findRequiredViewAsType(source, R.id.acc_1_big, "field 'acc1Big'", LinearLayout.class);
    target.speedBig = Utils.findRequiredViewAsType(source, R.id.speed_big, "field 'speedBig'", TextView.class);
    target.accOtherBig = Utils.findRequiredViewAsType(source, R.id.acc_other_big, "field 'accOtherBig'", LinearLayout.class);
    target.accOtherDesBig = Utils.findRequiredViewAsType(source, R.id.acc_other_des_big, "field 'accOtherDesBig'", TextView.class);
    target.accTimeBig = Utils.findRequiredViewAsType(source, R.id.acc_time_big, "field 'accTimeBig'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'duration'", TextView.class);
    target.uniformSpeed = Utils.findRequiredViewAsType(source, R.id.uniform_speed, "field 'uniformSpeed'", TextView.class);
    view = Utils.findRequiredView(source, R.id.overview, "method 'overview'");
    viewOverview = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has finished with the
    // current one, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.overview();
      }
    });
    // Both overview buttons call the same handler, so the compact and expanded panels behave
    // alike.
    view = Utils.findRequiredView(source, R.id.overview_big, "method 'overview'");
    viewOverviewBig = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.overview();
      }
    });
    view = Utils.findRequiredView(source, R.id.navigation_btn, "method 'onNavigationClick'");
    viewNavigationBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavigationClick();
      }
    });
    // navigation_btn_big shares onNavigationClick with navigation_btn.
    view = Utils.findRequiredView(source, R.id.navigation_btn_big, "method 'onNavigationClick'");
    viewNavigationBtnBig = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavigationClick();
      }
    });
    // to_big and to_small have no twin in the other panel; each switches panels through the
    // target's own handler.
    view = Utils.findRequiredView(source, R.id.to_big, "method 'toBig'");
    viewToBig = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toBig();
      }
    });
    view = Utils.findRequiredView(source, R.id.to_small, "method 'toSmall'");
    viewToSmall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSmall();
      }
    });
    view = Utils.findRequiredView(source, R.id.car_location_btn, "method 'onCarLocationClick'");
    viewCarLocationBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCarLocationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.person_location_btn, "method 'onPersonLocationClick'");
    viewPersonLocationBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPersonLocationClick();
      }
    });
    // The bottom layout is wired even though its handler does nothing, which makes the layout
    // clickable.
    view = Utils.findRequiredView(source, R.id.bottom_layout, "method 'bottom'");
    viewBottomLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bottom();
      }
    });
  }

  @Override
  public void unbind() {
    MapDetailFunctionView target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so the binding drops its reference to the view.
    this.target = null;

    // Nulling the fields releases the views. Any later display call on the target would then throw
    // NullPointerException.
    target.smallLayout = null;
    target.bigLayout = null;
    target.mMapTrafficBtn = null;
    target.mMapTrafficBtnBig = null;
    target.acc = null;
    target.acc1 = null;
    target.speed = null;
    target.accOther = null;
    target.accOtherDes = null;
    target.accTime = null;
    target.accBig = null;
    target.acc1Big = null;
    target.speedBig = null;
    target.accOtherBig = null;
    target.accOtherDesBig = null;
    target.accTimeBig = null;
    target.distance = null;
    target.duration = null;
    target.uniformSpeed = null;

    // Each listener is removed before its reference is dropped, so the views stop calling into the
    // target.
    viewOverview.setOnClickListener(null);
    viewOverview = null;
    viewOverviewBig.setOnClickListener(null);
    viewOverviewBig = null;
    viewNavigationBtn.setOnClickListener(null);
    viewNavigationBtn = null;
    viewNavigationBtnBig.setOnClickListener(null);
    viewNavigationBtnBig = null;
    viewToBig.setOnClickListener(null);
    viewToBig = null;
    viewToSmall.setOnClickListener(null);
    viewToSmall = null;
    viewCarLocationBtn.setOnClickListener(null);
    viewCarLocationBtn = null;
    viewPersonLocationBtn.setOnClickListener(null);
    viewPersonLocationBtn = null;
    viewBottomLayout.setOnClickListener(null);
    viewBottomLayout = null;
  }
}
