package com.alretia.tantan.iov.app.carvideo.carassist;

import android.view.View;

/**
 * A page of the camera screens (preview, phone files) that sets itself up on the page view it is
 * given.
 */
public interface IPagerView {
    void initPageView(View pagerView);
}
