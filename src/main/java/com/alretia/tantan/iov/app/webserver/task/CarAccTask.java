package com.alretia.tantan.iov.app.webserver.task;

import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.url.CarWebUrl;

/**
 * 获取车辆ACC状态
 */
public class CarAccTask extends BaseTask {

    /**
     * GET keyed by the terminal din. The ACC state comes back as an int status.
     */
    public CarAccTask(boolean isAsync, BodyJO body, MyAppServerCallBack<ResJO> callBack) {
        super(TaskType.GET, CarWebUrl.CAR_ACC_STATE, isAsync, body, callBack, null);
    }

    public static class BodyJO {
        public String din;
    }

    public static final class ResJO {
        public int status;
    }
}
