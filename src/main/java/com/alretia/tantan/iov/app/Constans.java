/*
 * Distinct integer codes, 1 to 5, naming invalidation types such as register or password update,
 * for callers to pass around and compare.
 */
package com.alretia.tantan.iov.app;

public class Constans {

    public static final int INVALIDATION_TYPE_REGISTER          = 1;
    public static final int INVALIDATION_TYPE_UPT_OR_FORGET_PSW = 2;
    public static final int INVALIDATION_TYPE_UPDATE_BIND_MOBILE = 3;
    public static final int INVALIDATION_TYPE_BIND_MOBILE = 4;
    public static final int INVALIDATION_TYPE_GESTRUE_UPDATE = 5;
}
