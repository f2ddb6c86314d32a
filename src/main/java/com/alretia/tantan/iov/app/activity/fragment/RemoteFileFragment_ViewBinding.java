/*
 * Binds RemoteFileFragment's radio-group container and its three NumRadioButton tabs from the
 * inflated view, throwing if any id is missing or a tab has the wrong class. unbind nulls the four
 * fields.
 */
package com.alretia.tantan.iov.app.activity.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.widget.NumRadioButton;

public class RemoteFileFragment_ViewBinding implements Unbinder {
    private RemoteFileFragment target;

    public RemoteFileFragment_ViewBinding(RemoteFileFragment target, View source) {
        this.target = target;

        target.mRadioGroup = Utils.findRequiredView(source, R.id.radio_group, "field 'mRadioGroup'");
        target.mLeftBtn = Utils.findRequiredViewAsType(source, R.id.loop_video, "field 'mLeftBtn'", NumRadioButton.class);
        target.mCenterBtn = Utils.findRequiredViewAsType(source, R.id.capture_video, "field 'mCenterBtn'", NumRadioButton.class);
        target.mRightBtn = Utils.findRequiredViewAsType(source, R.id.capture_pic, "field 'mRightBtn'", NumRadioButton.class);
    }

    @Override
    public void unbind() {
        RemoteFileFragment target = this.target;
        // A binding can be used only once: target is cleared first, so any later unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRadioGroup = null;
        target.mLeftBtn = null;
        target.mCenterBtn = null;
        target.mRightBtn = null;
    }
}
