package com.alretia.tantan.iov.app.push.model;

import java.io.Serializable;

/**
 * 推送跳转的链接地址
 *
 * @FileName: PushUrlEntity
 */
public class PushUrlEntity implements Serializable {
    /**
     * 开始时间
     */
    public long s;
    /**
     * 结束时间
     */
    public long e;
    /**
     * 类型
     */
    public int t;
    /**
     * 链接地址
     */
    public String c;
}
