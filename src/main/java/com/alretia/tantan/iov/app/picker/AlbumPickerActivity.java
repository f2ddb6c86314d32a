/*
 * Shows a four-column grid of images and lets the user pick up to a maximum count, then either
 * returns the picked models or uploads each image and returns the joined server URLs. The
 * launching Intent, or a later refresh result, sets the directory, limit, title and upload
 * settings. getSourceData then fills mSourceList, either from the newest MediaStore images or from
 * a folder listing. refreshBottom keeps the counter, the submit button and the adapter's limit
 * flag in step with mChoosedList, which the adapter replaces on each pick. Results from other
 * screens arrive through onActivityResult, which routes by result code first and by request code
 * second.
 */
package com.alretia.tantan.iov.app.picker;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.BaseActivity;
import com.alretia.tantan.iov.app.picker.adapter.AlbumPickerAdapter;
import com.alretia.tantan.iov.app.picker.model.PictureModel;
import com.alretia.tantan.iov.app.picker.utils.ScreenUtils;
import com.alretia.tantan.iov.app.sys.navi.ActivityNav;
import com.alretia.tantan.iov.app.webserver.CommonDataWebService;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.task.UploadFileTask;

import java.io.File;
import java.util.ArrayList;

/**
 * 类描述：相册
 */
public class AlbumPickerActivity extends BaseActivity {

    /**
     * Request codes that onActivityResult tells apart; of these, only RESULT_REQUEST_ALBUMLIST is
     * passed to startActivityForResult in this class, by clickLeftBtn.
     */
    private static final int RESULT_REQUESTCODE_PREVIEW = 0;
    private static final int RESULT_REQUEST_SOURCE = 1;
    private static final int RESULT_REQUEST_ALBUMLIST = 2;
    // 返回
    public static final int ALBUM_RESULT_CANCEL = 90;
    // 返回
    public static final int ALBUM_RESULT_OK = 91;
    // 返回，且刷新列表
    public static final int ALBUM_RESULT_REFRESH = 89;

    /**
     * Extra keys read from the launching or refresh Intent in refreshAllViews, except
     * INTENT_EXTRA_CHOOSE_LIST and INTENT_EXTRA_UPLOAD_URL, which carry this screen's own result.
     */
    public static final String INTENT_EXTRA_MAXPICK = "maxpicknum";
    public static final String INTENT_EXTRA_CHOOSE_LIST = "chooselist";
    public static final String INTENT_EXTRA_DIRECTORY = "directory";
    public static final String INTENT_EXTRA_TITLE = "title";
    public static final String INTENT_EXTRA_IS_UPLOAD = "isupload";
    public static final String INTENT_EXTRA_UPLOAD_SERVER_TYPE = "serverType";
    //上传后返回的url存放地址
    public static final String INTENT_EXTRA_UPLOAD_URL = "upload_url";

    /**
     * Current selection; onChooseClick replaces this reference with the list the adapter passes
     * back, rather than filling the list created here.
     */
    private ArrayList<PictureModel> mChoosedList = new ArrayList<>();
    /**
     * Grid contents given to the adapter at construction; it is only cleared and refilled in
     * place, never reassigned, so the adapter keeps the same reference.
     */
    private ArrayList<PictureModel> mSourceList = new ArrayList<>();

    @BindView(R.id.id_pic_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.id_submit)
    Button mSubmitTV;
    @BindView(R.id.btn_preview_pic)
    TextView mPreviewTV;
    @BindView(R.id.header_left_title)
    TextView mHeadLeftView;

    private int mMaxChooseNum;
    private AlbumPickerAdapter mAdapter;
    //文件夹绝对路径
    private String mFileDirectory;
    //页面标题
    private String mTitle;
    //是否上传标志
    private boolean isUpload;
    //上传服务类型
    private int serverType;
    /**
     * Per-batch upload counters, reset in uploadImage: successSize reaching the batch size
     * finishes with the joined URLs, and once failSize is above zero any later success is ignored.
     */
    private int successSize;
    private int failSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.album_picker_layout);
        ButterKnife.bind(this);
        ScreenUtils.initScreen(this);
        setPageInfoStatic();

        mHeadLeftView.setText(R.string.title_album);
        bindHeaderView();
        // mTitle is still null at this point because only refreshAllViews assigns it, so this
        // shows the default title; refreshAllViews sets the title again after reading the extras.
        if (TextUtils.isEmpty(mTitle)) {
            setHeaderTitle(R.string.title_latest_pic);
        } else {
            setHeaderTitle(mTitle);
        }
        setRightTitle(this.getResources().getString(R.string.cancle));
        // Replaces the listener that ButterKnife.bind attached to the same view; both call
        // clickLeftBtn, so the left title opens the album list instead of going back.
        mHeadLeftView.setOnClickListener(v -> clickLeftBtn());

        //初始化list
        mAdapter = new AlbumPickerAdapter(this, mSourceList);
        // Four images per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClick(new AlbumPickerAdapter.AlbumPickerItemClickListener() {
            @Override
            public void onPicClick(int pos, PictureModel itModel) {
            }

            @Override
            public void onChooseClick(int pos, PictureModel itModel,
                    ArrayList<PictureModel> currentList) {
                // Adopts the adapter's list as the selection, then refreshBottom recomputes the
                // counter, the submit state and the limit flag.
                mChoosedList = currentList;
                refreshBottom();
            }
        });
        // Runs after the adapter exists because refreshAllViews calls setMaxChoosePic and
        // notifyDataSetChanged on it.
        refreshAllViews(getIntent());
    }

    @Override
    protected void onDestroy() {
        if (mAdapter != null) {
            mAdapter.clearAll();
        }
        super.onDestroy();
    }

    /**
     * Applies an Intent's extras and reloads the grid; used for the launching Intent and for the
     * data of an ALBUM_RESULT_REFRESH result. A null Intent leaves every field as it was.
     */
    private void refreshAllViews(Intent mIntent) {
        if (mIntent == null) {
            return;
        }
        mFileDirectory = mIntent.getStringExtra(INTENT_EXTRA_DIRECTORY);
        // Missing extras give a limit of 9, upload off and server type 0.
        mMaxChooseNum = mIntent.getIntExtra(INTENT_EXTRA_MAXPICK, 9);
        isUpload = mIntent.getBooleanExtra(INTENT_EXTRA_IS_UPLOAD, false);
        serverType = mIntent.getIntExtra(INTENT_EXTRA_UPLOAD_SERVER_TYPE, 0);

        mAdapter.setMaxChoosePic(mMaxChooseNum);
        mTitle = mIntent.getStringExtra(INTENT_EXTRA_TITLE);
        if (TextUtils.isEmpty(mTitle)) {
            setHeaderTitle(R.string.title_latest_pic);
        } else {
            setHeaderTitle(mTitle);
        }
        // 刷新list
        getSourceData();
        // Must follow getSourceData, which has emptied mChoosedList, so the counter shows 0 of the
        // limit and submit is disabled for the newly loaded images.
        refreshBottom();
        mAdapter.notifyDataSetChanged();
    }

    //信息更新list
    private void getSourceData() {
        // Clearing both lists means that loading another folder drops any earlier selection.
        mSourceList.clear();
        mChoosedList.clear();
        ArrayList<PictureModel> filePathList = null;
        // An empty or null directory loads the 100 newest images from MediaStore; otherwise the
        // files of that folder are listed.
        if (TextUtils.isEmpty(mFileDirectory)) {
            filePathList = getLatestImagePaths(100);
        } else {
            filePathList = getImageListByFolder();
        }
        // Either loader returns null when it finds nothing (no cursor, no rows, or an empty or
        // unreadable folder), which leaves the grid empty.
        if (filePathList != null) {
            mSourceList.addAll(filePathList);
        }
    }

    private void refreshBottom() {
        mPreviewTV.setText(String.format("已选中 %d/%d", mChoosedList.size(), mMaxChooseNum));

        // Submit is enabled once at least one image is picked. With a maximum of 9 and 3 picked,
        // the label reads "已选中 3/9". The adapter's checkBox flag flips when the count equals
        // the maximum.
        mSubmitTV.setEnabled(mChoosedList != null && !mChoosedList.isEmpty());
        // Exact equality: with a limit of 9, a count of 9 passes false to checkBox and every other
        // count passes true.
        if (mChoosedList != null && (mChoosedList.size() == mMaxChooseNum)) {
            mAdapter.checkBox(false);
        } else {
            mAdapter.checkBox(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 后退功能
        switch (resultCode) {
            // Result codes are handled before request codes: REFRESH reloads from the returned
            // extras, CANCEL leaves, and OK forwards the returned data as this screen's own result
            // and then leaves. Only other result codes reach the request-code switch.
            case ALBUM_RESULT_REFRESH:
                // A null data Intent returns early inside refreshAllViews and changes nothing.
                refreshAllViews(data);
                return;
            case ALBUM_RESULT_CANCEL:
                onBackBtnClick();
                return;
            case ALBUM_RESULT_OK:
                setResult(ALBUM_RESULT_OK, data);
                onBackBtnClick();
                return;
            default:
                break;
        }
        // The preview and source screens must return a "list" extra of PictureModel items.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case RESULT_REQUESTCODE_PREVIEW:
                ArrayList<PictureModel> preData = data
                        .getParcelableArrayListExtra("list");
                // Preview can only deselect: it removes chosen items whose path matches an
                // unchecked item from the preview.
                dealPreviewData(preData);
                mAdapter.notifyDataSetChanged();
                refreshBottom();
                break;
            case RESULT_REQUEST_SOURCE:
                ArrayList<PictureModel> souData = data
                        .getParcelableArrayListExtra("list");
                // Source data replaces both lists: every item goes into the grid, and the checked
                // ones become the selection.
                dealScourcData(souData);
                mAdapter.notifyDataSetChanged();
                refreshBottom();
                break;
            default:
                break;
        }
    }

    private void dealScourcData(ArrayList<PictureModel> souData) {
        if (souData == null) {
            return;
        }
        mSourceList.clear();
        mChoosedList.clear();
        for (PictureModel itModel : souData) {
            mSourceList.add(itModel);
            // Null entries stay in the grid list but are skipped when building the selection.
            if (itModel == null) {
                continue;
            }
            if (itModel.isChoosed()) {
                mChoosedList.add(itModel);
            }
        }
    }

    /**
     * 按图片路径比较，移除预览中取消选中的图片。
     */
    private void dealPreviewData(ArrayList<PictureModel> preData) {
        if (preData == null || preData.isEmpty()) {
            return;
        }
        // Each unchecked preview item removes at most one selected entry with the same path.
        // Example: a.jpg and b.jpg are picked and the preview returns b.jpg unchecked, so the
        // selection becomes [a.jpg] and b.jpg's model has its flag cleared.
        for (PictureModel preModel : preData) {
            if (preModel == null) {
                continue;
            }
            if (TextUtils.isEmpty(preModel.getPicUrl())) {
                continue;
            }
            if (!preModel.isChoosed()) {
                // 当前图片未被选中
                for (PictureModel sourceModel : mChoosedList) {
                    if (preModel == null) {
                        continue;
                    }
                    if (TextUtils.isEmpty(sourceModel.getPicUrl())) {
                        continue;
                    }
                    // 除去图片
                    if (preModel.getPicUrl().equals(sourceModel.getPicUrl())) {
                        sourceModel.setIsChoosed(false);
                        mChoosedList.remove(sourceModel);
                        // Leaving the for-each right after remove keeps the loop from advancing
                        // over a list it has just changed, which would throw
                        // ConcurrentModificationException.
                        break;
                    }
                }
            }
        }
    }

    @OnClick(R.id.id_submit)
    void submitPic() {
        // An empty selection does nothing, which matches the disabled submit button.
        if (mChoosedList != null && !mChoosedList.isEmpty()) {
            // Upload mode reports server URLs through sendProcess; otherwise the picked models are
            // returned under INTENT_EXTRA_CHOOSE_LIST.
            if (isUpload) {
                uploadImage(mChoosedList);
            } else {
                Intent mIntent = new Intent();
                mIntent.putParcelableArrayListExtra(INTENT_EXTRA_CHOOSE_LIST, mChoosedList);
                setResult(ALBUM_RESULT_OK, mIntent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                finish();
            }
        }
    }

    /**
     * Starts one upload for each picked image without waiting between them, and shows the blocking
     * dialog until the whole batch succeeds. Example: three uploads whose callbacks return u1, u2
     * and u3 build "u1','u2','u3" and finish on the third success. An error or failure finishes
     * with an empty URL.
     */
    private void uploadImage(final ArrayList<PictureModel> uploadList) {
        mBlockDialog.show();
        final int size = uploadList.size();
        final StringBuffer path = new StringBuffer();
        successSize = 0;
        failSize = 0;
        // 逐个上传
        for (final PictureModel itModel : uploadList) {
            CommonDataWebService.getInstance()
                    .uploadFile(true, serverType, itModel.getPicUrl(),
                            new MyAppServerCallBack<ArrayList<UploadFileTask.ResJO>>() {

                                @Override
                                public void onSucceed(ArrayList<UploadFileTask.ResJO> resJO) {
                                    // 只要有一个失败就不再走后面
                                    if (failSize > 0) {
                                        return;
                                    }
                                    successSize += 1;
                                    // The separator goes only between entries, so a single upload
                                    // gives just its URL.
                                    if (path.length() != 0) {
                                        path.append("','");
                                    }
                                    // Only the first entry of each response is used.
                                    path.append(resJO.get(0).url);

                                    // URLs are joined in the order the callbacks arrive, which
                                    // need not match the order of uploadList.
                                    if (successSize == size) {
                                        mBlockDialog.dismiss();
                                        sendProcess(path.toString());
                                    }
                                }

                                @Override
                                public void onError(int status, String msg) {
                                    failSize += 1;
                                    sendProcess("");
                                }

                                @Override
                                public void onFailed(Throwable throwable) {
                                    failSize += 1;
                                    sendProcess("");
                                }
                            });
        }
    }

    //发送上传处理
    private void sendProcess(String uploadUrl) {
        // Always reports ALBUM_RESULT_OK; a caller can only tell a failed upload by the empty
        // INTENT_EXTRA_UPLOAD_URL.
        Intent mIntent = new Intent();
        mIntent.putExtra(INTENT_EXTRA_UPLOAD_URL, uploadUrl);
        setResult(ALBUM_RESULT_OK, mIntent);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
    }

    @OnClick(R.id.header_right_title)
    void clickCancel() {
        // The right header title shows the cancel label that onCreate sets.
        onBackBtnClick();
    }

    /**
     * 返回上级页面
     */
    @OnClick(R.id.header_left_title)
    void clickLeftBtn() {
        // Passes the current limit, upload flag and server type under the list screen's own keys,
        // which differ from this screen's INTENT_EXTRA_* keys. Its REFRESH, CANCEL and OK results
        // are handled in onActivityResult.
        Intent intent = new Intent(mActivity, AlbumPathListActivity.class);
        intent.putExtra("number", 2);
        intent.putExtra("album_max_num", mMaxChooseNum);
        intent.putExtra("is_upload", isUpload);
        intent.putExtra("server_type", serverType);
        startActivityForResult(intent, RESULT_REQUEST_ALBUMLIST);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * 覆盖手机返回键.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back does not close the picker: it opens the album list, and returning true consumes the
        // key.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            clickLeftBtn();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 获取最新的image URI及路径
     */
    private ArrayList<PictureModel> getLatestImagePaths(int maxCount) {
        ArrayList<PictureModel> latestImagePaths = null;
        Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver mContentResolver = getContentResolver();

        // 只查询jpg和png的图片,按最新修改排序
        Cursor cursor = mContentResolver
                .query(imageUri, new String[]{
                        MediaStore.Images.ImageColumns.DATA}, MediaStore.Images.Media.MIME_TYPE
                        + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=? or "
                        + MediaStore.Images.Media.MIME_TYPE + "=?", new String[]{"image/jpg",
                        "image/jpeg", "image/png"}, MediaStore.Images.Media.DATE_MODIFIED);

        // The query sorts by DATE_MODIFIED in ascending order, so reading starts at the last row
        // and walks backwards to get the newest images first.
        if (cursor != null) {
            // 从最新的图片开始读取.
            if (cursor.moveToLast()) {
                latestImagePaths = new ArrayList<PictureModel>();
                // Rows with an empty path are skipped and not counted; the loop stops after
                // maxCount models or when no earlier row exists. Example: with maxCount 100 and
                // 250 matching rows, only the 100 newest paths are kept.
                while (true) {
                    String imagePath = cursor.getString(0);
                    if (TextUtils.isEmpty(imagePath)) {
                        if (cursor.moveToPrevious()) {
                            continue;
                        } else {
                            break;
                        }
                    } else {
                        PictureModel itMoel = new PictureModel(imagePath, false);
                        latestImagePaths.add(itMoel);
                        if (latestImagePaths.size() < maxCount && cursor.moveToPrevious()) {
                            continue;
                        } else {
                            break;
                        }
                    }
                }
            }
            cursor.close();
        }
        // Null when the query gives no cursor or no rows; a cursor whose paths are all empty gives
        // an empty list.
        return latestImagePaths;
    }

    private ArrayList<PictureModel> getImageListByFolder() {
        ArrayList<PictureModel> imagePaths = null;
        // mFileDirectory is non-empty here, because getSourceData only calls this method in that
        // case.
        File fileProple = new File(mFileDirectory);
        String filenames[] = fileProple.list();
        // File.list returns null when the path is not a readable directory.
        if (filenames == null || filenames.length == 0) {
            return null;
        }
        imagePaths = new ArrayList<PictureModel>();
        //倒序排列
        for (int i = filenames.length - 1; i >= 0; i--) {
            String item = filenames[i];
            // 判断是否为图片文件
            if (isImage(item)) {
                String imgPath = mFileDirectory + File.separator + item;
                PictureModel itMoel = new PictureModel(imgPath, false);
                imagePaths.add(itMoel);
            }
        }
        return imagePaths;
    }

    // 判断一个文件是否为图片文件
    public boolean isImage(String fileName) {
        // Case-sensitive suffix test: "a.JPG" is not treated as an image.
        return fileName.endsWith(".jpg") || fileName.endsWith(".jpeg")
                || fileName.endsWith(".png");
    }

    @OnClick(R.id.btn_preview_pic)
    void clickPreview() {
        // Every path is followed by a comma, the last one too: a.jpg and b.jpg give
        // "a.jpg,b.jpg,". An empty selection passes an empty string.
        StringBuilder paths = new StringBuilder();
        for (PictureModel model : mChoosedList) {
            paths.append(model.getPicUrl()).append(',');
        }
        ActivityNav.common().startShowPicture(mActivity, paths.toString(), mPageInfo);
    }
}
