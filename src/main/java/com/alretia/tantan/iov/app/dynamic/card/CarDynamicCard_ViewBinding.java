/*
 * Connects CarDynamicCard's annotated view fields to the views in its layout and clears them
 * again. The constructor looks up each id in the source view, failing if a view is missing or of
 * the wrong type. unbind sets every field back to null.
 */
package com.alretia.tantan.iov.app.dynamic.card;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.tantan.R;

public class CarDynamicCard_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private CarDynamicCard target;

  public CarDynamicCard_ViewBinding(CarDynamicCard target) {
    // Searches the card's own view tree.
    this(target, target);
  }

  public CarDynamicCard_ViewBinding(CarDynamicCard target, View source) {
    this.target = target;

    target.mCarPlate = Utils.findRequiredViewAsType(source, R.id.car_plate_tv, "field 'mCarPlate'", TextView.class);
    target.mCarType = Utils.findRequiredViewAsType(source, R.id.car_type_tv, "field 'mCarType'", TextView.class);
    target.mCarIcon = Utils.findRequiredViewAsType(source, R.id.car_icon, "field 'mCarIcon'", ImageView.class);
    target.mTrackMileTv = Utils.findRequiredViewAsType(source, R.id.mile_tv, "field 'mTrackMileTv'", TextView.class);
    target.mTrackTimeTv = Utils.findRequiredViewAsType(source, R.id.duration_tv, "field 'mTrackTimeTv'", TextView.class);
    target.mCarSpeedTv = Utils.findRequiredViewAsType(source, R.id.car_speed, "field 'mCarSpeedTv'", TextView.class);
    target.mAccDesLayout = Utils.findRequiredViewAsType(source, R.id.acc_layout, "field 'mAccDesLayout'", LinearLayout.class);
    target.mAccDesTv = Utils.findRequiredViewAsType(source, R.id.acc_des, "field 'mAccDesTv'", TextView.class);
    target.mAccDesTip = Utils.findRequiredViewAsType(source, R.id.acc_des_tip, "field 'mAccDesTip'", TextView.class);
    target.mSpeedLayout = Utils.findRequiredViewAsType(source, R.id.speed_layout, "field 'mSpeedLayout'", LinearLayout.class);
    target.mSpeed = Utils.findRequiredViewAsType(source, R.id.speed, "field 'mSpeed'", TextView.class);
  }

  @Override
  public void unbind() {
    CarDynamicCard target = this.target;
    // The target is cleared before the fields, so every later call to unbind throws instead of
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCarPlate = null;
    target.mCarType = null;
    target.mCarIcon = null;
    target.mTrackMileTv = null;
    target.mTrackTimeTv = null;
    target.mCarSpeedTv = null;
    target.mAccDesLayout = null;
    target.mAccDesTv = null;
    target.mAccDesTip = null;
    target.mSpeedLayout = null;
    target.mSpeed = null;
  }
}
