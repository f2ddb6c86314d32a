/*
 * Header elements as single-bit values 1 through 128, so several can be OR-ed into one int mask,
 * e.g. TITLE|BACK = 3.
 */
package com.alretia.tantan.iov.app.webview.data;

public enum Header {
    TITLE(1 << 0),
    BACK(1 << 1),
    CLOSE(1 << 2),
    LINE(1 << 3),
    LOGO(1 << 4),
    BOTTOM(1 << 5),
    STAR(1 << 6),
    GONE(1 << 7),
    ;

    Header(int v) {
        value = v;
    }

    public int value;
}
