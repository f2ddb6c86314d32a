/*
 * Backs the expandable list of the series screen. Its groups are the flat rows of header type 101
 * and series entries. One child list, filled by setChildData, holds the models of whichever series
 * was last loaded and is reported for every group. Group views pick a header or series layout and
 * draw an arrow and divider from the expanded state and the next row. Child views show a model
 * name with a checkbox; checking it reads the model's id, name and gas number and passes them to
 * the hosting activity.
 */
package com.alretia.tantan.iov.app.car.cartype;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.util.Log;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.alretia.tantan.iov.app.webserver.result.car.CarTypeEntity;

import java.util.ArrayList;

public class ChooseCarTypeAdapter extends BaseExpandableListAdapter {
    private Context        mContext;
    private LayoutInflater mInflater;

    private ArrayList<CarTypeEntity> mGroupData;

    /**
     * Shared by all groups: getChildrenCount and getChild ignore the group position, so only one
     * group should be expanded at a time.
     */
    private ArrayList<CarTypeEntity> mChildData = new ArrayList<>();

    class HeaderViewHolder {
        TextView seriesTv;
    }

    class GroupViewHolder {
        View      divideLine;
        ImageView arrow;
        TextView  typeTv;
    }

    public ChooseCarTypeAdapter(Context context, ArrayList<CarTypeEntity> groupData) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mGroupData = groupData;
    }

    /**
     * Copies the given models into the existing list; the caller must notify the adapter
     * afterwards for the rows to refresh.
     */
    public void setChildData(ArrayList<CarTypeEntity> list) {
        mChildData.clear();
        mChildData.addAll(list);
    }

    @Override
    public int getGroupCount() {
        return mGroupData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return mChildData.size();
    }

    @Override
    public CarTypeEntity getGroup(int groupPosition) {
        return mGroupData.get(groupPosition);
    }

    @Override
    public CarTypeEntity getChild(int groupPosition, int childPosition) {
        return mChildData.get(childPosition);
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
        // Ids are plain positions, which change when the lists are replaced.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        CarTypeEntity group = mGroupData.get(groupPosition);
        View v;

        if (group.getType() == 101) {
            HeaderViewHolder holderHd = new HeaderViewHolder();
            v = mInflater.inflate(R.layout.car_type_choose_serise_header, parent, false);
            holderHd.seriesTv = (TextView) v.findViewById(R.id.car_series_choose_header_name_tv);
            String name = group.getName();

            if (MyTextUtils.isNotEmpty(name)) {
                holderHd.seriesTv.setText(name);
            } else {
                holderHd.seriesTv.setText("");
            }

        } else {
            GroupViewHolder groupViewHolder = new GroupViewHolder();
            v = mInflater.inflate(R.layout.car_type_choose_serise_item, parent, false);
            groupViewHolder.typeTv = (TextView) v.findViewById(R.id.car_series_choose_item_name_tv);
            groupViewHolder.divideLine = v.findViewById(R.id.divide_line);
            groupViewHolder.arrow = (ImageView) v.findViewById(R.id.arrow);
            String name = group.getName();
            if (MyTextUtils.isNotEmpty(name)) {
                groupViewHolder.typeTv.setText(name);
            } else {
                groupViewHolder.typeTv.setText("");
            }
            if (isExpanded) {
                groupViewHolder.arrow.setImageResource(R.drawable.dropdown_b);
                ViewUtils.visible(groupViewHolder.divideLine);

            } else {
                groupViewHolder.arrow.setImageResource(R.drawable.dropdown);
                // A collapsed series row hides its divider when the next row is a header or when
                // it is the last row; otherwise the divider keeps the layout's default.
                if ((groupPosition + 1 < getGroupCount())
                    && mGroupData.get(groupPosition + 1).getType() == 101) {
                    ViewUtils.gone(groupViewHolder.divideLine);
                }
                if (groupPosition == getGroupCount() - 1) {
                    ViewUtils.gone(groupViewHolder.divideLine);
                }
            }
        }

        return v;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean
        isLastChild, View convertView, ViewGroup parent) {
        // Inflated without a parent, so the root's layout params from XML are not applied.
        final View v = LayoutInflater.from(mContext).inflate(R.layout.car_models_choose_item, null);
        ChildViewHolder childViewHolder = new ChildViewHolder();
        childViewHolder.divideLine = v.findViewById(R.id.divide_line);
        childViewHolder.divideLineLong = v.findViewById(R.id.divide_line_long);
        childViewHolder.modelCb = v.findViewById(R.id.car_model_choose_item_name_cb);
        childViewHolder.modelImg = (CheckBox) v.findViewById(R.id.car_model_choose_item_img);
        childViewHolder.modelText = (TextView) v.findViewById(R.id.car_model_choose_item_name);
        v.setTag(childViewHolder);

        // Only a change to checked reports a choice. The context is cast to ChooseCarTypeActivity,
        // so this adapter must be created by that activity.
        childViewHolder.modelImg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    final CarTypeEntity child = getChild(groupPosition, childPosition);
                    String modelId;
                    String modelName;
                    String modelGasNo;

                    // A model id that cannot be read is logged and sent as "0".
                    try {
                        modelId = child.getKeyId();
                    } catch (Exception e) {
                        Log.e("ChooseCarTypeAdapter", "modelId is error");
                        modelId = "0";
                    }
                    modelName = child.getName();
                    int gasNum = 0;
                    // A gas number that is null or not an integer is logged and sent as 0; "4"
                    // gives 4.
                    try {
                        modelGasNo = child.getGasNo();
                        gasNum = Integer.parseInt(modelGasNo);
                    } catch (Exception e) {
                        Log.e("ChooseCarTypeAdapter", "gasNum is error");
                    }

                    ((ChooseCarTypeActivity) mContext).onCarModelChose(modelId, getGroup(groupPosition).getName(),
                        modelName, gasNum);
                }
            }
        });

        childViewHolder.modelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the name checks the box, which fires the listener above; a box that is
                // already checked does not fire again.
                childViewHolder.modelImg.setChecked(true);
            }
        });

        CarTypeEntity bean = mChildData.get(childPosition);
        if (null != bean) {
            childViewHolder.modelText.setText(bean.getName());
        }
        // The last child shows the long divider instead of the short one, and hides both when the
        // next group is a header or this is the last group; other children show only the short
        // divider.
        if (childPosition == getChildrenCount(groupPosition) - 1) {
            ViewUtils.visible(childViewHolder.divideLineLong);
            ViewUtils.gone(childViewHolder.divideLine);
            if (groupPosition + 1 < getGroupCount()
                && mGroupData.get(groupPosition + 1).getType() == 101) {
                ViewUtils.gone(childViewHolder.divideLineLong, childViewHolder.divideLine);
            }
            if (groupPosition == getGroupCount() - 1) {
                ViewUtils.gone(childViewHolder.divideLineLong, childViewHolder.divideLine);
            }
        } else {
            ViewUtils.gone(childViewHolder.divideLineLong);
            ViewUtils.visible(childViewHolder.divideLine);
        }
        return v;
    }

    public void setGroupList(ArrayList<CarTypeEntity> groupData) {
        this.mGroupData = groupData;
    }

    class ChildViewHolder {
        View     divideLine;
        View     divideLineLong;
        View     modelCb;
        CheckBox modelImg;
        TextView modelText;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are not selectable, so choices come only through the checkbox listener.
        return false;
    }

}
