package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for the Alipay SDK's PayTask (billing is not rebuilt here: the real pay() blocks until
 * Alipay's app or page answers, which can't happen on this device). pay() answers as a payment
 * the user cancelled (resultStatus 6001). Only tests may set answerPaid, to make it answer as a
 * completed payment (resultStatus 9000); the app never sets it.
 */
public class PayTask {

    /**
     * Only tests may set this.
     */
    public static volatile boolean answerPaid;

    public PayTask(Activity activity) {
    }

    public synchronized String pay(String orderInfo, boolean showLoading) {
        if (answerPaid) {
            return "resultStatus={9000};memo={};result={}";
        }
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
