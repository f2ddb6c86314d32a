/*
 * Groups one token record per push channel, six fields in all; a channel stays null until
 * assigned.
 */
package com.alretia.tantan.iov.app.push.model;

public class PushInfo {
    public PushTokenInfo jpush;
    public PushTokenInfo getui;
    public PushTokenInfo xinge;
    public PushTokenInfo huawei;
    public PushTokenInfo xiaomi;
    public PushTokenInfo umeng;
}
