/*
 * Fetches the current car's remotely captured media list from the web service and shows the
 * picture entries in a two-column grid. From that grid the user can open an item, download
 * selected items into the local capture folder, or delete them on the server. A fetch fills
 * m4gCaptureFileList, show4gList filters it into the adapter, and notifyDownload reattaches any
 * running download tasks to the new items through mDownloadInfos. Download callbacks, delete
 * results and retries all run their UI work through mHandler, and the bottom bar switches between
 * choose, menu and a progress tip.
 */
package com.alretia.tantan.iov.app.activity.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.BaseFragment;
import com.alretia.tantan.iov.app.activity.PictureMapActivity;
import com.alretia.tantan.iov.app.activity.adapter.SimpleAdapter;
import com.alretia.tantan.iov.app.carvideo.carassist.Config;
import com.alretia.tantan.iov.app.carvideo.carassist.browser.FileInfo;
import com.alretia.tantan.iov.app.carvideo.carassist.dvr.RemoteCameraConnectManager;
import com.alretia.tantan.iov.app.carvideo.carassist.util.DownloadPathManager;
import com.alretia.tantan.iov.app.carvideo.carassist.util.DownloadTask;
import com.alretia.tantan.iov.app.carvideo.carassist.util.FileMediaType;
import com.alretia.tantan.iov.app.carvideo.carassist.util.HttpDownloadManager;
import com.alretia.tantan.iov.app.event.DownloadFailEvent;
import com.alretia.tantan.iov.app.event.FragmentChangeEvent;
import com.alretia.tantan.iov.app.sys.AppHelper;
import com.alretia.tantan.iov.app.sys.eventbus.EventBusManager;
import com.alretia.tantan.iov.app.util.DialogUtils;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.alretia.tantan.iov.app.webserver.CarWebService;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.result.car.CaptureVideoFileInfo;
import com.alretia.tantan.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.tantan.iov.app.webserver.task.DelMediaTask;
import com.alretia.tantan.iov.app.webserver.task.GetCaptureVideoListTask;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RemoteCaptureImgFragment extends BaseFragment {

    /**
     * Downloads are saved under this folder, and isInCaptureFolder rejects any target path that
     * resolves outside it.
     */
    private static final String LOCAL_CAPTURE_PATH = Config.CARDVR_CAPTURE_PATH;
    @BindView(R.id.pic_list)
    RecyclerView mPicList;
    @BindView(R.id.connect_error)
    View connectError;
    @BindView(R.id.choose)
    View choose;
    @BindView(R.id.delete_space)
    View deleteSpace;
    @BindView(R.id.delete)
    View delete;
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.menu_layout)
    View menuLayout;
    @BindView(R.id.scrollView_pull_pic)
    PullToRefreshScrollView mPicRefresh;
    @BindView(R.id.load_anim_3)
    ImageView loadAnim3;
    @BindView(R.id.loading_view_3)
    View loadingView3;
    /**
     * Holds the shown items and the selection mode that choose and cancel switch on and off;
     * getChoose returns the selected items.
     */
    private SimpleAdapter mPicAdapter;
    private AnimationDrawable mAnimDrawable3;

    /**
     * The car whose din is sent with every list request; it is set in initView before the first
     * fetch reads it.
     */
    private CarInfoEntity mCarInfoEntity;

    private boolean isWifiConnect = false;

    public static RemoteCaptureImgFragment newInstance() {
        return new RemoteCaptureImgFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_remote_capture_img_file, container, false);
        // Binding has to happen here, before onViewCreated calls initView, which reads loadAnim3
        // and the other bound views.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    /**
     * The order matters: the car entity is read before the fetch uses its din, and the adapter is
     * created in initRefresh before a fetch callback can call show4gList on it.
     */
    private void initView() {
        mCarInfoEntity = AppHelper.getInstance().getCarListData().getCar(getUserId());
        // The view's background has to be an AnimationDrawable, or this cast throws
        // ClassCastException; onDestroy stops the animation started here.
        mAnimDrawable3 = (AnimationDrawable) loadAnim3.getBackground();
        mAnimDrawable3.start();
        initRefresh();
        getCaptureVideoLst();
    }

    private void initRefresh() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 2);
        mPicList.setLayoutManager(gridLayoutManager);

        mPicAdapter = new SimpleAdapter(mActivity, mPicList);
        // A tap opens the item; a cancel request stops the item's download and resets its progress
        // in the grid.
        mPicAdapter.setItemClickListener(new SimpleAdapter.ItemClickListener() {
            @Override
            public void onClick(FileInfo fileInfo) {
                String path = fileInfo.getFullPath();
                File f = new File(path);
                openFile(fileInfo);
            }

            @Override
            public void cancelDownload(FileInfo fileInfo, int pos) {
                // The running task is looked up with the item's url as the key.
                DownloadTask task = HttpDownloadManager.instance().getDownloadTask(fileInfo.url);
                if (task != null) {
                    HttpDownloadManager.instance().cancelDownload(task);
                    // The item reset is the one registered for the task in mDownloadInfos, which
                    // after a list reload is the item bound by notifyDownload.
                    FileInfo info = mDownloadInfos.get(task);
                    if (info != null) {
                        info.downloading = false;
                        info.downloadProgress = 0;
                        mPicAdapter.notifyDataSetChanged();
                    }
                    // Recomputes the bottom bar, which falls back to the choose button once no
                    // download is left in either manager.
                    hasDownloading();
                }

            }
        });
        mPicList.setAdapter(mPicAdapter);
        mPicRefresh.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mPicRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                getCaptureVideoLst();
                // The refresh header closes after 500 ms even if the response has not arrived yet;
                // the callbacks call onViewRefreshComplete as well, and its isRefreshing check
                // makes the second call do nothing.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        onViewRefreshComplete(mPicRefresh);
                    }
                }, 500L);
            }
        });
    }

    /**
     * Skipped when mHandler is null, since the retry and the callbacks post to it, and once the
     * fragment is gone, which ends the retry.
     */
    private void getCaptureVideoLst() {
        if (mHandler == null || !isAdded()) return;
        // Each response replaces the whole shown list; it is never merged with the earlier one.
        CarWebService.getInstance().captureVideoLst(true, mCarInfoEntity.getDin(), "", new MyAppServerCallBack<GetCaptureVideoListTask.ResJO>() {
            @Override
            public void onSucceed(GetCaptureVideoListTask.ResJO t) {
                if (t == null || t.data == null) {
                    // no data in the response yet, ask again later
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getCaptureVideoLst();
                        }
                    }, 3000L);
                    return;
                }
                // Any response with data hides both the loading view and the error view, even when
                // the list is empty.
                onViewRefreshComplete(mPicRefresh);
                ViewUtils.gone(loadingView3, connectError);
                // An empty list empties the shown list and tells so.
                if (t.data.responseDtos == null || t.data.responseDtos.isEmpty()) {
                    m4gCaptureFileList.clear();
                    show4gList();
                    ToastUtils.show(mActivity, "无数据");
                    return;
                }

                // The list is cleared before the copy, so it holds only the latest response;
                // duplicate entries from the server are kept as sent.
                m4gCaptureFileList.clear();
                m4gCaptureFileList.addAll(t.data.responseDtos);
                show4gList();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                onViewRefreshComplete(mPicRefresh);
                ViewUtils.visible(connectError);
                ViewUtils.gone(loadingView3);
                ToastUtils.showFailure(mActivity, errorMsg);
            }

            @Override
            public void onFailed(Throwable ex) {
                onViewRefreshComplete(mPicRefresh);
                ViewUtils.visible(connectError);
                ViewUtils.gone(loadingView3);
                ToastUtils.showError(mActivity);
            }
        });
    }

    /**
     * The last list received from the server; show4gList is the only reader.
     */
    private ArrayList<CaptureVideoFileInfo> m4gCaptureFileList = new ArrayList<>();

    /**
     * Only items with mediaType 0 reach the adapter. For types [0, 2, 0, 1], the grid shows two
     * items; the type 2 item goes into a separate list and the type 1 item is dropped.
     */
    private void show4gList() {
        ArrayList<CaptureVideoFileInfo> videoList = new ArrayList<>();
        ArrayList<FileInfo> picList = new ArrayList<>();
        for (CaptureVideoFileInfo captureVideoFileInfo : m4gCaptureFileList) {
            if (captureVideoFileInfo.mediaType == 0) {
                picList.add(captureVideoFileInfo);
            } else if (captureVideoFileInfo.mediaType == 2) {
                videoList.add(captureVideoFileInfo);
            }
        }

        mPicAdapter.setData(picList);
        // This runs after setData, so running downloads are reattached to the item objects the
        // adapter now holds.
        notifyDownload(picList, mPicAdapter);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment.
     * DeleteThread, the download listener and the fetch retry all post to it so that view and
     * adapter updates run on that thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case DELETE_START:
                    showDeleting();
                    break;
                // Once every delete response has arrived, the bar goes back to the choose button.
                case DELETE_END:
                    noDownloading();
                    break;
                // Every single success reloads the list, so deleting three files that all succeed
                // triggers three fetches.
                case DELETE_SUCCESS:
                    getCaptureVideoLst();
                    break;
                // Redraws the grid so that an item whose deleting flag was cleared shows as normal
                // again.
                case DELETE_FAIL:
                    mPicAdapter.notifyDataSetChanged();
                    break;

            }
        }
    };

    /**
     * First clears every item's download state. Then, for each item that has a task registered
     * under its path plus name, it points the task's listener at this fragment, maps the task to
     * the item and copies the current progress. The adapter is notified once, at the end.
     */
    private void notifyDownload(ArrayList<FileInfo> fileInfos, RecyclerView.Adapter myAdapter) {
        for (FileInfo fileInfo : fileInfos) {
            fileInfo.downloading = false;
            fileInfo.downloadProgress = 0;
            String local = fileInfo.path + fileInfo.name;
            DownloadTask task = HttpDownloadManager.instance().getDownloadTask(local);
            if (task != null) {
                // Replacing the listener sends later progress and end callbacks to
                // mOnDownloadListener, which updates the item mapped on the next line.
                task.setListener(mOnDownloadListener);
                mDownloadInfos.put(task, fileInfo);
                fileInfo.downloading = true;
                fileInfo.downloadProgress = task.getProgress();
            }
        }
        myAdapter.notifyDataSetChanged();
    }

    /**
     * A null view or a header that is not refreshing is left as it is.
     */
    private void onViewRefreshComplete(PullToRefreshScrollView pullToRefreshScrollView) {
        if (pullToRefreshScrollView != null) {
            if (pullToRefreshScrollView.isRefreshing()) {
                pullToRefreshScrollView.onRefreshComplete();
            }
        }
    }

    private void openFile(FileInfo info) {
        String url = "";
        Intent intent = new Intent();
        // Server capture items with mediaType 0 open in the picture activity with their url, time,
        // size and name; other FileInfo items open through an ACTION_VIEW intent on the camera's
        // HTTP download URL.
        if (info instanceof CaptureVideoFileInfo) {
            CaptureVideoFileInfo capture4gFile = (CaptureVideoFileInfo) info;
            if (capture4gFile.mediaType == 0) {
                intent = new Intent(mActivity, PictureMapActivity.class);
                intent.putExtra("key_remote_4g", true);
                intent.putExtra("key_photo_path", capture4gFile.url);
                // startTime and fileSize have to hold decimal digits. Otherwise Long.parseLong
                // throws NumberFormatException here, outside the try around startActivity.
                intent.putExtra("key_photo_time", Long.parseLong(capture4gFile.startTime));
                intent.putExtra("key_photo_size", MyTextUtils.getSize(Long.parseLong(capture4gFile.fileSize)));
                intent.putExtra("key_photo_name", capture4gFile.fileName);
            }
        } else {

            try {
                String fullPath = info.getFullPath();
                // The whole path is sent as one query value, so it is percent-encoded; for example
                // "/a b.jpg" becomes "%2Fa+b.jpg".
                fullPath = URLEncoder.encode(fullPath, "UTF-8");
                url = "http://" + RemoteCameraConnectManager.HTTP_SERVER_IP + ":" + RemoteCameraConnectManager.HTTP_SERVER_PORT +
                        "/cgi-bin/Config.cgi?action=download&property=path&value=" + fullPath;
            } catch (UnsupportedEncodingException e) {
                // The platform always supports UTF-8, so in practice url is never left as the
                // empty string.
                e.printStackTrace();
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            // The MIME type comes from the media type FileMediaType derives from the full path.
            int type = FileMediaType.getMediaType(info.getFullPath());
            Uri contentUri = Uri.parse(url);
            String mime = FileMediaType.getOpenMIMEType(type);
            intent.setDataAndType(contentUri, mime);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // If starting the activity fails, for example because no app handles the intent, the
        // exception is only printed and nothing else happens.
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Enters selection mode, showing the menu and the delete button in place of the choose button
     * and the tip.
     */
    @OnClick(R.id.choose)
    void choose() {
        ViewUtils.gone(choose, tip);
        ViewUtils.visible(menuLayout);
        ViewUtils.visible(delete, deleteSpace);

        mPicAdapter.setIsShowChoose(true);
    }

    /**
     * Leaves selection mode; the adapter is only told to change if it is in selection mode now.
     */
    @OnClick(R.id.cancel)
    void cancel() {
        ViewUtils.visible(choose);
        ViewUtils.gone(menuLayout, tip);

        if (mPicAdapter.isShowChoose()) {
            mPicAdapter.setIsShowChoose(false);
        }
    }

    /**
     * The bar switches to the downloading tip before the tasks are requested; the selection mode
     * ends, and the chosen items keep their download progress.
     */
    @OnClick(R.id.download)
    void download() {
        ArrayList<FileInfo> list = mPicAdapter.getChoose();
        if (!list.isEmpty()) {
            showDownloading();
            mPicAdapter.setIsShowChoose(false);

            // download4g skips items that are not CaptureVideoFileInfo, have no url, or have a
            // file name that leaves the capture folder.
            for (FileInfo info : list) {
                download4g(info);
            }

        } else {
            ToastUtils.show(mActivity, "请选择需要下载的文件");
        }
    }

    /**
     * Checks both download managers with the argument 2, as given; the downloading tip stays while
     * either one reports a file.
     */
    private void hasDownloading() {

        if (HttpDownloadManager.instance().hasDownloadingFile(2)) {
            showDownloading();
        } else if (DownloadPathManager.instance().hasDownloadingFile(2)) {
            showDownloading();
        } else {
            noDownloading();
        }
    }

    /**
     * Shows the deleting text in the tip and hides the menu and the choose button, the same way
     * the downloading state does.
     */
    private void showDeleting() {
        tip.setText("删除中...");
        ViewUtils.gone(menuLayout, choose);
        ViewUtils.visible(tip);
    }

    private void showDownloading() {
        tip.setText("下载中...");
        ViewUtils.gone(menuLayout, choose);
        ViewUtils.visible(tip);
    }

    private void noDownloading() {
        ViewUtils.gone(menuLayout, tip);
        ViewUtils.visible(choose);
    }

    /**
     * The retry button shows the loading view again and repeats the fetch; the error view is
     * hidden once a response with data arrives.
     */
    @OnClick(R.id.ca_img_re_connect)
    void ca_img_re_connect() {
        ViewUtils.visible(loadingView3);
        getCaptureVideoLst();
    }

    /**
     * Maps each download task to the grid item it updates. It is filled by download4g and
     * notifyDownload; the shown code only adds entries and never removes them.
     */
    private Map<DownloadTask, FileInfo> mDownloadInfos = new HashMap<DownloadTask, FileInfo>();

    /**
     * Each callback defers its work to mHandler, so the item fields and the adapter are only
     * changed on that handler's thread.
     */
    private HttpDownloadManager.OnDownloadListener mOnDownloadListener = new HttpDownloadManager.OnDownloadListener() {
        @Override
        public void onDownloadStart(final DownloadTask task) {
            Log.i(tag, "onDownloadStart()");

            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // A task with no mapped item is ignored.
                    FileInfo info = mDownloadInfos.get(task);
                    if (info != null) {
                        info.downloading = true;
                        info.downloadProgress = task.getProgress();
                        mPicAdapter.notifyDataSetChanged();
                    }
                }
            });
        }

        @Override
        public void onDownloadEnd(final DownloadTask task, final boolean succeed) {
            Log.i(tag, "onDownloadEnd:succeed = " + succeed);
            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    FileInfo info = mDownloadInfos.get(task);
                    if (info != null) {
                        info.downloading = false;
                        info.downloadProgress = 0;
                        mPicAdapter.notifyDataSetChanged();
                        String str;
                        if (succeed) {
                            // The cast holds because both download4g and notifyDownload map tasks
                            // to items taken from the server capture list.
                            String fullPath = ((CaptureVideoFileInfo) info).fileName;
                            str = fullPath + "视频下载完成，已保存到 " +
                                    "<font color=#40C791>本地文件</font>目录中。";
                            if (isVisible()) {
                                DialogUtils.showDownloadTip(mActivity, Html.fromHtml(str), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The dialog's button posts a FragmentChangeEvent on the
                                        // global bus.
                                        EventBusManager.global().post(new FragmentChangeEvent(4, 2));
                                    }
                                });
                            }
                        } else {
                            HttpDownloadManager.instance().failDownload(task);
                            EventBusManager.global().post(new DownloadFailEvent());
                            String fullPath = ((CaptureVideoFileInfo) info).fileName;
                            str = fullPath + "下载失败";
                            ToastUtils.show(mActivity, str);
                        }

                    }
                    // This runs even when no item was mapped to the task, before hasDownloading
                    // reads the managers' state.
                    HttpDownloadManager.instance().cancelDownload(task);
                    hasDownloading();
                }
            });

        }

        @Override
        public void onDownloadProgress(final DownloadTask task, final int progress) {
            Log.i(tag, "onDownloadProgress:progress = " + progress);
            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    FileInfo info = mDownloadInfos.get(task);
                    if (info != null) {
                        info.downloading = true;
                        // The progress value from the callback is copied as it is; the grid shows
                        // it after notifyDataSetChanged.
                        info.downloadProgress = progress;
                        mPicAdapter.notifyDataSetChanged();
                    }

                }
            });

        }
    };

    private void download4g(FileInfo info) {
        if (info instanceof CaptureVideoFileInfo) {
            CaptureVideoFileInfo capture4gFile = (CaptureVideoFileInfo) info;
            if (MyTextUtils.isNotEmpty(capture4gFile.url)) {
                // fileName comes from the server, so a name such as "../x.jpg" would point above
                // the capture folder; the next check catches that.
                String path = LOCAL_CAPTURE_PATH + "/" + capture4gFile.fileName;
                // An item whose path fails this check is skipped with no message, and its
                // downloading flag stays unset.
                if (!isInCaptureFolder(path)) {
                    return;
                }
                // Arguments are passed as given: 3, the file name, an empty string, the listener,
                // the remote url and the local target path.
                DownloadTask task = new DownloadTask(3,
                        capture4gFile.fileName, "",
                        mOnDownloadListener, capture4gFile.url
                        , path);

                mDownloadInfos.put(task, capture4gFile);
                // The item is marked downloading and the grid redrawn before the request, so the
                // progress appears at once.
                capture4gFile.isPathSuccess = true;
                capture4gFile.pathProgress = 0;
                capture4gFile.downloading = true;
                capture4gFile.downloadProgress = task.getProgress();
                mPicAdapter.notifyDataSetChanged();
                HttpDownloadManager.instance().requestDownload(task);
            }
        }
    }

    /**
     * Both paths are resolved to canonical form, and the target has to lie strictly inside the
     * base folder. With base /sd/cap: /sd/cap/x.jpg passes; /sd/cap/../x.jpg resolves to /sd/x.jpg
     * and fails; /sd/capture2/x.jpg fails because the prefix ends with a separator; /sd/cap/ alone
     * fails the length check. Any IOException returns false.
     */
    private static boolean isInCaptureFolder(String path) {
        try {
            String base = new File(LOCAL_CAPTURE_PATH + "/").getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            String target = new File(path).getCanonicalPath();
            return target.startsWith(prefix) && target.length() > prefix.length();
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Items are flagged as deleting once the deletion is confirmed. The file names are listed one
     * per line in the confirmation text.
     */
    @OnClick(R.id.delete)
    void delete() {
        // The confirmation dialog only dismisses on BUTTON_POSITIVE; BUTTON_NEGATIVE marks the
        // items and starts a DeleteThread for them.
        final ArrayList<FileInfo> deletlist = mPicAdapter.getChoose();
        if (!deletlist.isEmpty()) {
            StringBuilder names = new StringBuilder();

            for (FileInfo fileInfo : deletlist) {
                // The cast needs every selected item to be a CaptureVideoFileInfo, which holds for
                // items put in by show4gList.
                names.append(((CaptureVideoFileInfo) fileInfo).fileName);
                names.append("\n");
            }
            DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            dialog.dismiss();
                            break;

                        case DialogInterface.BUTTON_NEGATIVE:
                            dialog.dismiss();
                            for (FileInfo f : deletlist) {
                                f.deleting = true;
                            }
                            mPicAdapter.setIsShowChoose(false);
                            new DeleteThread(deletlist).start();
                            break;
                    }
                }
            };
            DialogUtils.showTwoBtn(mActivity, "删除提示",
                    "确定要删除\n" + names + "文件吗？",
                    "取消", "确定", getResources().getColor(R.color.orange_ef7a4a), true,
                    clickListener);

        } else {
            ToastUtils.show(mActivity, "请选择需要删除的文件");
        }
    }

    /**
     * Sends one delMedia request for each item, in list order, and counts the responses in doNum.
     * When the count reaches the list size it sends DELETE_END. For example, with three files
     * where two succeed and one fails, the third response to arrive ends the delete state. mCancel
     * is checked before each request.
     */
    private class DeleteThread extends Thread {
        private List<FileInfo> mDeleteList;
        private boolean mCancel = false;
        private int doNum;

        public DeleteThread(List<FileInfo> deleteList) {

            mDeleteList = deleteList;
        }


        @Override
        public void run() {
            // DELETE_START is sent first, so the deleting tip shows before any request goes out.
            mHandler.sendEmptyMessage(DELETE_START);
            for (FileInfo info : mDeleteList) {
                if (mCancel) break;
                deleteFile(info);
            }
        }

        private void deleteFile(FileInfo info) {
            final CaptureVideoFileInfo video = (CaptureVideoFileInfo) info;
            CarWebService.getInstance().delMedia(true, video.id, new MyAppServerCallBack<DelMediaTask.ResJO>() {
                @Override
                public void onSucceed(final DelMediaTask.ResJO t) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // On success the count, the toast and the messages run on mHandler's
                            // thread; each success also triggers a list reload.
                            doNum++;
                            ToastUtils.show(mActivity, video.fileName + "删除成功");
                            mHandler.sendEmptyMessage(DELETE_SUCCESS);
                            if (doNum == mDeleteList.size()) {
                                mHandler.sendEmptyMessage(DELETE_END);
                            }
                        }
                    });
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    doNum++;
                    // Clearing the flag makes the item act normally again once DELETE_FAIL redraws
                    // the grid.
                    video.deleting = false;
                    mHandler.sendEmptyMessage(DELETE_FAIL);
                    ToastUtils.show(mActivity, video.fileName + "删除失败");
                    if (doNum == mDeleteList.size()) {
                        mHandler.sendEmptyMessage(DELETE_END);
                    }
                }

                @Override
                public void onFailed(Throwable ex) {
                    doNum++;
                    video.deleting = false;
                    mHandler.sendEmptyMessage(DELETE_FAIL);
                    ToastUtils.show(mActivity, video.fileName + "删除失败");
                    if (doNum == mDeleteList.size()) {
                        mHandler.sendEmptyMessage(DELETE_END);
                    }
                }
            });

        }

        public void setCancel(boolean cancel) {
            mCancel = cancel;
        }
    }

    /**
     * The what codes mHandler switches on; DeleteThread sends them.
     */
    private static final int DELETE_START = 1000;
    private static final int DELETE_END = 1001;
    private static final int DELETE_SUCCESS = 1002;
    private static final int DELETE_FAIL = 1003;


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the loading animation that initView started.
        mAnimDrawable3.stop();
    }
}
