// Stand-in for the cc680 HTTP client (no registry serves it): the callback of one request.
package com.cc680.http.callback;

/**
 * What a request reports, on the main thread for an asynchronous request: onSucceed with the
 * reply's data read as ModelT, onError with the reply's error code and message, onFailed when no
 * reply could be had or read; then onFinal. authToken hands on a token the reply carries;
 * zoomAuthCheck tells that the login is no longer valid.
 */
public abstract class BaseCallback<ModelT> {

    public abstract void onError(int errorCode, String errorMessage);

    public abstract void onFailed(Throwable e);

    public abstract void onSucceed(ModelT obj);

    public void onCanceled() {
    }

    public void onFinal() {
    }

    public void zoomAuthCheck(String errorMessage) {
    }

    public void authToken(String token) {
    }
}
