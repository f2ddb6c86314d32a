/*
 * Holds a card's text, icon, jump link, name and int type, plus two type codes.
 */
package com.alretia.tantan.iov.app.webserver.result.user;

public class IndexDynamicCard {

    // 动态卡片类型，0: 普通卡片，1：通知卡片
    public static final int NORMAL_CARD = 0;
    public static final int NOCATION_CARD = 1;

    public String context;
    public String icon;
    public String jumpUrl;
    public String name;
    public int type;
}
