/*
 * Finds the radio group under the given view, or under the window's decor view when only the
 * activity is passed, and stores it in mRadioGroup; unbind clears that field.
 */
package com.alretia.tantan.iov.app.activity;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.tantan.R;

public class SaveDurationActivity_ViewBinding implements Unbinder {
  private SaveDurationActivity target;

  public SaveDurationActivity_ViewBinding(SaveDurationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SaveDurationActivity_ViewBinding(SaveDurationActivity target, View source) {
    this.target = target;

    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    SaveDurationActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadioGroup = null;
  }
}
