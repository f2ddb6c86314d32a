/*
 * Fills the four view fields of an ExceptionLayout from a view tree and clears them again on
 * unbind.
 */
package com.alretia.tantan.iov.app.widget.custiomDataEmpty;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.tantan.R;

public class ExceptionLayout_ViewBinding implements Unbinder {
  private ExceptionLayout target;

  public ExceptionLayout_ViewBinding(ExceptionLayout target) {
    // Searches the target itself when no separate source view is given.
    this(target, target);
  }

  public ExceptionLayout_ViewBinding(ExceptionLayout target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.mTipView = Utils.findRequiredViewAsType(source, R.id.tip_img, "field 'mTipView'", ImageView.class);
    target.mTextPrompt = Utils.findRequiredViewAsType(source, R.id.general_failure_prompt, "field 'mTextPrompt'", TextView.class);
    target.mFunctionButton = Utils.findRequiredViewAsType(source, R.id.load_fail_btn, "field 'mFunctionButton'", Button.class);
    target.mBackButton = Utils.findRequiredViewAsType(source, R.id.load_fail_back_btn, "field 'mBackButton'", Button.class);
  }

  @Override
  public void unbind() {
    ExceptionLayout target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTipView = null;
    target.mTextPrompt = null;
    target.mFunctionButton = null;
    target.mBackButton = null;
  }
}
