/*
 * Connects a MyMoneyActivity to its layout. The constructor finds six views by id, stores them in
 * the activity's fields, and attaches debounced click listeners that pass taps on two views to the
 * activity's dui_huan and instruction methods. unbind reverses this by clearing the stored fields
 * and listeners, so the binding no longer holds the activity or its views. A binding can be
 * unbound only once: the first unbind nulls the target, and a second call throws.
 */
package com.alretia.tantan.iov.app.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.tantan.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class MyMoneyActivity_ViewBinding implements Unbinder {
  private MyMoneyActivity target;

  /**
   * Kept so that unbind can detach the listener that calls dui_huan.
   */
  private View viewDuiHuan;

  private View viewHeaderRightTitle;

  public MyMoneyActivity_ViewBinding(MyMoneyActivity target) {
    // Uses the window's decor view as the search root, so every bound id must exist somewhere in
    // the activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  public MyMoneyActivity_ViewBinding(final MyMoneyActivity target, View source) {
    this.target = target;

    // Each required lookup fails with the quoted field description if the id is missing or the
    // view has another type. A layout change therefore shows up at bind time, not later as a null
    // or cast error.
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mMainLayout'", RelativeLayout.class);
    target.mDataLayout = Utils.findRequiredViewAsType(source, R.id.data_layout, "field 'mDataLayout'", LinearLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", PullToRefreshListView.class);
    target.yuE = Utils.findRequiredViewAsType(source, R.id.yu_e, "field 'yuE'", TextView.class);
    target.shouYi = Utils.findRequiredViewAsType(source, R.id.shou_yi, "field 'shouYi'", TextView.class);
    target.duiHuanMoney = Utils.findRequiredViewAsType(source, R.id.dui_huan_money, "field 'duiHuanMoney'", TextView.class);
    viewDuiHuan = Utils.findRequiredView(source, R.id.dui_huan, "method 'dui_huan'");
    viewDuiHuan.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dui_huan();
      }
    });
    viewHeaderRightTitle = Utils.findRequiredView(source, R.id.header_right_title, "method 'instruction'");
    viewHeaderRightTitle.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.instruction();
      }
    });
  }

  @Override
  public void unbind() {
    MyMoneyActivity target = this.target;
    // The target doubles as the "still bound" marker, which is why a repeated unbind is rejected
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainLayout = null;
    target.mDataLayout = null;
    target.mListView = null;
    target.yuE = null;
    target.shouYi = null;
    target.duiHuanMoney = null;

    // Listeners are removed before the references are dropped, so the views stop holding anonymous
    // listeners that capture the activity.
    viewDuiHuan.setOnClickListener(null);
    viewDuiHuan = null;
    viewHeaderRightTitle.setOnClickListener(null);
    viewHeaderRightTitle = null;
  }
}
