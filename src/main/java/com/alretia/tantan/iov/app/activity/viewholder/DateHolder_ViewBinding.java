/*
 * Assigns DateHolder's two fields by looking up the month text and the calendar grid by id in the
 * item view. unbind() clears them once and throws if it is called again.
 */
package com.alretia.tantan.iov.app.activity.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.calendar.CalendarRecycleView;

public class DateHolder_ViewBinding implements Unbinder {
  private DateHolder target;

  public DateHolder_ViewBinding(DateHolder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type fails immediately, with a message naming the field.
    target.month = Utils.findRequiredViewAsType(source, R.id.month, "field 'month'", TextView.class);
    target.mCalendarRecycleView = Utils.findRequiredViewAsType(source, R.id.calendar_recycle_view, "field 'mCalendarRecycleView'", CalendarRecycleView.class);
  }

  @Override
  public void unbind() {
    DateHolder target = this.target;
    // Guards against a second unbind, which would find the target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.month = null;
    target.mCalendarRecycleView = null;
  }
}
