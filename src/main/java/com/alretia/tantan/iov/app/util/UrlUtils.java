/*
 * Builds derived image URLs, either by inserting a suffix before the file extension or by
 * appending a fixed resize suffix to the whole URL.
 */
package com.alretia.tantan.iov.app.util;

public final class UrlUtils {

    private static final String IMAGE_URL_THUMBNAIL = "_resize_480x480";

    public static String addSuffixOnFilename(String url, String suffix) {
        if(url == null || url.isEmpty() || suffix == null || suffix.isEmpty()) {
            return url;
        }

        // Example: "a/b.jpg" plus "_s" gives "a/b_s.jpg"; a URL with no dot just gets the suffix
        // appended.
        final int index = url.lastIndexOf('.');
        if(index < 0) {
            return url + suffix;
        }

        final StringBuilder result = new StringBuilder(url.substring(0, index));
        result.append(suffix);
        result.append(url.substring(index));

        return result.toString();
    }

    public static String getThumbnailUrl(String url) {
        return !MyTextUtils.isNotBlank(url) ? url : 
        	new StringBuilder(url).append(IMAGE_URL_THUMBNAIL).toString();
    }

}
