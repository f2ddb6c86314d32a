/*
 * Shows an array of strings as a single-choice list, where the row whose text equals the current
 * choice is drawn checked. A row tap only reports its string to the ItemClickListener; the owner
 * must call notifyData to move the check mark, which rebinds every row.
 */
package com.alretia.tantan.iov.app.util.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alretia.tantan.R;

public class BaseStringAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May be null, which getItemCount reports as zero rows.
     */
    String[] data;

    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Compared by equals against each row's text; null or empty checks no row, and duplicate
     * strings are all checked.
     */
    private String mCurrentChoose;

    public BaseStringAdapter(Context context, String[] data, String currentChoose) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
        this.data = data;
        this.mCurrentChoose = currentChoose;
    }

    public void notifyData(String choose){
        this.mCurrentChoose = choose;
        notifyDataSetChanged();
    }

    /**
     * Replaces the array and the choice together, so rows and check mark redraw in one pass.
     */
    public void notifyData(String[] data, String choose){
        this.data = data;
        this.mCurrentChoose = choose;
        notifyDataSetChanged();
    }

    public String getCurrentChoose(){
        return mCurrentChoose;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = inflater.inflate(R.layout.list_one_choose_item, null, false);
        return new Holder(item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((Holder) holder).setData(mContext, data[position], mListener);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.length;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private ItemClickListener mListener;


    public void setItemClickListener(ItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Inner rather than static, so setData can read the adapter's current choice.
     */
    public class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.name)
        TextView mName;

        @BindView(R.id.check_img)
        ImageView mCheckImage;

        @BindView(R.id.layout)
        RelativeLayout mLayout;

        Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Runs on every bind, so the click listener is replaced each time and captures this row's
         * current string. For example, with the choice "92" the row "92" gets the selected icon
         * and text color, and every other row gets the normal ones.
         */
        public void setData(final Context context,
                            final String name, final ItemClickListener listener) {
            mName.setText(name);
            if (mCurrentChoose != null && !mCurrentChoose.isEmpty() && mCurrentChoose.equals(name)) {
                mCheckImage.setImageResource(R.drawable.idper_sbox_sel);
                mName.setTextColor(context.getResources().getColor(R.color.white_fe));
            } else {
                mCheckImage.setImageResource(R.drawable.idper_sbox_nor);
                mName.setTextColor(context.getResources().getColor(R.color.blue_7aa8cf));
            }
            mLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        listener.onItemClick(name);
                    }
                }
            });
        }
    }

    /**
     * Package-private, so only classes in this package can implement it.
     */
    interface ItemClickListener {
        void onItemClick(String key);

    }
}
