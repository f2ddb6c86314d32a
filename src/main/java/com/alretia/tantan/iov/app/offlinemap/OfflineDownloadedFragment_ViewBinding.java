/*
 * Connects seven views of the downloaded-maps fragment's layout to its fields, and clears them
 * again when the view is torn down. The constructor runs once against the inflated root, and
 * unbind may be called only once after it.
 */
package com.alretia.tantan.iov.app.offlinemap;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.widget.ExpandableListViewNoScroll;
import com.alretia.tantan.iov.app.widget.ListViewNoVScroll;

public class OfflineDownloadedFragment_ViewBinding implements Unbinder {
  private OfflineDownloadedFragment target;

  /**
   * Each lookup searches source for the id and fails at once if the view is absent or of another
   * type. The quoted field name goes into that error message.
   */
  public OfflineDownloadedFragment_ViewBinding(OfflineDownloadedFragment target, View source) {
    this.target = target;

    target.mWifiTip = Utils.findRequiredViewAsType(source, R.id.wifi_tip_text, "field 'mWifiTip'", TextView.class);
    target.mRecommendLayout = Utils.findRequiredViewAsType(source, R.id.recommend_layout, "field 'mRecommendLayout'", LinearLayout.class);
    target.mDownloadingLayout = Utils.findRequiredViewAsType(source, R.id.downloading_layout, "field 'mDownloadingLayout'", LinearLayout.class);
    target.mDownloadedLayout = Utils.findRequiredViewAsType(source, R.id.downloaded_layout, "field 'mDownloadedLayout'", LinearLayout.class);
    target.mRecommendList = Utils.findRequiredViewAsType(source, R.id.recommend_map_list, "field 'mRecommendList'", ListViewNoVScroll.class);
    target.mDownLoadingList = Utils.findRequiredViewAsType(source, R.id.downloading_map_list, "field 'mDownLoadingList'", ListViewNoVScroll.class);
    target.mDownLoadedList = Utils.findRequiredViewAsType(source, R.id.downloaded_map_list, "field 'mDownLoadedList'", ExpandableListViewNoScroll.class);
  }

  /**
   * The binding drops its target before nulling the fields, so a second call finds null and throws
   * instead of clearing twice. Nulling lets the fragment stop holding views it no longer shows.
   */
  @Override
  public void unbind() {
    OfflineDownloadedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWifiTip = null;
    target.mRecommendLayout = null;
    target.mDownloadingLayout = null;
    target.mDownloadedLayout = null;
    target.mRecommendList = null;
    target.mDownLoadingList = null;
    target.mDownLoadedList = null;
  }
}
