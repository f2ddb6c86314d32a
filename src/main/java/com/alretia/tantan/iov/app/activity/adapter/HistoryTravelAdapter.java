/*
 * Lists recorded trips as cards in a RecyclerView, with at most one card highlighted at a time.
 * onBindViewHolder fills each card from a TraceShowDetailEntity: duration with bold digits,
 * distance, start and end times, addresses and a map thumbnail read from app-private files.
 * Missing addresses are fetched by reverse geocoding through ZoomMapSearch and cached on the
 * entity, and the view's tag keeps late answers out of recycled cards. A first tap highlights a
 * card and rebinds the previously highlighted one; a second tap on it goes to the
 * ItemClickListener, while notifyMapImg attaches a thumbnail once its file exists.
 */
package com.alretia.tantan.iov.app.activity.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.bmap.model.RegeocodeAddress;
import com.alretia.tantan.iov.app.bmap.search.ISearch;
import com.alretia.tantan.iov.app.bmap.search.ZoomMapSearch;
import com.alretia.tantan.iov.app.util.Log;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.util.TimeUtils;
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.alretia.tantan.iov.app.webserver.result.cartrace.TraceShowDetailEntity;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class HistoryTravelAdapter extends RecyclerView.Adapter<HistoryTravelAdapter.HistoryTravelHolder> {

    private Context mContext;
    private List<TraceShowDetailEntity> mData;

    /**
     * Adapter position of the highlighted card, or -1 for none; only the click handler sets it to
     * a real position.
     */
    private int chooseItem = -1;

    private ItemClickListener mItemClickListener;

    /**
     * Receives the trip of a card that is tapped while it is already highlighted.
     */
    public interface ItemClickListener{
        void onClick(TraceShowDetailEntity detailEntity);
    }

    /**
     * Clears the highlight without notifying, so a card already drawn highlighted keeps that look
     * until it is rebound.
     */
    public void chooseItemDefault(){
        chooseItem = -1;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    /**
     * The list is kept by reference, not copied; getItemCount calls size on it, so it must not be
     * null.
     */
    public HistoryTravelAdapter(Context context, List<TraceShowDetailEntity> data){
        this.mContext = context;
        this.mData = data;
    }

    @NonNull
    @Override
    public HistoryTravelHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        int layoutId = R.layout.history_travel_list_item;
        View view = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
        return new HistoryTravelHolder(mContext, view);
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryTravelHolder holder, int position) {
        final TraceShowDetailEntity entity = mData.get(position);
        // durationTotal must be a plain integer string of minutes, or parseInt throws
        // NumberFormatException; "45", for example, becomes 2700 seconds for getDuration.
        int t = Integer.parseInt(entity.getDurationTotal());
        //按分钟计算
        final String durationStr = TimeUtils.getDuration(t * 60);

        // Both branches set every color, background and bottom visibility, because a recycled
        // holder may still carry the other state.
        if(chooseItem == position){
            ViewUtils.visible(holder.bottom);
            holder.mBeginPlaceTv.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.mBeginTimeTv.setTextColor(mContext.getResources().getColor(R.color.white_60));
            holder.mEndPlaceTv.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.mEndTimeTv.setTextColor(mContext.getResources().getColor(R.color.white_60));
            holder.mTrackMileTv.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.mTimeDurationTv.setTextColor(mContext.getResources().getColor(R.color.white));
            SpannableStringBuilder spanStr = new SpannableStringBuilder(durationStr);
            // Each digit gets its own one-character span so only numbers turn bold; in a text such
            // as "1h05m" the spans land at indices 0, 2 and 3.
            for (int i = 0; i < durationStr.length(); i++){
                char c = durationStr.charAt(i);
                if(Character.isDigit(c)){
                    spanStr.setSpan(new TextAppearanceSpan(mContext, R.style.text_white_bold), i, i+1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            holder.mTimeDurationTv.setText(spanStr);

            holder.gl_tv.setTextColor(mContext.getResources().getColor(R.color.white_60));
            holder.lc_tv.setTextColor(mContext.getResources().getColor(R.color.white_60));
            holder.sc_tv.setTextColor(mContext.getResources().getColor(R.color.white_60));
            holder.item.setBackground(mContext.getResources().getDrawable(R.drawable.circle_green_8dp_bg));
            holder.xx.setBackground(mContext.getResources().getDrawable(R.drawable.dash_line_v_white));
        } else {
            // Unselected look: the bottom section is hidden, text is dark and the card is white;
            // the digit loop mirrors the selected one with the black bold style.
            ViewUtils.gone(holder.bottom);
            holder.mBeginPlaceTv.setTextColor(mContext.getResources().getColor(R.color.base_black));
            holder.mBeginTimeTv.setTextColor(mContext.getResources().getColor(R.color.gray_C4CCC9));
            holder.mEndPlaceTv.setTextColor(mContext.getResources().getColor(R.color.base_black));
            holder.mEndTimeTv.setTextColor(mContext.getResources().getColor(R.color.gray_C4CCC9));
            holder.mTrackMileTv.setTextColor(mContext.getResources().getColor(R.color.base_black));
            holder.mTimeDurationTv.setTextColor(mContext.getResources().getColor(R.color.base_black));
            SpannableStringBuilder spanStr = new SpannableStringBuilder(durationStr);
            for (int i = 0; i < durationStr.length(); i++){
                char c = durationStr.charAt(i);
                if(Character.isDigit(c)){
                    spanStr.setSpan(new TextAppearanceSpan(mContext, R.style.text_black_bold), i, i+1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            holder.mTimeDurationTv.setText(spanStr);

            holder.gl_tv.setTextColor(mContext.getResources().getColor(R.color.base_black));
            holder.lc_tv.setTextColor(mContext.getResources().getColor(R.color.gray_C4CCC9));
            holder.sc_tv.setTextColor(mContext.getResources().getColor(R.color.gray_C4CCC9));
            holder.item.setBackground(mContext.getResources().getDrawable(R.drawable.circle_white_8dp_bg));
            holder.xx.setBackground(mContext.getResources().getDrawable(R.drawable.dash_line_v));
        }


        // Distance is shown as given; both times are formatted with month, day, hour and minute.
        holder.mTrackMileTv.setText(entity.getDistance());
        holder.mBeginTimeTv.setText(TimeUtils.getDate(entity.getAccOnTime(), "MM月dd日 HH:mm"));
        holder.mEndTimeTv.setText(TimeUtils.getDate(entity.getAccOffTime(), "MM月dd日 HH:mm"));

        // Tags the view with the entity it now shows. The geocode callbacks compare against this
        // tag to tell whether the holder was rebound to another trip before the answer arrived.
        holder.itemView.setTag(entity);
        // A stored address skips the request entirely, so each entity is looked up only until a
        // non-null result has been cached.
        if(MyTextUtils.isNotEmpty(entity.startAddress)){
            holder.mBeginPlaceTv.setText(entity.startAddress);
        } else {
            ZoomMapSearch.regeocodeAdd(true, entity.getStartLatitude(), entity.getStartLongitude(),
                    new ISearch.OnReverseGeocodeListener() {
                        @Override
                        public void onReverseGeoCodeResult(RegeocodeAddress result) {
                            // The address is cached before the tag check, so the answer is kept
                            // for the next bind even when this holder has moved on; a null result
                            // is not cached and will be requested again.
                            if(result != null) {
                                entity.startAddress = result.getAddress();
                            }
                            if(holder.itemView.getTag() != entity) {
                                return;
                            }
                            if(result != null) {
                                holder.mBeginPlaceTv.setText(entity.startAddress);
                            } else {
                                // Shown for a null result, which leaves startAddress empty.
                                holder.mBeginPlaceTv.setText("无名道路");
                            }
                        }

                        @Override
                        public void onFail() {
                            // Only blanks the text if the holder still shows this trip.
                            if(holder.itemView.getTag() == entity) {
                                holder.mBeginPlaceTv.setText("");
                            }
                        }
                    });
        }

        if(MyTextUtils.isNotEmpty(entity.endAddress)){
            holder.mEndPlaceTv.setText(entity.endAddress);
        } else {
            // Same lookup for the end point, caching into endAddress with the same tag guard.
            ZoomMapSearch.regeocodeAdd(true, entity.getEndLatitude(), entity.getEndLongitude(),
                    new ISearch.OnReverseGeocodeListener() {
                        @Override
                        public void onReverseGeoCodeResult(RegeocodeAddress result) {
                            if(result != null) {
                                entity.endAddress = result.getAddress();
                            }
                            if(holder.itemView.getTag() != entity) {
                                return;
                            }
                            if(result != null) {
                                holder.mEndPlaceTv.setText(entity.endAddress);
                            } else {
                                holder.mEndPlaceTv.setText("无名道路");
                            }
                        }

                        @Override
                        public void onFail() {
                            if(holder.itemView.getTag() == entity) {
                                holder.mEndPlaceTv.setText("");
                            }
                        }
                    });
        }

        // appMapImgPath names a file in app-private storage opened with openFileInput. The
        // try-with-resources closes the stream; a missing or unreadable file only logs, and a null
        // bitmap leaves the ImageView as it was.
        if(MyTextUtils.isNotEmpty(entity.appMapImgPath)){
            ViewUtils.gone(holder.progress);
            ViewUtils.visible(holder.icon);
            Bitmap bitmap = null;
            try (InputStream in = mContext.openFileInput(entity.appMapImgPath)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (FileNotFoundException e) {
                Log.e("MessageActivity", "getStorePic FileNotFoundException e = " + e);
            } catch (IOException e) {
                Log.e("MessageActivity", "getStorePic IOException e = " + e);
            }
            if(bitmap != null) {
                holder.icon.setImageBitmap(bitmap);
            }
        } else {
            // No thumbnail yet: the progress view stays until notifyMapImg supplies a path and
            // rebinds this row.
            ViewUtils.visible(holder.progress);
            ViewUtils.gone(holder.icon);
        }
        // position is captured at bind time, so the comparison uses the index this row had when it
        // was last bound.
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap on the highlighted card forwards the trip to the listener. A first
                // tap styles this holder as selected in place, without a rebind, so the change
                // shows at once.
                if (chooseItem == position){
                    if (mItemClickListener != null){
                        mItemClickListener.onClick(entity);
                    }

                } else {
                    ViewUtils.visible(holder.bottom);
                    holder.mBeginPlaceTv.setTextColor(mContext.getResources().getColor(R.color.white));
                    holder.mBeginTimeTv.setTextColor(mContext.getResources().getColor(R.color.white_60));
                    holder.mEndPlaceTv.setTextColor(mContext.getResources().getColor(R.color.white));
                    holder.mEndTimeTv.setTextColor(mContext.getResources().getColor(R.color.white_60));
                    holder.mTrackMileTv.setTextColor(mContext.getResources().getColor(R.color.white));
                    holder.mTimeDurationTv.setTextColor(mContext.getResources().getColor(R.color.white));
                    SpannableStringBuilder spanStr = new SpannableStringBuilder(durationStr);
                    for (int i = 0; i < durationStr.length(); i++){
                        char c = durationStr.charAt(i);
                        if(Character.isDigit(c)){
                            spanStr.setSpan(new TextAppearanceSpan(mContext, R.style.text_white_bold), i, i+1,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                    holder.mTimeDurationTv.setText(spanStr);

                    holder.gl_tv.setTextColor(mContext.getResources().getColor(R.color.white_60));
                    holder.lc_tv.setTextColor(mContext.getResources().getColor(R.color.white_60));
                    holder.sc_tv.setTextColor(mContext.getResources().getColor(R.color.white_60));
                    holder.item.setBackground(mContext.getResources().getDrawable(R.drawable.circle_green_8dp_bg));
                    holder.xx.setBackground(mContext.getResources().getDrawable(R.drawable.dash_line_v_white));

                    // With -1 there is no old row to refresh; otherwise the old position is
                    // rebound into the unselected look before chooseItem moves to this one.
                    if (chooseItem != -1){
                        notifyItemChanged(chooseItem);
                    }
                    chooseItem = position;
                }
            }
        });
    }

    @Override
    public long getItemId(int position) {
        // Item ids are the positions themselves, so an id follows the slot rather than the trip in
        // it.
        return position;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Finds the first trip whose getAccOffTime, turned into text by String.valueOf, equals
     * accOffTime. It stores filePath on that trip and rebinds its row; with no match nothing
     * changes.
     */
    public void notifyMapImg(String accOffTime, String filePath){
        for (int i = 0; i < mData.size(); i++) {
            TraceShowDetailEntity entity = mData.get(i);
            if(String.valueOf(entity.getAccOffTime()).equals(accOffTime)){
                entity.appMapImgPath = filePath;
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Looks up every child view once per inflated row, so each bind reuses these references
     * instead of searching the layout again.
     */
    public class HistoryTravelHolder extends RecyclerView.ViewHolder{
        View item;
        View top;
        View bottom;
        TextView mBeginPlaceTv;
        TextView mBeginTimeTv;
        TextView mEndPlaceTv;
        TextView mEndTimeTv;
        TextView mTrackMileTv;
        TextView mTimeDurationTv;
        ImageView icon;
        View progress;
        TextView gl_tv;
        TextView sc_tv;
        TextView lc_tv;
        View xx;


        public HistoryTravelHolder(Context mContext, View itemView) {
            super(itemView);
            item = itemView.findViewById(R.id.list_item);
            top = itemView.findViewById(R.id.top_layout);
            bottom = itemView.findViewById(R.id.bottom_layout);
            mBeginPlaceTv = itemView.findViewById(R.id.begin_place_tv);
            mBeginTimeTv = itemView.findViewById(R.id.begin_time_tv);
            mEndPlaceTv = itemView.findViewById(R.id.end_place_tv);
            mEndTimeTv = itemView.findViewById(R.id.end_time_tv);
            mTrackMileTv = itemView.findViewById(R.id.track_mile_tv);
            mTimeDurationTv = itemView.findViewById(R.id.track_duration_tv);
            gl_tv = itemView.findViewById(R.id.gl_tv);
            lc_tv = itemView.findViewById(R.id.lc_tv);
            sc_tv = itemView.findViewById(R.id.sc_tv);
            icon = itemView.findViewById(R.id.icon);
            progress = itemView.findViewById(R.id.progress);
            xx = itemView.findViewById(R.id.xx);

        }
    }
}
