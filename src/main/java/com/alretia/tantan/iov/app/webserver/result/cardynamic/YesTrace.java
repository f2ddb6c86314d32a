/*
 * Describes one of yesterday's trips by distance, start time and a road-type flag. Start time has
 * a getter but no setter.
 */
package com.alretia.tantan.iov.app.webserver.result.cardynamic;

/**昨日行程*/
public class YesTrace {

    /**标志        1表示高速路段, 0表示普通路段 */
    private int highSpeed;
    private float traceDistance;
    private long startTime;

    /**
     * True only for a stored 1, and 0 or any other value counts as an ordinary road.
     */
    public boolean isHighSpeed() {
        return highSpeed == 1;
    }

    public void setHighSpeed(int highSpeed) {
        this.highSpeed = highSpeed;
    }

    public float getTraceDistance() {
        return traceDistance;
    }

    public void setTraceDistance(float traceDistance) {
        this.traceDistance = traceDistance;
    }

    public long getStartTime() {
        return startTime;
    }
}
