/*
 * Binds CarRecImgActivity to its layout: the preview ImageView field and three debounced click
 * handlers for done, rec_again and close. Each clickable view is kept in a field so unbind() can
 * remove its listener and drop references. Calling unbind() a second time throws because target is
 * cleared on the first call.
 */
package com.alretia.tantan.iov.app.car.recognize;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.tantan.R;

public class CarRecImgActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a repeated unbind is detected.
   */
  private CarRecImgActivity target;

  /**
   * Each held view is a clicked view kept only so unbind() can remove its listener.
   */
  private View view2131296899;

  private View view2131297758;

  private View view2131296764;

  public CarRecImgActivity_ViewBinding(CarRecImgActivity target) {
    // Uses the window's decor view as the root, so the ids are searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public CarRecImgActivity_ViewBinding(final CarRecImgActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife throws if the id is missing or has the wrong type; the quoted text names the
    // field in that error.
    target.mRecImg = Utils.findRequiredViewAsType(source, R.id.rec_img, "field 'mRecImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.done, "method 'done'");
    view2131296899 = view;
    // The ButterKnife debouncing listener ignores extra clicks until the current one has been
    // handled, so a double tap cannot start two uploads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.done();
      }
    });
    view = Utils.findRequiredView(source, R.id.rec_again, "method 'recAgain'");
    view2131297758 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recAgain();
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "method 'close'");
    view2131296764 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    CarRecImgActivity target = this.target;
    // Clearing target first makes any later unbind() fail fast instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecImg = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    view2131296899.setOnClickListener(null);
    view2131296899 = null;
    view2131297758.setOnClickListener(null);
    view2131297758 = null;
    view2131296764.setOnClickListener(null);
    view2131296764 = null;
  }
}
