/*
 * Binds `WifiPswActivity`'s password field and wires the header's right title to `done()` through
 * a `DebouncingOnClickListener`, which ignores rapid repeat taps. `unbind()` clears the field and
 * the stored view's listener; a second call throws.
 */
package com.alretia.tantan.iov.app.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.widget.ClearEditText;

public class WifiPswActivity_ViewBinding implements Unbinder {
    private WifiPswActivity target;

    private View view2131296508;

    public WifiPswActivity_ViewBinding(WifiPswActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WifiPswActivity_ViewBinding(final WifiPswActivity target, View source) {
        this.target = target;

        target.edit_psw = Utils.findRequiredViewAsType(source, R.id.edit_psw, "field 'edit_psw'", ClearEditText.class);
        View view;
        // The header title must exist in the layout that `bindHeaderView` inflates, or this lookup
        // throws.
        view = Utils.findRequiredView(source, R.id.header_right_title, "method 'done'");
        view2131296508 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.done();
            }
        });
    }

    @Override
    public void unbind() {
        WifiPswActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edit_psw = null;

        // The listener is detached so the header view no longer holds the activity.
        view2131296508.setOnClickListener(null);
        view2131296508 = null;
    }
}
