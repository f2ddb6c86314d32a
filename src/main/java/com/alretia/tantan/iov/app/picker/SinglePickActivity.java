/*
 * Shows a three-column grid of pictures for picking a single image. The grid is filled either with
 * up to 100 of the most recently modified jpg, jpeg and png images from MediaStore, or with the
 * image files of a folder chosen through AlbumPathListActivity. Tapping a picture either returns
 * it at once with result 90 or, in preview mode, opens PictureChooseActivity on the whole list
 * with a pick limit of 1. onActivityResult branches on the returned result code. mResourceList is
 * the same instance the adapter holds and is refilled in place, so notifyDataSetChanged is enough
 * to redraw the grid.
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
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.BaseActivity;
import com.alretia.tantan.iov.app.picker.adapter.SinglePickAdapter;
import com.alretia.tantan.iov.app.picker.model.PictureModel;
import com.alretia.tantan.iov.app.picker.utils.ScreenUtils;
import com.alretia.tantan.iov.app.picker.widget.AlbumGridItemDecoration;

import java.io.File;
import java.util.ArrayList;

/**
 * @描述 单图选择
 **/
public class SinglePickActivity extends BaseActivity {

    /**
     * Keys that refreshAllViews reads from a returned Intent to switch folder and title;
     * PICTURE_MODEL is the key for the picked model in results.
     */
    public static final String INTENT_EXTRA_TITLE = "title";
    public static final String INTENT_EXTRA_DIRECTORY = "directory";
    public static final String PICTURE_MODEL = "pictureModel";

    /**
     * Both launched activities use this one request code; only result codes tell their replies
     * apart.
     */
    public static final int RESULT_REQUEST_SOURCE = 1;
    public static final int ALBUM_RESULT_REFRESH = 89;
    public static final int SINGLE_RESULT_REFRESH = 90;

    @BindView(R.id.header_left_title)
    TextView mHeadLeftView;
    @BindView(R.id.id_singlepic_recyclerview)
    RecyclerView mRecyclerView;

    /**
     * Handed once to the adapter, so it must be cleared and refilled in place rather than
     * replaced.
     */
    private ArrayList<PictureModel> mResourceList = new ArrayList<>();
    private SinglePickAdapter mSingleAdapter;

    /**
     * Null or empty means the grid shows the latest MediaStore images instead of a folder.
     */
    private String mFileDirectory = null;
    private String mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_singlepick);
        bindHeaderView();
        ButterKnife.bind(this);
        ScreenUtils.initScreen(this);
        setPageInfoStatic();
        mHeadLeftView.setText(R.string.title_album);
        // mTitle is assigned only in refreshAllViews, so on first creation this always shows the
        // latest-pictures title.
        if (TextUtils.isEmpty(mTitle)) {
            setHeaderTitle(R.string.title_latest_pic);
        } else {
            setHeaderTitle(mTitle);
        }
        setRightTitle(getResources().getString(R.string.cancle));
        // Declared final so the click listener below can read it.
        final boolean previewPic = getIntent().getBooleanExtra(PictureChooseActivity.INTENT_EXTRA_PREVIEW_PIC, false);
        getSourceData();
        mSingleAdapter = new SinglePickAdapter(this, mResourceList);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.setAdapter(mSingleAdapter);
        // Gaps between grid cells use the divider_size dimension.
        mRecyclerView.addItemDecoration(new AlbumGridItemDecoration(
                getResources().getDimensionPixelSize(R.dimen.divider_size)));
        mSingleAdapter.setOnItemClick(new SinglePickAdapter.SinglePickerItemClickListener() {
            @Override
            public void onPicClick(int position, PictureModel model) {
                if (previewPic) {
                    // Preview mode: the pager gets the whole grid list, opens on the tapped
                    // picture's path, and allows only one pick.
                    Intent intent = new Intent(mActivity, PictureChooseActivity.class);
                    intent.putParcelableArrayListExtra(PictureChooseActivity.INTENT_EXTRA_LIST, mResourceList);
                    intent.putExtra(PictureChooseActivity.INTENT_CURRENT_FILEPATH, model.getPicUrl());
                    intent.putExtra(PictureChooseActivity.INTENT_EXTRA_MAXPICK, 1);
                    intent.putExtra(PictureChooseActivity.INTENT_EXTRA_PREVIEW_PIC, true);
                    startActivityForResult(intent, RESULT_REQUEST_SOURCE);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra(PICTURE_MODEL, model);
                    // The picked path is returned both as the parceled model and as the Intent's
                    // data URI.
                    intent.setData(Uri.parse(model.getPicUrl()));
                    setResult(SINGLE_RESULT_REFRESH, intent);
                    onBackBtnClick();
                }
            }
        });
    }

    /**
     * Opens the album list with "number" set to 1; its reply comes back through onActivityResult.
     */
    @OnClick(R.id.header_left_title)
    void clickLeftBtn() {
        Intent intent = new Intent(mActivity, AlbumPathListActivity.class);
        intent.putExtra("number", 1);
        startActivityForResult(intent, RESULT_REQUEST_SOURCE);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens the album list instead of closing this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            clickLeftBtn();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.header_right_title)
    void clickCancel() {
        onBackBtnClick();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode is checked; any code other than 89, 90 and 91, including a plain cancel,
        // leaves this screen as it is.
        switch (resultCode) {
            case ALBUM_RESULT_REFRESH:
                refreshAllViews(data);
                break;
            case SINGLE_RESULT_REFRESH:
                onBackBtnClick();
                break;
            case 91:
                // Passes PictureChooseActivity's 91 result and data on to this activity's caller
                // unchanged.
                setResult(91, data);
                onBackBtnClick();
                break;
        }
    }

    /**
     * A null Intent is ignored. Otherwise the directory and title come from the extras, and the
     * list and header are rebuilt from them.
     */
    private void refreshAllViews(Intent data) {
        if (data == null) {
            return;
        }

        mFileDirectory = data.getStringExtra(INTENT_EXTRA_DIRECTORY);
        mTitle = data.getStringExtra(INTENT_EXTRA_TITLE);

        getSourceData();
        if (TextUtils.isEmpty(mTitle)) {
            setHeaderTitle(R.string.title_latest_pic);
        } else {
            setHeaderTitle(mTitle);
        }
        mSingleAdapter.notifyDataSetChanged();
    }

    /**
     * Picks the source from mFileDirectory. If the loader returns null (no cursor, no rows, or an
     * empty or unlisted folder), the list is left empty.
     */
    private void getSourceData() {
        mResourceList.clear();
        ArrayList<PictureModel> mList;
        if (TextUtils.isEmpty(mFileDirectory)) {
            mList = getLatestImagePaths(100);
        } else {
            mList = getImageListByFolder();
        }

        if (mList != null) {
            mResourceList.addAll(mList);
        }
    }

    /**
     * The query is sorted by modification date ascending, so reading goes from the last row
     * backwards to return the newest first, stopping at maxCount. With 250 matches, only the 100
     * newest are kept. Rows with empty paths are skipped and do not count toward maxCount. The
     * method returns null when the cursor is null or has no rows.
     */
    private ArrayList<PictureModel> getLatestImagePaths(int maxCount) {
        ArrayList<PictureModel> mList = null;

        Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver mContentResolver = getContentResolver();

        // Three OR'ed MIME type tests, one placeholder for each entry in selectionArgs.
        String selection = MediaStore.Images.Media.MIME_TYPE + "=? or "
                + MediaStore.Images.Media.MIME_TYPE + "=? or "
                + MediaStore.Images.Media.MIME_TYPE + "=?";

        String[] selectionArgs = {"image/jpg", "image/jpeg", "image/png"};

        String orderBy = MediaStore.Images.Media.DATE_MODIFIED;

        String[] projection = {MediaStore.Images.Media.DATA};

        Cursor cursor = mContentResolver.query(mImageUri, projection, selection, selectionArgs, orderBy);
        if (cursor == null) {
            return mList;
        }

        // 从最新修改的图片开始倒序读取
        if (cursor.moveToLast()) {
            mList = new ArrayList<>();
            do {
                String path = cursor.getString(0);

                if (TextUtils.isEmpty(path)) {
                    // A continue inside do-while jumps to the loop condition, so moveToPrevious
                    // still runs and the loop cannot stall on an empty path.
                    continue;
                }

                mList.add(new PictureModel(path, false));

                if (mList.size() >= maxCount) {
                    break;
                }

            } while (cursor.moveToPrevious());
        }

        cursor.close();

        return mList;
    }

    /**
     * Returns null when the folder lists nothing. Otherwise it walks the names from last to first
     * and keeps the ones that pass isImage. Each path is built as the folder plus the separator
     * plus the name.
     */
    private ArrayList<PictureModel> getImageListByFolder() {
        ArrayList<PictureModel> mList = null;

        File mFile = new File(mFileDirectory);

        String[] filelist = mFile.list();

        if (filelist == null || filelist.length == 0) {
            return mList;
        }

        mList = new ArrayList<>();
        for (int i = filelist.length - 1; i >= 0; i--) {
            if (isImage(filelist[i])) {
                String path = mFileDirectory + File.separator + filelist[i];
                mList.add(new PictureModel(path, false));
            }
        }
        return mList;
    }

    public boolean isImage(String filePath) {
        // The suffix test is case-sensitive, so a name such as "a.JPG" does not count as an image.
        return filePath.endsWith(".jpg") || filePath.endsWith(".jpeg") || filePath.endsWith(".png");
    }

}
