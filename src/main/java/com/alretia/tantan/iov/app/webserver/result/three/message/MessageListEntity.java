/*
 * Serializable list entry pairing a MessageContent with its id, time, type and sub-type.
 */
package com.alretia.tantan.iov.app.webserver.result.three.message;

import java.io.Serializable;

public class MessageListEntity implements Serializable {
    public MessageContent msgContent;
    public String msgId;
    public long msgTime;
    public int msgType;
    public int subMsgType;
}
