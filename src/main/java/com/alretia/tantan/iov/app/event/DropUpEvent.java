/*
 * Event holding one float distance, set once by the constructor and read through getDistance.
 */
package com.alretia.tantan.iov.app.event;

/**
 * 车辆列表页面上滑的距离EventBus传输类
 */
public class DropUpEvent {
    /**
     * 上滑的距离，向上滚动时为负
     */
    private float distance;

    public DropUpEvent(float distance) {
        this.distance = distance;
    }

    public float getDistance() {
        return distance;
    }
}
