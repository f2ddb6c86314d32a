/*
 * Fills the view fields of a ListChooseAdapter.Holder from a row view and clears them again: the
 * constructor looks up each id in the given source view, and unbind drops the holder and its four
 * references.
 */
package com.alretia.tantan.iov.app.util.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.tantan.R;

public class ListChooseAdapter$Holder_ViewBinding implements Unbinder {
  private ListChooseAdapter.Holder target;

  public ListChooseAdapter$Holder_ViewBinding(ListChooseAdapter.Holder target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing from the row or
    // the view has another type; short_line is taken as a plain View.
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mLayout'", LinearLayout.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mCheckImage = Utils.findRequiredViewAsType(source, R.id.check_img, "field 'mCheckImage'", ImageView.class);
    target.mShortLine = Utils.findRequiredView(source, R.id.short_line, "field 'mShortLine'");
  }

  @Override
  public void unbind() {
    ListChooseAdapter.Holder target = this.target;
    // A second unbind is refused, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout = null;
    target.mName = null;
    target.mCheckImage = null;
    target.mShortLine = null;
  }
}
