/*
 * Connects a SinglePickAdapter holder to its image view: the constructor finds the required view
 * by id and assigns it to the holder's field, and unbind clears that field once.
 */
package com.alretia.tantan.iov.app.picker.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.tantan.R;

public class SinglePickAdapter$SinglePickerHolder_ViewBinding implements Unbinder {
  private SinglePickAdapter.SinglePickerHolder target;

  public SinglePickAdapter$SinglePickerHolder_ViewBinding(SinglePickAdapter.SinglePickerHolder target,
      View source) {
    this.target = target;

    // ButterKnife's required lookup fails with an exception if the view is missing or has another
    // type.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.singlephoto_wall_item_photo, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    SinglePickAdapter.SinglePickerHolder target = this.target;
    // The target is nulled below, so a second unbind fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
