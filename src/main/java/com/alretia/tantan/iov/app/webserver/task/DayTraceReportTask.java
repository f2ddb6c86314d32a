package com.alretia.tantan.iov.app.webserver.task;

import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.result.three.DayTraceReport;
import com.alretia.tantan.iov.app.webserver.url.CarWebUrl;

import java.util.ArrayList;

/**
 * 获取行车报告
 */
public class DayTraceReportTask extends BaseTask {

    public DayTraceReportTask(boolean isAsync, BodyJO body, MyAppServerCallBack<DayTraceReport> callBack) {
        super(TaskType.POST, CarWebUrl.TRACE_REPORT, isAsync, body, callBack, null);
    }

    /**
     * The body nests a Params object holding an offset, a start time, an end time and a list of
     * start and end pairs, each tagged with a did, alongside the report time and type.
     */
    public static class BodyJO {
        public long reportTime;
        public int reportType;
        public Params params;

        public static class Params {
            public long offSetTime;
            public long startTime;
            public long endTime;

            public ArrayList<TraceTimeDtos> traceTimeDtos;

            private class TraceTimeDtos {
                public long startTime;
                public long endTime;
                public String did;
            }
        }
    }
}
