/*
 * Attaches SignActivity's two view fields and its three button handlers (sure, cancel and back) to
 * the layout, and unbind detaches them. Views are found under the given root view, or under the
 * decor view when the one-argument constructor is used. Each clicked view is kept in a field so
 * that unbind can clear its listener, and unbind throws if the bindings were already cleared.
 */
package com.alretia.tantan.iov.app.user;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.widget.SignView;

public class SignActivity_ViewBinding implements Unbinder {
  private SignActivity target;

  private View view7f0906e9;

  private View view7f09009d;

  private View view7f0900bb;

  public SignActivity_ViewBinding(SignActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignActivity_ViewBinding(final SignActivity target, View source) {
    this.target = target;

    View view;
    target.mSignView = Utils.findRequiredViewAsType(source, R.id.sign_view, "field 'mSignView'", SignView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.sure, "method 'sure'");
    view7f0906e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure();
      }
    });
    // The again button calls cancel, which clears the drawing instead of leaving the screen.
    view = Utils.findRequiredView(source, R.id.again, "method 'cancel'");
    view7f09009d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    view7f0900bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    SignActivity target = this.target;
    // target also marks whether bindings exist, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSignView = null;
    target.img = null;

    view7f0906e9.setOnClickListener(null);
    view7f0906e9 = null;
    view7f09009d.setOnClickListener(null);
    view7f09009d = null;
    view7f0900bb.setOnClickListener(null);
    view7f0900bb = null;
  }
}
