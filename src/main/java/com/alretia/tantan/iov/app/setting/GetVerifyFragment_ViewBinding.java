/*
 * Binds GetVerifyFragment's code field, get-code button and countdown text from the layout, and
 * sends debounced button clicks to setGetVerifyCodeBtn. unbind clears the fields and the listener,
 * and it may be called only once.
 */
package com.alretia.tantan.iov.app.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.tantan.R;

public class GetVerifyFragment_ViewBinding implements Unbinder {
  private GetVerifyFragment target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View getVerifyCodeBtnView;

  public GetVerifyFragment_ViewBinding(final GetVerifyFragment target, View source) {
    this.target = target;

    View view;
    target.mVerifyCode = Utils.findRequiredViewAsType(source, R.id.verify_code_edit, "field 'mVerifyCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_verify_code_btn, "field 'mGetVerifyCodeBtn' and method 'setGetVerifyCodeBtn'");
    target.mGetVerifyCodeBtn = Utils.castView(view, R.id.get_verify_code_btn, "field 'mGetVerifyCodeBtn'", Button.class);
    getVerifyCodeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setGetVerifyCodeBtn();
      }
    });
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'mTimeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    GetVerifyFragment target = this.target;
    // Guards against a second unbind, which would otherwise reach the nulled button reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVerifyCode = null;
    target.mGetVerifyCodeBtn = null;
    target.mTimeTv = null;

    getVerifyCodeBtnView.setOnClickListener(null);
    getVerifyCodeBtnView = null;
  }
}
