/*
 * Lists the files and folders under the phone's camera folder in a ListView and lets the user move
 * through them. load() fills mFiles and the adapter's labels in the same order. An item click
 * passes the matching File to open(), which either reloads with that folder or starts a viewer.
 * onBackPressed reloads the parent folder until the root is reached.
 */
package com.alretia.tantan.iov.app.carvideo.carassist;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alretia.tantan.iov.app.carvideo.carassist.util.FileMediaType;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * The camera files kept on the phone (under Config.CARDVR_PATH) as a list: a folder opens in
 * place, back goes up a folder, a file opens in the app that shows its type.
 */
public class PhoneFilesView extends FrameLayout implements IPagerView {
    private static final int REQUEST_STORAGE = 1001;

    private final ListView mListView;
    private final ArrayAdapter<String> mAdapter;
    /**
     * Kept in the same order as the adapter's labels, so a clicked position indexes straight into
     * this list.
     */
    private final List<File> mFiles = new ArrayList<>();
    private final File mRoot = new File(Config.CARDVR_PATH);
    /**
     * The folder currently shown; every load sets it.
     */
    private File mDir = mRoot;

    public PhoneFilesView(Context context) {
        super(context);
        mListView = new ListView(context);
        mAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                open(mFiles.get(position));
            }
        });
        addView(mListView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void initPageView(View pagerView) {
        // The view attaches only to a ViewGroup page but lists the root either way, so each call
        // returns it to the top folder.
        if (pagerView instanceof ViewGroup) {
            ((ViewGroup) pagerView).addView(this);
        }
        load(mRoot);
    }

    /**
     * Asks for storage access when it is missing, then lists the folder.
     */
    public void requestPermission() {
        Context context = getContext();
        if (context instanceof Activity && ContextCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // The answer goes to the Activity's onRequestPermissionsResult, not here; the folder
            // below is listed at once, before any answer arrives.
            ActivityCompat.requestPermissions((Activity) context,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE);
        }
        load(mDir);
    }

    private void load(File dir) {
        mDir = dir;
        mFiles.clear();
        // listFiles returns null for a missing or unreadable folder, which shows here as an empty
        // list.
        File[] files = dir.listFiles();
        if (files != null) {
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    // Folders come first, then newest first by modification time: a folder, then a
                    // file changed later, then one changed earlier.
                    if (a.isDirectory() != b.isDirectory()) {
                        return a.isDirectory() ? -1 : 1;
                    }
                    return Long.compare(b.lastModified(), a.lastModified());
                }
            });
            mFiles.addAll(Arrays.asList(files));
        }
        mAdapter.clear();
        for (File f : mFiles) {
            // A trailing slash marks folders in the label.
            mAdapter.add(f.isDirectory() ? f.getName() + "/" : f.getName());
        }
        mAdapter.notifyDataSetChanged();
    }

    private void open(File file) {
        if (file.isDirectory()) {
            load(file);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file),
                FileMediaType.getOpenMIMEType(FileMediaType.getMediaType(file.getName())));
        // A View's context need not be an Activity, so the new-task flag is set to allow starting
        // from any context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * True when it went up a folder, false at the top.
     */
    public boolean onBackPressed() {
        // Navigation stops at the camera root, and also at a filesystem top that has no parent.
        if (mDir.equals(mRoot) || mDir.getParentFile() == null) {
            return false;
        }
        load(mDir.getParentFile());
        return true;
    }

    /**
     * This view adds no menu items.
     */
    public boolean onCreateOptionsMenu(MenuInflater inflater, Menu menu) {
        return false;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }
}
