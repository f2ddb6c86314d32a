package com.alretia.tantan.iov.app.carvideo.carassist.adas;

import com.adasplus.data.AdasConfig;
import com.adasplus.data.FcwInfo;
import com.adasplus.data.LdwInfo;

/**
 * One ADAS result of the camera for the overlay: its calibration point, the lanes (LDW) and the
 * cars ahead (FCW); any part may be missing.
 */
public class DrawInfo {
    private AdasConfig mConfig;
    private LdwInfo mLdwResults;
    private FcwInfo mFcwResults;

    public AdasConfig getConfig() {
        return mConfig;
    }

    public void setConfig(AdasConfig config) {
        mConfig = config;
    }

    public LdwInfo getLdwResults() {
        return mLdwResults;
    }

    public void setLdwResults(LdwInfo ldw) {
        mLdwResults = ldw;
    }

    public FcwInfo getFcwResults() {
        return mFcwResults;
    }

    public void setFcwResults(FcwInfo fcw) {
        mFcwResults = fcw;
    }
}
