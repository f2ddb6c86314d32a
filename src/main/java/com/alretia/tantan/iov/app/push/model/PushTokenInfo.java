/*
 * Records the state of one push-channel registration. The single-argument constructor stamps an
 * error and its time. The two-argument one stamps a successful alias and token with the
 * registration time. The string fields start as empty strings rather than null.
 */
package com.alretia.tantan.iov.app.push.model;

public class PushTokenInfo {
    public String alias = "";
    public String token = "";
    public String last_error = "";
    public long last_reg_time;
    public long last_error_time;

    public PushTokenInfo(String err) {
        last_error = err;
        last_error_time = System.currentTimeMillis();
    }

    public PushTokenInfo(String alias, String token) {
        this.alias = alias;
        this.token = token;
        this.last_reg_time = System.currentTimeMillis();
    }
}
