package com.alretia.tantan.iov.app.webserver.task;

import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.url.CarWebUrl;

/**
 * 超强防盗开关
 */
public class CarPrtSetTask extends BaseTask {
    public CarPrtSetTask(boolean isAsync, BodyJO body, MyAppServerCallBack<ResJO> callBack) {
        super(TaskType.POST, CarWebUrl.CAR_PRT_SET, isAsync, body, callBack, null);
    }


    /**
     * open defaults to 0, so the switch is sent as off unless the caller sets it.
     */
    public static class BodyJO {
        public String carId;
        //是否开启 0:关闭
        public int open = 0;
    }


    /**
     * Empty response type: no reply fields are read.
     */
    public static final class ResJO {
    }
}
