/*
 * Wires the views of a day-trip list row into a MyTravelAdapter.DayTrackHolder and clears them
 * again. The constructor looks up each view by id in the inflated row and stores it in the
 * holder's fields. unbind drops those references and may run only once per binding.
 */
package com.alretia.tantan.iov.app.activity.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.tantan.R;

public class MyTravelAdapter$DayTrackHolder_ViewBinding implements Unbinder {
  private MyTravelAdapter.DayTrackHolder target;

  public MyTravelAdapter$DayTrackHolder_ViewBinding(MyTravelAdapter.DayTrackHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws if its id is missing from the row, so the layout must contain
    // all five views.
    target.mBeginPlaceTv = Utils.findRequiredViewAsType(source, R.id.begin_place_tv, "field 'mBeginPlaceTv'", TextView.class);
    target.mEndPlaceTv = Utils.findRequiredViewAsType(source, R.id.end_place_tv, "field 'mEndPlaceTv'", TextView.class);
    target.mTrackMileTv = Utils.findRequiredViewAsType(source, R.id.track_mile_tv, "field 'mTrackMileTv'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.progress = Utils.findRequiredView(source, R.id.progress, "field 'progress'");
  }

  @Override
  public void unbind() {
    MyTravelAdapter.DayTrackHolder target = this.target;
    // A second unbind call fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBeginPlaceTv = null;
    target.mEndPlaceTv = null;
    target.mTrackMileTv = null;
    target.icon = null;
    target.progress = null;
  }
}
