/*
 * Connects UserRegisterActivity's fields and handlers to views under a given root view. It assigns
 * the two edit fields and the register button. It sends register-button and agreement-link clicks
 * through debouncing listeners, and checkbox changes to agree. Each view that gets a listener is
 * kept so unbind can remove the listener, and unbind also clears the activity's fields.
 */
package com.alretia.tantan.iov.app;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.tantan.R;

public class UserRegisterActivity_ViewBinding implements Unbinder {
  private UserRegisterActivity target;

  private View registerBtnView;

  private View agreeCheckView;

  private View agreementView;

  public UserRegisterActivity_ViewBinding(UserRegisterActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public UserRegisterActivity_ViewBinding(final UserRegisterActivity target, View source) {
    this.target = target;

    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'mPhone'", EditText.class);
    target.mPsw = Utils.findRequiredViewAsType(source, R.id.password_edit, "field 'mPsw'", EditText.class);
    View view;
    // The register button is looked up once and serves as both the mRegisterBtn field and the
    // click source for register.
    view = Utils.findRequiredView(source, R.id.register_btn, "field 'mRegisterBtn' and method 'register'");
    target.mRegisterBtn = Utils.castView(view, R.id.register_btn, "field 'mRegisterBtn'", Button.class);
    registerBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    view = Utils.findRequiredView(source, R.id.agree_check, "method 'agree'");
    agreeCheckView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.agree(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_zoom_agreement, "method 'toZoomAgree'");
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toZoomAgree();
      }
    });
  }

  @Override
  public void unbind() {
    UserRegisterActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhone = null;
    target.mPsw = null;
    target.mRegisterBtn = null;

    // Listeners are removed so the views no longer call into the unbound activity.
    registerBtnView.setOnClickListener(null);
    registerBtnView = null;
    ((CompoundButton) agreeCheckView).setOnCheckedChangeListener(null);
    agreeCheckView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
  }
}
