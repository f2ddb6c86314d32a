/*
 * Assigns PointView's six child-view fields by looking up ids in source. unbind nulls them and
 * throws IllegalStateException if called again. No click listeners are attached here; PointView
 * installs its own on the first image.
 */
package com.alretia.tantan.iov.app.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.tantan.R;

public class PointView_ViewBinding implements Unbinder {
  private PointView target;

  /**
   * Uses the target as the source of its child views.
   */
  public PointView_ViewBinding(PointView target) {
    this(target, target);
  }

  public PointView_ViewBinding(PointView target, View source) {
    this.target = target;

    // Each id must exist with the given type, otherwise findRequiredViewAsType throws
    // IllegalStateException naming the field.
    target.pointView = Utils.findRequiredViewAsType(source, R.id.star_point_view, "field 'pointView'", RelativeLayout.class);
    target.starBg = Utils.findRequiredViewAsType(source, R.id.star_bg, "field 'starBg'", ImageView.class);
    target.start1 = Utils.findRequiredViewAsType(source, R.id.star1, "field 'start1'", ImageView.class);
    target.start2 = Utils.findRequiredViewAsType(source, R.id.star2, "field 'start2'", ImageView.class);
    target.start3 = Utils.findRequiredViewAsType(source, R.id.star3, "field 'start3'", ImageView.class);
    target.groupTip = Utils.findRequiredViewAsType(source, R.id.group_tip, "field 'groupTip'", TextView.class);
  }

  @Override
  public void unbind() {
    // Local copy so the fields can still be cleared after this.target is nulled; a later call sees
    // null and throws.
    PointView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pointView = null;
    target.starBg = null;
    target.start1 = null;
    target.start2 = null;
    target.start3 = null;
    target.groupTip = null;
  }
}
