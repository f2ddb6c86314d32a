/*
 * Posts without a body to TRACE_CALENDAR and maps the reply into ResJO, whose calendars field is a
 * list of TraceCalendar entries; no post-processor is passed, so the callback gets ResJO directly.
 */
package com.alretia.tantan.iov.app.webserver.task;

import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.result.TraceCalendar;
import com.alretia.tantan.iov.app.webserver.url.CarWebUrl;

import java.util.ArrayList;

public class TraceCalendarTask extends BaseTask {
    public TraceCalendarTask(boolean isCache, MyAppServerCallBack<ResJO> callbackListener) {
        super(TaskType.POST, CarWebUrl.TRACE_CALENDAR, isCache, null, callbackListener, null);
    }

    public static class ResJO {
        public ArrayList<TraceCalendar> calendars;
    }
}
