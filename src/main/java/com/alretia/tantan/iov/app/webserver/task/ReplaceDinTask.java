/*
 * POSTs a device id, a serial number, a device category and a lose-warning value to REPLACE_DIN.
 * The reply list of CarInfoEntity passes through SaveCarTaskProcessor before reaching the
 * callback.
 */
package com.alretia.tantan.iov.app.webserver.task;

import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.processor.SaveCarTaskProcessor;
import com.alretia.tantan.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.tantan.iov.app.webserver.url.CarWebUrl;

import java.util.ArrayList;

public class ReplaceDinTask extends BaseTask {

    public ReplaceDinTask(boolean isNeedLoading, BodyJO bodyJO, MyAppServerCallBack<ArrayList<CarInfoEntity>> callBack) {
        // SaveCarTaskProcessor is supplied as the processor, unlike most tasks here, which pass
        // null.
        super(TaskType.POST, CarWebUrl.REPLACE_DIN, isNeedLoading, bodyJO, callBack, new SaveCarTaskProcessor());
    }

    /**
     * loseWarning starts at 1, so the request sends 1 unless the caller changes it; dvcCategory
     * defaults to 0.
     */
    public static class BodyJO {
        /**
         * 车机序列号
         */
        public String din;
        /**
         * 序列号
         */
        public String sn;
        /**
         * 设备类型
         */
        public int dvcCategory;
        // 失联告警
        public int loseWarning = 1;
    }
}
