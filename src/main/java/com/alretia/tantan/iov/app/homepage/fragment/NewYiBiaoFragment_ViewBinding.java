/*
 * Connects the NewYiBiaoFragment layout to the fragment: the constructor resolves each id under
 * the source view, assigns typed references to the fragment's fields, and installs debouncing
 * click listeners that forward to fragment methods such as tip_icon, nianjian or add_car. Several
 * views are both a field and a click target, while a few further ids, such as car_control and map,
 * only get a listener. Every view with a listener is also held in this object so unbind can later
 * clear the fragment's fields and remove each listener. A second unbind call throws
 * IllegalStateException.
 */
package com.alretia.tantan.iov.app.homepage.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.amap.api.maps.TextureMapView;
import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.widget.CircleProgressView;
import com.alretia.tantan.iov.app.widget.MyWebView;
import com.alretia.tantan.iov.app.widget.OffsetScrollView;

/**
 * Implementing Unbinder lets the owner hold this object and release all bindings with one unbind
 * call.
 */
public class NewYiBiaoFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; its null value is what marks the bindings as
   * released.
   */
  private NewYiBiaoFragment target;

  /**
   * Each view field from here keeps one view that carries a listener, so unbind can detach it;
   * none is reassigned after the constructor.
   */
  private View view7f090751;

  private View view7f0904e9;

  private View view7f0900bf;

  private View view7f0900c2;

  private View view7f090095;

  private View view7f090879;

  private View view7f090440;

  private View view7f09019c;

  private View view7f09013a;

  private View view7f09071a;

  private View view7f090139;

  private View view7f090478;

  private View view7f090037;

  private View view7f090091;

  /**
   * Every anonymous listener captures the final target parameter; each lookup in source throws if
   * its id is missing or, for typed lookups, if the view has another class, and the description
   * string names the field or method involved.
   */
  public NewYiBiaoFragment_ViewBinding(final NewYiBiaoFragment target, View source) {
    this.target = target;

    View view;
    // The type check means the scroll view must be an OffsetScrollView and the map view a
    // TextureMapView; a plain ScrollView under this id would fail here.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", OffsetScrollView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.small_title = Utils.findRequiredViewAsType(source, R.id.small_title, "field 'small_title'", TextView.class);
    // These container views are bound as plain View without a class check, so the layout may use
    // any view type for them.
    target.carStatusLayout = Utils.findRequiredView(source, R.id.view_car_status, "field 'carStatusLayout'");
    target.carDrivePointLayout = Utils.findRequiredView(source, R.id.view_car_driver_point, "field 'carDrivePointLayout'");
    target.carReportLayout = Utils.findRequiredView(source, R.id.car_report_layout, "field 'carReportLayout'");
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", TextureMapView.class);
    target.accDes = Utils.findRequiredViewAsType(source, R.id.acc_des, "field 'accDes'", TextView.class);
    target.connectType = Utils.findRequiredViewAsType(source, R.id.connect_type, "field 'connectType'", TextView.class);
    target.speed = Utils.findRequiredViewAsType(source, R.id.speed, "field 'speed'", TextView.class);
    target.tip_1 = Utils.findRequiredViewAsType(source, R.id.tip_1, "field 'tip_1'", TextView.class);
    target.tip_2 = Utils.findRequiredViewAsType(source, R.id.tip_2, "field 'tip_2'", TextView.class);
    target.tip_3_layout = Utils.findRequiredView(source, R.id.tip_3_layout, "field 'tip_3_layout'");
    target.tip_3 = Utils.findRequiredViewAsType(source, R.id.tip_3, "field 'tip_3'", TextView.class);
    target.tip_3_img = Utils.findRequiredViewAsType(source, R.id.tip_3_img, "field 'tip_3_img'", ImageView.class);
    target.tip_4 = Utils.findRequiredViewAsType(source, R.id.tip_4, "field 'tip_4'", TextView.class);
    target.rise_one_hundred = Utils.findRequiredViewAsType(source, R.id.rise_one_hundred, "field 'rise_one_hundred'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    target.average_speed = Utils.findRequiredViewAsType(source, R.id.average_speed, "field 'average_speed'", TextView.class);
    target.drivingDataView = Utils.findRequiredView(source, R.id.driving_data, "field 'drivingDataView'");
    target.progressLayout = Utils.findRequiredView(source, R.id.progress_layout, "field 'progressLayout'");
    target.carIcon = Utils.findRequiredViewAsType(source, R.id.car_icon, "field 'carIcon'", ImageView.class);
    // For views needing a field and a click handler the view is looked up once, cast for the
    // field, and reused for the listener, so both refer to the same instance.
    view = Utils.findRequiredView(source, R.id.tip_icon, "field 'warnIcon' and method 'tip_icon'");
    target.warnIcon = Utils.castView(view, R.id.tip_icon, "field 'warnIcon'", ImageView.class);
    view7f090751 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tip_icon();
      }
    });
    target.mMyWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mMyWebView'", MyWebView.class);
    // The three progress views nian_jian_progress, bao_xian_progress and bao_yang_progress each
    // bind to a CircleProgressView field and to their own handler, nianjian, baoxian and baoyang
    // respectively.
    view = Utils.findRequiredView(source, R.id.nian_jian_progress, "field 'mNianJianP' and method 'nianjian'");
    target.mNianJianP = Utils.castView(view, R.id.nian_jian_progress, "field 'mNianJianP'", CircleProgressView.class);
    view7f0904e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.nianjian();
      }
    });
    view = Utils.findRequiredView(source, R.id.bao_xian_progress, "field 'mBaoXianP' and method 'baoxian'");
    target.mBaoXianP = Utils.castView(view, R.id.bao_xian_progress, "field 'mBaoXianP'", CircleProgressView.class);
    view7f0900bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.baoxian();
      }
    });
    view = Utils.findRequiredView(source, R.id.bao_yang_progress, "field 'mBaoYangP' and method 'baoyang'");
    target.mBaoYangP = Utils.castView(view, R.id.bao_yang_progress, "field 'mBaoYangP'", CircleProgressView.class);
    view7f0900c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.baoyang();
      }
    });
    target.bysy = Utils.findRequiredViewAsType(source, R.id.bysy, "field 'bysy'", TextView.class);
    target.njsy = Utils.findRequiredViewAsType(source, R.id.njsy, "field 'njsy'", TextView.class);
    target.bxsy = Utils.findRequiredViewAsType(source, R.id.bxsy, "field 'bxsy'", TextView.class);
    target.mBaoYangKm = Utils.findRequiredViewAsType(source, R.id.bao_yang_km, "field 'mBaoYangKm'", TextView.class);
    target.mNianJianDay = Utils.findRequiredViewAsType(source, R.id.nian_jian_day, "field 'mNianJianDay'", TextView.class);
    target.mBaoXianDay = Utils.findRequiredViewAsType(source, R.id.bao_xian_day, "field 'mBaoXianDay'", TextView.class);
    // addCarBtn takes the looked-up View with no cast, so only the lookup itself can fail here;
    // yun_yan, location, car_report, car_core and tbt below follow the same pattern.
    view = Utils.findRequiredView(source, R.id.add_device, "field 'addCarBtn' and method 'add_device'");
    target.addCarBtn = view;
    view7f090095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.add_device();
      }
    });
    target.mYunYanStatus = Utils.findRequiredViewAsType(source, R.id.yun_yan_status, "field 'mYunYanStatus'", TextView.class);
    target.carLocation = Utils.findRequiredViewAsType(source, R.id.car_location, "field 'carLocation'", TextView.class);
    target.reportDistance = Utils.findRequiredViewAsType(source, R.id.report_distance, "field 'reportDistance'", TextView.class);
    target.driverCore = Utils.findRequiredViewAsType(source, R.id.driver_core, "field 'driverCore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.yun_yan, "field 'yunYan' and method 'yun_yan'");
    target.yunYan = view;
    view7f090879 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.yun_yan();
      }
    });
    target.noCar = Utils.findRequiredView(source, R.id.no_car, "field 'noCar'");
    target.loadingView = Utils.findRequiredView(source, R.id.loading, "field 'loadingView'");
    target.loadingImg = Utils.findRequiredViewAsType(source, R.id.loading_img, "field 'loadingImg'", ImageView.class);
    target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottieAnimationView, "field 'lottieAnimationView'", LottieAnimationView.class);
    // accEt is only referenced; no text is read from it here, and acc_go further down gets its own
    // separate click listener.
    target.accEt = Utils.findRequiredViewAsType(source, R.id.acc, "field 'accEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.location, "field 'locationView' and method 'location'");
    target.locationView = view;
    view7f090440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.location();
      }
    });
    view = Utils.findRequiredView(source, R.id.car_report, "field 'carReportView' and method 'car_report'");
    target.carReportView = view;
    view7f09019c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.car_report();
      }
    });
    view = Utils.findRequiredView(source, R.id.car_core, "field 'carCoreView' and method 'car_core'");
    target.carCoreView = view;
    view7f09013a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.car_core();
      }
    });
    view = Utils.findRequiredView(source, R.id.tbt, "field 'tbt' and method 'tbt'");
    target.tbt = view;
    view7f09071a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tbt();
      }
    });
    // view_pager and viewpager_indicator are bound without listeners, so unbind only nulls their
    // fragment fields and keeps no view field for them.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.viewpager_indicator, "field 'mIndicator'", LinearLayout.class);
    // The remaining four ids get only a listener, so the fragment has no field for them and these
    // view fields are the only references this object keeps.
    view = Utils.findRequiredView(source, R.id.car_control, "method 'carControl'");
    view7f090139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.carControl();
      }
    });
    view = Utils.findRequiredView(source, R.id.map, "method 'map'");
    view7f090478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.map();
      }
    });
    view = Utils.findRequiredView(source, R.id.acc_go, "method 'acc_go'");
    view7f090037 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.acc_go();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_car, "method 'add_car'");
    view7f090091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.add_car();
      }
    });
  }

  /**
   * Undoes the constructor: the fragment's fields are nulled first, then every stored listener
   * view has its listener removed and its reference dropped.
   */
  @Override
  public void unbind() {
    NewYiBiaoFragment target = this.target;
    // Throwing on a repeat call makes double unbinding visible; without it the second call would
    // reach the already-nulled view fields below and fail with a NullPointerException instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled so the check above sees null next time; the local copy
    // keeps the fragment reachable for the rest of this method.
    this.target = null;

    // After this block, fragment code that still uses, for example, mMapView or mMyWebView gets a
    // NullPointerException, so any such use must happen before unbind.
    target.mScrollView = null;
    target.title = null;
    target.small_title = null;
    target.carStatusLayout = null;
    target.carDrivePointLayout = null;
    target.carReportLayout = null;
    target.mMapView = null;
    target.accDes = null;
    target.connectType = null;
    target.speed = null;
    target.tip_1 = null;
    target.tip_2 = null;
    target.tip_3_layout = null;
    target.tip_3 = null;
    target.tip_3_img = null;
    target.tip_4 = null;
    target.rise_one_hundred = null;
    target.distance = null;
    target.average_speed = null;
    target.drivingDataView = null;
    target.progressLayout = null;
    target.carIcon = null;
    target.warnIcon = null;
    target.mMyWebView = null;
    target.mNianJianP = null;
    target.mBaoXianP = null;
    target.mBaoYangP = null;
    target.bysy = null;
    target.njsy = null;
    target.bxsy = null;
    target.mBaoYangKm = null;
    target.mNianJianDay = null;
    target.mBaoXianDay = null;
    target.addCarBtn = null;
    target.mYunYanStatus = null;
    target.carLocation = null;
    target.reportDistance = null;
    target.driverCore = null;
    target.yunYan = null;
    target.noCar = null;
    target.loadingView = null;
    target.loadingImg = null;
    target.lottieAnimationView = null;
    target.accEt = null;
    target.locationView = null;
    target.carReportView = null;
    target.carCoreView = null;
    target.tbt = null;
    target.mViewPager = null;
    target.mIndicator = null;

    // Each anonymous listener holds the fragment via its captured target; removing it means a view
    // that outlives this binding no longer keeps the fragment reachable, and nulling the field
    // drops this object's hold on the view.
    view7f090751.setOnClickListener(null);
    view7f090751 = null;
    view7f0904e9.setOnClickListener(null);
    view7f0904e9 = null;
    view7f0900bf.setOnClickListener(null);
    view7f0900bf = null;
    view7f0900c2.setOnClickListener(null);
    view7f0900c2 = null;
    view7f090095.setOnClickListener(null);
    view7f090095 = null;
    view7f090879.setOnClickListener(null);
    view7f090879 = null;
    view7f090440.setOnClickListener(null);
    view7f090440 = null;
    view7f09019c.setOnClickListener(null);
    view7f09019c = null;
    view7f09013a.setOnClickListener(null);
    view7f09013a = null;
    view7f09071a.setOnClickListener(null);
    view7f09071a = null;
    view7f090139.setOnClickListener(null);
    view7f090139 = null;
    view7f090478.setOnClickListener(null);
    view7f090478 = null;
    view7f090037.setOnClickListener(null);
    view7f090037 = null;
    view7f090091.setOnClickListener(null);
    view7f090091 = null;
  }
}
