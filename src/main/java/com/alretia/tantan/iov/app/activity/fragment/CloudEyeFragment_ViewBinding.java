/*
 * Binds a CloudEyeFragment's layout views to its fields and routes clicks on two views to its
 * takePic and video methods. The constructor fills the fields from the source tree and throws on
 * any missing or mistyped view; unbind, allowed once, nulls those fields and detaches both
 * listeners.
 */
package com.alretia.tantan.iov.app.activity.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.widget.CircleProgressView;
import com.alretia.tantan.iov.app.widget.VideoLoadTipView;

public class CloudEyeFragment_ViewBinding implements Unbinder {
  private CloudEyeFragment target;

  /**
   * These two views get click handlers only, so they are held here just so unbind can remove those
   * listeners.
   */
  private View view2131297444;

  private View view2131297450;

  public CloudEyeFragment_ViewBinding(final CloudEyeFragment target, View source) {
    this.target = target;

    View view;
    // A missing id makes Utils throw at that line, leaving earlier fields set and later ones
    // empty.
    target.mMapContainer = Utils.findRequiredView(source, R.id.map_container, "field 'mMapContainer'");
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", TextureMapView.class);
    target.mRecordProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mRecordProgress'", CircleProgressView.class);
    target.picAnimLayout = Utils.findRequiredView(source, R.id.pic_anim_layout, "field 'picAnimLayout'");
    target.picAnim = Utils.findRequiredView(source, R.id.pic_anim, "field 'picAnim'");
    target.recordVideoImg = Utils.findRequiredViewAsType(source, R.id.record_video_img, "field 'recordVideoImg'", ImageView.class);
    target.takePicImg = Utils.findRequiredViewAsType(source, R.id.take_pic_img, "field 'takePicImg'", ImageView.class);
    target.mVideoLoadTipView = Utils.findRequiredViewAsType(source, R.id.video_tip_view, "field 'mVideoLoadTipView'", VideoLoadTipView.class);
    view = Utils.findRequiredView(source, R.id.take_pic, "method 'takePic'");
    view2131297450 = view;
    // The debouncing listener ignores clicks until the main thread re-enables it, so a rapid
    // double tap runs takePic once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takePic();
      }
    });
    view = Utils.findRequiredView(source, R.id.video, "method 'video'");
    view2131297444 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.video();
      }
    });
  }

  @Override
  public void unbind() {
    CloudEyeFragment target = this.target;
    // this.target is cleared right after this check, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapContainer = null;
    target.mMapView = null;
    target.mRecordProgress = null;
    target.picAnimLayout = null;
    target.picAnim = null;
    target.recordVideoImg = null;
    target.takePicImg = null;
    target.mVideoLoadTipView = null;

    // Removing the listeners drops the handlers' captured reference to the fragment.
    view2131297450.setOnClickListener(null);
    view2131297450 = null;
    view2131297444.setOnClickListener(null);
    view2131297444 = null;
  }
}
