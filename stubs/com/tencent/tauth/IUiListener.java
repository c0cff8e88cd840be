package com.tencent.tauth;

/**
 * Stand-in for the QQ SDK's IUiListener (not served): the old three-method result listener of a
 * QQ share.
 */
public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
