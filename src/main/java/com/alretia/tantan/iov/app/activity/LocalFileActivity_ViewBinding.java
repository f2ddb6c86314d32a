/*
 * Looks up the five views LocalFileActivity needs by id under a source view, assigns them to its
 * fields, and clears them again in unbind. A missing id, or a view of another class, makes the
 * constructor throw with the field's name. unbind works once: a second call throws
 * IllegalStateException because target is already null.
 */
package com.alretia.tantan.iov.app.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.tantan.R;
import com.yanxuwen.MyRecyclerview.MyRecyclerView;

public class LocalFileActivity_ViewBinding implements Unbinder {
  private LocalFileActivity target;

  /**
   * Searches the window's decor view, so every bound id must be in the activity's content.
   */
  public LocalFileActivity_ViewBinding(LocalFileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LocalFileActivity_ViewBinding(LocalFileActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", MyRecyclerView.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
    target.mLeft = Utils.findRequiredViewAsType(source, R.id.capture_video, "field 'mLeft'", RadioButton.class);
    target.mCenter = Utils.findRequiredViewAsType(source, R.id.capture_pic, "field 'mCenter'", RadioButton.class);
    target.mRight = Utils.findRequiredViewAsType(source, R.id.download_file, "field 'mRight'", RadioButton.class);
  }

  @Override
  public void unbind() {
    LocalFileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRadioGroup = null;
    target.mLeft = null;
    target.mCenter = null;
    target.mRight = null;
  }
}
