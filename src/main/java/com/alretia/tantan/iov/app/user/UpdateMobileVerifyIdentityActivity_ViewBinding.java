/*
 * Connects UpdateMobileVerifyIdentityActivity to its layout. It looks up the number field and the
 * next button under the given root view, and routes debounced clicks on the button to
 * target.next(). unbind reverses all of this and may run only once.
 */
package com.alretia.tantan.iov.app.user;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.tantan.R;

public class UpdateMobileVerifyIdentityActivity_ViewBinding implements Unbinder {
    private UpdateMobileVerifyIdentityActivity target;

    /**
     * Kept so that unbind can detach the click listener it set.
     */
    private View view2131297233;

    public UpdateMobileVerifyIdentityActivity_ViewBinding(UpdateMobileVerifyIdentityActivity target) {
        // Uses the window's decor view as the root, so the whole activity layout is searched.
        this(target, target.getWindow().getDecorView());
    }

    public UpdateMobileVerifyIdentityActivity_ViewBinding(final UpdateMobileVerifyIdentityActivity target, View source) {
        this.target = target;

        View view;
        target.inputMobileNoEt = Utils.findRequiredViewAsType(source, R.id.input_mobile_no_et, "field 'inputMobileNoEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.input_mobile_no_next, "method 'next'");
        view2131297233 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.next();
            }
        });
    }

    @Override
    public void unbind() {
        UpdateMobileVerifyIdentityActivity target = this.target;
        // A second unbind call throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.inputMobileNoEt = null;

        view2131297233.setOnClickListener(null);
        view2131297233 = null;
    }
}
