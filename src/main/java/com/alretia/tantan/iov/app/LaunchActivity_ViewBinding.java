/*
 * Connects LaunchActivity's annotated fields to views found in its layout and wires the jump
 * view's click to LaunchActivity.jump through a debouncing listener; unbind reverses this and may
 * run only once.
 */
package com.alretia.tantan.iov.app;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.tantan.R;

public class LaunchActivity_ViewBinding implements Unbinder {

    private LaunchActivity target;
    private View jumpView;

    public LaunchActivity_ViewBinding(LaunchActivity target) {
        // Binds against the window's decor view, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    public LaunchActivity_ViewBinding(final LaunchActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong type, naming the field
        // in the message.
        target.mCountdownTxv = Utils.findRequiredViewAsType(source, R.id.count_down, "field 'mCountdownTxv'", TextView.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.load_web_wv, "field 'mWebView'", WebView.class);
        target.mAdImg = Utils.findRequiredViewAsType(source, R.id.ad_img, "field 'mAdImg'", ImageView.class);
        target.mAdLayout = Utils.findRequiredView(source, R.id.ad_layout, "field 'mAdLayout'");

        View view = Utils.findRequiredView(source, R.id.jump, "method 'jump'");
        jumpView = view;
        // DebouncingOnClickListener ignores clicks that follow too closely, so a double tap does
        // not call jump twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jump();
            }
        });
    }

    @Override
    public void unbind() {
        LaunchActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCountdownTxv = null;
        target.mWebView = null;
        target.mAdImg = null;
        target.mAdLayout = null;

        // Clearing the listener drops its reference to the activity.
        jumpView.setOnClickListener(null);
        jumpView = null;
    }
}
