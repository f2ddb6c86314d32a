/*
 * Assigns VHForEverydayTraceReport's seven view fields from the report card layout by id. unbind()
 * nulls every field and throws on a second call.
 */
package com.alretia.tantan.iov.app.activity.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.ui.radar.RadarView;

public class VHForEverydayTraceReport_ViewBinding implements Unbinder {
  private VHForEverydayTraceReport target;

  public VHForEverydayTraceReport_ViewBinding(VHForEverydayTraceReport target, View source) {
    this.target = target;

    // The item root is looked up untyped, as a plain View. Every other field is checked against
    // its declared class.
    target.traceEverdayReportItem = Utils.findRequiredView(source, R.id.trace_everday_report_item, "field 'traceEverdayReportItem'");
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    target.traceCount = Utils.findRequiredViewAsType(source, R.id.trace_count, "field 'traceCount'", TextView.class);
    // The radar view must be the custom RadarView type, or the lookup fails with the field named
    // in the message.
    target.mRadarView = Utils.findRequiredViewAsType(source, R.id.radarView, "field 'mRadarView'", RadarView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.value, "field 'value'", TextView.class);
  }

  @Override
  public void unbind() {
    VHForEverydayTraceReport target = this.target;
    // After the first unbind clears the target, later calls throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.traceEverdayReportItem = null;
    target.time = null;
    target.title = null;
    target.distance = null;
    target.traceCount = null;
    target.mRadarView = null;
    target.value = null;
  }
}
