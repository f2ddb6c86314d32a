package com.alretia.tantan.iov.app.webserver.task;

import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.processor.SaveCarTaskProcessor;
import com.alretia.tantan.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.tantan.iov.app.webserver.url.CarWebUrl;

import java.util.ArrayList;

public class GetCarListTask extends BaseTask {

    /**
     * Fetches the full car list with no body. SaveCarTaskProcessor handles it the same way as
     * after bind or delete.
     */
    public GetCarListTask(boolean isAsync, MyAppServerCallBack<ArrayList<CarInfoEntity>> callBack) {
        super(TaskType.GET, CarWebUrl.CAR_LST, isAsync, null, callBack, new SaveCarTaskProcessor());
    }
}
