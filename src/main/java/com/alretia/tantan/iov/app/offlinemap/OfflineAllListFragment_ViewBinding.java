/*
 * Links the fragment's mAllOfflineMapList field to the ExpandableListView with id
 * province_download_list and fails if that view is missing.
 */
package com.alretia.tantan.iov.app.offlinemap;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.tantan.R;

public class OfflineAllListFragment_ViewBinding implements Unbinder {
  private OfflineAllListFragment target;

  public OfflineAllListFragment_ViewBinding(OfflineAllListFragment target, View source) {
    this.target = target;

    target.mAllOfflineMapList = Utils.findRequiredViewAsType(source, R.id.province_download_list, "field 'mAllOfflineMapList'", ExpandableListView.class);
  }

  @Override
  public void unbind() {
    OfflineAllListFragment target = this.target;
    // unbind clears the field, and a second call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAllOfflineMapList = null;
  }
}
