// Replacement for the app's repackaged commons-codec StringUtils: hands on to commons-codec.
package org.apache.android.commons.codec.binary;

public class StringUtils {
    public static byte[] getBytesUtf8(String string) {
        return org.apache.commons.codec.binary.StringUtils.getBytesUtf8(string);
    }
}
