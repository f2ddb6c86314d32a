/*
 * Carries one url string; no parsing or checks here.
 */
package com.alretia.tantan.iov.app.webview.data;

public class UrlData {
    public String url;
}
