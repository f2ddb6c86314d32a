/*
 * Binds UserPhoneActivity's phone, tip and change_phone views and sends clicks on change_phone
 * through a debouncing listener to changPhoneNum. unbind clears the three fields and the listener,
 * and throws IllegalStateException if it is called again.
 */
package com.alretia.tantan.iov.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.tantan.R;

public class UserPhoneActivity_ViewBinding implements Unbinder {
  private UserPhoneActivity target;

  /**
   * Kept only so unbind can remove the button's click listener.
   */
  private View view2131296714;

  public UserPhoneActivity_ViewBinding(UserPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserPhoneActivity_ViewBinding(final UserPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    // The button is both a field and a click target, so a single lookup serves both the cast and
    // the listener.
    view = Utils.findRequiredView(source, R.id.change_phone, "field 'changePhone' and method 'changPhoneNum'");
    target.changePhone = Utils.castView(view, R.id.change_phone, "field 'changePhone'", Button.class);
    view2131296714 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changPhoneNum();
      }
    });
  }

  @Override
  public void unbind() {
    UserPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone = null;
    target.tip = null;
    target.changePhone = null;

    view2131296714.setOnClickListener(null);
    view2131296714 = null;
  }
}
