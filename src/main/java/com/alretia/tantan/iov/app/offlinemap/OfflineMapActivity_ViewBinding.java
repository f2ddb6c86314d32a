/*
 * Connects the offline-map activity's two tab labels and two underline images to its fields, and
 * clears them once on unbind.
 */
package com.alretia.tantan.iov.app.offlinemap;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.tantan.R;

public class OfflineMapActivity_ViewBinding implements Unbinder {
  private OfflineMapActivity target;

  /**
   * With no view given, the window's decor view is the search root, so the content view must
   * already be set.
   */
  public OfflineMapActivity_ViewBinding(OfflineMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OfflineMapActivity_ViewBinding(OfflineMapActivity target, View source) {
    this.target = target;

    target.mDownloadText = Utils.findRequiredViewAsType(source, R.id.download_list_text, "field 'mDownloadText'", TextView.class);
    target.mLeftImg = Utils.findRequiredViewAsType(source, R.id.downloaded_img, "field 'mLeftImg'", ImageView.class);
    target.mDownloadedText = Utils.findRequiredViewAsType(source, R.id.downloaded_list_text, "field 'mDownloadedText'", TextView.class);
    target.mRightImg = Utils.findRequiredViewAsType(source, R.id.download_img, "field 'mRightImg'", ImageView.class);
  }

  /**
   * A second unbind throws because the target is dropped first. The fields are then nulled.
   */
  @Override
  public void unbind() {
    OfflineMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDownloadText = null;
    target.mLeftImg = null;
    target.mDownloadedText = null;
    target.mRightImg = null;
  }
}
