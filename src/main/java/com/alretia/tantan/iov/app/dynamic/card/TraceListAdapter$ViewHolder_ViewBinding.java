/*
 * Connects the five views of a trace list row to TraceListAdapter.ViewHolder's fields, looking
 * each one up by id in the row view when constructed. unbind nulls those fields and the stored
 * holder. A second unbind throws IllegalStateException, because the holder reference is already
 * cleared.
 */
package com.alretia.tantan.iov.app.dynamic.card;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.tantan.R;

public class TraceListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TraceListAdapter.ViewHolder target;

  public TraceListAdapter$ViewHolder_ViewBinding(TraceListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup must find a view of the stated type. The quoted field name identifies the field
    // if the row layout lacks the id.
    target.mStartTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'mStartTime'", TextView.class);
    target.mMile = Utils.findRequiredViewAsType(source, R.id.mile, "field 'mMile'", TextView.class);
    target.mProgressBg = Utils.findRequiredViewAsType(source, R.id.progress_bg, "field 'mProgressBg'", ImageView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ImageView.class);
    target.mFast = Utils.findRequiredViewAsType(source, R.id.fast, "field 'mFast'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TraceListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStartTime = null;
    target.mMile = null;
    target.mProgressBg = null;
    target.mProgress = null;
    target.mFast = null;
  }
}
