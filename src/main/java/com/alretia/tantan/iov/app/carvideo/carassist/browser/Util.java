package com.alretia.tantan.iov.app.carvideo.carassist.browser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the time the camera writes into its file names, e.g. "F20240102150405.jpg" or
 * "C20240102150405.mp4" (yyyyMMddHHmmss after a camera letter).
 */
public class Util {
    private static final Pattern NAME_TIME = Pattern.compile("(\\d{14})");

    /**
     * Null when the name holds no such time.
     */
    public static Date name2Date(String name) {
        if (name == null) {
            return null;
        }
        Matcher m = NAME_TIME.matcher(name);
        if (!m.find()) {
            return null;
        }
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        df.setLenient(false);
        try {
            return df.parse(m.group(1));
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * "yyyy-MM-dd HH:mm:ss", or null when the name holds no time.
     */
    public static String name2DateString(String name) {
        Date date = name2Date(name);
        if (date == null) {
            return null;
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(date);
    }
}
