/*
 * Binds WebUrlTestActivity's text field, button and radar view by id, wires the button's clicks to
 * startH5, and clears them all again in unbind.
 */
package com.alretia.tantan.iov.app.webview;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.ui.radar.RadarView;

public class WebUrlTestActivity_ViewBinding implements Unbinder {
    private WebUrlTestActivity target;
    /**
     * Kept only so unbind can remove the click listener.
     */
    private View startH5View;

    public WebUrlTestActivity_ViewBinding(WebUrlTestActivity target) {
        // Uses the decor view, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    public WebUrlTestActivity_ViewBinding(final WebUrlTestActivity target, View source) {
        this.target = target;

        View view;
        target.mH5Daa = Utils.findRequiredViewAsType(source, R.id.h5_add, "field 'mH5Daa'", EditText.class);
        // One lookup serves both the button field and its click handler.
        view = Utils.findRequiredView(source, R.id.start_h5, "field 'mStartH5' and method 'startH5'");
        target.mStartH5 = Utils.castView(view, R.id.start_h5, "field 'mStartH5'", Button.class);
        startH5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startH5();
            }
        });
        // Bound after the listener is attached; the order does not matter because each lookup is
        // independent.
        target.mRadarView = Utils.findRequiredViewAsType(source, R.id.radar_view, "field 'mRadarView'", RadarView.class);
    }

    @Override
    public void unbind() {
        WebUrlTestActivity target = this.target;
        // Calling unbind twice throws because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mH5Daa = null;
        target.mStartH5 = null;
        target.mRadarView = null;

        startH5View.setOnClickListener(null);
        startH5View = null;
    }
}
