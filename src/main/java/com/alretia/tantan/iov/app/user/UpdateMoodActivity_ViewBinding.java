/*
 * Connects UpdateMoodActivity to its layout. It looks up the mood input, the length counter and
 * the header's right title. That title is both stored as mRightTxt and given a debounced click
 * listener that calls onSavebtn. unbind clears the fields and the listener and may run only once.
 */
package com.alretia.tantan.iov.app.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.tantan.R;

public class UpdateMoodActivity_ViewBinding implements Unbinder {
    private UpdateMoodActivity target;

    private View view2131297153;

    public UpdateMoodActivity_ViewBinding(UpdateMoodActivity target) {
        // The decor view is used as the root, so header views outside the content layout are found
        // too.
        this(target, target.getWindow().getDecorView());
    }

    public UpdateMoodActivity_ViewBinding(final UpdateMoodActivity target, View source) {
        this.target = target;

        View view;
        target.mMoodInput = Utils.findRequiredViewAsType(source, R.id.update_mood_input, "field 'mMoodInput'", EditText.class);
        target.mInputLength = Utils.findRequiredViewAsType(source, R.id.update_mood_input_length, "field 'mInputLength'", TextView.class);
        // One view serves both the field and the save click, so it is looked up once and then
        // cast.
        view = Utils.findRequiredView(source, R.id.header_right_title, "field 'mRightTxt' and method 'onSavebtn'");
        target.mRightTxt = Utils.castView(view, R.id.header_right_title, "field 'mRightTxt'", TextView.class);
        // Kept so that unbind can remove the click listener.
        view2131297153 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSavebtn();
            }
        });
    }

    @Override
    public void unbind() {
        UpdateMoodActivity target = this.target;
        // Throws on a second unbind, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMoodInput = null;
        target.mInputLength = null;
        target.mRightTxt = null;

        view2131297153.setOnClickListener(null);
        view2131297153 = null;
    }
}
