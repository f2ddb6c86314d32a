/*
 * Carries a title string set once by the constructor and exposed read-only.
 */
package com.alretia.tantan.iov.app.event;

public class ClearDownloadFailEvent {
    private String title;

    public String getTitle() {
        return title;
    }

    public ClearDownloadFailEvent(String title) {
        this.title = title;
    }
}
