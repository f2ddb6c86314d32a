package com.alretia.tantan.com.zoom.android.geocoding.addressloader.assist;

/**
 * Why an address could not be loaded.
 */
public class FailReason {

    public enum FailType {
        /** The geocoder gave no address (no answer in time, or none for the position). */
        GEOCODING_ERROR,
        /** Not in a cache, and loading from the network is denied. */
        NETWORK_DENIED,
        UNKNOWN
    }

    private final FailType type;
    private final Throwable cause;

    public FailReason(FailType type, Throwable cause) {
        this.type = type;
        this.cause = cause;
    }

    public FailType getType() {
        return type;
    }

    public Throwable getCause() {
        return cause;
    }
}
