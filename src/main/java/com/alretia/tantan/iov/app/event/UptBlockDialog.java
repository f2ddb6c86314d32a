/*
 * Carries a single boolean progress flag fixed at construction.
 */
package com.alretia.tantan.iov.app.event;

public class UptBlockDialog {
    private boolean progress;

    public UptBlockDialog(boolean b) {
        this.progress = b;
    }

    public boolean isProgress() {
        return progress;
    }
}
