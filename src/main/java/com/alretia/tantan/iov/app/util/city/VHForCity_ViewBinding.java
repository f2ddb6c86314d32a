/*
 * Fills VHForCity's address text and its two divider views from a row view, and fails if any of
 * them is missing. unbind nulls all three fields and refuses a second call.
 */
package com.alretia.tantan.iov.app.util.city;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.tantan.R;

public class VHForCity_ViewBinding implements Unbinder {
  private VHForCity target;

  public VHForCity_ViewBinding(VHForCity target, View source) {
    this.target = target;

    target.mAddrTv = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'mAddrTv'", TextView.class);
    // The dividers are looked up as plain Views because only their visibility is changed.
    target.mShortLine = Utils.findRequiredView(source, R.id.short_line, "field 'mShortLine'");
    target.mLongLine = Utils.findRequiredView(source, R.id.long_line, "field 'mLongLine'");
  }

  @Override
  public void unbind() {
    VHForCity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw.
    this.target = null;

    target.mAddrTv = null;
    target.mShortLine = null;
    target.mLongLine = null;
  }
}
