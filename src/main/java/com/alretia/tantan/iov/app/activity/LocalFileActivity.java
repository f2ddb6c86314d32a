/*
 * Lists local media files in three tabs (captured videos, captured pictures and downloaded videos)
 * and lets the user open, share, save to the gallery or delete each one. A FileScanner scans the
 * capture folder first. Its result reaches the handler thread through MyHandler as
 * SCAN_FINISHED_CAP, whose handling sorts the files into video and picture lists and then starts
 * the download-folder scan, which later arrives as SCAN_FINISHED_DOWMLOAD. The checked radio
 * button decides which backing list is copied into mFileList and handed to the adapter. Deleting
 * runs on a DeleteThread that shows and hides a progress dialog through the same handler and
 * rescans on success.
 */
package com.alretia.tantan.iov.app.activity;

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
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.BaseActivity;
import com.alretia.tantan.iov.app.activity.adapter.LocalFileAdapter;
import com.alretia.tantan.iov.app.carvideo.carassist.Config;
import com.alretia.tantan.iov.app.carvideo.carassist.browser.FileInfo;
import com.alretia.tantan.iov.app.carvideo.carassist.browser.FileScanner;
import com.alretia.tantan.iov.app.carvideo.carassist.browser.VideoActivity;
import com.alretia.tantan.iov.app.carvideo.carassist.util.FileMediaType;
import com.alretia.tantan.iov.app.sys.IntentExtra;
import com.alretia.tantan.iov.app.sys.navi.ActivityNav;
import com.alretia.tantan.iov.app.util.DialogUtils;
import com.alretia.tantan.iov.app.util.SharedPreferencesUtils;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.alretia.tantan.iov.app.video.FileUtil;
import com.alretia.tantan.iov.app.video.TrimVideoActivity;
import com.alretia.tantan.iov.app.webserver.request.ShareEyeDto;
import com.yanxuwen.MyRecyclerview.MyRecyclerView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class LocalFileActivity extends BaseActivity {

    /**
     * Intent type values read in onCreate to pick the starting tab. TYPE_CAP_IMG selects the
     * picture tab, and any unknown value falls back to the video tab.
     */
    public static final int TYPE_CAP_IMG = 0x04;
    /**
     * Scan results are routed by comparing the reported path to CAPTURE_PATH and DOWNLOAD_PATH
     * with equals, so results for any other path string are dropped.
     */
    private static final String CAPTURE_PATH = Config.CARDVR_CAPTURE_PATH;
    private static final String DOWNLOAD_PATH = Config.CARDVR_DOWNLOAD;
    private static final String LOCK_PATH = Config.CARDVR_LOCK_PATH;
    private static final String TAG = LocalFileActivity.class.getSimpleName();

    /**
     * Message codes for mHandler: the two scan completions, plus the show and dismiss requests
     * that DeleteThread sends.
     */
    public static final int SCAN_FINISHED_CAP              = 997;
    public static final int SCAN_FINISHED_DOWMLOAD         = 998;
    public static final int SHOW_PROGRESS_DIALOG           = 999;
    public static final int DISMISS_PROGRESS_DIALOG        = 1000;
    public static final int TYPE_CAP_VIDEO = 0x03;
    public static final int TYPE_DOWNLOAD =0x02;


    @BindView(R.id.recyclerview)
    MyRecyclerView mRecyclerView;
    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;
    @BindView(R.id.capture_video)
    RadioButton mLeft;
    @BindView(R.id.capture_pic)
    RadioButton mCenter;
    @BindView(R.id.download_file)
    RadioButton mRight;
    private FileScanner mFileScanner;
    /**
     * mFileList is the list the adapter shows, handed to it with setData after each change.
     * Switching tabs copies one of the three backing lists into it.
     */
    private ArrayList<FileInfo> mFileList = new ArrayList<>();
    /**
     * Backing lists refilled by doHandleMessage from the latest scans. The capture folder fills
     * the video and picture lists, and the download folder fills only videos.
     */
    private ArrayList<FileInfo> mVideoFileList = new ArrayList<>();
    private ArrayList<FileInfo> mImgFileList = new ArrayList<>();
    private ArrayList<FileInfo> mDownloadFileList = new ArrayList<>();
    /**
     * The handler is created with the activity and holds it only weakly. The scanner callback and
     * DeleteThread post their work to the thread that runs this handler.
     */
    private final Handler mHandler = new MyHandler(this);

    private LocalFileAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_file);
        bindHeaderView();
        // Binding has to follow setContentView so the layout's ids can be found.
        ButterKnife.bind(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // No paging: each scan result replaces the list as a whole.
        mRecyclerView.setLoadingMoreEnabled(false);
        mAdapter = new LocalFileAdapter(this, false);
        mAdapter.setItemClickListener(new LocalFileAdapter.ItemClickListener() {

            @Override
            public void onClick(FileInfo entity) {
                // Tapping an item opens it with openFile, which picks a viewer by the item's
                // fileType.
                String path = entity.getFullPath();
                File file = new File(path);
                openFile(entity);
            }

            @Override
            public void share(FileInfo entity) {

            }

            @Override
            public void cancelDownload(FileInfo entity, int postion) {

            }

            @Override
            public void onLongClick(final FileInfo fileInfo, int postion) {
                // A long press shows a three-item menu, and the index i decides the action below.
                DialogUtils.showMenuDialog(mActivity, new String[]{"分享", "保存到相册",  "删除"}, true, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                        if (i == 0) { //分享
                            // Sharing needs a stored agreement. If there is none, the dialog is
                            // shown, and the share goes ahead only on the negative button, which
                            // also stores the agreement so later shares skip the dialog.
                            if (!SharedPreferencesUtils.isAgreeShareProject(mActivity)) {
                                DialogUtils.showShareProjectDialog(mActivity, true, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int i) {
                                        if (i == DialogInterface.BUTTON_NEGATIVE) { // 同意
                                            dialog.dismiss();
                                            SharedPreferencesUtils.agreeShareProject(mActivity); // 标记同意
                                            LocalFileActivity.this.share(fileInfo); // 再调用分享
                                        }
                                    }
                                });
                            } else {
                                LocalFileActivity.this.share(fileInfo);
                            }
                        } else if (i == 1) {//保存到相册
                            // Type 2 is handled as a video and 1 as a picture, the same codes
                            // doHandleMessage uses to sort scan results. Any other value saves
                            // nothing.
                            int type = FileMediaType.getMediaType(fileInfo.name);
                            if (type == 2) {
                                updateVideo(fileInfo.getFullPath(), fileInfo.name);
                            }

                            if (type == 1) {
                                // decodeFile returns null for a file it cannot decode, and then
                                // nothing is saved and no message is shown.
                                Bitmap bmp = BitmapFactory.decodeFile(fileInfo.getFullPath());
                                if (bmp != null) {
                                    saveImageToGallery(mActivity, bmp, fileInfo.name);
                                }
                            }
                        } else if  (i == 2) { //删除
                            // The single item is wrapped in a list because DeleteThread works on a
                            // list.
                            List<FileInfo> list = new ArrayList<>();
                            list.add(fileInfo);
                            new DeleteThread(list, i).start();
                        }
                    }
                });
            }

        });
        mRecyclerView.setAdapter(mAdapter);


        // The starting tab is checked before the change listener is attached, so no list copy
        // happens here. The first fill comes from the scan result.
        int type = IntentExtra.getType(getIntent());
        switch (type) {
            case TYPE_DOWNLOAD:
                mRight.setChecked(true);
                break;
            case TYPE_CAP_VIDEO:
                mLeft.setChecked(true);
                break;
            case TYPE_CAP_IMG:
                mCenter.setChecked(true);
                break;
            default:
                mLeft.setChecked(true);
                break;
        }

        // Only the capture folder is scanned here. The download scan starts when the capture
        // result arrives in doHandleMessage.
        runFileList(Config.CARDVR_CAPTURE_PATH, 1);
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Each tab copies its backing list into mFileList instead of handing over the
                // backing list itself, so clearing mFileList never empties the backing lists.
                switch (i) {
                    case R.id.capture_video:
                        mFileList.clear();
                        mFileList.addAll(mVideoFileList);
                        mAdapter.setData(mFileList);
                        break;
                    case R.id.capture_pic:
                        mFileList.clear();
                        mFileList.addAll(mImgFileList);
                        mAdapter.setData(mFileList);
                        break;
                    case R.id.download_file:
                        mFileList.clear();
                        mFileList.addAll(mDownloadFileList);
                        mAdapter.setData(mFileList);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 将视频文件保存到媒体库
     * @param filePath 文件路径
     * @param fileName 文件名
     */
    public void updateVideo(String filePath, String fileName) {
        // Registers an existing video file with MediaStore by inserting a row built from the
        // file's metadata. The file is not copied or moved, and the toast is shown whatever insert
        // returns.
        File file = new File(filePath);
        ContentResolver contentResolver = this.getContentResolver();
        ContentValues values = getVideoContentValues(this, file, System.currentTimeMillis());
        contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        ToastUtils.show(mActivity, fileName + "已保存到相册");
    }

    /**
     * 相册视频相关信息
     */
    public static ContentValues getVideoContentValues(Context context, File paramFile, long paramLong) {
        // Uses raw MediaStore column names. All three date columns get paramLong, which
        // updateVideo passes as the current time in milliseconds. The size is the file length read
        // now, which is 0 for a missing file. The MIME type is the same fixed value whatever the
        // file's extension.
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
     * 保存bitmap到手机相册
     */
    public void saveImageToGallery(Context context, Bitmap bmp, String fileName) {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory(), "yolo_local");
        // mkdir creates only this one folder level. If it cannot be made, opening the stream below
        // fails and the save-failed toast is shown.
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // The copy keeps the original name, so the picture is re-encoded as JPEG at quality 100
        // whatever the name's extension, and an existing file with that name is overwritten.
        File file = new File(appDir, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ToastUtils.show(mActivity, fileName + "保存失败");
            // Returns early on a write failure so the gallery is never told about a partial file.
            // The finally block still closes the stream.
            return;
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.show(mActivity, fileName + "保存失败");
            return;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // 最后通知图库更新
        try {
            // insertImage adds the saved file to the gallery under fileName. The success toast
            // appears only if this call does not throw.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
            ToastUtils.show(mActivity, fileName + "已保存到相册");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // The scan broadcast is sent even when inserting failed.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file));
        context.sendBroadcast(intent);
    }

    /**
     * 分享
     */
    private void share(FileInfo fileInfo) {
        // Videos go to the trim screen with their modification time, and pictures go to the share
        // screen with an all-zero ShareEyeDto. Any other type does nothing.
        int type = FileMediaType.getMediaType(fileInfo.name);
        if (type == 2) {
            TrimVideoActivity.startActivity(mActivity, fileInfo.getFullPath(), fileInfo.modifytime);
        } else if (type == 1) {
            ActivityNav.user().startShareImgVideoActivity(mActivity, 1, fileInfo.getFullPath(), new ShareEyeDto(0.0, 0.0, 0L, ""));
        }
    }

    /**
     * 打开文件
     */
    private void openFile(FileInfo fileInfo) {
        // The viewer is chosen by fileInfo.fileType, not by the name: 1 opens PictureMapActivity
        // with path, time, size and name extras, 2 opens VideoActivity with a file URI, and
        // anything else goes to whatever app handles ACTION_VIEW for that MIME type.
        File file = new File(fileInfo.getFullPath());
        Intent intent;
        if (fileInfo.fileType == 1) {
            intent = new Intent(mActivity, PictureMapActivity.class);
            intent.putExtra("key_photo_path", fileInfo.getFullPath());
            intent.putExtra("key_photo_time", fileInfo.modifytime);
            intent.putExtra("key_photo_size", fileInfo.size);
            intent.putExtra("key_photo_name", fileInfo.name);
        } else if (fileInfo.fileType == 2){
            intent = new Intent(mActivity, VideoActivity.class);
            intent.putExtra("key_file_time", fileInfo.modifytime);
            intent.setDataAndType(Uri.fromFile(file), FileMediaType.getOpenMIMEType(fileInfo.fileType));
        }  else {
            intent = new Intent();
            // The NEW_TASK and read-grant flags are set only for the external-viewer intent.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(android.content.Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(file), FileMediaType.getOpenMIMEType(fileInfo.fileType));
            // 临时访问
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // Failures, such as no app handling the intent, are caught and logged, so a tap can end
        // with nothing visible.
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 扫描目录,mode为1时开始扫描
     */
    private boolean runFileList(String path, int mode) {
        // Returns false only for a null or empty path. The scanner is created once and reused, and
        // its onResult routes results by path. A mode other than 1 creates the scanner without
        // starting a scan.
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        Log.d(TAG, "runFileList, path=" + path);
        if (mFileScanner == null) {
            mFileScanner = new FileScanner() {
                @Override
                public void onResult(int cmd, int status, String path, final ArrayList<FileInfo> list) {
                    if (CAPTURE_PATH.equals(path)) {
                        // obtainMessage stores the scanned list in msg.obj, and doHandleMessage
                        // casts it back to ArrayList<FileInfo>.
                        Message msg = mHandler.obtainMessage(SCAN_FINISHED_CAP, list);
                        mHandler.sendMessage(msg);
                    } else if (DOWNLOAD_PATH.equals(path)) {
                        Message msg = mHandler.obtainMessage(SCAN_FINISHED_DOWMLOAD, list);
                        mHandler.sendMessage(msg);
                    }
                }
            };
        }
        if (mode == 1) {
            mFileScanner.startScanner(path, false);
        }
        return true;
    }

    public void doHandleMessage(Message msg) {
        switch (msg.what) {
            // Capture result: clears both capture lists, starts the download scan, then sorts each
            // file by media type. Capture files of any other type are left out.
            case SCAN_FINISHED_CAP:
                mVideoFileList.clear();
                mImgFileList.clear();
                // Chaining the scans here means every capture scan, including the one after a
                // delete, also refreshes the download list.
                runFileList(DOWNLOAD_PATH, 1);
                final List<FileInfo> list = (ArrayList<FileInfo>)msg.obj;
                for (FileInfo info : list) {
                    // 获取视频时长
                    if (2 == FileMediaType.getMediaType(info.name)) {
                        // The duration is read for each video in turn, on the handler's thread,
                        // before the list reaches the adapter.
                        info.duration = FileUtil.getLocalVideoDuration(info.getFullPath());
                        mVideoFileList.add(info);
                    } else if (1 == FileMediaType.getMediaType(info.name)) {
                        mImgFileList.add(info);
                    }
                }
                // mFileList is cleared before the switch. With the download tab checked, no case
                // matches, so it is refilled only when the download result arrives.
                mFileList.clear();
                switch (mRadioGroup.getCheckedRadioButtonId()) {
                    case R.id.capture_video:
                        mFileList.addAll(mVideoFileList);
                        mAdapter.setData(mFileList);
                        break;
                    case R.id.capture_pic:
                        mFileList.addAll(mImgFileList);
                        mAdapter.setData(mFileList);
                        break;
                    default:
                        break;
                }
                break;
            case SCAN_FINISHED_DOWMLOAD:
                mDownloadFileList.clear();
                // Only videos are kept from the download folder.
                for (FileInfo info : (ArrayList<FileInfo>)msg.obj) {
                    if (2 == FileMediaType.getMediaType(info.name)) {
                        info.duration = FileUtil.getLocalVideoDuration(info.getFullPath());
                        mDownloadFileList.add(info);
                    }
                }
                // The adapter is updated only while the download tab is showing. Otherwise the new
                // list waits for a tab switch.
                if (mRadioGroup.getCheckedRadioButtonId() == R.id.download_file) {
                    mFileList.clear();
                    mFileList.addAll(mDownloadFileList);
                    mAdapter.setData(mFileList);
                }
                break;
            case SHOW_PROGRESS_DIALOG:
                // mBlockDialog belongs to the superclass. Showing and dismissing it through
                // messages keeps DeleteThread from touching the UI directly.
                mBlockDialog.show();
                break;
            case DISMISS_PROGRESS_DIALOG:
                mBlockDialog.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Holds the activity weakly so queued messages do not keep a finished activity alive. Messages
     * arriving after the activity is collected are dropped.
     */
    static class MyHandler extends Handler {
        private final WeakReference<LocalFileActivity> mWeakRef;
        MyHandler(final LocalFileActivity activity) {
            mWeakRef = new WeakReference<>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            LocalFileActivity activity = mWeakRef.get();
            if (activity != null) {
                activity.doHandleMessage(msg);
            }
        }
    }

    /**
     * Deletes each listed file or folder in turn and stops at the first failure or when cancelled.
     * Entries named ".." are skipped. The outcome is reported through mHandler, and only success
     * triggers a rescan.
     */
    private class DeleteThread extends Thread {
        private int position;
        private boolean mCancel = false;
        private List<FileInfo> mDeleteList;
        public DeleteThread(List<FileInfo> list, int postion) {
            this.position = postion;
            this.mDeleteList = list;
        }

        @Override
        public void run() {
            // Removing any pending show request first leaves at most one queued show message from
            // this thread.
            mHandler.removeMessages(SHOW_PROGRESS_DIALOG);
            mHandler.sendEmptyMessage(SHOW_PROGRESS_DIALOG);
            boolean result = true;
            for (FileInfo file : mDeleteList) {
                if (mCancel) {
                    result = false;
                    break;
                }

                if (file.name.equals("..")) {
                    continue;
                }

                String path = file.getFullPath();
                File mfile = new File(path);
                // Folders go through delDir before the file check. An entry that no longer exists
                // matches neither test and counts as deleted.
                if (mfile.exists() && mfile.isDirectory() && !delDir(mfile)) {
                    result = false;
                    break;
                }

                if (mfile.exists() && mfile.isFile() && !delFile(mfile)) {
                    result = false;
                    break;
                }
            }

            // The dismiss message is queued before the result runnable on the same handler, so the
            // dialog closes before the toast and the rescan.
            mHandler.removeMessages(DISMISS_PROGRESS_DIALOG);
            mHandler.sendEmptyMessage(DISMISS_PROGRESS_DIALOG);
            final boolean s = result;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (s) {
                        ToastUtils.show(mActivity, "删除成功");
                        // Rescanning the capture folder also chains the download scan, so both
                        // tabs refresh.
                        runFileList(CAPTURE_PATH, 1);
                    } else {
                        ToastUtils.show(mActivity, "删除失败");
                    }

                }
            });
        }

        /**
         * mCancel is read before each entry and inside delDir, so a deletion already under way
         * still completes.
         */
        public void setCancel(boolean cancel) {
            mCancel = cancel;
        }


        /**
         * A file that is already missing counts as deleted. A thrown exception, such as a
         * SecurityException, reports failure.
         */
        private boolean delFile(File file) {
            if (mCancel) {
                return false;
            }

            try {
                if (file.exists()) {
                    return file.delete();
                }
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        /**
         * Deletes depth-first: the children go first, recursing into subfolders, and then the
         * folder itself, because File.delete cannot remove a non-empty folder. It returns false at
         * the first failed child or on cancel, and anything already removed stays gone. listFiles
         * returns null when the folder cannot be read, and the exception from files.length is
         * caught and reported as failure.
         */
        private boolean delDir(File dir) {
            try {
                if (dir.exists()) {
                    File[] files = dir.listFiles();
                    for (int i = 0; i < files.length; i++) {
                        if (mCancel) {
                            return false;
                        }
                        if (files[i].exists() && files[i].isDirectory()) {
                            if (!delDir(files[i])) {
                                return false;
                            }
                        } else {
                            if (files[i].exists()) {
                                if (!files[i].delete()) {
                                    return false;
                                }
                            }
                        }
                    }

                    if (mCancel) {
                        return false;
                    }
                    if (dir.exists()) {
                        return dir.delete();
                    }
                }
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
    }




}
