/*
 * Wraps a TextView through a WeakReference so queued tasks do not keep it reachable; once it is
 * cleared, isCollected is true and setText returns false. getId uses the view's hashCode, so two
 * wrappers of one view share an id, falling back to the wrapper's own hash after collection.
 */
package com.alretia.tantan.com.zoom.android.geocoding.addressloader;

import android.widget.TextView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public class TextViewAware implements TextAware {
    protected Reference<TextView> mTextViewRef;

    public TextViewAware(TextView textView) {
        mTextViewRef = new WeakReference<>(textView);
    }

    @Override
    public TextView getWrappedView() {
        return mTextViewRef.get();
    }

    @Override
    public boolean isCollected() {
        return mTextViewRef.get() == null;
    }

    @Override
    public int getId() {
        TextView textView = mTextViewRef.get();
        return textView == null ? super.hashCode() : textView.hashCode();
    }

    @Override
    public boolean setText(CharSequence text) {
        TextView textView = mTextViewRef.get();
        if (textView != null) {
            textView.setText(text);
            return true;
        }
        return false;
    }
}
