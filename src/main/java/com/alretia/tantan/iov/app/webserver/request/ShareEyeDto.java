/*
 * Serializable request body for a share action, carrying platform, media type, link, text, time
 * range and position. Each convenience constructor fills only the fields of its case. The
 * no-argument one leaves every field at its default.
 */
package com.alretia.tantan.iov.app.webserver.request;

import java.io.Serializable;

public class ShareEyeDto implements Serializable {

    public int sharePlatform;//分享平台(0:微信,1:QQ,2:微博,3:alert)
    public int mediaType;//照片(1) 行程分享(2)
    public String mediaUrl;//分享到第三方平台使用的完整地址
    public String subject;//分享标题
    public String content;//分享内容

    public long makeTime;//拍照时间
    public long traceStartTime = 0;//行程视频、行程分享开始时间
    public long traceEndTime = 0;//行程视频、行程分享结束时间   为0就是至今，必须要传

    public double lat;
    public double lng;
    public String shareAddress;//分享地址名称

    public ShareEyeDto(){}

    /**
     * Sets mediaType 2 and puts the whole time range on one timestamp; x becomes lat and y becomes
     * lng.
     */
    public ShareEyeDto(double x, double y, long time, String address){
        this.mediaType = 2;
        this.lat = x;
        this.lng = y;
        this.makeTime = time;
        this.traceStartTime = time;
        this.traceEndTime = time;
        this.shareAddress = address;
    }

    /**
     * Sets mediaType 1 and uses the start time as the capture time.
     */
    public ShareEyeDto(long startTime,long endTime){
        this.mediaType = 1;
        this.makeTime = startTime;
        this.traceStartTime = startTime;
        this.traceEndTime = endTime;
    }
}
