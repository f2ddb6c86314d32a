package com.alretia.tantan.iov.app.webserver.task;

import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.url.UserWebUrl;

public class CashBindTask extends BaseTask {

    public CashBindTask(boolean isAsync, BodyJO body, MyAppServerCallBack<ResJO> callBack) {
        super(TaskType.POST, UserWebUrl.CASH_BIND_UP, isAsync, body, callBack, null);
    }

    public static class BodyJO {
        //支付类型 2微信 1支付宝
        public int payType;
        //授权码
        public String authCode;
        // 绑定状态 0:解绑 1绑定
        public int bindStatus;

        /**
         * These are the allowed values for payType, matching the codes noted above.
         */
        public static final int A_LI = 1;
        public static final int WEI_XIN = 2;
    }

    public static class ResJO {
    }
}
