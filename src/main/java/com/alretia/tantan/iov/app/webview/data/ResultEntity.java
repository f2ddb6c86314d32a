/*
 * Outcome of a call: result is SUCCESS (1) or FAIL (2); the one-argument constructor leaves data
 * null.
 */
package com.alretia.tantan.iov.app.webview.data;

public class ResultEntity {

    public ResultEntity(int result, String data) {
        this.result = result;
        this.data = data;
    }

    public ResultEntity(int result) {
        this.result = result;
    }

    public int result;
    public String data;

    public static final int SUCCESS = 1;
    public static final int FAIL = 2;
}
