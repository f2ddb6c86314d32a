/*
 * Holds web page ids; getWebIds returns the stored array itself, so changes show through.
 */
package com.alretia.tantan.iov.app.webview.data;

public class RefreshWebId {
    private int[] webIds;

    public int[] getWebIds() {
        return webIds;
    }

    public void setWebIds(int[] webIds) {
        this.webIds = webIds;
    }
}
