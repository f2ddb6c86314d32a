package com.alretia.tantan.iov.app.webserver.result.three;

/**
 * Latest message per type with its count; msgType uses 1 and 2 as commented below.
 */
public class MessageIndex {
    public String msgId;
    // 消息类型， 1:系统 2:运营
    public int msgType;
    // 消息标题
    public String title;
    // 消息icon
    public String icon;
    // 消息内容
    public String content;
    // 跳转链接
    public String jumpUrl;
    // 消息时间
    public long messageTime;
    // 车辆id
    public String carId;
    // 是否接收消息 1:接收 0:不接收
    public int msgSwitch;
    // 消息数量
    public int redNum;
}
