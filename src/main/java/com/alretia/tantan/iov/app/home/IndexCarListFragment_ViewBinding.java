/*
 * Assigns the pager and the indicator row of an IndexCarListFragment from the inflated view, and
 * throws at once if either id is absent or has the wrong type. unbind nulls both fields and works
 * only once; a repeat call throws IllegalStateException.
 */
package com.alretia.tantan.iov.app.home;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.widget.looppager.RecyclerViewPager;

public class IndexCarListFragment_ViewBinding implements Unbinder {
  private IndexCarListFragment target;

  public IndexCarListFragment_ViewBinding(IndexCarListFragment target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", RecyclerViewPager.class);
    target.mIndicatorLayout = Utils.findRequiredViewAsType(source, R.id.viewpager_indicator, "field 'mIndicatorLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    IndexCarListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mIndicatorLayout = null;
  }
}
