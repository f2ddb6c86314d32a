/*
 * Binds `WifiControlActivity`'s name and password rows. The password row is also the click target
 * that calls `wifi_psw()`. `unbind()` clears both fields and detaches the listener; a second call
 * throws.
 */
package com.alretia.tantan.iov.app.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.widget.FullListHorizontalButton;

public class WifiControlActivity_ViewBinding implements Unbinder {
    private WifiControlActivity target;

    private View view2131297204;

    public WifiControlActivity_ViewBinding(WifiControlActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WifiControlActivity_ViewBinding(final WifiControlActivity target, View source) {
        this.target = target;

        target.wifi_name = Utils.findRequiredViewAsType(source, R.id.wifi_name, "field 'wifi_name'", FullListHorizontalButton.class);
        View view;
        // One lookup serves as both the field and the click target. `castView` checks that the
        // found view is a `FullListHorizontalButton` and throws with the given description if not.
        target.wifi_psw = Utils.castView(view = Utils.findRequiredView(source, R.id.wifi_psw, "field 'wifi_psw' and method 'wifi_psw'"), R.id.wifi_psw, "field 'wifi_psw'", FullListHorizontalButton.class);
        view2131297204 = view;
        // `DebouncingOnClickListener` drops rapid repeat clicks, so the password editor is not
        // opened twice in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.wifi_psw();
            }
        });
    }

    @Override
    public void unbind() {
        WifiControlActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wifi_name = null;
        target.wifi_psw = null;

        // The listener is removed so the view no longer holds the activity after unbind.
        view2131297204.setOnClickListener(null);
        view2131297204 = null;
    }
}
