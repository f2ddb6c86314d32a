/*
 * Holds one text string for the kick-out command.
 */
package com.alretia.tantan.iov.app.webview.data;

public class KickOutData {
    public String text;

}
