/*
 * Fields for one app payment request, all kept as strings.
 */
package com.alretia.tantan.iov.app.webview.data;

public class WeiXinAppPayData {
    public String noncestr;
    public String partnerid;
    public String prepayid;
    public String sign;
    public String timestamp;
    public String pkg;

}
