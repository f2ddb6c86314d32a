/*
 * Binds the six environment buttons of EnvConfigActivity to its click handlers and unbinds them
 * later. The constructor looks up each required view in the given root, keeps a reference to it,
 * and installs a debouncing listener that calls the matching handler on the activity. unbind()
 * reverses this once: it clears the target, then detaches and drops every stored view. Create the
 * binding after the activity's content view is set, and call unbind at most once.
 */
package com.alretia.tantan.iov.app;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.tantan.R;

public class EnvConfigActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind(); the null check there uses it to reject a second call.
     */
    private EnvConfigActivity target;

    /**
     * Each click view is kept only so unbind() can remove its listener and release the reference.
     */
    private View configDevView;
    private View configTestIpView;
    private View configTestDomainView;
    private View configPreIpView;
    private View configPreDomainView;
    private View configReleaseView;

    public EnvConfigActivity_ViewBinding(EnvConfigActivity target) {
        // Uses the window's decor view as the root, so every id below must be in the activity's
        // inflated layout.
        this(target, target.getWindow().getDecorView());
    }

    public EnvConfigActivity_ViewBinding(final EnvConfigActivity target, View source) {
        this.target = target;
        // findRequiredView throws if the id is missing; the quoted text names the handler in that
        // error message.
        View view = Utils.findRequiredView(source, R.id.config_dev, "method 'devClick'");
        configDevView = view;
        // The debouncing listener ignores rapid repeat clicks, so a fast double tap calls devClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.devClick();
            }
        });
        View view1 = Utils.findRequiredView(source, R.id.config_test_ip, "method 'testIPClick'");
        configTestIpView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.testIPClick();
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.config_test_domain, "method 'testDomainClick'");
        configTestDomainView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.testDomainClick();
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.config_pre_ip, "method 'preIPClick'");
        configPreIpView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.preIPClick();
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.config_pre_domain, "method 'preDomainClick'");
        configPreDomainView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.preDomainClick();
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.config_release, "method 'releaseClick'");
        configReleaseView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.releaseClick();
            }
        });
    }

    @Override
    public void unbind() {
        EnvConfigActivity target = this.target;
        // A second unbind() throws here instead of reaching the views, which are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the views so the binding counts as unbound even if a later step throws.
        this.target = null;

        // Removing the listener drops the anonymous class's hold on the activity.
        configDevView.setOnClickListener(null);
        configDevView = null;
        configTestIpView.setOnClickListener(null);
        configTestIpView = null;
        configTestDomainView.setOnClickListener(null);
        configTestDomainView = null;
        configPreIpView.setOnClickListener(null);
        configPreIpView = null;
        configPreDomainView.setOnClickListener(null);
        configPreDomainView = null;
        configReleaseView.setOnClickListener(null);
        configReleaseView = null;
    }
}
