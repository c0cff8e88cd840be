package com.pelvovex.app.listener;

/**
 * Network callback. The request code is the one the caller passed with the request; data is the
 * parsed data field of the reply, message is the text to show on failure (null after a token
 * error).
 */
public interface DataListener {
    void onSuccess(int requestCode, Object data);

    void onError(int requestCode, String message);
}
