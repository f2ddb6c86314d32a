package com.alretia.tantan.iov.app.webserver.task;

import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.url.CarWebUrl;

/**
 * 车辆年审
 */
public class CarYearCheckTask extends BaseTask {
    /**
     * GET for one car by carId. ResJO is empty, so no reply fields are read.
     */
    public CarYearCheckTask(boolean isAsync, BodyJO body, MyAppServerCallBack<ResJO> callBack) {
        super(TaskType.GET, CarWebUrl.CAR_YEAR_CHECK, isAsync, body, callBack, null);
    }


    public static class BodyJO {
        public String carId;
    }


    public static final class ResJO {
    }
}
