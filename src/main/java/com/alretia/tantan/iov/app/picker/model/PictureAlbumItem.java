package com.alretia.tantan.iov.app.picker.model;

/**
 * One album (a folder holding pictures): its path, how many pictures it holds and its newest
 * picture, shown as the cover.
 */
public class PictureAlbumItem {
    private final String pathName;
    private final int fileCount;
    private final String firstImagePath;

    public PictureAlbumItem(String pathName, int fileCount, String firstImagePath) {
        this.pathName = pathName;
        this.fileCount = fileCount;
        this.firstImagePath = firstImagePath;
    }

    public String getPathName() {
        return pathName;
    }

    public int getFileCount() {
        return fileCount;
    }

    public String getFirstImagePath() {
        return firstImagePath;
    }
}
