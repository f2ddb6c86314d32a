/*
 * Connects the views of a pic_item row to a PicAdapter.ViewHolder. The constructor finds each view
 * by id and stores it in the holder. unbind releases the holder, clears all six fields and fails
 * if it is called twice.
 */
package com.alretia.tantan.iov.app.activity.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.widget.CircleProgressView;

public class PicAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PicAdapter.ViewHolder target;

  public PicAdapter$ViewHolder_ViewBinding(PicAdapter.ViewHolder target, View source) {
    this.target = target;

    // The holder declares its own itemView field, looked up here by id, which hides the
    // RecyclerView root view of the same name.
    target.itemView = Utils.findRequiredView(source, R.id.item_view, "field 'itemView'");
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.progressBg = Utils.findRequiredView(source, R.id.progress_bg, "field 'progressBg'");
    target.lock = Utils.findRequiredViewAsType(source, R.id.lock, "field 'lock'", ImageView.class);
    target.choose = Utils.findRequiredViewAsType(source, R.id.choose, "field 'choose'", ImageView.class);
    // The R.id.progress view must be a CircleProgressView, or the typed lookup throws.
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressbar'", CircleProgressView.class);
  }

  @Override
  public void unbind() {
    PicAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemView = null;
    target.img = null;
    target.progressBg = null;
    target.lock = null;
    target.choose = null;
    target.progressbar = null;
  }
}
