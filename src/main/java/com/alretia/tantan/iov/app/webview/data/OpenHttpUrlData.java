/*
 * Serializable request to open a page; GoZoomDataUtils parses it from the URL fragment for the h5
 * type and passes it whole to the common web view.
 */
package com.alretia.tantan.iov.app.webview.data;

import java.io.Serializable;

public class OpenHttpUrlData implements Serializable {
    public String url;
    /*
        打开的方式
        0 实时刷新 不带缓存刷新
        1 打开新的界面
        2 保存上一个界面的指定参数,然后刷新
        3 打开一个新的界面并且返回指定参数
         */
    public int flag = FLAG_DEFAULT;

    /**
     * FLAG_DEFAULT is -1, outside the 0–3 modes listed above, so an unset flag is distinguishable
     * from mode 0.
     */
    public static final int FLAG_DEFAULT = -1;
    public static final int FLAG_1 = 1;

    // 0 无UI  1 底部弹窗
    public int display;
    public int webId;

    public OpenHttpUrlData() {
    }

    public OpenHttpUrlData(int display) {
        this.display = display;
    }

    public OpenHttpUrlData(String url, int display) {
        this.url = url;
        this.display = display;
    }
}
