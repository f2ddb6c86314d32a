/*
 * Binds ReportProgressV's text, progress and bg fields to the views with those ids, and clears
 * them on unbind. The bg view is looked up as a plain View without a type check; the other two
 * must match their declared types or construction fails.
 */
package com.alretia.tantan.iov.app.widget;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.tantan.R;

public class ReportProgressV_ViewBinding implements Unbinder {
  private ReportProgressV target;

  public ReportProgressV_ViewBinding(ReportProgressV target) {
    this(target, target);
  }

  public ReportProgressV_ViewBinding(ReportProgressV target, View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.bg = Utils.findRequiredView(source, R.id.bg, "field 'bg'");
  }

  @Override
  public void unbind() {
    ReportProgressV target = this.target;
    // A second unbind throws because the target reference is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
    target.progress = null;
    target.bg = null;
  }
}
