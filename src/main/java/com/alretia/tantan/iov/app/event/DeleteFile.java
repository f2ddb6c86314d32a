/*
 * Holds an int kind code fixed at construction. The two TYPE_ constants give 1 and 2, but any int
 * is accepted.
 */
package com.alretia.tantan.iov.app.event;

public class DeleteFile {
    public static final int TYPE_LOCAL_PIC = 1;
    public static final int TYPE_LOCAL_VIDEO = 2;

    private int type;

    public int getType() {
        return type;
    }

    public DeleteFile(int type) {
        this.type = type;
    }
}
