/*
 * Static text helpers with no shared state, each treating null input as a normal case rather than
 * an error. The checks say whether text, collections, maps or arrays hold anything. The formatters
 * reshape phone numbers, names, numbers and byte counts for display. The rest pull digits out of
 * text, read an asset file, join GPS points, and enlarge the digit runs of a duration.
 */
package com.alretia.tantan.iov.app.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

import com.alretia.tantan.iov.app.webserver.result.cartrace.GpsLatLng;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Text helpers: empty/blank checks, phone number masks, number and size formats.
 */
public final class MyTextUtils {
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    public static boolean isNotEmpty(Map<?, ?> map) {
        return !isEmpty(map);
    }

    public static boolean isNotEmpty(Object[] array) {
        return !isEmpty(array);
    }

    /** True when the text is null or holds only white space. */
    public static boolean isBlank(CharSequence text) {
        if (text == null) {
            return true;
        }
        // Stops at the first character that is not white space, so "  a " is not blank; an empty
        // text skips the loop and counts as blank.
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isNotBlank(CharSequence text) {
        return !isBlank(text);
    }

    public static boolean isAllNotEmpty(CharSequence... texts) {
        // A null array gives false, but a call with no arguments passes an empty array and gives
        // true.
        if (texts == null) {
            return false;
        }
        for (CharSequence text : texts) {
            if (isEmpty(text)) {
                return false;
            }
        }
        return true;
    }

    /** 13812345678 -> 138 1234 5678 */
    public static String formatMobileNo(String mobile) {
        // Only an 11-character number is split; any other length comes back unchanged.
        if (mobile == null || mobile.length() != 11) {
            return mobile;
        }
        return mobile.substring(0, 3) + " " + mobile.substring(3, 7) + " " + mobile.substring(7);
    }

    /** 13812345678 -> 138****5678 */
    public static String getHideMobileNo(String mobile) {
        if (mobile == null || mobile.length() < 7) {
            return mobile;
        }
        // Keeps the first three and last four characters around four stars, whatever the length in
        // between.
        return mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4);
    }

    /** 张三丰 -> *三丰: the family name is hidden. */
    public static String chineseName(String name) {
        if (isEmpty(name)) {
            return name;
        }
        // Only the first character is hidden, so a one-character name becomes "*".
        return "*" + name.substring(1);
    }

    /** a / b rounded half up to scale decimals. */
    public static double div(double a, double b, int scale) {
        // Double.toString gives the short decimal form of each operand, so 0.1 is used as 0.1 and
        // not its binary expansion; a b of zero throws ArithmeticException.
        return new BigDecimal(Double.toString(a))
                .divide(new BigDecimal(Double.toString(b)), scale, RoundingMode.HALF_UP)
                .doubleValue();
    }

    /**
     * Groups the integer part of number by size digits with mark, keeping decimals places:
     * (1234567, ",", 3, 0) -> 1,234,567.
     */
    public static String formatNumberWithMarkSplit(double number, String mark, int size, int decimals) {
        String plain = new BigDecimal(Double.toString(number)).setScale(decimals, RoundingMode.HALF_UP).toPlainString();
        // The sign is taken off first, so no mark can land between it and the first digit.
        String sign = plain.startsWith("-") ? "-" : "";
        if (!sign.isEmpty()) {
            plain = plain.substring(1);
        }
        int dot = plain.indexOf('.');
        String integer = dot < 0 ? plain : plain.substring(0, dot);
        String fraction = dot < 0 ? "" : plain.substring(dot);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < integer.length(); i++) {
            // A mark goes before each digit whose count of remaining digits is a multiple of size,
            // so size must be positive (zero divides by zero). With (-1234.5, ",", 3, 2): plain is
            // "1234.50" and integer is "1234". At i = 1, three digits remain, which gives
            // "-1,234.50".
            if (i > 0 && (integer.length() - i) % size == 0) {
                sb.append(mark);
            }
            sb.append(integer.charAt(i));
        }
        return sign + sb + fraction;
    }

    /** The digits (and decimal point) of a text such as "12.5 公里" -> "12.5". */
    public static String getNumber(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            // Every point is kept, so "1.2.3" gives "1.2.3"; a null text gives "".
            if (Character.isDigit(c) || c == '.') {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /** A byte count as text: 1536 -> 1.50KB. */
    public static String getSize(long bytes) {
        // The decimal separator follows the default locale. Worked example: 1048576 is not below
        // 1024 * 1024, so it falls to the next branch and gives 1.00MB.
        DecimalFormat df = new DecimalFormat("0.00");
        if (bytes < 1024) {
            return bytes + "B";
        } else if (bytes < 1024L * 1024) {
            return df.format(bytes / 1024.0) + "KB";
        } else if (bytes < 1024L * 1024 * 1024) {
            return df.format(bytes / (1024.0 * 1024)) + "MB";
        }
        return df.format(bytes / (1024.0 * 1024 * 1024)) + "GB";
    }

    /** Reads a JSON file from the app's assets; null if it cannot be read. */
    public static String getJson(Context context, String fileName) {
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open(fileName), StandardCharsets.UTF_8))) {
            String line;
            // readLine drops the line breaks, so the lines are joined with nothing between them.
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            Log.e("MyTextUtils", "getJson " + fileName + ": " + e.getMessage());
            return null;
        }
        return sb.toString();
    }

    /** Points as "lng,lat;lng,lat" for the log. */
    public static String gpsString(List<GpsLatLng> points) {
        StringBuilder sb = new StringBuilder();
        if (points != null) {
            for (GpsLatLng p : points) {
                if (sb.length() > 0) {
                    sb.append(';');
                }
                // Longitude comes before latitude in each pair.
                sb.append(p.getLng()).append(',').append(p.getLat());
            }
        }
        return sb.toString();
    }

    /** A duration text such as "2小时15分" with its numbers drawn larger than its units. */
    public static CharSequence initInvestInfo(Context context, String text) {
        if (text == null) {
            return "";
        }
        SpannableString span = new SpannableString(text);
        int start = -1;
        // The loop runs one step past the end so that a digit run ending the text is closed too.
        // For "2小时15分" the spans cover 0..1 ("2") and 3..5 ("15").
        for (int i = 0; i <= text.length(); i++) {
            boolean digit = i < text.length() && Character.isDigit(text.charAt(i));
            if (digit && start < 0) {
                start = i;
            } else if (!digit && start >= 0) {
                span.setSpan(new RelativeSizeSpan(1.5f), start, i, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = -1;
            }
        }
        return span;
    }
}
