/*
 * Binds the views of a NavigationMapActivity layout into the activity's fields and routes clicks
 * on six views to its handler methods. The constructor looks up each view by resource id under a
 * root view, casts it to the field's type and attaches a DebouncingOnClickListener. Each clickable
 * view is also kept in this object's own fields, so unbind can clear the activity's references
 * first and then detach the listeners. unbind works once; a second call throws
 * IllegalStateException.
 */
package com.alretia.tantan.iov.app.navigation;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.widget.looppager.LoopRecyclerViewPager;

public class NavigationMapActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the bindings as cleared.
   */
  private NavigationMapActivity target;

  /**
   * Clickable views are held here, including the two arrows that have no field on the activity, so
   * unbind can still reach them.
   */
  private View mSearchEdtView;
  private View mSearchBtnView;
  private View mSearchBackView;
  private View mNaviBtnView;
  private View mLeftArrowView;
  private View mRightArrowView;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole window; the
   * content view must already be set or the required lookups throw.
   */
  public NavigationMapActivity_ViewBinding(NavigationMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NavigationMapActivity_ViewBinding(final NavigationMapActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted text names the field in that error.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
    // The same search_input view fills the EditText field and carries the click handler.
    view = Utils.findRequiredView(source, R.id.search_input, "field 'mSearchEdt' and method 'toInputDest'");
    target.mSearchEdt = Utils.castView(view, R.id.search_input, "field 'mSearchEdt'", EditText.class);
    mSearchEdtView = view;
    // The debouncing listener ignores further clicks until the current one has been posted back
    // through the main thread, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toInputDest();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_btn, "field 'mSearchBtn' and method 'onClickSearchBtn'");
    target.mSearchBtn = Utils.castView(view, R.id.search_btn, "field 'mSearchBtn'", TextView.class);
    mSearchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearchBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_back, "field 'mSearchBack' and method 'back'");
    target.mSearchBack = Utils.castView(view, R.id.search_back, "field 'mSearchBack'", TextView.class);
    mSearchBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.searchProgress = Utils.findRequiredViewAsType(source, R.id.search_progress, "field 'searchProgress'", ProgressBar.class);
    target.poiPager = Utils.findRequiredViewAsType(source, R.id.poi_pager, "field 'poiPager'", LoopRecyclerViewPager.class);
    // navi_layout is a LinearLayout that acts as the navigation button.
    view = Utils.findRequiredView(source, R.id.navi_layout, "field 'mNaviBtn' and method 'navigation'");
    target.mNaviBtn = Utils.castView(view, R.id.navi_layout, "field 'mNaviBtn'", LinearLayout.class);
    mNaviBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navigation();
      }
    });
    target.mPoiPagerLayout = Utils.findRequiredViewAsType(source, R.id.view_pager_layout, "field 'mPoiPagerLayout'", LinearLayout.class);
    target.mViewPagerArrowLayout = Utils.findRequiredViewAsType(source, R.id.kplay_arrow_layout, "field 'mViewPagerArrowLayout'", RelativeLayout.class);
    // The arrows are looked up only to attach click handlers; nothing on the activity stores them.
    view = Utils.findRequiredView(source, R.id.left_arrow, "method 'onLeftArrowClick'");
    mLeftArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftArrowClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.right_arrow, "method 'onRightArrowClick'");
    mRightArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightArrowClick();
      }
    });
  }

  /**
   * Takes the target and nulls it first, so a repeated call fails fast; then clears the activity's
   * view fields, then removes the listeners.
   */
  @Override
  public void unbind() {
    NavigationMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.mSearchEdt = null;
    target.mSearchBtn = null;
    target.mSearchBack = null;
    target.searchProgress = null;
    target.poiPager = null;
    target.mNaviBtn = null;
    target.mPoiPagerLayout = null;
    target.mViewPagerArrowLayout = null;

    // Each anonymous listener captures the activity, so detaching them stops the views from
    // holding a reference to it.
    mSearchEdtView.setOnClickListener(null);
    mSearchEdtView = null;
    mSearchBtnView.setOnClickListener(null);
    mSearchBtnView = null;
    mSearchBackView.setOnClickListener(null);
    mSearchBackView = null;
    mNaviBtnView.setOnClickListener(null);
    mNaviBtnView = null;
    mLeftArrowView.setOnClickListener(null);
    mLeftArrowView = null;
    mRightArrowView.setOnClickListener(null);
    mRightArrowView = null;
  }
}
