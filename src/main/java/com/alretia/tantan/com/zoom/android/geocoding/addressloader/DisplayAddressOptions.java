package com.alretia.tantan.com.zoom.android.geocoding.addressloader;

import android.os.Handler;

/**
 * Contains options for address display.
 * <br /> Option's appliance:
 * <br /> - {@link #getExtraForDownloader()} auxiliary object for loading;
 * <br /> - {@link #getHandler()} handler for displaying;
 * <br /> - {@link #getDelayBeforeLoading} delay before loading;
 *
 * @see DisplayAddressOptions.Builder
 */
public final class DisplayAddressOptions {

    private final int delayBeforeLoading;
    private final Object extraForDownloader;
    private final Handler handler;
    private final boolean isSyncLoading;

    /**
     * Values are copied out of the builder, so changing the builder afterwards does not affect
     * options already built.
     */
    private DisplayAddressOptions(Builder builder) {
        delayBeforeLoading = builder.delayBeforeLoading;
        extraForDownloader = builder.extraForDownloader;
        handler = builder.handler;
        isSyncLoading = builder.isSyncLoading;
    }

    /**
     * Returns whether a delay before loading is set
     *
     * @see DisplayAddressOptions.Builder#delayBeforeLoading(int)
     */
    public boolean shouldDelayBeforeLoading() {
        // Zero and negative delays both mean no delay.
        return delayBeforeLoading > 0;
    }

    public int getDelayBeforeLoading() {
        return delayBeforeLoading;
    }

    /**
     * Returns auxiliary object for loading. Returns null by default.
     */
    public Object getExtraForDownloader() {
        return extraForDownloader;
    }

    /**
     * Returns handler for displaying: null for sync loading, otherwise the custom handler or a new
     * {@link android.os.Handler} created in the calling thread.
     */
    public Handler getHandler() {
        // Sync loading always yields null, even when a handler was set. Async loading without a
        // handler gets a new Handler on every call, tied to the calling thread's Looper.
        return isSyncLoading ? null : (handler == null ? new Handler() : handler);
    }

    boolean isSyncLoading() {
        return isSyncLoading;
    }

    /**
     * All defaults: no delay, no extra object, no handler, async loading.
     */
    public static DisplayAddressOptions createSimple() {
        return new Builder().build();
    }


    /**
     * Builder for {@link DisplayAddressOptions}
     */
    public static class Builder {
        private int delayBeforeLoading = 0;
        private Object extraForDownloader = null;
        private Handler handler = null;
        private boolean isSyncLoading = false;

        /**
         * Delay time before address will be loaded
         */
        public Builder delayBeforeLoading(int delayInMillis) {
            this.delayBeforeLoading = delayInMillis;
            return this;
        }

        /** Sets auxiliary object for loading. */
        public Builder extraForDownloader(Object extra) {
            this.extraForDownloader = extra;
            return this;
        }

        /**
         * Sets whether loading will be processed sync or async. Default - <b>false</b>
         */
        Builder syncLoading(boolean isSyncLoading) {
            this.isSyncLoading = isSyncLoading;
            return this;
        }

        /**
         * Sets custom {@link android.os.Handler handler} for displaying addresses.
         */
        public Builder handler(Handler handler) {
            this.handler = handler;
            return this;
        }

        /** Sets all options equal to incoming options */
        public Builder cloneFrom(DisplayAddressOptions options) {
            // Raw fields are copied, so a null handler stays null rather than being fixed to one
            // Handler created by getHandler().
            delayBeforeLoading = options.delayBeforeLoading;
            extraForDownloader = options.extraForDownloader;
            handler = options.handler;
            isSyncLoading = options.isSyncLoading;
            return this;
        }

        /** Builds configured {@link DisplayAddressOptions} object */
        public DisplayAddressOptions build() {
            return new DisplayAddressOptions(this);
        }
    }
}
