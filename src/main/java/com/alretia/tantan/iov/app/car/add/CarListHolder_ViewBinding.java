/*
 * Connects CarListHolder's eight view fields to their ids in the given view when constructed, and
 * unbind sets them back to null. Each lookup is ButterKnife's required lookup, which fails if the
 * id is missing or the view has another type.
 */
package com.alretia.tantan.iov.app.car.add;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.widget.CircularImage;

public class CarListHolder_ViewBinding implements Unbinder {
  private CarListHolder target;

  public CarListHolder_ViewBinding(CarListHolder target, View source) {
    this.target = target;

    target.mCarItem = Utils.findRequiredViewAsType(source, R.id.car_item, "field 'mCarItem'", RelativeLayout.class);
    target.mBgImg = Utils.findRequiredViewAsType(source, R.id.bg_img, "field 'mBgImg'", ImageView.class);
    target.mCarInfoLayout = Utils.findRequiredViewAsType(source, R.id.car_info_layout, "field 'mCarInfoLayout'", RelativeLayout.class);
    target.mCarIconLayout = Utils.findRequiredViewAsType(source, R.id.car_icon_layout, "field 'mCarIconLayout'", RelativeLayout.class);
    target.mCarAvatar = Utils.findRequiredViewAsType(source, R.id.common_car_avatar, "field 'mCarAvatar'", CircularImage.class);
    target.mCarName = Utils.findRequiredViewAsType(source, R.id.car_plate_num, "field 'mCarName'", TextView.class);
    target.mCarAge = Utils.findRequiredViewAsType(source, R.id.car_age, "field 'mCarAge'", TextView.class);
    target.mCarTypeName = Utils.findRequiredViewAsType(source, R.id.car_type_name, "field 'mCarTypeName'", TextView.class);
  }

  @Override
  public void unbind() {
    CarListHolder target = this.target;
    // A second unbind finds target already null and throws, so bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCarItem = null;
    target.mBgImg = null;
    target.mCarInfoLayout = null;
    target.mCarIconLayout = null;
    target.mCarAvatar = null;
    target.mCarName = null;
    target.mCarAge = null;
    target.mCarTypeName = null;
  }
}
