/*
 * Wires HistoryTravelActivity's view fields and two click handlers to views found under a source
 * view, and undoes that wiring in unbind. The constructor looks up each required view by id and
 * stores it on the target. The two clickable views are also kept in their own fields so that
 * unbind can detach their listeners. unbind may run only once per binding: a second call finds
 * target null and throws IllegalStateException.
 */
package com.alretia.tantan.iov.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.tantan.R;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

public class HistoryTravelActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null so that a repeated unbind can be detected.
   */
  private HistoryTravelActivity target;

  /**
   * Kept so unbind can remove the calendar_open listener from the same view it was set on.
   */
  private View view7f090103;

  /**
   * Kept so unbind can remove the refresh listener from the same view it was set on.
   */
  private View view7f0905ee;

  /**
   * Uses the window's decor view as the search root, so every bound id must be in the activity's
   * content view tree.
   */
  public HistoryTravelActivity_ViewBinding(HistoryTravelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HistoryTravelActivity_ViewBinding(final HistoryTravelActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is absent or the
    // view has another class, so a layout that drops or retypes any of these views fails at bind
    // time.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mCalendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'mCalendarLayout'", CalendarLayout.class);
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
    target.mCurrentMonth = Utils.findRequiredViewAsType(source, R.id.current_month, "field 'mCurrentMonth'", TextView.class);
    target.mCurrentDay = Utils.findRequiredViewAsType(source, R.id.current_day, "field 'mCurrentDay'", TextView.class);
    target.loadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    target.loadingAnim = Utils.findRequiredViewAsType(source, R.id.load_anim, "field 'loadingAnim'", ImageView.class);
    target.loadingError = Utils.findRequiredView(source, R.id.loading_error, "field 'loadingError'");
    target.loadingNoData = Utils.findRequiredView(source, R.id.loading_no_data, "field 'loadingNoData'");
    view = Utils.findRequiredView(source, R.id.calendar_open, "method 'calendar_open'");
    view7f090103 = view;
    // DebouncingOnClickListener drops rapid repeated clicks before they reach doClick, so
    // calendar_open runs once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.calendar_open();
      }
    });
    view = Utils.findRequiredView(source, R.id.refresh, "method 'refresh'");
    view7f0905ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refresh();
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target and sets the field to null before clearing anything, so a repeat call throws
    // instead of running twice.
    HistoryTravelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Sets every bound field to null so the activity holds no view references after unbind.
    target.mRecyclerView = null;
    target.mCalendarLayout = null;
    target.mCalendarView = null;
    target.mCurrentMonth = null;
    target.mCurrentDay = null;
    target.loadingView = null;
    target.loadingAnim = null;
    target.loadingError = null;
    target.loadingNoData = null;

    // Listeners are removed before the views are dropped because each anonymous listener holds the
    // target activity.
    view7f090103.setOnClickListener(null);
    view7f090103 = null;
    view7f0905ee.setOnClickListener(null);
    view7f0905ee = null;
  }
}
