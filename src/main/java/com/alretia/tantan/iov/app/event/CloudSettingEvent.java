/*
 * Pairs an int type code with a content string. The constructor accepts any int, not only the
 * TYPE_ constants 1 to 4, and both fields stay public and mutable after construction.
 */
package com.alretia.tantan.iov.app.event;

public class CloudSettingEvent {
    public static final int TYPE_DURATION = 1;
    public static final int TYPE_VIDEO_QUALITY = 2;
    public static final int TYPE_CGQ_SENSITIVITY = 3;
    public static final int TYPE_SD = 4;

    public int type;
    public String content;

    public CloudSettingEvent(int type,  String content) {
        this.type = type;
        this.content = content;
    }
}
