/*
 * Connects the holder's fields to the views of its row: the constructor finds each view by id in
 * the given root and stores it in the matching field, and unbind later drops those references.
 * ButterKnife.bind in the holder finds this class by the holder's name plus _ViewBinding, so the
 * fields set here must match the holder's @BindView annotations.
 */
package com.alretia.tantan.iov.app.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.widget.CircularImage;
import com.alretia.tantan.iov.app.widget.ScrollTextView;

public class IndexCarListHolder_ViewBinding implements Unbinder {
  private IndexCarListHolder target;

  public IndexCarListHolder_ViewBinding(IndexCarListHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from the layout or the
    // view has another type.
    target.mCarItem = Utils.findRequiredViewAsType(source, R.id.car_item, "field 'mCarItem'", RelativeLayout.class);
    target.mCarAvatarBg = Utils.findRequiredViewAsType(source, R.id.car_avatar_bg, "field 'mCarAvatarBg'", ImageView.class);
    target.mCarAvatar = Utils.findRequiredViewAsType(source, R.id.common_car_avatar, "field 'mCarAvatar'", CircularImage.class);
    target.mCarInfoLayout = Utils.findRequiredViewAsType(source, R.id.car_info_layout, "field 'mCarInfoLayout'", LinearLayout.class);
    target.mCarName = Utils.findRequiredViewAsType(source, R.id.car_plate_num, "field 'mCarName'", TextView.class);
    target.mPopDownImg = Utils.findRequiredViewAsType(source, R.id.pop_down_img, "field 'mPopDownImg'", ImageView.class);
    target.mCarAge = Utils.findRequiredViewAsType(source, R.id.car_age, "field 'mCarAge'", TextView.class);
    target.mCarTypeName = Utils.findRequiredViewAsType(source, R.id.car_type_name, "field 'mCarTypeName'", ScrollTextView.class);
    // The arrow is only used as a plain View, so no type check is made.
    target.mRightArrow = Utils.findRequiredView(source, R.id.right_arrow, "field 'mRightArrow'");
  }

  @Override
  public void unbind() {
    IndexCarListHolder target = this.target;
    // Calling unbind a second time is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCarItem = null;
    target.mCarAvatarBg = null;
    target.mCarAvatar = null;
    target.mCarInfoLayout = null;
    target.mCarName = null;
    target.mPopDownImg = null;
    target.mCarAge = null;
    target.mCarTypeName = null;
    target.mRightArrow = null;
  }
}
