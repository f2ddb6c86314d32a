/*
 * Bundles a day string, string totals, a string score with six float sub-scores, an int hasData
 * and a DayTrace list.
 */
package com.alretia.tantan.iov.app.webserver.result.three;

import com.alretia.tantan.iov.app.webserver.task.DayTraceReportTask;

import java.util.ArrayList;

public class DayTraceReport {

    public String day;
    public String distance;
    public String duration;
    public String avgSpeed;
    public String oil;
    public String oilPrice;
    public String score;
    /**
     * These six sub-scores share their names with RadarEntity's float fields.
     */
    public float xsskScore;
    public float phjsScore;
    public float zylzyScore;
    public float xssdScore;
    public float dlfxzsScore;
    public float pljsScore;
    public int hasData;
    public ArrayList<DayTrace> traces;
    // 本地保存，不是响应的参数
    public DayTraceReportTask.BodyJO.Params params;
}
