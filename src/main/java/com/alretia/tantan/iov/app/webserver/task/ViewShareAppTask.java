/*
 * Fetches share content by shareId with a GET to UserWebUrl.VIEW_SHARE_APP. The callback is typed
 * to WeiXinShareData directly instead of a nested ResJO, and no processor is passed.
 */
package com.alretia.tantan.iov.app.webserver.task;

import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.url.UserWebUrl;
import com.alretia.tantan.iov.app.webview.data.WeiXinShareData;

public class ViewShareAppTask extends BaseTask {

    public ViewShareAppTask(boolean cancelabled, BodyJO bodyJO, MyAppServerCallBack<WeiXinShareData> callBack) {
        super(TaskType.GET, UserWebUrl.VIEW_SHARE_APP,
                cancelabled, bodyJO, callBack, null);
    }

    public static class BodyJO {
        public String shareId; //分享信息
    }
}
