/*
 * Binds the views of RemoteCaptureImgFragment's layout to the fragment's fields and routes clicks
 * to its methods, in the ButterKnife style. The constructor takes the fragment and the root view
 * it searches for each id. The choose, delete, cancel, download and ca_img_re_connect views get
 * click listeners that call the fragment method of the same name. Those five views are also kept
 * in this object so that unbind() can detach their listeners when it clears the fragment's fields.
 */
package com.alretia.tantan.iov.app.activity.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.tantan.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class RemoteCaptureImgFragment_ViewBinding implements Unbinder {
  private RemoteCaptureImgFragment target;

  /**
   * Held only so unbind() can remove the listener. The same holds for the other four view fields.
   */
  private View view7f0901e1;

  private View view7f09024a;

  private View view7f09010c;

  private View view7f090289;

  private View view7f0900fe;

  /**
   * Every lookup is required, so if the source lacks any id the constructor fails with that
   * field's description. The fragment is then left partly bound.
   */
  public RemoteCaptureImgFragment_ViewBinding(final RemoteCaptureImgFragment target, View source) {
    this.target = target;

    View view;
    target.mPicRefresh = Utils.findRequiredViewAsType(source, R.id.scrollView_pull_pic, "field 'mPicRefresh'", PullToRefreshScrollView.class);
    target.mPicList = Utils.findRequiredViewAsType(source, R.id.pic_list, "field 'mPicList'", RecyclerView.class);
    target.loadingView3 = Utils.findRequiredView(source, R.id.loading_view_3, "field 'loadingView3'");
    target.loadAnim3 = Utils.findRequiredViewAsType(source, R.id.load_anim_3, "field 'loadAnim3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.choose, "field 'choose' and method 'choose'");
    target.choose = view;
    view7f0901e1 = view;
    // The debouncing listener drops rapid repeated taps, so a double tap calls choose() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choose();
      }
    });
    target.menuLayout = Utils.findRequiredView(source, R.id.menu_layout, "field 'menuLayout'");
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'delete'");
    target.delete = view;
    view7f09024a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
    target.deleteSpace = Utils.findRequiredView(source, R.id.delete_space, "field 'deleteSpace'");
    target.connectError = Utils.findRequiredView(source, R.id.connect_error, "field 'connectError'");
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    // The cancel, download and reconnect views are not stored on the fragment. Their only
    // reference is here.
    view = Utils.findRequiredView(source, R.id.cancel, "method 'cancel'");
    view7f09010c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.download, "method 'download'");
    view7f090289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.download();
      }
    });
    view = Utils.findRequiredView(source, R.id.ca_img_re_connect, "method 'ca_img_re_connect'");
    view7f0900fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ca_img_re_connect();
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing this.target before the fields makes a second unbind() throw instead of repeating
    // the work.
    RemoteCaptureImgFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPicRefresh = null;
    target.mPicList = null;
    target.loadingView3 = null;
    target.loadAnim3 = null;
    target.choose = null;
    target.menuLayout = null;
    target.delete = null;
    target.deleteSpace = null;
    target.connectError = null;
    target.tip = null;

    // The listeners capture target, so detaching them stops the views from keeping the fragment
    // reachable.
    view7f0901e1.setOnClickListener(null);
    view7f0901e1 = null;
    view7f09024a.setOnClickListener(null);
    view7f09024a = null;
    view7f09010c.setOnClickListener(null);
    view7f09010c = null;
    view7f090289.setOnClickListener(null);
    view7f090289 = null;
    view7f0900fe.setOnClickListener(null);
    view7f0900fe = null;
  }
}
