/*
 * Holds an authorization code string that is fixed at construction.
 */
package com.alretia.tantan.iov.app.event;

public class AliAuthCode {
    private String code;

    public AliAuthCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
