/*
 * Callback that passes a single keyword string to the implementer.
 */
package com.pelvovex.app.listener;

public interface QuerNameListener {
    void onQuerName(String keyword);
}
