/*
 * Connects LoginActivity's annotated fields and click handlers to the inflated layout when
 * ButterKnife.bind is called. The constructor looks up each view by id in the source view and
 * writes it into the activity's package-visible fields. It also attaches listeners that forward
 * clicks to the activity's methods. Views that received listeners are kept here so that unbind can
 * detach them, and unbind clears everything and may succeed only once.
 */
package com.alretia.tantan.iov.app;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.tantan.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View changeEnvView;
  private View getVerifyCodeView;
  private View loginByPasView;
  private View hasQuestionView;

  /**
   * The search root defaults to the window's decor view, so the layout must already be set;
   * LoginActivity binds right after setContentView.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field or method in that error message.
    target.mServiceArgument = Utils.findRequiredViewAsType(source, R.id.service_argument, "field 'mServiceArgument'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.change_env, "field 'envTxv' and method 'changeEnvClick'");
    target.envTxv = Utils.castView(view, R.id.change_env, "field 'envTxv'", TextView.class);
    changeEnvView = view;
    // The debouncing listener drops further clicks until the current one has been dispatched, so a
    // quick double tap does not start the target screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeEnvClick();
      }
    });
    target.mAccountEdit = Utils.findRequiredViewAsType(source, R.id.login_account_edit, "field 'mAccountEdit'", EditText.class);
    target.mCodeEdit = Utils.findRequiredViewAsType(source, R.id.login_code, "field 'mCodeEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_verify_code_btn, "field 'mGetVerifyCodeBtn' and method 'setGetVerifyCodeBtn'");
    target.mGetVerifyCodeBtn = Utils.castView(view, R.id.get_verify_code_btn, "field 'mGetVerifyCodeBtn'", Button.class);
    getVerifyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setGetVerifyCodeBtn();
      }
    });
    // These two views have no field on the activity, so the reference held here is the only one
    // unbind can use to detach the listener.
    view = Utils.findRequiredView(source, R.id.login_by_pas_btn, "method 'setRegBtn'");
    loginByPasView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRegBtn();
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
    LoginActivity target = this.target;
    // Because target is cleared right after this check, a second unbind fails here instead of
    // touching views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mServiceArgument = null;
    target.envTxv = null;
    target.mAccountEdit = null;
    target.mCodeEdit = null;
    target.mGetVerifyCodeBtn = null;

    // Removing the listeners drops the views' references to the activity held by the anonymous
    // listener classes.
    changeEnvView.setOnClickListener(null);
    changeEnvView = null;
    getVerifyCodeView.setOnClickListener(null);
    getVerifyCodeView = null;
    loginByPasView.setOnClickListener(null);
    loginByPasView = null;
    hasQuestionView.setOnClickListener(null);
    hasQuestionView = null;
  }
}
