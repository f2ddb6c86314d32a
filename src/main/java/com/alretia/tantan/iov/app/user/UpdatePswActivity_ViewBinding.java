/*
 * Connects UpdatePswActivity to its layout. It looks up the phone field, its divider, the password
 * field and the submit button under the given root. It routes debounced submit clicks to
 * onSubmitClick and checkbox changes to confirmVisibleClick. unbind clears the four fields and
 * detaches both listeners, and it may run only once.
 */
package com.alretia.tantan.iov.app.user;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.tantan.R;

public class UpdatePswActivity_ViewBinding implements Unbinder {
    private UpdatePswActivity target;

    /**
     * The submit button, kept so unbind can remove its click listener.
     */
    private View view2131298245;

    /**
     * The visibility checkbox, kept so unbind can remove its checked-change listener.
     */
    private View view2131298244;

    public UpdatePswActivity_ViewBinding(UpdatePswActivity target) {
        // Uses the window's decor view as the search root.
        this(target, target.getWindow().getDecorView());
    }

    public UpdatePswActivity_ViewBinding(final UpdatePswActivity target, View source) {
        this.target = target;

        View view;
        target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'mPhoneEt'", EditText.class);
        target.mPhoneEtLine = Utils.findRequiredView(source, R.id.phone_edit_line, "field 'mPhoneEtLine'");
        target.mConfirmPwd = Utils.findRequiredViewAsType(source, R.id.update_password_confirm_new_pwd, "field 'mConfirmPwd'", EditText.class);
        // The submit view is looked up once and serves both as mSubmitBtn and as the click source.
        view = Utils.findRequiredView(source, R.id.update_password_submit, "field 'mSubmitBtn' and method 'onSubmitClick'");
        target.mSubmitBtn = Utils.castView(view, R.id.update_password_submit, "field 'mSubmitBtn'", Button.class);
        view2131298245 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmitClick();
            }
        });
        // This view must be a CompoundButton, because it is cast before the checked-change
        // listener is set.
        view = Utils.findRequiredView(source, R.id.update_password_confirm_visible, "method 'confirmVisibleClick'");
        view2131298244 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                // The button and its new checked state are passed straight through, so
                // confirmVisibleClick receives the current state.
                target.confirmVisibleClick(p0, p1);
            }
        });
    }

    @Override
    public void unbind() {
        UpdatePswActivity target = this.target;
        // Throws on a second unbind, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPhoneEt = null;
        target.mPhoneEtLine = null;
        target.mConfirmPwd = null;
        target.mSubmitBtn = null;

        view2131298245.setOnClickListener(null);
        view2131298245 = null;
        ((CompoundButton) view2131298244).setOnCheckedChangeListener(null);
        view2131298244 = null;
    }
}
