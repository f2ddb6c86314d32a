/*
 * Hosts a WebView page inside a fragment, with a header bar that the page itself can restyle.
 * onCreateView inflates the layout and binds the views, and onViewCreated adds back-key handling
 * so that Back walks the web history. A subclass or a same-package caller then invokes
 * loadWebView. That call builds a WebViewController, wires its callbacks to the header and loads
 * the start page. The controller is shared state: onActivityResult forwards results to it, and
 * onDestroy drops it.
 */
package com.alretia.tantan.iov.app.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.BaseFragment;
import com.alretia.tantan.iov.app.ui.CommonHeaderView;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.webview.WebViewController;
import com.alretia.tantan.iov.app.webview.data.HeaderUpdateData;

public class CommonWebFragment extends BaseFragment {

    @BindView(R.id.webview_layout)
    RelativeLayout mMainLayout;
    @BindView(R.id.load_web_wv)
    WebView mWebView;
    @BindView(R.id.loading_layout)
    View mLoadingLayout;
    @BindView(R.id.loading_bg)
    LinearLayout mLoadingBg;
    @BindView(R.id.loading)
    ImageView mProgressBar;
    @BindView(R.id.header_layout)
    public CommonHeaderView mCommonHeaderView;
    @BindView(R.id.header_center_title)
    TextView mHeaderCenterTitle;
    @BindView(R.id.header_left_title)
    TextView mHeaderLeftTitle;

    /**
     * Created only by loadWebView, so it is null before that call and after onDestroy.
     * onActivityResult therefore needs loadWebView to have run first.
     */
    protected WebViewController mWebViewController;

    protected String mStartUrl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_webview_act, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mWebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {

                // Consumes Back only on key-down and only while the page has history. In every
                // other case it returns false, so the host receives the key as usual.
                if ((event.getAction() == KeyEvent.ACTION_DOWN)
                        && (keyCode == KeyEvent.KEYCODE_BACK)
                        && mWebView.canGoBack()) {
                    mWebView.goBack();
                    return true;
                }

                return false;
            }
        });

    }

    protected void loadWebView(String url) {
        // Each call replaces any previous controller. The callback sends title changes to the
        // header and routes header-update messages to the switch below.
        mWebViewController = new WebViewController(mActivity, mMainLayout, mWebView, mWebView, mLoadingLayout,
                mLoadingBg, mProgressBar, url, new WebViewController.WebViewCallback() {
            @Override
            public void onPageStarted(String url) {
            }

            @Override
            public void onTitleUpdate(String title) {
                setHeaderTitle(title);
            }

            @Override
            public void onStatsPage(String name) {

            }

            @Override
            public void onHeaderUpdate(HeaderUpdateData data) {
                if (data == null) {
                    return;
                }
                // Type strings not listed here fall through the switch and change nothing.
                switch (data.type) {
                    case "gozoom_change_statusbar_style":
                        // 夜间模式
                        setHeaderBackground(data.style ? R.color.black : R.color.white);
                        break;
                    case "gozoom_change_bar_color":
                        // 通过hex设置标题栏背景色和透明度
                        if (MyTextUtils.isNotEmpty(data.color)) {
                            // parseColor throws IllegalArgumentException on malformed text such as
                            // "red1"; such text is ignored here. An #AARRGGBB value
                            // also carries transparency.
                            try {
                                setHeaderBackgroundForHex(Color.parseColor(data.color));
                            } catch (IllegalArgumentException e) {
                                // malformed color text, keep the current background
                            }
                        }
                        break;
                    case "gozoom_change_bar_visible":
                        // 标题栏显示和隐藏
                        mCommonHeaderView.setVisibility(data.visible ? View.VISIBLE : View.GONE);
                        break;
                    case "gozoom_change_bar_tintcolor":
                        // 标题字体颜色
                        if (MyTextUtils.isNotEmpty(data.color)) {
                            try {
                                // Only the center title is recolored; the left title keeps its
                                // current color.
                                mHeaderCenterTitle.setTextColor(Color.parseColor(data.color));
                            } catch (IllegalArgumentException e) {
                                // malformed color text, keep the current title color
                            }
                        }
                        break;
                }
            }
        });
        // Loading starts only after the controller and its callback exist, so title and header
        // updates from the first page load have a receiver.
        mWebViewController.loadStartPage();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on without filtering by requestCode; the controller decides which
        // ones it handles.
        mWebViewController.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // Cleared before super.onDestroy, so the fragment no longer holds the controller or,
        // through it, the views it was given.
        mWebViewController = null;
        super.onDestroy();
    }
}
