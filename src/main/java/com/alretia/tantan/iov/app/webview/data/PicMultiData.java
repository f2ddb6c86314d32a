/*
 * Multi-picture options; maxCount defaults to 1 when not set.
 */
package com.alretia.tantan.iov.app.webview.data;

public class PicMultiData extends PicComData {
    public int maxCount = 1;
    public String title;
}
