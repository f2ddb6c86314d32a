/*
 * Assigns VHForCarStart's six view fields from the card layout by id. unbind() nulls them and
 * throws if it is called twice.
 */
package com.alretia.tantan.iov.app.activity.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.tantan.R;

public class VHForCarStart_ViewBinding implements Unbinder {
  private VHForCarStart target;

  public VHForCarStart_ViewBinding(VHForCarStart target, View source) {
    this.target = target;

    // Each lookup fails with a message naming the field if the id is missing from the layout. The
    // typed lookups also fail if the view has a different class.
    target.carStartItem = Utils.findRequiredView(source, R.id.car_start_item, "field 'carStartItem'");
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.dianYa = Utils.findRequiredViewAsType(source, R.id.dian_ya, "field 'dianYa'", TextView.class);
  }

  @Override
  public void unbind() {
    VHForCarStart target = this.target;
    // Repeated unbinding is rejected rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.carStartItem = null;
    target.time = null;
    target.title = null;
    target.content = null;
    target.icon = null;
    // Unlike the fragment binding, there is no click listener to detach, because VHForCarStart
    // sets its own in bindData.
    target.dianYa = null;
  }
}
