/*
 * Runs one payment for an order through either Alipay or WeChat Pay. The caller builds it with the
 * order id, amount, a payType that picks the channel and a type that is sent to the server, then
 * calls createOrderByType. That method asks NetWork to create the order on the server, and on
 * success the returned bean is handed to a worker thread that starts the payment SDK. For Alipay,
 * the SDK result comes back through mHandler, which shows a toast and, on success, posts a
 * PayStatusMsg on EventBus. WeChat results are not handled in this class. Any server error is only
 * shown with TUtil.
 */
package com.pelvovex.app.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.pelvovex.app.App;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.AliPayBO;
import com.pelvovex.app.bean.WxPayBO;
import com.pelvovex.app.entity.PayResult;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.message.PayStatusMsg;
import com.pelvovex.app.net.NetWork;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.greenrobot.eventbus.EventBus;

/**
 * 付款
 */
public class PayUtil {
    private String orderId;
    private String money;
    private int payType;
    private int type;

    private Activity activity;
    private Context context;

    private WxPayBO mWxPayBO;
    private AliPayBO mPayBO;

    public PayUtil(Context context, Activity activity, String orderId, String money, int payType, int type) {
        this.context = context;
        this.activity = activity;
        this.orderId = orderId;
        this.money = money;
        this.payType = payType;
        this.type = type;

        // Publishes the type as a string through App.tempVariable so that code outside this object
        // can read which kind of payment is running.
        App.tempVariable = type + "";
    }

    public void createOrderByType() {
        // Only payType 1 selects Alipay; every other value, including unknown ones, goes to WeChat
        // Pay.
        if (payType == 1) {
            createAliPayOrder();
        } else {
            createWXPayOrder();
        }
    }

    //创建微信订单
    private void createWXPayOrder() {
        // Request code 200 is passed back as what in the listener. On success the bean is stored
        // before doWeChatPay reads it.
        NetWork.createWxPayOrder(200, orderId, money, type, new DataListener() {
            @Override
            public void onSuccess(int what, Object result) {
                mWxPayBO = (WxPayBO) result;
                doWeChatPay();
            }

            @Override
            public void onError(int what, String result) {
                TUtil.show(result);
            }
        });
    }

    //微信支付
    private void doWeChatPay() {
        // Copies the server-provided app id, merchant id, prepay id and nonce into a PayReq and
        // hands it to the WeChat API held in App.api. The work runs on a new thread.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayReq payReq = new PayReq();
                payReq.appId = mWxPayBO.getAppid();
                payReq.partnerId = mWxPayBO.getMch_id();
                payReq.prepayId = mWxPayBO.getPrepay_id();
                payReq.packageValue = "Sign=WXPay";
                payReq.nonceStr = mWxPayBO.getNonce_str();
                payReq.timeStamp = System.currentTimeMillis() + "";
                payReq.sign = mWxPayBO.getNonce_str();
                payReq.signType = mWxPayBO.getTrade_type();

                App.api.sendReq(payReq);
            }

        };

        Thread thread = new Thread(payRunnable);
        thread.start();
    }

    //创建支付宝订单
    private void createAliPayOrder() {
        // On success the order body string from the server is passed as the Alipay order info. On
        // error no payment is started.
        NetWork.createAliPayOrder(200, orderId, money, type,new DataListener() {
            @Override
            public void onSuccess(int what, Object result) {
                mPayBO = (AliPayBO) result;
                doAliPay(mPayBO.getBody());
            }

            @Override
            public void onError(int what, String result) {
                TUtil.show(result);
            }
        });
    }

    //支付宝支付
    private void doAliPay(final String info) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // The context given to the constructor must be a BaseActivity, or this cast throws
                // on the worker thread. pay blocks until the user leaves the Alipay flow, which is
                // why it runs off the main thread.
                PayTask payTask = new PayTask((BaseActivity) context);
                String result = payTask.pay(info, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                // The raw result string is sent to mHandler with what 1, so the toasts and
                // EventBus posts run on the handler's thread rather than the worker thread.
                mHandler.sendMessage(msg);
            }
        };

        Thread thread = new Thread(payRunnable);
        thread.start();
    }

    //支付宝支付结果
    private Handler mHandler = new Handler() {
        // The no-argument Handler binds to the Looper of the thread that builds this object, so
        // PayUtil must be created on a thread that has one, normally the main thread.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Alipay status "9000" is treated as paid, "8000" as still being confirmed,
                    // and any other status as failed.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Type 5 is reported as a top-up with a "recharge" message. Every other
                        // type posts "success".
                        if (type == 5) {
                            TUtil.show("充值成功");
                            EventBus.getDefault().post(new PayStatusMsg("recharge"));
                        } else {
                            TUtil.show("支付成功");
                            EventBus.getDefault().post(new PayStatusMsg("success"));
                        }
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        TUtil.show("支付结果确认中");
                    } else {
                        TUtil.show("支付失败");
                    }
                    break;
                default:
                    break;
            }
        }
    };

}
