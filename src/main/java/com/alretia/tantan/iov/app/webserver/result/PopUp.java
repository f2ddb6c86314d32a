package com.alretia.tantan.iov.app.webserver.result;

import java.io.Serializable;

/**
 * Serializable; opportunity and radio default to 0, which no listed code uses.
 */
public class PopUp implements Serializable {
    public String popUpId;
    public String url;//h5链接
    public int opportunity;//1:启动 2:启动-首页
    public String title;//标题, 客户端 Html布局 不需要
    public int type;//类型, 网页H5 OR 自定义（客户端自定义布局）
    public int radio;//弹屏频率: 1: 每次 2:3分钟 3:1天 4:30天
    public String html;//自定义 布局的html
}
