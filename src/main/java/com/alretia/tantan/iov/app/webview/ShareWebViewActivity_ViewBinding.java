/*
 * Binds ShareWebViewActivity's views by id and routes the close label's clicks to headCloceClick;
 * unbind reverses every assignment. The one-argument constructor binds against the window's decor
 * view, so the layout must already be set.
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

public class ShareWebViewActivity_ViewBinding implements Unbinder {
    private ShareWebViewActivity target;
    private View headerLeftSubTitleView;

    public ShareWebViewActivity_ViewBinding(ShareWebViewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ShareWebViewActivity_ViewBinding(final ShareWebViewActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view has the wrong type, so a
        // layout change fails at bind time rather than later.
        target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.webview_layout, "field 'mMainLayout'", RelativeLayout.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.load_web_wv, "field 'mWebView'", WebView.class);
        target.mLoadingLayout = Utils.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
        target.mLoadingBg = Utils.findRequiredViewAsType(source, R.id.loading_bg, "field 'mLoadingBg'", LinearLayout.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mProgressBar'", ImageView.class);
        // The close label is looked up once and serves both the field and the click listener; the
        // view is kept so unbind can detach that listener.
        view = Utils.findRequiredView(source, R.id.header_left_sub_title, "field 'closeTxv' and method 'headCloceClick'");
        target.closeTxv = Utils.castView(view, R.id.header_left_sub_title, "field 'closeTxv'", TextView.class);
        headerLeftSubTitleView = view;
        // The debouncing listener drops a further click that arrives before the current one has
        // been handled, so quick repeated taps call headCloceClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.headCloceClick();
            }
        });
    }

    @Override
    public void unbind() {
        ShareWebViewActivity target = this.target;
        // A second unbind throws, since target was already set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMainLayout = null;
        target.mWebView = null;
        target.mLoadingLayout = null;
        target.mLoadingBg = null;
        target.mProgressBar = null;
        target.closeTxv = null;

        headerLeftSubTitleView.setOnClickListener(null);
        headerLeftSubTitleView = null;
    }
}
