/*
 * Reloads the web view's start page every time the activity restarts.
 */
package com.alretia.tantan.iov.app.webview;

public class ScoreTaskWebViewActivity extends CommonWebViewActivity {

    @Override
    protected void onRestart() {
        super.onRestart();
        mWebViewController.loadStartPage();
    }

}
