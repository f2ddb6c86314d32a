/*
 * Binds JniTestActivity's button2 and textView fields and routes button2 clicks to
 * onViewClicked(). button2 is both a field and a click target, so one lookup serves both. unbind()
 * nulls the fields, removes the listener, and throws if called twice.
 */
package com.alretia.tantan.iov.app;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.tantan.R;

public class JniTestActivity_ViewBinding implements Unbinder {
  private JniTestActivity target;

  private View button2View;

  public JniTestActivity_ViewBinding(JniTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JniTestActivity_ViewBinding(final JniTestActivity target, View source) {
    this.target = target;

    View view;
    // A single lookup for both uses; the message names both, so a missing id reports the field and
    // the handler together.
    view = Utils.findRequiredView(source, R.id.button2, "field 'button2' and method 'onViewClicked'");
    // castView throws if the found view is not a Button.
    target.button2 = Utils.castView(view, R.id.button2, "field 'button2'", Button.class);
    button2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    // Bound after the click listener; throws if the view is absent or not a TextView.
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    JniTestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button2 = null;
    target.textView = null;

    button2View.setOnClickListener(null);
    button2View = null;
  }
}
