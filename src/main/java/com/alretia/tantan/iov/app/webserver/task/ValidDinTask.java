/*
 * Validates din together with sn via POST to CarWebUrl.VALID_DIN, and exposes the server's status
 * only through isError.
 */
package com.alretia.tantan.iov.app.webserver.task;

import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.url.CarWebUrl;

public class ValidDinTask extends BaseTask {

    public ValidDinTask(boolean cancelabled, BodyJO bodyJO, MyAppServerCallBack<ResJO> callBack) {
        super(TaskType.POST, CarWebUrl.VALID_DIN,
                cancelabled, bodyJO, callBack, null);
    }

    public static class BodyJO {
        public String din;
        public String sn;
    }

    public static class ResJO {
        //0 效验成功
        //42008 din激活次数超过最大值50次，DIN不可用，请更换DIN
        //42010 DIN不能偶最后一位不为0或者1
        //42014 Din不在din库中。
        //42089 DIN状态已经使用
        //-1 其他错误
        private int status;

        /**
         * True only for -1. A rejection code such as 42008 and the success code 0 both give false,
         * so this check alone does not separate success from the listed rejections.
         */
        public boolean isError() {
            return status == -1;
        }
    }
}
