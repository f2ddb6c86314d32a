/*
 * Binds CarRecognizeActivity to its layout: text views, camera overlays and the two image views.
 * Both the front and back images get debounced listeners that call imgFront with the clicked view.
 * unbind() nulls every bound field and removes both listeners, and a repeated unbind throws.
 */
package com.alretia.tantan.iov.app.car.recognize;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.tantan.R;

public class CarRecognizeActivity_ViewBinding implements Unbinder {
  private CarRecognizeActivity target;

  /**
   * Held only so unbind() can remove the listener; the second field holds the back image.
   */
  private View view2131297217;

  private View view2131297214;

  public CarRecognizeActivity_ViewBinding(CarRecognizeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CarRecognizeActivity_ViewBinding(final CarRecognizeActivity target, View source) {
    this.target = target;

    View view;
    target.mTipText = Utils.findRequiredViewAsType(source, R.id.tip_text, "field 'mTipText'", TextView.class);
    target.tip_1 = Utils.findRequiredViewAsType(source, R.id.tip_1, "field 'tip_1'", TextView.class);
    target.tip_2 = Utils.findRequiredViewAsType(source, R.id.tip_2, "field 'tip_2'", TextView.class);
    // The view is looked up once, then cast to ImageView for the field and used as the click
    // source; this avoids a second lookup.
    view = Utils.findRequiredView(source, R.id.img_front, "field 'mFrontImg' and method 'imgFront'");
    target.mFrontImg = Utils.castView(view, R.id.img_front, "field 'mFrontImg'", ImageView.class);
    view2131297217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so imgFront can record its id in chooseView.
        target.imgFront(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "field 'mBackImg' and method 'imgFront'");
    target.mBackImg = Utils.castView(view, R.id.img_back, "field 'mBackImg'", ImageView.class);
    view2131297214 = view;
    // The same handler as the front image; only the view passed in differs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgFront(p0);
      }
    });
    // The camera overlays are plain fields with no click handling; the result handlers and the
    // RecBack reset hide or show them.
    target.mCaFrontImg = Utils.findRequiredViewAsType(source, R.id.ca_front, "field 'mCaFrontImg'", ImageView.class);
    target.mCaBackImg = Utils.findRequiredViewAsType(source, R.id.ca_back, "field 'mCaBackImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    CarRecognizeActivity target = this.target;
    // A second call finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTipText = null;
    target.tip_1 = null;
    target.tip_2 = null;
    // Image fields are nulled like the others, although their listeners are removed separately
    // below.
    target.mFrontImg = null;
    target.mBackImg = null;
    target.mCaFrontImg = null;
    target.mCaBackImg = null;

    // Both listeners are removed so the views stop calling imgFront on the released activity.
    view2131297217.setOnClickListener(null);
    view2131297217 = null;
    view2131297214.setOnClickListener(null);
    view2131297214 = null;
  }
}
