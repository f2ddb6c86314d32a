package com.alretia.tantan.iov.app.webserver.result;

/**
 * Fields start as empty strings, so a missing value reads as empty, not null.
 */
public class YunWifi {
    /**
     *{
     "wifi": "abc",
     "deviceId": "device-id",
     "name": "doc"
     }
     */

    public String wifi = "";
    public String deviceId = "";
    public String name = "";
}
