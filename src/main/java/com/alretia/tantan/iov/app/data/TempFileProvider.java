/*
 * Serves temporary image files through a ContentProvider and maps numeric file codes to paths in
 * the app's internal or external cache directory. init(authority) must be called before any URI is
 * built or opened, because it sets AUTHORITY_URI and the UriMatcher. It registers the capture and
 * crop URIs, and getTopicImageUri registers each topic URI on demand. openFile matches the URI to
 * a code, getTempFilePath turns the code into a path, and the file is opened with read-only or
 * create-and-truncate read/write bits.
 */
package com.alretia.tantan.iov.app.data;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

public final class TempFileProvider extends ContentProvider {
    public static Uri CONTENT_URI_CAPTURE_IMAGE;

    public static Uri CONTENT_URI_CROP_IMAGE;

    private static final String CONTENT_PATH_CROP_IMAGE = "cropimage";
    private static final String CONTENT_PATH_CAPTURE_IMAGE = "captureimage";
    private static final String CONTENT_PATH_TOPIC_IMAGE = "topicimage";

    public static final int CODE_CAPTURE_IMAGE = 101;
    public static final int CODE_CROP_IMAGE = 102;
    public static final int CODE_SHARE_IMAGE = 103;
    public static final int CODE_QUOTE_IMAGE = 104;
    private final static int CODE_TOPIC_IMAGE_FIRST = 1040;
    /**
     * Topic codes run from 1040 to 33807, one for each index from 0 to 32767, with no overlap with
     * the fixed codes 101 to 104.
     */
    private final static int CODE_TOPIC_IMAGE_MAX = CODE_TOPIC_IMAGE_FIRST + 32767;

    private static Uri AUTHORITY_URI;

    private static UriMatcher sURLMatcher;

    public static void init(String authority) {
        AUTHORITY_URI = Uri.parse(ContentResolver.SCHEME_CONTENT + "://" + authority);
        CONTENT_URI_CAPTURE_IMAGE = Uri.withAppendedPath(AUTHORITY_URI, CONTENT_PATH_CAPTURE_IMAGE);
        CONTENT_URI_CROP_IMAGE = Uri.withAppendedPath(AUTHORITY_URI, CONTENT_PATH_CROP_IMAGE);

        sURLMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        sURLMatcher.addURI(authority, CONTENT_PATH_CAPTURE_IMAGE, CODE_CAPTURE_IMAGE);
        sURLMatcher.addURI(authority, CONTENT_PATH_CROP_IMAGE, CODE_CROP_IMAGE);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // An unmatched URI gives UriMatcher.NO_MATCH. getTempFilePath returns null for it, so new
        // File(null) throws inside getTempFilePfd and openFile returns null.
        return getTempFilePfd(sURLMatcher.match(uri), mode);
    }

    private ParcelFileDescriptor getTempFilePfd(int code, String mode) {
        String path = getTempFilePath(getContext(), code);
        try {
            File file = new File(path);
            File parentFile = file.getParentFile();
            // The parent directory is created if needed; if mkdirs fails, no descriptor is
            // returned.
            if (!parentFile.exists()) {
                if (!parentFile.mkdirs()) {
                    return null;
                }
            }
            // A read-only open leaves the file as it is; any other open creates and truncates it.
            int modeBits = "r".equals(mode) ? ParcelFileDescriptor.MODE_READ_ONLY :
                    ParcelFileDescriptor.MODE_READ_WRITE |
                    ParcelFileDescriptor.MODE_CREATE |
                    ParcelFileDescriptor.MODE_TRUNCATE;
            ParcelFileDescriptor pfd = ParcelFileDescriptor.open(file,
                    modeBits);
            return pfd;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Registers the URI with the matcher on each call so openFile can resolve it. For example,
     * index 5 gives path "topicimage5" and code 1045.
     */
    public static Uri getTopicImageUri(int index) {
        if (index < 0 || index > 32767) {
            throw new IllegalArgumentException("index的范围必须在0~8");
        }
        String path = CONTENT_PATH_TOPIC_IMAGE + index;
        sURLMatcher.addURI(AUTHORITY_URI.getAuthority(), path, CODE_TOPIC_IMAGE_FIRST + index);
        return Uri.withAppendedPath(AUTHORITY_URI, path);
    }

    public static String getTopicImageFilePath(Context context, int index) {
        // Uses the same code offset as getTopicImageUri, so index 5 resolves to
        // "topicimage_1045.jpg" in the internal cache directory, the same file the provider opens
        // for "topicimage5".
        return getTempFilePath(context, index + CODE_TOPIC_IMAGE_FIRST);
    }

    /**
     * 返回临时图片文件路径
     * 
     * @param code ：文件的代码，具体见：TempFileProvider.CODE_* 开头的常量
     * @return ：临时图片文件路径
     */
    public static String getTempFilePath(Context context, int code) {

        // Topic codes are checked before the switch because they form a range that case labels
        // cannot express; any other unknown code returns null.
        if (code >= CODE_TOPIC_IMAGE_FIRST && code <= CODE_TOPIC_IMAGE_MAX) {
            String fileName = CONTENT_PATH_TOPIC_IMAGE + "_" + code + ".jpg";
            return getInternalTempFilePath(context, fileName);
        } else {

            switch (code) {
                case CODE_CAPTURE_IMAGE: {
                    return getInternalTempFilePath(context, "captureimage.jpg");
                }
                case CODE_CROP_IMAGE: {
                    return getInternalTempFilePath(context, "cropimage.jpg");
                }
                // The share and quote images go to external cache and have no URI in the matcher,
                // so they are reachable by path only.
                case CODE_SHARE_IMAGE: {
                    return getExternalTempFilePath(context, "shareimage.jpg");
                }
                case CODE_QUOTE_IMAGE: {
                    return getExternalTempFilePath(context, "quoteimage.jpg");
                }
            }
        }

        return null;
    }

    /**
     * Index 0 gives "uploadimage0.jpg" under the external cache directory.
     */
    public static String getTempFilePathForUploadImage(Context context) {
        return getTempFilePathForUploadImage(context, 0);
    }

    public static String getTempFilePathForUploadImage(Context context, int index) {
        String fileName = "uploadimage" + index + ".jpg";
        return getExternalTempFilePath(context, fileName);
    }

    private static String getInternalTempFilePath(Context context, String fileName) {
        StringBuilder path = new StringBuilder(context.getCacheDir().getAbsolutePath());
        path.append("/").append(fileName);
        return path.toString();
    }

    private static String getExternalTempFilePath(Context context, String fileName) {
        try {
            StringBuilder path = new StringBuilder();
            // getExternalCacheDir exists only from API level 8, so older devices fall back to the
            // external storage root. Any exception, such as a null external cache directory, gives
            // "".
            if (Build.VERSION.SDK_INT > 7) {
                path.append(context.getExternalCacheDir().getAbsolutePath());
            } else {
                path.append(Environment.getExternalStorageDirectory().getAbsolutePath());
            }

            path.append("/").append(fileName);

            return path.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public String getType(Uri uri) {
        // Reports the same wildcard type for every URI; the insert, delete, update and query
        // methods below do nothing.
        return "*/*";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        return 0;
    }

    @Override
    public Cursor query(Uri url, String[] projectionIn, String selection,
                        String[] selectionArgs, String sortOrder) {
        return null;
    }
}
