/*
 * Binding helper for UnBindDialog: it finds the ID and SN text views in a view tree and stores
 * them in the dialog's fields. unbind sets both fields back to null, and a second call to unbind
 * throws.
 */
package com.alretia.tantan.iov.app.util.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.tantan.R;

public class UnBindDialog_ViewBinding implements Unbinder {
  private UnBindDialog target;

  public UnBindDialog_ViewBinding(UnBindDialog target) {
    // The one-argument form uses the dialog window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  public UnBindDialog_ViewBinding(UnBindDialog target, View source) {
    this.target = target;

    target.mIdTv = Utils.findRequiredViewAsType(source, R.id.id, "field 'mIdTv'", TextView.class);
    target.mSnTv = Utils.findRequiredViewAsType(source, R.id.sn, "field 'mSnTv'", TextView.class);
  }

  @Override
  public void unbind() {
    UnBindDialog target = this.target;
    // Clearing the target first means a repeated unbind fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIdTv = null;
    target.mSnTv = null;
  }
}
