package com.alretia.tantan.iov.app.carvideo.common.voice;

/**
 * One suggestion of the camera's voice recognition, as the text the camera sent.
 */
public class SuggestItem {
    private final String mText;

    private SuggestItem(String text) {
        mText = text;
    }

    public static SuggestItem cloneFrom(String item) {
        return new SuggestItem(item);
    }
}
