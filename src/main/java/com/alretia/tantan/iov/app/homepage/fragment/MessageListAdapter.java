/*
 * Shows message summaries in a RecyclerView. setData replaces the whole list and redraws every
 * row, and onBindViewHolder hands each MessageIndex to its ViewHolder. bindData fills the icon,
 * title, unread dot, time, content and switch icon, and makes the row open the message screen for
 * that message's msgType. A null list counts as empty.
 */
package com.alretia.tantan.iov.app.homepage.fragment;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alretia.tantan.R;
import com.alretia.tantan.com.zoom.android.imageloader.ImageLoaderHelper;
import com.alretia.tantan.iov.app.sys.navi.ActivityNav;
import com.alretia.tantan.iov.app.util.TimeUtils;
import com.alretia.tantan.iov.app.webserver.result.three.MessageIndex;

import java.util.ArrayList;

class MessageListAdapter extends RecyclerView.Adapter<MessageListAdapter.ViewHolder> {

  /**
   * Held by reference as passed to setData; null means no rows.
   */
  private ArrayList<MessageIndex> mData;
  private LayoutInflater mInflater     = null;
  private Activity       mActivity;

  //构造器
  public MessageListAdapter(Activity context) {
    mInflater = LayoutInflater.from(context);
    this.mActivity = context;
  }

  public void setData(ArrayList<MessageIndex> mData) {
    this.mData = mData;
    // Rebinds every row, since no diff against the previous list is made.
    this.notifyDataSetChanged();
  }

  public class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.message) View      message;
    @BindView(R.id.msg_switch) ImageView msg_switch;
    @BindView(R.id.title) TextView  title;
    @BindView(R.id.icon) ImageView icon;
    @BindView(R.id.msg_dot) ImageView msg_dot;
    @BindView(R.id.time) TextView  time;
    @BindView(R.id.content) TextView  content;

    //定义内部类Holder
    public ViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }

    public void bindData(final MessageIndex messageIndex) {
      ImageLoaderHelper.displayAvatar(messageIndex.icon, icon);
      title.setText(messageIndex.title);
      //有未读消息时显示红点
      msg_dot.setVisibility(messageIndex.redNum > 0 ? View.VISIBLE : View.GONE);
      time.setText(TimeUtils.getHHMM(messageIndex.messageTime));
      content.setText(messageIndex.content);
      // A msgSwitch of 0 hides the switch icon; any other value shows it.
      msg_switch.setVisibility(messageIndex.msgSwitch == 0 ? View.GONE : View.VISIBLE);

      // A new listener is set on each bind, so a recycled row opens the msgType of the item it now
      // shows, not of the one it showed before.
      message.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          ActivityNav.user().startMessageActivity(mActivity, messageIndex.msgType);
        }
      });
    }
  }

  //创建新View，被LayoutManager所调用
  @Override
  public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    View view = mInflater.inflate(R.layout.message_list_item, viewGroup, false);
    return new ViewHolder(view);
  }

  //将数据与界面进行绑定的操作
  @Override
  public void onBindViewHolder(ViewHolder viewHolder, final int position) {
    viewHolder.bindData(mData.get(position));
  }

  //获取数据的数量
  @Override
  public int getItemCount() {
    return mData == null ? 0 : mData.size();
  }

  @Override
  public long getItemId(int i) {
    // The id is just the position, so it changes whenever an item moves in the list.
    return i;
  }
}
