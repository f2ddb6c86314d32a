/*
 * Lists RightItem children as rows with text and an optional image, highlighting the row at the
 * selected index. setData swaps in the list, selection and click listener together and refreshes;
 * tapping a row's text reports its index and child to the listener.
 */
package com.alretia.tantan.iov.app.webview.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alretia.tantan.R;
import com.alretia.tantan.com.zoom.android.imageloader.ImageLoaderHelper;
import com.alretia.tantan.iov.app.ui.ViewHolder;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.alretia.tantan.iov.app.webview.data.RightItem;

import java.util.ArrayList;

public class RightItemPopAdapter extends BaseAdapter {
    public interface WebRightChildClickListener{
        public void onRightChildClick(int index, RightItem.RightChild child);
    }

    private LayoutInflater inflater = null;
    private ArrayList<RightItem.RightChild> mData;
    private Activity mActivity;
    private int mSelectItem;
    private WebRightChildClickListener mListener;

    public  RightItemPopAdapter(Activity activity ){
        this.mActivity = activity;
        inflater = LayoutInflater.from(activity);
    }

    /**
     * The list is held by reference, so later changes to it show only after another
     * notifyDataSetChanged.
     */
    public void setData(ArrayList<RightItem.RightChild> list, int selectItem, WebRightChildClickListener listener ){
        mData = list;
        mSelectItem = selectItem;
        mListener = listener;
        notifyDataSetChanged();
    }


    public int getCount() {
       // A null list counts as empty, so no rows are drawn before setData.
       return mData != null ? mData.size() : 0;
    }

    public RightItem.RightChild getItem(int i) {
        return mData.get(i);
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(final int position, View convertView, ViewGroup arg2) {
        // Recycled rows are reused as they are, so every view state below is set on each call.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.right_item_popwin_item, null);
        }
        ViewHolder.get(convertView, R.id.item_layout);
        TextView textView = ViewHolder.get(convertView, R.id.item_text);
        ImageView imageView = ViewHolder.get(convertView, R.id.item_img);
        final RightItem.RightChild child = getItem(position);
        textView.setText(child.txt);
        // The image is hidden when there is no URL, which also hides a picture left on a recycled
        // row.
        if(MyTextUtils.isNotEmpty(child.img)){
            ViewUtils.visible(imageView);
            ImageLoaderHelper.displayAvatar(child.img, imageView);
        }else {
            ViewUtils.gone(imageView);
        }
        // Both colours are set so a recycled row loses an old highlight; with mSelectItem 2 only
        // row 2 turns blue.
        if(mSelectItem == position){
            textView.setTextColor(mActivity.getResources()
                    .getColorStateList(R.color.text_blue_color));
        } else {
            textView.setTextColor(mActivity.getResources()
                    .getColorStateList(R.color.text_black_color));
        }
        // Set on the text only and replaced on each bind, so the captured position and child match
        // this row.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null){
                    mListener.onRightChildClick(position, child);
                }
            }
        });
        return convertView;
    }
}
