/*
 * Binds CarDiaryPriceCard's eight text views to the views in its inflated layout and clears them
 * again on unbind. The card supplies both the fields to fill and the root to search from. Each
 * lookup must succeed, and unbind may run only once.
 */
package com.alretia.tantan.iov.app.car.travel.card;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.tantan.R;

public class CarDiaryPriceCard_ViewBinding implements Unbinder {
  private CarDiaryPriceCard target;

  @UiThread
  public CarDiaryPriceCard_ViewBinding(CarDiaryPriceCard target) {
    // The card is passed as both target and source, because its layout was inflated directly into
    // it.
    this(target, target);
  }

  @UiThread
  public CarDiaryPriceCard_ViewBinding(CarDiaryPriceCard target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not a TextView; the
    // quoted text names the field in that message.
    target.cost = Utils.findRequiredViewAsType(source, R.id.cost, "field 'cost'", TextView.class);
    target.gasNum = Utils.findRequiredViewAsType(source, R.id.gas_num, "field 'gasNum'", TextView.class);
    target.mile = Utils.findRequiredViewAsType(source, R.id.mile, "field 'mile'", TextView.class);
    target.minute = Utils.findRequiredViewAsType(source, R.id.minute, "field 'minute'", TextView.class);
    target.rise = Utils.findRequiredViewAsType(source, R.id.rise, "field 'rise'", TextView.class);
    target.riseOneHundred = Utils.findRequiredViewAsType(source, R.id.rise_one_hundred, "field 'riseOneHundred'", TextView.class);
    target.speed = Utils.findRequiredViewAsType(source, R.id.speed, "field 'speed'", TextView.class);
    target.highSpeed = Utils.findRequiredViewAsType(source, R.id.high_speed, "field 'highSpeed'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read and nulled before the fields are cleared, so repeating unbind throws
    // IllegalStateException instead of clearing fields again.
    CarDiaryPriceCard target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cost = null;
    target.gasNum = null;
    target.mile = null;
    target.minute = null;
    target.rise = null;
    target.riseOneHundred = null;
    target.speed = null;
    target.highSpeed = null;
  }
}
