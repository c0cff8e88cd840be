package com.pelvovex.app.listener;

/**
 * Callback that receives the position of the row tapped in a popup list.
 */
public interface PopClickIndexListener {
    void onSelected(int position);
}
