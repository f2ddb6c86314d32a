/*
 * Base for the web service classes: holds the context given at construction and exposes
 * AppHelper's singleton and its user id to subclasses.
 */
package com.alretia.tantan.iov.app.webserver;

import android.content.Context;

import com.alretia.tantan.iov.app.sys.AppHelper;

public abstract class WebService {
    private final Context mContext;

    protected WebService(Context context) {
        mContext = context;
    }

    protected Context getContext() {
        return mContext;
    }

    protected AppHelper getAppHelper() {
        return AppHelper.getInstance();
    }

    protected String getUserId() {
        return AppHelper.getInstance().getUserId();
    }
}
