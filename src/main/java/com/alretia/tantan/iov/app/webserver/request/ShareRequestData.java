/*
 * Every numeric field is boxed, so an unset field stays null instead of becoming zero.
 */
package com.alretia.tantan.iov.app.webserver.request;

public class ShareRequestData {
    public Long happenTime;//事件发生时间
    public String address;//地址
    public String street;//街道名称
    public Long startTime;//行程开始时间
    public Long endTime;//行程结束时间
    public Double longitude;
    public Double latitude;
    public Integer duration;//行程时长
}
