/*
 * Names two queue orders: first-in-first-out and last-in-first-out.
 */
package com.alretia.tantan.com.zoom.android.geocoding.addressloader;

public enum QueueProcessingType {
    FIFO, LIFO
}
