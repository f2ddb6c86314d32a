/*
 * Shows a list of ValidModelInfo entries as rows with brand and family names and a check mark on
 * one chosen row. setData replaces the list, a row click moves the shared index mCurrentChoose and
 * redraws every row, then tells the optional MatchItemClickListener; getCurrentChoose reads the
 * entry at that index.
 */
package com.alretia.tantan.iov.app.util.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.webserver.result.car.ValidModelInfo;

import java.util.ArrayList;

public class MatchCarTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Owned by the adapter: setData copies the caller's entries in, so adding to or removing from
     * the caller's list later does not change the rows until setData runs again.
     */
    ArrayList<ValidModelInfo> data = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Index into data of the row last clicked; setData keeps it unless it is past the end of the
     * new list, in which case it returns to the first row.
     */
    private int mCurrentChoose=0;

    public MatchCarTypeAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
    }

    public void setData(ArrayList<ValidModelInfo> validModelInfos) {
        data.clear();
        data.addAll(validModelInfos);
        // Example: with row 4 chosen and a new list of 3 entries, 4 >= 3 so the choice drops back
        // to 0; a list of 5 entries keeps row 4.
        if (mCurrentChoose >= data.size()) {
            mCurrentChoose = 0;
        }
        notifyDataSetChanged();
    }

    /**
     * Needs a non-empty list: with no entries the index is 0 and data.get(0) throws
     * IndexOutOfBoundsException.
     */
    public ValidModelInfo getCurrentChoose() {
        return data.get(mCurrentChoose);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new Holder(inflater.inflate(R.layout.match_car_type_choose_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        Holder holder = (Holder) viewHolder;
        holder.setData(mContext, data.get(i), mListener, i);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    private Context mContext;
    private MatchItemClickListener mListener;

    public void setMatchItemClickListener(MatchItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_layout)
        View mLayout;

        @BindView(R.id.brand_name)
        TextView mBrandName;

        @BindView(R.id.family_name)
        TextView mTypeName;

        @BindView(R.id.check_img)
        ImageView mCheckImage;

        Holder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(Context context, final ValidModelInfo validModelInfo, final MatchItemClickListener listener, final int position) {
            mBrandName.setText(validModelInfo.brandName);
            mTypeName.setText(validModelInfo.familyName);
            // Only the row whose bound position equals mCurrentChoose shows the check; INVISIBLE
            // keeps the image's space so the row layout does not shift.
            mCheckImage.setVisibility(position == mCurrentChoose ? View.VISIBLE : View.INVISIBLE);
            mLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is the index this row was bound with; notifyDataSetChanged rebinds
                    // every row, so the old check disappears and the new one appears.
                    mCurrentChoose=position;
                    notifyDataSetChanged();
                    if (listener != null) {
                        listener.onMatchItemClick(validModelInfo);
                    }
                }
            });

        }

    }

    public interface MatchItemClickListener {
        void onMatchItemClick(ValidModelInfo validModelInfo);
    }
}
