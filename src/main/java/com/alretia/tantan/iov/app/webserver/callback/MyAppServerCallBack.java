/*
 * Abstract base for server callbacks that return a ModelT: subclasses must handle error, failure
 * and success, while cancel and final are no-ops. Two hooks call into the AppHelper singleton.
 */
package com.alretia.tantan.iov.app.webserver.callback;

import com.alretia.tantan.iov.app.sys.AppHelper;
import com.cc680.http.callback.BaseCallback;

public abstract class MyAppServerCallBack<ModelT> extends BaseCallback<ModelT> {

    @Override
    public abstract void onError(int errorCode, String errorMessage);

    @Override
    public void onCanceled() {
    }

    @Override
    public abstract void onFailed(Throwable obj);

    @Override
    public void onFinal() {

    }

    @Override
    public abstract void onSucceed(ModelT obj);

    @Override
    public void zoomAuthCheck(String errorMessage) {
        // Passes the server's message to the network manager's checksum-invalid handler.
        AppHelper.getInstance().getNetworkManager().onChecksumInvalid(errorMessage);
    }

    /**
     * 保存本地登录token
     */
    @Override
    public void authToken(String token) {
        // Stores the token the server returned as the local login token.
        AppHelper.getInstance().saveLoginToken(token);
    }

}
