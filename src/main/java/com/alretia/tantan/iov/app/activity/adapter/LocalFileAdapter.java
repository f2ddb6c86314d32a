/*
 * Feeds a RecyclerView with FileInfo rows that are either local files or files on a remote camera,
 * showing a thumbnail, name, date header, time range, size and download progress. setData and
 * addData fill mData, and onBindViewHolder reads it by position, comparing neighbouring items'
 * dates to decide which rows open a day group and which draw a divider. Choose mode, switched by
 * setShowChoose, turns row clicks into selection toggles stored in each FileInfo.isChoose, which
 * getChoose later collects. Outside that mode, clicks, share taps and long clicks are forwarded to
 * the ItemClickListener.
 */
package com.alretia.tantan.iov.app.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alretia.tantan.R;
import com.alretia.tantan.com.zoom.android.imageloader.ImageLoaderHelper;
import com.alretia.tantan.iov.app.carvideo.carassist.browser.FileInfo;
import com.alretia.tantan.iov.app.carvideo.carassist.dvr.RemoteCameraConnectManager;
import com.alretia.tantan.iov.app.carvideo.carassist.util.FileMediaType;
import com.alretia.tantan.iov.app.util.TimeUtils;
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.alretia.tantan.iov.app.widget.CircleProgressView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class LocalFileAdapter extends RecyclerView.Adapter<LocalFileAdapter.FileHolder> {
    private Context mContext;
    private ArrayList<FileInfo> mData = new ArrayList<>();
    /**
     * While true, row clicks flip FileInfo.isChoose instead of reaching the listener, and the
     * share button is hidden on bound rows.
     */
    private boolean isShowChoose = false;
    private boolean isShowShare = false;
    /**
     * Picks the thumbnail source at bind time: the camera's HTTP thumbnail endpoint when true, the
     * local file path otherwise.
     */
    private boolean mRemote;
    private ItemClickListener mItemClickListener;

    public LocalFileAdapter(Context context, boolean remote) {
        mContext = context;
        mRemote = remote;
    }

    /**
     * 是否显示选择按钮
     */
    public void setShowChoose(boolean showChoose) {
        isShowChoose = showChoose;
        // Leaving choose mode clears every isChoose flag, so a later getChoose returns an empty
        // list and all rows rebind with the unselected icon.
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

    /**
     * 是否显示分享按钮
     */
    public void setShowShare(boolean share) {
        // No refresh is triggered here, so the share button only changes on rows bound after this
        // call.
        isShowShare = share;
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public void setRemote(boolean remote) {
        this.mRemote = remote;
    }

    public void setData(List<FileInfo> list) {
        // Entries are copied into the adapter's own list, so later adds or removals on the
        // caller's list do not change the rows.
        mData.clear();
        mData.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(List<FileInfo> list) {
        // Null or empty input returns early without a refresh.
        if (list == null || list.isEmpty()) {
            return;
        }

        mData.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 刷新
     */
    public void notifyDownloadItem(FileInfo fileInfo) {
        // Matches by name and refreshes only the first row with that name; a later row with the
        // same name is not redrawn, and nothing is refreshed when no name matches.
        for (int i = 0; i < mData.size(); i++) {
            FileInfo info = mData.get(i);
            if (fileInfo.name.equals(info.name)) {
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * A date header opens each day group: it shows on row 0 and on any row whose day differs from
     * the previous row's. For days D1, D1, D2 the headers show on rows 0 and 2. The date pattern
     * must match the one in onBindViewHolder, or every comparison fails.
     */
    private boolean isShowDate(String date, int pos) {
        if (pos == 0) {
            return true;
        }

        if (date.equals(TimeUtils.getDate(mData.get(pos-1).modifytime, "yyyy年MM月dd日"))) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * The divider shows when the next row falls on the same day, and always on the last row. For
     * D1, D1, D2 the lines show on rows 0 and 2; row 1 drops its line because a new header follows
     * it.
     */
    private boolean isShowLine(String date, int pos) {
        if (pos == mData.size() - 1) {
            return true;
        }

        return date.equals(TimeUtils.getDate(mData.get(pos+1).modifytime, "yyyy年MM月dd日"));
    }

    /**
     * 获取当前选择的文件
     */
    public ArrayList<FileInfo> getChoose() {
        // Builds a new list holding the same FileInfo objects, in adapter order.
        ArrayList<FileInfo> chooseData = new ArrayList<>();
        for (FileInfo fileInfo : mData) {
            if (fileInfo.isChoose) {
                chooseData.add(fileInfo);
            }
        }

        return chooseData;
    }

    @Override
    public FileHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.file_item, parent, false);
        return new FileHolder(mContext, itemView);
    }

    @Override
    public void onBindViewHolder(FileHolder viewHolder, final int pos) {
        final FileInfo finfo = mData.get(pos);

        // In choose mode the share button is hidden whatever isShowShare says.
        if (isShowChoose) {
            ViewUtils.visible(viewHolder.choose);
            ViewUtils.gone(viewHolder.share);
        } else {
            ViewUtils.gone(viewHolder.choose);
            if (isShowShare)
                ViewUtils.visible(viewHolder.share);
        }

        if (mRemote) {
            try {
                // The full path is URL-encoded as UTF-8 so that slashes and spaces travel as a
                // single query value.
                String url = "http://" + RemoteCameraConnectManager.HTTP_SERVER_IP + ":" + RemoteCameraConnectManager.HTTP_SERVER_PORT + "/cgi-bin/Config.cgi?action=thumbnail&property=path&value=" + URLEncoder.encode(finfo.getFullPath(), "UTF-8");
                ImageLoaderHelper.displayIcon(url, viewHolder.icon);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            ImageLoaderHelper.displayIcon("file://" + finfo.getFullPath(), viewHolder.icon);
        }

        // The item_type badge shows only for entries that are not directories and whose name
        // FileMediaType maps to 2.
        if (!finfo.isDirectory) {
            int type = FileMediaType.getMediaType(finfo.name);
            if (type == 2)
                viewHolder.type.setVisibility(View.VISIBLE);
            else
                viewHolder.type.setVisibility(View.GONE);

        } else {
            viewHolder.type.setVisibility(View.GONE);
        }

        String date = TimeUtils.getDate(finfo.modifytime, "yyyy年MM月dd日");
        viewHolder.date.setText(date);
        viewHolder.date.setVisibility(isShowDate(date, pos) ? View.VISIBLE : View.GONE);
        // 增加分割线
        viewHolder.line.setVisibility(isShowLine(date, pos) ? View.VISIBLE : View.GONE);

        viewHolder.name.setText(finfo.name);
        // duration is in the same unit as modifytime, because the end time is modifytime +
        // duration, while duration / 1000 feeds the duration label; a duration of 90000 passes 90.
        // Zero or negative durations show only the start time and hide the duration label.
        if (finfo.duration > 0) {
            ViewUtils.visible(viewHolder.duration);
            viewHolder.duration.setText(TimeUtils.getDurationMH(finfo.duration / 1000));
            viewHolder.time.setText(String.format("%s-%s",TimeUtils.getDate(finfo.modifytime, "HH:mm:ss"), TimeUtils.getDate(finfo.modifytime + finfo.duration, "HH:mm:ss")));
        } else {
            viewHolder.time.setText(TimeUtils.getDate(finfo.modifytime, "HH:mm:ss"));
            ViewUtils.gone(viewHolder.duration);
        }
        // The size is shown as the raw number, with no unit or formatting.
        viewHolder.size.setText(String.valueOf(finfo.size));

        // The progress ring and its background show only while downloading; notifyDownloadItem
        // rebinds the row so that a new downloadProgress is drawn.
        if (finfo.downloading) {
            viewHolder.progressbar.setVisibility(View.VISIBLE);
            viewHolder.progressBg.setVisibility(View.VISIBLE);
            viewHolder.progressbar.setProgress(finfo.downloadProgress);
        } else {
            viewHolder.progressbar.setVisibility(View.GONE);
            viewHolder.progressBg.setVisibility(View.GONE);
        }

        if (finfo.isChoose) {
            viewHolder.choose.setImageResource(R.drawable.icon_duoxuan2_selected);
        } else {
            viewHolder.choose.setImageResource(R.drawable.cur_choice_radio_nor);
        }

        // Listeners are set again on every bind because holders are recycled, and each closure
        // captures this row's FileInfo.
        viewHolder.item.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isShowChoose) {
                    // The flag and icon are updated in place, without notifying the adapter.
                    finfo.isChoose = !finfo.isChoose;
                    if (finfo.isChoose) {
                        viewHolder.choose.setImageResource(R.drawable.icon_duoxuan2_selected);
                    } else {
                        viewHolder.choose.setImageResource(R.drawable.cur_choice_radio_nor);
                    }
                } else {
                    if (mItemClickListener != null) {
                        mItemClickListener.onClick(finfo);
                    }
                }
            }
        });

        viewHolder.share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.share(finfo);
                }
            }
        });

        // A recycled holder may still carry a long-click listener from an earlier row, so the
        // downloading branch clears it explicitly. The pos passed to the listener is the position
        // at bind time.
        if (!finfo.downloading) {
            viewHolder.item.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onLongClick(finfo, pos);
                    }
                    return true;
                }
            });
        } else {
            // 下载中长按无效
            viewHolder.item.setOnLongClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * The adapter itself calls onClick, share and onLongClick; the callback receives the row's
     * FileInfo.
     */
    public interface ItemClickListener {
        public void onClick(FileInfo fileInfo);
        public void share(FileInfo fileInfo);
        public void onLongClick(FileInfo fileInfo, int pos);
        // 点击取消下载按钮
        public void cancelDownload(FileInfo fileInfo, int pos);
    }

    /**
     * Keeps the row's subviews, looked up once per inflated row, so that binding does not search
     * the layout again.
     */
    public class FileHolder extends RecyclerView.ViewHolder {
        View item;
        TextView date, name, time, duration, size;
        ImageView icon, type;
        CircleProgressView progressbar;
        View progressBg;
        ImageView choose;
        View line, share;

        public FileHolder(Context context, View convertView) {
            super(convertView);
            item = convertView.findViewById(R.id.item);
            date = convertView.findViewById(R.id.date);
            line = convertView.findViewById(R.id.line);
            icon = convertView.findViewById(R.id.img);
            type = convertView.findViewById(R.id.item_type);
            name = (TextView) convertView.findViewById(R.id.name);
            time = (TextView) convertView.findViewById(R.id.time);
            duration = convertView.findViewById(R.id.duration);
            size = (TextView) convertView.findViewById(R.id.size);
            progressbar = convertView.findViewById(R.id.progress);
            progressBg = convertView.findViewById(R.id.progress_bg);
            share = convertView.findViewById(R.id.share);
            choose = convertView.findViewById(R.id.choose);
        }
    }
}
