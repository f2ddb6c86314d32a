/*
 * Fetches the user's profile with a GET to USR_INFO. A processor handed to BaseTask saves the
 * parsed ResJO into AppHelper's user data and then returns the same object unchanged for the
 * callback.
 */
package com.alretia.tantan.iov.app.webserver.task;

import com.alretia.tantan.iov.app.sys.AppHelper;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.result.user.UserInfoEntity;
import com.alretia.tantan.iov.app.webserver.url.UserWebUrl;
import com.cc680.http.processor.BaseProcessor;

public class GetUserInfoTask extends BaseTask {

    public GetUserInfoTask(boolean isNeedLoading, MyAppServerCallBack serverCallBack) {
        // The callback is a raw type, so the compiler does not tie it to ResJO.
        super(TaskType.GET, UserWebUrl.USR_INFO, isNeedLoading, null, serverCallBack, new GetUserInfoTaskProcessor());
    }


    public static final class ResJO extends UserInfoEntity {

    }


    /**
     * Input and output types are both ResJO, so the processor passes on the object it receives.
     */
    private static class GetUserInfoTaskProcessor implements BaseProcessor<ResJO, ResJO> {

        @Override
        public ResJO onProcessor(ResJO data) {
            // Side effect before returning: the data is stored through AppHelper's user data, and
            // a null value is handed on as is.
            AppHelper.getInstance().getUserData().saveUserData(data);
            return data;
        }
    }
}
