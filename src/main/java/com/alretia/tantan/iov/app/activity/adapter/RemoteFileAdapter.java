/*
 * Binds a list of recorded files to RecyclerView rows, date-grouped, with optional multi-select
 * and download or delete progress. The caller fills the list through setData, addData or
 * clearData; onBindViewHolder then takes one of two layouts, chosen by mIs4g. The first handles
 * VideoFileInfo and CaptureVideoFileInfo entries; the second handles plain entries whose
 * thumbnails come over HTTP from RemoteCameraConnectManager's host. isShowDate and isShowLine
 * compare each row's day with its neighbours, so a date header appears once per run of same-day
 * rows. The isChoose flags live on the shared FileInfo objects: row clicks toggle them, getChoose
 * reads them, and setIsShowChoose(false) clears them.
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
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.util.TimeUtils;
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.alretia.tantan.iov.app.webserver.result.car.CaptureVideoFileInfo;
import com.alretia.tantan.iov.app.webserver.result.car.VideoFileInfo;
import com.alretia.tantan.iov.app.widget.CircleProgressView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class RemoteFileAdapter extends RecyclerView.Adapter<RemoteFileAdapter.FileHolder> {

    /**
     * The adapter's own list. setData and addData copy the caller's entries into it, so later
     * changes to the caller's list don't show here. Flag changes on the shared FileInfo objects do
     * show after a rebind.
     */
    private ArrayList<FileInfo> mData = new ArrayList<FileInfo>();
    private Context mContext;
    /**
     * Chooses the binding branch in onBindViewHolder. It is set by the constructor and replaced on
     * every setData call.
     */
    private boolean mIs4g;
    private ItemClickListener mItemClickListener;
    /**
     * 显示选择栏
     */
    private boolean isShowChoose;

    public RemoteFileAdapter(Context c, boolean is4g) {
        mContext = c;
        mIs4g = is4g;
    }

    /**
     * Looks up every child view of R.layout.file_item once per holder, so binding only sets
     * content and visibility.
     */
    public class FileHolder extends RecyclerView.ViewHolder {
        public View item;
        public TextView dateTv;
        public View line;
        public ImageView icon;
        public ImageView typeIv;// 视频和拍照标志
        public ImageView downloadingPlay;
        public TextView name;
        public TextView time;
        public TextView duration;
        public TextView size;
        public CircleProgressView progressbar;
        public View progressBg;
        public View cancelDownload;
        public View lock;
        public View wei_zhang;
        public View voice;
        public ImageView choose;

        public FileHolder(Context context, View localView) {
            super(localView);
            item = localView.findViewById(R.id.item);
            dateTv = (TextView) localView.findViewById(R.id.date);
            line = localView.findViewById(R.id.line);
            icon = (ImageView) localView.findViewById(R.id.img);
            typeIv = (ImageView) localView.findViewById(R.id.item_type);
            downloadingPlay = (ImageView) localView.findViewById(R.id.downloading_play);
            name = (TextView) localView.findViewById(R.id.name);
            time = (TextView) localView.findViewById(R.id.time);
            duration = (TextView) localView.findViewById(R.id.duration);
            size = (TextView) localView.findViewById(R.id.size);
            progressbar = (CircleProgressView) localView.findViewById(R.id.progress);
            progressBg = localView.findViewById(R.id.progress_bg);
            cancelDownload = localView.findViewById(R.id.cancel_download);
            lock = localView.findViewById(R.id.lock);
            wei_zhang = localView.findViewById(R.id.wei_zhang);
            voice = localView.findViewById(R.id.voice);
            choose = (ImageView) localView.findViewById(R.id.choose);
        }
    }

    /**
     * onClick fires only outside choose mode. cancelDownload fires from the row's cancel view and
     * passes the position captured when the row was bound.
     */
    public interface ItemClickListener {
        void onClick(FileInfo finfo);

        void cancelDownload(FileInfo finfo, int position);
    }

    /**
     * item的点击事件
     */
    public void setItemClickListener(ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public boolean isShowChoose() {
        return this.isShowChoose;
    }

    /**
     * Turning choose mode off clears every isChoose flag, so a later getChoose returns an empty
     * list. The full refresh shows or hides the choose icon on all rows.
     */
    public void setIsShowChoose(boolean b) {
        this.isShowChoose = b;
        if (!b) {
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
     * Returns a new list of the selected entries in display order. The entries themselves are the
     * adapter's objects, not copies.
     */
    public ArrayList<FileInfo> getChoose() {
        ArrayList<FileInfo> list = new ArrayList<>();
        for (FileInfo fileInfo : mData) {
            if (fileInfo.isChoose) {
                list.add(fileInfo);
            }
        }
        return list;
    }

    /**
     * Replaces the whole content. Unlike addData, a null list throws here, because
     * ArrayList.addAll rejects null.
     */
    public void setData(List<FileInfo> arraylist, boolean is4g) {
        mIs4g = is4g;
        mData.clear();
        mData.addAll(arraylist);
        notifyDataSetChanged();
    }

    /**
     * Appends to the end. A null or empty list returns early without a refresh.
     */
    public void addData(List<FileInfo> listData) {
        if (listData == null || listData.isEmpty()) {
            return;
        }
        mData.addAll(listData);
        notifyDataSetChanged();
    }

    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }

    /**
     * 判断是否显示时间
     */
    private boolean isShowDate(String date, int idx) {
        if (idx == 0) {// 首
            return true;
        }
        FileInfo fileInfo = mData.get(idx - 1);
        if (fileInfo instanceof VideoFileInfo) {
            return !date.equals(TimeUtils.getDate(((VideoFileInfo) fileInfo).startTime, "yyyy年MM月dd日"));
        } else if (fileInfo instanceof CaptureVideoFileInfo) {
            return !date.equals(TimeUtils.getDate(Long.parseLong(((CaptureVideoFileInfo) fileInfo).startTime),
                    "yyyy年MM月dd日"));
        }
        return !date.equals(TimeUtils.getDate(fileInfo.modifytime, "yyyy年MM月dd日"));
    }

    /**
     * 判断是否显示分割线
     */
    private boolean isShowLine(String date, int idx) {
        if (idx == mData.size() - 1) {// 尾
            return true;
        }
        FileInfo fileInfo = mData.get(idx + 1);

        if (fileInfo instanceof VideoFileInfo) {
            return date.equals(TimeUtils.getDate(((VideoFileInfo) fileInfo).startTime, "yyyy年MM月dd日"));
        } else if (fileInfo instanceof CaptureVideoFileInfo) {
            return date.equals(TimeUtils.getDate(Long.parseLong(((CaptureVideoFileInfo) fileInfo).startTime),
                    "yyyy年MM月dd日"));
        }
        return date.equals(TimeUtils.getDate(fileInfo.modifytime, "yyyy年MM月dd日"));
    }

    @Override
    public FileHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so its layout params apply.
        View localView = LayoutInflater.from(mContext).inflate(R.layout.file_item, parent, false);
        return new FileHolder(mContext, localView);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onBindViewHolder(FileHolder fileHolder, final int position) {
        final FileInfo finfo = mData.get(position);
        fileHolder.choose.setVisibility(isShowChoose ? View.VISIBLE : View.GONE);

        // This is set before the mode branches, which may hide the same views when no download
        // runs. The check is repeated at the end of the method so deletion progress stays visible.
        if (finfo.deleting) {
            ViewUtils.visible(fileHolder.progressbar, fileHolder.progressBg);
        } else {
            ViewUtils.gone(fileHolder.progressbar, fileHolder.progressBg);
        }

        if (finfo.isChoose) {
            fileHolder.choose.setImageResource(R.drawable.icon_duoxuan2_selected);
        } else {
            fileHolder.choose.setImageResource(R.drawable.cur_choice_radio_nor);
        }

        // Resets the thumbnail first so a recycled holder never shows the previous row's image
        // while the new one loads.
        fileHolder.icon.setImageResource(R.drawable.thumbnail_default);
        // In choose mode, the click flips the flag of the entry at the bound position and updates
        // the icon directly, with no adapter notify.
        fileHolder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowChoose) {
                    mData.get(position).isChoose = !mData.get(position).isChoose;
                    if (mData.get(position).isChoose) {
                        fileHolder.choose.setImageResource(R.drawable.icon_duoxuan2_selected);
                    } else {
                        fileHolder.choose.setImageResource(R.drawable.cur_choice_radio_nor);
                    }
                } else {
                    if (mItemClickListener != null) {
                        mItemClickListener.onClick(finfo);
                    }
                }
            }
        });
        fileHolder.cancelDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.cancelDownload(finfo, position);
                }
            }
        });
        // This branch reads typed fields and sets every row view explicitly, so recycled holders
        // don't keep stale visibility.
        if (mIs4g) {
            // These rows never carry the lock or wei_zhang marks.
            if (finfo instanceof VideoFileInfo) {
                ViewUtils.gone(fileHolder.lock, fileHolder.wei_zhang);

                VideoFileInfo fileInfo = (VideoFileInfo) finfo;
                String date = TimeUtils.getDate(fileInfo.startTime, "yyyy年MM月dd日");
                fileHolder.dateTv.setText(date);
                fileHolder.dateTv.setVisibility(isShowDate(date, position) ? View.VISIBLE : View.GONE);
                fileHolder.line.setVisibility(isShowLine(date, position) ? View.VISIBLE : View.GONE);

                fileHolder.name.setText(fileInfo.fileName);
                fileHolder.time.setText(String.format("%s-%s",
                        TimeUtils.getDate(fileInfo.startTime, "HH:mm:ss"),
                        TimeUtils.getDate(fileInfo.endTime, "HH:mm:ss")));
                // The end-minus-start difference is divided by 1000 before formatting. For
                // example, start 0 and end 95000 pass 95.
                fileHolder.duration.setText(TimeUtils.getDurationMH((int) ((fileInfo.endTime - fileInfo.startTime) / 1000)));
                ViewUtils.visible(fileHolder.duration);

                fileHolder.size.setText(MyTextUtils.getSize(fileInfo.fileSize));

                if (fileInfo.fileSize > 50 * 1024 * 1024) {
                    ViewUtils.gone(fileHolder.voice);
                } else {
                    ViewUtils.gone(fileHolder.voice);
                }

                // While downloading, the progress ring and cancel view replace the type mark.
                if (fileInfo.downloading) {// 正在下载
                    ViewUtils.visible(fileHolder.progressbar, fileHolder.progressBg,
                            fileHolder.cancelDownload, fileHolder.downloadingPlay);
                    ViewUtils.gone(fileHolder.typeIv);

                    // Once isPathSuccess is set, the first pathProgress percent of the ring is
                    // counted as done and the download fills the rest. With pathProgress 20 and
                    // downloadProgress 50, len is 80 and progress is 20+80*0.5=60. Before that,
                    // the download fills only half the ring: 50 gives 25.
                    if (fileInfo.isPathSuccess) {
                        int len = 100 - fileInfo.pathProgress; // 剩余部分按下载进度比例填充
                        int progress = (int) (fileInfo.pathProgress + len * (fileInfo.downloadProgress / 100f));
                        fileHolder.progressbar.setProgress(progress);
                    } else {
                        fileHolder.progressbar.setProgress(fileInfo.downloadProgress / 2);
                    }
                } else {
                    // When idle, the download views hide and the type mark returns.
                    ViewUtils.gone(fileHolder.progressbar, fileHolder.progressBg,
                            fileHolder.cancelDownload, fileHolder.downloadingPlay);
                    ViewUtils.visible(fileHolder.typeIv);
                }
            } else if (finfo instanceof CaptureVideoFileInfo) {
                // Times and size arrive as strings and are parsed with Long.parseLong, which
                // throws on non-numeric text.
                CaptureVideoFileInfo fileInfo = (CaptureVideoFileInfo) finfo;

                long startTime = Long.parseLong(fileInfo.startTime);

                // Per the existing tag, mediaType 2 is video and gets a start-end range and a
                // duration. Any other value shows a single time and hides the duration.
                if (fileInfo.mediaType == 2) {// 视频
                    long endTime = Long.parseLong(fileInfo.endTime);
                    fileHolder.time.setText(String.format("%s-%s",
                            TimeUtils.getDate(startTime, "HH:mm:ss"),
                            TimeUtils.getDate(endTime, "HH:mm:ss")));
                    fileHolder.duration.setText(TimeUtils.getDurationMH((int) ((endTime - startTime) / 1000)));
                    ViewUtils.visible(fileHolder.duration);

                } else {
                    fileHolder.time.setText(TimeUtils.getDate(startTime, "HH:mm:ss"));
                    ViewUtils.gone(fileHolder.duration);
                }

                String date = TimeUtils.getDate(startTime, "yyyy年MM月dd日");
                fileHolder.dateTv.setText(date);
                fileHolder.dateTv.setVisibility(isShowDate(date, position) ? View.VISIBLE : View.GONE);
                fileHolder.line.setVisibility(isShowLine(date, position) ? View.VISIBLE : View.GONE);

                fileHolder.name.setText(fileInfo.fileName);

                fileHolder.size.setText(MyTextUtils.getSize(Long.parseLong(fileInfo.fileSize)));

                // eventCode 9 shows the wei_zhang view; any other code hides it.
                if (fileInfo.eventCode == 9) {
                    ViewUtils.visible(fileHolder.wei_zhang);
                } else {
                    ViewUtils.gone(fileHolder.wei_zhang);
                }
                // 加锁
                if (fileInfo.rsType == 0) {
                    ViewUtils.visible(fileHolder.lock);
                } else {
                    ViewUtils.gone(fileHolder.lock);
                }

                // 照片等显示
                if (fileInfo.mediaType == 2) {// 视频
                    // The type mark shows only for mediaType 2. The idle download branch below
                    // leaves this setting as it is.
                    ViewUtils.visible(fileHolder.typeIv);
                } else {
                    ViewUtils.gone(fileHolder.typeIv);
                }

                // 缩略图
                ImageLoaderHelper.displayIcon(fileInfo.thumbnailUrl, fileHolder.icon);

                // Uses the same two-stage progress formula as the VideoFileInfo branch.
                if (fileInfo.downloading) {// 正在下载
                    ViewUtils.visible(fileHolder.progressbar, fileHolder.progressBg,
                            fileHolder.cancelDownload, fileHolder.downloadingPlay);
                    ViewUtils.gone(fileHolder.typeIv);

                    if (fileInfo.isPathSuccess) {
                        int len = 100 - fileInfo.pathProgress; // 剩余部分按下载进度比例填充
                        int progress = (int) (fileInfo.pathProgress + len * (fileInfo.downloadProgress / 100f));
                        fileHolder.progressbar.setProgress(progress);
                    } else {
                        fileHolder.progressbar.setProgress(fileInfo.downloadProgress / 2);
                    }
                } else {
                    ViewUtils.gone(fileHolder.progressbar, fileHolder.progressBg,
                            fileHolder.cancelDownload, fileHolder.downloadingPlay);
                }
            }
        } else {
            // Builds the thumbnail URL from the camera host constants and the URL-encoded full
            // path. UTF-8 is a charset every Java platform must support, so the catch is not
            // expected to run.
            try {
                ImageLoaderHelper.displayIcon("http://" + RemoteCameraConnectManager.HTTP_SERVER_IP + ":"
                        + RemoteCameraConnectManager.HTTP_SERVER_PORT + "/cgi-bin/Config.cgi?action=thumbnail&property=path&value="
                        + URLEncoder.encode(finfo.getFullPath(), "UTF-8"), fileHolder.icon);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // The type mark shows only for non-directories whose name FileMediaType maps to 2.
            if (!finfo.isDirectory) {
                int type = FileMediaType.getMediaType(finfo.name);
                if (type == 2) {
                    fileHolder.typeIv.setVisibility(View.VISIBLE);
                } else {
                    fileHolder.typeIv.setVisibility(View.GONE);
                }
            } else {
                fileHolder.typeIv.setVisibility(View.GONE);
            }

            String date = TimeUtils.getDate(finfo.modifytime, "yyyy年MM月dd日");
            fileHolder.dateTv.setText(date);
            fileHolder.dateTv.setVisibility(isShowDate(date, position) ? View.VISIBLE : View.GONE);
            fileHolder.line.setVisibility(isShowLine(date, position) ? View.VISIBLE : View.GONE);

            // The last ".ts" is replaced with ".mp4" for display. For example, "clip.ts" shows as
            // "clip.mp4".
            if (finfo.name.endsWith(".ts")) {
                String filename = finfo.name.substring(0, finfo.name.lastIndexOf(".ts")) + ".mp4";
                fileHolder.name.setText(filename);
            } else {
                fileHolder.name.setText(finfo.name);
            }
            // Tests the displayed name, after any ".ts" rename, for the "FPZ" prefix that shows
            // the lock.
            if (fileHolder.name.getText().toString().startsWith("FPZ")) {
                ViewUtils.gone(fileHolder.voice);
                ViewUtils.visible(fileHolder.lock);
            } else {
                ViewUtils.gone(fileHolder.lock);
                if (finfo.lsize > 50 * 1024 * 1024) {
                    ViewUtils.gone(fileHolder.voice);
                } else {
                    ViewUtils.gone(fileHolder.voice);
                }
            }

            fileHolder.time.setText(TimeUtils.getDate(finfo.modifytime, "HH:mm:ss"));
            ViewUtils.gone(fileHolder.wei_zhang);
            // A duration of 0 hides the view. Any other value is shown as a raw number, without
            // the time formatting used above.
            if (finfo.duration == 0) {
                ViewUtils.gone(fileHolder.duration);
            } else {
                ViewUtils.visible(fileHolder.duration);
                fileHolder.duration.setText(String.valueOf(finfo.duration));
            }

            // The string size is shown first, then replaced by the formatted lsize when lsize is
            // positive. If both are missing, the row shows "0B". For example, size "12MB" with
            // lsize 2048 shows getSize(2048); an empty size with lsize 0 shows "0B".
            if (MyTextUtils.isNotEmpty(finfo.size)) {
                fileHolder.size.setText(String.valueOf(finfo.size));
                ViewUtils.visible(fileHolder.size);
            } else {
                ViewUtils.gone(fileHolder.size);
            }
            if (finfo.lsize > 0) {
                fileHolder.size.setText(MyTextUtils.getSize(finfo.lsize));
                ViewUtils.visible(fileHolder.size);
            } else if (!MyTextUtils.isNotEmpty(finfo.size)) {
                fileHolder.size.setText("0B");
                ViewUtils.visible(fileHolder.size);
            }
            // Unlike the 4G branches, the ring here shows downloadProgress directly, with no path
            // stage.
            if (finfo.downloading) {
                fileHolder.progressbar.setVisibility(View.VISIBLE);
                fileHolder.progressBg.setVisibility(View.VISIBLE);
                fileHolder.downloadingPlay.setVisibility(View.VISIBLE);
                fileHolder.cancelDownload.setVisibility(View.VISIBLE);
                fileHolder.progressbar.setProgress(finfo.downloadProgress);
            } else {
                fileHolder.progressbar.setVisibility(View.GONE);
                fileHolder.progressBg.setVisibility(View.GONE);
                fileHolder.downloadingPlay.setVisibility(View.GONE);
                fileHolder.cancelDownload.setVisibility(View.GONE);
            }
        }
        if (finfo.deleting) {
            ViewUtils.visible(fileHolder.progressbar, fileHolder.progressBg);
        }
    }

    /**
     * Each id equals the row position, so an entry's id changes whenever rows before it are
     * inserted or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

}
