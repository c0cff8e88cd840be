package com.pelvovex.app.message;

/**
 * EventBus event of a finished payment: "success" for a paid order, "recharge" for a balance top-up.
 */
public class PayStatusMsg {
    private String msg;

    public PayStatusMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
