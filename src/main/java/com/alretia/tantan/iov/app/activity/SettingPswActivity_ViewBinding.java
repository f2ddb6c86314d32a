/*
 * Binds SettingPswActivity's views from a root view and sends update_psw clicks to the activity,
 * then clears everything on unbind. The constructor looks up each required view by id and fails
 * with the quoted description if one is missing. It keeps the clicked view so that unbind can
 * detach its listener. The one-argument constructor uses the window's decor view as the root.
 */
package com.alretia.tantan.iov.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.tantan.R;

public class SettingPswActivity_ViewBinding implements Unbinder {
  private SettingPswActivity target;

  private View updatePswView;

  public SettingPswActivity_ViewBinding(SettingPswActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingPswActivity_ViewBinding(final SettingPswActivity target, View source) {
    this.target = target;

    View view;
    target.mTip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'mTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.update_psw, "field 'mUpdatePsw' and method 'update_psw'");
    target.mUpdatePsw = Utils.castView(view, R.id.update_psw, "field 'mUpdatePsw'", Button.class);
    updatePswView = view;
    // ButterKnife's debouncing listener ignores repeat clicks that arrive before the first one has
    // been handled, so a double tap does not send two updates.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.update_psw();
      }
    });
    target.mPsw = Utils.findRequiredViewAsType(source, R.id.psw, "field 'mPsw'", EditText.class);
    target.mPswAgain = Utils.findRequiredViewAsType(source, R.id.psw_again, "field 'mPswAgain'", EditText.class);
    target.mNoMatchTip = Utils.findRequiredViewAsType(source, R.id.no_match, "field 'mNoMatchTip'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingPswActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTip = null;
    target.mUpdatePsw = null;
    target.mPsw = null;
    target.mPswAgain = null;
    target.mNoMatchTip = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    updatePswView.setOnClickListener(null);
    updatePswView = null;
  }
}
