package com.alretia.tantan.iov.app.webserver.task;

import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.processor.SaveCarTaskProcessor;
import com.alretia.tantan.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.tantan.iov.app.webserver.url.CarWebUrl;

import java.util.ArrayList;

public class BindCarTask extends BaseTask {

    public BindCarTask(boolean isAsync, BodyJO request, MyAppServerCallBack<ArrayList<CarInfoEntity>> callBack) {
        super(TaskType.POST, CarWebUrl.BIND_CAR, isAsync, request, callBack, new SaveCarTaskProcessor());
    }

    /**
     * loseWarning defaults to 1 and dvcCategory defaults to 0, so the reminder is on unless the
     * caller sets loseWarning to 0.
     */
    public static class BodyJO {
        //车辆id
        public String carId;
        //终端din
        public String din;
        //终端sn
        public String sn;
        //1:开启丢车提醒。0:不开启
        public int loseWarning = 1;
        //设备分类
        public int dvcCategory;
    }
}
