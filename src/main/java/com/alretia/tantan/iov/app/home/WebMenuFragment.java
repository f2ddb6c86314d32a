/*
 * Shows a web page that opens at a fixed start URL and reloads that URL when the chosen car
 * changes. onViewCreated registers with the global event bus, sets mStartUrl and loads it.
 * onEventMainThread handles ChangeCarEvent, and onDestroy unregisters. mStartUrl, mHeaderLeftTitle
 * and loadWebView are inherited from CommonWebFragment.
 */
package com.alretia.tantan.iov.app.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.event.ChangeCarEvent;
import com.alretia.tantan.iov.app.sys.eventbus.EventBusManager;
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.alretia.tantan.iov.app.webserver.url.WebViewUrl;

/**
 * 使用WebView展示的页面
 */
public class WebMenuFragment extends CommonWebFragment {

    /**
     * Filled in by WebMenuFragment_ViewBinding from the fragment's layout.
     */
    @BindView(R.id.header_center_title)
    TextView mHeaderCenterTitle;
    @BindView(R.id.load_web_wv)
    WebView mWebView;
    @BindView(R.id.loading)
    ImageView mProgressBar;
    @BindView(R.id.webview_layout)
    RelativeLayout mMainLayout;


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration comes before the first load, so a car change during that load triggers
        // another load of the start URL.
        EventBusManager.global().register(this);

        mStartUrl = WebViewUrl.DRIVER_NUM;
        ViewUtils.gone(mHeaderLeftTitle);
        loadWebView(mStartUrl);
    }

    public void loadStartPage() {
        // Goes back to mStartUrl, whatever page is shown now.
        loadWebView(mStartUrl);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Returns to the start URL on a car change, whatever page the user has navigated to.
     */
    public void onEventMainThread(ChangeCarEvent event){
        loadWebView(mStartUrl);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusManager.global().unregister(this);
    }
}
