/*
 * Sends a car's details by POST to the add-car endpoint and attaches a processor that stores the
 * car list returned in the reply for the current user. The callback expects that list as ArrayList
 * of CarInfoEntity.
 */
package com.alretia.tantan.iov.app.webserver.task;

import com.alretia.tantan.iov.app.sys.AppHelper;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.tantan.iov.app.webserver.url.CarWebUrl;
import com.cc680.http.processor.BaseProcessor;

import java.util.ArrayList;

public class AddCarTask extends BaseTask {

    public AddCarTask(boolean isAsync, CarInfoEntity carInfo, MyAppServerCallBack<ArrayList<CarInfoEntity>> callBack) {
        super(TaskType.POST, CarWebUrl.ADD_CAR_200, isAsync, carInfo, callBack, new AddCarTaskProcessor());
    }

    /**
     * Saves the whole list under AppHelper's current user id, then returns the same list object
     * unchanged.
     */
    private static class AddCarTaskProcessor implements BaseProcessor<ArrayList<CarInfoEntity>, ArrayList<CarInfoEntity>> {
        @Override
        public ArrayList<CarInfoEntity> onProcessor(ArrayList<CarInfoEntity> s) {
            AppHelper.getInstance().getCarListData().saveCarListData(s, AppHelper.getInstance().getUserId());
            return s;
        }
    }
}
