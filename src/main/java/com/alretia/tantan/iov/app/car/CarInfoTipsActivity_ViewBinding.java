/*
 * Stores the tips screen's five views in the activity's fields by id and clears them again on
 * unbind. No click handlers are attached, so binding only assigns fields. A missing id in the
 * layout makes the constructor throw.
 */
package com.alretia.tantan.iov.app.car;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.tantan.R;

public class CarInfoTipsActivity_ViewBinding implements Unbinder {
  private CarInfoTipsActivity target;

  /**
   * Defaults the search root to the window's decor view, which requires setContentView to have
   * run.
   */
  public CarInfoTipsActivity_ViewBinding(CarInfoTipsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CarInfoTipsActivity_ViewBinding(CarInfoTipsActivity target, View source) {
    this.target = target;

    target.mEditCarImg = Utils.findRequiredViewAsType(source, R.id.edit_car_info_img, "field 'mEditCarImg'", ImageView.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.edit_car_next_info_layout, "field 'mLayout'", LinearLayout.class);
    target.mSetCarEventImg = Utils.findRequiredViewAsType(source, R.id.set_car_event_info_img, "field 'mSetCarEventImg'", ImageView.class);
    target.mDrivingImg = Utils.findRequiredViewAsType(source, R.id.driving_licence_img, "field 'mDrivingImg'", ImageView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.linear_content, "field 'mContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CarInfoTipsActivity target = this.target;
    // Rejects a second unbind, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so init must not run again on this instance.
    target.mEditCarImg = null;
    target.mLayout = null;
    target.mSetCarEventImg = null;
    target.mDrivingImg = null;
    target.mContent = null;
  }
}
