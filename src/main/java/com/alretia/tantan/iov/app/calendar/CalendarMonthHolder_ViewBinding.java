/*
 * ButterKnife binder for CalendarMonthHolder. The constructor assigns the required month, value
 * and tile views to the holder's fields and throws if an id is missing. unbind nulls those fields.
 */
package com.alretia.tantan.iov.app.calendar;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.tantan.R;

public class CalendarMonthHolder_ViewBinding implements Unbinder {
  private CalendarMonthHolder target;

  public CalendarMonthHolder_ViewBinding(CalendarMonthHolder target, View source) {
    this.target = target;

    target.monthTv = Utils.findRequiredViewAsType(source, R.id.month, "field 'monthTv'", TextView.class);
    target.valueTv = Utils.findRequiredViewAsType(source, R.id.value, "field 'valueTv'", TextView.class);
    target.monthItem = Utils.findRequiredView(source, R.id.month_item, "field 'monthItem'");
  }

  @Override
  public void unbind() {
    CalendarMonthHolder target = this.target;
    // A repeated unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.monthTv = null;
    target.valueTv = null;
    target.monthItem = null;
  }
}
