/*
 * POSTs a device id, a device type and a list of parameter names to EYE_SETTING. The reply carries
 * a status int and a YunYanSetting object for the callback.
 */
package com.alretia.tantan.iov.app.webserver.task;

import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.result.three.YunYanSetting;
import com.alretia.tantan.iov.app.webserver.url.CarWebUrl;

import java.util.List;

public class GetEyeSettingTask extends BaseTask {
    public GetEyeSettingTask(boolean isNeedLoading, BodyJO bodyJO, MyAppServerCallBack<ResJO> serverCallBack) {
        super(TaskType.POST, CarWebUrl.EYE_SETTING, isNeedLoading, bodyJO, serverCallBack, null);
    }

    public static final class BodyJO {
        public String din;
        public int deviceType;
        /**
         * Names of the settings being asked for, handed over exactly as the caller builds the
         * list.
         */
        public List<String> paramNames;
    }

    public static class ResJO {
        /**
         * Status code from the reply; this file does not interpret it.
         */
        public int status;
        public YunYanSetting data;
    }
}
