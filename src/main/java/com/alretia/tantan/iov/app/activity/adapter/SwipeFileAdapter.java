/*
 * Shows FileInfo entries as rows in a RecyclerView, each with a thumbnail, name, media-type badge,
 * download progress and optional share, save, download and delete buttons. The list is the
 * caller's ArrayList held by reference, so the caller's changes appear once a notify call is made.
 * Thumbnails come from the remote camera's HTTP thumbnail endpoint when the adapter is built for
 * remote files, or from the local file path otherwise. All clicks go to one ItemClickListener, and
 * notifyDownloadItem refreshes a single row found by name so progress can update without rebinding
 * the whole list.
 */
package com.alretia.tantan.iov.app.activity.adapter;

import android.app.Activity;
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
import com.alretia.tantan.iov.app.carvideo.carassist.browser.SquareProgressBar;
import com.alretia.tantan.iov.app.carvideo.carassist.dvr.RemoteCameraConnectManager;
import com.alretia.tantan.iov.app.carvideo.carassist.util.FileMediaType;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class SwipeFileAdapter extends RecyclerView.Adapter<SwipeFileAdapter.FileHolder> {

    private Activity mContext;
    /**
     * Shared with the caller, not copied; it must not be null, since getItemCount reads its size.
     */
    private ArrayList<FileInfo> mData;
    /**
     * Fixed at construction and picks the thumbnail source for every row.
     */
    private boolean mRemote;
    private ItemClickListener mItemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public SwipeFileAdapter(Activity context, ArrayList<FileInfo> data, boolean isRemoteFile) {
        this.mContext = context;
        this.mData = data;
        this.mRemote = isRemoteFile;
    }

    /**
     * Refreshes only the first row whose name matches; if none matches nothing happens.
     * fileInfo.name must not be null, since equals is called on it.
     */
    public void notifyDownloadItem(FileInfo fileInfo) {
        for (int i = 0; i < mData.size(); i++) {
            FileInfo localdata = mData.get(i);
            if (fileInfo.name.equals(localdata.name)) {
                notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public FileHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.file_item, parent, false);
        return new FileHolder(mContext, itemView);
    }

    @Override
    public void onBindViewHolder(FileHolder holder, final int position) {
        final FileInfo finfo = mData.get(position);
        // The full path is URL-encoded so separators and spaces survive as one query value; UTF-8
        // is always supported in Java, so the catch branch does not run in practice.
        if (mRemote) {
            try {
                ImageLoaderHelper.displayIcon("http://" + RemoteCameraConnectManager.HTTP_SERVER_IP + ":"
                                + RemoteCameraConnectManager.HTTP_SERVER_PORT
                                + "/cgi-bin/Config.cgi?action=thumbnail&property=path&value="
                                + URLEncoder.encode(finfo.getFullPath(), "UTF-8"),
                        holder.icon);

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            ImageLoaderHelper.displayIcon("file://" + finfo.getFullPath(), holder.icon);
        }

        // Only media type 2 shows the type badge, and directories always hide it.
        if (!finfo.isDirectory) {
            int type = FileMediaType.getMediaType(finfo.name);
            if (type == 2) {
                holder.type.setVisibility(View.VISIBLE);
            } else {
                holder.type.setVisibility(View.GONE);
            }
        } else {
            holder.type.setVisibility(View.GONE);
        }
        holder.name.setText(finfo.name);

        if (finfo.downloading) {
            holder.progressbar.setVisibility(View.VISIBLE);
            holder.progressbar.setProgress(finfo.downloadProgress);
            holder.progressText.setVisibility(View.VISIBLE);
            // Progress 0 shows the waiting text, and any other value shows a percentage, e.g. 45
            // becomes 45%.
            if (finfo.downloadProgress == 0) {
                holder.progressText.setText(R.string.wait_for_download);
            } else {
                holder.progressText.setText(finfo.downloadProgress + "%");
            }
        } else {
            holder.progressbar.setVisibility(View.GONE);
            holder.progressText.setVisibility(View.GONE);
        }

        // The button views may be absent from the row layout, leaving the fields null, so each
        // listener is set only when its view exists.
        if (holder.share != null) {
            holder.share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mItemClickListener != null) {
                        mItemClickListener.share(finfo);
                    }
                }
            });
        }
        if (holder.save != null) {
            holder.save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mItemClickListener != null) {
                        mItemClickListener.save(finfo);
                    }
                }
            });
        }

        if (holder.download != null) {
            holder.download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        // The position is the one given at bind time.
                        mItemClickListener.download(finfo, position);
                    }
                }
            });
        }
        if (holder.delete != null) {
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.delete(finfo, position);
                    }
                }
            });
        }


        // A tap on the row itself goes to onClick with the item bound here.
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onClick(finfo);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Count comes from the shared list, so it reflects the caller's current contents.
        return mData.size();
    }

    /**
     * Holds the views of one file_item row, found once when the row is inflated.
     */
    public class FileHolder extends RecyclerView.ViewHolder {
        View item;
        ImageView icon;
        ImageView type;
        TextView name;
        TextView time;
        SquareProgressBar progressbar;
        TextView progressText;

        TextView share;
        TextView save;
        TextView delete;
        TextView download;

        public FileHolder(Context context, View view) {
            super(view);
            item = view.findViewById(R.id.item);
            icon = (ImageView) view.findViewById(R.id.img);
            type = (ImageView) view.findViewById(R.id.item_type);
            name = (TextView) view.findViewById(R.id.name);
            time = (TextView) view.findViewById(R.id.time);
            progressbar = (SquareProgressBar) view.findViewById(R.id.download_progressbar);
            progressText = (TextView) view.findViewById(R.id.download_progress);
            // If one of these lookups throws, for example a cast failing on a view of another
            // type, the buttons not yet assigned stay null and the bind step skips them.
            try {
                share = (TextView) view.findViewById(R.id.share);
                save = (TextView) view.findViewById(R.id.save);
                delete = (TextView) view.findViewById(R.id.delete);
                download = (TextView) view.findViewById(R.id.download);
            } catch (Exception e) {

            }

        }
    }

    /**
     * Receives row taps and button taps; download and delete also get the bound position.
     */
    public interface ItemClickListener {
        void onClick(FileInfo finfo);

        void share(FileInfo finfo);

        void save(FileInfo finfo);

        void download(FileInfo finfo, int position);

        void delete(FileInfo finfo, int position);
    }
}
