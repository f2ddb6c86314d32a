/*
 * Holds one message switch's name, content, int type and int state, plus type codes; isCheck turns
 * the state into a boolean.
 */
package com.alretia.tantan.iov.app.webserver.result.user;

public class MessageSwitch {

    public String msgSwitchContent;
    public int switchStatic;
    public int msgType;
    public String msgSwitchName;

    public static final int WU_RAO = 0;
    public static final int XI_TONG = 1;
    public static final int YUN_WEI = 2;
    public static final int DIAN_HUO = 3;
    public static final int XING_CHEN = 4;
    public static final int EVERDAY_XING_CHEN = 5;
    public static final int PENG_ZHUANG = 7;
    public static final int HUO_DONG = 8;
    public static final int GAO_JING = 9;

    /**
     * True only when switchStatic is exactly 1; 0, 2 or any other value reads as unchecked.
     */
    public boolean isCheck() {
        return switchStatic == 1;
    }
}
