/*
 * Names a target screen by one of the FRAGMENT_ codes 1 to 5, plus an optional int type. The -1
 * initializer on fragment is always overwritten by either constructor, and the one-argument
 * constructor leaves type at 0.
 */
package com.alretia.tantan.iov.app.event;

public class FragmentChangeEvent {
    public static final int FRAGMENT_EYE = 1;
    public static final int FRAGMENT_TF = 2;
    public static final int FRAGMENT_YUN = 3;
    public static final int FRAGMENT_LOCAL = 4;
    public static final int FRAGMENT_SETTING = 5;

    public int fragment = -1;
    public int type;

    public FragmentChangeEvent(int fragment) {
        this.fragment = fragment;
    }

    public FragmentChangeEvent(int fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }
}
