/*
 * Posts BodyJO, an int deviceType plus din and deviceParameter strings, to the car SET_EYE
 * endpoint with no post-processor; ResJO declares no fields, so nothing from the response is
 * mapped for the callback.
 */
package com.alretia.tantan.iov.app.webserver.task;

import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.url.CarWebUrl;

public class SetEyeSettingTask extends BaseTask {
    public SetEyeSettingTask(boolean isCache, BodyJO body,
                             MyAppServerCallBack<ResJO> callbackListener) {
        super(TaskType.POST, CarWebUrl.SET_EYE, isCache, body, callbackListener,  null);
    }

    public static final class BodyJO {
        public int deviceType;
        public String din;
        public String deviceParameter;
    }

    public static final class ResJO {
    }
}
