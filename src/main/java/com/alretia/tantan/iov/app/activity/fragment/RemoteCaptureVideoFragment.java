/*
 * Lists the 4G‑captured videos for the user's car, fetched from CarWebService, and lets the user
 * play, download or delete them. initView fetches the list through getCaptureVideoLst; show4gList
 * keeps only video rows, and notifyDownload links them to downloads already running in
 * HttpDownloadManager. Downloads are tracked in mDownloadInfos, and mOnDownloadListener posts its
 * row updates through mHandler. Deletes run in DeleteThread and report back through mHandler
 * messages that update the status bar and reload the list. The user must open choose mode with
 * choose() before download() or delete() can act on selected rows.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.BaseFragment;
import com.alretia.tantan.iov.app.activity.adapter.RemoteFileAdapter;
import com.alretia.tantan.iov.app.carvideo.carassist.Config;
import com.alretia.tantan.iov.app.carvideo.carassist.browser.FileInfo;
import com.alretia.tantan.iov.app.carvideo.carassist.browser.VideoActivity;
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
import com.alretia.tantan.iov.app.util.TimeUtils;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.alretia.tantan.iov.app.webserver.CarWebService;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.result.car.CaptureVideoFileInfo;
import com.alretia.tantan.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.tantan.iov.app.webserver.result.car.VideoFileInfo;
import com.alretia.tantan.iov.app.webserver.task.DelMediaTask;
import com.alretia.tantan.iov.app.webserver.task.GetCaptureVideoListTask;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 远程抓拍视频（4G）
 */
public class RemoteCaptureVideoFragment extends BaseFragment {
    /**
     * Folder that every download4g task writes into, with a slash and the file name appended.
     */
    private static final String LOCAL_CAPTURE_PATH = Config.CARDVR_CAPTURE_PATH;
    /**
     * Message codes that DeleteThread and its callbacks send to mHandler: start and end switch the
     * status bar, success reloads the list and failure redraws it.
     */
    private static final int DELETE_START = 1000;
    private static final int DELETE_END = 1001;
    private static final int DELETE_SUCCESS = 1002;
    private static final int DELETE_FAIL = 1003;
    /**
     * ButterKnife binds these views in onCreateView. loadingView2 covers the list until the first
     * answer with data, and connectError replaces it when a fetch fails.
     */
    @BindView(R.id.loading_view_2)
    View                                  loadingView2;
    @BindView(R.id.load_anim_2)
    ImageView           loadAnim2;
    @BindView(R.id.connect_error)
    View                                  connectError;
    /**
     * choose, tip and menuLayout share the bar above the list: choose() opens menuLayout,
     * showDownloading and showDeleting put tip in its place, and noDownloading brings choose back.
     */
    @BindView(R.id.choose)
    View                         choose;
    @BindView(R.id.tip)
    TextView                                tip;
    @BindView(R.id.menu_layout)
    View                     menuLayout;
    @BindView(R.id.delete)
    View                     delete;
    @BindView(R.id.delete_space)
    View             deleteSpace;

    private RemoteFileAdapter mCaptureVideoAdapter;
    private AnimationDrawable   mAnimDrawable2;
    @BindView(R.id.capture_video_list)
    RecyclerView                      mCaptureVideoList;
    @BindView(R.id.scrollView_pull_capture_video)
    PullToRefreshScrollView     mCaptureVideoRefresh;
    private CarInfoEntity         mCarInfoEntity;

    /**
     * Built with no looper argument, so it runs on the looper of the thread that creates the
     * fragment. It carries delete messages, download callbacks and the 3 s fetch retry, and all of
     * these touch views.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case DELETE_START:
                    showDeleting();
                    break;
                case DELETE_END:
                    noDownloading();
                    break;
                case DELETE_SUCCESS:
                    // Deleted files leave the list by refetching it from the server, once for each
                    // successful delete.
                    getCaptureVideoLst();
                    break;
                case DELETE_FAIL:
                    // The failure callback has already cleared the row's deleting flag, so a
                    // redraw shows the row as normal again.
                    mCaptureVideoAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    /**
     * Raw server rows, cleared and refilled on each fetch that returns data; show4gList builds the
     * shown list from them.
     */
    private ArrayList<CaptureVideoFileInfo> m4gCaptureFileList = new ArrayList<>();
    public static RemoteCaptureVideoFragment newInstance() {
        return new RemoteCaptureVideoFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_remote_capture_video_file, container, false);
        // Binding must come before initView reads loadAnim2 and the list views.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        // The car is looked up once here. getCaptureVideoLst reads its din, so no fetch may run
        // before this line.
        mCarInfoEntity = AppHelper.getInstance().getCarListData().getCar(getUserId());
        // The image's background must be an AnimationDrawable or this cast throws. It keeps
        // spinning until onDestroy stops it.
        mAnimDrawable2 = (AnimationDrawable) loadAnim2.getBackground();
        mAnimDrawable2.start();
        initRefresh();
        getCaptureVideoLst();
    }

    private void initRefresh() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mCaptureVideoList.setLayoutManager(layoutManager);
        mCaptureVideoAdapter = new RemoteFileAdapter(mActivity, true);
        mCaptureVideoAdapter.setItemClickListener(new RemoteFileAdapter.ItemClickListener() {
            @Override
            public void onClick(FileInfo fileInfo) {
                openFile(fileInfo);
            }

            @Override
            public void cancelDownload(FileInfo fileInfo, int position) {
                // Running downloads are found by URL, so cancelling works even for a task that
                // began before the list was reloaded.
                DownloadTask search = HttpDownloadManager.instance().getDownloadTask(fileInfo.url);
                if (search != null) {
                    HttpDownloadManager.instance().cancelDownload(search);
                    // The row is reset only while the task is still mapped; the status bar is
                    // recomputed either way.
                    FileInfo info = mDownloadInfos.get(search);
                    if (info != null) {
                        info.downloading = false;
                        info.downloadProgress = 0;
                        mCaptureVideoAdapter.notifyDataSetChanged();
                    }
                    hasDownloading();
                }
            }
        });
        mCaptureVideoList.setAdapter(mCaptureVideoAdapter);

        // Pull‑to‑refresh only works from the top of the scroll view.
        mCaptureVideoRefresh.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mCaptureVideoRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                getCaptureVideoLst();
                // The spinner closes after 500 ms even if the fetch is still pending. When the
                // answer arrives later, the isRefreshing check in onViewRefreshComplete makes the
                // second call do nothing.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onViewRefreshComplete(mCaptureVideoRefresh);
                    }
                }, 500);
            }
        });
    }

    private void onViewRefreshComplete(PullToRefreshScrollView viewRefresh) {
        if (viewRefresh != null && viewRefresh.isRefreshing()) {
            viewRefresh.onRefreshComplete();
        }
    }

    /**
     * Fetches the 4G capture list for the current car. A response without data is retried every 3
     * s through mHandler, with no retry limit while the fragment is added. Errors instead show the
     * reconnect view.
     */
    private void getCaptureVideoLst() {
        // Returning when the fragment is no longer added also ends the 3 s retry chain.
        if (mHandler == null || !isAdded()) {
            return;
        }
        CarWebService.getInstance().captureVideoLst(true, mCarInfoEntity.getDin(), "", new MyAppServerCallBack<GetCaptureVideoListTask.ResJO>() {
            @Override
            public void onSucceed(GetCaptureVideoListTask.ResJO resJO) {
                if (resJO != null && resJO.data != null) {
                    // Only a response that carries data hides the loading and error views; a body
                    // without data leaves them as they are until the retry.
                    onViewRefreshComplete(mCaptureVideoRefresh);
                    ViewUtils.gone(loadingView2, connectError);
                    // An empty list empties the shown rows and tells so.
                    if (resJO.data.responseDtos != null && !resJO.data.responseDtos.isEmpty()) {
                        m4gCaptureFileList.clear();
                        m4gCaptureFileList.addAll(resJO.data.responseDtos);
                        show4gList();
                    } else {
                        m4gCaptureFileList.clear();
                        show4gList();
                        ToastUtils.show(mActivity, "无数据");
                    }
                } else {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getCaptureVideoLst();
                        }
                    }, 3 * 1000);
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Both failure paths stop retrying and show connectError, and a tap on
                // ca_video_re_connect starts a new fetch.
                onViewRefreshComplete(mCaptureVideoRefresh);
                ViewUtils.gone(loadingView2);
                ViewUtils.visible(connectError);
                ToastUtils.showFailure(mActivity, msg);
            }

            @Override
            public void onFailed(Throwable ex) {
                onViewRefreshComplete(mCaptureVideoRefresh);
                ViewUtils.gone(loadingView2);
                ViewUtils.visible(connectError);
                ToastUtils.showError(mActivity);
            }
        });
    }

    private void show4gList() {
        // Only rows with mediaType 2 reach the adapter. For example, rows typed 0, 2 and 2 give a
        // two‑row list.
        ArrayList<FileInfo> showList = new ArrayList<>();
        ArrayList<CaptureVideoFileInfo> deleteList = new ArrayList<>();
        for (CaptureVideoFileInfo captureVideoFileInfo : m4gCaptureFileList) {
            if (captureVideoFileInfo.mediaType == 0) {
                deleteList.add(captureVideoFileInfo);
            } else if (captureVideoFileInfo.mediaType == 2) {
                showList.add(captureVideoFileInfo);
            }
        }
        mCaptureVideoAdapter.setData(showList, true);
        // Runs after setData so download state is laid onto the row objects the adapter now holds.
        notifyDownload(showList, mCaptureVideoAdapter);
    }

    private void notifyDownload(ArrayList<FileInfo> list, RecyclerView.Adapter adapter) {
        for (FileInfo searchVideo : list) {
            // Each row starts idle. Only rows whose URL matches a task in HttpDownloadManager are
            // marked downloading, with that task's current progress.
            searchVideo.downloading = false;
            searchVideo.downloadProgress = 0;
            DownloadTask search = HttpDownloadManager.instance().getDownloadTask(searchVideo.url);
            if (search != null) {
                // Pointing the task's listener at this fragment makes its later callbacks update
                // this row object, and the map entry lets them find it.
                search.setListener(mOnDownloadListener);
                mDownloadInfos.put(search, searchVideo);
                searchVideo.downloading = true;
                searchVideo.downloadProgress = search.getProgress();
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Links each tracked DownloadTask to the row it drives. Entries are added in notifyDownload
     * and download4g and removed in onDownloadEnd; callbacks for a task with no entry change no
     * row.
     */
    private Map<DownloadTask, FileInfo> mDownloadInfos = new HashMap<>();
    /**
     * Each callback posts its work to mHandler, so row and adapter changes run on the handler's
     * thread whichever thread the download manager calls from.
     */
    private HttpDownloadManager.OnDownloadListener mOnDownloadListener = new HttpDownloadManager.OnDownloadListener() {
        @Override
        public void onDownloadStart(DownloadTask task) {
            Log.i(tag, "onDownloadStart()");
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    FileInfo info = mDownloadInfos.get(task);
                    if (info != null) {
                        info.downloading = true;
                        info.downloadProgress = task.getProgress();
                        mCaptureVideoAdapter.notifyDataSetChanged();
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
                        mCaptureVideoAdapter.notifyDataSetChanged();
                        if (succeed) {
                            String tipResult = "";
                            if (info instanceof CaptureVideoFileInfo) {
                                tipResult = ((CaptureVideoFileInfo) info).fileName + "视频" + "下载完成" + "，已保存到 <font color=#40C791>本地文件</font>目录中。";
                            }
                            final String finalTipResult = tipResult;
                            // The tip dialog only appears while the fragment is visible. Its
                            // button posts FragmentChangeEvent(4, 1) on the global bus.
                            if (isVisible()) {
                                DialogUtils.showDownloadTip(mActivity, Html.fromHtml(finalTipResult), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        EventBusManager.global().post(new FragmentChangeEvent(4, 1));
                                    }
                                });
                            }

                        } else {
                            // On failure the task is reported to the manager and a
                            // DownloadFailEvent is posted. The toast uses the subclass's fileName
                            // when there is one and falls back to name.
                            HttpDownloadManager.instance().failDownload(task);
                            EventBusManager.global().post(new DownloadFailEvent());
                            String tipResult = info.name + "下载失败";
                            if (info instanceof VideoFileInfo) {
                                tipResult = ((VideoFileInfo) info).fileName + "下载失败";
                            } else if (info instanceof CaptureVideoFileInfo) {
                                tipResult = ((CaptureVideoFileInfo) info).fileName + "下载失败";
                            }
                            ToastUtils.show(mActivity, tipResult);
                        }
                        // Removing the entry means later callbacks for this task find no row.
                        mDownloadInfos.remove(task);
                    }
                    // The task goes to cancelDownload whether or not it was mapped. hasDownloading
                    // then rebuilds the bar from both managers.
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
                        info.downloadProgress = progress;
                        mCaptureVideoAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    };

    private void openFile(FileInfo fileInfo) {
        String uri = "";
        Intent intent = new Intent();
        // Capture rows open in VideoActivity with their URL. startTime and fileSize must be
        // decimal strings, because Long.parseLong throws here, outside the try below.
        if (fileInfo instanceof CaptureVideoFileInfo) {
            CaptureVideoFileInfo captureVideoFileInfo = (CaptureVideoFileInfo) fileInfo;
            if (captureVideoFileInfo.mediaType == 2) {
                intent = new Intent(mActivity, VideoActivity.class);
                intent.setDataAndType(Uri.parse(captureVideoFileInfo.url), "video/*");
                intent.putExtra("key_file_time", Long.parseLong(captureVideoFileInfo.startTime));
                intent.putExtra("key_file_name", captureVideoFileInfo.fileName);
                intent.putExtra("key_video_name", captureVideoFileInfo.fileName);
                intent.putExtra("key_4g_file_size", MyTextUtils.getSize(Long.parseLong(captureVideoFileInfo.fileSize)));
                // startTime is passed raw as key_file_time and also formatted as yyyy/MM/dd HH:mm.
                intent.putExtra("key_4g_file_time", TimeUtils.getDate(Long.parseLong(captureVideoFileInfo.startTime), "yyyy/MM/dd HH:mm"));
            }
        } else {
            // Other FileInfo types are fetched from the camera's HTTP server, with the full path
            // URL‑encoded as the value parameter. If encoding fails, uri stays empty.
            try {
                uri = "http://" + RemoteCameraConnectManager.HTTP_SERVER_IP + ":" + RemoteCameraConnectManager.HTTP_SERVER_PORT +
                        "/cgi-bin/Config.cgi?action=download&property=path&value=" + URLEncoder.encode(fileInfo.getFullPath(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(android.content.Intent.ACTION_VIEW);
            int type = FileMediaType.getMediaType(fileInfo.getFullPath());
            intent.setDataAndType(Uri.parse(uri), FileMediaType.getOpenMIMEType(type));
            intent.addFlags(1);
        }

        // A failure to start the activity, such as no activity for the type, is only logged.
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.choose)
    void choose() {
        // Entering choose mode hides the tip and shows the menu with its delete button.
        ViewUtils.gone(choose, tip);
        ViewUtils.visible(menuLayout);
        ViewUtils.visible(delete, deleteSpace);
        mCaptureVideoAdapter.setIsShowChoose(true);
    }


    @OnClick(R.id.cancel)
    void cancel() {
        ViewUtils.visible(choose);
        // Leaving choose mode drops the selection UI only if it is on, and brings back the choose
        // button.
        ViewUtils.gone(menuLayout, tip);
        if (mCaptureVideoAdapter.isShowChoose()) {
            mCaptureVideoAdapter.setIsShowChoose(false);
        }

    }

    @OnClick(R.id.download)
    void download() {
        // Downloads every selected row. The bar shows the downloading tip at once, and
        // hasDownloading clears it as tasks end.
        ArrayList<FileInfo> list = mCaptureVideoAdapter.getChoose();
        if (!list.isEmpty()) {
            showDownloading();
            // Choose mode ends before the tasks are queued.
            mCaptureVideoAdapter.setIsShowChoose(false);
            for (FileInfo info : list) {
                download4g(info);
            }
        } else {
            ToastUtils.show(mActivity, "请选择需要下载的文件");
        }
    }


    /**
     * Reuses the tip slot of showDownloading with delete text.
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

    /**
     * Ends both the download and the delete states; DELETE_END and hasDownloading both lead here.
     */
    private void noDownloading() {
        ViewUtils.gone(menuLayout, tip);
        ViewUtils.visible(choose);
    }

    @OnClick(R.id.ca_video_re_connect)
    void ca_video_re_connect() {
        ViewUtils.visible(loadingView2);
        getCaptureVideoLst();
    }

    private void download4g(FileInfo search) {
        // The cast relies on the adapter holding only CaptureVideoFileInfo rows, as show4gList
        // supplies. Rows with an empty URL are skipped without notice.
        CaptureVideoFileInfo captureVideoFileInfo = (CaptureVideoFileInfo) search;
        if (MyTextUtils.isNotEmpty(captureVideoFileInfo.url)) {
            String localPath = LOCAL_CAPTURE_PATH + "/" + captureVideoFileInfo.fileName;
            // Type 2 is the type hasDownloading checks in both managers. A fileName of a.mp4 is
            // saved to LOCAL_CAPTURE_PATH + "/a.mp4".
            DownloadTask task = new DownloadTask(2, captureVideoFileInfo.fileName, "", mOnDownloadListener, captureVideoFileInfo.url, localPath);
            // The entry is added before requestDownload, so even an immediate onDownloadStart
            // finds the row.
            mDownloadInfos.put(task, captureVideoFileInfo);
            captureVideoFileInfo.isPathSuccess = true;
            captureVideoFileInfo.pathProgress = 0;
            captureVideoFileInfo.downloading = true;
            captureVideoFileInfo.downloadProgress = task.getProgress();
            mCaptureVideoAdapter.notifyDataSetChanged();
            HttpDownloadManager.instance().requestDownload(task);
        }
    }

    private void hasDownloading() {
        // The bar stays in the downloading state while either HttpDownloadManager or
        // DownloadPathManager still has a type‑2 file in progress.
        if (HttpDownloadManager.instance().hasDownloadingFile(2)) {
            showDownloading();
        } else if (DownloadPathManager.instance().hasDownloadingFile(2)) {
            showDownloading();
        } else {
            noDownloading();
        }
    }

    @OnClick(R.id.delete)
    void delete() {
        // Deletes the selected rows after the user confirms. The list of names in the prompt has
        // one file name per line.
        final List<FileInfo> deletlist = mCaptureVideoAdapter.getChoose();
        if (!deletlist.isEmpty()) {
            StringBuilder stringBuilder = new StringBuilder();
            for (FileInfo fileInfo : deletlist) {
                CaptureVideoFileInfo captureVideoFileInfo = (CaptureVideoFileInfo) fileInfo;
                stringBuilder.append(captureVideoFileInfo.fileName).append("\n");
            }
            DialogUtils.showTwoBtn(mActivity, "删除提示", "确定要删除\n" + stringBuilder + "文件吗？", "取消", "确定", getResources().getColor(R.color.orange_ef7a4a), true, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        // Only the negative button runs the delete, and the positive button just
                        // closes the dialog. How DialogUtils maps the labels onto these buttons
                        // decides which label deletes.
                        case DialogInterface.BUTTON_POSITIVE:
                            dialog.dismiss();
                            break;
                        case DialogInterface.BUTTON_NEGATIVE:
                            dialog.dismiss();
                            for (FileInfo searchDevice : deletlist) {
                                // Rows are flagged as deleting before the thread starts, and only
                                // a failure callback clears the flag again.
                                searchDevice.deleting = true;
                            }
                            mCaptureVideoAdapter.setIsShowChoose(false);
                            new DeleteThread(deletlist).start();
                            break;
                    }
                }
            });
        } else {
            ToastUtils.show(mActivity, "请选择需要删除的文件");
        }
    }

    /**
     * Sends one delMedia request per file and counts the answers in doNum, so DELETE_END is sent
     * once every request has answered.
     */
    private class DeleteThread extends Thread {
        /**
         * Number of files that have answered so far, whether they succeeded or failed; it is
         * compared with mDeleteList.size().
         */
        private int doNum;

        private List<FileInfo> mDeleteList;
        /**
         * Checked before each request, so setting it stops only the files not yet sent.
         */
        private boolean mCancel = false;

        public DeleteThread(List<FileInfo> fileInfos) {
            mDeleteList = fileInfos;
        }

        public void setCancel(boolean cancel) {
            mCancel = cancel;
        }

        @Override
        public void run() {
            // Sent first, so the bar shows the deleting tip before any request goes out.
            mHandler.sendEmptyMessage(DELETE_START);
            // The loop only issues the requests; completion is counted in the callbacks, not here.
            for (FileInfo fileInfo : mDeleteList) {
                if (mCancel) {
                    break;
                }
                deleteFile(fileInfo);
            }
        }

        private void deleteFile(FileInfo fileInfo) {
            final CaptureVideoFileInfo video = (CaptureVideoFileInfo) fileInfo;
            CarWebService.getInstance().delMedia(true, video.id, new MyAppServerCallBack<DelMediaTask.ResJO>() {
                @Override
                public void onSucceed(DelMediaTask.ResJO resJO) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // For example, three files with two successes and one failure give two
                            // list reloads, one redraw, and DELETE_END after the third answer.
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
                public void onError(int code, String msg) {
                    // Failures count toward doNum as well, so one failing file still lets
                    // DELETE_END arrive.
                    doNum++;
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
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the loading animation started in initView.
        mAnimDrawable2.stop();
    }
}
