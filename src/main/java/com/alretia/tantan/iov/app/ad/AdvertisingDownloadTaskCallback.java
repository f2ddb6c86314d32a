/*
 * Empty default callbacks; callers override only the outcomes they need.
 */
package com.alretia.tantan.iov.app.ad;

import java.io.File;

import org.apache.http.Header;

public class AdvertisingDownloadTaskCallback {

    public void onSuccess(int statusCode, Header[] headers, File file){}


    public void onFailure(){}
}
