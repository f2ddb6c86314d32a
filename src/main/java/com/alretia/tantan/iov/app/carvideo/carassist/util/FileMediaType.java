/*
 * Sorts a file name into picture, video or unknown by its extension, and maps that kind to a MIME
 * pattern for opening the file.
 */
package com.alretia.tantan.iov.app.carvideo.carassist.util;

import java.util.Locale;

/**
 * Tells pictures from videos by the file name's extension.
 */
public class FileMediaType {
    public static final int MEDIA_TYPE_UNKNOWN = 0;
    public static final int MEDIA_TYPE_PIC = 1;
    public static final int MEDIA_TYPE_VIDEO = 2;

    public static int getMediaType(String name) {
        if (name == null) {
            return MEDIA_TYPE_UNKNOWN;
        }
        // Locale.US keeps the case folding the same on every device locale, so "A.JPG" matches
        // ".jpg".
        String lower = name.toLowerCase(Locale.US);
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png")
                || lower.endsWith(".bmp")) {
            return MEDIA_TYPE_PIC;
        }
        if (lower.endsWith(".mp4") || lower.endsWith(".ts") || lower.endsWith(".mov")
                || lower.endsWith(".3gp") || lower.endsWith(".avi")) {
            return MEDIA_TYPE_VIDEO;
        }
        return MEDIA_TYPE_UNKNOWN;
    }

    public static String getOpenMIMEType(int type) {
        switch (type) {
            case MEDIA_TYPE_PIC:
                return "image/*";
            case MEDIA_TYPE_VIDEO:
                return "video/*";
            default:
                // Unknown types, including any int that is not a MEDIA_TYPE constant, open as any
                // type.
                return "*/*";
        }
    }
}
