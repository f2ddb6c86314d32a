package com.alretia.tantan.iov.app.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * A clickable piece of text drawn without the link underline and without the link colour; the
 * callers colour it with their own ForegroundColorSpan and give onClick.
 */
public abstract class TextClickableSpan extends ClickableSpan {

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
