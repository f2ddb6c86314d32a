package com.alretia.tantan.iov.app.webserver.task;

import com.alretia.tantan.iov.app.calendar.DateEntity;
import com.alretia.tantan.iov.app.calendar.MonthEntity;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.url.CarWebUrl;

import java.util.ArrayList;

/**
 * 获取日历
 */
public class CalendarListTask extends BaseTask {
    public static final int type_1 = 1;
    public static final int type_2 = 2;

    public CalendarListTask(boolean isAsync, BodyJO body, MyAppServerCallBack<ResJO> callBack) {
        super(TaskType.POST, CarWebUrl.CALENDAR_LIST, isAsync, body, callBack, null);
    }

    /**
     * 以月为单位返回日历，type 参数未使用
     */
    public CalendarListTask(boolean isAsync, int type, BodyJO body, MyAppServerCallBack<MonthResJO> callBack) {
        super(TaskType.POST, CarWebUrl.CALENDAR_LIST, isAsync, body, callBack, null);
    }

    /**
     * Neither constructor sets reportType, so the caller has to choose it to match the reply type
     * its callback expects.
     */
    public static class BodyJO {
        public long startTime;
        public long endTime;
        // 1:按月 2:按日
        public int reportType;
    }


    /**
     * This is the reply shape read by the second constructor's callback; ResJO is read by the
     * first.
     */
    public static class MonthResJO {
        public ArrayList<MonthEntity> calendars;
    }


    public static class ResJO {
        public ArrayList<DateEntity> calendars;
    }
}
