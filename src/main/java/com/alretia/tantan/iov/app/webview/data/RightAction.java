/*
 * One header button: text, color, callback action and image.
 */
package com.alretia.tantan.iov.app.webview.data;

public class RightAction {
    //按钮的文本显示
    public String title;
    //按钮文本颜色
    public String titleColor;
    //事件的回调
    public String action;
    //图片的base64
    public String imageBase64;
}
