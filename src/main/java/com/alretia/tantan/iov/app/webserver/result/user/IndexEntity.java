/*
 * Flat public-field holder with no methods. It carries a car id, position, direction and gps time,
 * an int engine state with its text, string totals and cost, and double month figures. It also
 * holds int points counters and two IndexDynamicCard lists.
 */
package com.alretia.tantan.iov.app.webserver.result.user;

import java.util.ArrayList;

public class IndexEntity {
    // 发动机状态
    public int acc;
    public String address;
    public String carId;
    // 发动机状态描述
    public String accDes;
    public String totalDuration;
    public String totalDistance;
    public long gpsTime;
    public double longitude;
    public double latitude;
    public int days;
    public int gpsStronger;
    public String cost;
    public double direction;
    public double monthDistance;
    public double monthDuration;
    // 通知卡片列表
    public ArrayList<IndexDynamicCard> noticeCardArrs;
    // 百科一栏的卡片列表
    public ArrayList<IndexDynamicCard> carIndexDtoArrs;
    public int reportPoints;
    public int totalIndexNumber;
    public int totalPoints;
    public int todayPoints;
}
