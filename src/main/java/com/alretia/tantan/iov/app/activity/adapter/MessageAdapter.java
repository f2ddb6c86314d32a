/*
 * Backs a ListView of message entries and picks a row layout and a binder class from each entry's
 * msgType. setData puts each new batch in front of the existing entries. Two helpers look entries
 * up by msgTime: one returns the entry just above a given message, the other sets a map image path
 * on a message and redraws the list. getItemViewType and getViewTypeCount must agree, so that
 * ListView only hands a recycled convertView to rows with the same layout.
 */
package com.alretia.tantan.iov.app.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.activity.viewholder.VHForCarStart;
import com.alretia.tantan.iov.app.activity.viewholder.VHForEverydayTraceReport;
import com.alretia.tantan.iov.app.activity.viewholder.VHForServiceNotification;
import com.alretia.tantan.iov.app.activity.viewholder.VHForStarGet;
import com.alretia.tantan.iov.app.activity.viewholder.VHForTraceReport;
import com.alretia.tantan.iov.app.activity.viewholder.VHForXiTong;
import com.alretia.tantan.iov.app.activity.viewholder.VHForYoloYunYing;
import com.alretia.tantan.iov.app.webserver.result.three.message.MessageListEntity;

import java.util.ArrayList;
import java.util.LinkedList;

public class MessageAdapter extends BaseAdapter {
    /**
     * A LinkedList lets whole batches be inserted at the front.
     */
    private LinkedList<MessageListEntity> mData = new LinkedList<>();

    private LayoutInflater mInflater;
    private Context mContext;

    public MessageAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
    }

    public void setData(ArrayList<MessageListEntity> datas) {
        // Prepends the batch in its own order: with mData [C, D] and datas [A, B], the list
        // becomes [A, B, C, D].
        mData.addAll(0, datas);
        notifyDataSetChanged();
    }

    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so changes made through it alter the rows without a notify.
     */
    public LinkedList<MessageListEntity> getData() {
        return mData;
    }

    public MessageListEntity getPosData(int pos) {
        // Positions past the end give null; with three entries, pos 3 returns null.
        if (pos > (getCount() - 1)) {
            return null;
        }
        return mData.get(pos);
    }

    public MessageListEntity getUpPosData(long time) {
        // Finds the first entry with the given msgTime in a copy and returns the entry before it.
        // When the match is row 0, or nothing matches and pos stays -1, get throws for the
        // negative index and the catch leaves null as the result.
        LinkedList<MessageListEntity> tempData = new LinkedList<>(mData);
        int pos = -1;
        for (int i = 0; i < tempData.size(); i++) {
            MessageListEntity dataItem = tempData.get(i);
            if (dataItem.msgTime == time) {
                pos = i;
                break;
            }
        }

        MessageListEntity upDataItem = null;
        try {
            upDataItem = tempData.get( pos - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return upDataItem;
    }

    public void notifyMapImg(long msgTime, String appImgPath) {
        int pos = -1;
        // The search runs on a snapshot. The found index is then shifted by how many entries mData
        // has gained since the copy, which matches setData inserting at the front.
        LinkedList<MessageListEntity> tempData = new LinkedList<>(mData);
        for (int i = 0; i < tempData.size(); i++) {
            MessageListEntity temp = tempData.get(i);
            if (temp.msgTime == msgTime) {
                pos = i;
                break;
            }
        }

        // Nothing is changed or redrawn when no entry has that msgTime.
        if (pos >= 0 && mData.size() > 0) {
            mData.get(pos + (mData.size() - tempData.size())).msgContent.appMapImgPath = appImgPath;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mData == null ? 0 :mData.size();
    }

    @Override
    public MessageListEntity getItem(int position) {
        return mData == null ? null : mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Covers view types 0 through 10, the full range getItemViewType can return.
        return 11;
    }

    @Override
    public int getItemViewType(int position) {
        MessageListEntity entity = getItem(position);
        // The view type is msgType for 1 to 10, which getView handles; any other value maps to 0,
        // which gets the generic layout and is not bound.
        int type = entity.msgType;
        return (type >= 1 && type <= 10) ? type : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageListEntity entity = getItem(position);
        // A recycled convertView already has the layout for this view type, so only new rows are
        // inflated.
        if (convertView == null) {
            switch (getItemViewType(position)) {
                case 1:
                    convertView = mInflater.inflate(R.layout.msg_xi_tong_item, parent, false);
                    break;
                case 2:
                    convertView = mInflater.inflate(R.layout.msg_yolo_yun_ying_item, parent, false);
                    break;
                case 3:
                    convertView = mInflater.inflate(R.layout.msg_car_start_item, parent, false);
                    break;
                case 4:
                    convertView = mInflater.inflate(R.layout.msg_trace_report_item, parent, false);
                    break;
                case 5:
                    convertView = mInflater.inflate(R.layout.msg_everyday_trace_total_report_item, parent, false);
                    break;
                case 6:
                    convertView = mInflater.inflate(R.layout.msg_star_get_item, parent, false);
                    break;
                case 7:
                    convertView = mInflater.inflate(R.layout.msg_car_start_item, parent, false);
                    break;
                case 8:
                    convertView = mInflater.inflate(R.layout.msg_yolo_yun_ying_item, parent, false);
                    break;
                case 9:
                    convertView = mInflater.inflate(R.layout.msg_car_start_item, parent, false);
                    break;
                case 10:
                    convertView = mInflater.inflate(R.layout.msg_service_notification_item, parent, false);
                    break;
                default:
                    convertView = mInflater.inflate(R.layout.msg_xi_tong_item, parent, false);
                    break;
            }
        }

        // A new binder object wraps the view on every call and nothing is kept in the view's tag.
        // Types 3, 7 and 9 share VHForCarStart, and types 2 and 8 share VHForYoloYunYing.
        switch (getItemViewType(position)) {
            case 1:
                new VHForXiTong(convertView).bindData(mContext, entity);
                break;
            case 2:
                new VHForYoloYunYing(convertView).bindData(mContext, entity);
                break;
            case 3:
                new VHForCarStart(convertView).bindData(mContext, entity);
                break;
            case 4:
                new VHForTraceReport(convertView).bindData(mContext, entity);
                break;
            case 5:
                new VHForEverydayTraceReport(convertView).bindData(mContext, entity);
                break;
            case 6:
                new VHForStarGet(convertView).bindData(mContext, entity);
                break;
            case 7:
                new VHForCarStart(convertView).bindData(mContext, entity);
                break;
            case 8:
                new VHForYoloYunYing(convertView).bindData(mContext, entity);
                break;
            case 9:
                new VHForCarStart(convertView).bindData(mContext, entity);
                break;
            case 10:
                new VHForServiceNotification(convertView).bindData(mContext, entity);
                break;
        }

        return convertView;
    }
}
