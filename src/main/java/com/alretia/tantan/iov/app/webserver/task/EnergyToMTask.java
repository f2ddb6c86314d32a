package com.alretia.tantan.iov.app.webserver.task;

import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.url.StarWebUrl;

public class EnergyToMTask extends BaseTask {

    public EnergyToMTask(boolean isAsync, BodyJO body, MyAppServerCallBack<ResJO> callBack) {
        super(TaskType.POST, StarWebUrl.ENERGY_TO_M, isAsync, body, callBack, null);
    }


    public static final class ResJO {
    }

    /**
     * stoneEnergy is a long and machineTime is an int. Both are posted as body fields.
     */
    public static class BodyJO {
        public long stoneEnergy;//石头能量
        public int machineTime;//时间
    }
}
