/*
 * Connects CgqSensitivityActivity to its layout by finding the radio group and storing it in
 * mRadioGroup, and unbind clears that field. No click listeners are set here; the activity
 * attaches its own change listener.
 */
package com.alretia.tantan.iov.app.activity;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.tantan.R;

public class CgqSensitivityActivity_ViewBinding implements Unbinder {
    private CgqSensitivityActivity target;

    /**
     * Searches from the window's decor view.
     */
    public CgqSensitivityActivity_ViewBinding(CgqSensitivityActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CgqSensitivityActivity_ViewBinding(CgqSensitivityActivity target, View source) {
        this.target = target;

        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
    }

    @Override
    public void unbind() {
        CgqSensitivityActivity target = this.target;
        // Because target is cleared on the first call, a second unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRadioGroup = null;

    }
}
