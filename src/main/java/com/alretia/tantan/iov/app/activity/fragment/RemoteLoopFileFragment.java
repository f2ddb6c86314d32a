/*
 * Shows the remote recordings of the user's car camera in one list and lets the user open,
 * download, cancel and delete them. The list comes over Wi-Fi from the camera's file server, or
 * otherwise from the cloud service. In Wi-Fi mode the camera folders are scanned in a fixed chain,
 * /capture then /lock then /, with each step started by the Handler when the previous listing
 * arrives; the last step merges, sorts and filters the three. Downloads are tracked in two maps
 * from task to list item, and both download listeners post their updates to mHandler. The
 * connection mode is remembered and compared again on each pull-down refresh.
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
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.BaseFragment;
import com.alretia.tantan.iov.app.activity.CloudEyeAllActivity;
import com.alretia.tantan.iov.app.activity.adapter.RemoteFileAdapter;
import com.alretia.tantan.iov.app.carvideo.carassist.CarWebSocketClient;
import com.alretia.tantan.iov.app.carvideo.carassist.Config;
import com.alretia.tantan.iov.app.carvideo.carassist.browser.FileInfo;
import com.alretia.tantan.iov.app.carvideo.carassist.browser.VideoActivity;
import com.alretia.tantan.iov.app.carvideo.carassist.dvr.RemoteCameraConnectManager;
import com.alretia.tantan.iov.app.carvideo.carassist.jd.JDCarWebSocketClientCallback;
import com.alretia.tantan.iov.app.carvideo.carassist.util.DownloadPathManager;
import com.alretia.tantan.iov.app.carvideo.carassist.util.DownloadPathTask;
import com.alretia.tantan.iov.app.carvideo.carassist.util.DownloadTask;
import com.alretia.tantan.iov.app.carvideo.carassist.util.FileMediaType;
import com.alretia.tantan.iov.app.carvideo.carassist.util.HttpDownloadManager;
import com.alretia.tantan.iov.app.carvideo.carassist.util.HttpRequestManager;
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
import com.alretia.tantan.iov.app.webserver.task.GetVideoListTask;
import com.alretia.tantan.iov.app.widget.CustomHeader;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 云眼远程文件管理中的循环文件
 */

public class RemoteLoopFileFragment extends BaseFragment implements RemoteCameraConnectManager.OnRemoteFileListChange {
    private static final String TAG = "RemoteLoopFileFragment";

    /**
     * Shown while a listing is loading; hidden once a result or an error arrives.
     */
    @BindView(R.id.loading_view_1)
    View loadingView1;
    /**
     * Made visible only after a failed cloud request, and hidden again by a successful listing.
     */
    @BindView(R.id.connect_error)
    View connectError;
    /**
     * Its background must be an AnimationDrawable, because initView casts it and starts it.
     */
    @BindView(R.id.load_anim_1)
    ImageView loadAnim1;

    /**
     * Pull-down container; only pull-down events reload data, and load-more does nothing.
     */
    @BindView(R.id.x_refresh_view)
    XRefreshView mRefresh;
    @BindView(R.id.loop_video_list)
    RecyclerView mLoopVideoList;

    /**
     * Selection menu, shown by choose() and hidden again by cancel(), showDownloading(),
     * showDeleting() and noDownloading().
     */
    @BindView(R.id.menu_layout)
    View menuLayout;
    /**
     * Status text, set to the downloading or deleting message while either is in progress.
     */
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.choose)
    View choose;
    @BindView(R.id.delete)
    View delete;
    @BindView(R.id.delete_space)
    View deleteSpace;
    // 通过网络请求的数据
    private ArrayList<FileInfo> m4gFileList = new ArrayList<>();

    // 通过Wi-Fi获取的数据
    private static final int DELETE_START = 1000;
    /**
     * "what" codes for mHandler: the deletion start and end come from DeleteThread, and the three
     * scan codes mark each finished step of the Wi-Fi folder chain.
     */
    private static final int DELETE_END = 1001;
    private static final int SCAN_FINISHED_CAPTURE = 997;
    private static final int SCAN_FINISHED_LOCK = 998;
    private static final int SCAN_FINISHED_LOOP = 999;
    /**
     * 是否是wifi连接
     */
    private boolean isWifiConnect = false;
    /**
     * Stays false until the first changeTip call, which only sets it, so the very first call never
     * compares modes.
     */
    private boolean isGetLoop = false;
    private AnimationDrawable mAnimDrawable1;

    private RemoteFileAdapter mLoopVideoAdapter;
    /**
     * Looked up once in onViewCreated; its din identifies the car in every cloud list request.
     */
    private CarInfoEntity mCarInfoEntity;
    public static RemoteLoopFileFragment newInstance() {
        return new RemoteLoopFileFragment();
    }

    /**
     * Folder keys used both to request a listing and, in onRemoteFileListChange, to tell which
     * step of the scan chain a result belongs to.
     */
    public static final String LOOP_PATH = "/";
    public static final String CAPTURE_PATH = "/capture";
    public static final String LOCK_PATH = "/lock";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_remote_loop_file, container, false);
        ButterKnife.bind(this, view);
        return view;
    }
    /**
     * Local target folders: pictures and names with the FCP or FPZ prefix go to the capture
     * folder, everything else to the download folder.
     */
    private static final String LOCAL_CAPTURE_PATH = Config.CARDVR_CAPTURE_PATH;
    private static final String LOCAL_DOWNLOAD_PATH = Config.CARDVR_DOWNLOAD;
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The car entry must be loaded before getLoopFileData, because the cloud request reads its
        // din.
        mCarInfoEntity = AppHelper.getInstance().getCarListData().getCar(getUserId());
        // initView must run first, since it creates the adapter that every load path fills.
        initView();
        getLoopFileData();
    }
    private void initView() {
        // 加载动画
        mAnimDrawable1 = (AnimationDrawable) loadAnim1.getBackground();
        mAnimDrawable1.start();
        // 初始化
        initRefresh();
        // This first call only sets isGetLoop, so no dialog can appear at start-up.
        changeTip();
    }
    /**
     * Returns true when the mode recorded by the last getLoopFileData differs from the activity's
     * current mode, after showing a dialog whose button clears the list and reloads. Callers skip
     * their own reload when it returns true. Example: data was loaded over Wi-Fi and the activity
     * now reports no Wi-Fi, so true is returned and data is fetched only after the button is
     * pressed.
     */
    public boolean changeTip() {
        if (!isGetLoop) {
            isGetLoop = true;
            return false;
        }

        // The cast requires the host activity to be a CloudEyeAllActivity.
        final boolean change = isWifiConnect != ((CloudEyeAllActivity) mActivity).isWifiConnect();
        if (change) {
            // 提示重新连接
            DialogUtils.showOneBtn(mActivity, "连接模式切换", "你与云眼的连接状态发生变化，需要重新连接云眼获取列表数据。",
                    "重新连接", false, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // The list is cleared before reloading so items from the old mode are
                            // not shown while the new data loads.
                            mLoopVideoAdapter.clearData();
                            ViewUtils.visible(loadingView1);
                            getLoopFileData();
                        }
                    });
        }
        return change;
    }

    /**
     * Records the current mode in isWifiConnect through the assignment inside the if, then starts
     * either the camera folder chain or the cloud request.
     */
    private void getLoopFileData() {
        // 请求数据
        if (isWifiConnect = ((CloudEyeAllActivity) mActivity).isWifiConnect()) {
            // 先刷新capture文件夹，再依次刷新lock、loop文件夹
            if (RemoteCameraConnectManager.instance() != null) {
                // Registers this fragment so listings arrive in onRemoteFileListChange; it is
                // removed only in onDestroy.
                RemoteCameraConnectManager.instance().addOnRemoteFileListChange(this);
                // Only the first request is posted to mHandler; the rest of the chain is started
                // from handleMessage.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The chain starts at capture; the lock and loop steps are triggered by
                        // the SCAN_FINISHED_CAPTURE and SCAN_FINISHED_LOCK messages.
                        RemoteCameraConnectManager.instance().refreshRemoteFileList(CAPTURE_PATH);
                    }
                });
            }
        } else {
            // Cloud mode: one request, repeated every 3 seconds until the data is ready.
            getVideoLst();
        }
    }

    /**
     * Sets up the vertical list and its adapter, routes item taps to openFile and the item cancel
     * action to cancelDownl, then installs the custom pull-down header.
     */
    private void initRefresh() {
        // 循环事件
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mLoopVideoList.setLayoutManager(layoutManager);
        mLoopVideoAdapter = new RemoteFileAdapter(mActivity, true);
        mLoopVideoAdapter.setItemClickListener(new RemoteFileAdapter.ItemClickListener() {
            @Override
            public void onClick(FileInfo entity) {
                openFile(entity);
            }

            @Override
            public void cancelDownload(FileInfo entity, int position) {
                cancelDownl(entity);
            }
        });
        mLoopVideoList.setAdapter(mLoopVideoAdapter);

        CustomHeader customHeader = new CustomHeader(mActivity);
        mRefresh.setCustomHeaderView(customHeader);
        mRefresh.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // 获取数据
                if (isPullDown) {
                    // 切换连接模式需重新获取数据
                    if (!changeTip()) {
                        // Runs only when the mode is unchanged; otherwise the dialog's button
                        // performs the reload.
                        getLoopFileData();
                    }
                }
            }

            @Override
            public void onLoadMore(boolean isSilence) {
            }
        });
    }

    /**
     * First looks the item up as a camera HTTP download keyed by path plus name, e.g. path /lock/
     * and name a.ts give /lock/a.ts. Only if there is no such task does it look for a cloud path
     * task keyed by channel, start and end time. Either way the item's progress is reset and the
     * status bar is recomputed.
     */
    private void cancelDownl(FileInfo entity) {
        String filePath = entity.path + entity.name;
        DownloadTask task = HttpDownloadManager.instance().getDownloadTask(filePath);
        if (task != null) {
            HttpDownloadManager.instance().cancelDownload(task);
            FileInfo fileInfo = mDownloadInfos.get(task);
            if (fileInfo != null) {
                fileInfo.downloading = false;
                fileInfo.downloadProgress = 0;
                mLoopVideoAdapter.notifyDataSetChanged();
            }
        } else {
            // 4g
            if (entity instanceof VideoFileInfo) {
                VideoFileInfo videoFileInfo = (VideoFileInfo) entity;
                DownloadPathTask downloadPathTask = DownloadPathManager.instance().getDownloadTask(videoFileInfo.channelId, videoFileInfo.startTime, videoFileInfo.endTime);
                if (downloadPathTask != null) {
                    DownloadPathManager.instance().cancelDownload(downloadPathTask);

                    FileInfo fileInfo = mDownloadPathInfos.get(downloadPathTask);
                    if (fileInfo != null) {
                        fileInfo.downloading = false;
                        fileInfo.downloadProgress = 0;
                        mLoopVideoAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
        // Recomputed after either branch so the tip reflects whatever tasks remain in the two
        // managers.
        hasDownloading();
    }

    /**
     * Chooses one of three launches. Cloud videos open in VideoActivity with their metadata.
     * Camera files with fileType 2 open in VideoActivity, streaming from the camera's download
     * URL. Any other camera file goes to the system with ACTION_VIEW and the MIME type given by
     * FileMediaType.
     */
    private void openFile(FileInfo entity) {
        Intent intent = new Intent();
        // 4g视频
        if (entity instanceof VideoFileInfo) {
            VideoFileInfo videoFileInfo = (VideoFileInfo) entity;
            intent = new Intent(mActivity, VideoActivity.class);
            intent.putExtra("key_4g_file", entity);
            intent.putExtra("key_video_name", videoFileInfo.fileName);
            // Duration is endTime minus startTime; for example, start 1000 and end 61000 pass
            // 60000 to durationForTime.
            intent.putExtra("key_4g_file_size", MyTextUtils.getSize(videoFileInfo.fileSize));
            intent.putExtra("key_4g_file_time", TimeUtils.getDate(videoFileInfo.startTime, "yyyy/MM/dd HH:mm"));
            intent.putExtra("key_4g_file_duration", TimeUtils.durationForTime(videoFileInfo.endTime - videoFileInfo.startTime));
        } else {
            if (entity.fileType == 2) {
                intent = new Intent(mActivity, VideoActivity.class);
                String url = "";
                try {
                    // The full path is URL-encoded as one query value, so / becomes %2F and a
                    // space becomes +; for example, /lock/a b.ts becomes %2Flock%2Fa+b.ts. UTF-8
                    // is always available in Java, so the catch does not run in practice.
                    url = "http://" + RemoteCameraConnectManager.HTTP_SERVER_IP + ":" + RemoteCameraConnectManager.HTTP_SERVER_PORT + "/cgi-bin/Config.cgi?action=download&property=" + "path&value=" + URLEncoder.encode(entity.getFullPath(), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                int fileType = FileMediaType.getMediaType(entity.getFullPath());
                intent.setDataAndType(Uri.parse(url), FileMediaType.getOpenMIMEType(fileType));
                intent.putExtra("key_file_time", entity.modifytime);
                intent.putExtra("key_video_name", entity.name);
                intent.putExtra("key_file_name", entity.name);
                intent.putExtra("key_4g_file_size", MyTextUtils.getSize(entity.lsize));
                intent.putExtra("key_4g_file_time", TimeUtils.getDate(entity.modifytime, "yyyy/MM/dd HH:mm"));
            } else {
                String url = "";
                try {
                    url = "http://" + RemoteCameraConnectManager.HTTP_SERVER_IP + ":" + RemoteCameraConnectManager.HTTP_SERVER_PORT + "/cgi-bin/Config.cgi?action=download&property=" + "path&value=" + URLEncoder.encode(entity.getFullPath(), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // An implicit view intent; the system picks the app that handles the URL and MIME
                // type.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Intent.ACTION_VIEW);
                int fileType = FileMediaType.getMediaType(entity.getFullPath());
                intent.setDataAndType(Uri.parse(url), FileMediaType.getOpenMIMEType(fileType));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
        }
        // Any launch error, such as no app handling the type, is caught and only logged.
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Retry step for getVideoLst, held in a field so onDestroy can remove a pending retry.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            getVideoLst();
        }
    };

    /**
     * Id of the last item in the latest non-empty page. It is sent with the next request, and
     * nothing in this class resets it.
     */
    private String lastRecordId;

    /**
     * Requests the cloud list for this car. A reply counts as ready only when fetchType is 1; any
     * other reply, including a null body, schedules a retry in 3 seconds while the loading view
     * stays up. Errors and failures stop the refresh, show connectError and a toast, and do not
     * retry.
     */
    private void getVideoLst() {
        if (mHandler == null) {
            return;
        }
        CarWebService.getInstance().videoLst(true, mCarInfoEntity.getDin(), lastRecordId, new MyAppServerCallBack<GetVideoListTask.ResJO>() {
            @Override
            public void onSucceed(GetVideoListTask.ResJO data) {
                if (data != null && data.data != null && data.data.fetchType == 1) {
                    ViewUtils.gone(loadingView1, connectError);
                    onViewRefreshComplete();
                    if (data.data.responseDtos != null && !data.data.responseDtos.isEmpty()) {
                        m4gFileList.clear();
                        // The id of the last element is kept; for example, ids a, b, c leave
                        // lastRecordId set to c.
                        lastRecordId = data.data.responseDtos.get(data.data.responseDtos.size() - 1).id;
                        m4gFileList.addAll(data.data.responseDtos);
                        // After setData, notifyDownload reattaches running tasks to the new items
                        // and refreshes the adapter once.
                        mLoopVideoAdapter.setData(m4gFileList, true);
                        notifyDownload(m4gFileList, mLoopVideoAdapter);
                    }
                } else {
                    mHandler.postDelayed(mRunnable, 3*1000);
                }
            }

            @Override
            public void onError(int code, String msg) {
                ViewUtils.gone(loadingView1);
                ViewUtils.visible(connectError);
                onViewRefreshComplete();
                ToastUtils.showFailure(mActivity, msg);
            }

            @Override
            public void onFailed(Throwable e) {
                ViewUtils.gone(loadingView1);
                ViewUtils.visible(connectError);
                onViewRefreshComplete();
                ToastUtils.showError(mActivity);
            }
        });
    }

    /**
     * Wi-Fi state: one list per folder from the scan chain, plus the merged list that is handed to
     * the adapter itself.
     */
    private ArrayList<FileInfo> mAllWifiFileList = new ArrayList<>();
    private ArrayList<FileInfo> mLoopFileList = new ArrayList<>();
    private List<FileInfo> mLockFileList = new ArrayList<>();
    private List<FileInfo> mCaptureFileList = new ArrayList<>();
    /**
     * Built with the no-argument constructor, so it runs on the Looper of the thread that creates
     * the fragment. Background callbacks post their UI and item changes here.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SCAN_FINISHED_LOOP:
                    ViewUtils.gone(loadingView1, connectError);
                    onViewRefreshComplete();
                    // arg1 is 1 when at least one listed file already had a running download in
                    // HttpDownloadManager.
                    mLoopVideoAdapter.setData(mAllWifiFileList, false);
                    if (msg.arg1 == 1) {
                        showDownloading();
                    }
                    break;
                case SCAN_FINISHED_LOCK:
                    mLockFileList.clear();
                    // The listing from msg.obj is copied into the field before the next folder is
                    // requested, because the loop step reads this field when it merges.
                    mLockFileList.addAll((List<FileInfo>)msg.obj);
                    // Last link in the chain; the loop result is merged directly in
                    // onRemoteFileListChange.
                    RemoteCameraConnectManager.instance().refreshRemoteFileList(LOOP_PATH);
                    break;
                case SCAN_FINISHED_CAPTURE:
                    mCaptureFileList.clear();
                    mCaptureFileList.addAll((List<FileInfo>)msg.obj);
                    // Lock is requested only after the captures are stored, so the later merge
                    // sees both.
                    RemoteCameraConnectManager.instance().refreshRemoteFileList(LOCK_PATH);
                    break;
                case DELETE_START:
                    showDeleting();
                    break;
                // The end of deletion reuses the idle state, which brings back the choose button.
                case DELETE_END:
                    noDownloading();
                    break;
            }
        }
    };

    /**
     * Stops both refresh animations; called on each finished or failed load.
     */
    private void onViewRefreshComplete() {
        mRefresh.stopLoadMore();
        mRefresh.stopRefresh();
    }

    /**
     * Enters selection mode: hides choose and tip, shows the menu, and turns on the adapter's
     * checkboxes. Delete visibility follows the mode recorded at the last load, not the activity's
     * current mode.
     */
    @OnClick(R.id.choose)
    void choose() {
        ViewUtils.gone(choose, tip);
        ViewUtils.visible(menuLayout);
        // 4G相机不可删除
        if (isWifiConnect) {
            ViewUtils.visible(delete, deleteSpace);
        } else {
            ViewUtils.gone(delete, deleteSpace);
        }
        mLoopVideoAdapter.setIsShowChoose(true);
    }

    @OnClick(R.id.cancel)
    void cancel() {
        ViewUtils.visible(choose);
        ViewUtils.gone(menuLayout, tip);
        if (mLoopVideoAdapter.isShowChoose()) {
            mLoopVideoAdapter.setIsShowChoose(false);
        }
    }

    /**
     * Starts a download for each chosen item: cloud videos through the two-stage path download,
     * camera files directly. The tip switches to downloading before any task starts and is later
     * recomputed by hasDownloading. If nothing is chosen, only a toast is shown.
     */
    @OnClick(R.id.download)
    void download() {
        ArrayList<FileInfo> chooseList = mLoopVideoAdapter.getChoose();
        if (!chooseList.isEmpty()) {
            showDownloading();
            mLoopVideoAdapter.setIsShowChoose(false);
            for (FileInfo fileInfo : chooseList) {
                if (fileInfo instanceof VideoFileInfo) {
                    download4g(fileInfo);
                } else {
                    downloadFile(fileInfo);
                }
            }
        } else {
            ToastUtils.show(mActivity, "请选择需要下载的文件");
        }
    }

    private void showDownloading() {
        tip.setText("下载中...");
        ViewUtils.gone(menuLayout, choose);
        ViewUtils.visible(tip);
    }

    /**
     * Idle state: hides both menu and tip, leaving only the choose button.
     */
    private void noDownloading() {
        ViewUtils.gone(menuLayout, tip);
        ViewUtils.visible(choose);
    }

    /**
     * Builds a confirmation that lists each chosen name on its own line, then issues the deletions
     * on a DeleteThread, off the UI thread. In the listener, BUTTON_NEGATIVE is the case that
     * starts deletion, and BUTTON_POSITIVE only closes the dialog.
     */
    @OnClick(R.id.delete)
    void delete() {
        // Declared final because the dialog listener captures it.
        final ArrayList<FileInfo> chooseList = mLoopVideoAdapter.getChoose();
        if (!chooseList.isEmpty()) {
            StringBuilder fileNames = new StringBuilder();
            for (FileInfo fileInfo : chooseList) {
                // .ts文件全部改为显示为.mp4
                fileNames.append(fileInfo.name.replace("ts", "mp4"));
                fileNames.append("\n");
            }
            String tip = "确定要删除\n" + fileNames + "文件吗？";
            DialogUtils.showTwoBtn(mActivity, "删除提示", tip, "取消", "确定", getResources().getColor(R.color.orange_ef7a4a), true, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            dialog.dismiss();
                            break;
                        case DialogInterface.BUTTON_NEGATIVE:
                            dialog.dismiss();
                            mLoopVideoAdapter.setIsShowChoose(false);
                            DeleteThread deleteThread = new DeleteThread(chooseList);
                            deleteThread.start();
                            break;
                    }
                }
            });
        } else {
            ToastUtils.show(mActivity, "请选择需要删除的文件");
        }
    }

    private void showDeleting() {
        tip.setText("删除中...");
        ViewUtils.gone(menuLayout, choose);
        ViewUtils.visible(tip);
    }

    /**
     * Retry after a failure: shows the loading view and reloads using the activity's current mode.
     */
    @OnClick(R.id.loop_re_connect)
    void loop_re_connect() {
        ViewUtils.visible(loadingView1);
        getLoopFileData();
    }

    /**
     * Links download tasks back to list items: HTTP tasks (camera files and the second stage of
     * cloud downloads) in mDownloadInfos, and cloud path tasks in mDownloadPathInfos. A listener
     * callback that finds no entry changes nothing in the list.
     */
    private Map<DownloadTask, FileInfo> mDownloadInfos = new HashMap<>();
    private Map<DownloadPathTask, VideoFileInfo> mDownloadPathInfos = new HashMap<>();

    /**
     * First stage of a cloud download: creates a path task for the video's channel and time range,
     * maps it to the item, and marks the item downloading before queuing it. The file itself is
     * fetched later, in mOnDownloadPathListener.onDownloadEnd.
     */
    private void download4g(FileInfo fileInfo) {
        if (fileInfo instanceof VideoFileInfo) {
            final VideoFileInfo videoFileInfo = (VideoFileInfo) fileInfo;
            DownloadPathTask task = new DownloadPathTask(1, videoFileInfo.fileName, videoFileInfo.channelId, videoFileInfo.startTime, videoFileInfo.endTime, mOnDownloadPathListener);
            mDownloadPathInfos.put(task, videoFileInfo);
            videoFileInfo.downloading = true;
            videoFileInfo.downloadProgress = task.getProgress();
            mLoopVideoAdapter.notifyDataSetChanged();
            DownloadPathManager.instance().requestDownload(task);
        }
    }

    /**
     * Downloads one camera file by its camera path; directories are skipped. A task already
     * running for the same path is cancelled and its item reset first, so choosing a file again
     * restarts its download. The saved file keeps its camera name.
     */
    private void downloadFile(FileInfo fileInfo) {
        if (!fileInfo.isDirectory) {
            String filePath = fileInfo.path + fileInfo.name;
            DownloadTask task = HttpDownloadManager.instance().getDownloadTask(filePath);
            if (task != null) {
                HttpDownloadManager.instance().cancelDownload(task);
                FileInfo fileInfo1 = mDownloadInfos.get(task);
                if (fileInfo1 != null) {
                    fileInfo1.downloading = false;
                    fileInfo1.downloadProgress = 0;
                    mLoopVideoAdapter.notifyDataSetChanged();
                }
            }
            // 用于保存下载文件的路径
            String baseDir = RemoteLoopFileFragment.LOCAL_DOWNLOAD_PATH;
            // 图片文件的下载地址
            if (1 == FileMediaType.getMediaType(fileInfo.name)
                    || fileInfo.name.startsWith("FCP") || fileInfo.name.startsWith("FPZ")) {
                baseDir = RemoteLoopFileFragment.LOCAL_CAPTURE_PATH;
            }
            String downloadPath = baseDir + "/" + fileInfo.name;
            // Rejects a name that would resolve outside the chosen folder, such as ../x; the item
            // is then not marked downloading.
            if (!isInsideFolder(baseDir, downloadPath)) {
                ToastUtils.show(mActivity, fileInfo.name + "下载失败");
                hasDownloading();
                return;
            }
            task = new DownloadTask(filePath, mOnDownloadListener, null, downloadPath, 1, fileInfo.name);
            mDownloadInfos.put(task, fileInfo);
            fileInfo.downloading = true;
            fileInfo.downloadProgress = task.getProgress();
            mLoopVideoAdapter.notifyDataSetChanged();
            HttpDownloadManager.instance().requestDownload(task);
        }
    }

    /**
     * Compares canonical paths, so .. segments and links are resolved before the prefix test. A
     * separator is appended to the base so a sibling folder is not accepted: for base /dvr, the
     * path /dvr2/a does not start with /dvr/. Any IOException counts as outside.
     */
    private static boolean isInsideFolder(String baseDir, String path) {
        try {
            String base = new File(baseDir + "/").getCanonicalPath();
            if (!base.endsWith(File.separator)) {
                base = base + File.separator;
            }
            return new File(path).getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Callbacks may arrive off the UI thread; each one posts to mHandler and then updates the item
     * mapped to the task.
     */
    private DownloadPathManager.OnDownloadPathListener mOnDownloadPathListener = new DownloadPathManager.OnDownloadPathListener() {
        @Override
        public void onDownloadStart(final DownloadPathTask task) {
            Log.i(TAG, "path onDownloadStart() ");
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoFileInfo fileInfo = mDownloadPathInfos.get(task);
                    if (fileInfo != null) {
                        fileInfo.downloading = true;
                        fileInfo.downloadProgress = task.getProgress();
                        mLoopVideoAdapter.notifyDataSetChanged();
                    }
                }
            });
        }

        // On success, the path task's result becomes the source of a second HTTP download, saved
        // under the trimmed file name with .mp4 added when missing; for example, " clip01 "
        // becomes LOCAL_DOWNLOAD_PATH/clip01.mp4. The new task goes into mDownloadInfos so
        // mOnDownloadListener reports its end. On failure the task is marked failed, a
        // DownloadFailEvent is posted, and the item is reset.
        @Override
        public void onDownloadEnd(final DownloadPathTask task, final boolean succeed) {
            Log.i(TAG, "path onDownloadEnd:succeed = " + succeed);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // 下载完成
                    VideoFileInfo fileInfo = mDownloadPathInfos.get(task);
                    if (fileInfo != null) {
                        if (succeed) {
                            fileInfo.downloadPath = task.getDownloadPath();
                            fileInfo.isPathSuccess = true;
                            String downloadPath = RemoteLoopFileFragment.LOCAL_DOWNLOAD_PATH + "/" + fileInfo.fileName.trim();
                            if (!fileInfo.fileName.trim().endsWith(".mp4")) {
                                downloadPath = downloadPath + ".mp4";
                            }
                            if (isInsideFolder(RemoteLoopFileFragment.LOCAL_DOWNLOAD_PATH, downloadPath)) {
                                DownloadTask fileDownload = new DownloadTask("", mOnDownloadListener, fileInfo.downloadPath, downloadPath);
                                mDownloadInfos.put(fileDownload, fileInfo);
                                fileInfo.downloading = true;
                                fileInfo.downloadProgress = fileDownload.getProgress();
                                mLoopVideoAdapter.notifyDataSetChanged();
                                HttpDownloadManager.instance().requestDownload(fileDownload);
                            } else {
                                fileInfo.downloading = false;
                                fileInfo.downloadProgress = 0;
                                mLoopVideoAdapter.notifyDataSetChanged();
                                ToastUtils.show(mActivity, fileInfo.fileName + "下载失败");
                            }
                        } else {
                            DownloadPathManager.instance().failDownload(task);
                            EventBusManager.global().post(new DownloadFailEvent());
                            fileInfo.downloading = false;
                            fileInfo.downloadProgress = 0;
                            mLoopVideoAdapter.notifyDataSetChanged();
                            ToastUtils.show(mActivity, fileInfo.fileName + "下载失败");
                        }
                    }
                    // The path task goes to cancelDownload on every outcome, after its result has
                    // been read and before the status is recomputed.
                    DownloadPathManager.instance().cancelDownload(task);
                    hasDownloading();
                }
            });
        }

        @Override
        public void onDownloadProgress(final DownloadPathTask task, final int progress) {
            Log.i(TAG, "path onDownloadProgress:progress = " + progress);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoFileInfo fileInfo = mDownloadPathInfos.get(task);
                    if (fileInfo != null) {
                        fileInfo.downloading = true;
                        fileInfo.downloadProgress = progress;
                        // pathProgress keeps the first-stage progress apart from downloadProgress,
                        // which the second stage overwrites.
                        fileInfo.pathProgress = progress;
                        mLoopVideoAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    };

    /**
     * Handles camera downloads and the second stage of cloud downloads alike; each callback is
     * posted to mHandler.
     */
    private HttpDownloadManager.OnDownloadListener mOnDownloadListener = new HttpDownloadManager.OnDownloadListener() {
        @Override
        public void onDownloadStart(final DownloadTask task) {
            Log.i(TAG, "onDownloadStart()");
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    FileInfo fileInfo = mDownloadInfos.get(task);
                    if (fileInfo != null) {
                        fileInfo.downloading = true;
                        fileInfo.downloadProgress = task.getProgress();
                        mLoopVideoAdapter.notifyDataSetChanged();
                    }
                }
            });
        }

        // Resets the item. On success it shows a dialog, but only while the fragment is visible;
        // the dialog's button posts FragmentChangeEvent(4, 1). On failure it marks the task
        // failed, posts DownloadFailEvent and shows a toast. Either way the mapping is removed and
        // the task is passed to cancelDownload.
        @Override
        public void onDownloadEnd(final DownloadTask task, final boolean succeed) {
            Log.i(TAG, "onDownloadEnd:succeed = " + succeed);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    FileInfo fileInfo = mDownloadInfos.get(task);
                    if (fileInfo != null) {
                        fileInfo.downloading = false;
                        fileInfo.downloadProgress = 0;
                        mLoopVideoAdapter.notifyDataSetChanged();
                        if (succeed) {
                            String tip;
                            if (fileInfo instanceof VideoFileInfo) {
                                VideoFileInfo videoFileInfo = (VideoFileInfo) fileInfo;
                                tip = videoFileInfo.fileName + "视频下载完成，已保存到 <font color=#40C791>本地文件</font>目录中。";
                            } else if (fileInfo instanceof CaptureVideoFileInfo) {
                                CaptureVideoFileInfo captureVideoFileInfo = (CaptureVideoFileInfo) fileInfo;
                                tip = captureVideoFileInfo.fileName + "视频下载完成，已保存到 <font color=#40C791>本地文件</font>目录中。";
                            } else {
                                String name = fileInfo.name;
                                if (name.endsWith(".ts")) {
                                    // A .ts name is shown as .mp4; for example, A001.ts becomes
                                    // A001.mp4.
                                    name = fileInfo.name.substring(0, fileInfo.name.lastIndexOf(".ts")) + ".mp4";
                                }
                                 tip = name + "视频下载完成，已保存到 <font color=#40C791>本地文件</font>目录中。";
                            }
                            // The success dialog appears only while the fragment is visible; the
                            // failure toast has no such check.
                            if (isVisible()) {
                                DialogUtils.showDownloadTip(mActivity, Html.fromHtml(tip),
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                EventBusManager.global().post(new FragmentChangeEvent(4, 1));
                                            }
                                        });
                            }
                        } else {
                            HttpDownloadManager.instance().failDownload(task);
                            EventBusManager.global().post(new DownloadFailEvent());
                            String tip = fileInfo.name + "下载失败";
                            if (fileInfo instanceof VideoFileInfo) {
                                VideoFileInfo videoFileInfo = (VideoFileInfo) fileInfo;
                                tip = videoFileInfo.fileName + "下载失败";
                            } else if (fileInfo instanceof CaptureVideoFileInfo) {
                                CaptureVideoFileInfo captureVideoFileInfo = (CaptureVideoFileInfo) fileInfo;
                                tip = captureVideoFileInfo.fileName + "下载失败";
                            }
                            ToastUtils.show(mActivity, tip);
                        }
                        mDownloadInfos.remove(task);
                    }
                    HttpDownloadManager.instance().cancelDownload(task);
                    hasDownloading();
                }
            });
        }

        @Override
        public void onDownloadProgress(final DownloadTask task, final int progress) {
            Log.i(TAG, "onDownloadProgress:progress = " + progress);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    FileInfo fileInfo = mDownloadInfos.get(task);
                    if (fileInfo != null) {
                        fileInfo.downloading = true;
                        fileInfo.downloadProgress = progress;
                        mLoopVideoAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    };

    /**
     * The tip shows downloading while either manager still reports a task of kind 1, the same
     * value this class passes when it creates tasks; otherwise it returns to the idle state.
     */
    private void hasDownloading() {
        // 如果有文件在下载视为正在下载
        if (HttpDownloadManager.instance().hasDownloadingFile(1)) {
            showDownloading();
        } else if (DownloadPathManager.instance().hasDownloadingFile(1)) {
            showDownloading();
        } else {
            noDownloading();
        }
    }

    /**
     * Used after a cloud page arrives. Each new item starts reset, then picks up any task the
     * managers still hold for it: first the HTTP task by path plus name, then, for cloud videos,
     * the path task by channel and time range. That task's listener is pointed at this fragment.
     * The adapter is refreshed once, after all items.
     */
    private void notifyDownload(ArrayList<FileInfo> list, RecyclerView.Adapter adapter) {
        for (FileInfo fileInfo : list) {
            fileInfo.downloading = false;
            fileInfo.downloadProgress = 0;
            String filePath = fileInfo.path + fileInfo.name;
            DownloadTask task = HttpDownloadManager.instance().getDownloadTask(filePath);
            if (task != null) {
                task.setListener(mOnDownloadListener);
                mDownloadInfos.put(task, fileInfo);
                fileInfo.downloading = true;
                fileInfo.downloadProgress = task.getProgress();
                // continue skips the path-task lookup, so an item in its second stage shows its
                // HTTP progress.
                continue;
            }
            if (fileInfo instanceof VideoFileInfo) {
                VideoFileInfo videoFileInfo = (VideoFileInfo) fileInfo;
                DownloadPathTask videoTask = DownloadPathManager.instance().getDownloadTask(videoFileInfo.channelId, videoFileInfo.startTime, videoFileInfo.endTime);
                if (videoTask != null) {
                    videoTask.setListener(mOnDownloadPathListener);
                    mDownloadPathInfos.put(videoTask, videoFileInfo);
                    videoFileInfo.downloading = true;
                    videoFileInfo.downloadProgress = videoTask.getProgress();
                }
            }
        }
        hasDownloading();
        adapter.notifyDataSetChanged();
    }


    /**
     * Issues one delete request per chosen file, in order, bracketed by DELETE_START and
     * DELETE_END. DELETE_END is sent once all requests are issued, not when their replies arrive,
     * and each reply handler calls noDownloading again.
     */
    private class DeleteThread extends Thread {
        private List<FileInfo> mDeleteList;
        private boolean mCancel = false;
        public DeleteThread(List<FileInfo> deleteList) {
            mDeleteList = deleteList;
        }

        @Override
        public void run() {
            mHandler.sendEmptyMessage(DELETE_START);
            for (final FileInfo fileInfo : mDeleteList) {
                if (mCancel) {
                    break;
                }
                deleteFile(fileInfo);
            }
            // 进度条消失
            mHandler.sendEmptyMessage(DELETE_END);
        }

        /**
         * 设置取消
         */
        public void setCancel(boolean cancel) {
            mCancel = cancel;
        }

        /**
         * Uses the web socket protocol when the camera supports it, sending a JSON delete command
         * for this one file. Otherwise it calls the camera's delete CGI with path plus name.
         */
        private void deleteFile(final FileInfo entity) {
            // 删除文件
            if (RemoteCameraConnectManager.supportWebsocket()){
                //  删除文件
                if (CarWebSocketClient.instance() != null) {
                    Log.i(TAG, "ClientCallback");
                    // The reply callback takes the file name for its toast from this field.
                    mDeleteEntity = entity;
                    // The callback is created and registered once, then kept in a fragment field
                    // so onDestroy can unregister it.
                    if (mJDCarWebSocketClientCallback == null) {
                        mJDCarWebSocketClientCallback = new JDCarWebSocketClientCallback() {
                            @Override
                            public void onDeleteDVRFile(final boolean suc) {
                                final FileInfo deleted = mDeleteEntity;
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        noDownloading();
                                        if (suc) {
                                            // 刷新文件列表
                                            ToastUtils.show(mActivity, deleted.name + "删除成功");
                                            // A successful delete restarts the whole Wi-Fi chain
                                            // from /capture, so the merged list is rebuilt.
                                            RemoteCameraConnectManager.instance().refreshRemoteFileList(CAPTURE_PATH);
                                        }  else {
                                            ToastUtils.show(mActivity, deleted.name + "删除失败");
                                        }
                                    }
                                });
                            }
                        };
                        CarWebSocketClient.instance().registerCallback(mJDCarWebSocketClientCallback);
                    }
                }

                // Message shape: action "delete" plus a list holding one object with name, path,
                // size, dir, time and sub.
                JSONObject jso = new JSONObject();
                try {
                    jso.put("action", "delete");

                    JSONArray array = new JSONArray();

                    JSONObject jo = new JSONObject();
                    jo.put("name", entity.name);
                    jo.put("path", entity.path);
                    jo.put("size", entity.lsize);
                    jo.put("dir", entity.isDirectory);
                    jo.put("time", entity.modifytime);
                    jo.put("sub", entity.sub);
                    array.put(jo);

                    jso.put("list", array);

                    Log.i(TAG, "jso.toString() = " + jso.toString());
                    HttpRequestManager.instance().requestWebSocket(jso.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                doDeleteFile(entity.path + entity.name);
            }
        }

        /**
         * Sends action=delete with the URL-encoded path. A null response is ignored; a reply
         * containing OK counts as success and restarts the folder chain.
         */
        private void doDeleteFile(String filePath) {
            String url = "";
            try {
                url = "http://" + RemoteCameraConnectManager.HTTP_SERVER_IP + ":" + RemoteCameraConnectManager.HTTP_SERVER_PORT
                        + "/cgi-bin/Config.cgi?action=delete&property=" + "path&value=" + URLEncoder.encode(filePath, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            Log.i(TAG, "url = " + url);
            HttpRequestManager.instance().requestHttp(url, new HttpRequestManager.OnHttpResponseListener() {
                @Override
                public void onHttpResponse(final String result) {
                    Log.i(TAG, "result = " + result);
                    if (result == null) {
                        return;
                    }
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            noDownloading();
                            if (result.contains("OK")) {
                                ToastUtils.show(mActivity, "删除成功");
                                RemoteCameraConnectManager.instance().refreshRemoteFileList(CAPTURE_PATH);
                            } else {
                                ToastUtils.show(mActivity, "删除失败");
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Created lazily in deleteFile and reused for later deletions. mDeleteEntity is volatile
     * because the delete thread writes it and the web socket callback reads it.
     */
    private JDCarWebSocketClientCallback mJDCarWebSocketClientCallback;
    private volatile FileInfo mDeleteEntity;

    /**
     * Receives each folder listing. Capture and lock results are sent on as messages, so the next
     * folder is requested from mHandler. The loop result ends the chain here: the three lists are
     * merged, sorted newest first, reduced to media type 2 entries, reattached to running HTTP
     * downloads, and sent as SCAN_FINISHED_LOOP.
     */
    @Override
    public void onRemoteFileListChange(String directory, List<FileInfo> fileInfoList) {
        if (CAPTURE_PATH.equals(directory)) {
            // 移动录像、停车录像
            Message message = mHandler.obtainMessage(SCAN_FINISHED_CAPTURE, fileInfoList);
            mHandler.sendMessage(message);
        } else if (LOCK_PATH.equals(directory)) {
            // 紧急视频
            Message message = mHandler.obtainMessage(SCAN_FINISHED_LOCK, fileInfoList);
            mHandler.sendMessage(message);
        } else if (LOOP_PATH.equals(directory)) {
            // 连续录像
            mLoopFileList.clear();
            mLoopFileList.addAll(fileInfoList);

            ArrayList<FileInfo> allFiles = new ArrayList<>();
            allFiles.addAll(mCaptureFileList);
            allFiles.addAll(mLockFileList);
            allFiles.addAll(mLoopFileList);
            // Comparing t1 with fileInfo sorts in descending order, so times 100 and 200 come out
            // as 200, 100.
            Collections.sort(allFiles, new Comparator<FileInfo>() {
                @Override
                public int compare(FileInfo fileInfo, FileInfo t1) {
                    return Long.compare(t1.modifytime, fileInfo.modifytime);
                }
            });
            mAllWifiFileList.clear();
            boolean hasDown = false;
            for (FileInfo fileInfo : allFiles) {
                // 首先过滤掉图片
                if (2 == FileMediaType.getMediaType(fileInfo.name)) {
                    fileInfo.downloading = false;
                    fileInfo.downloadProgress = 0;
                    String filePath = fileInfo.path + fileInfo.name;
                    // Reattaching by path plus name lets a download started before this refresh
                    // keep updating the new FileInfo object.
                    DownloadTask task = HttpDownloadManager.instance().getDownloadTask(filePath);
                    if (task != null) {
                        task.setListener(mOnDownloadListener);
                        mDownloadInfos.put(task, fileInfo);
                        fileInfo.downloading = true;
                        fileInfo.downloadProgress = task.getProgress();
                        hasDown = true;
                    }
                    mAllWifiFileList.add(fileInfo);
                }
            }
            Message message = mHandler.obtainMessage(SCAN_FINISHED_LOOP, mAllWifiFileList);
            // arg1 tells the handler to switch the tip to the downloading state.
            message.arg1 = hasDown ? 1 : 0;
            mHandler.sendMessage(message);
        }
    }

    /**
     * Stops the animation, drops a pending cloud retry, and unregisters the web socket callback
     * and the file-list listener.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mAnimDrawable1.stop();
        mHandler.removeCallbacks(mRunnable);
        if (CarWebSocketClient.instance() != null)
            CarWebSocketClient.instance().unregisterCallback(mJDCarWebSocketClientCallback);
        if (RemoteCameraConnectManager.instance() != null) {
            RemoteCameraConnectManager.instance().removeOnRemoteFileListChange(this);
        }
    }
}
