/*
 * Builds the album list from the media store once in onCreate and shows it in a RecyclerView whose
 * clicks go to choose. loadAlbums fills mAlbums before the adapter is created, so the adapter
 * receives the complete list. choose turns the picked row into a result intent for the picker,
 * forwarding the picker's limits only when the caller asked for mode 2. Both the header's right
 * title and the back key go through onBackBtnClick, so the cancel result is set before the screen
 * closes.
 */
package com.alretia.tantan.iov.app.picker;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.BaseActivity;
import com.alretia.tantan.iov.app.picker.adapter.AlbumPathListAdapter;
import com.alretia.tantan.iov.app.picker.model.PictureAlbumItem;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The list of albums: first "latest pictures" (all of them), then every folder holding pictures,
 * newest first. Picking one sends the picker back (result 89) to show that folder, with the
 * picker's settings it was given; cancel or back closes the picker too (result 90).
 */
public class AlbumPathListActivity extends BaseActivity {
    /**
     * Result codes the calling picker reads: refresh with the chosen album, or cancel.
     */
    private static final int RESULT_REFRESH = 89;
    private static final int RESULT_CANCEL = 90;

    /**
     * Row 0 is the all-pictures entry. The folders follow in the order of their newest picture.
     */
    private final ArrayList<PictureAlbumItem> mAlbums = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.album_path_list_layout);
        bindHeaderView();
        setHeaderTitle(R.string.title_album);
        setRightTitle(getResources().getString(R.string.cancle));
        // The right title reads as cancel and takes the same path as back.
        findViewById(R.id.header_right_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackBtnClick();
            }
        });

        // Loaded before the adapter is built. The query runs on the main thread during onCreate.
        loadAlbums();
        RecyclerView list = (RecyclerView) findViewById(R.id.id_album_path_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        AlbumPathListAdapter adapter = new AlbumPathListAdapter(this, mAlbums);
        adapter.setOnItemClick(new AlbumPathListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, PictureAlbumItem model) {
                choose(position, model);
            }
        });
        list.setAdapter(adapter);
    }

    /** Reads the pictures of the media store, newest first, and groups them by folder. */
    private void loadAlbums() {
        mAlbums.clear();
        // LinkedHashMap keeps folders in the order they are first seen. Because rows arrive newest
        // first, each folder sits where its newest picture falls, and its list starts with that
        // picture.
        Map<String, ArrayList<String>> folders = new LinkedHashMap<>();
        ArrayList<String> all = new ArrayList<>();
        // Reads only the file path column, for JPEG and PNG MIME types, sorted by modification
        // date, newest first.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.ImageColumns.DATA},
                MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=? or "
                        + MediaStore.Images.Media.MIME_TYPE + "=?",
                new String[]{"image/jpg", "image/jpeg", "image/png"},
                MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows without a path are left out of both the total and the folders.
                if (TextUtils.isEmpty(path)) {
                    continue;
                }
                // Added to all before the folder check, so a path without a parent still counts
                // under latest pictures.
                all.add(path);
                String folder = new File(path).getParent();
                if (folder == null) {
                    continue;
                }
                ArrayList<String> pictures = folders.get(folder);
                if (pictures == null) {
                    pictures = new ArrayList<>();
                    folders.put(folder, pictures);
                }
                pictures.add(path);
            }
            // A null cursor leaves both collections empty. The latest-pictures entry is still
            // added, with count 0.
            cursor.close();
        }
        // Example: three pictures give count 3 and the first, newest, path as cover. With none,
        // the cover is null.
        mAlbums.add(new PictureAlbumItem(getString(R.string.title_latest_pic), all.size(), all.isEmpty() ? null : all.get(0)));
        for (Map.Entry<String, ArrayList<String>> folder : folders.entrySet()) {
            // A folder only enters the map together with its first picture, so each list holds at
            // least one path and get(0) is that folder's newest picture.
            mAlbums.add(new PictureAlbumItem(folder.getKey(), folder.getValue().size(), folder.getValue().get(0)));
        }
    }

    private void choose(int position, PictureAlbumItem album) {
        Intent intent = new Intent();
        // The first entry is every picture: no folder.
        if (position > 0) {
            // The title is the folder's last path part: /sdcard/DCIM/Camera gives Camera.
            intent.putExtra(AlbumPickerActivity.INTENT_EXTRA_DIRECTORY, album.getPathName());
            intent.putExtra(AlbumPickerActivity.INTENT_EXTRA_TITLE, new File(album.getPathName()).getName());
        }
        // Mode 2 forwards the caller's maximum (default 9), upload flag (default false) and server
        // type (default 0). Any other number, including the default 1, forwards none of them.
        if (getIntent().getIntExtra("number", 1) == 2) {
            intent.putExtra(AlbumPickerActivity.INTENT_EXTRA_MAXPICK, getIntent().getIntExtra("album_max_num", 9));
            intent.putExtra(AlbumPickerActivity.INTENT_EXTRA_IS_UPLOAD, getIntent().getBooleanExtra("is_upload", false));
            intent.putExtra(AlbumPickerActivity.INTENT_EXTRA_UPLOAD_SERVER_TYPE, getIntent().getIntExtra("server_type", 0));
        }
        setResult(RESULT_REFRESH, intent);
        finish();
        // Called after finish so the slide animation applies to this closing transition.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onBackBtnClick() {
        // Set before the base class handles back, so the cancel code is in place whatever it does
        // next.
        setResult(RESULT_CANCEL);
        super.onBackBtnClick();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and never reaches the default key handling. It goes through
        // onBackBtnClick to set the cancel result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackBtnClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
