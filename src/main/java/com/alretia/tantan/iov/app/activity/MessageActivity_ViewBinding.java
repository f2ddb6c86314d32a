/*
 * Connects MessageActivity to its layout. The constructor finds the three list-related views by id
 * under the given root, checking that each exists and has the expected type, and wires the
 * header's right title to search() through a debouncing click listener. unbind() clears those
 * fields and the listener.
 */
package com.alretia.tantan.iov.app.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.tantan.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  private View headerRightTitleView;

  public MessageActivity_ViewBinding(MessageActivity target) {
    // Uses the window's decor view as the root, so it needs the content view set first, as
    // onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mMainLayout'", RelativeLayout.class);
    target.mDataLayout = Utils.findRequiredViewAsType(source, R.id.data_layout, "field 'mDataLayout'", LinearLayout.class);
    target.mPullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mPullToRefreshListView'", PullToRefreshListView.class);
    view = Utils.findRequiredView(source, R.id.header_right_title, "method 'search'");
    headerRightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
  }

  @Override
  public void unbind() {
    MessageActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainLayout = null;
    target.mDataLayout = null;
    target.mPullToRefreshListView = null;

    headerRightTitleView.setOnClickListener(null);
    headerRightTitleView = null;
  }
}
