/*
 * Assigns a LoadingLayout's text and animation views from a view tree and clears them on unbind;
 * LoadingLayout.init passes its inflated child as the source.
 */
package com.alretia.tantan.iov.app.widget.custiomDataEmpty;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.tantan.R;

public class LoadingLayout_ViewBinding implements Unbinder {
  private LoadingLayout target;

  public LoadingLayout_ViewBinding(LoadingLayout target) {
    this(target, target);
  }

  public LoadingLayout_ViewBinding(LoadingLayout target, View source) {
    this.target = target;

    // Throws if either id is absent from source or has a different view type.
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.tip_text, "field 'mTextView'", TextView.class);
    target.mLoadAnim = Utils.findRequiredViewAsType(source, R.id.load_anim, "field 'mLoadAnim'", ImageView.class);
  }

  @Override
  public void unbind() {
    LoadingLayout target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView = null;
    target.mLoadAnim = null;
  }
}
