/*
 * Callbacks that GroupPullHeadLayout uses to decide who handles vertical drags.
 */
package com.alretia.tantan.iov.app.widget.pullOnDetail;

public interface PtrHandler {
    public boolean checkCanDoPullDown(GroupPullHeadLayout frame);

    public boolean checkCanDoPullUp(GroupPullHeadLayout frame);
}
