/*
 * Binds the clear and cannot-clear views of a VHForClearHistory and sends clicks on the clear view
 * to its onClear through a debouncing listener. unbind undoes both.
 */
package com.alretia.tantan.iov.app.navigation.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.tantan.R;

public class VHForClearHistory_ViewBinding implements Unbinder {
  private VHForClearHistory target;

  /**
   * Kept apart from the holder's field so the listener can still be removed after that field is
   * nulled.
   */
  private View mClearClickView;

  public VHForClearHistory_ViewBinding(final VHForClearHistory target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.clear, "field 'mClearView' and method 'onClear'");
    target.mClearView = view;
    mClearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClear();
      }
    });
    target.mNotClearView = Utils.findRequiredView(source, R.id.cannot_clear, "field 'mNotClearView'");
  }

  /**
   * A second call throws. Removing the listener drops the closure's reference to the holder.
   */
  @Override
  public void unbind() {
    VHForClearHistory target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClearView = null;
    target.mNotClearView = null;

    mClearClickView.setOnClickListener(null);
    mClearClickView = null;
  }
}
