/*
 * Binds ProtectTypeActivity's password row and fingerprint checkbox, and detaches both on unbind.
 * Row clicks go through a debouncing listener to psw, and checked changes go to voiceBtnClick.
 * Both views are kept in fields only so that unbind can remove their listeners, and unbind may run
 * just once.
 */
package com.alretia.tantan.iov.app.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.widget.FullListHorizontalButton;

public class ProtectTypeActivity_ViewBinding implements Unbinder {
  private ProtectTypeActivity target;

  private View view2131297683;

  private View view2131296724;

  public ProtectTypeActivity_ViewBinding(ProtectTypeActivity target) {
    // Uses the decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ProtectTypeActivity_ViewBinding(final ProtectTypeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.psw, "field 'mPsw' and method 'psw'");
    target.mPsw = Utils.castView(view, R.id.psw, "field 'mPsw'", FullListHorizontalButton.class);
    view2131297683 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.psw();
      }
    });
    view = Utils.findRequiredView(source, R.id.check_btn, "field 'mCheckBox' and method 'voiceBtnClick'");
    target.mCheckBox = Utils.castView(view, R.id.check_btn, "field 'mCheckBox'", CheckBox.class);
    // Checked changes are forwarded without debouncing, including the ones the activity causes
    // with setChecked.
    view2131296724 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.voiceBtnClick(p0, p1);
      }
    });
  }

  @Override
  public void unbind() {
    ProtectTypeActivity target = this.target;
    // A second unbind fails here with an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPsw = null;
    target.mCheckBox = null;

    view2131297683.setOnClickListener(null);
    view2131297683 = null;
    ((CompoundButton) view2131296724).setOnCheckedChangeListener(null);
    view2131296724 = null;
  }
}
