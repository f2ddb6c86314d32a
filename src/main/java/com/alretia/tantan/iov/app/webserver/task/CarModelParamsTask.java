package com.alretia.tantan.iov.app.webserver.task;

import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.result.car.CarModelParams;
import com.alretia.tantan.iov.app.webserver.url.CarWebUrl;

import java.util.ArrayList;

/**
 * 获取车辆机型参数
 */
public class CarModelParamsTask extends BaseTask {

    /**
     * GET with carId and modelId. The reply is a list of CarModelParams, and there is no
     * processor.
     */
    public CarModelParamsTask(boolean isAsync, BodyJO body, MyAppServerCallBack<ArrayList<CarModelParams>> callBack) {
        super(TaskType.GET, CarWebUrl.CAR_MODEL_PARAMS, isAsync, body, callBack, null);
    }


    public static class BodyJO {
        public String carId;
        //机型id
        public String modelId;
    }


}
