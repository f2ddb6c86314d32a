/*
 * Connects ReportRadarFragment's annotated fields and its refresh click handler to views found by
 * id in the inflated layout. The constructor does the lookups, and unbind() undoes them.
 */
package com.alretia.tantan.iov.app.activity.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.ui.radar.RadarView;

public class ReportRadarFragment_ViewBinding implements Unbinder {
  private ReportRadarFragment target;

  /**
   * Keeps the refresh view so unbind() can remove its click listener.
   */
  private View view7f0905ee;

  public ReportRadarFragment_ViewBinding(final ReportRadarFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field if the id is missing or the view
    // has the wrong type.
    target.fenValue = Utils.findRequiredViewAsType(source, R.id.value, "field 'fenValue'", TextView.class);
    target.mRadarView = Utils.findRequiredViewAsType(source, R.id.radarView, "field 'mRadarView'", RadarView.class);
    target.empty = Utils.findRequiredView(source, R.id.empty, "field 'empty'");
    target.error_layout = Utils.findRequiredView(source, R.id.error_layout, "field 'error_layout'");
    target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loadAnim = Utils.findRequiredViewAsType(source, R.id.load_anim, "field 'loadAnim'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.refresh, "method 'refresh'");
    view7f0905ee = view;
    // Debounces rapid repeated taps before forwarding to refresh().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refresh();
      }
    });
  }

  @Override
  public void unbind() {
    ReportRadarFragment target = this.target;
    // A second unbind() call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fenValue = null;
    target.mRadarView = null;
    target.empty = null;
    target.error_layout = null;
    target.loading = null;
    target.loadAnim = null;

    // Detaches the listener so the view no longer holds a reference to the fragment.
    view7f0905ee.setOnClickListener(null);
    view7f0905ee = null;
  }
}
