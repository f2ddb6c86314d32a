/*
 * Holds one longitude/latitude pair as two public, mutable doubles.
 */
package com.alretia.tantan.iov.app.sensor.entity;

public class Gps{
    public double longitude; //经纬度
    public double latitude;
}
