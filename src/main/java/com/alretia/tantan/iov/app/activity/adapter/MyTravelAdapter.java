/*
 * Shows one row per DayTrace trip: start and end place with their times, distance in kilometres,
 * and a map thumbnail. Place names missing from the data are fetched by reverse geocoding during
 * binding and written back into the DayTrace, so later binds reuse them. The thumbnail is read
 * from an app-private file whose name is set through notifyMapImg. A caller can first use
 * isDataMatchPos to confirm that the position still holds the trip it expects.
 */
package com.alretia.tantan.iov.app.activity.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.bmap.model.RegeocodeAddress;
import com.alretia.tantan.iov.app.bmap.search.ISearch;
import com.alretia.tantan.iov.app.bmap.search.ZoomMapSearch;
import com.alretia.tantan.iov.app.util.Log;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.util.TimeUtils;
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.alretia.tantan.iov.app.webserver.result.cartrace.TraceShowDetailEntity;
import com.alretia.tantan.iov.app.webserver.result.three.DayTrace;
import com.yanxuwen.MyRecyclerview.MyBaseAdapter;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 行车轨迹 我的行程
 */
public class MyTravelAdapter extends MyBaseAdapter {

    /**
     * Held by reference; binding and notifyMapImg update the address and image-path fields of its
     * items in place.
     */
    private ArrayList<DayTrace>            mData;
    private Context                        mContext;
    private ItemClickListener              mItemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public MyTravelAdapter(Context context, ArrayList<DayTrace> data) {
        super(context, data);
        this.mContext = context;
        mData = data;
    }

    /**
     * Ignores out-of-range positions. Otherwise it records the thumbnail file name on the trip and
     * rebinds that row, so onBindViewHolder loads the image.
     */
    public void notifyMapImg (int position, String filePath) {
        if (position < 0 || position >= mData.size()) {
            return;
        }
        mData.get(position).appMapImgPath = filePath;
        notifyItemChanged(position);
    }

    /**
     * Compares the end time of the trip at pos with the expected one, so a result computed for a
     * trip can be checked against the current list before it is applied. Invalid positions give
     * false.
     */
    public boolean isDataMatchPos(int pos, long endTime) {
        if (pos < 0 || pos >= mData.size()) {
            return false;
        }

        return mData.get(pos).endTime == endTime;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = setLayout(R.layout.day_trace_report_list_item, parent);
        return new DayTrackHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        final DayTrace item = mData.get(position);

        final DayTrackHolder mViewHolder = (DayTrackHolder) holder;

        // distance is inserted as is, e.g. 12.5 gives "12.5公里" (kilometres).
        mViewHolder.mTrackMileTv.setText(String.format("%s公里", item.distance));
        // The tag marks which trip this row currently shows. The geocode callbacks below write
        // only while the tag is still this item, because a recycled holder may be rebound to
        // another trip before the lookup returns.
        mViewHolder.mBeginPlaceTv.setTag(item);
        if(MyTextUtils.isNotEmpty(item.startAdd)) {
            mViewHolder.mBeginPlaceTv.setText(String.format("%s %s",
                    TimeUtils.getHHMM(item.starTime), item.startAdd));
        } else {
            // Looks up the start coordinates. On success the address is cached in item.startAdd,
            // so the next bind takes the branch above instead.
            ZoomMapSearch.regeocodeAdd(true, item.startLatitude,
                    item.startLongitude,
                    new ISearch.OnReverseGeocodeListener() {
                        @Override
                        public void onReverseGeoCodeResult(RegeocodeAddress result) {
                            if (result != null) {
                                item.startAdd = result.getAddress();
                                if (mViewHolder.mBeginPlaceTv.getTag() == item) {
                                    mViewHolder.mBeginPlaceTv.setText(String.format("%s %s",
                                            TimeUtils.getHHMM(item.starTime),
                                            item.startAdd));
                                }
                            } else if (mViewHolder.mBeginPlaceTv.getTag() == item) {
                                // A null result shows the time with "无名道路" (unnamed road). Nothing
                                // is cached, so the next bind looks the address up again.
                                mViewHolder.mBeginPlaceTv.setText(String.format("%s 无名道路",
                                        TimeUtils.getHHMM(item.starTime)));
                            }
                        }

                        // On failure only the time is shown.
                        @Override
                        public void onFail() {
                            if (mViewHolder.mBeginPlaceTv.getTag() == item) {
                                mViewHolder.mBeginPlaceTv.setText(TimeUtils.getHHMM(item.starTime));
                            }
                        }
                    });
        }

        // Same scheme as the start place, using the end coordinates, endTime and item.endAdd.
        mViewHolder.mEndPlaceTv.setTag(item);
        if(MyTextUtils.isNotEmpty(item.endAdd)) {
            mViewHolder.mEndPlaceTv.setText(String.format("%s %s",
                    TimeUtils.getHHMM(item.endTime), item.endAdd));
        } else {
            ZoomMapSearch.regeocodeAdd(true, item.endLatitude,
                    item.endLongitude,
                    new ISearch.OnReverseGeocodeListener() {
                        @Override
                        public void onReverseGeoCodeResult(RegeocodeAddress result) {
                            if (result != null) {
                                item.endAdd = result.getAddress();

                                if (mViewHolder.mEndPlaceTv.getTag() == item) {
                                    mViewHolder.mEndPlaceTv.setText(String.format("%s %s",
                                            TimeUtils.getHHMM(item.endTime),
                                            item.endAdd));
                                }
                            } else if (mViewHolder.mEndPlaceTv.getTag() == item) {
                                mViewHolder.mEndPlaceTv.setText(String.format("%s 无名道路",
                                        TimeUtils.getHHMM(item.endTime)));
                            }
                        }

                        @Override
                        public void onFail() {
                            if (mViewHolder.mEndPlaceTv.getTag() == item) {
                                mViewHolder.mEndPlaceTv.setText(TimeUtils.getHHMM(item.endTime));
                            }
                        }
                    });
        }

        // Clears the old bitmap and shows the spinner first, because a recycled holder may still
        // display another trip's map. With no path the spinner stays until notifyMapImg supplies
        // one.
        mViewHolder.icon.setImageDrawable(null);
        mViewHolder.progress.setVisibility(View.VISIBLE);
        if(MyTextUtils.isNotEmpty(item.appMapImgPath)) {
            Bitmap bitmap = null;
            FileInputStream in = null;
            try {
                in = mContext.openFileInput(item.appMapImgPath);
                // decodeStream returns null for data it cannot decode.
                bitmap = BitmapFactory.decodeStream(in);
            } catch (FileNotFoundException e) {
                Log.e("MessageActivity", "getStorePic FileNotFoundException e = " + e);
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        Log.e("MessageActivity", "getStorePic close IOException e = " + e);
                    }
                }
            }

            // Only a decoded bitmap hides the progress view; a missing or unreadable file leaves
            // the spinner showing.
            if (bitmap != null) {
                mViewHolder.icon.setImageBitmap(bitmap);
                ViewUtils.gone(mViewHolder.progress);
            }
        }

        super.onBindViewHolder(holder, position);
    }

    public interface ItemClickListener {
        void onClick(TraceShowDetailEntity track);
        void delete(TraceShowDetailEntity track, int position);
        void share(TraceShowDetailEntity track);
    }

    protected class DayTrackHolder extends BaseViewHolder {
        @BindView(R.id.begin_place_tv)
        TextView mBeginPlaceTv;

        @BindView(R.id.end_place_tv)
        TextView mEndPlaceTv;

        @BindView(R.id.track_mile_tv)
        TextView mTrackMileTv;

        @BindView(R.id.icon)
        ImageView icon;

        @BindView(R.id.progress)
        View progress;

        public DayTrackHolder(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);
        }
    }
}
