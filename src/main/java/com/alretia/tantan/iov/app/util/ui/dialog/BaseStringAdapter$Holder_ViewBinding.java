/*
 * Attaches the three views of a BaseStringAdapter row to its holder's fields by id and detaches
 * them again. Each lookup throws if the id is missing or the view has the wrong type; unbind nulls
 * the fields and throws on a second call.
 */
package com.alretia.tantan.iov.app.util.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.tantan.R;

public class BaseStringAdapter$Holder_ViewBinding implements Unbinder {
  private BaseStringAdapter.Holder target;

  public BaseStringAdapter$Holder_ViewBinding(BaseStringAdapter.Holder target, View source) {
    this.target = target;

    target.mLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mLayout'", RelativeLayout.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mCheckImage = Utils.findRequiredViewAsType(source, R.id.check_img, "field 'mCheckImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    BaseStringAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at once.
    this.target = null;

    target.mLayout = null;
    target.mName = null;
    target.mCheckImage = null;
  }
}
