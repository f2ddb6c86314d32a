/*
 * Checks a car by licence plate through a GET to CarWebUrl.VALID_CAR, which maps to the
 * validCarVersion path. The response type holds a list of ValidModelInfo, and no processor is
 * passed.
 */
package com.alretia.tantan.iov.app.webserver.task;

import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.result.car.ValidModelInfo;
import com.alretia.tantan.iov.app.webserver.url.CarWebUrl;

import java.util.ArrayList;

public class ValidCarTask extends BaseTask {

    public ValidCarTask(boolean cancelabled, BodyJO bodyJO, MyAppServerCallBack<ResJO> callBack) {
        super(TaskType.GET, CarWebUrl.VALID_CAR,
                cancelabled, bodyJO, callBack, null);
    }

    public static class BodyJO {
        public String lisence; //要修改的车牌号
    }

    public static class ResJO {
        public ArrayList<ValidModelInfo> modelInfoArrs;
    }
}
