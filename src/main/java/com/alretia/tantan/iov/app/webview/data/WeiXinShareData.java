/*
 * Share request: a type code plus page, image and text fields.
 */
package com.alretia.tantan.iov.app.webview.data;

public class WeiXinShareData {
    // 微信分享信息
    public int type;
    public String webURL;
    public String imageURL;
    public String title;
    public String text;
    public String thumbImageURL;
}
