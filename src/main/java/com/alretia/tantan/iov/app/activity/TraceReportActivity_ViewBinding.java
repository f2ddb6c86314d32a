/*
 * Connects TraceReportActivity's annotated fields and click methods to views in its layout. The
 * constructor looks up each view by id, stores it in the matching field, and attaches click
 * listeners that call edit_yi_biao_mile, day_report and month_report. The one-argument form
 * searches the window's decor view, so it must run after setContentView, which
 * TraceReportActivity.onCreate does. unbind clears the fields and listeners, and a second unbind
 * throws.
 */
package com.alretia.tantan.iov.app.activity;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.tantan.R;
import com.github.mikephil.charting.charts.BarChart;

public class TraceReportActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings were already released.
   */
  private TraceReportActivity target;

  /**
   * The clickable views are kept so that unbind can detach their listeners.
   */
  private View view7f0902d7;
  private View view7f09023e;
  private View view7f0904b8;

  public TraceReportActivity_ViewBinding(TraceReportActivity target) {
    // Uses the decor view as the root, so any view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public TraceReportActivity_ViewBinding(final TraceReportActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or has the wrong type; the quoted text
    // names the field in that error.
    target.report_title = Utils.findRequiredViewAsType(source, R.id.report_title, "field 'report_title'", TextView.class);
    target.rise_one_hundred_report = Utils.findRequiredViewAsType(source, R.id.rise_one_hundred_report, "field 'rise_one_hundred_report'", TextView.class);
    target.speed_report = Utils.findRequiredViewAsType(source, R.id.speed_report, "field 'speed_report'", TextView.class);
    target.duration_report = Utils.findRequiredViewAsType(source, R.id.duration_report, "field 'duration_report'", TextView.class);
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", BarChart.class);
    target.mBarChartRadio = Utils.findRequiredViewAsType(source, R.id.radio_group_bar_chart, "field 'mBarChartRadio'", RadioGroup.class);
    target.chartTip = Utils.findRequiredViewAsType(source, R.id.chart_tip, "field 'chartTip'", TextView.class);
    // chat_empty is bound as a plain View, since only its visibility is changed.
    target.chat_empty = Utils.findRequiredView(source, R.id.chat_empty, "field 'chat_empty'");
    target.yi_biao_mile = Utils.findRequiredViewAsType(source, R.id.yi_biao_mile, "field 'yi_biao_mile'", TextView.class);
    target.total_mile = Utils.findRequiredViewAsType(source, R.id.total_mile, "field 'total_mile'", TextView.class);
    view7f0902d7 = Utils.findRequiredView(source, R.id.edit_yi_biao_mile, "method 'edit_yi_biao_mile'");
    // DebouncingOnClickListener filters rapid repeated clicks, so one tap opens one dialog or
    // screen.
    view7f0902d7.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.edit_yi_biao_mile();
      }
    });
    view7f09023e = Utils.findRequiredView(source, R.id.day_report, "method 'day_report'");
    view7f09023e.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.day_report();
      }
    });
    view7f0904b8 = Utils.findRequiredView(source, R.id.month_report, "method 'month_report'");
    view7f0904b8.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.month_report();
      }
    });
  }

  @Override
  public void unbind() {
    TraceReportActivity target = this.target;
    // Guards against a second unbind, which would otherwise null the fields again and touch views
    // that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field so the activity no longer holds its views.
    target.report_title = null;
    target.rise_one_hundred_report = null;
    target.speed_report = null;
    target.duration_report = null;
    target.chart = null;
    target.mBarChartRadio = null;
    target.chartTip = null;
    target.chat_empty = null;
    target.yi_biao_mile = null;
    target.total_mile = null;

    // Removing the listeners drops the views' references to the target through the anonymous
    // classes.
    view7f0902d7.setOnClickListener(null);
    view7f0902d7 = null;
    view7f09023e.setOnClickListener(null);
    view7f09023e = null;
    view7f0904b8.setOnClickListener(null);
    view7f0904b8 = null;
  }
}
