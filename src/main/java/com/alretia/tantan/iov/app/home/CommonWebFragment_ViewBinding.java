/*
 * Looks up each annotated view of a CommonWebFragment by id and assigns it to the matching field,
 * then nulls those fields on unbind. Every lookup is required, so a layout that lacks any of the
 * eight ids makes construction throw instead of leaving a null field. unbind clears the stored
 * target first, so it works once and a second call throws IllegalStateException.
 */
package com.alretia.tantan.iov.app.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.ui.CommonHeaderView;

public class CommonWebFragment_ViewBinding implements Unbinder {
  private CommonWebFragment target;

  public CommonWebFragment_ViewBinding(CommonWebFragment target, View source) {
    this.target = target;

    // The quoted field names are used only in the error message raised when an id is absent or has
    // the wrong type.
    target.mCommonHeaderView = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'mCommonHeaderView'", CommonHeaderView.class);
    target.mHeaderCenterTitle = Utils.findRequiredViewAsType(source, R.id.header_center_title, "field 'mHeaderCenterTitle'", TextView.class);
    target.mHeaderLeftTitle = Utils.findRequiredViewAsType(source, R.id.header_left_title, "field 'mHeaderLeftTitle'", TextView.class);
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.webview_layout, "field 'mMainLayout'", RelativeLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.load_web_wv, "field 'mWebView'", WebView.class);
    // mLoadingLayout is declared as a plain View, so this lookup needs no type check.
    target.mLoadingLayout = Utils.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
    target.mLoadingBg = Utils.findRequiredViewAsType(source, R.id.loading_bg, "field 'mLoadingBg'", LinearLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mProgressBar'", ImageView.class);
  }

  @Override
  public void unbind() {
    CommonWebFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonHeaderView = null;
    target.mHeaderCenterTitle = null;
    target.mHeaderLeftTitle = null;
    target.mMainLayout = null;
    target.mWebView = null;
    target.mLoadingLayout = null;
    target.mLoadingBg = null;
    target.mProgressBar = null;
  }
}
