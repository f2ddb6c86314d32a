/*
 * Binds an AlbumPickerActivity's views and click handlers and releases them on unbind. The
 * constructor looks up each required view in the source view, sets the activity's fields and
 * attaches debounced listeners that call submitPic, clickPreview, clickLeftBtn and clickCancel.
 * unbind nulls those fields, detaches the listeners and may run only once.
 */
package com.alretia.tantan.iov.app.picker;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.tantan.R;

public class AlbumPickerActivity_ViewBinding implements Unbinder {
  private AlbumPickerActivity target;

  /**
   * Views that received listeners, kept so that unbind can detach them.
   */
  private View view2131297198;

  private View view2131296492;

  private View view2131297148;

  private View view2131297153;

  public AlbumPickerActivity_ViewBinding(AlbumPickerActivity target) {
    // Uses the window's decor view as the root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  public AlbumPickerActivity_ViewBinding(final AlbumPickerActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails when the id is absent from the layout; the quoted text names the
    // field or method in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_pic_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.id_submit, "field 'mSubmitTV' and method 'submitPic'");
    target.mSubmitTV = Utils.castView(view, R.id.id_submit, "field 'mSubmitTV'", Button.class);
    view2131297198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitPic();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_preview_pic, "field 'mPreviewTV' and method 'clickPreview'");
    target.mPreviewTV = Utils.castView(view, R.id.btn_preview_pic, "field 'mPreviewTV'", TextView.class);
    view2131296492 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPreview();
      }
    });
    // The activity's onCreate later replaces this listener with its own.
    view = Utils.findRequiredView(source, R.id.header_left_title, "field 'mHeadLeftView' and method 'clickLeftBtn'");
    target.mHeadLeftView = Utils.castView(view, R.id.header_left_title, "field 'mHeadLeftView'", TextView.class);
    view2131297148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLeftBtn();
      }
    });
    // Only a listener is set here, because the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.header_right_title, "method 'clickCancel'");
    view2131297153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCancel();
      }
    });
  }

  @Override
  public void unbind() {
    AlbumPickerActivity target = this.target;
    // A second call throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSubmitTV = null;
    target.mPreviewTV = null;
    target.mHeadLeftView = null;

    // Detaching the listeners drops their references to the activity.
    view2131297198.setOnClickListener(null);
    view2131297198 = null;
    view2131296492.setOnClickListener(null);
    view2131296492 = null;
    view2131297148.setOnClickListener(null);
    view2131297148 = null;
    view2131297153.setOnClickListener(null);
    view2131297153 = null;
  }
}
