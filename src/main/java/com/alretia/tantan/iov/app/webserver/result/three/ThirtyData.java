/*
 * Holds a DayList list with max distance and oil, which default to 100 and 20.
 */
package com.alretia.tantan.iov.app.webserver.result.three;

import java.util.ArrayList;

/**
 * 30天内数据，折线图需要使用
 */
public class ThirtyData {
    public float maxDistance = 100;
    public float maxOil = 20;
    public ArrayList<DayList> dayList;
}
