/*
 * Fills VHForCityIndex's header text field from a row view and fails if the view is missing.
 * unbind nulls the field and throws if it is called again.
 */
package com.alretia.tantan.iov.app.util.city;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.tantan.R;

public class VHForCityIndex_ViewBinding implements Unbinder {
  private VHForCityIndex target;

  public VHForCityIndex_ViewBinding(VHForCityIndex target, View source) {
    this.target = target;

    target.mIndexTv = Utils.findRequiredViewAsType(source, R.id.location_index_tv, "field 'mIndexTv'", TextView.class);
  }

  @Override
  public void unbind() {
    VHForCityIndex target = this.target;
    // A second unbind fails here, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndexTv = null;
  }
}
