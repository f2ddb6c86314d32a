// Replacement for SwipeToLoadLayout's refresh listener.
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
