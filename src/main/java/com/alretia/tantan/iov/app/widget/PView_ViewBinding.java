/*
 * Fills PView's three child-view fields by looking up ids in source. unbind clears them and may
 * run once; a second call finds target null and throws IllegalStateException.
 */
package com.alretia.tantan.iov.app.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.tantan.R;

public class PView_ViewBinding implements Unbinder {
  private PView target;

  public PView_ViewBinding(PView target) {
    this(target, target);
  }

  public PView_ViewBinding(PView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // or the view has another type.
    target.mLogicView = Utils.findRequiredViewAsType(source, R.id.logic_view, "field 'mLogicView'", LogicView.class);
    target.mStarValue = Utils.findRequiredViewAsType(source, R.id.star_value, "field 'mStarValue'", TextView.class);
    target.mPoi = Utils.findRequiredViewAsType(source, R.id.poi, "field 'mPoi'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copied locally so the fields can still be cleared after this.target is nulled.
    PView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLogicView = null;
    target.mStarValue = null;
    target.mPoi = null;
  }
}
