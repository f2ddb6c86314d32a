/*
 * Hosts a web page under a header with a close label and a share icon. onCreate binds the views,
 * reads the start URL and share type from the Intent, and creates a WebViewController that loads
 * the page and reports titles to the header. Back actions unwind the web history before closing,
 * while the close label finishes at once.
 */
package com.alretia.tantan.iov.app.webview;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.BaseActivity;
import com.alretia.tantan.iov.app.sys.IntentExtra;
import com.alretia.tantan.iov.app.webview.data.HeaderUpdateData;

public class ShareWebViewActivity extends BaseActivity {
    /**
     * Kinds of shared content; the value read from the Intent is kept in mShareType.
     */
    public enum ShareType{
        LINK,
        NEWS
    }
    @BindView(R.id.loading_bg)
    LinearLayout mLoadingBg;
    @BindView(R.id.loading)
    ImageView mProgressBar;
    @BindView(R.id.load_web_wv)
    WebView mWebView;
    @BindView(R.id.loading_layout)
    View mLoadingLayout;
    @BindView(R.id.webview_layout)
    RelativeLayout mMainLayout;
    @BindView(R.id.header_left_sub_title)
    TextView closeTxv;

    private String startUrl;
    private WebViewController mWebViewController;
    private ShareType mShareType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_webview_act);
        bindHeaderView();
        ButterKnife.bind(this);
        setLeftTitle();
        setRightIcon(R.drawable.head_share_btn);
        // Both values come from the launching Intent; startUrl must be set before loadPage hands
        // it to the controller.
        startUrl = IntentExtra.getWebViewUrl(getIntent());
        mShareType = IntentExtra.getWebViewShareType(getIntent());
        closeTxv.setText("关闭");
        loadPage();
    }

    private void loadPage(){
        // Only the title callback acts, copying each page title into the header; the other
        // callbacks are left empty.
        mWebViewController = new WebViewController(mActivity, mMainLayout, mWebView, mWebView, mLoadingLayout, mLoadingBg, mProgressBar, startUrl, new WebViewController.WebViewCallback() {
            @Override
            public void onTitleUpdate(String title) {
                setHeaderTitle(title);
            }

            @Override
            public void onHeaderUpdate(HeaderUpdateData data) {

            }

            @Override
            public void onPageStarted(String url) {
            }

            @Override
            public void onStatsPage(String url) {

            }
        });
        mWebViewController.loadStartPage();
    }

    @OnClick(R.id.header_left_sub_title)
    void headCloceClick(){
        finish();
    }

    @Override
    protected void onBackBtnClick() {
        // The activity closes only when goBack returns false, so the web history is unwound first.
        if(!mWebViewController.goBack()){
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Routed through the same handler so the system back key also walks the web history.
        onBackBtnClick();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded to the controller after the base class has handled the result.
        mWebViewController.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
