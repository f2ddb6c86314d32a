/*
 * Feeds an ExpandableListView with groups of car-model parameters, where each group has a title
 * and a list of name and description entries. setData replaces the groups and resets a flag per
 * group, and the expand and collapse callbacks write those flags. getGroupView and getChildView
 * inflate a new row on each call. A group row's arrow icon and spacing follow its expanded state,
 * and the last child of a group shows a space instead of a divider.
 */
package com.alretia.tantan.iov.app.car;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.alretia.tantan.iov.app.webserver.result.car.CarModelDetail;
import com.alretia.tantan.iov.app.webserver.result.car.CarModelParams;

import java.util.ArrayList;

/**
 * 车参数配置适配器
 */
public class CarModelParamsAdapter extends BaseExpandableListAdapter
        implements ExpandableListView.OnGroupCollapseListener, ExpandableListView.OnGroupExpandListener {
    /**
     * Holds the adapter's own list; setData copies the caller's elements into it, so later changes
     * to the caller's list do not reach the adapter.
     */
    private ArrayList<CarModelParams> mGroupData = new ArrayList<>();
    private Context mContext;
    /**
     * One expanded flag per group, sized in setData; it stays null until setData runs.
     */
    private boolean[] isOpen;
    private LayoutInflater mInflater;

    public CarModelParamsAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * The argument must be non-null, because addAll on null throws; every flag starts as false
     * after each call.
     */
    public void setData(ArrayList<CarModelParams> data) {
        mGroupData.clear();
        mGroupData.addAll(data);
        isOpen = new boolean[mGroupData.size()];
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return mGroupData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group's params list must be non-null, or counting children throws.
        return mGroupData.get(groupPosition).params.size();
    }

    @Override
    public CarModelParams getGroup(int groupPosition) {
        return mGroupData.get(groupPosition);
    }

    @Override
    public CarModelDetail getChild(int groupPosition, int childPosition) {
        return mGroupData.get(groupPosition).params.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions; hasStableIds returns false, so the list does not rely on them
        // staying the same across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        CarModelParams param = mGroupData.get(groupPosition);
        // A new row is inflated on every call and convertView is not used, so the holder only
        // gathers the lookups for this one row.
        GroupViewHolder groupHolder = new GroupViewHolder();
        View view = mInflater.inflate(R.layout.car_params_item, parent, false);
        groupHolder.titleTv = view.findViewById(R.id.title);
        groupHolder.check = view.findViewById(R.id.check);
        groupHolder.divideLine = view.findViewById(R.id.divide_line);
        groupHolder.space = view.findViewById(R.id.space);
        // A null or empty title shows blank text.
        String title = param.title;
        if (MyTextUtils.isNotEmpty(title)) {
            groupHolder.titleTv.setText(title);
        } else {
            groupHolder.titleTv.setText("");
        }

        // Expanded groups show the dropdown_b icon and a divider with no space; collapsed groups
        // show the plain icon and a space with no divider.
        if (isExpanded) {   // 展开item
            groupHolder.check.setImageResource(R.drawable.dropdown_b);
            ViewUtils.gone(groupHolder.space);
            ViewUtils.visible(groupHolder.divideLine);
        } else {
            groupHolder.check.setImageResource(R.drawable.dropdown);
            ViewUtils.visible(groupHolder.space);
            ViewUtils.gone(groupHolder.divideLine);
        }
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // The child row is inflated with no parent.
        View view = LayoutInflater.from(mContext).inflate(R.layout.car_params_child_item, null);
        ChildViewHolder holder = new ChildViewHolder();
        holder.nameTv = view.findViewById(R.id.name);
        holder.desTv = view.findViewById(R.id.des);
        holder.divideLine = view.findViewById(R.id.divide_line);
        holder.space = view.findViewById(R.id.space);
        view.setTag(holder);

        // A null child entry leaves the new row with its layout's default text and visibility.
        CarModelDetail detailParam = mGroupData.get(groupPosition).params.get(childPosition);
        if (detailParam != null) {
            holder.nameTv.setText(detailParam.name);
            holder.desTv.setText(detailParam.des);
            // Only the last child hides the divider; for a group of 3 params, children 0 and 1
            // show it and child 2 shows the space instead.
            if (childPosition == mGroupData.get(groupPosition).params.size() - 1) {
                ViewUtils.gone(holder.divideLine);
                ViewUtils.visible(holder.space);
            } else {
                ViewUtils.visible(holder.divideLine);
                ViewUtils.gone(holder.space);
            }
        }
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows cannot be selected.
        return false;
    }

    @Override
    public void onGroupCollapse(int groupPosition) {
        // The flags change only if the owning list registers this adapter as its collapse and
        // expand listener.
        isOpen[groupPosition] = false;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        isOpen[groupPosition] = true;
    }

    /**
     * Holds the views of one group row.
     */
    class GroupViewHolder {
        TextView titleTv;
        ImageView check;
        View divideLine;
        Space space;
    }

    /**
     * Holds the views of one child row; it is stored as the row's tag.
     */
    class ChildViewHolder {
        TextView nameTv;
        TextView desTv;
        View divideLine;
        Space space;
    }
}
