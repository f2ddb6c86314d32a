/*
 * Connects CarProtectActivity to its layout. It finds the tip text and the switch under the given
 * root view, stores them in the activity's fields, and routes debounced clicks on the switch to
 * updateSwitchFlag; unbind undoes all of this, and can run only once.
 */
package com.alretia.tantan.iov.app.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.tantan.R;

public class CarProtectActivity_ViewBinding implements Unbinder {
    private CarProtectActivity target;

    private View viewSource;

    /**
     * Uses the window's decor view as the root to search.
     */
    public CarProtectActivity_ViewBinding(CarProtectActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CarProtectActivity_ViewBinding(final CarProtectActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the view is missing from the layout; the quoted text names the field in that
        // error.
        target.protectTip = Utils.findRequiredViewAsType(source, R.id.protect_tip, "field 'protectTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.protect_switch, "field 'protectSwitch' and method 'updateSwitchFlag'");
        target.protectSwitch = Utils.castView(view, R.id.protect_switch, "field 'protectSwitch'", CheckBox.class);
        viewSource = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.updateSwitchFlag();
            }
        });
    }

    @Override
    public void unbind() {
        // Because target is cleared on the first call, a second unbind throws instead of running
        // again.
        CarProtectActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.protectTip = null;
        target.protectSwitch = null;

        // Removing the listener stops later clicks from reaching the activity.
        viewSource.setOnClickListener(null);
        viewSource = null;

    }
}
