/*
 * Empty marker object; CarRecognizeActivity.onEventMainThread resets its form when one arrives.
 */
package com.alretia.tantan.iov.app.car.recognize;

public class RecBack {
}
