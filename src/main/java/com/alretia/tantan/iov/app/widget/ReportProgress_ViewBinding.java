/*
 * Binds ReportProgress's text, value and progress fields to the views with those ids and sets them
 * to null on unbind. Each lookup is required and type-checked, so a layout lacking one of these
 * ids fails when the binding is constructed.
 */
package com.alretia.tantan.iov.app.widget;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.tantan.R;

public class ReportProgress_ViewBinding implements Unbinder {
  private ReportProgress target;

  public ReportProgress_ViewBinding(ReportProgress target) {
    this(target, target);
  }

  public ReportProgress_ViewBinding(ReportProgress target, View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.value, "field 'value'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ReportProgress target = this.target;
    // Only one unbind is allowed; afterwards the widget's fields are null, so calls such as
    // setValue would fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
    target.value = null;
    target.progress = null;
  }
}
