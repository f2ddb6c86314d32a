/*
 * Sends a GET to UN_BIND with the carId held in BodyJO and attaches a new SaveCarTaskProcessor,
 * the same processor type UptCarTask uses; the callback is typed for an ArrayList of CarInfoEntity
 * rather than an empty result.
 */
package com.alretia.tantan.iov.app.webserver.task;

import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.processor.SaveCarTaskProcessor;
import com.alretia.tantan.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.tantan.iov.app.webserver.url.CarWebUrl;

import java.util.ArrayList;

public class UnbindCarTask extends BaseTask {

    public UnbindCarTask(boolean isCache, BodyJO bodyJO,
                         MyAppServerCallBack<ArrayList<CarInfoEntity>> callbackListener) {
        super(TaskType.GET, CarWebUrl.UN_BIND, isCache, bodyJO, callbackListener, new SaveCarTaskProcessor());
    }

    public static class BodyJO {
        public String carId;
    }
}
