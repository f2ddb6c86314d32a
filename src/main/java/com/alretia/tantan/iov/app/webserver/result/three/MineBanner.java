/*
 * Plain holder of two address strings and an int jump type.
 */
package com.alretia.tantan.iov.app.webserver.result.three;

public class MineBanner {
    // 跳转地址
    public String openUrl;
    // 图片地址
    public String picUrl;
    // 跳转类型
    public int jumpType;
}
