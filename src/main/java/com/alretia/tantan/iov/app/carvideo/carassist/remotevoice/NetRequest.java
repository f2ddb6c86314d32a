/*
 * Reads one header block from a stream, parsing each "KEY:VALUE" line into a map until a blank
 * line, and offers typed lookups on the result. readLine fills a caller-supplied byte buffer up to
 * a newline and decodes it as UTF-8, and parseRequest calls it repeatedly to build a NetRequest.
 */
package com.alretia.tantan.iov.app.carvideo.carassist.remotevoice;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public final class NetRequest {
    private static final String TAG = "NetRequest";
    Map<String, String> headers;
    int contentLength = 0;

    public NetRequest() {
        headers = new HashMap<String, String>();
    }

    /**
     * Returns after the first empty line. End of stream throws IOException, and a line with no
     * colon throws RuntimeException.
     */
    static NetRequest parseRequest(InputStream is, byte[] buffer)
            throws IOException {
        NetRequest req = new NetRequest();
        Map<String, String> headers = req.headers;
        String line;

        for (;;) {
            line = readLine(is, buffer);
            if (line.equals("")) {
                break;
            }

            // The limit of 2 keeps later colons in the value, so "TIPS:a:b" maps TIPS to "a:b"; a
            // repeated key keeps its last value.
            String[] parts = line.split(":", 2);
            if (parts.length == 2) {
                if (NetClientImpl.DEBUG) {
                    Log.d(TAG, parts[0] + "=" + parts[1]);
                }
                headers.put(parts[0], parts[1]);
            } else {
                throw new RuntimeException("Bad header line:" + line);
            }
        }

        return req;
    }

    /**
     * Reads single bytes up to '\n', which is left out of the result, so the buffer length caps
     * the line length.
     */
    static final String readLine(InputStream is, byte[] buffer)
            throws IOException {
        // Starts at 1, so done - 1 is the byte count: "REQ:START\n" stores 9 bytes, leaves done at
        // 10 and returns 9 characters.
        int done = 1;
        int read;
        try {
            for (;;) {
                read = is.read();
                if (read == -1 || read == '\n') {
                    break;
                }
                buffer[done - 1] = (byte) read;
                done++;
            }
            // End of stream fails even after a partial line, so a truncated block never reaches
            // the parser.
            if (read == -1) {
                if (NetClientImpl.DEBUG) {
                    Log.d(TAG, "throw exception");
                }
                throw new IOException("socket error");
            }
        } catch (ArrayIndexOutOfBoundsException aie) {
            Log.w(TAG, "Header length is too large:" + aie + "\r\n"
                    + new String(buffer, 0, buffer.length, "UTF-8"));
            throw aie;
        }
        return new String(buffer, 0, done - 1, "UTF-8");
    }

    public String getString(String name) {
        return headers.get(name);
    }

    public String getString(String name, String defaultValue) {
        String ret = headers.get(name);
        return ret != null ? ret : defaultValue;
    }

    public int getInt(String name, int defaultValue) {
        String ret = headers.get(name);
        if (ret != null) {
            // Throws NumberFormatException for a value that is present but not an integer; the
            // default applies only when the key is absent.
            return Integer.parseInt(ret);
        }
        return defaultValue;
    }

    public float getFloat(String name, float defaultValue) {
        String ret = headers.get(name);
        if (ret != null) {
            return Float.parseFloat(ret);
        }
        return defaultValue;
    }

    public boolean getBoolean(String name, boolean defaultValue) {
        String ret = headers.get(name);
        if (ret != null) {
            // Any value other than "true", in any letter case, gives false.
            return Boolean.parseBoolean(ret);
        }
        return defaultValue;
    }

    public String toString() {
        StringBuffer sb = new StringBuffer(256);

        // HashMap order is unspecified, so the lines may differ in order from the received block.
        Set<Entry<String, String>> entrys = headers.entrySet();
        for (Entry<String, String> entry : entrys) {
            sb.append(entry.getKey());
            sb.append(":");
            sb.append(entry.getValue());
            sb.append("\n");
        }

        return sb.toString();
    }
}
