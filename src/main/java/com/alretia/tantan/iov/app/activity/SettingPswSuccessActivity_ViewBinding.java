/*
 * Binds SettingPswSuccessActivity's single button from a root view, storing it in mBtn and sending
 * its clicks to back() through a debouncing listener. unbind clears the field and the listener,
 * and it throws if called twice. The one-argument constructor uses the window's decor view as the
 * root.
 */
package com.alretia.tantan.iov.app.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.tantan.R;

public class SettingPswSuccessActivity_ViewBinding implements Unbinder {
  private SettingPswSuccessActivity target;

  private View iKnowView;

  public SettingPswSuccessActivity_ViewBinding(SettingPswSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingPswSuccessActivity_ViewBinding(final SettingPswSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click method, which is why the error description
    // names both.
    view = Utils.findRequiredView(source, R.id.i_know, "field 'mBtn' and method 'back'");
    target.mBtn = Utils.castView(view, R.id.i_know, "field 'mBtn'", TextView.class);
    iKnowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    SettingPswSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtn = null;

    iKnowView.setOnClickListener(null);
    iKnowView = null;
  }
}
