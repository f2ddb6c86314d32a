/*
 * Picture to save, given as base64 data or a url.
 */
package com.alretia.tantan.iov.app.webview.data;

public class SavePicData{
    public String base64;
    public String url;
}
