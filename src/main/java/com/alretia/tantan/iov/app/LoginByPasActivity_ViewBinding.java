/*
 * Connects LoginByPasActivity's annotated fields, click handlers and checked-change handler to the
 * inflated layout when ButterKnife.bind is called. The constructor looks up each view by id,
 * writes the activity's package-visible fields, and installs listeners that forward to the
 * activity's methods. Click listeners are debounced, while the password-visibility toggle gets a
 * plain checked-change listener. Every view that receives a listener is kept so that unbind can
 * detach it, and unbind clears fields and listeners and may succeed only once.
 */
package com.alretia.tantan.iov.app;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.tantan.R;

public class LoginByPasActivity_ViewBinding implements Unbinder {
  private LoginByPasActivity target;

  private View enterBtnView;
  private View updatePasswordConfirmVisibleView;
  private View forgetPswView;
  private View loginByCodeView;
  private View hasQuestionView;

  /**
   * The search root defaults to the decor view, so the activity must have called setContentView
   * before binding.
   */
  public LoginByPasActivity_ViewBinding(LoginByPasActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginByPasActivity_ViewBinding(final LoginByPasActivity target, View source) {
    this.target = target;

    target.mAccountEdit = Utils.findRequiredViewAsType(source, R.id.login_account_edit, "field 'mAccountEdit'", EditText.class);
    target.mPswEdit = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'mPswEdit'", EditText.class);
    // One lookup serves both the field and the click handler, so this id must exist and must be a
    // Button, or castView throws.
    View view = Utils.findRequiredView(source, R.id.login_enter_btn, "field 'mEnterBtn' and method 'login'");
    target.mEnterBtn = Utils.castView(view, R.id.login_enter_btn, "field 'mEnterBtn'", Button.class);
    enterBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    target.mErrorTip = Utils.findRequiredViewAsType(source, R.id.error_tip, "field 'mErrorTip'", TextView.class);
    target.mServiceArgument = Utils.findRequiredViewAsType(source, R.id.service_argument, "field 'mServiceArgument'", TextView.class);
    // The toggle is bound through a checked-change listener rather than a click listener, so the
    // view must be a CompoundButton or the cast fails. The handler receives both the button and
    // its new checked state, and it is not debounced.
    view = Utils.findRequiredView(source, R.id.update_password_confirm_visible, "method 'confirmVisibleClick'");
    updatePasswordConfirmVisibleView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.confirmVisibleClick(p0, p1);
      }
    });
    // These three views exist only for their click handlers, so the reference kept here is the
    // only one available to unbind.
    view = Utils.findRequiredView(source, R.id.forget_psw, "method 'forgetPsw'");
    forgetPswView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetPsw();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_by_code_btn, "method 'loginByCode'");
    loginByCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginByCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.has_question, "method 'hasQuestion'");
    hasQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hasQuestion();
      }
    });
  }

  @Override
  public void unbind() {
    LoginByPasActivity target = this.target;
    // Because target is cleared right after this check, a second unbind fails here instead of
    // touching views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAccountEdit = null;
    target.mPswEdit = null;
    target.mEnterBtn = null;
    target.mErrorTip = null;
    target.mServiceArgument = null;

    // Each listener is detached with its matching setter; the toggle is cast to CompoundButton
    // again because it is stored as a plain View.
    enterBtnView.setOnClickListener(null);
    enterBtnView = null;
    ((CompoundButton) updatePasswordConfirmVisibleView).setOnCheckedChangeListener(null);
    updatePasswordConfirmVisibleView = null;
    forgetPswView.setOnClickListener(null);
    forgetPswView = null;
    loginByCodeView.setOnClickListener(null);
    loginByCodeView = null;
    hasQuestionView.setOnClickListener(null);
    hasQuestionView = null;
  }
}
