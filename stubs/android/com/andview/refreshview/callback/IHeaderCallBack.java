// Replacement for XRefreshView's header contract: a custom header that implements it is told the refresh state.
package com.andview.refreshview.callback;

public interface IHeaderCallBack {
    void onStateNormal();

    void onStateReady();

    void onStateRefreshing();

    void onStateFinish(boolean success);
}
