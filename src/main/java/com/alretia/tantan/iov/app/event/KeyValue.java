/*
 * Splits a single key=value string into key and value at construction; any other shape leaves both
 * null.
 */
package com.alretia.tantan.iov.app.event;

import com.alretia.tantan.iov.app.util.MyTextUtils;

public class KeyValue {
    private String keyValue;
    private String key;
    private String value;

    public KeyValue(String keyValue) {
        this.keyValue = keyValue;
        if (MyTextUtils.isNotEmpty(keyValue)) {
            String[] kv = keyValue.split("=");
            // Two parts appear only with exactly one separator and a non-empty value. "a=b" gives
            // key a and value b, and "=b" gives an empty key. "a=", "a" and "a=b=c" leave both
            // null, since split drops the trailing empty part.
            if (kv.length == 2) {
                key = kv[0];
                value = kv[1];
            }
        }
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
