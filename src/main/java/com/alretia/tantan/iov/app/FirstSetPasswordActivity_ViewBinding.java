/*
 * Binds FirstSetPasswordActivity's password field and done button. The constructor assigns the
 * field and a debounced click listener calling done(). unbind() clears the field and the listener
 * once, throwing if called again.
 */
package com.alretia.tantan.iov.app;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.tantan.R;

public class FirstSetPasswordActivity_ViewBinding implements Unbinder {
  private FirstSetPasswordActivity target;

  private View doneBtnView;

  public FirstSetPasswordActivity_ViewBinding(FirstSetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FirstSetPasswordActivity_ViewBinding(final FirstSetPasswordActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or is not an EditText.
    target.mLoginPas = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'mLoginPas'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.done_btn, "method 'done'");
    doneBtnView = view;
    // Repeat taps in quick succession trigger done() only once, which limits duplicate service
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.done();
      }
    });
  }

  @Override
  public void unbind() {
    FirstSetPasswordActivity target = this.target;
    // Guards against a second unbind(), after which the stored views are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoginPas = null;

    doneBtnView.setOnClickListener(null);
    doneBtnView = null;
  }
}
