/*
 * Holds one text string, for example for copying.
 */
package com.alretia.tantan.iov.app.webview.data;

public class TextData {
    public String text;
}
