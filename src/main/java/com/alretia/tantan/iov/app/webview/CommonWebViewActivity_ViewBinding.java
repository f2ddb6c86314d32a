/*
 * Connects CommonWebViewActivity's annotated fields and its click method to views in a layout. The
 * constructor looks each field up by id in the source view, checks its type and stores it on the
 * activity, and puts a debounced click listener on header_left_sub_title that calls
 * headCloceClick. unbind undoes all of this and may be called only once.
 */
package com.alretia.tantan.iov.app.webview;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.ui.CommonH5BottomView;
import com.alretia.tantan.iov.app.ui.CommonHeaderView;
import com.alretia.tantan.iov.app.ui.RightItemView;

public class CommonWebViewActivity_ViewBinding implements Unbinder {
  private CommonWebViewActivity target;

  private View headerLeftSubTitleView;

  public CommonWebViewActivity_ViewBinding(CommonWebViewActivity target) {
    // This form searches the whole window decor view, so it only works after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public CommonWebViewActivity_ViewBinding(final CommonWebViewActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, when the id is absent or the view has the wrong type,
    // so a layout missing any of these views stops binding.
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.webview_layout, "field 'mMainLayout'", RelativeLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.load_web_wv, "field 'mWebView'", WebView.class);
    target.mLoadingLayout = Utils.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
    target.mLoadingBg = Utils.findRequiredViewAsType(source, R.id.loading_bg, "field 'mLoadingBg'", LinearLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mProgressBar'", ImageView.class);
    // One view serves both the field and the click method; it is kept so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.header_left_sub_title, "field 'mHeaderLeftSubTitle' and method 'headCloceClick'");
    target.mHeaderLeftSubTitle = Utils.castView(view, R.id.header_left_sub_title, "field 'mHeaderLeftSubTitle'", TextView.class);
    headerLeftSubTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.headCloceClick();
      }
    });
    target.mHeaderCenterTitle = Utils.findRequiredViewAsType(source, R.id.header_center_title, "field 'mHeaderCenterTitle'", TextView.class);
    target.mCommonHeaderView = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'mCommonHeaderView'", CommonHeaderView.class);
    target.mCommonH5BottomView = Utils.findRequiredViewAsType(source, R.id.h5_bottom_view, "field 'mCommonH5BottomView'", CommonH5BottomView.class);
    target.mRightItemView = Utils.findRequiredViewAsType(source, R.id.right_item_view, "field 'mRightItemView'", RightItemView.class);
    target.mActionLayout = Utils.findRequiredViewAsType(source, R.id.right_action, "field 'mActionLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CommonWebViewActivity target = this.target;
    // target is cleared right after this check, so any second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainLayout = null;
    target.mWebView = null;
    target.mLoadingLayout = null;
    target.mLoadingBg = null;
    target.mProgressBar = null;
    target.mHeaderLeftSubTitle = null;
    target.mHeaderCenterTitle = null;
    target.mCommonHeaderView = null;
    target.mCommonH5BottomView = null;
    target.mRightItemView = null;
    target.mActionLayout = null;

    // Removing the listener drops the view's reference back to the activity.
    headerLeftSubTitleView.setOnClickListener(null);
    headerLeftSubTitleView = null;
  }
}
