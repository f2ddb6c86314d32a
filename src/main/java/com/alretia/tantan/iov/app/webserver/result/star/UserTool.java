package com.alretia.tantan.iov.app.webserver.result.star;

import java.io.Serializable;

/**
 * The tool the user has in use on the star page; times are in seconds.
 */
public class UserTool implements Serializable {
    private String toolName;
    private String toolUrl;
    private int leftTime;
    private int totalTime;

    public String getToolName() {
        return toolName;
    }

    public String getToolUrl() {
        return toolUrl;
    }

    public int getLeftTime() {
        return leftTime;
    }

    public int getTotalTime() {
        return totalTime;
    }
}
