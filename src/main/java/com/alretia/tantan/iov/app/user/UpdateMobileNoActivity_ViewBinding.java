/*
 * Binds UpdateMobileNoActivity's number field and clear button, and routes the clear and confirm
 * buttons to onCleanClick and onConfirmBtn. The clear button is found once and used both as the
 * mCleanBtn field, through a cast, and as a click target. unbind nulls both fields, removes both
 * listeners, and throws if called twice.
 */
package com.alretia.tantan.iov.app.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.tantan.R;

public class UpdateMobileNoActivity_ViewBinding implements Unbinder {
  private UpdateMobileNoActivity target;

  private View view7f0902cc;

  private View view7f0907be;

  public UpdateMobileNoActivity_ViewBinding(UpdateMobileNoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpdateMobileNoActivity_ViewBinding(final UpdateMobileNoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.edit_clear_btn, "field 'mCleanBtn' and method 'onCleanClick'");
    // castView checks that the view already found is an ImageButton, so one lookup serves both the
    // field and the click handler.
    target.mCleanBtn = Utils.castView(view, R.id.edit_clear_btn, "field 'mCleanBtn'", ImageButton.class);
    view7f0902cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCleanClick();
      }
    });
    target.mMobilNum = Utils.findRequiredViewAsType(source, R.id.input_mobile_no_et, "field 'mMobilNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.update_mobileNo_bind_btn, "method 'onConfirmBtn'");
    view7f0907be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmBtn();
      }
    });
  }

  @Override
  public void unbind() {
    UpdateMobileNoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCleanBtn = null;
    target.mMobilNum = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity.
    view7f0902cc.setOnClickListener(null);
    view7f0902cc = null;
    view7f0907be.setOnClickListener(null);
    view7f0907be = null;
  }
}
