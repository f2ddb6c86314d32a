/*
 * Serializable payload for one message, read through MessageListEntity.msgContent. It holds text
 * fields, start and end times, a position, a string score with six float sub-scores, and two lists
 * of inner-class items: condensed title-value rows and titled jump buttons.
 */
package com.alretia.tantan.iov.app.webserver.result.three.message;

import java.io.Serializable;
import java.util.ArrayList;

public class MessageContent implements Serializable {
    public String icon;
    public String title;
    public String subTitle;
    public String content;
    public long startTime;
    public long endTime;
    public String distance;
    public String stone;
    public String jumpUrl;
    public double latitude;
    public double longitude;
    public String score;
    public String batteryVoltage;
    public ArrayList<ContentList> contentList;
    public ArrayList<ButtonList> buttonList;
    public float xsskScore;
    public float phjsScore;
    public float zylzyScore;
    public float xssdScore;
    public float dlfxzsScore;
    public float pljsScore;
    public String traceCount;

    public String appMapImgPath;
    /**
     * 精简内容
     */
    public class ContentList implements Serializable {
        public String title;
        public String value;
    }

    /**
     * 按钮列表
     */
    public class ButtonList implements Serializable {
        public String title;
        public String jumpUrl;
    }


}
