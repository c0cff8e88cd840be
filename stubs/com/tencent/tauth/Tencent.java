package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.tencent.open.utils.ThreadManager;

/**
 * Stand-in for the QQ SDK's Tencent (not served). Sharing hands the message to the QQ app, and
 * there is none on this device, so every share answers onError on the main thread, as the SDK
 * does on a device without QQ.
 */
public class Tencent {

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        answerNoQQ(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        answerNoQQ(listener);
    }

    private void answerNoQQ(final IUiListener listener) {
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new UiError("未安装QQ"));
            }
        });
    }
}
