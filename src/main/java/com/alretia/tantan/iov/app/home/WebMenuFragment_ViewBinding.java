/*
 * Adds WebMenuFragment's four view fields on top of the CommonWebFragment binding and clears them
 * on unbind. The super constructor runs first, so the parent's fields are bound before these.
 * unbind clears this class's fields and then calls the parent's unbind.
 */
package com.alretia.tantan.iov.app.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.alretia.tantan.R;

/**
 * 使用WebView展示的页面
 */
public class WebMenuFragment_ViewBinding extends CommonWebFragment_ViewBinding {
    private WebMenuFragment target;

    public WebMenuFragment_ViewBinding(WebMenuFragment target, View source) {
        super(target, source);

        this.target = target;

        // A missing id or a wrong view class makes findRequiredViewAsType throw here.
        target.mHeaderCenterTitle = Utils.findRequiredViewAsType(source, R.id.header_center_title, "field 'mHeaderCenterTitle'", TextView.class);
        target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.webview_layout, "field 'mMainLayout'", RelativeLayout.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.load_web_wv, "field 'mWebView'", WebView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mProgressBar'", ImageView.class);
    }

    @Override
    public void unbind() {
        WebMenuFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // A null target makes a second unbind throw before super.unbind is reached.
        this.target = null;

        target.mHeaderCenterTitle = null;
        target.mMainLayout = null;
        target.mWebView = null;
        target.mProgressBar = null;

        // The parent is unbound last, after this class's own fields are cleared.
        super.unbind();
    }
}
