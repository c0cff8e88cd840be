package com.pelvovex.app.listener;

/**
 * Receives the scroll position changes of a scroll view, with the same arguments as
 * View.onScrollChanged.
 */
public interface ScrollDragChangedListener {
    void onScrollChanged(int l, int t, int oldl, int oldt);
}
