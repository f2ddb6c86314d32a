/*
 * Binds DriverCoreView's views by resource id into its package-visible fields, sends clicks on the
 * title row to coin_title_layout(), and undoes all of this in unbind. The one-argument constructor
 * uses the view as both target and search root, which fits the bind call that DriverCoreView makes
 * on its inflated self.
 */
package com.alretia.tantan.iov.app.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.ui.progress.ArcProgress;

public class DriverCoreView_ViewBinding implements Unbinder {
  private DriverCoreView target;

  private View coinTitleLayoutView;

  public DriverCoreView_ViewBinding(DriverCoreView target) {
    this(target, target);
  }

  public DriverCoreView_ViewBinding(final DriverCoreView target, View source) {
    this.target = target;

    View view;
    // Throws when the id is not found; the description names the field and method for that error
    // message.
    view = Utils.findRequiredView(source, R.id.coin_title_layout, "field 'coin_title_layout' and method 'coin_title_layout'");
    target.coin_title_layout = view;
    // Kept separately so that unbind can still remove the listener after the target's field has
    // been nulled.
    coinTitleLayoutView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap calls
    // coin_title_layout() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.coin_title_layout();
      }
    });
    target.coin_title = Utils.findRequiredViewAsType(source, R.id.coin_title, "field 'coin_title'", TextView.class);
    target.icon_question = Utils.findRequiredView(source, R.id.icon_question, "field 'icon_question'");
    target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
    target.mArcProgress = Utils.findRequiredViewAsType(source, R.id.arc_progress, "field 'mArcProgress'", ArcProgress.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mViewPager2 = Utils.findRequiredViewAsType(source, R.id.view_pager_2, "field 'mViewPager2'", ViewPager.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.viewpager_indicator, "field 'mIndicator'", LinearLayout.class);
    target.dot_1 = Utils.findRequiredViewAsType(source, R.id.dot_1, "field 'dot_1'", ImageView.class);
    target.dot_2 = Utils.findRequiredViewAsType(source, R.id.dot_2, "field 'dot_2'", ImageView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  public void unbind() {
    DriverCoreView target = this.target;
    // A second unbind fails right away instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coin_title_layout = null;
    target.coin_title = null;
    target.icon_question = null;
    target.score = null;
    target.mArcProgress = null;
    target.mViewPager = null;
    target.mViewPager2 = null;
    target.mIndicator = null;
    target.dot_1 = null;
    target.dot_2 = null;
    target.line = null;

    // Removing the listener stops the view from keeping a reference back to the target.
    coinTitleLayoutView.setOnClickListener(null);
    coinTitleLayoutView = null;
  }
}
