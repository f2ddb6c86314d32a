/*
 * Passes straight through: starts the address search page with its own page info and finishes at
 * once, so it does not stay in the back stack.
 */
package com.alretia.tantan.iov.app.navigation;

import android.os.Bundle;

import com.alretia.tantan.iov.app.BaseActivity;

/**
 * 地图导航入口：导航由高德完成（ZoomMapNavigation），本页转入目的地输入页后关闭。
 */
public class BaiDuMapNavigationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(NavAddressSearchActivity.newIntent(this, getPageInfo()));
        finish();
    }
}
