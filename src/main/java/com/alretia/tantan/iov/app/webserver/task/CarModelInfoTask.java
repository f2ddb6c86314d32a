package com.alretia.tantan.iov.app.webserver.task;

import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.result.car.CarModelEntity;
import com.alretia.tantan.iov.app.webserver.url.CarWebUrl;
import com.cc680.http.processor.BaseProcessor;

import java.util.ArrayList;

public class CarModelInfoTask extends BaseTask {


    public CarModelInfoTask(boolean isAsync, MyAppServerCallBack<ArrayList<CarModelEntity>> callBack) {
        super(TaskType.GET, CarWebUrl.CAR_MODEL_INFO, isAsync, null, callBack, new CarModelInfoTaskProcessor());
    }

    public CarModelInfoTask(boolean isAsync, BodyJOBrand body, MyAppServerCallBack<ArrayList<CarModelEntity>> callBack) {
        super(TaskType.GET, CarWebUrl.CAR_MODEL_INFO, isAsync, body, callBack, new CarModelInfoTaskProcessor());
    }

    public CarModelInfoTask(boolean isAsync, BodyJOFamily body, MyAppServerCallBack<ArrayList<CarModelEntity>> callBack) {
        super(TaskType.GET, CarWebUrl.CAR_MODEL_INFO, isAsync, body, callBack, new CarModelInfoTaskProcessor());
    }

    /**
     * Returns its input unchanged, null included, so the reply reaches the callback as it arrives
     * here.
     */
    private static class CarModelInfoTaskProcessor implements BaseProcessor<ArrayList<CarModelEntity>, ArrayList<CarModelEntity>> {

        @Override
        public ArrayList<CarModelEntity> onProcessor(ArrayList<CarModelEntity> s) {
            return s;
        }
    }


    /**
     * The brand and family bodies each carry one field, and each constructor takes one body, so a
     * request filters by brand or by family, never by both.
     */
    public static class BodyJOBrand {
        public String brand;
    }

    public static class BodyJOFamily {
        public String family;
    }
}
