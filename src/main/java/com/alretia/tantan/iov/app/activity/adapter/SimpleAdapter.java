/*
 * Shows FileInfo items as a thumbnail grid in a RecyclerView, grouped under date headers, with an
 * optional multi-select mode and per-item progress overlays. setData and addData change the list,
 * then section() computes the date sections and installs a new SectionedGridRecyclerViewAdapter,
 * which wraps this adapter, as the RecyclerView's adapter. Selection lives on each FileInfo's
 * isChoose flag: taps in choose mode toggle it, setIsShowChoose(false) clears every flag, and
 * getChoose collects those still set. Outside choose mode, item taps and taps on the progress
 * overlay go to the ItemClickListener.
 */
package com.alretia.tantan.iov.app.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alretia.tantan.R;
import com.alretia.tantan.com.zoom.android.imageloader.ImageLoaderHelper;
import com.alretia.tantan.iov.app.carvideo.carassist.browser.FileInfo;
import com.alretia.tantan.iov.app.util.TimeUtils;
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.alretia.tantan.iov.app.webserver.result.car.CaptureVideoFileInfo;
import com.alretia.tantan.iov.app.widget.CircleProgressView;

import java.util.ArrayList;
import java.util.List;

public class SimpleAdapter extends RecyclerView.Adapter<SimpleAdapter.SimpleViewHolder> {

    private final Context mContext;
    /**
     * The adapter's own list; callers' lists are copied into it.
     */
    private ArrayList<FileInfo> mData = new ArrayList<>();
    private ItemClickListener itemClickListener;
    /**
     * Target of section(), which replaces its adapter on each data change.
     */
    private RecyclerView mRecyclerView;
    private boolean isShowChoose = false;

    public SimpleAdapter(Context context, RecyclerView recyclerView) {
        mContext = context;
        mRecyclerView = recyclerView;
    }

    public boolean isShowChoose() {
        return isShowChoose;
    }

    /**
     * Leaving choose mode clears every flag so a later getChoose returns an empty list; entering
     * it keeps existing flags.
     */
    public void setIsShowChoose(boolean isShowChoose) {
        this.isShowChoose = isShowChoose;

        if (!isShowChoose) {
            for (int i = 0; i < mData.size(); i++) {
                FileInfo fileInfo = mData.get(i);
                if (fileInfo.isChoose) {
                    fileInfo.isChoose = false;
                }
            }
        }
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * The argument must not be null, since ArrayList.addAll throws on null.
     */
    public void setData(List<FileInfo> focusVideoList) {
        mData.clear();
        mData.addAll(focusVideoList);
        section();
        notifyDataSetChanged();
    }

    /**
     * Walks the list in order and opens a section whenever an item's date string differs from the
     * previous item's. Dates A, A, B, A give sections at 0, 2 and 3, so a date that comes back
     * later gets a second header. preDate starts empty, so leading items with no date get no
     * header of their own.
     */
    private void section() {
        List<SectionedGridRecyclerViewAdapter.Section> sections = new ArrayList<>();
        String preDate = "";
        for (int i = 0; i < mData.size(); i++) {
            FileInfo finfo = mData.get(i);
            String date = "";
            // modifytime 0 leaves the date empty instead of formatting the epoch.
            if (finfo.modifytime != 0) {
                date = TimeUtils.getDate(finfo.modifytime, "yyyy年MM月dd日");
            }

            // For capture videos startTime wins over modifytime; Long.parseLong throws
            // NumberFormatException if startTime is not a plain number.
            if (finfo instanceof CaptureVideoFileInfo) {
                date = TimeUtils.getDate(Long.parseLong(((CaptureVideoFileInfo) finfo).startTime), "yyyy年MM月dd日");
            }

            if (!preDate.equals(date)) {
                sections.add(new SectionedGridRecyclerViewAdapter.Section(i, date));
                preDate = date;
            }
        }

        // Sized to the list so toArray fills this array instead of allocating one.
        SectionedGridRecyclerViewAdapter.Section[] dummy = new SectionedGridRecyclerViewAdapter.Section[sections.size()];
        // A new wrapping adapter is built on every call, so sections always match the whole
        // current list.
        SectionedGridRecyclerViewAdapter mSectionedAdapter = new SectionedGridRecyclerViewAdapter(mContext, R.layout.title_date, R.id.date, mRecyclerView, this);
        mSectionedAdapter.setSections(sections.toArray(dummy));
        mRecyclerView.setAdapter(mSectionedAdapter);
    }

    /**
     * A null list is ignored; sections are recomputed over the old and new items together.
     */
    public void addData(List<FileInfo> moreData) {
        if ((moreData != null)) {
            mData.addAll(moreData);
            section();
            notifyDataSetChanged();
        }
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.pic_item, parent, false);
        return new SimpleViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final SimpleViewHolder holder, final int position) {

        final FileInfo finfo = mData.get(position);

        holder.choose.setVisibility(isShowChoose ? View.VISIBLE : View.GONE);

        // Deleting items show the progress ring and its background; the downloading check at the
        // end of this method can override this.
        if (finfo.deleting) {
            ViewUtils.visible(holder.progressbar, holder.progressBg);
        } else {
            ViewUtils.gone(holder.progressbar, holder.progressBg);
        }

        if (finfo.isChoose) {
            holder.choose.setImageResource(R.drawable.icon_duoxuan2_selected);
        } else {
            // Resource 0 clears the image, which a recycled holder needs when its previous item
            // was chosen.
            holder.choose.setImageResource(0);
        }

        // In choose mode a tap toggles the selection and updates only this holder's icon, with no
        // notify. Otherwise the tap goes to the listener. finfo is the item captured at bind
        // time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowChoose) {
                    finfo.isChoose = !finfo.isChoose;
                    if (finfo.isChoose) {
                        holder.choose.setImageResource(R.drawable.icon_duoxuan2_selected);
                    } else {
                        holder.choose.setImageResource(0);
                    }
                } else {
                    if (itemClickListener != null) {
                        itemClickListener.onClick(finfo);
                    }
                }
            }
        });

        // Forwards the position given at bind time along with the item.
        holder.progressBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.cancelDownload(finfo, position);
                }
            }
        });

        // The local file path is shown first; for capture videos a second call on the same view
        // switches to the item's url.
        ImageLoaderHelper.displayIcon("file://" + finfo.getFullPath(), holder.img);
        if (finfo instanceof CaptureVideoFileInfo) {
            ImageLoaderHelper.displayIcon(((CaptureVideoFileInfo) finfo).url, holder.img);
        }

        // This block runs after the deleting check and sets the same two views. It only hides
        // them when the item is not deleting, so the deleting indicator stays visible.
        if (finfo.downloading) {
            holder.progressbar.setVisibility(View.VISIBLE);
            holder.progressBg.setVisibility(View.VISIBLE);
            // downloadProgress is fed straight to the ring.
            holder.progressbar.setProgress(finfo.downloadProgress);
        } else if (!finfo.deleting) {
            holder.progressbar.setVisibility(View.GONE);
            holder.progressBg.setVisibility(View.GONE);
        }
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list; only this adapter is
     * notified and the date sections are not recomputed here.
     */
    public void removeItem(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Returns chosen items in list order, as a new list each call.
     */
    public ArrayList<FileInfo> getChoose() {
        ArrayList<FileInfo> chooses = new ArrayList<>();
        for (FileInfo fileInfo : mData) {
            if (fileInfo.isChoose) {
                chooses.add(fileInfo);
            }
        }
        return chooses;
    }

    /**
     * Receives plain item taps outside choose mode and taps on an item's progress overlay.
     */
    public interface ItemClickListener {
        void onClick(FileInfo finfo);

        void cancelDownload(FileInfo finfo, int position);
    }

    /**
     * Holds the views of one pic_item row, looked up once by id when the row is inflated.
     */
    public class SimpleViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        ImageView img;
        ImageView choose;
        ImageView lock;
        View progressBg;
        CircleProgressView progressbar;

        public SimpleViewHolder(View view) {
            super(view);
            this.itemView = view.findViewById(R.id.item_view);
            this.img = view.findViewById(R.id.img);
            this.progressBg = view.findViewById(R.id.progress_bg);
            this.lock = view.findViewById(R.id.lock);
            this.choose = view.findViewById(R.id.choose);
            this.progressbar = view.findViewById(R.id.progress);
        }
    }
}
