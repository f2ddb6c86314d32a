/*
 * Binds `mRadioGroup` in `VideoQualityActivity` to the `radio_group` view, found in the window's
 * decor view or in a given root view. `unbind()` clears the field once.
 */
package com.alretia.tantan.iov.app.activity;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.tantan.R;

public class VideoQualityActivity_ViewBinding implements Unbinder {
  private VideoQualityActivity target;

  public VideoQualityActivity_ViewBinding(VideoQualityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoQualityActivity_ViewBinding(VideoQualityActivity target, View source) {
    this.target = target;

    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    VideoQualityActivity target = this.target;
    // A second `unbind()` throws, because `target` was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadioGroup = null;

  }
}
