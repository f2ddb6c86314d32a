/*
 * Detects the soft keyboard opening and closing by watching layout passes of an activity's content
 * view. On each global layout it compares the root view's height with the visible window frame,
 * and a gap larger than a quarter of the window height counts as an open keyboard. Only changes of
 * state are reported to the registered listeners, and the constructors attach the helper to the
 * view tree observer.
 */
package com.alretia.tantan.iov.app.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

public class SoftKeyboardStateHelper implements ViewTreeObserver.OnGlobalLayoutListener {

  public interface SoftKeyboardStateListener {
    void onSoftKeyboardOpened(int keyboardHeightInPx);

    void onSoftKeyboardClosed();
  }

  /**
   * Iterated directly during notification, so a listener that adds or removes listeners inside its
   * callback causes a ConcurrentModificationException.
   */
  private final List<SoftKeyboardStateListener> listeners = new LinkedList<SoftKeyboardStateListener>();
  private View activityRootView;
  private int lastSoftKeyboardHeightInPx;
  private boolean isSoftKeyboardOpened;
  private Activity mActivity;
  private int height;

  /**
   * With a null activity the helper stays unregistered and never fires; otherwise it attaches
   * itself to the content view's observer right away.
   */
  public SoftKeyboardStateHelper(Activity contextObj) {
    if (contextObj == null) {
      Log.i("dota", "contextObj is null");
      return;
    }
    mActivity = contextObj;
    this.activityRootView = findContentView(contextObj);
    if (activityRootView != null) {
      activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }
  }

  public SoftKeyboardStateHelper(Activity contextObj, boolean isDialog) {
    if (contextObj == null) {
      Log.i("dota", "contextObj is null");
      return;
    }
    mActivity = contextObj;
    this.activityRootView = findContentView(contextObj);
    if (activityRootView != null) {
      activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }
  }

  /**
   * 获取最顶层布局
   */
  private View findContentView(Activity activity) {
    return activity.findViewById(android.R.id.content);
  }

  @Override
  public void onGlobalLayout() {
    final Rect r = new Rect();
    // r will be populated with the coordinates of your view that area still visible.
    activityRootView.getWindowVisibleDisplayFrame(r);

    // The hidden height: e.g. a 2000 px root view with a visible frame of 1200 px gives 800.
    final int heightDiff = activityRootView.getRootView().getHeight() - (r.bottom - r.top);
    height = ViewUtils.getWindowHeight(mActivity) / 4;

    // Both comparisons are strict, so a window height of 2000 gives a threshold of 500: 800
    // reports opened with 800, 0 reports closed, and exactly 500 changes nothing.
    if (!isSoftKeyboardOpened && heightDiff > height) { // if more than a quarter of the window height, its probably a keyboard...
      isSoftKeyboardOpened = true;
      notifyOnSoftKeyboardOpened(heightDiff);
    } else if (isSoftKeyboardOpened && heightDiff < height) {
      isSoftKeyboardOpened = false;
      notifyOnSoftKeyboardClosed();
    }
  }

  /**
   * Sets whether the soft keyboard is currently opened.
   *
   * @param isSoftKeyboardOpened
   */
  public void setIsSoftKeyboardOpened(boolean isSoftKeyboardOpened) {
    // Only updates the flag without calling any listener, so the state can be aligned before the
    // next layout pass.
    this.isSoftKeyboardOpened = isSoftKeyboardOpened;
  }

  /**
   * @return true if soft keyboard is opened, false otherwise.
   */
  public boolean isSoftKeyboardOpened() {
    return isSoftKeyboardOpened;
  }

  /**
   * @return The last value (in pixels) of the software keyboard height.
   */
  public int getLastSoftKeyboardHeightInPx() {
    return lastSoftKeyboardHeightInPx;
  }

  public void addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
    listeners.add(listener);
  }

  public void removeSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
    this.listeners.remove(listener);
  }

  private void notifyOnSoftKeyboardOpened(int keyboardHeightInPx) {
    // Updated only on open; closing leaves the last height in place.
    this.lastSoftKeyboardHeightInPx = keyboardHeightInPx;

    for (SoftKeyboardStateListener listener : listeners) {
      if (listener != null) {
        listener.onSoftKeyboardOpened(keyboardHeightInPx);
      }
    }
  }


  private void notifyOnSoftKeyboardClosed() {
    for (SoftKeyboardStateListener listener : listeners) {
      if (listener != null) {
        listener.onSoftKeyboardClosed();
      }
    }
  }
}
