package com.alretia.tantan.com.zoom.android.geocoding.addressloader;

import android.view.View;

/**
 * Target a loaded address is written to. setText returns false when there was no view to update.
 */
public interface TextAware {
    /**
     * Returns wrapped view
     */
    View getWrappedView();

    /**
     * Returns <b>true</b> if reference of wrapped view was collected by GC. Another words - <b>true</b> if view is no more
     * exist.
     */
    boolean isCollected();

    /**
     * Returns ID of wrapped view.
     */
    int getId();

    /** Should set text into incoming view. */
    boolean setText(CharSequence text);

}
