/*
 * Three car states as an enum: normal, no fire, or no GPS.
 */
package com.alretia.tantan.iov.app.car.data;

public enum CarState {
    NORMAL,
    NO_FIRE,
    NO_GPS
}
