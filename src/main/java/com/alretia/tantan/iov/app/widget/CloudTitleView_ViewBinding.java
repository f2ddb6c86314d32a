/*
 * Fills CloudTitleView's bound fields by finding its three required children by id under a source
 * view, passing each field's name for the error message. unbind sets those fields back to null.
 */
package com.alretia.tantan.iov.app.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.tantan.R;

public class CloudTitleView_ViewBinding implements Unbinder {
  private CloudTitleView target;

  public CloudTitleView_ViewBinding(CloudTitleView target) {
    // With one argument the target is also the source, as when the view binds its own children.
    this(target, target);
  }

  public CloudTitleView_ViewBinding(CloudTitleView target, View source) {
    this.target = target;

    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImageView'", ImageView.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.txt, "field 'mTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    CloudTitleView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target makes any second call to unbind throw at the check above.
    this.target = null;

    target.view = null;
    target.mImageView = null;
    target.mTextView = null;
  }
}
