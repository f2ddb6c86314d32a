/*
 * Wires SdcardActivity's views: it stores the use button in the activity field and sends clicks on
 * the clear view to target.clear() through a debouncing listener that drops rapid repeat clicks.
 * The clear view is kept in view7f0901f6 so unbind can remove its listener; unbind nulls both
 * references and throws if called twice.
 */
package com.alretia.tantan.iov.app.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.widget.FullListHorizontalButton;

public class SdcardActivity_ViewBinding implements Unbinder {
  private SdcardActivity target;

  private View view7f0901f6;

  public SdcardActivity_ViewBinding(SdcardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SdcardActivity_ViewBinding(final SdcardActivity target, View source) {
    this.target = target;

    View view;
    target.use = Utils.findRequiredViewAsType(source, R.id.use, "field 'use'", FullListHorizontalButton.class);
    // A missing clear view throws here, at bind time, rather than on the first click.
    view = Utils.findRequiredView(source, R.id.clear, "method 'clear'");
    view7f0901f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear();
      }
    });
  }

  @Override
  public void unbind() {
    SdcardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.use = null;

    view7f0901f6.setOnClickListener(null);
    view7f0901f6 = null;
  }
}
