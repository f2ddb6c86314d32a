/*
 * Fills CityItemView's title, spinner, icon and address fields from a root view, and fails if any
 * of them is missing. unbind nulls the four fields and refuses a second call.
 */
package com.alretia.tantan.iov.app.util.city;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.tantan.R;

public class CityItemView_ViewBinding implements Unbinder {
  private CityItemView target;

  public CityItemView_ViewBinding(CityItemView target) {
    // The view itself is used as the root. CityItemView.init uses the two-argument form with its
    // inflated child instead.
    this(target, target);
  }

  public CityItemView_ViewBinding(CityItemView target, View source) {
    this.target = target;

    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.location_index_tv, "field 'mTextTitle'", TextView.class);
    target.mSearchPro = Utils.findRequiredViewAsType(source, R.id.search_progress, "field 'mSearchPro'", ProgressBar.class);
    target.mLocationIcon = Utils.findRequiredViewAsType(source, R.id.location_icon, "field 'mLocationIcon'", ImageView.class);
    target.mFlowAdd = Utils.findRequiredViewAsType(source, R.id.flow_address, "field 'mFlowAdd'", TextView.class);
  }

  @Override
  public void unbind() {
    CityItemView target = this.target;
    // Bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextTitle = null;
    target.mSearchPro = null;
    target.mLocationIcon = null;
    target.mFlowAdd = null;
  }
}
