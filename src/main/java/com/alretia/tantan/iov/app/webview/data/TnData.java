/*
 * Holds a tn string and a private pay type with no setter.
 */
package com.alretia.tantan.iov.app.webview.data;

public class TnData {
    public String tn;
    private int unionPayType; // 0 企业


    /**
     * Any unionPayType other than 0, including negatives, counts as other pay.
     */
    public boolean isOtherPay() {
        return unionPayType != 0;
    }

}
