/*
 * Carries an optional imei string; the no-argument constructor leaves it null.
 */
package com.alretia.tantan.iov.app.event;

public class MobileStatusEvent {
    public String imei;

    public MobileStatusEvent() {
    }

    public MobileStatusEvent(String imei) {
        this.imei = imei;
    }
}
