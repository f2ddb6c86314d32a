/*
 * Shows the service web page inside the shared web fragment, with the common header hidden.
 */
package com.alretia.tantan.iov.app.homepage.fragment;

import android.os.Bundle;
import android.view.View;

import com.alretia.tantan.iov.app.home.CommonWebFragment;
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.alretia.tantan.iov.app.webserver.url.WebViewUrl;

public class ServiceFragment extends CommonWebFragment {

    public static ServiceFragment newInstance() {
        return new ServiceFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Assigned after super.onViewCreated returns, so the URL is in place before loadWebView
        // uses it.
        mStartUrl = WebViewUrl.SERVICE;
        ViewUtils.gone(mCommonHeaderView);
        loadWebView(mStartUrl);
    }

}
