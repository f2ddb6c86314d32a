/*
 * Binds CommonItemUserEditActivity's input field, clear button and header save text to its layout,
 * and removes the bindings on unbind. The clear button calls onCleanText and the header's right
 * title calls doSave, both through debouncing listeners. The two clicked views are kept in fields
 * so unbind can detach their listeners; a second unbind throws.
 */
package com.alretia.tantan.iov.app.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.tantan.R;

public class CommonItemUserEditActivity_ViewBinding implements Unbinder {
    private CommonItemUserEditActivity target;

    private View view7f0902cb;
    private View view7f090381;

    public CommonItemUserEditActivity_ViewBinding(CommonItemUserEditActivity target) {
        // Lookups start from the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public CommonItemUserEditActivity_ViewBinding(final CommonItemUserEditActivity target, View source) {
        this.target = target;

        View view;
        target.mCommonItemInput = Utils.findRequiredViewAsType(source, R.id.common_item_input, "field 'mCommonItemInput'", EditText.class);
        // The clear button is both a field and a click target, so it is looked up once and cast
        // for the field.
        view = Utils.findRequiredView(source, R.id.edit_clean_btn, "field 'mCleanBtn' and method 'onCleanText'");
        target.mCleanBtn = Utils.castView(view, R.id.edit_clean_btn, "field 'mCleanBtn'", ImageButton.class);
        view7f0902cb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCleanText();
            }
        });
        // The header's right title serves as the save control and is also stored as mRightTxt.
        view = Utils.findRequiredView(source, R.id.header_right_title, "field 'mRightTxt' and method 'doSave'");
        target.mRightTxt = Utils.castView(view, R.id.header_right_title, "field 'mRightTxt'", TextView.class);
        view7f090381 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doSave();
            }
        });
    }

    @Override
    public void unbind() {
        CommonItemUserEditActivity target = this.target;
        // A null target means unbind already ran, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCommonItemInput = null;
        target.mCleanBtn = null;
        target.mRightTxt = null;

        view7f0902cb.setOnClickListener(null);
        view7f0902cb = null;
        view7f090381.setOnClickListener(null);
        view7f090381 = null;
    }
}
