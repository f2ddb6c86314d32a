/*
 * Fills the two TextViews of a VHForAddress from its item view and clears them on unbind. Each
 * lookup throws if its id is missing or is not a TextView.
 */
package com.alretia.tantan.iov.app.navigation.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.tantan.R;

public class VHForAddress_ViewBinding implements Unbinder {
  private VHForAddress target;

  public VHForAddress_ViewBinding(VHForAddress target, View source) {
    this.target = target;

    target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameTextView'", TextView.class);
    target.mAddressTextView = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'mAddressTextView'", TextView.class);
  }

  /**
   * Nulls the target first, so a second call throws.
   */
  @Override
  public void unbind() {
    VHForAddress target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameTextView = null;
    target.mAddressTextView = null;
  }
}
