/*
 * Picture-upload options from PicComData plus a cid and source value.
 */
package com.alretia.tantan.iov.app.webview.data;

public class CidData extends PicComData{
    public String cid;
    public int source;
}
