/*
 * Wires TravelDetailActivity's view fields and click handlers to views in its layout, then undoes
 * that wiring. The constructor finds each required view by id, casts it, and stores it on the
 * activity. For each clickable view it installs a debouncing listener that calls an activity
 * method, and it keeps that view in one of its own fields. unbind clears the activity fields and
 * removes those listeners. It must run after construction, on the UI thread, and only once.
 */
package com.alretia.tantan.iov.app.car.travel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.widget.DriverCoreView;

public class TravelDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private TravelDetailActivity target;

  /**
   * Each of these fields keeps one clickable view so unbind can remove its listener; most of them
   * have no matching field on the activity.
   */
  private View view2131689700;

  private View view2131689730;

  private View view2131689732;

  private View view2131689734;

  private View view2131689738;

  private View view2131689740;

  private View view2131689742;

  private View view2131689744;

  private View view2131689747;

  private View view2131689750;

  @UiThread
  public TravelDetailActivity_ViewBinding(TravelDetailActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's content
    // are found; setContentView must already have run or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TravelDetailActivity_ViewBinding(final TravelDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // text names the field in that error message.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
    target.mDateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'mDateTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'mTimeTv'", TextView.class);
    target.mBeginPlaceTv = Utils.findRequiredViewAsType(source, R.id.begin_place_tv, "field 'mBeginPlaceTv'", TextView.class);
    target.mEndPlaceTv = Utils.findRequiredViewAsType(source, R.id.end_place_tv, "field 'mEndPlaceTv'", TextView.class);
    target.mBeginTimeTv = Utils.findRequiredViewAsType(source, R.id.begin_time_tv, "field 'mBeginTimeTv'", TextView.class);
    target.mEndTimeTv = Utils.findRequiredViewAsType(source, R.id.end_time_tv, "field 'mEndTimeTv'", TextView.class);
    target.mTrackMileTv = Utils.findRequiredViewAsType(source, R.id.track_mile_tv, "field 'mTrackMileTv'", TextView.class);
    target.mTrackTimeTv = Utils.findRequiredViewAsType(source, R.id.track_time_tv, "field 'mTrackTimeTv'", TextView.class);
    target.mAveSpeed = Utils.findRequiredViewAsType(source, R.id.average_speed_tv, "field 'mAveSpeed'", TextView.class);
    target.mTrackOilTv = Utils.findRequiredViewAsType(source, R.id.track_oil_tv, "field 'mTrackOilTv'", TextView.class);
    target.mTrackMileTv2 = Utils.findRequiredViewAsType(source, R.id.track_mile_tv_2, "field 'mTrackMileTv2'", TextView.class);
    target.mTrackTimeTv2 = Utils.findRequiredViewAsType(source, R.id.track_time_tv_2, "field 'mTrackTimeTv2'", TextView.class);
    target.mAveSpeed2 = Utils.findRequiredViewAsType(source, R.id.average_speed_tv_2, "field 'mAveSpeed2'", TextView.class);
    target.mTrackOilTv2 = Utils.findRequiredViewAsType(source, R.id.track_oil_tv_2, "field 'mTrackOilTv2'", TextView.class);
    // drive_action_btn is both a field and a click target, so it is looked up once with
    // findRequiredView and then cast to ImageView separately.
    view = Utils.findRequiredView(source, R.id.drive_action_btn, "field 'mEventIcon' and method 'clickDriveAction'");
    target.mEventIcon = Utils.castView(view, R.id.drive_action_btn, "field 'mEventIcon'", ImageView.class);
    view2131689700 = view;
    // DebouncingOnClickListener drops a click that arrives too soon after the previous one, so a
    // quick double tap calls clickDriveAction once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDriveAction();
      }
    });
    // mark, layout_1 and layout_2 are bound as plain View with no cast, so any view type with
    // these ids is accepted.
    target.mark = Utils.findRequiredView(source, R.id.mark, "field 'mark'");
    target.mDriverCoreView = Utils.findRequiredViewAsType(source, R.id.driver_core_view, "field 'mDriverCoreView'", DriverCoreView.class);
    target.layout_1 = Utils.findRequiredView(source, R.id.layout_1, "field 'layout_1'");
    target.layout_2 = Utils.findRequiredView(source, R.id.layout_2, "field 'layout_2'");
    // car_driver_point_layout and travel_detail_bottom_layout both call click(), so the activity
    // cannot tell from the call which one was tapped.
    view = Utils.findRequiredView(source, R.id.car_driver_point_layout, "method 'click'");
    view2131689730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
    view = Utils.findRequiredView(source, R.id.travel_detail_bottom_layout, "method 'click'");
    view2131689732 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
    view = Utils.findRequiredView(source, R.id.note, "method 'note'");
    view2131689734 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.note();
      }
    });
    // header_right_icon is bound only for its click; the activity gets no field for it.
    view = Utils.findRequiredView(source, R.id.header_right_icon, "method 'deleteTravel'");
    view2131689738 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteTravel();
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "method 'share'");
    view2131689740 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.tong_ji, "method 'tong_ji'");
    view2131689742 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tong_ji();
      }
    });
    view = Utils.findRequiredView(source, R.id.top, "method 'top'");
    view2131689744 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.top();
      }
    });
    view = Utils.findRequiredView(source, R.id.change_layout, "method 'change_layout'");
    view2131689747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.change_layout();
      }
    });
    view = Utils.findRequiredView(source, R.id.rise_one_hundred_q, "method 'rise_one_hundred_q'");
    view2131689750 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rise_one_hundred_q();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled first, so a second unbind throws
    // IllegalStateException instead of touching the cleared activity again.
    TravelDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.mDateTv = null;
    target.mTimeTv = null;
    target.mBeginPlaceTv = null;
    target.mEndPlaceTv = null;
    target.mBeginTimeTv = null;
    target.mEndTimeTv = null;
    target.mTrackMileTv = null;
    target.mTrackTimeTv = null;
    target.mAveSpeed = null;
    target.mTrackOilTv = null;
    target.mTrackMileTv2 = null;
    target.mTrackTimeTv2 = null;
    target.mAveSpeed2 = null;
    target.mTrackOilTv2 = null;
    target.mEventIcon = null;
    target.mark = null;
    target.mDriverCoreView = null;
    target.layout_1 = null;
    target.layout_2 = null;

    // Removing each listener drops the anonymous class's reference to the activity; the saved view
    // field is nulled right after.
    view2131689700.setOnClickListener(null);
    view2131689700 = null;
    view2131689730.setOnClickListener(null);
    view2131689730 = null;
    view2131689732.setOnClickListener(null);
    view2131689732 = null;
    view2131689734.setOnClickListener(null);
    view2131689734 = null;
    view2131689738.setOnClickListener(null);
    view2131689738 = null;
    view2131689740.setOnClickListener(null);
    view2131689740 = null;
    view2131689742.setOnClickListener(null);
    view2131689742 = null;
    view2131689744.setOnClickListener(null);
    view2131689744 = null;
    view2131689747.setOnClickListener(null);
    view2131689747 = null;
    view2131689750.setOnClickListener(null);
    view2131689750 = null;
  }
}
