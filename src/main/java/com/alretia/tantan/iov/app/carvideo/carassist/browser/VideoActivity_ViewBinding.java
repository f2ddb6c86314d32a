/*
 * Wires VideoActivity's views to its fields and click methods. The constructor looks up each view
 * by id inside a root view and stores it on the activity. For the pic, back, delete, share and
 * save views it installs a debouncing listener that calls the matching activity method, and keeps
 * those views here. unbind() reverses this once: it nulls the activity's fields and removes the
 * listeners.
 */
package com.alretia.tantan.iov.app.carvideo.carassist.browser;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.widget.VideoLoadTipView;

/**
 * Binds VideoActivity's title, menu and tip views and its five click handlers.
 */
public class VideoActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind(), which makes a second unbind fail.
   */
  private VideoActivity target;

  /**
   * The five clickable views are held so unbind can remove their listeners.
   */
  private View viewPic;

  private View viewBack;

  private View viewDelete;

  private View viewShare;

  private View viewSave;

  public VideoActivity_ViewBinding(VideoActivity target) {
    // With only the activity given, the window's decor view is the root searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public VideoActivity_ViewBinding(final VideoActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws when the layout has no view with that id, so a layout change
    // shows up at bind time.
    target.mVideoLoadTipView = Utils.findRequiredViewAsType(source, R.id.video_tip_view, "field 'mVideoLoadTipView'", VideoLoadTipView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    // The pic view is both a field and a click target, so it is looked up once and used for both.
    view = Utils.findRequiredView(source, R.id.pic, "field 'pic' and method 'pic'");
    target.pic = view;
    viewPic = view;
    // Debouncing drops a click that follows another too quickly, so a double tap runs pic() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pic();
      }
    });
    target.lastLocation = Utils.findRequiredView(source, R.id.last_location, "field 'lastLocation'");
    target.myTitle = Utils.findRequiredView(source, R.id.my_title, "field 'myTitle'");
    target.mTitleLayout = Utils.findRequiredView(source, R.id.title_layout, "field 'mTitleLayout'");
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.headerLayout = Utils.findRequiredView(source, R.id.header_layout, "field 'headerLayout'");
    target.menuLayout = Utils.findRequiredView(source, R.id.menu_layout, "field 'menuLayout'");
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "method 'delete'");
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "method 'share'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "method 'save'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  public void unbind() {
    VideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoLoadTipView = null;
    target.time = null;
    target.pic = null;
    target.lastLocation = null;
    target.myTitle = null;
    target.mTitleLayout = null;
    target.mTitle = null;
    target.headerLayout = null;
    target.menuLayout = null;

    // Removing the listeners stops the views from holding the activity through these anonymous
    // listeners.
    viewPic.setOnClickListener(null);
    viewPic = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
