/*
 * Holds six distinct int codes, 0 through 5 in declaration order, and has no other members.
 */
package com.alretia.tantan.iov.app.webserver.result.three;

/**
 * 发动机状态常量
 */
public class AccState {
    public static final int XI_HUO = 0;
    public static final int DRIVING = 1;
    public static final int OUT_LINE = 2;
    public static final int ON_ON_LINE = 3;
    public static final int BA_CHU = 4;
    public static final int DELETE = 5;
}
