package com.tencent.tauth;

/**
 * Stand-in for the QQ SDK's UiError (not served): why a QQ share failed.
 */
public class UiError {

    public String errorMessage;

    public UiError(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
