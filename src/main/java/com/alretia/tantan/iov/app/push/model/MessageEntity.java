package com.alretia.tantan.iov.app.push.model;

import java.io.Serializable;

/**
 * 推送消息
 *
 * @FileName: MessageEntity
 */
public class MessageEntity implements Serializable {
    /**
     * 消息标题
     */
    public String title;
    /**
     * 副标题
     */
    public String subtitle;
    /**
     * 消息内容
     */
    public String message;
    /**
     * 消息时间
     */
    public String time;
    /**
     * 图片地址
     */
    public String icon;
    /**
     * 跳转地址
     */
    public String url;

    /**
     * 推送声音
     */

    public String sound;
}
