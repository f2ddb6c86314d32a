/*
 * Sends a bodiless GET to the car STOP_CAR_DYNAMIC_SHARE endpoint; the empty ResJO means no
 * response fields are read back for the callback.
 */
package com.alretia.tantan.iov.app.webserver.task;

import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.url.CarWebUrl;

public class StopCarDynamicShareTask extends BaseTask {
    public StopCarDynamicShareTask(boolean isCache, MyAppServerCallBack<ResJO> callbackListener) {
        super(TaskType.GET, CarWebUrl.STOP_CAR_DYNAMIC_SHARE, isCache, null, callbackListener, null);
    }

    public static final class ResJO {}
}
