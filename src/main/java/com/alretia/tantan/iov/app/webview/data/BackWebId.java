/*
 * Serializable pair of an invoke string and a web page id.
 */
package com.alretia.tantan.iov.app.webview.data;

import java.io.Serializable;

public class BackWebId implements Serializable {
    public String invoke;
    public int webId;
}
