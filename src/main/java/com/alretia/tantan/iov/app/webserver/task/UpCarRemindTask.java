/*
 * Posts reminder settings to UP_CAR_REMIND: BodyJO holds an int type, an int remindMile and two
 * long dates, remindYearDate and remindSafeDate; ResJO is empty, so nothing is read back for the
 * callback.
 */
package com.alretia.tantan.iov.app.webserver.task;

import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.url.CarWebUrl;

public class UpCarRemindTask extends BaseTask {
    public UpCarRemindTask(boolean isCache, BodyJO body,
                           MyAppServerCallBack<ResJO> callbackListener) {
        super(TaskType.POST, CarWebUrl.UP_CAR_REMIND, isCache, body, callbackListener,  null);
    }

    public static class ResJO {}

    public static class BodyJO {
        public int type;
        public int remindMile;
        public long remindYearDate;
        public long remindSafeDate;
    }
}
