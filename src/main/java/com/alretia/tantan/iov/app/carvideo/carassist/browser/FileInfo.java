package com.alretia.tantan.iov.app.carvideo.carassist.browser;

import org.json.JSONObject;

import java.io.File;
import java.io.Serializable;

/**
 * One file of the camera or of the phone: where it is, its size and time, and the list row state
 * (chosen, downloading, deleting) the screens keep on it.
 */
public class FileInfo implements Serializable {
    /**
     * Folder of the file, ending in "/".
     */
    public String path;
    public String name;
    public boolean isDirectory;
    public long lsize;
    /**
     * Size as shown, e.g. "1.2M".
     */
    public String size;
    /**
     * Last change, in ms.
     */
    public long modifytime;
    /**
     * Number of entries in a folder.
     */
    public int sub;
    public int fileType;
    public String url;
    /**
     * Video length in ms, 0 while unknown.
     */
    public int duration;

    public boolean isChoose;
    public boolean downloading;
    public int downloadProgress;
    public boolean deleting;

    public FileInfo() {
    }

    public FileInfo(File file) {
        String parent = file.getParent();
        path = parent == null ? "/" : parent + "/";
        name = file.getName();
        isDirectory = file.isDirectory();
        lsize = file.length();
        size = formatSize(lsize);
        modifytime = file.lastModified();
        fileType = com.alretia.tantan.iov.app.carvideo.carassist.util.FileMediaType.getMediaType(name);
    }

    /**
     * An entry of the camera's file list: {"name","path","size","dir","time","sub"}, the same
     * fields a delete request sends back.
     */
    public FileInfo(JSONObject jo) {
        name = jo.optString("name");
        path = jo.optString("path", "/");
        if (!path.endsWith("/")) {
            path = path + "/";
        }
        lsize = jo.optLong("size");
        size = formatSize(lsize);
        isDirectory = jo.optBoolean("dir");
        modifytime = jo.optLong("time");
        sub = jo.optInt("sub");
        fileType = com.alretia.tantan.iov.app.carvideo.carassist.util.FileMediaType.getMediaType(name);
    }

    public String getFullPath() {
        return path + name;
    }

    static String formatSize(long bytes) {
        if (bytes >= 1024 * 1024) {
            return String.format(java.util.Locale.US, "%.1fM", bytes / 1024f / 1024f);
        } else if (bytes >= 1024) {
            return String.format(java.util.Locale.US, "%.1fK", bytes / 1024f);
        }
        return bytes + "B";
    }
}
