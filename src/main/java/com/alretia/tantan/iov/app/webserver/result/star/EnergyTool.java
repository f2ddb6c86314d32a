/*
 * Read-only view of one energy tool: its energy, ratio, times, id, name and url. Only getters
 * exist, so no method here sets these fields, and on a new instance they hold 0, 0.0 or null.
 */
package com.alretia.tantan.iov.app.webserver.result.star;

public class EnergyTool {
    private int energy;
    private float ratio;
    private int times;
    private int toolId;
    private String toolName;
    private String toolUrl;

    public int getEnergy() {
        return energy;
    }

    public float getRatio() {
        return ratio;
    }

    public int getTimes() {
        return times;
    }

    public int getToolId() {
        return toolId;
    }

    public String getToolName() {
        return toolName;
    }

    public String getToolUrl() {
        return toolUrl;
    }

}
