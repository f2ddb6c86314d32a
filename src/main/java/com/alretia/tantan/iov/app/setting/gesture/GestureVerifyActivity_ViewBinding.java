/*
 * Connects GestureVerifyActivity to its layout under a root view. It fills the five view fields
 * and routes clicks on the bottom text, the code button and the header's right icon to forget,
 * verify and close. The three saved view fields let unbind remove those listeners.
 */
package com.alretia.tantan.iov.app.setting.gesture;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.widget.gesture.LockIndicator;

public class GestureVerifyActivity_ViewBinding implements Unbinder {
  private GestureVerifyActivity target;

  private View view2131298089;

  private View view2131298285;

  private View view2131297151;

  /**
   * Uses the window's decor view as root, so it must run after setContentView or the required
   * lookups throw.
   */
  public GestureVerifyActivity_ViewBinding(GestureVerifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GestureVerifyActivity_ViewBinding(final GestureVerifyActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view is not of the given class, and
    // puts the field name in the message.
    target.mLoseEffectLayout = Utils.findRequiredViewAsType(source, R.id.ges_code_lose_effect_layout, "field 'mLoseEffectLayout'", RelativeLayout.class);
    target.mVerifyLayout = Utils.findRequiredViewAsType(source, R.id.verify_layout, "field 'mVerifyLayout'", RelativeLayout.class);
    target.mTextTip = Utils.findRequiredViewAsType(source, R.id.text_tip, "field 'mTextTip'", TextView.class);
    target.mLockIndicator = Utils.findRequiredViewAsType(source, R.id.lock_indicator, "field 'mLockIndicator'", LockIndicator.class);
    // A single lookup serves both the mBottomText field and the forget click handler.
    view = Utils.findRequiredView(source, R.id.text_forget_gesture, "field 'mBottomText' and method 'forget'");
    target.mBottomText = Utils.castView(view, R.id.text_forget_gesture, "field 'mBottomText'", TextView.class);
    view2131298089 = view;
    // Debouncing listeners drop a repeat click that arrives before the previous one has been
    // handled, so a double tap does not open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forget();
      }
    });
    view = Utils.findRequiredView(source, R.id.verify_code_btn, "method 'verify'");
    view2131298285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.verify();
      }
    });
    view = Utils.findRequiredView(source, R.id.header_right_icon, "method 'close'");
    view2131297151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    GestureVerifyActivity target = this.target;
    // target is cleared right after this check, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoseEffectLayout = null;
    target.mVerifyLayout = null;
    target.mTextTip = null;
    target.mLockIndicator = null;
    target.mBottomText = null;

    view2131298089.setOnClickListener(null);
    view2131298089 = null;
    view2131298285.setOnClickListener(null);
    view2131298285 = null;
    view2131297151.setOnClickListener(null);
    view2131297151 = null;
  }
}
