/*
 * Carries a notice about a new activity: a flag, content, jump URL, notice time and title,
 * readable only through getters.
 */
package com.alretia.tantan.iov.app.webserver.result.cardynamic;

public class CarEvent {
    /** 权限 0表示没有的，1表示【有新活动】 */
    private int beta;
    private String content;
    /** 活动跳转url地址 */
    private String jumpUrl;
    /** 获取通知时间 */
    private long time;
    /** 活动标题 */
    private String title;

    /**
     * Only a stored 1 counts as a new activity, and 0, the default, reads false.
     */
    public boolean isBeta() {
        return beta == 1;
    }

    public String getContent() {
        return content;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public long getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }
}
