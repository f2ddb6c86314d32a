/*
 * Backs a ListView of MyMoney records. Each row shows the time, the remaining balance, a signed
 * amount whose colour and icon depend on changeType, and a title chosen by operateType. getView
 * reuses rows through a ViewHolder kept in the view's tag, and ButterKnife fills the holder's
 * fields when it is created.
 */
package com.alretia.tantan.iov.app.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.util.AmountUtils;
import com.alretia.tantan.iov.app.util.TimeUtils;
import com.alretia.tantan.iov.app.webserver.result.user.MyMoney;

import java.util.ArrayList;

public class MyMoneyAdapter extends BaseAdapter {
    private ArrayList<MyMoney> mData = new ArrayList<>();
    private final LayoutInflater mInflater;
    private final Context mContext;

    public MyMoneyAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Replaces all entries; addData appends to the end instead.
     */
    public void setData(ArrayList<MyMoney> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void addData(ArrayList<MyMoney> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so changes made through it alter the rows without a notify.
     */
    public ArrayList<MyMoney> getData() {
        return mData;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public MyMoney getItem(int i) {
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A recycled row carries the holder that was put in its tag when it was first inflated.
        if (view != null) {
            holder = (ViewHolder) view.getTag();
        } else {
            view = mInflater.inflate(R.layout.my_money_item, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }
        holder.setData(getItem(i));
        return view;
    }

    public class ViewHolder {
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.money)
        TextView money;
        @BindView(R.id.last_money)
        TextView lastMoney;

        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }

        public void setData(MyMoney data) {
            // The timestamp is shown as month/day and time of day, without the year.
            time.setText(TimeUtils.getDate(data.insertTimestamp, "MM/dd HH:mm:ss"));
            // The balance after the change and the changed amount both go through
            // AmountUtils.changeF2Y before display.
            lastMoney.setText(String.format("剩余：%s", AmountUtils.changeF2Y(data.newCash)));
            // changeType 0 shows a plus amount in orange with the income icon, and 1 shows a minus
            // amount in black with the expense icon.
            switch (data.changeType) {
                case 0:
                    money.setText(String.format("+¥%s", AmountUtils.changeF2Y(data.changeMoney)));
                    money.setTextColor(mContext.getResources().getColor(R.color.orange_ef7a4a));
                    icon.setImageResource(R.drawable.icon_shouru);
                    break;
                case 1:
                    money.setText(String.format("-¥%s", AmountUtils.changeF2Y(data.changeMoney)));
                    money.setTextColor(mContext.getResources().getColor(R.color.base_black));
                    icon.setImageResource(R.drawable.icon_zhichu);
                    break;
            }

            // operateType values 0 to 3 pick fixed titles, and any other value falls back to a
            // generic label.
            switch (data.operateType) {
                case 0:
                    title.setText("红包抽奖");
                    break;
                case 1:
                    title.setText("365活动退款");
                    break;
                case 2:
                    title.setText("兑换");
                    break;
                case 3:
                    title.setText("环保大使活动奖励");
                    break;
                default:
                    title.setText("其他");
                    break;
            }
        }
    }
}
