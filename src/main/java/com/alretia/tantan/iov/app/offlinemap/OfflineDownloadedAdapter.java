/*
 * Adapts a list of provinces to an expandable list: each province is a group row showing its name,
 * and each of its cities is a child row drawn by a reused OfflineChild. The list is held by
 * reference, so the owner can refill it and call notifyDataSetChanged to redraw. Child rows always
 * download by city name and never show the percent bar.
 */
package com.alretia.tantan.iov.app.offlinemap;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.maps.offlinemap.OfflineMapManager;
import com.amap.api.maps.offlinemap.OfflineMapProvince;
import com.alretia.tantan.R;

import java.util.List;

public class OfflineDownloadedAdapter extends BaseExpandableListAdapter
		implements ExpandableListView.OnGroupCollapseListener, ExpandableListView.OnGroupExpandListener {
	private OfflineMapManager amapManager;
	private List<OfflineMapProvince> provinceList = null;
	private Activity mActivity;
	public OfflineDownloadedAdapter(List<OfflineMapProvince> expandProvinceList, OfflineMapManager manager, Activity activity) {
		provinceList = expandProvinceList;
		amapManager = manager;
		mActivity = activity;
	}
	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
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
		return provinceList.get(groupPosition).getCityList().size();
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
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
			ViewGroup parent) { 
		if (convertView == null) {
			convertView = LinearLayout.inflate(mActivity, R.layout.offlinemap_group, null);
		}  
		TextView groupText=(TextView) convertView.findViewById(R.id.group_text);
		ImageView mImage = (ImageView)convertView.findViewById(R.id.group_image);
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
		// A new row creates its own OfflineChild, with its own Handler, and keeps it in the view's
		// tag. A recycled view gets that same OfflineChild back and is given another city, so the
		// row always shows the city just set.
		ViewHolder viewHolder = null;
		if (convertView != null) {
			viewHolder = (ViewHolder) convertView.getTag();
		} else {
			viewHolder = new ViewHolder();
			OfflineChild offLineChild = new OfflineChild(mActivity,amapManager);
			convertView = offLineChild.getOffLineChildView();
			viewHolder.mOfflineChild = offLineChild;
			convertView.setTag(viewHolder);
		}
		viewHolder.mOfflineChild.setProvince(false);
		OfflineMapCity mapCity = provinceList.get(groupPosition).getCityList().get(childPosition);
		// false hides the percent bar and text in this list.
		viewHolder.mOfflineChild.setOffLineCity(mapCity, false);
		return convertView;
	}

	/**
	 * True only for the first child of a group at position 3 or above; groups 0 to 2 never
	 * qualify.
	 */
	private boolean isProvinceItem(int groupPosition, int childPosition) {
		return isNormalProvinceGroup(groupPosition) && childPosition == 0;
	}

	/**
	 * Copies a province's name, size, completion percent, state and URL into a new city object
	 * that OfflineChild.setOffLineCity can display as one row.
	 */
	public OfflineMapCity getCicy(OfflineMapProvince p) {
		OfflineMapCity c = new OfflineMapCity();
		c.setCity(p.getProvinceName());
		c.setSize(p.getSize());
		c.setCompleteCode(p.getcompleteCode());
		c.setState(p.getState());
		c.setUrl(p.getUrl());
		return c;
	}

	private boolean isNormalProvinceGroup(int groupPosition){
		return groupPosition > 2;
	}
	/**
	 * Kept in each child view's tag so a recycled view finds its OfflineChild.
	 */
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
