/*
 * Picture options for an ID card; face equal to FRONT (0), the default, counts as front.
 */
package com.alretia.tantan.iov.app.webview.data;

public class IdCard extends PicComData{

    public boolean isCardFront() {
        return face == FRONT;
    }
}
