/*
 * ButterKnife binder for CalendarHolder. The constructor finds the four required views in the item
 * view and assigns them to the holder's package-private fields; a missing id makes the lookup
 * throw. unbind clears those fields again.
 */
package com.alretia.tantan.iov.app.calendar;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.tantan.R;

public class CalendarHolder_ViewBinding implements Unbinder {
  private CalendarHolder target;

  public CalendarHolder_ViewBinding(CalendarHolder target, View source) {
    this.target = target;

    target.day = Utils.findRequiredViewAsType(source, R.id.day, "field 'day'", TextView.class);
    target.today = Utils.findRequiredViewAsType(source, R.id.today, "field 'today'", TextView.class);
    target.dayItem = Utils.findRequiredView(source, R.id.day_item, "field 'dayItem'");
    target.record = Utils.findRequiredView(source, R.id.record, "field 'record'");
  }

  @Override
  public void unbind() {
    CalendarHolder target = this.target;
    // Calling unbind a second time throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.day = null;
    target.today = null;
    target.dayItem = null;
    target.record = null;
  }
}
