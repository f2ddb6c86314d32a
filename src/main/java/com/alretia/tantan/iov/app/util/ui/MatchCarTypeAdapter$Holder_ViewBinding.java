/*
 * Wires the four views of a match car type row into a MatchCarTypeAdapter.Holder and later
 * releases them. The constructor fills the holder's fields from the row view, and unbind clears
 * them again, once per binding.
 */
package com.alretia.tantan.iov.app.util.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.tantan.R;

public class MatchCarTypeAdapter$Holder_ViewBinding implements Unbinder {
  private MatchCarTypeAdapter.Holder target;

  public MatchCarTypeAdapter$Holder_ViewBinding(MatchCarTypeAdapter.Holder target, View source) {
    this.target = target;

    // Each view is looked up by id inside the row view; findRequiredView fails with an exception
    // naming the field if the id is absent.
    target.mLayout = Utils.findRequiredView(source, R.id.item_layout, "field 'mLayout'");
    target.mBrandName = Utils.findRequiredViewAsType(source, R.id.brand_name, "field 'mBrandName'", TextView.class);
    target.mTypeName = Utils.findRequiredViewAsType(source, R.id.family_name, "field 'mTypeName'", TextView.class);
    target.mCheckImage = Utils.findRequiredViewAsType(source, R.id.check_img, "field 'mCheckImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    MatchCarTypeAdapter.Holder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout = null;
    target.mBrandName = null;
    target.mTypeName = null;
    target.mCheckImage = null;
  }
}
