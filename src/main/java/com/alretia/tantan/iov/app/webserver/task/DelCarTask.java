package com.alretia.tantan.iov.app.webserver.task;

import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.processor.SaveCarTaskProcessor;
import com.alretia.tantan.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.tantan.iov.app.webserver.url.CarWebUrl;

import java.util.ArrayList;

public class DelCarTask extends BaseTask {
    /**
     * Returns the updated car list, which SaveCarTaskProcessor handles like the lists from bind
     * and list fetch.
     */
    public DelCarTask(boolean isAsync, BodyJO body, MyAppServerCallBack<ArrayList<CarInfoEntity>> callBack) {
        super(TaskType.GET, CarWebUrl.DEL_CAR, isAsync, body, callBack, new SaveCarTaskProcessor());
    }

    public static class BodyJO {
        public String carId;
    }
}
