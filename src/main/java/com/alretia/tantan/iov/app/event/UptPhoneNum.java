/*
 * Holds a phone number string set once by the constructor.
 */
package com.alretia.tantan.iov.app.event;

public class UptPhoneNum {
    private String num;

    public UptPhoneNum(String num) {
        this.num = num;
    }

    public String getNum() {
        return num;
    }
}
