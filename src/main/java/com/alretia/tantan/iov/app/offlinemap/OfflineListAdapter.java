/*
 * Feeds an ExpandableListView with one group per offline-map province and one child row per city,
 * taken from the list and manager given at construction. Groups above index 2 get an extra first
 * child standing for the whole province. getChildrenCount, isProvinceItem and getChildView all
 * decide this through isNormalProvinceGroup, so the row count and the index shift always agree.
 * Each child row is an OfflineChild view kept in a ViewHolder tag and rebound on reuse. The
 * province row is bound from an OfflineMapCity built from the province's own fields.
 */
package com.alretia.tantan.iov.app.offlinemap;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.maps.offlinemap.OfflineMapManager;
import com.amap.api.maps.offlinemap.OfflineMapProvince;
import com.alretia.tantan.R;

import java.util.List;

/**
 * Every province with its cities. Groups 0 to 2 (summary map, municipalities, Hong Kong/Macau)
 * list their cities only; a normal province (group 3 on) starts with a row for the whole
 * province, then its cities.
 */
public class OfflineListAdapter extends BaseExpandableListAdapter
        implements ExpandableListView.OnGroupCollapseListener, ExpandableListView.OnGroupExpandListener {
    /**
     * Passed to every OfflineChild the adapter creates, so each row can act on downloads through
     * the same manager.
     */
    private OfflineMapManager amapManager;
    /**
     * Group order is this list's order. Positions 0 to 2 never get a province row, whichever
     * province sits there.
     */
    private List<OfflineMapProvince> provinceList;
    private Activity mActivity;

    public OfflineListAdapter(List<OfflineMapProvince> provinceList, OfflineMapManager manager, Activity activity) {
        this.provinceList = provinceList;
        this.amapManager = manager;
        this.mActivity = activity;
    }

    @Override
    public int getGroupCount() {
        return provinceList.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return provinceList.get(groupPosition).getProvinceName();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Example: a province at group 5 with 10 cities yields 11 children, the extra one being
        // the province row at index 0. A group at position 1 with 4 cities yields just 4.
        int count = provinceList.get(groupPosition).getCityList().size();
        return isNormalProvinceGroup(groupPosition) ? count + 1 : count;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without a parent. On reuse only the province name text is rebound.
            convertView = LinearLayout.inflate(mActivity, R.layout.offlinemap_group, null);
        }
        TextView groupText = (TextView) convertView.findViewById(R.id.group_text);
        groupText.setText(provinceList.get(groupPosition).getProvinceName());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled row already carries the ViewHolder tagged in the else branch, so its
        // OfflineChild is rebound rather than rebuilt.
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            viewHolder = new ViewHolder();
            // The OfflineChild builds the row view. That view becomes convertView and carries the
            // holder as its tag, so later calls can find the same OfflineChild.
            viewHolder.mOfflineChild = new OfflineChild(mActivity, amapManager);
            convertView = viewHolder.mOfflineChild.getOffLineChildView();
            convertView.setTag(viewHolder);
        }
        OfflineMapProvince province = provinceList.get(groupPosition);
        // Child 0 of a group above 2 is the whole province. All other children are cities.
        if (isProvinceItem(groupPosition, childPosition)) {
            viewHolder.mOfflineChild.setProvince(true);
            // getCity builds a new OfflineMapCity on every bind, so the row shows the province's
            // values as they are at that moment.
            viewHolder.mOfflineChild.setOffLineCity(getCity(province), false);
        } else {
            // Skips past the province row: in group 4, child 3 shows city 2; in group 1, child 3
            // shows city 3.
            int cityIndex = isNormalProvinceGroup(groupPosition) ? childPosition - 1 : childPosition;
            viewHolder.mOfflineChild.setProvince(false);
            viewHolder.mOfflineChild.setOffLineCity(province.getCityList().get(cityIndex), false);
        }
        return convertView;
    }

    private boolean isProvinceItem(int groupPosition, int childPosition) {
        return isNormalProvinceGroup(groupPosition) && childPosition == 0;
    }

    /**
     * The whole province as one downloadable item.
     */
    private OfflineMapCity getCity(OfflineMapProvince p) {
        // Only name, size, completion code, state and URL are copied. Any other field keeps
        // whatever a new OfflineMapCity starts with.
        OfflineMapCity c = new OfflineMapCity();
        c.setCity(p.getProvinceName());
        c.setSize(p.getSize());
        c.setCompleteCode(p.getcompleteCode());
        c.setState(p.getState());
        c.setUrl(p.getUrl());
        return c;
    }

    private boolean isNormalProvinceGroup(int groupPosition) {
        // The one place the special groups 0 to 2 are decided. Changing the threshold moves the
        // child count and the index mapping together.
        return groupPosition > 2;
    }

    public final class ViewHolder {
        public OfflineChild mOfflineChild;
    }

    @Override
    public void onGroupCollapse(int groupPosition) {
    }

    @Override
    public void onGroupExpand(int groupPosition) {
    }
}
