/*
 * Backs a list of buttons, one per Item: each row's button takes the item's background resource
 * and text, and a click on it is passed with its position and item to the CallBack set through
 * setCallBack. The list is held by reference, so changes to it show after the adapter is
 * refreshed.
 */
package com.alretia.tantan.iov.app.util.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.util.holder.DialogViewHolder;

import java.util.List;

public class DialogListAdapter extends BaseAdapter {

	/**
	 * Row data: imgSrcId is used as the button's background resource and des as its text.
	 */
	public static class Item{
		public int imgSrcId;
		public boolean isNotClick;
		public String des;
	}
	public interface CallBack{
		public void onItemClick(int position,Item item);
	}
	
	private CallBack mCallBack;
	
	public void setCallBack(CallBack callBack) {
		mCallBack = callBack;
	}

	private Context mContext;
	private LayoutInflater inflater = null;
	private List<Item> mItemList;

	public DialogListAdapter(Context context,List<Item> list) {
		mContext = context;
		mItemList = list;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return mItemList == null ? 0 : mItemList.size();
	}

	@Override
	public Item getItem(int position) {
		return mItemList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A row is inflated only when there is no recycled view to reuse.
		if(convertView == null){
			convertView = inflater.inflate(R.layout.dialog_list_item, null);
		}
		Button btn = DialogViewHolder.get(convertView, R.id.btn);
		final Item item = getItem(position);
		btn.setBackgroundResource(item.imgSrcId);
		// The listener is replaced on every bind, so a recycled button reports its current
		// position and item, not the ones it was first built for.
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mCallBack != null){
					mCallBack.onItemClick(position, item);
				}
			}
		});
		// A null or empty des clears the text, so a reused button does not keep an earlier row's
		// label.
		if(!TextUtils.isEmpty(item.des)){
			btn.setText(item.des);
		}else{
			btn.setText("");
		}
		return convertView;
	}

}
