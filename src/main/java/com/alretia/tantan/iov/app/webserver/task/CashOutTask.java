package com.alretia.tantan.iov.app.webserver.task;

import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.url.UserWebUrl;

public class CashOutTask extends BaseTask {

    public CashOutTask(boolean isAsync, BodyJO body, MyAppServerCallBack<ResJO> callBack) {
        super(TaskType.POST, UserWebUrl.CASH_OUT, isAsync, body, callBack, null);
    }

    public static class BodyJO {
        //支付类型 2微信 1支付宝
        public int payType;
        public String money;
        /**
         * These are the allowed values for payType, using the same codes as CashBindTask.
         */
        public static final int A_LI = 1;
        public static final int WEI_XIN = 2;
    }

    public static class ResJO {

    }
}
