package com.alretia.tantan.iov.app.carvideo.carassist.browser;

import com.alretia.tantan.iov.app.carvideo.carassist.util.FileMediaType;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Lists a phone folder on its own thread and hands the files, newest first, to onResult.
 */
public abstract class FileScanner {
    /**
     * Type flag for files of every type.
     */
    public static final int TYPE_ALL = 65535;

    /**
     * cmd is 0; type is the flag the scan was started with; path the folder as given.
     */
    public abstract void onResult(int cmd, int type, String path, ArrayList<FileInfo> list);

    public void startScanner(String path, boolean recursive) {
        startScanner(path, TYPE_ALL, recursive);
    }

    public void startScanner(final String path, final int type, final boolean recursive) {
        new Thread("FileScanner") {
            @Override
            public void run() {
                ArrayList<FileInfo> list = new ArrayList<>();
                scan(new File(path), type, recursive, list);
                sort(list);
                onResult(0, type, path, list);
            }
        }.start();
    }

    private void scan(File dir, int type, boolean recursive, ArrayList<FileInfo> list) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                if (recursive) {
                    scan(f, type, true, list);
                }
                continue;
            }
            int mediaType = FileMediaType.getMediaType(f.getName());
            // Unfinished downloads and recordings (".tmp") have no media type and are left out.
            if (mediaType == FileMediaType.MEDIA_TYPE_UNKNOWN) {
                continue;
            }
            if (type == TYPE_ALL || type == mediaType) {
                list.add(new FileInfo(f));
            }
        }
    }

    /**
     * Newest first.
     */
    public void sort(ArrayList<FileInfo> list) {
        Collections.sort(list, new Comparator<FileInfo>() {
            @Override
            public int compare(FileInfo a, FileInfo b) {
                return Long.compare(b.modifytime, a.modifytime);
            }
        });
    }
}
