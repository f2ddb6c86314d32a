/*
 * Assigns MonthHolder's two fields from the item view by id. unbind() nulls both fields and
 * refuses a second call.
 */
package com.alretia.tantan.iov.app.activity.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.calendar.CalendarMonthRecycleView;

public class MonthHolder_ViewBinding implements Unbinder {
  private MonthHolder target;

  public MonthHolder_ViewBinding(MonthHolder target, View source) {
    this.target = target;

    // The lookups throw with the field name if the id is absent or the view type does not match.
    target.year = Utils.findRequiredViewAsType(source, R.id.year, "field 'year'", TextView.class);
    target.mCalendarRecycleView = Utils.findRequiredViewAsType(source, R.id.calendar_recycle_view, "field 'mCalendarRecycleView'", CalendarMonthRecycleView.class);
  }

  @Override
  public void unbind() {
    MonthHolder target = this.target;
    // Once the target is cleared, any further unbind() throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.year = null;
    target.mCalendarRecycleView = null;
  }
}
