/*
 * Holds either a rebound flag or an extra drag distance, depending on which constructor ran. The
 * other field keeps its Java default, false or 0f. The setters let a receiver change either value
 * later.
 */
package com.alretia.tantan.iov.app.event;

/**
 * 本地缓存页面视频和图片的下拉状态EventBus传输类
 */
public class DropDownEvent {
    /**
     * 是否回弹动画
     */
    private boolean isReplyImage;
    /**
     * 多下拉的距离
     */
    private float distance;

    public DropDownEvent(boolean isReplyImage) {
        this.isReplyImage = isReplyImage;
    }

    public DropDownEvent(float distance) {
        this.distance = distance;
    }

    public boolean isReplyImage() {
        return isReplyImage;
    }

    public void setReplyImage(boolean replyImage) {
        isReplyImage = replyImage;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }
}
