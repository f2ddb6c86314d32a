/*
 * Assigns PoiSearchResultView's view fields from source by id. It also routes clicks on the
 * navigation view to onNavigationClick through a debouncing listener. That view is kept in
 * view2131297501 so unbind can remove the click listener along with nulling the fields. A second
 * unbind throws IllegalStateException.
 */
package com.alretia.tantan.iov.app.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.tantan.R;

public class PoiSearchResultView_ViewBinding implements Unbinder {
  private PoiSearchResultView target;

  private View view2131297501;

  /**
   * Uses the target itself as the source of its child views.
   */
  public PoiSearchResultView_ViewBinding(PoiSearchResultView target) {
    this(target, target);
  }

  public PoiSearchResultView_ViewBinding(final PoiSearchResultView target, View source) {
    this.target = target;

    target.keyTxv = Utils.findRequiredViewAsType(source, R.id.key, "field 'keyTxv'", TextView.class);
    target.distanceTxv = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distanceTxv'", TextView.class);
    target.addressTxv = Utils.findRequiredViewAsType(source, R.id.address, "field 'addressTxv'", TextView.class);
    target.addressIv = Utils.findRequiredViewAsType(source, R.id.address_icon, "field 'addressIv'", ImageView.class);
    // Looked up once as a plain View so the same instance serves both the field cast and the click
    // listener.
    View view = Utils.findRequiredView(source, R.id.navigation, "field 'navigationIv' and method 'onNavigationClick'");
    target.navigationIv = Utils.castView(view, R.id.navigation, "field 'navigationIv'", ImageView.class);
    view2131297501 = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the next
    // main-thread pass, so a quick double tap posts one event.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavigationClick();
      }
    });
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mMainLayout'", LinearLayout.class);
    // Bound without a type check because the field is a plain View.
    target.mTopView = Utils.findRequiredView(source, R.id.top_layout, "field 'mTopView'");
  }

  @Override
  public void unbind() {
    // Local copy so the fields can be cleared after this.target is nulled, which makes a repeat
    // call throw.
    PoiSearchResultView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.keyTxv = null;
    target.distanceTxv = null;
    target.addressTxv = null;
    target.addressIv = null;
    target.navigationIv = null;
    target.mMainLayout = null;
    target.mTopView = null;

    // Removing the listener drops its reference to target.
    view2131297501.setOnClickListener(null);
    view2131297501 = null;
  }
}
