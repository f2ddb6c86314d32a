package com.alretia.tantan.iov.app.webserver.request;

/**
 * 更新消息列表
 */
public class MessageListDto {

    //用户Id
    public String userId;
    //消息类型 2.动态 3.系统通知 4.云眼
    public int msgType;
    //客户端新增 开始时间
    public Long startTime;
    //客户端新增 结束时间
    public Long endTime;
    //客户端每页最后一条message上的msgTime
    public String pageTime;
}
