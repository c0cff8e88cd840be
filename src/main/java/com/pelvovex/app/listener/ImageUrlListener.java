package com.pelvovex.app.listener;

/**
 * Callback that receives the URL of an uploaded image together with its position.
 */
public interface ImageUrlListener {
    void onUrlReturn(String url, int index);
}
