/*
 * Sets the fragment's view pager field from the inflated view and clears it on unbind; a second
 * unbind throws IllegalStateException.
 */
package com.alretia.tantan.iov.app.car.add;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.widget.looppager.RecyclerViewPager;

public class MyCarListFragment_ViewBinding implements Unbinder {
  private MyCarListFragment target;

  public MyCarListFragment_ViewBinding(MyCarListFragment target, View source) {
    this.target = target;

    // Fails when view_pager is missing from the layout or is not a RecyclerViewPager.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", RecyclerViewPager.class);
  }

  @Override
  public void unbind() {
    MyCarListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
  }
}
