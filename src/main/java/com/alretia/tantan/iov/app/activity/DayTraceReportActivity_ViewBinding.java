/*
 * Binds a DayTraceReportActivity to the views of its layout and later undoes that binding. The
 * constructor looks up each view by id and stores it in the activity's fields. It also attaches
 * click handlers that call now_month, month_report and calendar on the activity. The three View
 * fields keep the clicked views so unbind can remove their listeners, which matters most for the
 * calendar view because the activity holds no field for it. The constructor must run after the
 * layout is set, and unbind can run only once per binding.
 */
package com.alretia.tantan.iov.app.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.ui.radar.RadarView;
import com.alretia.tantan.iov.app.widget.ReportProgress;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class DayTraceReportActivity_ViewBinding implements Unbinder {
  private DayTraceReportActivity target;

  private View view7f080142;

  private View view7f080230;

  private View view7f0800eb;

  public DayTraceReportActivity_ViewBinding(DayTraceReportActivity target) {
    // With only the activity given, the window's decor view is the root that gets searched, so the
    // activity's content view must already be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public DayTraceReportActivity_ViewBinding(final DayTraceReportActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an IllegalStateException naming the field when the id is absent
    // from the layout. The typed variant also throws when the view found is not of the stated
    // class, so a layout change shows up here rather than as a null later.
    target.mRadarView = Utils.findRequiredViewAsType(source, R.id.radarView, "field 'mRadarView'", RadarView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.trace_data, "field 'mListView'", ListView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    target.mYesFee = Utils.findRequiredViewAsType(source, R.id.yes_fee, "field 'mYesFee'", TextView.class);
    target.mTrackTimeTv = Utils.findRequiredViewAsType(source, R.id.track_time_tv, "field 'mTrackTimeTv'", TextView.class);
    target.mAveSpeed = Utils.findRequiredViewAsType(source, R.id.average_speed_tv, "field 'mAveSpeed'", TextView.class);
    target.mTrackOilTv = Utils.findRequiredViewAsType(source, R.id.track_oil_tv, "field 'mTrackOilTv'", TextView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.value, "field 'value'", TextView.class);
    target.phjs = Utils.findRequiredViewAsType(source, R.id.phjs, "field 'phjs'", ReportProgress.class);
    target.zylzy = Utils.findRequiredViewAsType(source, R.id.zylzy, "field 'zylzy'", ReportProgress.class);
    target.pljs = Utils.findRequiredViewAsType(source, R.id.pljs, "field 'pljs'", ReportProgress.class);
    target.xssd = Utils.findRequiredViewAsType(source, R.id.xssd, "field 'xssd'", ReportProgress.class);
    target.jssj = Utils.findRequiredViewAsType(source, R.id.jssj, "field 'jssj'", ReportProgress.class);
    target.dlfxzs = Utils.findRequiredViewAsType(source, R.id.dlfxzs, "field 'dlfxzs'", ReportProgress.class);
    target.top_view = Utils.findRequiredView(source, R.id.top_view, "field 'top_view'");
    // now_month is both a field and a click target. The view is found once, cast for the field,
    // then kept in a binding field so its listener can be cleared.
    view = Utils.findRequiredView(source, R.id.now_month, "field 'now_month' and method 'now_month'");
    target.now_month = Utils.castView(view, R.id.now_month, "field 'now_month'", TextView.class);
    view7f080230 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a double tap calls now_month only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.now_month();
      }
    });
    view = Utils.findRequiredView(source, R.id.month_report, "field 'month_report' and method 'month_report'");
    target.month_report = Utils.castView(view, R.id.month_report, "field 'month_report'", TextView.class);
    view7f0800eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.month_report();
      }
    });
    target.now_month_line = Utils.findRequiredView(source, R.id.now_month_line, "field 'now_month_line'");
    target.mPullToRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView_pull, "field 'mPullToRefreshScrollView'", PullToRefreshScrollView.class);
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mMainLayout'", RelativeLayout.class);
    target.mDataLayout = Utils.findRequiredViewAsType(source, R.id.data_layout, "field 'mDataLayout'", LinearLayout.class);
    // calendar has only a method, so the view is not stored on the activity, and this binding
    // field is the only reference used later to detach its listener.
    view = Utils.findRequiredView(source, R.id.calendar, "method 'calendar'");
    view7f080142 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.calendar();
      }
    });
  }

  @Override
  public void unbind() {
    DayTraceReportActivity target = this.target;
    // A second unbind is rejected because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields makes any later use of a view field through the activity fail fast.
    target.mRadarView = null;
    target.mListView = null;
    target.mRecyclerView = null;
    target.time = null;
    target.distance = null;
    target.mYesFee = null;
    target.mTrackTimeTv = null;
    target.mAveSpeed = null;
    target.mTrackOilTv = null;
    target.value = null;
    target.phjs = null;
    target.zylzy = null;
    target.pljs = null;
    target.xssd = null;
    target.jssj = null;
    target.dlfxzs = null;
    target.top_view = null;
    target.now_month = null;
    target.month_report = null;
    target.now_month_line = null;
    target.mPullToRefreshScrollView = null;
    target.mMainLayout = null;
    target.mDataLayout = null;

    // Each anonymous listener holds the activity, so the listeners are removed to keep the views
    // from referencing it after unbinding.
    view7f080230.setOnClickListener(null);
    view7f080230 = null;
    view7f0800eb.setOnClickListener(null);
    view7f0800eb = null;
    view7f080142.setOnClickListener(null);
    view7f080142 = null;
  }
}
