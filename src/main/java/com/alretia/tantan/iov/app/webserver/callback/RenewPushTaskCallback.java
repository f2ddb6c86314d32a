/*
 * Callback for the RenewPushTask response whose error, failure and success handlers all return
 * without doing anything, so callers get no result from a push renewal.
 */
package com.alretia.tantan.iov.app.webserver.callback;

import com.alretia.tantan.iov.app.webserver.task.RenewPushTask;
import com.cc680.http.callback.BaseCallback;

public class RenewPushTaskCallback extends BaseCallback<RenewPushTask.ResJO> {
    @Override
    public void onError(int errorCode, String errorMessage) {

    }

    @Override
    public void onFailed(Throwable e) {

    }

    @Override
    public void onSucceed(RenewPushTask.ResJO resJO) {
        //不需要返回
    }

}
