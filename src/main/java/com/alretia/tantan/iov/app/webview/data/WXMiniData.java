package com.alretia.tantan.iov.app.webview.data;

public class WXMiniData {
    // 所需的小程序原始ID
    public String userName;
    // 拉起小程序某页面的路径  车主的 路径分为企业和个人 方法 分享和拉起 com.alretia.api.sdk.ApiD2
    public String path;
    // 0 正式版 其他为测试版
    public int type;
    public String extMsg;
}
