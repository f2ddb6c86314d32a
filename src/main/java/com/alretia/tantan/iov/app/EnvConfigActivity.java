/*
 * Developer screen for switching the server environment. Each button maps to one EnvConfig value.
 * complete stores that value's string form in shared preferences, reinitialises the environment
 * URL manager, then the web-view and file URL sets, and closes the screen.
 */
package com.alretia.tantan.iov.app;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.config.EnvConfig;
import com.alretia.tantan.iov.app.util.SharedPreferencesUtils;
import com.alretia.tantan.iov.app.webserver.url.EnvUrlManager;
import com.alretia.tantan.iov.app.webserver.url.FileUrl;
import com.alretia.tantan.iov.app.webserver.url.WebViewUrl;

public class EnvConfigActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_env_config);

        // The header is bound after setContentView, and ButterKnife then connects the annotated
        // click handlers.
        bindHeaderView();
        ButterKnife.bind(this);
        setHeaderTitle("环境切换");
        setLeftTitle();
    }

    @OnClick(R.id.config_dev)
    public void devClick() {
        complete(EnvConfig.DEV);
    }

    @OnClick(R.id.config_test_ip)
    public void testIPClick() {
        complete(EnvConfig.TEST_D_IP);
    }

    @OnClick(R.id.config_test_domain)
    public void testDomainClick() {
        complete(EnvConfig.TEST_D_DOMAIN);
    }

    @OnClick(R.id.config_pre_ip)
    public void preIPClick() {
        complete(EnvConfig.PRE_RELEASE);
    }

    @OnClick(R.id.config_pre_domain)
    public void preDomainClick() {
        complete(EnvConfig.PRE_RELEASE_DOMAIN);
    }

    @OnClick(R.id.config_release)
    public void releaseClick() {
        complete(EnvConfig.RELEASE);
    }

    private void complete(EnvConfig config) {
        SharedPreferencesUtils.putEnvConfig(getApplicationContext(), "" + config);
        // Reinitialisation runs only after the preference is saved, in this order, and the screen
        // closes only once all three URL sets have been rebuilt.
        EnvUrlManager.init();

        WebViewUrl.initUrl();
        FileUrl.initUrl();

        finish();
    }
}
