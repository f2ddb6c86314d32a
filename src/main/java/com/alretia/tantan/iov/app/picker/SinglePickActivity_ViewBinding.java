/*
 * Links SinglePickActivity's recycler view and left header title to views in its layout.
 * ButterKnife's debouncing listeners send clicks on the left and right header titles to
 * clickLeftBtn and clickCancel. Both clickable views are kept in fields so that unbind can detach
 * their listeners after clearing the activity's fields.
 */
package com.alretia.tantan.iov.app.picker;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.tantan.R;

public class SinglePickActivity_ViewBinding implements Unbinder {
  private SinglePickActivity target;

  private View viewHeaderLeftTitle;

  private View viewHeaderRightTitle;

  @UiThread
  public SinglePickActivity_ViewBinding(SinglePickActivity target) {
    // Searches from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SinglePickActivity_ViewBinding(final SinglePickActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_singlepic_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.header_left_title, "field 'mHeadLeftView' and method 'clickLeftBtn'");
    target.mHeadLeftView = Utils.castView(view, R.id.header_left_title, "field 'mHeadLeftView'", TextView.class);
    viewHeaderLeftTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLeftBtn();
      }
    });
    // The right header title has only a click handler and no field in the activity.
    view = Utils.findRequiredView(source, R.id.header_right_title, "method 'clickCancel'");
    viewHeaderRightTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SinglePickActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mHeadLeftView = null;

    viewHeaderLeftTitle.setOnClickListener(null);
    viewHeaderLeftTitle = null;
    viewHeaderRightTitle.setOnClickListener(null);
    viewHeaderRightTitle = null;
  }
}
