/*
 * Immutable holder for a callback string, set once in the constructor.
 */
package com.alretia.tantan.iov.app.webview.data;

public class APICallback {
    private String callback;

    public APICallback(String callback) {
        this.callback = callback;
    }

    public String getCallback() {
        return callback;
    }
}
