/*
 * Binds CarDiaryPointCard's radar view and six text views to the views in its inflated layout, and
 * clears those fields again on unbind. The card is both the owner of the fields and the root the
 * search starts from. Construction and unbind are meant for the UI thread.
 */
package com.alretia.tantan.iov.app.car.travel.card;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.ui.radar.RadarView;

public class CarDiaryPointCard_ViewBinding implements Unbinder {
  private CarDiaryPointCard target;

  @UiThread
  public CarDiaryPointCard_ViewBinding(CarDiaryPointCard target) {
    // The card itself is the search root, because its layout was inflated into it.
    this(target, target);
  }

  @UiThread
  public CarDiaryPointCard_ViewBinding(CarDiaryPointCard target, View source) {
    this.target = target;

    // Throws if an id is missing or has the wrong view type; the quoted text names the field in
    // that error.
    target.mRadarView = Utils.findRequiredViewAsType(source, R.id.radar_view, "field 'mRadarView'", RadarView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.value, "field 'value'", TextView.class);
    target.coin = Utils.findRequiredViewAsType(source, R.id.coin, "field 'coin'", TextView.class);
    target.overSpeed = Utils.findRequiredViewAsType(source, R.id.over_speed, "field 'overSpeed'", TextView.class);
    target.rapidDeceleration = Utils.findRequiredViewAsType(source, R.id.rapid_deceleration, "field 'rapidDeceleration'", TextView.class);
    target.rapidAcceleration = Utils.findRequiredViewAsType(source, R.id.rapid_acceleration, "field 'rapidAcceleration'", TextView.class);
    target.suddenTurn = Utils.findRequiredViewAsType(source, R.id.sudden_turn, "field 'suddenTurn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target before the fields makes a second unbind throw IllegalStateException instead
    // of running again.
    CarDiaryPointCard target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadarView = null;
    target.value = null;
    target.coin = null;
    target.overSpeed = null;
    target.rapidDeceleration = null;
    target.rapidAcceleration = null;
    target.suddenTurn = null;
  }
}
