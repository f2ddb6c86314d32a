/*
 * Holds a code string fixed at construction and exposed through one getter.
 */
package com.alretia.tantan.iov.app.event;

public class WeiXinCode {
    private String code;

    public WeiXinCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
