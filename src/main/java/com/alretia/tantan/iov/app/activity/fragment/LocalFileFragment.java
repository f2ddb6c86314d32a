/*
 * Lists media files from the capture and download directories in two paged lists, one for videos
 * and one for pictures, with radio buttons to switch between them, and lets the user open, share,
 * delete or save the files. A scan starts on the capture path. Its result reaches doHandleMessage
 * through the main-thread handler, where it is split into the two lists and then chained into a
 * scan of the download path. The second result adds download videos, sorts the video list and
 * hands the first page of each list to its adapter. The capture scan must come first, because the
 * download step only appends to the lists that the capture step rebuilt.
 */
package com.alretia.tantan.iov.app.activity.fragment;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.BaseFragment;
import com.alretia.tantan.iov.app.activity.PictureMapActivity;
import com.alretia.tantan.iov.app.activity.adapter.LocalFileAdapter;
import com.alretia.tantan.iov.app.activity.adapter.SimpleAdapter;
import com.alretia.tantan.iov.app.carvideo.carassist.Config;
import com.alretia.tantan.iov.app.carvideo.carassist.browser.FileInfo;
import com.alretia.tantan.iov.app.carvideo.carassist.browser.FileScanner;
import com.alretia.tantan.iov.app.carvideo.carassist.browser.VideoActivity;
import com.alretia.tantan.iov.app.carvideo.carassist.util.FileMediaType;
import com.alretia.tantan.iov.app.sys.navi.ActivityNav;
import com.alretia.tantan.iov.app.util.DialogUtils;
import com.alretia.tantan.iov.app.util.SharedPreferencesUtils;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.alretia.tantan.iov.app.util.ViewTipModule;
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.alretia.tantan.iov.app.video.FileUtil;
import com.alretia.tantan.iov.app.video.TrimVideoActivity;
import com.alretia.tantan.iov.app.webserver.request.ShareEyeDto;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Fragment owning the two file lists. Scans and the background delete thread report back through
 * mHandler, so every list and view change runs on the main thread.
 */
public class LocalFileFragment extends BaseFragment {
    /**
     * Number of entries dataPage returns per page. Pulling up loads the next page after the items
     * the adapter already holds.
     */
    private static final int PAGE_SIZE = 50;
    private static final String TAG = LocalFileFragment.class.getSimpleName();
    private static final String LOCK_PATH = Config.CARDVR_LOCK_PATH;
    private static final String CAPTURE_PATH = Config.CARDVR_CAPTURE_PATH;
    private static final String DOWNLOAD_PATH = Config.CARDVR_DOWNLOAD;
    /**
     * Values for Message.what. Only the two scan-finished values are switched on in
     * doHandleMessage.
     */
    public final static int SCAN_FINISHED_CAP = 997;
    public final static int SCAN_FINISHED_DOWMLOAD = 998;
    public final static int SHOW_PROGRESS_DIALOG = 999;
    public final static int DISMISS_PROGRESS_DIALOG = 1000;
    /**
     * Holds the fragment only weakly, so queued scan results cannot keep a destroyed fragment
     * alive.
     */
    private final Handler mHandler = new MyHandler(this);
    @BindView(R.id.main_layout)
    RelativeLayout mMainLayout;
    @BindView(R.id.data_layout)
    LinearLayout mDataLayout;
    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;
    @BindView(R.id.video)
    RadioButton mLeft;
    @BindView(R.id.capture_pic)
    RadioButton mCenter;

    @BindView(R.id.choose)
    View choose;
    @BindView(R.id.menu_layout)
    View menuLayout;

    @BindView(R.id.video_list)
    RecyclerView mVideoList;
    @BindView(R.id.scrollView_pull_video)
    PullToRefreshScrollView mVideoRefresh;

    @BindView(R.id.pic_list)
    RecyclerView mPicList;
    @BindView(R.id.scrollView_pull_pic)
    PullToRefreshScrollView mPicRefresh;

    /**
     * Full scan results. The adapters receive only pages of these lists, so an adapter's item
     * count serves as the paging cursor.
     */
    private ArrayList<FileInfo> mVideoFileList = new ArrayList<>();
    private ArrayList<FileInfo> mImgFileList = new ArrayList<>();

    /**
     * Created on first use in runFileList and reused by every later scan, including the
     * download-path scan chained from the capture result.
     */
    private FileScanner mFileScanner;
    private ViewTipModule mViewTipModule;
    private LocalFileAdapter mVideoAdapter;
    private SimpleAdapter mPicAdapter;

    public void toVideo() {
        mLeft.setChecked(true);
    }

    public void toImg() {
        mCenter.setChecked(true);
    }

    public static LocalFileFragment newInstance() {
        return new LocalFileFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_local_file, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tip module for the main/data layouts. showSuccessState is called on it once the
        // download-path result has been applied.
        mViewTipModule = new ViewTipModule(mActivity, mMainLayout, mDataLayout, "正在获取文件列表", null);

        // Pictures are shown two per row. Videos use the vertical linear list set up below.
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 2);
        mPicList.setLayoutManager(layoutManager);
        mPicAdapter = new SimpleAdapter(mActivity, mPicList);
        mPicAdapter.setItemClickListener(new SimpleAdapter.ItemClickListener() {
            @Override
            public void onClick(FileInfo entity) {
                String path = entity.getFullPath();
                File file = new File(path);
                openFile(entity);
            }

            @Override
            public void cancelDownload(FileInfo entity, int position) {

            }
        });

        initRefresh();

        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(RecyclerView.VERTICAL);
        mVideoList.setLayoutManager(manager);
        mVideoAdapter = new LocalFileAdapter(mActivity, false);
        mVideoAdapter.setShowShare(true);
        mVideoAdapter.setItemClickListener(new LocalFileAdapter.ItemClickListener() {
            @Override
            public void onClick(FileInfo entity) {
                String path = entity.getFullPath();
                File file = new File(path);
                openFile(entity);
            }

            @Override
            public void onLongClick(FileInfo entity, int position) {
            }

            @Override
            public void share(final FileInfo entity) {
                // Sharing needs a one-time consent. Only the dialog's negative button records the
                // consent and continues to toShare; other buttons leave it unrecorded, so the
                // dialog appears again next time.
                if (!SharedPreferencesUtils.isAgreeShareProject(mActivity)) {
                    DialogUtils.showShareProjectDialog(mActivity, true, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == DialogInterface.BUTTON_NEGATIVE) {
                                dialog.dismiss();
                                SharedPreferencesUtils.agreeShareProject(mActivity);
                                toShare(entity);
                            }
                        }
                    });
                } else {
                    toShare(entity);
                }
            }

            @Override
            public void cancelDownload(FileInfo entity, int position) {

            }
        });
        mVideoList.setAdapter(mVideoAdapter);
        mLeft.setChecked(true);
        // Initial load with type flag 65535, which doHandleMessage treats as "replace both lists"
        // rather than a single media type.
        runFileList(CAPTURE_PATH, 1, 65535);
        // Switching tabs first calls cancel, which leaves choose mode on the adapter whose panel
        // is still visible. Only after that does it swap which pull-to-refresh panel is shown.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.video: //视频
                        cancel();
                        ViewUtils.visible(mVideoRefresh);
                        ViewUtils.gone(mPicRefresh);
                        break;
                    case R.id.capture_pic: //图片
                        cancel();
                        ViewUtils.gone(mVideoRefresh);
                        ViewUtils.visible(mPicRefresh);
                        break;
                }
            }
        });
    }

    /**
     * Both panels allow pull-down and pull-up. Pull-down rescans only its own media type; pull-up
     * appends the next page from the list already held in memory.
     */
    private void initRefresh() {
        mVideoRefresh.setMode(PullToRefreshBase.Mode.BOTH);
        mVideoRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // The rescan starts after a 500 ms delay. The refresh indicator is cleared later,
                // when the download-path result is handled, not here.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runFileList(CAPTURE_PATH, 1, FileMediaType.MEDIA_TYPE_VIDEO);
                    }
                }, 500);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onViewRefreshComplete(mVideoRefresh);
                        // The adapter's current count is the cursor. For example, with 50 shown
                        // and 120 in the list, items 50 to 99 are appended.
                        mVideoAdapter.addData(dataPage(mVideoFileList, mVideoAdapter.getItemCount()));
                    }
                }, 500);
            }
        });

        mPicRefresh.setMode(PullToRefreshBase.Mode.BOTH);
        mPicRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runFileList(CAPTURE_PATH, 1, FileMediaType.MEDIA_TYPE_PIC);
                    }
                }, 500);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onViewRefreshComplete(mPicRefresh);
                        mPicAdapter.addData(dataPage(mImgFileList, mPicAdapter.getItemCount()));
                    }
                }, 500);
            }
        });
    }

    /**
     * Ends the pull animation only while it is running, so calling it on an idle or null view does
     * nothing.
     */
    private void onViewRefreshComplete(PullToRefreshScrollView refreshView) {
        if (refreshView != null && refreshView.isRefreshing()) {
            refreshView.onRefreshComplete();
        }
    }

    //保存视频至相册
    public void updateVideo(String name, String savemodule) {
        //name是你的视频文件地址
        File file = new File(name);
        // Adds a MediaStore video row pointing at the existing file path, then shows a toast whose
        // text starts with savemodule, the file name passed in by save.
        ContentResolver localContentResolver = mActivity.getContentResolver();
        ContentValues localContentValues = getVideoContentValues(mActivity, file, System.currentTimeMillis());
        Uri localUri = localContentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, localContentValues);
        ToastUtils.show(mActivity, savemodule + "已保存到相册");
    }

    /**
     * Builds the row with the file's name as title and display name, its absolute path, its length
     * as size, and the given timestamp for taken, modified and added.
     */
    public static ContentValues getVideoContentValues(Context paramContext, File paramFile, long paramLong) {
        ContentValues localContentValues = new ContentValues();
        localContentValues.put("title", paramFile.getName());
        localContentValues.put("_display_name", paramFile.getName());
        localContentValues.put("mime_type", "video/3gp");
        localContentValues.put("datetaken", Long.valueOf(paramLong));
        localContentValues.put("date_modified", Long.valueOf(paramLong));
        localContentValues.put("date_added", Long.valueOf(paramLong));
        localContentValues.put("_data", paramFile.getAbsolutePath());
        localContentValues.put("_size", Long.valueOf(paramFile.length()));
        return localContentValues;
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 into the yolo_local folder under external
     * storage, then registers it with MediaStore and broadcasts a media scan for the file. A write
     * failure is only printed, and the later steps still run.
     */
    public void saveImageToGallery(Context context, Bitmap bmp, String saveName) {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory(), "yolo_local");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = saveName;
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // 其次把文件插入到系统图库
        try {
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
            ToastUtils.show(mActivity, "文件已保存到相册");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // 最后通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }

    /**
     * The media type is decided from the file name. Videos open the trim screen with the file's
     * modify time; pictures open the share screen with a ShareEyeDto built from zero coordinates,
     * zero time and an empty string. Any other type does nothing.
     */
    private void toShare(FileInfo fileInfo) {
        int type = FileMediaType.getMediaType(fileInfo.name);
        if (type == FileMediaType.MEDIA_TYPE_VIDEO) {
            TrimVideoActivity.startActivity(mActivity, fileInfo.getFullPath(), fileInfo.modifytime);
        } else if (type == FileMediaType.MEDIA_TYPE_PIC) {
            ActivityNav.user().startShareImgVideoActivity(
                    mActivity, 1, fileInfo.getFullPath(), new ShareEyeDto(0.0, 0.0, 0L, ""));
        }
    }

    /**
     * 打开文件
     *
     * @param fileInfo
     */
    private void openFile(FileInfo fileInfo) {
        // Chooses the target screen from fileInfo.fileType, not from the name. Pictures go to
        // PictureMapActivity with extras, videos go to VideoActivity with the file URI and MIME
        // type, and anything else goes to a generic ACTION_VIEW intent. A failure to start the
        // activity is only printed.
        Intent intent = null;
        String filePath = fileInfo.getFullPath();
        File file = new File(filePath);
        if (fileInfo.fileType == FileMediaType.MEDIA_TYPE_PIC) {
            intent = new Intent(mActivity, PictureMapActivity.class);
            intent.putExtra("key_photo_path", fileInfo.getFullPath());
            intent.putExtra("key_photo_time", fileInfo.modifytime);
            intent.putExtra("key_photo_size", fileInfo.size);
            intent.putExtra("key_photo_name", fileInfo.name);
        } else if (fileInfo.fileType == FileMediaType.MEDIA_TYPE_VIDEO) {
            intent = new Intent(mActivity, VideoActivity.class);
            intent.putExtra("key_file_time", fileInfo.modifytime);
            intent.putExtra("key_video_name", fileInfo.name);
            intent.setDataAndType(Uri.fromFile(file), FileMediaType.getOpenMIMEType(fileInfo.fileType));
        } else {
            intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(android.content.Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(file), FileMediaType.getOpenMIMEType(fileInfo.fileType));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false without scanning when url is empty. The scan starts only when recursive is 1,
     * although true is returned either way.
     */
    private boolean runFileList(String url, int recursive, int typeFlag) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Log.d(TAG, "runFileList, path=" + url);
        if (null == mFileScanner) {
            // The callback routes results by the path they came from. Results for any path other
            // than the capture or download path are dropped. The type reported by the scanner
            // travels in arg1.
            mFileScanner = new FileScanner() {
                @Override
                public void onResult(int left, int type, String path, ArrayList<FileInfo> items) {
                    if (CAPTURE_PATH.equals(path)) {
                        Message msg = mHandler.obtainMessage(SCAN_FINISHED_CAP, items);
                        msg.arg1 = type;
                        mHandler.sendMessage(msg);
                    } else if (DOWNLOAD_PATH.equals(path)) {
                        Message msg = mHandler.obtainMessage(SCAN_FINISHED_DOWMLOAD, items);
                        msg.arg1 = type;
                        mHandler.sendMessage(msg);
                    }
                }
            };
        }
        if (1 == recursive) {
            mFileScanner.startScanner(url, typeFlag, false);
        }
        return true;
    }

    /**
     * Called on the main thread by MyHandler. It runs in two steps: capture result, then download
     * result.
     */
    public void doHandleMessage(Message msg) {
        switch (msg.what) {
            case SCAN_FINISHED_CAP: {
                // Chains the download-path scan with the same type, so the lists built below are
                // completed when that result arrives.
                runFileList(DOWNLOAD_PATH, 1, msg.arg1);

                List<FileInfo> items = (List<FileInfo>) msg.obj;
                ArrayList<FileInfo> videoList = new ArrayList<>();
                ArrayList<FileInfo> imgList = new ArrayList<>();
                // Durations are read only for videos, one file at a time on the main thread. Names
                // that are neither video nor picture are skipped.
                for (FileInfo f : items) {
                    if (FileMediaType.MEDIA_TYPE_VIDEO == FileMediaType.getMediaType(f.name)) {
                        f.duration = FileUtil.getLocalVideoDuration(f.getFullPath());
                        videoList.add(f);
                    } else if (FileMediaType.MEDIA_TYPE_PIC == FileMediaType.getMediaType(f.name)) {
                        imgList.add(f);
                    }
                }

                // Only the list matching the scanned type is replaced, so a picture-only refresh
                // keeps the current video list.
                switch (msg.arg1) {
                    case FileMediaType.MEDIA_TYPE_VIDEO:
                        mVideoFileList.clear();
                        mVideoFileList.addAll(videoList);
                        break;
                    case FileMediaType.MEDIA_TYPE_PIC:
                        mImgFileList.clear();
                        mImgFileList.addAll(imgList);
                        break;
                    // Matches the initial load's flag and replaces both lists.
                    case 65535:
                        mVideoFileList.clear();
                        mVideoFileList.addAll(videoList);
                        mImgFileList.clear();
                        mImgFileList.addAll(imgList);
                        break;
                    default:
                        break;
                }

                break;
            }
            // Only videos from the download directory are added here. The picture list stays as
            // built from the capture scan.
            case SCAN_FINISHED_DOWMLOAD: {
                if (msg.arg1 != FileMediaType.MEDIA_TYPE_PIC) {
                    for (FileInfo f : (List<FileInfo>) msg.obj) {
                        if (FileMediaType.MEDIA_TYPE_VIDEO == FileMediaType.getMediaType(f.name)) {
                            f.duration = FileUtil.getLocalVideoDuration(f.getFullPath());
                            mVideoFileList.add(f);
                        }
                    }
                    // Sorting happens only after both directories are merged. Each adapter is then
                    // reset to the first page, cursor 0.
                    mFileScanner.sort(mVideoFileList);
                    mVideoAdapter.setData(dataPage(mVideoFileList, 0));
                }
                if (msg.arg1 != FileMediaType.MEDIA_TYPE_VIDEO) {
                    mPicAdapter.setData(dataPage(mImgFileList, 0));
                }

                // Re-applies panel visibility from the checked radio button, matching what the tab
                // listener does on a switch.
                switch (mRadioGroup.getCheckedRadioButtonId()) {
                    case R.id.video:
                        ViewUtils.visible(mVideoRefresh);
                        ViewUtils.gone(mPicRefresh);
                        break;
                    case R.id.capture_pic:
                        ViewUtils.gone(mVideoRefresh);
                        ViewUtils.visible(mPicRefresh);
                        break;
                }

                // Both pull animations are cleared whichever type was scanned, since either panel
                // may have started the refresh.
                onViewRefreshComplete(mPicRefresh);
                onViewRefreshComplete(mVideoRefresh);
                mViewTipModule.showSuccessState();
                break;
            }
        }
    }

    /**
     * Returns a copy of up to PAGE_SIZE items starting at cursor. For example, cursor 100 of 120
     * gives items 100 to 119. When the cursor is at or past the end, it shows a toast and returns
     * an empty list.
     */
    private List<FileInfo> dataPage(ArrayList<FileInfo> videoFileList, int cursor) {
        ArrayList<FileInfo> list = new ArrayList<>();
        if (cursor >= videoFileList.size()) {
            ToastUtils.show(mActivity, "无更多数据");
            return list;
        }
        int end = Math.min(cursor + PAGE_SIZE, videoFileList.size());
        for (int i = cursor; i < end; i++) {
            list.add(videoFileList.get(i));
        }
        return list;
    }

    /**
     * Type 1 rescans pictures and type 2 rescans videos. Any other value does nothing.
     */
    public void refreshDel(int type) {
        switch (type) {
            case 1: //删除图片
                runFileList(CAPTURE_PATH, 1, FileMediaType.MEDIA_TYPE_PIC);
                break;
            case 2: //删除视频
                runFileList(CAPTURE_PATH, 1, FileMediaType.MEDIA_TYPE_VIDEO);
                break;
            default:
                break;
        }
    }

    /**
     * The visible panel decides which adapter choose, cancel, delete and save act on.
     */
    private boolean isShowVideo() {
        return mVideoRefresh.getVisibility() == View.VISIBLE;
    }

    /**
     * Enters multi-select: swaps the choose button for the action menu and turns on checkboxes in
     * the visible list only.
     */
    @OnClick(R.id.choose)
    void choose() {
        ViewUtils.gone(choose);
        ViewUtils.visible(menuLayout);
        if (isShowVideo()) {
            mVideoAdapter.setShowChoose(true);
        } else {
            mPicAdapter.setIsShowChoose(true);
        }
    }

    /**
     * Leaves multi-select on the visible list only, so the other adapter keeps whatever choose
     * state it had.
     */
    @OnClick(R.id.cancel)
    void cancel() {
        ViewUtils.visible(choose);
        ViewUtils.gone(menuLayout);
        if (isShowVideo()) {
            mVideoAdapter.setShowChoose(false);
        } else {
            mPicAdapter.setIsShowChoose(false);
        }
    }

    /**
     * Collects the visible list's selection and confirms it with a dialog that names each file. An
     * empty or null selection only shows a toast.
     */
    @OnClick(R.id.delete)
    void delete() {
        int type;
        ArrayList<FileInfo> chooseList;
        if (isShowVideo()) {
            chooseList = mVideoAdapter.getChoose();
            type = FileMediaType.MEDIA_TYPE_VIDEO;
        } else {
            chooseList = mPicAdapter.getChoose();
            type = FileMediaType.MEDIA_TYPE_PIC;
        }
        if (chooseList != null && !chooseList.isEmpty()) {
            StringBuilder stringBuilder = new StringBuilder();
            for (FileInfo info : chooseList) {
                stringBuilder.append(info.name).append("\n");
            }
            String names = stringBuilder.toString();
            // Drops the trailing newline. For example, "a\nb\n" becomes "a\nb". The list is
            // non-empty here, so there is always at least one character to drop.
            names = names.substring(0, names.length() - 1);
            ArrayList<FileInfo> finfos = chooseList;
            int finalType = type;
            DialogUtils.showTwoBtn(mActivity, "删除提示", "确定要删除\n" + names + "文件吗？", "取消",
                    "确定", getResources().getColor(R.color.orange_ef7a4a), false, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                // The negative button starts the delete thread; the positive
                                // button only closes the dialog.
                                case DialogInterface.BUTTON_NEGATIVE:
                                    dialog.dismiss();
                                    new DeleteThread(finfos, finalType).start();
                                    break;
                                case DialogInterface.BUTTON_POSITIVE:
                                    dialog.dismiss();
                                    break;
                            }
                        }
                    });
        } else {
            ToastUtils.show(mActivity, "请选择要删除的文件");
        }
    }

    /**
     * Saves each selected file to the gallery according to the type decided from its name. Names
     * of any other type are skipped.
     */
    @OnClick(R.id.save)
    void save() {
        ArrayList<FileInfo> chooseList;
        if (isShowVideo()) {
            chooseList = mVideoAdapter.getChoose();
        } else {
            chooseList = mPicAdapter.getChoose();
        }
        if (chooseList != null && !chooseList.isEmpty()) {
            for (FileInfo info : chooseList) {
                int type = FileMediaType.getMediaType(info.name);
                if (type == FileMediaType.MEDIA_TYPE_VIDEO) {
                    updateVideo(info.getFullPath(), info.name);
                } else if (type == FileMediaType.MEDIA_TYPE_PIC) {
                    // Pictures that fail to decode are skipped silently, and the loop moves on to
                    // the next selection.
                    Bitmap bitmap = BitmapFactory.decodeFile(info.getFullPath());
                    if (bitmap == null) {
                        continue;
                    }
                    saveImageToGallery(mActivity, bitmap, info.name);
                }
            }
        } else {
            ToastUtils.show(mActivity, "请选择要保存的文件");
        }
    }

    /**
     * Static so it holds no implicit reference to the fragment.
     */
    static class MyHandler extends Handler {
        private final WeakReference<LocalFileFragment> mWeakRef;

        MyHandler(LocalFileFragment ref) {
            mWeakRef = new WeakReference<>(ref);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // Messages that arrive after the fragment has been collected are ignored.
            LocalFileFragment fileFragment = mWeakRef.get();
            if (null != fileFragment) {
                fileFragment.doHandleMessage(msg);
            }
        }
    }

    /**
     * Deletes the chosen entries off the main thread. Results come back through mHandler, so the
     * toast and the rescan run on the main thread.
     */
    private class DeleteThread extends Thread {
        /**
         * Checked before each entry and inside directory recursion. Setting it stops the loop and
         * marks the run as failed.
         */
        private boolean mCancel = false;
        private List<FileInfo> mDeleteList;
        private int mMediaType;

        public DeleteThread(List<FileInfo> mDeleteList, int type) {
            this.mDeleteList = mDeleteList;
            this.mMediaType = type;
        }

        @Override
        public void run() {
            // Clears any queued show-progress message before sending a new one, so at most one is
            // pending at a time.
            mHandler.removeMessages(SHOW_PROGRESS_DIALOG);
            mHandler.sendEmptyMessage(SHOW_PROGRESS_DIALOG);
            boolean success = true;
            for (FileInfo f : mDeleteList) {
                if (mCancel) {
                    success = false;
                    break;
                }
                // Entries named ".." are skipped rather than deleted.
                if (f.name.equals("..")) {
                    continue;
                }
                String path = f.getFullPath();
                File file = new File(path);
                // A path can pass only one of the two checks. The first failure ends the whole
                // batch, so later entries are left in place.
                if (file.exists() && file.isDirectory()) {
                    success = delDir(file);
                    if (!success) {
                        break;
                    }
                }
                if (file.exists() && file.isFile()) {
                    success = delFile(file);
                    if (!success) {
                        break;
                    }
                }
            }
            mHandler.removeMessages(DISMISS_PROGRESS_DIALOG);
            mHandler.sendEmptyMessage(DISMISS_PROGRESS_DIALOG);
            // Copies the result into a final local so the posted runnable can read it. On success,
            // the media type that was deleted is rescanned from the capture path.
            final boolean finalSuccess = success;
            //切换到UI主线程
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (finalSuccess) {
                        ToastUtils.show(mActivity, "删除成功");
                        runFileList(CAPTURE_PATH, 1, mMediaType);
                    } else {
                        ToastUtils.show(mActivity, "删除失败");
                    }
                }
            });
        }


        /**
         * Sets the stop flag read by run, delDir and delFile.
         */
        public void setCancel(boolean mCancel) {
            this.mCancel = mCancel;
        }

        /**
         * Deletes the contents depth-first, then the directory itself. It returns false on the
         * first failure, on cancel or on any exception, and leaves the directory in place when any
         * child remains.
         */
        private boolean delDir(File dir) {
            boolean ret = true;
            try {
                if (dir.exists()) {
                    // Children are processed in listFiles order. A subdirectory that fails ends
                    // the loop without deleting its remaining siblings.
                    File[] files = dir.listFiles();
                    for (int i = 0; i < files.length; i++) {
                        if (mCancel) {
                            ret = false;
                            break;
                        }
                        if (files[i].exists() && files[i].isDirectory()) {
                            ret = delDir(files[i]);
                            if (false == ret) {
                                break;
                            }
                        } else if (files[i].exists() && !files[i].delete()) {
                            ret = false;
                            break;
                        }
                    }
                    // Checked again after the loop, so a cancel during the last child still keeps
                    // the directory.
                    if (mCancel) {
                        ret = false;
                    }
                    if (ret) {
                        if (dir.exists()) {
                            if (!dir.delete()) {
                                ret = false;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                ret = false;
            }
            return ret;
        }

        /**
         * Returns false right away if cancelled. A file that no longer exists counts as success.
         */
        private boolean delFile(File file) {
            if (mCancel) {
                return false;
            }
            boolean ret = true;
            try {
                if (file.exists()) {
                    ret = file.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
                ret = false;
            }
            return ret;
        }
    }
}
