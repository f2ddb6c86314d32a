/*
 * Wires a LocationFragment to its inflated layout. The constructor looks up each required view in
 * source by resource id and stores it in the fragment's fields, cast where a typed field needs it.
 * It also attaches debouncing click listeners that call the matching fragment methods. Every view
 * that gets a listener is also kept in a private field, so unbind can detach it later. unbind
 * nulls the fragment's view fields, removes each listener it added and drops its reference to the
 * fragment; a second call throws IllegalStateException.
 */
package com.alretia.tantan.iov.app.homepage.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.widget.MapTrafficSwitchButton;

public class LocationFragment_ViewBinding implements Unbinder {
  /**
   * The fragment receiving the bindings; unbind sets it to null, and that is how a repeated unbind
   * is detected.
   */
  private LocationFragment target;

  /**
   * These thirteen fields keep each clicked view so unbind can clear its listener even after the
   * fragment's own fields are nulled. overview, stop_share, back, rise_one_hundred_q and
   * use_location have no fragment field, so these are their only references.
   */
  private View carLocationBtnView;
  private View personLocationBtnView;
  private View shareView;
  private View outOverviewView;
  private View drivingShapeView;
  private View carAccDesQuView;
  private View toBindView;
  private View navView;
  private View overviewView;
  private View stopShareView;
  private View backView;
  private View riseOneHundredQView;
  private View useLocationView;

  /**
   * Each lookup is a required one: an id missing from the layout, or a view of the wrong class,
   * makes construction fail at that line. The quoted string names the field or method for that
   * error.
   */
  public LocationFragment_ViewBinding(final LocationFragment target, View source) {
    this.target = target;

    // Reused scratch variable: each clickable view is found once, then stored in the fragment,
    // saved here and given its listener.
    View view;
    // findRequiredViewAsType finds and casts in one step, so a layout view that is not a MapView
    // fails here rather than at first use.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
    target.mMapTrafficSwitchButton = Utils.findRequiredViewAsType(source, R.id.road_condition_cb, "field 'mMapTrafficSwitchButton'", MapTrafficSwitchButton.class);
    target.car_data_layout = Utils.findRequiredView(source, R.id.car_data_layout, "field 'car_data_layout'");
    // Found untyped first and cast afterwards, because the same View object also receives the
    // click listener and is kept in carLocationBtnView.
    view = Utils.findRequiredView(source, R.id.car_location_btn, "field 'carLocation' and method 'car_location_btn'");
    target.carLocation = Utils.castView(view, R.id.car_location_btn, "field 'carLocation'", ImageView.class);
    carLocationBtnView = view;
    // The debouncing listener collapses rapid repeated clicks into one call, so a quick double tap
    // runs car_location_btn once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.car_location_btn();
      }
    });
    view = Utils.findRequiredView(source, R.id.person_location_btn, "field 'personLocation' and method 'person_location_btn'");
    target.personLocation = Utils.castView(view, R.id.person_location_btn, "field 'personLocation'", ImageView.class);
    personLocationBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.person_location_btn();
      }
    });
    target.noCar = Utils.findRequiredView(source, R.id.no_car_tip, "field 'noCar'");
    target.share_tip_layout = Utils.findRequiredView(source, R.id.share_tip_layout, "field 'share_tip_layout'");
    target.shareTime = Utils.findRequiredViewAsType(source, R.id.share_time, "field 'shareTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'share'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    target.driving = Utils.findRequiredView(source, R.id.driving, "field 'driving'");
    target.driving_layout = Utils.findRequiredView(source, R.id.driving_layout, "field 'driving_layout'");
    target.start_time = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'start_time'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    target.speed = Utils.findRequiredViewAsType(source, R.id.speed, "field 'speed'", TextView.class);
    target.rise_one_hundred = Utils.findRequiredViewAsType(source, R.id.rise_one_hundred, "field 'rise_one_hundred'", TextView.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'duration'", TextView.class);
    // The fragment's out_overview field is a plain View, so the found view is stored without a
    // cast.
    view = Utils.findRequiredView(source, R.id.out_overview, "field 'out_overview' and method 'out_overview'");
    target.out_overview = view;
    outOverviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.out_overview();
      }
    });
    target.title = Utils.findRequiredView(source, R.id.title, "field 'title'");
    view = Utils.findRequiredView(source, R.id.driving_shape, "field 'driving_shape' and method 'driving_shape'");
    target.driving_shape = view;
    drivingShapeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.driving_shape();
      }
    });
    target.driving_layout_2 = Utils.findRequiredView(source, R.id.driving_layout_2, "field 'driving_layout_2'");
    target.distance_2 = Utils.findRequiredViewAsType(source, R.id.distance_2, "field 'distance_2'", TextView.class);
    target.speed_2 = Utils.findRequiredViewAsType(source, R.id.speed_2, "field 'speed_2'", TextView.class);
    target.rise_one_hundred_2 = Utils.findRequiredViewAsType(source, R.id.rise_one_hundred_2, "field 'rise_one_hundred_2'", TextView.class);
    target.duration_2 = Utils.findRequiredViewAsType(source, R.id.duration_2, "field 'duration_2'", TextView.class);
    target.other_acc_layout = Utils.findRequiredView(source, R.id.other_acc_layout, "field 'other_acc_layout'");
    target.carAccDes = Utils.findRequiredViewAsType(source, R.id.car_acc_des, "field 'carAccDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.car_acc_des_qu, "field 'car_acc_des_qu' and method 'car_acc_des_qu'");
    target.car_acc_des_qu = view;
    carAccDesQuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.car_acc_des_qu();
      }
    });
    target.warning_text = Utils.findRequiredViewAsType(source, R.id.warning_text, "field 'warning_text'", TextView.class);
    target.warning_layout = Utils.findRequiredView(source, R.id.warning_layout, "field 'warning_layout'");
    target.time_layout = Utils.findRequiredView(source, R.id.time_layout, "field 'time_layout'");
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.location_layout = Utils.findRequiredView(source, R.id.location_layout, "field 'location_layout'");
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
    view = Utils.findRequiredView(source, R.id.to_bind, "field 'to_bind' and method 'to_bind'");
    target.to_bind = view;
    toBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.to_bind();
      }
    });
    target.nav_layout = Utils.findRequiredView(source, R.id.nav_layout, "field 'nav_layout'");
    view = Utils.findRequiredView(source, R.id.nav, "field 'nav' and method 'nav'");
    target.nav = view;
    navView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nav();
      }
    });
    target.nav_distance = Utils.findRequiredViewAsType(source, R.id.nav_distance, "field 'nav_distance'", TextView.class);
    // overview has only a click method and no fragment field, so the message names just the method
    // and the view lives only in overviewView.
    view = Utils.findRequiredView(source, R.id.overview, "method 'overview'");
    overviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.overview();
      }
    });
    view = Utils.findRequiredView(source, R.id.stop_share, "method 'stop_share'");
    stopShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stop_share();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.rise_one_hundred_q, "method 'rise_one_hundred_q'");
    riseOneHundredQView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rise_one_hundred_q();
      }
    });
    view = Utils.findRequiredView(source, R.id.use_location, "method 'use_location'");
    useLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.use_location();
      }
    });
  }

  @Override
  public void unbind() {
    LocationFragment target = this.target;
    // A null target means the bindings were already cleared; a second call throws instead of
    // silently returning.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the work, so any later call fails the check above.
    this.target = null;

    // Nulls every view field on the fragment so it stops referring to views of a torn-down layout.
    target.mMapView = null;
    target.mMapTrafficSwitchButton = null;
    target.car_data_layout = null;
    target.carLocation = null;
    target.personLocation = null;
    target.noCar = null;
    target.share_tip_layout = null;
    target.shareTime = null;
    target.share = null;
    target.driving = null;
    target.driving_layout = null;
    target.start_time = null;
    target.distance = null;
    target.speed = null;
    target.rise_one_hundred = null;
    target.duration = null;
    target.out_overview = null;
    target.title = null;
    target.driving_shape = null;
    target.driving_layout_2 = null;
    target.distance_2 = null;
    target.speed_2 = null;
    target.rise_one_hundred_2 = null;
    target.duration_2 = null;
    target.other_acc_layout = null;
    target.carAccDes = null;
    target.car_acc_des_qu = null;
    target.warning_text = null;
    target.warning_layout = null;
    target.time_layout = null;
    target.time = null;
    target.location_layout = null;
    target.location = null;
    target.to_bind = null;
    target.nav_layout = null;
    target.nav = null;
    target.nav_distance = null;

    // Listeners are removed through the saved views because each anonymous listener captures
    // target. Without this, any view that outlives the binding would keep the fragment reachable.
    carLocationBtnView.setOnClickListener(null);
    carLocationBtnView = null;
    personLocationBtnView.setOnClickListener(null);
    personLocationBtnView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    outOverviewView.setOnClickListener(null);
    outOverviewView = null;
    drivingShapeView.setOnClickListener(null);
    drivingShapeView = null;
    carAccDesQuView.setOnClickListener(null);
    carAccDesQuView = null;
    toBindView.setOnClickListener(null);
    toBindView = null;
    navView.setOnClickListener(null);
    navView = null;
    overviewView.setOnClickListener(null);
    overviewView = null;
    stopShareView.setOnClickListener(null);
    stopShareView = null;
    backView.setOnClickListener(null);
    backView = null;
    riseOneHundredQView.setOnClickListener(null);
    riseOneHundredQView = null;
    useLocationView.setOnClickListener(null);
    useLocationView = null;
  }
}
