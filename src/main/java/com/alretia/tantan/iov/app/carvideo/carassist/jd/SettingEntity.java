/*
 * Holds recorder settings with getters and setters. The defaults are a save time of 120, mode
 * "high" and sound not muted; the Wi-Fi name and password stay null until set. Mobile status lives
 * in one MobileStatus object created with the entity and updated in place.
 */
package com.alretia.tantan.iov.app.carvideo.carassist.jd;

public class SettingEntity {
    private int dvrSaveTime = 120;
    private String dvrMode = "high";
    private boolean dvrMute = false;
    private String ssid;
    private String pwd;
    private MobileStatus mobileStatus = new MobileStatus();

    public int getDvrSaveTime() {
        return dvrSaveTime;
    }

    public void setDvrSaveTime(int dvrSaveTime) {
        this.dvrSaveTime = dvrSaveTime;
    }

    public String getDvrMode() {
        return dvrMode;
    }

    public void setDvrMode(String dvrMode) {
        this.dvrMode = dvrMode;
    }

    public boolean isDvrMute() {
        return dvrMute;
    }

    public void setDvrMute(boolean dvrMute) {
        this.dvrMute = dvrMute;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    /**
     * Overwrites the fields of the existing MobileStatus instead of replacing it. readSpeed is
     * stored in the usage field.
     */
    public void setMobileStatus(boolean ready, boolean enable, boolean connected, int type, long readSpeed) {
        this.mobileStatus.ready = ready;
        this.mobileStatus.enable = enable;
        this.mobileStatus.connected = connected;
        this.mobileStatus.type = type;
        this.mobileStatus.usage = readSpeed;
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing SettingEntity.
     */
    public class MobileStatus {
        public boolean ready;
        public boolean enable;
        public boolean connected;
        public int type;
        public long usage;
    }

    /**
     * Returns the live object, so later calls to setMobileStatus show through references already
     * handed out.
     */
    public MobileStatus getMobileStatus() {
        return mobileStatus;
    }
}
