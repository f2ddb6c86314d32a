/*
 * Connects EditVerifyCodeActivity's layout views to its fields using ButterKnife's lookup helpers,
 * and sends clicks on time_tv and voice_code_layout to the activity's time_tv() and voiceCode()
 * methods. The one-argument constructor searches the window's decor view, and the two-argument one
 * searches any given root. unbind() undoes both the field assignments and the click listeners, and
 * may run only once: a second call throws IllegalStateException.
 */
package com.alretia.tantan.iov.app.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.widget.VerificationCodeView;

public class EditVerifyCodeActivity_ViewBinding implements Unbinder {
  private EditVerifyCodeActivity target;

  /**
   * The clicked views are kept here so that unbind() can remove the listener from the same view
   * instance later.
   */
  private View timeTvClick;

  private View voiceCodeClick;

  public EditVerifyCodeActivity_ViewBinding(EditVerifyCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditVerifyCodeActivity_ViewBinding(final EditVerifyCodeActivity target, View source) {
    this.target = target;

    target.mPhoneTip = Utils.findRequiredViewAsType(source, R.id.phone_tip, "field 'mPhoneTip'", TextView.class);
    View view;
    // One lookup serves both the field and the click handler; the description string only feeds
    // the error thrown when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.time_tv, "field 'mTimeTv' and method 'time_tv'");
    target.mTimeTv = Utils.castView(view, R.id.time_tv, "field 'mTimeTv'", TextView.class);
    timeTvClick = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not run the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.time_tv();
      }
    });
    target.mVerificationCodeView = Utils.findRequiredViewAsType(source, R.id.verificationcodeview, "field 'mVerificationCodeView'", VerificationCodeView.class);
    target.mErrorTip = Utils.findRequiredViewAsType(source, R.id.error_tip, "field 'mErrorTip'", TextView.class);
    target.mVoiceView = Utils.findRequiredView(source, R.id.voice_code_layout, "field 'mVoiceView'");
    // voice_code_layout is both a field and a click target, as time_tv is.
    view = Utils.findRequiredView(source, R.id.voice_code_layout, "method 'voiceCode'");
    voiceCodeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.voiceCode();
      }
    });
  }

  @Override
  public void unbind() {
    EditVerifyCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated unbind fails at the null check instead of
    // touching cleared views.
    this.target = null;

    target.mPhoneTip = null;
    target.mTimeTv = null;
    target.mVerificationCodeView = null;
    target.mErrorTip = null;
    target.mVoiceView = null;

    // Removing the listeners stops the views from holding callbacks that reach back into the
    // activity.
    timeTvClick.setOnClickListener(null);
    timeTvClick = null;
    voiceCodeClick.setOnClickListener(null);
    voiceCodeClick = null;
  }
}
