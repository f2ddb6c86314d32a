/*
 * Callback contract: each implementation receives one parsed Uri to act on.
 */
package com.alretia.tantan.iov.app.webview.appcall;

import android.net.Uri;

public interface AppCallProcesser {
    void process(Uri uri);
}
