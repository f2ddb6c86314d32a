/*
 * Binds HomeActivity's tab bar and ad web view to their layout views, failing if either view is
 * missing. unbind() later clears both fields. The one-argument constructor looks the views up from
 * the activity's decor view.
 */
package com.alretia.tantan.iov.app.homepage;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.ui.MainTabBar;
import com.alretia.tantan.iov.app.widget.MyWebView;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    target.mTabBar = Utils.findRequiredViewAsType(source, R.id.main_tab, "field 'mTabBar'", MainTabBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", MyWebView.class);
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabBar = null;
    target.mWebView = null;
  }
}
