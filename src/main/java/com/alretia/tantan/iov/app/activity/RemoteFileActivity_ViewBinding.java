/*
 * Looks up RemoteFileActivity's views and assigns them to the activity's fields: two radio groups
 * with their buttons, a pull-to-refresh list and two layouts. No listeners are installed here, so
 * no view references are kept beyond the target, and unbind only nulls the activity's fields.
 */
package com.alretia.tantan.iov.app.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.tantan.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class RemoteFileActivity_ViewBinding implements Unbinder {
  private RemoteFileActivity target;

  public RemoteFileActivity_ViewBinding(RemoteFileActivity target) {
    // Uses the window's decor view as the root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public RemoteFileActivity_ViewBinding(RemoteFileActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type, and the message
    // names the field, so a mismatched layout fails at bind time rather than later.
    target.mRadioGroup4g = Utils.findRequiredViewAsType(source, R.id.radio_group_4g, "field 'mRadioGroup4g'", RadioGroup.class);
    target.mLeftBtn4g = Utils.findRequiredViewAsType(source, R.id.driving_video_4g, "field 'mLeftBtn4g'", RadioButton.class);
    target.mRightBtn4g = Utils.findRequiredViewAsType(source, R.id.cap_video_4g, "field 'mRightBtn4g'", RadioButton.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
    target.mLeftBtn = Utils.findRequiredViewAsType(source, R.id.driving_video, "field 'mLeftBtn'", RadioButton.class);
    target.mCenterBtn = Utils.findRequiredViewAsType(source, R.id.voice_video, "field 'mCenterBtn'", RadioButton.class);
    target.mRightBtn = Utils.findRequiredViewAsType(source, R.id.stop_video, "field 'mRightBtn'", RadioButton.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", PullToRefreshListView.class);
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mMainLayout'", RelativeLayout.class);
    target.mDataLayout = Utils.findRequiredViewAsType(source, R.id.data_layout, "field 'mDataLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RemoteFileActivity target = this.target;
    // Calling unbind twice fails here with an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadioGroup4g = null;
    target.mLeftBtn4g = null;
    target.mRightBtn4g = null;
    target.mRadioGroup = null;
    target.mLeftBtn = null;
    target.mCenterBtn = null;
    target.mRightBtn = null;
    target.mListView = null;
    target.mMainLayout = null;
    target.mDataLayout = null;
  }
}
