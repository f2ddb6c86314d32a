/*
 * Wires PictureMapActivity's views and click handlers to a view tree, and detaches them later. The
 * constructor looks up each required view and assigns it to the activity's field. For the
 * fullscreen, back, delete, share and save controls it also installs a debouncing click listener
 * that calls the matching activity method, and keeps those five views in fields. unbind may run
 * once after construction: it nulls the activity's view fields, clears each stored listener and
 * drops the stored views.
 */
package com.alretia.tantan.iov.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.tantan.R;

public class PictureMapActivity_ViewBinding implements Unbinder {
  private PictureMapActivity target;

  private View view2131297088;

  private View view2131296443;

  private View view2131296842;

  private View view2131297922;

  private View view2131297833;

  /**
   * Uses the activity window's decor view as the root, so setContentView must already have run or
   * the required lookups fail.
   */
  public PictureMapActivity_ViewBinding(PictureMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PictureMapActivity_ViewBinding(final PictureMapActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.imgLayout = Utils.findRequiredView(source, R.id.img_layout, "field 'imgLayout'");
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.mMapContainer = Utils.findRequiredView(source, R.id.video_map_container, "field 'mMapContainer'");
    // The fullscreen view is both a field and a click target, so it is found once and then cast to
    // ImageView; a view of another type fails in castView.
    view = Utils.findRequiredView(source, R.id.fullscreen, "field 'mFullScreen' and method 'fullscreen'");
    target.mFullScreen = Utils.castView(view, R.id.fullscreen, "field 'mFullScreen'", ImageView.class);
    view2131297088 = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled on the
    // main thread, so a fast double tap calls fullscreen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fullscreen();
      }
    });
    target.mTitleLayout = Utils.findRequiredView(source, R.id.title_layout, "field 'mTitleLayout'");
    target.menuLayout = Utils.findRequiredView(source, R.id.menu_layout, "field 'menuLayout'");
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    view2131296443 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "method 'delete'");
    view2131296842 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "method 'share'");
    view2131297922 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "method 'save'");
    view2131297833 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  public void unbind() {
    PictureMapActivity target = this.target;
    // A second unbind fails here instead of dereferencing the view fields that the first call
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.imgLayout = null;
    target.img = null;
    target.mMapContainer = null;
    target.mFullScreen = null;
    target.mTitleLayout = null;
    target.menuLayout = null;

    // Removing each listener breaks the reference from the view back to the anonymous listener
    // and, through it, to the activity.
    view2131297088.setOnClickListener(null);
    view2131297088 = null;
    view2131296443.setOnClickListener(null);
    view2131296443 = null;
    view2131296842.setOnClickListener(null);
    view2131296842 = null;
    view2131297922.setOnClickListener(null);
    view2131297922 = null;
    view2131297833.setOnClickListener(null);
    view2131297833 = null;
  }
}
