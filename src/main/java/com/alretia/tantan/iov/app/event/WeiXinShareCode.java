/*
 * Holds an int code fixed at construction and exposed through one getter.
 */
package com.alretia.tantan.iov.app.event;

public class WeiXinShareCode {
    private int code;

    public WeiXinShareCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }


}
