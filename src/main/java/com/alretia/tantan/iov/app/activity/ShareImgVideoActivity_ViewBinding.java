/*
 * Binds ShareImgVideoActivity's image, text fields, counter and video badge from a root view. It
 * sends the image view's clicks to img() and the save view's clicks to share(). Each lookup by id
 * fails with the quoted description if the view is missing. The save view is stored only for its
 * listener, since the activity has no field for it. unbind clears the five fields, detaches both
 * listeners and throws if called a second time.
 */
package com.alretia.tantan.iov.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.tantan.R;

public class ShareImgVideoActivity_ViewBinding implements Unbinder {
  private ShareImgVideoActivity target;

  private View imgView;

  private View saveView;

  public ShareImgVideoActivity_ViewBinding(ShareImgVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShareImgVideoActivity_ViewBinding(final ShareImgVideoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img, "field 'img' and method 'img'");
    target.img = Utils.castView(view, R.id.img, "field 'img'", ImageView.class);
    imgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.img();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", EditText.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    target.editLength = Utils.findRequiredViewAsType(source, R.id.edit_length, "field 'editLength'", TextView.class);
    // Kept as a plain View because the activity only toggles its visibility.
    target.videoTag = Utils.findRequiredView(source, R.id.video_tag, "field 'videoTag'");
    view = Utils.findRequiredView(source, R.id.save, "method 'share'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
  }

  @Override
  public void unbind() {
    ShareImgVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.title = null;
    target.editText = null;
    target.editLength = null;
    target.videoTag = null;

    // Both listeners hold the activity, so they are removed before the stored views are dropped.
    imgView.setOnClickListener(null);
    imgView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
