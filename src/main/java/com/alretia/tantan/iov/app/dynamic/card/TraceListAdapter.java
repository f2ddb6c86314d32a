/*
 * Lists a day's trips as RecyclerView rows, each with a start time, a distance and a bar whose
 * length scales with the distance. The constructor finds the longest distance, which becomes the
 * full-length reference for every bar. Each bind recomputes the available width from the window
 * before sizing its bar.
 */
package com.alretia.tantan.iov.app.dynamic.card;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.util.TimeUtils;
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.alretia.tantan.iov.app.webserver.result.cardynamic.YesTrace;

import java.util.ArrayList;

class TraceListAdapter extends RecyclerView.Adapter<TraceListAdapter.ViewHolder>  {
    private ArrayList<YesTrace> mData;
    /**
     * Largest getTraceDistance() in the list, found once in the constructor. It stays 0 if every
     * distance is 0 or less.
     */
    private float max = 0;
    /**
     * Screen width minus 105dp. It is set in bindData before getWidth reads it, so it is 0 until
     * the first row binds.
     */
    private int width;
    private LayoutInflater mInflater = null;
    private Activity mActivity;

    /**
     * The list is iterated here, so it must be non-null. It is kept by reference, not copied.
     */
    public TraceListAdapter(Activity activity, ArrayList<YesTrace> data) {
        mInflater= LayoutInflater.from(activity);
        mActivity = activity;
        mData = data;

        for (YesTrace t : data) {
            if (max < t.getTraceDistance()) {
                max = t.getTraceDistance();
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.yes_trace_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindData(mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so an id follows the slot rather than the trip.
        return position;
    }

    /**
     * Scales the distance against the longest trip, then truncates. For example, with width 600
     * and max 30, a 10 km trip gets (int)(600 / 30 × 10) = 200 px, and the longest trip gets the
     * full 600.
     */
    private int getWidth(float mile) {
        return (int) (width / max * mile);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.start_time) TextView mStartTime;
        @BindView(R.id.mile) TextView mMile;
        @BindView(R.id.progress_bg) ImageView mProgressBg;
        @BindView(R.id.progress) ImageView mProgress;
        @BindView(R.id.fast) LinearLayout mFast;

        public ViewHolder (View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindData(YesTrace t) {
            mProgressBg.invalidate();
            // Set on every bind, so the bar width follows the window width at bind time.
            width = ViewUtils.getWindowWidth(mActivity) - ViewUtils.dip2px(mActivity, 105.0F);
            if (t.isHighSpeed()) {
                ViewUtils.visible(mFast);
            } else {
                ViewUtils.invisible(mFast);
            }
            mStartTime.setText(TimeUtils.getHM(t.getStartTime()));
            mMile.setText(String.valueOf(t.getTraceDistance()));
            final int w = getWidth(t.getTraceDistance());
            // A computed width of 0 hides the distance text. This happens for a zero distance, or
            // for one small enough that truncation reaches 0.
            if (w == 0) {
                ViewUtils.gone(mMile);
            } else {
                ViewUtils.visible(mMile);
            }

            ViewGroup.LayoutParams params = mProgress.getLayoutParams();
            // The bar is never narrower than 100dp, even when its distance text is hidden. For
            // example, w = 40 px on a device where 100dp is 300 px gives a 300 px bar.
            params.width = w < ViewUtils.dip2px(mActivity, 100.0F) ? ViewUtils.dip2px(mActivity, 100.0F) : w;
            mProgress.setLayoutParams(params);
        }
    }
}
