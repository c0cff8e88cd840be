package com.pelvovex.app.listener;

/**
 * Told when a list starts a pull-to-refresh.
 */
public interface RefreshListener {
    void onRefresh();
}
