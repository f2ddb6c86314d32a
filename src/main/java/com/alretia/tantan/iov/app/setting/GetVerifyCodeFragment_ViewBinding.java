/*
 * Wires GetVerifyCodeFragment to its inflated layout. The constructor looks up each required view
 * by id, assigns it to the fragment's field, and routes clicks on the clear and get-code buttons
 * to onCleanClick and setGetVerifyCodeBtn. unbind reverses this by clearing the fields and both
 * listeners, so the fragment must not touch those views afterwards.
 */
package com.alretia.tantan.iov.app.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.tantan.R;

public class GetVerifyCodeFragment_ViewBinding implements Unbinder {
  private GetVerifyCodeFragment target;

  /**
   * Kept so unbind can remove the listener without looking the view up again.
   */
  private View cleanBtnView;

  private View getVerifyCodeBtnView;

  public GetVerifyCodeFragment_ViewBinding(final GetVerifyCodeFragment target, View source) {
    this.target = target;

    View view;
    target.mPhoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'mPhoneNum'", EditText.class);
    // The description string names the field and method, so a layout without this id produces an
    // error that points at them.
    view = Utils.findRequiredView(source, R.id.edit_clear_btn, "field 'mCleanBtn' and method 'onCleanClick'");
    target.mCleanBtn = Utils.castView(view, R.id.edit_clear_btn, "field 'mCleanBtn'", ImageButton.class);
    cleanBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCleanClick();
      }
    });
    target.mVerifyCode = Utils.findRequiredViewAsType(source, R.id.verify_code_edit, "field 'mVerifyCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_verify_code_btn, "field 'mGetVerifyCodeBtn' and method 'setGetVerifyCodeBtn'");
    target.mGetVerifyCodeBtn = Utils.castView(view, R.id.get_verify_code_btn, "field 'mGetVerifyCodeBtn'", Button.class);
    getVerifyCodeBtnView = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a burst of taps
    // doesn't send a burst of requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setGetVerifyCodeBtn();
      }
    });
    target.mTimeLayout = Utils.findRequiredViewAsType(source, R.id.time_layout, "field 'mTimeLayout'", LinearLayout.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'mTimeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    GetVerifyCodeFragment target = this.target;
    // A second call throws here rather than failing later on the already-nulled listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the check above catches any later call.
    this.target = null;

    target.mPhoneNum = null;
    target.mCleanBtn = null;
    target.mVerifyCode = null;
    target.mGetVerifyCodeBtn = null;
    target.mTimeLayout = null;
    target.mTimeTv = null;

    cleanBtnView.setOnClickListener(null);
    cleanBtnView = null;
    getVerifyCodeBtnView.setOnClickListener(null);
    getVerifyCodeBtnView = null;
  }
}
